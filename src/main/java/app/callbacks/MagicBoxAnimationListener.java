/*
 * On each frame, the animator's progress goes through MagicBoxCollector.bezier once for x and once
 * for y, with points 0 to 3 as the four inputs. The results become the indexed chip image's
 * translation.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.ImageView;

import com.welritia.courtpieceoffline.MagicBoxCollector;

/**
 * Moves one chip image through four points while a float animation runs. Mode 0 gets the collector
 * directly.
 */
public final class MagicBoxAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object owner;
    public final int index;
    /**
     * Exactly four points are read, so a shorter array throws on the first frame.
     */
    public final Point[] points;

    public MagicBoxAnimationListener(Object owner, int index, Point[] points, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.points = points;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Point[] points = this.points;
        // Only mode 0 has behaviour; any other mode leaves every view unchanged.
        switch (this.mode) {
            case 0:
                MagicBoxCollector collector = (MagicBoxCollector) owner;
                collector.getClass();
                // The animator must produce Float values, as ValueAnimator.ofFloat does, or this
                // cast fails.
                float progress = (Float) valueAnimator.getAnimatedValue();
                ImageView[] views = collector.chipImages;
                views[index].setTranslationX(MagicBoxCollector.bezier(points[0].x, points[1].x, points[2].x, points[3].x, progress));
                views[index].setTranslationY(MagicBoxCollector.bezier(points[0].y, points[1].y, points[2].y, points[3].y, progress));
                return;
        }
    }
}
