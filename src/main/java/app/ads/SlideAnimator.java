/*
 * Fills the preallocated animations array, which must hold at least count entries; each moves a
 * view by (endX - startX, endY - startY) over 600 ms.
 */
package app.ads;

import android.view.animation.TranslateAnimation;

public final class SlideAnimator {
    public TranslateAnimation[] animations;
    public int count= 0;

    public int delay=400;


    /** Builds staggered slide animations for the first {@code count} slots. */
    public final void startAnimations(float startX, float endX , float startY , float endY) {
        for (int i = 0; i < count; i++) {

            animations[i] = new TranslateAnimation(0, +(endX - startX), 0, +(endY - startY));

            animations[i].setFillAfter(false);
            animations[i].setDuration(600);
            animations[i].setStartOffset(delay);
            // delay is never reset: with count 3 the offsets are 400, 440 and 480, and a second
            // call starts at 520.
            delay+=40;
        }
    }
}
