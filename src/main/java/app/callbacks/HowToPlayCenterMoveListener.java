/*
 * Chains one animation into the next on the How_To_Play screen. When the watched animation ends,
 * centerCardImage is given the stored layout params and dealAnimation is started on it. The
 * listener keeps no state between calls, so one instance can be attached to several animations and
 * each end does the same move. Every path catches any exception, prints its stack trace and
 * returns, so a failure never reaches the animation framework.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.welritia.courtpieceoffline.How_To_Play;

/**
 * When an animation ends, moves centerCardImage to the given layout params and starts
 * dealAnimation on it. All four modes run the same code, so mode has no effect on behaviour.
 */
public final class HowToPlayCenterMoveListener implements Animation.AnimationListener {
    public final How_To_Play play;
    /**
     * Applied unchanged on every end, so every animation this listener watches sends the card to
     * the same place; the constructor keeps the caller's object itself, so later edits to it by
     * the caller show up here.
     */
    public final FrameLayout.LayoutParams params;
    /**
     * Read only by the switch in onAnimationEnd, where 0, 1, 2 and any other value all take
     * identical steps.
     */
    public final int mode;

    public HowToPlayCenterMoveListener(How_To_Play play, FrameLayout.LayoutParams params, int mode) {
        this.mode = mode;
        this.play = play;
        this.params = params;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Each branch returns from inside its try or catch, so no case falls through into the
        // next.
        switch (this.mode) {
            case 0:
                try {
                    // The ended animation is detached before moving the view, so only
                    // dealAnimation is attached afterwards.
                    if (this.play.centerCardImage.getAnimation() != null) {
                        this.play.centerCardImage.clearAnimation();
                    }
                    // Layout params are applied before the next animation starts, so it plays from
                    // the new position.
                    this.play.centerCardImage.setLayoutParams(this.params);
                    this.play.centerCardImage.startAnimation(this.play.dealAnimation);
                    return;
                } catch (Exception e) {
                    // Swallowed after logging: any step that ran before the exception stays
                    // applied and the later steps are skipped, so the card can end up moved but
                    // not animated.
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    if (this.play.centerCardImage.getAnimation() != null) {
                        this.play.centerCardImage.clearAnimation();
                    }
                    this.play.centerCardImage.setLayoutParams(this.params);
                    this.play.centerCardImage.startAnimation(this.play.dealAnimation);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    if (this.play.centerCardImage.getAnimation() != null) {
                        this.play.centerCardImage.clearAnimation();
                    }
                    this.play.centerCardImage.setLayoutParams(this.params);
                    this.play.centerCardImage.startAnimation(this.play.dealAnimation);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    if (this.play.centerCardImage.getAnimation() != null) {
                        this.play.centerCardImage.clearAnimation();
                    }
                    this.play.centerCardImage.setLayoutParams(this.params);
                    this.play.centerCardImage.startAnimation(this.play.dealAnimation);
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
