/*
 * Implements all four callbacks of the nineoldandroids AnimatorListener with empty bodies. It fits
 * an animation that needs a listener but no reaction at start, end, cancel or repeat.
 */
package app.callbacks;

import com.nineoldandroids.animation.Animator;

/**
 * Animator listener that does nothing when the animation ends.
 */
public final class EmptyListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
