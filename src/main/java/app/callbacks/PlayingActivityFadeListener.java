/*
 * Animation-end listener for PlayingActivity. For kinds 0, 1 and 2 it hides one image
 * (bottomPlayedCard, bottomLeftIcon or bottomLeftImage), shows and raises the left, top or right
 * card, redraws the table and calls bringSeatCardsToFront. Any other kind clears, hides and
 * resizes the overlay icon. Exceptions are caught and printed, so a null or failing view does not
 * escape the callback.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.welritia.courtpieceoffline.PlayingActivity;

public final class PlayingActivityFadeListener implements Animation.AnimationListener {
    public final int kind;
    public final PlayingActivity activity;

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0:
                try {

                activity.bottomPlayedCard.setVisibility(View.GONE);
                activity.leftCard.setVisibility(View.VISIBLE);

                activity.leftCard.bringToFront();
                activity.tableLayout.invalidate();
                // The single card is raised before bringSeatCardsToFront runs, so the order set by
                // that method is the one that stays.
                activity.bringSeatCardsToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                try {
                activity.bottomLeftIcon.setVisibility(View.GONE);
                activity.topCard.setVisibility(View.VISIBLE);

                activity.topCard.bringToFront();
                activity.tableLayout.invalidate();
                activity.bringSeatCardsToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                try {

                activity.bottomLeftImage.setVisibility(View.GONE);
                activity.rightCard.setVisibility(View.VISIBLE);

                activity.rightCard.bringToFront();
                activity.tableLayout.invalidate();
                activity.bringSeatCardsToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                try {
                // Clearing an attached animation first stops its transformation from still
                // applying once the icon is hidden.
                if (activity.overlayIcon.getAnimation() != null) {
                    activity.overlayIcon.clearAnimation();
                }
                
                activity.overlayIcon.setVisibility(View.GONE);
                
                // The width is 514/1280 of the screen width and the height keeps a 514:265 ratio.
                // For example, screenWidth 720 gives w = 289 and h = 289*265/514 = 148 after
                // integer division.
                int w = (activity.viewHelper.screenWidth * 514) / 1280;
                int h = (w * 265) / 514;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                activity.overlayIcon.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    public PlayingActivityFadeListener(PlayingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
