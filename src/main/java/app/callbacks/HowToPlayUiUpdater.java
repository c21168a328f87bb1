/*
 * A Runnable for the tutorial screen whose type picks one UI step. The steps refresh the deal and
 * turn counters, set tutorial text and the tutorialStep field, resize and scale in frames, and
 * clear turn-icon animations. Others send tutorial messages, show the overlay or hide the time
 * list. Many types do no work themselves and only hand a numbered ScreenUiTask or ActionRunnable,
 * carrying this updater, to the activity's UI thread. Case 2 can schedule a follow-up task five
 * seconds later. Steps coordinate through fields on the shared How_To_Play instance such as
 * tutorialStep, stepReady and stepHandled.
 */
package app.callbacks;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.R;

public final class HowToPlayUiUpdater implements Runnable {

    public final How_To_Play play;

    public void run() {
        switch (type)
        {
            case 0:
                // The counter appears in both a badge and the centre text, and both get the same
                // value; concatenating with an empty string turns the number into its text.
                play.dealBadgeText.setText(play.dealCount + "");
                play.dealCenterText.setText(play.dealCount + "");
                break;

            case 1:
                play.maxTurnBadgeText.setText(play.maxTurnIndex + "");
                play.maxTurnCenterText.setText(play.maxTurnIndex + "");
                break;

            case 2:
            {
                try {
                    // tutorialStep 3 is set by case 10, and only then is the enlarged suit prompt
                    // shown; otherwise the step is marked ready and the tutorial moves on.
                    if (play.tutorialStep == 3) {
                        // The frame scales a 227 by 146 box from a 1280-wide layout and is then
                        // doubled. For example, screenWidth 1000 gives 227000/1280 = 177 and
                        // 177*146/227 = 113 after integer truncation, so the frame is 354 by 226.
                        // Gravity 17 is Gravity.CENTER.
                        int frameWidth = play.gameDialogs.screenWidth * 227 / 1280;
                        int frameHeight = frameWidth * 146 / 227;
                        android.widget.FrameLayout.LayoutParams frameParams = new android.widget.FrameLayout.LayoutParams(frameWidth * 2, frameHeight * 2, 17);
                        play.tutorialFrame.setLayoutParams(frameParams);
                        play.messageText.setVisibility(View.GONE);
                        play.tutorialFrame.setVisibility(View.VISIBLE);
                        play.tutorialText.setText("Oops! You don't have a card of Club. It's times to open Suprem color card.");
                        play.tutorialFrame.bringToFront();
                        play.mainFrame.invalidate();
                        // After the redraw, ScreenUiTask 17 is posted on a Handler bound to the
                        // current thread's Looper to run 5000 ms later, carrying this updater.
                        play.refreshFrame();
                        (new Handler()).postDelayed(new ScreenUiTask(17, this), 5000L);
                    } else {
                        play.stepReady = true;
                        play.updateTutorialStep();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            break;

            case 3:
                // The sequence is skipped only when the app is in the foreground with animations
                // disabled; outside the foreground it still runs.
                if (play.isAppInForeground() && !play.animationsEnabled) {
                    break;
                }
                How_To_Play.animateCardSequence(play, play.gameState.currentTurn, 4);
                break;

            case 4:
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise.
                play.runOnUiThread(new ScreenUiTask(20, this));
                break;

            case 5:
                // Clearing first stops a running animation from still drawing the card after it is
                // set GONE.
                if (play.centerCardImage.getAnimation() != null) {
                    play.centerCardImage.clearAnimation();
                }
                play.centerCardImage.setVisibility(View.GONE);
                // The size keeps a 370 by 110 ratio of a 1280-wide layout; for example,
                // screenWidth 1000 gives 370000/1280 = 289 and 289*110/370 = 85 with truncation.
                int cardWidth = play.gameDialogs.screenWidth * 370 / 1280;
                int cardHeight = cardWidth * 110 / 370;
                android.widget.FrameLayout.LayoutParams cardParams = new android.widget.FrameLayout.LayoutParams(cardWidth, cardHeight);
                play.centerCardImage.setLayoutParams(cardParams);
                // Grows from zero to full size about the view's own centre, since pivot type 1 is
                // Animation.RELATIVE_TO_SELF with pivots at 0.5; fill-after false leaves no
                // transform once it ends.
                Animation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                animation.setDuration(500L);
                animation.setFillAfter(false);
                play.badgeFrame.setVisibility(View.VISIBLE);
                play.selectRungFrame.setVisibility(View.GONE);
                play.badgeFrame.startAnimation(animation);
                break;

            case 6:
                play.runOnUiThread(new ScreenUiTask(21, this));
                break;

            case 7:
                play.runOnUiThread(new ScreenUiTask(22, this));
                break;

            case 8:
                play.runOnUiThread(new ScreenUiTask(23, this));
                break;

            case 9:
                try {
                    play.bottomTurnIcon.startAnimation(play.turnAnimation);
                } catch (Exception exception1) {
                }
                break;

            case 10:
                try {
                    play.tutorialFrame.setVisibility(View.VISIBLE);
                    play.nextButton.setVisibility(View.GONE);
                    play.tutorialText.setText("Congratulation! You are the winner! You get a chance to decide RUNG.");
                    play.nextButton.setVisibility(View.VISIBLE);
                    play.nextButton.setEnabled(true);
                    // Setting step 3 here makes the next run of case 2 show the suit prompt
                    // instead of advancing.
                    play.tutorialStep = 3;
                } catch (Exception exception2) {
                }
                break;

            case 11:
                try {
                    // When stepHandled is false, the cards are reset and dealt again from the
                    // trick lead seat; the four turn icons below are cleared and hidden either
                    // way.
                    if (!play.stepHandled) {
                        How_To_Play.resetCards(play);
                        play.messageText.setVisibility(View.GONE);
                        play.messageText.bringToFront();
                        play.mainFrame.invalidate();
                        How_To_Play.animateCardSequence(play, play.gameState.trickLeadSeat, 5);
                    }
                    if (play.secondTurnIcon.getAnimation() != null) {
                        play.secondTurnIcon.clearAnimation();
                    }
                    if (play.thirdTurnIcon.getAnimation() != null) {
                        play.thirdTurnIcon.clearAnimation();
                    }
                    if (play.bottomTurnIcon.getAnimation() != null) {
                        play.bottomTurnIcon.clearAnimation();
                    }
                    if (play.fourthTurnIcon.getAnimation() != null) {
                        play.fourthTurnIcon.clearAnimation();
                    }
                    play.thirdTurnIcon.setVisibility(View.INVISIBLE);
                    play.secondTurnIcon.setVisibility(View.INVISIBLE);
                    play.bottomTurnIcon.setVisibility(View.INVISIBLE);
                    play.fourthTurnIcon.setVisibility(View.INVISIBLE);
                } catch (Exception exception3) {
                    exception3.printStackTrace();
                }
                break;

            case 12:
                try {
                    // Step 1 marks the start of the tutorial text; the white dialog background and
                    // the Next button are shown before the first explanation.
                    play.tutorialStep = 1;
                    play.tutorialFrame.setVisibility(View.VISIBLE);
                    play.tutorialFrame.setBackgroundResource(R.drawable.whitedialog);
                    play.nextButton.setVisibility(View.VISIBLE);
                    play.nextButton.setEnabled(true);
                    // Color.BLACK is 0xFF000000, opaque black, which suits the white dialog
                    // background set above.
                    play.tutorialText.setTextColor(Color.BLACK);
                    play.tutorialText.setText("Let me give you brief information about the Court Piece game. There are four players in fixed partnerships, partners sitting opposite.");
                } catch (Exception exception4) {
                    exception4.printStackTrace();
                }
                break;

            case 13:
                play.runOnUiThread(new ScreenUiTask(26, this));
                break;

            case 14:
                play.runOnUiThread(new ScreenUiTask(27, this));
                break;

            case 15:
                try {
                    play.messageText.setVisibility(View.VISIBLE);
                    // The name comes from the shared imageCache under bottom_user_name; if that
                    // key is absent, the null value concatenates as the text null.
                    play.messageText.setText((String) play.imageCache.get("bottom_user_name") + " will take first turn.");
                    play.bottomTurnIcon.startAnimation(play.turnAnimation);
                } catch (Exception exception5) {
                }
                break;

            case 16:
                try {
                    // Codes 1016 and 1017 are passed with the tags PC and GS; failures in case 16
                    // are ignored, while case 19 prints them.
                    How_To_Play.sendTutorialMessage(play, 1016, "PC");
                } catch (Exception exception6) {
                }
                break;

            case 17:
                try {
                    play.runOnUiThread(new ScreenUiTask(28, this));
                } catch (Exception exception7) {
                }
                break;

            case 18:
                try {
                    play.runOnUiThread(new ScreenUiTask(29, this));
                } catch (Exception exception8) {
                }
                break;

            case 19:
                try {
                    How_To_Play.sendTutorialMessage(play, 1017, "GS");
                } catch (Exception exception9) {
                    exception9.printStackTrace();
                }
                break;

            case 20:
                try {
                    play.runOnUiThread(new ActionRunnable(0,this));
                } catch (Exception exception10) {
                }
                break;

            case 21:
            {
                try {
                    // Nothing is shown once the activity is finishing, so an activity on its way
                    // out does not raise the overlay.
                    if (!play.isFinishing()) {
                        play.overlayFrame.setVisibility(View.VISIBLE);
                        play.hiddenImage.setVisibility(View.VISIBLE);
                        play.overlayFrame.bringToFront();
                        play.mainFrame.invalidate();
                        play.deckRedFrame.setVisibility(View.GONE);
                        play.deckGreenFrame.setVisibility(View.GONE);
                    }
                } catch (Exception exception11) {
                    exception11.printStackTrace();
                }
                break;
            }

            case 22:
            {
                // Only a visible list is animated out. Starting the reverse scale animation before
                // setting INVISIBLE lets it play while the view ends hidden, and clearing an
                // earlier animation first makes the new one start fresh.
                if (play.timeListLayout.getVisibility() == View.VISIBLE) {
                    Animation animation1 = AnimationUtils.loadAnimation(play.getApplicationContext(), R.anim.scale_line_reverse);
                    if (play.timeListLayout.getAnimation() != null) {
                        play.timeListLayout.clearAnimation();
                    }
                    play.timeListLayout.startAnimation(animation1);
                    play.timeListLayout.setVisibility(View.INVISIBLE);
                }
                break;
            }

            case 23:
                play.runOnUiThread(new ActionRunnable(1,this));
                break;

            case 24:
                play.runOnUiThread(new ActionRunnable(3,this));
                break;

            default:
                // Any type not matched above, 25 or greater or negative, hands ActionRunnable 4 to
                // the UI thread.
                play.runOnUiThread(new ActionRunnable(4,this));
                break;

        }

    }

    public HowToPlayUiUpdater(How_To_Play play,int type)
    {
        this.type=type;
        this.play = play;
    }
    // selects which action run() performs
    public final int type;
}
