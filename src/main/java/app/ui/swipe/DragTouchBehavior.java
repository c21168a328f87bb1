/*
 * Lets a CoordinatorLayout child be dragged vertically. onInterceptTouchEvent claims a move once
 * dragging is set and the tracked pointer has moved past the system touch slop from lastMotionY.
 * onTouchEvent keeps lastMotionY and activePointerId current and resets the drag state on cancel.
 * Both handlers share these fields, with -1 meaning no pointer is tracked.
 */
package app.ui.swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DragTouchBehavior extends OffsetHeaderBehavior {
  public boolean dragging;
  public int lastMotionY;
  public int activePointerId = -1;
  /**
   * -1 means the slop has not been read yet; it is filled from ViewConfiguration on the first
   * intercepted event.
   */
  public int touchSlop = -1;
  public VelocityTracker velocityTracker;

  public DragTouchBehavior() {
  }

  public DragTouchBehavior(int i) {
    super(0);
  }

  @Override
  public final boolean onInterceptTouchEvent(
    CoordinatorLayout parent, View child, MotionEvent ev) {
    if (touchSlop < 0) {
      touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }

    if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging) {
      if (activePointerId == -1) {
        return false;
      }

      final int pointerIndex = ev.findPointerIndex(activePointerId);
      if (pointerIndex == -1) {
        return false;
      }

      final int y = (int) ev.getY(pointerIndex);
      // Example: with lastMotionY 100 and slop 8, a move to y 109 gives yDiff 9, intercepts and
      // sets lastMotionY to 109; a move to 107 does not.
      final int yDiff = Math.abs(y - lastMotionY);
      if (yDiff > touchSlop) {
        lastMotionY = y;
        return true;
      }
    }

    final int action = ev.getActionMasked();
    // Unclaimed events other than down only feed the velocity tracker, if one exists, and pass
    // through.
    if (action != MotionEvent.ACTION_DOWN) {
      if (velocityTracker != null) {
        velocityTracker.addMovement(ev);
      }
      return false;
    }
    activePointerId = -1;
    ev.getX();
    ev.getY();
    androidx.activity.result.c_2.B(child);
    throw null;
  }

  @Override
  public final boolean onTouchEvent(View abl, final MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_MOVE: {
        final int activePointerIndex = event.findPointerIndex(activePointerId);
        if (activePointerIndex == -1) {
          return false;
        }
        lastMotionY = (int) event.getY(activePointerIndex);
        androidx.activity.result.c_2.z(abl);
        throw null;
      }
      case MotionEvent.ACTION_POINTER_UP: {
        // Switch to the other pointer when the first one goes up
        final int newPointerIndex = event.getActionIndex() == 0 ? 1 : 0;
        activePointerId = event.getPointerId(newPointerIndex);
        // Adding 0.5F rounds Y to the nearest pixel before the int cast.
        lastMotionY = (int) (event.getY(newPointerIndex) + 0.5F);
        break;
      }

      case MotionEvent.ACTION_UP:
        if (velocityTracker != null) {
          velocityTracker.addMovement(event);
          velocityTracker.computeCurrentVelocity(1000);
          velocityTracker.getYVelocity(activePointerId);
          androidx.activity.result.c_2.z(abl);
          throw null;
        }
        // intentional fallthrough
      case MotionEvent.ACTION_CANCEL:
        // Cancel, and an up with no tracker, clear dragging and the pointer and release the
        // tracker, so the next gesture starts fresh.
        dragging = false;
        activePointerId = -1;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
    }

    if (velocityTracker != null) {
      velocityTracker.addMovement(event);
    }

    // The event counts as consumed only while a drag is in progress.
    return dragging;
  }
}
