/*
 * Lets a chip flight be posted to a view or handler and started later. For kind 0, receiver,
 * payload and extra must be a MagicBoxCollector, a ValueAnimator and a Point array, and they are
 * only cast when run executes.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Point;

import com.welritia.courtpieceoffline.MagicBoxCollector;

/**
 * One Runnable, chosen by kind. Kind 0 starts a chip animation on a
 * MagicBoxCollector; other kinds do nothing.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object payload;
    public final int index;
    public final Object extra;

    public TaskRunnable(Object receiver, Object payload, int index, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MagicBoxCollector collector = (MagicBoxCollector) this.receiver;
                ValueAnimator animator = (ValueAnimator) this.payload;
                Point[] points = (Point[]) this.extra;
                collector.getClass();
                // This path listener uses mode 0 and this index, so each chip follows the shared
                // points with its own image.
                animator.addUpdateListener(new MagicBoxAnimationListener(collector, this.index, points, 0));
                animator.start();
                // With mode 0, WheelAnimatorListener shows this chip's image on start and hides it
                // on end.
                animator.addListener(new WheelAnimatorListener(collector, this.index, 0));
                return;
        }
    }
}
