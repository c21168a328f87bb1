/*
 * Runnable that starts the wrapped AnimationDrawable when run. Kind 0 and every other kind take
 * the same path, so the stored kind never changes the result.
 */
package app.callbacks;

import android.graphics.drawable.AnimationDrawable;

public final class AnimationDrawableStarter implements Runnable {
    public final int kind;
    public final AnimationDrawable drawable;

    public AnimationDrawableStarter(AnimationDrawable animationDrawable, int i) {
        this.kind = i;
        this.drawable = animationDrawable;
    }

    @Override
    public void run() {
        // Both branches call start(), so a new kind needs its own case only if it should do
        // something other than start the animation.
        switch (kind) {
            case 0:
                drawable.start();

                break;
            default:
                drawable.start();

                break;
        }
    }
}
