// Part of the stand-in for the NineOldAndroids property-animation library: its Animator base.
package com.nineoldandroids.animation;

/**
 * Base of the app's animators; each one runs as an android.animation.Animator.
 */
public abstract class Animator {

    /** Told when the animation ends. */
    public interface AnimatorListener {
        void onAnimationEnd(Animator animator);
    }

    public final java.util.ArrayList<AnimatorListener> listeners = new java.util.ArrayList<>();

    public void addListener(AnimatorListener listener) {
        listeners.add(listener);
    }

    /** Builds the platform animator that plays this one. */
    public abstract android.animation.Animator build();

    public void start() {
        android.animation.Animator animator = build();
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                for (AnimatorListener listener : new java.util.ArrayList<>(listeners)) {
                    listener.onAnimationEnd(Animator.this);
                }
            }
        });
        animator.start();
    }
}
