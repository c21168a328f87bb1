package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.welritia.courtpieceoffline.DashBoard;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import timer.TimerCounter;

/**
 * One update listener for several animators, chosen by kind. The target's type must match the
 * kind, or the cast throws ClassCastException. Kinds 0 to 3 read a float animated value; other
 * kinds read an int.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final float floatValue = (float) valueAnimator.getAnimatedValue();
                final ChipAnimationTask chipAnimationTask = (ChipAnimationTask) target;
                final ImageView[] views = chipAnimationTask.board.chipViews;
                final int index = chipAnimationTask.index;
                final View view = views[index];
                final Point[] points = chipAnimationTask.points;
                // Moves the chip at index along a cubic Bézier through four control points, using
                // the animated value as the curve parameter on both axes.
                view.setTranslationX(DashBoard.cubicBezier(points[0].x, points[1].x, points[2].x, points[3].x, floatValue));
                chipAnimationTask.board.chipViews[index].setTranslationY(DashBoard.cubicBezier(points[0].y, points[1].y, points[2].y, points[3].y, floatValue));
                return;
            }
            case 1: {
                final float floatValue2 = (float) valueAnimator.getAnimatedValue();
                final shape.ShapedDrawable i = ((BottomSheetBehavior) target).i;
                if (i != null) {
                    final shape.ShapedDrawableState w = i.state;
                    // Marks the drawable dirty and redraws only when progress actually changes.
                    // Repeated values cost nothing.
                    if (w.progress != floatValue2) {
                        w.progress = floatValue2;
                        i.dirty = true;
                        i.invalidateSelf();
                    }
                }
                return;
            }
            case 2: {
                ((effects.AlphaFader) target).view.setAlpha((float) valueAnimator.getAnimatedValue());
                return;
            }
            case 3: {
                ((TextInputLayout) target).Z0.j((float) valueAnimator.getAnimatedValue());
                return;
            }
            default: {
                // Needs an int-valued animator here. A float animator makes the Integer cast
                // throw.
                TimerCounter.setCount((TimerCounter) target, (int) valueAnimator.getAnimatedValue());
                return;
            }
        }
    }

    public AnimationUpdateListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
