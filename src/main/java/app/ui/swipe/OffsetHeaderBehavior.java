/*
 * Lets the parent lay the child out, then keeps a vertical offset on it across layouts through a
 * lazily created ViewOffsetHelper. Each layout records the child's new top and left as the
 * baseline and reapplies the target offset. A nonzero pendingOffset replaces that target once and
 * is then cleared.
 */
package app.ui.swipe;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import behavior.ViewBehavior;

public abstract class OffsetHeaderBehavior extends ViewBehavior {
  public int pendingOffset = 0;
  public ViewOffsetHelper offsetHelper;

  public OffsetHeaderBehavior() {
  }

  public OffsetHeaderBehavior(int i) {
    super(0);
  }

  @Override
  public boolean onLayoutChild(
    CoordinatorLayout parent, View child, int layoutDirection) {
    // First let lay the child out
    layoutChild(parent, child, layoutDirection);

    if (offsetHelper == null) {
      offsetHelper = new ViewOffsetHelper(child);
    }
    // Record the laid-out position, then reapply the current offsets
    offsetHelper.topOffset = offsetHelper.view.getTop();
    offsetHelper.leftOffset = offsetHelper.view.getLeft();
    offsetHelper.applyOffsets();

    // Apply an offset requested before this layout
    if (pendingOffset != 0) {
      // Example: pendingOffset 40 with targetTop 0 sets the target to 40 and shifts the child 40
      // px down, then pendingOffset resets so it is not applied again.
      if (offsetHelper.targetTop != pendingOffset) {
        offsetHelper.targetTop = pendingOffset;
        offsetHelper.applyOffsets();
      }
      pendingOffset = 0;
    }

    return true;
  }

  public void layoutChild(CoordinatorLayout parent,
                                      View child,
                                      int layoutDirection) {
    parent.p(child, layoutDirection);
  }
}
