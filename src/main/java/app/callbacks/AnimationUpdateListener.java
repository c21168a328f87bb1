/*
 * Positions chip images for value animators on each animation frame, with the behaviour chosen by
 * kind. For kind 0 the target is a ChipFlyRunnable. Its index picks one view from the board's
 * chipViews array, and its four points are passed with the current animated value to
 * DashBoard.bezierPoint, once for x and once for y. Any other kind does nothing.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.welritia.courtpieceoffline.DashBoard;

/**
 * One update listener for several animators, chosen by kind. The target's type must match the
 * kind, or the cast throws ClassCastException. Kind 0 reads a float animated value.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Only 0 has a branch in onAnimationUpdate. Every other value makes each update return at once
     * without touching any view.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final float floatValue = (float) valueAnimator.getAnimatedValue();
                final ChipFlyRunnable chipFly = (ChipFlyRunnable) target;
                final ImageView[] views = chipFly.board.chipViews;
                final int index = chipFly.index;
                final View view = views[index];
                final Point[] points = chipFly.points;
                // Both translations are computed from the same animated value on every frame, so
                // the x and y of a frame belong to one point along the path. The points array
                // needs at least four entries, or this throws ArrayIndexOutOfBoundsException.
                view.setTranslationX(DashBoard.bezierPoint(points[0].x, points[1].x, points[2].x, points[3].x, floatValue));
                chipFly.board.chipViews[index].setTranslationY(DashBoard.bezierPoint(points[0].y, points[1].y, points[2].y, points[3].y, floatValue));
                return;
            }
            default:
                return;
        }
    }

    public AnimationUpdateListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
