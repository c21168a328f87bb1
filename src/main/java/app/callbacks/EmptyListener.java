package app.callbacks;

import com.nineoldandroids.animation.Animator;

/**
 * Animator listener that does nothing when the animation ends.
 */
public final class EmptyListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
