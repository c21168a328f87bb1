/*
 * A Runnable for the main game screen whose type picks one UI step. The steps refresh the deal and
 * turn counters, start deal animations, call the activity's deal, bid and game-start helpers, and
 * show or hide frames and panels. Many types only pass a numbered ActionRunnable carrying this
 * updater to the activity's UI thread. Instances are posted by other callbacks, for example types
 * 17 and 18 from PlayingAnimationListener 600 ms after an animation ends. All state is read from
 * or written to the shared PlayingActivity.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

public final class PlayingUiUpdater implements Runnable {

    public final PlayingActivity activity;

    public void run() {
        switch (type)
        {
            case 0:
                // The counter appears in both a badge and the centre text, and both are written
                // together.
                activity.dealBadgeText.setText(activity.dealCount + "");
                activity.dealCenterText.setText(activity.dealCount + "");
                break;

            case 1:
                activity.maxTurnBadgeText.setText(activity.maxTurnIndex + "");
                activity.maxTurnCenterText.setText(activity.maxTurnIndex + "");
                break;

            case 2:
                // The deal animation is skipped only when the app is in the foreground and
                // inForeground is false. In the background it still runs.
                if (activity.isAppInForeground() && !activity.inForeground) {
                    break;
                }
                PlayingActivity.startDealAnimation(activity, activity.gameState.currentTurn, 4);
                break;

            case 3:
                // runOnUiThread runs the action immediately when already on the UI thread and
                // otherwise posts it.
                activity.runOnUiThread(new ActionRunnable(11,this));
                break;

            case 4:
                // Clearing first stops a running animation from still drawing the icon once it is
                // GONE.
                if (activity.overlayIcon.getAnimation() != null) {
                    activity.overlayIcon.clearAnimation();
                }
                activity.overlayIcon.setVisibility(View.GONE);
                // The size keeps a 370 by 110 ratio of a 1280-wide layout; for example,
                // screenWidth 640 gives 185 by 55, and screenWidth 1000 gives 289 by 85 after
                // integer truncation.
                int iconWidth = activity.viewHelper.screenWidth * 370 / 1280;
                int iconHeight = iconWidth * 110 / 370;
                android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(iconWidth, iconHeight);
                activity.overlayIcon.setLayoutParams(layoutparams);
                // Scales from zero to full size around the frame's centre over 500 ms (pivot type
                // 1 is RELATIVE_TO_SELF), with no transform kept afterwards.
                Animation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                animation.setDuration(500L);
                animation.setFillAfter(false);
                activity.centerFrame.setVisibility(View.VISIBLE);
                activity.bonusLayout.setVisibility(View.GONE);
                activity.centerFrame.startAnimation(animation);
                break;

            case 5:
                activity.runOnUiThread(new ActionRunnable(12,this));
                break;

            case 6:
                activity.runOnUiThread(new ActionRunnable(13,this));
                break;

            case 7:
                try {
                    // If dealing throws, the error is printed and run returns, so no deal
                    // animation starts after a failed deal.
                    PlayingActivity.dealCards(activity);

                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                try {
                    activity.messageText.setVisibility(View.GONE);
                    activity.messageText.bringToFront();
                    activity.contentLayer.invalidate();
                    // The deal animation starts from the dealer's seat; the four turn icons then
                    // have their animations cleared and are hidden.
                    PlayingActivity.startDealAnimation(activity, activity.gameState.dealerIndex, 5);
                    activity.viewHelper.clearAnimations(new View[]{
                            activity.leftTurnIcon, activity.topTurnIcon, activity.bottomTurnIcon, activity.rightTurnIcon
                    });
                    activity.viewHelper.setVisible(View.INVISIBLE, new View[]{
                            activity.topTurnIcon, activity.leftTurnIcon, activity.bottomTurnIcon, activity.rightTurnIcon
                    });
                    return;
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
                break;

            case 8:
                try {
                    PlayingActivity.sendHukamForAction(activity, activity.gameState.currentTurn);
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                break;

            case 9:
                try {
                    // Dealing goes on to the bid step for the current turn when the CardDistribute
                    // preference is true (default false) or the activity is busy; otherwise the
                    // dealer is offered a redistribute dialog.
                    if (PreferenceManager.preferences.getBoolean("CardDistribute", false) || activity.isBusy) {
                        PlayingActivity.onBidSelected(activity, activity.gameState.currentTurn);
                        activity.showCardSlot(activity.gameState.currentTurn);
                        return;
                    }
                    activity.showRedistributeDialog(activity.gameState.dealerIndex);
                } catch (Exception exception3) {
                    exception3.printStackTrace();
                }
                break;

            case 10:
                try {
                    PlayingActivity.hideHandCards(activity);
                } catch (Exception exception4) {
                    exception4.printStackTrace();
                }
                break;

            case 11:
            {
                try {
                    activity.runOnUiThread(new ActionRunnable(15,this));
                } catch (Exception exception5) {
                }
                break;
            }



            case 12:
                try {
                    activity.runOnUiThread(new ActionRunnable(16,this));
                    // Both paths break, so an exception from runOnUiThread is dropped.
                    break;
                } catch (Exception exception6) {
                    break;
                }

            case 13:
            {
                try {
                    // A finishing activity is left alone; otherwise the card images are hidden,
                    // the magic box frame is shown and the game is started.
                    if (activity.isFinishing()) {
                        break;
                    }
                    activity.cardImageBottom.setVisibility(View.INVISIBLE);
                    activity.cardImageCenter.setVisibility(View.INVISIBLE);
                    activity.bottomCardImage.setVisibility(View.INVISIBLE);
                    activity.bottomLeftImage.setVisibility(View.INVISIBLE);
                    activity.magicBoxFrame.setVisibility(View.VISIBLE);
                    PlayingActivity.startGame(activity);
                    // The pass button shows four times the bet, computed with 4L so the product is
                    // at least a long. For example, betAmount 500 gives 2000, which is passed as
                    // text to PreferenceManager.formatNumber and prefixed with a space.
                    activity.passButton.setText(" " + PreferenceManager.formatNumber((new StringBuilder(String.valueOf((activity.betAmount * 4L)))).toString()));



                    return;
                } catch (Exception exception9) {
                    exception9.printStackTrace();
                }
                break;
            }

            case 14:
                if (activity.bootIcon.getAnimation() != null) {
                    activity.bootIcon.clearAnimation();
                }
                break;

            case 15:
                try {
                    activity.runOnUiThread(new ActionRunnable(17,this));
                } catch (Exception exception7) {
                }
                break;

            case 16:
                try {
                    activity.runOnUiThread(new ActionRunnable(18,this));
                }
                catch (Exception exception6) {
                    exception6.printStackTrace();
                }
                break;

            case 17:

                try {
                    activity.runOnUiThread(new ActionRunnable(19,this));
                }
                catch (Exception exception8) {
                }
                break;

            case 18:
                try {
                    activity.runOnUiThread(new ActionRunnable(20,this));
                } catch (Exception exception12) {
                }
                break;

            case 19:
            {
                // Only a visible list is animated out. The reverse scale animation starts before
                // the view is set INVISIBLE, and any earlier animation is cleared first so the new
                // one starts fresh.
                if (activity.timeListLayout.getVisibility() == View.VISIBLE) {
                    Animation animation1 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_line_reverse);
                    if (activity.timeListLayout.getAnimation() != null) {
                        activity.timeListLayout.clearAnimation();
                    }
                    activity.timeListLayout.startAnimation(animation1);
                    activity.timeListLayout.setVisibility(View.INVISIBLE);
                }
                break;
            }

            case 20:
                try {
                    // Frames are shown only when the activity is not finishing; infoFrame is
                    // raised, and the bid panel and bottom card layout are hidden.
                    boolean finishing = activity.isFinishing();
                    if(finishing)
                    {
                        break;
                    }

                    activity.viewHelper.setVisible(View.VISIBLE, new View[]{
                            activity.infoFrame, activity.actionFrame
                    });


                    activity.infoFrame.bringToFront();
                    activity.contentLayer.invalidate();
                    activity.viewHelper.setVisible(View.GONE, new View[]{
                            activity.bidPanel, activity.bottomCardLayout
                    });
                    return;
                } catch (Exception exception10) {
                    exception10.printStackTrace();
                }
                break;

            case 21:
                activity.runOnUiThread(new ActionRunnable(21,this));
                break;

            case 22:
                activity.runOnUiThread(new ActionRunnable(23,this));
                break;

            // Types not matched above, 23 and up or negative, hand ActionRunnable 24 to the UI
            // thread.
            default:
                activity.runOnUiThread(new ActionRunnable(24,this));
                break;

        }
    }

    public PlayingUiUpdater(PlayingActivity playingActivity , int type) {
        this.type=type;
        activity = playingActivity;
    }
    // selects which action run() performs
    public final int type;

}
