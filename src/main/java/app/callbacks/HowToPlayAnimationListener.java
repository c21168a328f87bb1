/*
 * Animation callbacks for the tutorial screen, each bound to one card view by index and to one
 * behaviour by type. Types 0 and 1 play the deal sound when an animation starts and ends, while
 * the app is visible and unlocked, and hide the dealt card at the end. When the last card
 * finishes, they reset the counter and start the court intro once; type 0 also shows an
 * interstitial. Any other type finishes a card play by revealing the bottom card and removing the
 * card from the partner hand. All flags read and written here live on the shared How_To_Play
 * instance.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.welritia.courtpieceoffline.How_To_Play;

public final class HowToPlayAnimationListener implements Animation.AnimationListener {

    public final How_To_Play play;
    public final int index;

    public void onAnimationEnd(Animation animation) {

        switch (type)
        {

            case 0:
                play.cardImages[index].setVisibility(View.GONE);
                if (play.isAppInForeground() && !play.isDeviceLocked()) {
                    play.soundManager.playDealtCard();
                }
                // Only the listener for the last card image (index equal to length minus one) ends
                // the deal; for example, with 13 images only index 12 resets the counter.
                if (index == play.cardImages.length - 1) {
                    play.countText.setText("0");
                    // dealPending is cleared before the intro starts, so a later completion does
                    // not start it again.
                    if (play.dealPending) {
                        play.dealPending = false;
                        How_To_Play.animateCourtIntro(play);
                        interstitial.InterstitialHelper.show( play);
                    }
                }

                break;

            case 1:

                play.cardImages[index].setVisibility(View.GONE);
                if (play.isAppInForeground() && !play.isDeviceLocked()) {
                    play.soundManager.playDealtCard();
                }
                if (index == play.cardImages.length - 1) {
                    play.countText.setText("0");
                    if (play.dealPending) {
                        play.dealPending = false;
                        How_To_Play.animateCourtIntro(play);
                    }
                }
                break;

            default:
                try {
                    // cardSelected is read and cleared together, so a repeated end callback does
                    // nothing; an exception from the view or list calls is printed and not
                    // rethrown.
                    if (play.cardSelected) {
                        play.cardSelected = false;
                        play.bottomCardView.setVisibility(View.VISIBLE);
                        play.bottomCardView.bringToFront();
                        play.refreshFrame();
                        // index is a position in partnerCards. Removing it shifts later cards down,
                        // and arrangeCards then lays the hand out again.
                        play.gameState.partnerCards.remove(index);
                        play.arrangeCards();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }

    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        switch (type)
        {
            default:
                break;

            case 0:
                if (play.isAppInForeground() && !play.isDeviceLocked()) {
                    play.soundManager.playDealtCard();
                }
                break;

            case 1:
                if (play.isAppInForeground() && !play.isDeviceLocked()) {
                    play.soundManager.playDealtCard();
                }

                break;
        }

    }

    public HowToPlayAnimationListener(How_To_Play play, final int index,int type)
    {
        this.type=type;
        this.play = play;
        this.index = index;
    }

    // selects which action the callbacks perform
    public final int type;
}
