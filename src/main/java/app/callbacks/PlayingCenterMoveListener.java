/*
 * Chains the end of one animation into the trump fade on PlayingActivity. When the watched
 * animation ends, overlayIcon takes the stored layout params and trumpFadeAnimation starts on it.
 * Nothing changes between calls, so one instance can watch several animations and each of them
 * produces the same move. Each path catches any exception, prints the stack trace and returns, so
 * a failure is never passed back to the animation framework.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.welritia.courtpieceoffline.PlayingActivity;

/**
 * When an animation ends, moves overlayIcon to the given layout params and starts trumpFadeAnimation
 * on it. All four modes run the same code, so mode has no effect on behaviour.
 */
public final class PlayingCenterMoveListener implements Animation.AnimationListener {
    public final PlayingActivity activity;
    /**
     * Reused unchanged on every end, so all watched animations move the icon to one spot; the
     * caller's object itself is kept, so later changes to it take effect here.
     */
    public final FrameLayout.LayoutParams params;
    /**
     * Consulted only by the switch below, and every value, including ones other than 0 to 2, leads
     * to the same steps.
     */
    public final int mode;

    public PlayingCenterMoveListener(PlayingActivity activity, FrameLayout.LayoutParams params, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.params = params;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Every branch returns from inside its try or catch, so no case falls through into
        // another.
        switch (this.mode) {
            case 0:
                try {
                    // The ended animation is detached before moving the view, so only
                    // trumpFadeAnimation is attached afterwards.
                    if (this.activity.overlayIcon.getAnimation() != null) {
                        this.activity.overlayIcon.clearAnimation();
                    }
                    // Layout params are applied before the next animation starts, so it plays from
                    // the new position.
                    this.activity.overlayIcon.setLayoutParams(this.params);
                    this.activity.overlayIcon.startAnimation(this.activity.trumpFadeAnimation);
                    return;
                } catch (Exception e) {
                    // Only logged: steps done before the exception stay applied and the rest are
                    // skipped, so the icon can be moved without its fade starting.
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    if (this.activity.overlayIcon.getAnimation() != null) {
                        this.activity.overlayIcon.clearAnimation();
                    }
                    this.activity.overlayIcon.setLayoutParams(this.params);
                    this.activity.overlayIcon.startAnimation(this.activity.trumpFadeAnimation);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    if (this.activity.overlayIcon.getAnimation() != null) {
                        this.activity.overlayIcon.clearAnimation();
                    }
                    this.activity.overlayIcon.setLayoutParams(this.params);
                    this.activity.overlayIcon.startAnimation(this.activity.trumpFadeAnimation);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    if (this.activity.overlayIcon.getAnimation() != null) {
                        this.activity.overlayIcon.clearAnimation();
                    }
                    this.activity.overlayIcon.setLayoutParams(this.params);
                    this.activity.overlayIcon.startAnimation(this.activity.trumpFadeAnimation);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Repeats and starts need no handling. Only the end of an animation moves the view.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
