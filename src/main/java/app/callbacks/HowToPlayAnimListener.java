/*
 * Animation-end listener for How_To_Play that, once a slide finishes, swaps the moving card image
 * for the card view at rest. Kinds 0, 1 and 2 handle the left, top and right cards: the animated
 * copy is hidden, the placed card is shown and raised, the frame is redrawn and bringCardsToFront
 * runs. Any other kind clears, hides and resizes the centre image. Each branch catches and prints
 * exceptions, so a failed view update does not escape the animation callback.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.welritia.courtpieceoffline.How_To_Play;

public final class HowToPlayAnimListener implements Animation.AnimationListener {
    public final int kind;
    public final How_To_Play howToPlay;

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0:
                try {
                    howToPlay.leftCardLeft.setVisibility(View.GONE);

                    howToPlay.leftCardView.setVisibility(View.VISIBLE);

                    howToPlay.leftCardView.bringToFront();
                    howToPlay.playingFrame.invalidate();

                    // The card is raised first and bringCardsToFront runs afterwards, so the order
                    // that method sets has the last word.
                    howToPlay.bringCardsToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                try {
                    howToPlay.topCardTopImage.setVisibility(View.GONE);

                    howToPlay.topCardView.setVisibility(View.VISIBLE);

                    howToPlay.topCardView.bringToFront();

                    howToPlay.playingFrame.invalidate();
                    howToPlay.bringCardsToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                try {

                    howToPlay.rightCardRight.setVisibility(View.GONE);

                    howToPlay.rightCardView.setVisibility(View.VISIBLE);

                    howToPlay.rightCardView.bringToFront();
                    howToPlay.playingFrame.invalidate();
                    howToPlay.bringCardsToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                try {
                // Clearing any attached animation before hiding stops its transformation from
                // still applying to the view.
                if (howToPlay.centerCardImage.getAnimation() != null) {
                    howToPlay.centerCardImage.clearAnimation();
                }
                
                howToPlay.centerCardImage.setVisibility(View.GONE);
                
                // Width scales 514 out of a 1280 reference to the real screen width, and height
                // keeps the 514:265 ratio. For example, screenWidth 1920 gives w = 771 and h =
                // 771*265/514 = 397 after integer division.
                int w = (howToPlay.gameDialogs.screenWidth * 514) / 1280;
                int h = (w * 265) / 514;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                // New FrameLayout params replace any gravity or margins set earlier, so only the
                // size set here remains on the image.
                howToPlay.centerCardImage.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    public HowToPlayAnimListener(How_To_Play howToPlay, int kind) {
        this.kind = kind;
        this.howToPlay = howToPlay;

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
