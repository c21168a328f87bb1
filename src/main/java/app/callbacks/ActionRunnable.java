/*
 * Runs one UI action chosen by opcode against target, for a card game's tutorial and playing
 * screens, a reward collector, a login screen, a winner screen and a title screen. run() switches
 * on opcode and casts target to the holder type that branch expects (PlayingUiUpdater,
 * PlayingUiTask, HowToPlayUiUpdater, ActivityRunnable and others), then reads or changes that
 * screen's fields and views. Both fields are fixed at construction, so each instance carries
 * exactly one action and may be posted or run more than once. Because nearly every branch touches
 * views, run() belongs on the Android main thread; several branches check isFinishing first and
 * catch exceptions.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.LoginActivity;
import com.welritia.courtpieceoffline.MagicBoxCollector;
import com.welritia.courtpieceoffline.PlayOnTable;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.R;
import com.welritia.courtpieceoffline.Winner_Screen;
import com.utils.PreferenceManager;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.AnimatorSet.Builder;
import effects.TextCounter;
import game.CardGameCore;
import app.ads.SlideAnimator;
import helpers.ViewHelper;
import interstitial.InterstitialHelper;
import com.nineoldandroids.util.Property;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one of several UI, billing or ad actions on its target, chosen by the opcode.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(); an opcode with no case, such as 6 or any value above 25, makes
     * run() return without doing anything.
     */
    public final int opcode;
    /**
     * Its runtime type must match the cast made by the chosen branch; a mismatch throws
     * ClassCastException, which is caught only inside the branches wrapped in try.
     */
    public final Object target;

    public ActionRunnable(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Helpers called from a case do their own cast of target, so the type each of those
        // opcodes needs is found in the helper.
        switch (opcode) {
    case 14:
        placeCard();
        return;
    case 15: {
        // The tutorial branches below hold their screen in a field named play, while the playing
        // branches read the activity field of the holder.
        PlayingActivity activity = ((PlayingUiUpdater) target).activity;
        activity.clearAnimationFromTableView();
        return;
    }
    case 16:
        updateTable();
        return;
    case 17:
        refreshTableView();
        return;
    case 18:
        playAutoMove();
        return;
    case 19:
        showChipBonus();
        return;
    case 20:
        showPlayingChipCount();
        return;
    case 21:
        finishRoundToWinner();
        return;
    case 22:
        updateScoreText();
        return;
    case 23:
        handleRoundEnd();
        return;
    case 24:
        showHeartsUpdate();
        return;
    case 25:
        showRewardDialog();
        return;
    case 0:
        showChipCount();
        return;
    case 1:
        // A tutorial round goes to Winner_Screen with both hand counts and the boot value. When
        // either count is 13, one side took every trick, and the double-pay flag is added.
        try {
            HowToPlayUiUpdater updater = (HowToPlayUiUpdater) target;
            if (!updater.play.isFinishing()) {
                How_To_Play activity = updater.play;
                activity.showCards(false, false);
                activity.infoFrame.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(activity.getApplicationContext(), Winner_Screen.class);
                intent.putExtra("MY_HAND", activity.myHands);
                intent.putExtra("OPPO_HAND", activity.opponentHands);
                intent.putExtra("BOOT_VALUE", activity.bootValue);
                if (activity.myHands == 13 || activity.opponentHands == 13) {
                    intent.putExtra("isShowDoublePay", true);
                }
                // The interstitial is requested before the winner screen is started, so it is
                // shown over the tutorial screen.
                InterstitialHelper.show(activity);
                intent.putExtra("WINNER", activity.getWinner());
                intent.putExtra("DATA", activity.roundData);
                // The rate prompt is flagged only when the stored win count is exactly 3 and the
                // RateUs preference is still false or absent.
                if (PreferenceManager.getWinCount() == 3 && PreferenceManager.noCopiesChecker.getBoolean("RateUs", false) == false) {
                    intent.putExtra("RateUs", true);
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                // The table is reset after startActivity, so the tutorial screen is cleared behind
                // the new screen.
                activity.resetTable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    case 2:
        try {
            // Here target is an ActivityRunnable whose own target is the tutorial screen; seat
            // says who took the trick, and handCount is that side's new total.
            ActivityRunnable update = (ActivityRunnable) target;
            How_To_Play activity = (How_To_Play) update.target;
            if (!activity.isFinishing()) {
                // Seats other than the human and the partner update the green counter; the human
                // team updates the red one, and both the table copy and the winner copy get the
                // same number.
                if (update.seat != activity.humanSeat && update.seat != activity.partnerSeat) {
                    activity.deckGreenCounterHath.setText("" + update.handCount);
                    activity.deckGreenCounterHathWinner.setText("" + update.handCount);
                    new TextCounter(activity.deckGreenCounterHath).animate();
                } else {
                    activity.deckRedCounterHath.setText("" + update.handCount);
                    activity.deckRedCounterHathWinner.setText("" + update.handCount);
                    new TextCounter(activity.deckRedCounterHath).animate();
                    // The tutorial ends when the human team reaches two hands: the tap hint and
                    // the tutorial frame are hidden and the congratulations dialog opens. Any
                    // exception in this branch is dropped without a trace.
                    if (update.handCount == 2) {
                        activity.tapHint.setVisibility(View.GONE);
                        activity.tapHint.clearAnimation();
                        activity.tutorialFrame.setVisibility(View.GONE);
                        activity.showCongratsDialog();
                    }
                }
            }
        } catch (Exception e) {
        }
        return;
    case 3:
        try {
            // Only the game-over dialog is shown, and only while the tutorial screen is not
            // finishing.
            if (!((HowToPlayUiUpdater) target).play.isFinishing()) {
                How_To_Play.showGameOverDialog(((HowToPlayUiUpdater) target).play);
            }
        } catch (Exception e) {
        }
        return;
    case 4:
        try {
            How_To_Play activity = ((HowToPlayUiUpdater) target).play;
            if (activity.isFinishing())
                return;
            if (activity.currentPage == 2) {
                // Sizes come from a 1280x720 reference and truncate with integer division. At
                // width 1920: frameWidth = 340, frameHeight = 340*146/227 = 218, which becomes 680x327 after doubling
                // and the 1.5 scale.
                int frameWidth = activity.gameDialogs.screenWidth * 227 / 1280;
                int frameHeight = frameWidth * 146 / 227;
                frameWidth = frameWidth * 2;
                frameHeight = (int) (frameHeight * 1.5);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(frameWidth, frameHeight, Gravity.CENTER);
                activity.tutorialFrame.setLayoutParams(frameParams);
                // On the human's turn the flags make the tutorial wait for a tap; on any other
                // turn the hint for that seat is sent right away.
                if (activity.gameState.currentTurn == activity.humanSeat) {
                    activity.isHumanTurn = true;
                    activity.autoAdvance = true;
                } else {
                    activity.sendTurnHint(activity.gameState.currentTurn);
                }
                activity.animateSlot(activity.gameState.currentTurn);
                activity.tutorialFrame.setVisibility(View.VISIBLE);
                activity.tutorialFrame.setBackgroundResource(R.drawable.whitedialog);
                activity.nextButton.setVisibility(View.GONE);
                activity.tutorialText.setTextColor(Color.BLACK);
                activity.tutorialText.setText("Tap on last heart two card.");
                // The hint is sized from the same 1280x720 reference. At 1920x1080 it is
                // 1920*500/1280 = 750 by 750*110/500 = 165, with topMargin 1080*400/720 = 600 and
                // leftMargin 1920*670/1280 = 1005.
                int hintWidth = activity.gameDialogs.screenWidth * 500 / 1280;
                int hintHeight = hintWidth * 110 / 500;
                FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintWidth, hintHeight);
                int topMargin = activity.gameDialogs.screenHeight * 400 / 720;
                int leftMargin = activity.gameDialogs.screenWidth * 670 / 1280;
                hintParams.topMargin = topMargin;
                hintParams.leftMargin = leftMargin;
                activity.tapHint.setLayoutParams(hintParams);
                float bobDistance = activity.gameDialogs.scaleHeight(30);
                // The hint moves down by a scaled 30 units over 1000 ms. A repeat count of -1
                // repeats without end, and REVERSE makes it bob back and forth.
                Animation bob = new TranslateAnimation(0.0f, 0.0f, 0.0f, bobDistance);
                bob.setDuration(1000);
                bob.setRepeatCount(-1);
                bob.setRepeatMode(Animation.REVERSE);
                activity.tapHint.setVisibility(View.VISIBLE);
                activity.tapHint.startAnimation(bob);
            }
            // Runs on every page; on page 2 only for the human's turn, as the branch above has
            // already played another seat's turn.
            if (activity.currentPage != 2 || activity.gameState.currentTurn == activity.humanSeat) {
                activity.sendTurnHint(activity.gameState.currentTurn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    case 5: {
        // The MessageDispatcher wraps the login screen, which is asked to move on to the
        // dashboard.
        LoginActivity activity = (LoginActivity) ((MessageDispatcher) target).target;
        activity.navigateToDashboard();
        return;
    }
    case 7:
        // Message 10035 goes to the shared timer handler only when one exists; the collector
        // screen is finished either way.
        if (PlayingActivity.timerHandler != null) {
            Message message = new Message();
            message.what = 10035;
            PlayingActivity.timerHandler.sendMessage(message);
        }
        ((MagicBoxCollector) ((WheelAnimatorListener) target).target).finish();
        return;
    case 8:
        playAnimator();
        return;
    case 9: {
        PlayingUiTask update = (PlayingUiTask) target;
        PlayingActivity activity = update.activity;
        activity.clearAnimationFromTableView();
        // firstValue == 1 means a trick was collected and cards fly to a counter; otherwise only the centre
        // text is refreshed.
        if (update.firstValue == 1) {
            activity.centerText.setText("" + update.secondValue);
            if (activity.spareFrame.getVisibility() == View.INVISIBLE) {
                activity.spareFrame.setVisibility(View.VISIBLE);
            }
            // The trick pile count is reset before the cards fly, so the next trick counts from
            // zero.
            activity.pileTricks = 0;
            activity.centerText.bringToFront();
            activity.spareFrame.invalidate();
            // The human seat and the partner share the red counter. Cards fly there and the follow-up
            // runs 500 ms later with flag 0.
            if (update.thirdValue == activity.humanSeat || update.thirdValue == activity.partnerSeat) {
                PlayingActivity.timerHandler.postDelayed(new PlayingUiUpdater(activity, 0), 500);
                activity.cardSlideAnimator = new SlideAnimator();
                activity.cardSlideAnimator.count = activity.backCardViews.length;
                // The array is sized from backCardViews so that index cardIndex lines up with each
                // image.
                activity.cardSlideAnimator.animations = new TranslateAnimation[activity.cardSlideAnimator.count];
                // Arguments are in the order centre left, counter left, centre top, counter top,
                // all absolute positions, so the cards travel from the centre text to the red
                // counter.
                activity.cardSlideAnimator.startAnimations(activity.getAbsoluteLeft(activity.centerText), activity.getAbsoluteLeft(activity.deckRedCounterHath), activity.getAbsoluteTop(activity.centerText), activity.getAbsoluteTop(activity.deckRedCounterHath));
                for (int cardIndex = 0; cardIndex < activity.backCardViews.length; cardIndex++) {
                    activity.backCardViews[cardIndex].setVisibility(View.VISIBLE);
                    activity.backCardViews[cardIndex].startAnimation(activity.cardSlideAnimator.animations[cardIndex]);
                    // Each card gets its own listener that carries its index and flag 0, the same
                    // flag as the follow-up posted above.
                    activity.cardSlideAnimator.animations[cardIndex].setAnimationListener(new PlayingAnimationListener(activity, cardIndex, 0));
                }
            } else {
                // leftSeat and rightSeat fly to the green counter with flag 1. Any other seat
                // gets the text but no animation.
                if (update.thirdValue == activity.leftSeat || update.thirdValue == activity.rightSeat) {
                    PlayingActivity.timerHandler.postDelayed(new PlayingUiUpdater(activity, 1), 500);
                    activity.cardSlideAnimator = new SlideAnimator();
                    activity.cardSlideAnimator.count = activity.backCardViews.length;
                    activity.cardSlideAnimator.animations = new TranslateAnimation[activity.cardSlideAnimator.count];
                    activity.cardSlideAnimator.startAnimations(
                            activity.getAbsoluteLeft(activity.centerText),
                            activity.getAbsoluteLeft(activity.deckGreenCounterHath),
                            activity.getAbsoluteTop(activity.centerText),
                            activity.getAbsoluteTop(activity.deckGreenCounterHath));
                    for (int cardIndex = 0; cardIndex < activity.backCardViews.length; cardIndex++) {
                        activity.backCardViews[cardIndex].setVisibility(View.VISIBLE);
                        activity.backCardViews[cardIndex].startAnimation(activity.cardSlideAnimator.animations[cardIndex]);
                        activity.cardSlideAnimator.animations[cardIndex].setAnimationListener(new PlayingAnimationListener(activity, cardIndex, 1));
                    }
                }
            }
        } else {
            activity.centerText.setText("" + update.secondValue);
            activity.spareFrame.setVisibility(View.VISIBLE);
        }
        return;
    }
    case 10: {
        // The countdown holder's target is the playing screen, and newRoundSeconds is read from it
        // on each run.
        PlayingActivity activity = (PlayingActivity) ((CountdownTask) target).target;
        // Once the count is below zero, the turn timer is cancelled and cleared, and the message
        // and hand cards are hidden. The text line after this still runs, so it writes the
        // negative count into the hidden view.
        if (activity.newRoundSeconds < 0) {
            if (activity.turnTimer != null) {
                activity.turnTimer.cancel();
                activity.turnTimer = null;
            }
            activity.messageText.setVisibility(View.GONE);
            PlayingActivity.hideHandCards(activity);
        }
        activity.messageText.setText("New round will start in " + activity.newRoundSeconds);
        return;
    }
    case 11:
        // Finishes dealing on the playing screen with the count 4.
        PlayingActivity.finishDeal(((PlayingUiUpdater) target).activity, 4);
        return;
    case 12: {
        PlayingActivity activity = ((PlayingUiUpdater) target).activity;
        // The offsets are the distance from the centre frame to the sixth bottom card image, so
        // the animation moves the centre frame onto that card.
        float offsetX = activity.getAbsoluteLeft(activity.bottomCardImageSix) - activity.getAbsoluteLeft(activity.centerFrame);
        float offsetY = activity.getAbsoluteTop(activity.bottomCardImageSix) - activity.getAbsoluteTop(activity.centerFrame);
        Animation animation = new TranslateAnimation(0, offsetX, 0, offsetY);
        animation.setDuration(500);
        // With fillAfter false, the frame returns to its layout position when the 500 ms move
        // ends. Any running animations on the frame and overlay icon are cleared before it starts.
        animation.setFillAfter(false);
        activity.bonusLayout.setVisibility(View.GONE);
        ViewHelper.clearAnimations(new View[] {activity.centerFrame, activity.overlayIcon});
        activity.centerFrame.startAnimation(animation);
        return;
    }
    case 13:
        try {
            PlayingActivity activity = ((PlayingUiUpdater) target).activity;
            // Starts the pulse, shows the sixth card and the hukam image, hides the centre frame
            // and bonus layout, and enables the four views again, so input on them works once
            // more.
            activity.pulseAnimator.start();
            ViewHelper.setVisible(View.VISIBLE, new View[] {activity.bottomCardImageSix, activity.hukamImage});
            ViewHelper.clearAnimations(new View[] {activity.centerFrame, activity.overlayIcon});
            ViewHelper.setVisible(View.GONE, new View[] {activity.centerFrame, activity.bonusLayout});
            for (View view : new View[] {activity.bottomUserFrame, activity.backButton, activity.actionFrame, activity.animatedFrame}) {
                view.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
}
}
/**
 * Shows the current chip count on the tutorial screen.
 */
private void showChipCount() {
((HowToPlayUiUpdater) target).play.chipCountText.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
}

/**
 * Shows the current chip count on the playing screen.
 */
private void showPlayingChipCount() {
((PlayingUiUpdater) target).activity.actionButton.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
}

/**
 * Place card on table
 */
private void placeCard() {
// firstValue and secondValue are the card's left and top margins in pixels, and thirdValue is the
// seat that played it.
PlayingUiTask update = (PlayingUiTask) target;
PlayingActivity activity = update.activity;
// Position card on table
final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.smallCardWidth,
activity.smallCardHeight);
params.leftMargin = update.firstValue;
params.topMargin = update.secondValue;
// The fifth image takes the new position but stays invisible; only the slot image chosen below is
// shown.
activity.bottomCardImageFive.setLayoutParams(params);
activity.bottomCardImageFive.setVisibility(View.INVISIBLE);

// Show on appropriate player's slot
if (update.thirdValue == activity.humanSeat) {
activity.bottomCardImageOne.setVisibility(View.VISIBLE);
} else if (update.thirdValue == activity.rightSeat) {
activity.bottomCardImageFour.setVisibility(View.VISIBLE);
} else if (update.thirdValue == activity.partnerSeat) {
activity.bottomCardImageTwo.setVisibility(View.VISIBLE);
} else if (update.thirdValue == activity.leftSeat) {
activity.bottomCardImageThree.setVisibility(View.VISIBLE);
}

// Invalidating the table layout asks it to redraw with the changed visibilities.
activity.tableLayout.invalidate();
}

/**
 * Clears the table animation
 */
private void updateTable() {
((PlayingUiUpdater) target).activity.clearAnimationFromTableView();
}

/**
 * Start new round
 */
private void refreshTableView() {
((PlayingUiUpdater) target).activity.startNewRound();
}

/**
 * Picks the trump caller from four random cards of one suit
 */
private void playAutoMove() {
// Picks one of four hukam names at random and collects every card key that contains it; the first
// four of the shuffled list decide who calls trump.
PlayingActivity activity = ((PlayingUiUpdater) target).activity;
activity.tableLayout.setVisibility(View.VISIBLE);
activity.showCards(false, false);

CardGameCore cardGameCore = activity.cardGameCore;
int trumpIndex = cardGameCore.random.nextInt(4);
String trump = activity.hukamNames[trumpIndex];
final ArrayList<String> trumpCards = new ArrayList<String>();
int cardIndex = 0;
for (String card : activity.cardKeys) {
if (card.contains(trump)) {
trumpCards.add(card);
}
}

Collections.shuffle(trumpCards);
// The loop needs at least four matching keys, or get(i) throws outside the try below. The >= lets
// a tie go to the later card. For values 5, 9, 9, 3: start 5; i=0 gives newTurn 1; i=1 gives 2;
// i=2 ties at 9 and gives 3; i=3 is lower, so the result is 3.
int cardValue = activity.parseCardValue(trumpCards.get(0));
int value = 0;
int newTurn = 0;
for (int i = 0; i < 4; i++) {
value = activity.parseCardValue(trumpCards.get(i));
if (value >= cardValue) {
newTurn = i + 1;
cardValue = value;
}
}
// newTurn is one-based (i + 1), and the same value becomes both the current turn and the start
// position of the round.
cardGameCore.currentTurnPosition = newTurn;
cardGameCore.startPosition = newTurn;
try {
// The result is passed to handleTrickResult as the string
// {"en":"TC","data":{"W":newTurn,"card":[the four cards]}}, in the same form as an incoming
// message.
JSONArray array = new JSONArray();
for (cardIndex = 0; cardIndex < 4; cardIndex++) {
array.put(trumpCards.get(cardIndex));
}
JSONObject object = new JSONObject();
object.put("W", newTurn);
object.put("card", array);

JSONObject properties = new JSONObject();
properties.put("en", "TC");
properties.put("data", object);

String msg = properties.toString();
activity.handleTrickResult(msg);
} catch (Exception e) {
e.printStackTrace();
}
}

/**
 * Show chip bonus
 */
private void showChipBonus() {
// The button shows four times the boot value held by the view helper.
PlayingActivity activity = ((PlayingUiUpdater) target).activity;
// The multiplication uses a long, so a large bootValue cannot overflow int. For example, 2500
// shows as " 10000" before formatting.
activity.passButton.setText(" " + PreferenceManager.formatNumber("" + activity.viewHelper.bootValue *
4L));
}

/**
 * Finish round to winner screen
 */
private void finishRoundToWinner() {
// This follows the tutorial's case 1, but a 13-hand sweep also changes stored chips. With chips
// 1000 and boot 200, an opponent sweep leaves 800 and a sweep by this side gives 1200.
try {
PlayingUiUpdater updater = (PlayingUiUpdater) target;
if (!updater.activity.isFinishing()) {
PlayingActivity activity = updater.activity;
activity.showCards(false, false);
activity.infoFrame.setVisibility(View.INVISIBLE);
Intent intent = new Intent(activity.getApplicationContext(), Winner_Screen.class);
intent.putExtra("MY_HAND", activity.myHands);
intent.putExtra("OPPO_HAND", activity.opponentHands);
intent.putExtra("BOOT_VALUE", activity.bootValue);
if (activity.myHands == 13 || activity.opponentHands == 13) {
if (activity.opponentHands == 13) {
PreferenceManager.setChips(PreferenceManager.getChips() - activity.bootValue);
} else {
PreferenceManager.setChips(PreferenceManager.getChips() + activity.bootValue);
}
intent.putExtra("isShowDoublePay", true);
}
InterstitialHelper.show(activity);
intent.putExtra("WINNER", activity.getWinner());
intent.putExtra("DATA", activity.roundData);
// On this screen the rate prompt is flagged when the win count is exactly 2, not 3 as in the
// tutorial branch.
if (PreferenceManager.getWinCount() == 2 && PreferenceManager.noCopiesChecker.getBoolean("RateUs", false) == false
) {
intent.putExtra("RateUs", true);
}
activity.startActivity(intent);
activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
// After the winner screen starts, the table is reset, the game is marked over and the timer is
// cancelled, so the timer no longer acts on this round.
activity.resetTable(false);
activity.isGameOver = true;
activity.cancelTimer();
}
} catch (Exception e) {
e.printStackTrace();
}
}

/**
 * Update score text
 */
private void updateScoreText() {
try {
// target carries the seat that took the trick and that side's new hand count; the playing screen
// is its own target field.
ActivityRunnable update = (ActivityRunnable) target;
PlayingActivity activity = (PlayingActivity) update.target;
if (!activity.isFinishing()) {
// The human seat and the partner share the red counter; every other seat updates green.
if (update.seat == activity.humanSeat || update.seat == activity.partnerSeat) {
activity.deckRedCounterHath.setText("" + update.handCount);
activity.deckRedCounterHathWinner.setText("" + update.handCount);
new TextCounter(activity.deckRedCounterHath).animate();
} else {
activity.deckGreenCounterHath.setText("" + update.handCount);
activity.deckGreenCounterHathWinner.setText("" + update.handCount);
new TextCounter(activity.deckGreenCounterHath).animate();
}
}
} catch (Exception e) {
}
}

/**
 * Handle round end
 */
private void handleRoundEnd() {
try {
// Ends the round through the static finishRound only while the playing screen is not finishing;
// any exception is dropped.
if (!((PlayingUiUpdater) target).activity.isFinishing()) {
PlayingActivity.finishRound(((PlayingUiUpdater) target).activity);
}
} catch (Exception e) {
}
}

/**
 * Sends the current turn
 */
private void showHeartsUpdate() {
try {
PlayingActivity activity = ((PlayingUiUpdater) target).activity;
if (!activity.isFinishing()) {
// Sends the turn for the position held in cardGameCore, which playAutoMove sets to the trump
// caller.
activity.sendPlayTurn(activity.cardGameCore.currentTurnPosition);
}
} catch (Exception e) {
e.printStackTrace();
}
}

/**
 * Show reward dialog
 */
private void showRewardDialog() {
	// The reward shown comes from the video_reward preference, 150 when unset, and the message
	// dialog gets a callback with opcode 5 that wraps this runnable.
	long rewardAmount = PreferenceManager.noCopiesChecker.getLong("video_reward", 150L);
	String message = rewardAmount + " Chips Rewarded! Watch Again & Get More Rewards!!";
	Winner_Screen screen = (Winner_Screen) target;
	screen.gameDialogs.showMessageDialog(screen, "Reward Bonus", message, "OK",
""
			, new MessageDialogCallback(5,this));
}

/**
 * The title text slides down to its place while fading in; both animators go into one AnimatorSet
 * and start together.
 */
private void playAnimator() {
Builder builder = null;
PlayOnTable table = (PlayOnTable) target;
table.titleTxt.setVisibility(View.VISIBLE);
AnimatorSet animatorSet = new AnimatorSet();
Animator[] animators = new Animator[2];
// The start offset is 150/1280 of the screen width above its place. At width 1920 that is -225, so
// translationY goes from -225 to 0.
float[] moveValues = {-(table.settings.screenWidth * 150 / 1280), 0.0F};
ObjectAnimator moveY = new ObjectAnimator();
moveY.setTarget(table.titleTxt);
moveY.setPropertyName("translationY");
// If the animator already has value holders, the first holder gets the new values and is set back;
// if not, a holder is built from the animator's property name.
PropertyValuesHolder[] moveHolders = moveY.getValues();
if (moveHolders != null && moveHolders.length != 0) {
if (moveHolders.length == 0) {
PropertyValuesHolder[] holders = new PropertyValuesHolder[1];
holders[0] = PropertyValuesHolder.ofFloat("", moveValues);
moveY.setValues(holders);
} else {
moveHolders[0].setFloatValues(moveValues);
}
// Setting the holders again makes the animator rebuild its setup from the new values before it starts.
moveY.setValues(moveHolders);
} else {
// Made by property name, the animator holds no Property object (nor does the library show one).
Property property = null;
if (property != null) {
PropertyValuesHolder[] holders = new PropertyValuesHolder[1];
holders[0] = PropertyValuesHolder.ofFloat(property, moveValues);
moveY.setValues(holders);
} else {
PropertyValuesHolder[] holders = new PropertyValuesHolder[1];
String propertyName = moveY.getPropertyName();
holders[0] = PropertyValuesHolder.ofFloat(propertyName, moveValues);
moveY.setValues(holders);
}
}
animators[0] = moveY;
// Alpha passes through 0.65 on its way from 0 to 1, with the frames split evenly between the three
// values.
float[] fadeValues = {0.0F, 0.65F, 1.0F};
ObjectAnimator fade = new ObjectAnimator();
fade.setTarget(table.titleTxt);
fade.setPropertyName("alpha");
PropertyValuesHolder[] fadeHolders = fade.getValues();
if (fadeHolders != null && fadeHolders.length != 0) {
if (fadeHolders.length == 0) {
PropertyValuesHolder[] holders = new PropertyValuesHolder[1];
holders[0] = PropertyValuesHolder.ofFloat("", fadeValues);
fade.setValues(holders);
} else {
fadeHolders[0].setFloatValues(fadeValues);
}
fade.setValues(fadeHolders);
} else {
// Made by property name, the animator holds no Property object (nor does the library show one).
Property property = null;
if (property != null) {
PropertyValuesHolder[] holders = new PropertyValuesHolder[1];
holders[0] = PropertyValuesHolder.ofFloat(property, fadeValues);
fade.setValues(holders);
} else {
PropertyValuesHolder[] holders = new PropertyValuesHolder[1];
String propertyName = fade.getPropertyName();
holders[0] = PropertyValuesHolder.ofFloat(propertyName, fadeValues);
fade.setValues(holders);
}
}
animators[1] = fade;
// animators[0] is set just above, so builder is not null when the loop uses it.
Animator first = animators[0];
if (first != null) {
builder = animatorSet.play(first);
}
// Every other animator runs together with the first one
for (int i = 1; i < 2; i++) {
Animator animator = animators[i];
builder.with(animator);
}
animatorSet.start();
animatorSet.addListener(new EmptyListener());
}
}
