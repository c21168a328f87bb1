package app.callbacks;

import animation.Animator2;

/**
 * Animator listener that does nothing when the animation ends.
 */
public final class EmptyListener implements Animator2.AnimatorListener {
    @Override
    public void onAnimationEnd(Animator2 animator) {
    }
}
