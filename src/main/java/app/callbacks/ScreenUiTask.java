/*
 * Carries many unrelated UI steps in one Runnable, and kind selects the step. The steps include
 * closing the daily bonus screen, coin particle bursts and the dashboard progress ring. The rest
 * are How_To_Play tutorial steps: fake deal and move events, the round countdown, the hukam badge
 * slide, enabling the suit buttons, and sizing and bouncing the turn hint. The tutorial builds
 * JSONObject events and sends them to PlayingActivity.timerHandler with what 1020 or 1008, so they
 * take the same handler path as a real game. Countdown steps share turnTimer and roundCountdown
 * with CountdownTask. Case 25 starts a CountdownTask kind 1 timer, and case 19 works on a
 * CountdownTask's screen.
 */
package app.callbacks;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import app.ads.PlayScheduler;

import com.welritia.courtpieceoffline.DailyBonus3;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.R;

import java.util.ArrayList;
import java.util.Timer;

import com.plattysoft.leonids.ParticleSystem;

import com.plattysoft.leonids.initializers.AccelerationInitializer;
import com.plattysoft.leonids.initializers.RotationInitiazer;
import com.plattysoft.leonids.initializers.RotationSpeedInitializer;
import com.plattysoft.leonids.initializers.SpeeddByComponentsInitializer;

import com.plattysoft.leonids.modifiers.ScaleModifier;
import com.plattysoft.leonids.modifiers.AlphaModifier;

import org.json.JSONObject;

/**
 * One Runnable for many actions. kind picks the branch in run(), and target must be the type that
 * branch casts it to; otherwise run() throws ClassCastException.
 */
public final class ScreenUiTask implements Runnable {

    /**
     * Selects the case in run(). Any kind outside 13 to 28 falls through to the default, which
     * resets the cards.
     */
    public final int kind;

    /**
     * Its type depends on kind: MessageDispatcher, DailyBonusTask, DashBoardTask, PriorityTask,
     * HowToPlayUiUpdater, HowToPlayTask or CountdownTask.
     */
    public final Object target;

    public ScreenUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        // Loop counter used only by case 14.
        int i = 0;
        switch (kind) {
            case 13:
                Message message = new Message();
                message.what = 10055;
                Handler handler = DashBoard.handler;
                // With no dashboard handler the message is dropped, but the bonus screen still
                // finishes.
                if (handler != null) {
                    handler.sendMessage(message);
                }
                ((DailyBonus3) ((MessageDispatcher) this.target).target).finish();
                return;
            case 14:
                // i runs from 0 through bonusIndex inclusive, so bonusIndex 2 starts 3 emitters.
                // All of them anchor on the same chip view.
                while (true) {
                    DailyBonusTask dailyBonusTask = (DailyBonusTask) this.target;
                    // bonusIndex is read again on every pass, so the loop bound follows its
                    // current value.
                    if (i > dailyBonusTask.bonus.bonusIndex) {
                        return;
                    }
                    // Each emitter holds up to 10 particles drawn with coin_icon.
                    ParticleSystem emitter = new ParticleSystem(dailyBonusTask.bonus, 10, R.drawable.coin_icon);
                    ArrayList initializers = emitter.initializers;
                    float scale = emitter.scale;
                    // Horizontal speed spans -0.2 to 0.2 and vertical speed -0.2 to 0.04, both
                    // scaled by the emitter's scale. Most coins therefore start upward.
                    initializers.add(new SpeeddByComponentsInitializer(-0.2f * scale, 0.2f * scale, (-0.2f) * scale, scale * 0.04f));
                    // A constant acceleration at 90 degrees pulls the coins down again.
                    emitter.initializers.add(new AccelerationInitializer(0.00006f, 0.00006f, 90, 90));
                    emitter.initializers.add(new RotationInitiazer());
                    emitter.initializers.add(new RotationSpeedInitializer());
                    LinearInterpolator interpolator = new LinearInterpolator();
                    ArrayList modifiers = emitter.modifiers;
                    long lifetime = emitter.timeToLive;
                    // The modifier spans the last 250 ms of the emitter lifetime. For example,
                    // with a lifetime of 1000 it covers 750 to 1000.
                    modifiers.add(new AlphaModifier(lifetime - 250, lifetime, interpolator));
                    ScaleModifier timedModifier = new ScaleModifier(0.0f, 0.75f, 750L);
                    emitter.modifiers.add(timedModifier);
                    DailyBonus3 bonus = ((DailyBonusTask) this.target).bonus;
                    // Starts emitting 10 particles per second from the chip view at bonusIndex.
                    emitter.start(bonus.middleChipViews[bonus.bonusIndex], 10);
                    i++;
                }
            case 15:
                // Only the dashboard's bottom progress ring is touched.
                DashBoardTask dashBoardTask = (DashBoardTask) this.target;
                // The ring is hidden only when an animation is attached; otherwise it is left as
                // is.
                if (dashBoardTask.board.bottomUserProgressRing.getAnimation() != null) {
                    dashBoardTask.board.bottomUserProgressRing.clearAnimation();
                    dashBoardTask.board.bottomUserProgressRing.setVisibility(View.GONE);
                    return;
                }
                return;
            case 16:
                ((PriorityTask) this.target).getClass();
                Handler tutorialHandler = How_To_Play.messageHandler;
                throw null;
            case 17:
                ((HowToPlayUiUpdater) this.target).play.cardDealer.getClass();
                try {
                    // Builds a deal event with a data object and an en code. The code matches the
                    // message's what value, 1020.
                    JSONObject event = new JSONObject();
                    JSONObject data = new JSONObject();
                    data.put("card", "K-13-1");
                    data.put("seat", 1);
                    data.put("hukam", "K");
                    data.put("cseat", 1);
                    event.put("data", data);
                    event.put("en", 1020);
                    Message dealMessage = new Message();
                    dealMessage.what = 1020;
                    dealMessage.obj = event;
                    Handler playHandler = PlayingActivity.timerHandler;
                    // When PlayingActivity.timerHandler is null the event is silently dropped.
                    if (playHandler != null) {
                        playHandler.sendMessage(dealMessage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // A JSONException from put is printed, and the event is not sent.
                    e.printStackTrace();
                    return;
                }
            case 18:
                // index is compared with the left, partner and right seats in that order, and the
                // first match wins.
                int seatIndex = ((HowToPlayTask) this.target).index;
                How_To_Play tutorial = ((HowToPlayTask) this.target).play;
                if (seatIndex == tutorial.leftSeat) {
                    PlayScheduler scheduler = tutorial.cardDealer;
                    int cardIndex = tutorial.moveIndex;
                    // getClass only forces a null check on the scheduler before its arrays are
                    // read.
                    scheduler.getClass();
                    try {
                        JSONObject event = new JSONObject();
                        JSONObject data = new JSONObject();
                        // The left seat sends type "move" with seat 2. The partner and right
                        // branches send type 30000 with seats 3 and 4.
                        data.put("type", "move");
                        data.put("seat", 2);
                        data.put("time_out", 0);
                        // An out-of-range moveIndex throws inside the try and is only printed, so
                        // no move is sent.
                        data.put("card", scheduler.firstSet[cardIndex]);
                        // The suit comes from suits at the same moveIndex. Each card array and
                        // suits must therefore hold at least moveIndex + 1 entries.
                        data.put("cs", scheduler.suits[cardIndex]);
                        event.put("data", data);
                        // en is the string "TOC" here while what is 1008. The deal event in case
                        // 17 uses 1020 for both.
                        event.put("en", "TOC");
                        Message moveMessage = new Message();
                        moveMessage.what = 1008;
                        moveMessage.obj = event;
                        Handler playHandler = PlayingActivity.timerHandler;
                        if (playHandler != null) {
                            playHandler.sendMessage(moveMessage);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (seatIndex == tutorial.partnerSeat) {
                    PlayScheduler scheduler = tutorial.cardDealer;
                    int cardIndex = tutorial.moveIndex;
                    scheduler.getClass();
                    try {
                        JSONObject event = new JSONObject();
                        JSONObject data = new JSONObject();
                        data.put("type", 30000);
                        data.put("seat", 3);
                        data.put("time_out", 0);
                        // Same event as the left-seat branch, with the card taken from secondSet.
                        data.put("card", scheduler.secondSet[cardIndex]);
                        data.put("cs", scheduler.suits[cardIndex]);
                        event.put("data", data);
                        event.put("en", "TOC");
                        Message moveMessage = new Message();
                        moveMessage.what = 1008;
                        moveMessage.obj = event;
                        Handler playHandler = PlayingActivity.timerHandler;
                        if (playHandler != null) {
                            playHandler.sendMessage(moveMessage);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (seatIndex == tutorial.rightSeat) {
                    PlayScheduler scheduler = tutorial.cardDealer;
                    int cardIndex = tutorial.moveIndex;
                    scheduler.getClass();
                    try {
                        JSONObject event = new JSONObject();
                        JSONObject data = new JSONObject();
                        data.put("type", 30000);
                        data.put("seat", 4);
                        data.put("time_out", 0);
                        // thirdSet supplies the right seat's card.
                        data.put("card", scheduler.thirdSet[cardIndex]);
                        data.put("cs", scheduler.suits[cardIndex]);
                        event.put("data", data);
                        event.put("en", "TOC");
                        Message moveMessage = new Message();
                        moveMessage.what = 1008;
                        moveMessage.obj = event;
                        Handler playHandler = PlayingActivity.timerHandler;
                        if (playHandler != null) {
                            playHandler.sendMessage(moveMessage);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // A seat that matches none of left, top or right sends nothing.
                    return;
                }
            case 19:
                // The screen is the CountdownTask's target, and any other type throws
                // ClassCastException.
                How_To_Play countdownScreen = (How_To_Play) ((CountdownTask) this.target).target;
                int remaining = countdownScreen.roundCountdown;
                // The timer is stopped only once roundCountdown goes below 0. The text below is
                // still set afterwards, with the negative value.
                if (remaining < 0) {
                    // turnTimer is set to null after cancel, so case 25 finds no timer left to
                    // cancel.
                    Timer timer = countdownScreen.turnTimer;
                    if (timer != null) {
                        timer.cancel();
                        ((How_To_Play) ((CountdownTask) this.target).target).turnTimer = null;
                    }
                    ((How_To_Play) ((CountdownTask) this.target).target).messageText.setVisibility(View.GONE);
                    How_To_Play screen = (How_To_Play) ((CountdownTask) this.target).target;
                    if (screen.turnTipEnabled) {
                        // Step 1 shows the turn-deciding tip with Next enabled. With
                        // turnTipEnabled false, only the timer and the message are cleared.
                        screen.tutorialStep = 1;
                        screen.tutorialFrame.setVisibility(View.VISIBLE);
                        ((How_To_Play) ((CountdownTask) this.target).target).tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                        ((How_To_Play) ((CountdownTask) this.target).target).nextButton.setVisibility(View.VISIBLE);
                        ((How_To_Play) ((CountdownTask) this.target).target).nextButton.setEnabled(true);
                        ((How_To_Play) ((CountdownTask) this.target).target).tutorialText.setText("To decide turn, All player will get 1 card.");
                    }
                }
                ((How_To_Play) ((CountdownTask) this.target).target).messageText.setText("New round will start in " + ((How_To_Play) ((CountdownTask) this.target).target).roundCountdown);
                return;
            case 20:
                How_To_Play.updateTableState(((HowToPlayUiUpdater) this.target).play, 4);
                return;
            case 21:
                HowToPlayUiUpdater moveUpdater = (HowToPlayUiUpdater) this.target;
                How_To_Play sourceScreen = moveUpdater.play;
                int sourceLeft = sourceScreen.getViewAbsoluteLeft(sourceScreen.hukamBack);
                How_To_Play badgeScreen = moveUpdater.play;
                // Offset from hukamMiddleBack to hukamBack in absolute coordinates. For example, lefts
                // of 600 and 200 give 400 px.
                float deltaX = sourceLeft - badgeScreen.getViewAbsoluteLeft(badgeScreen.hukamMiddleBack);
                How_To_Play topScreen = moveUpdater.play;
                int sourceTop = topScreen.getViewAbsoluteTop(topScreen.hukamBack);
                How_To_Play badgeTopScreen = moveUpdater.play;
                // The vertical offset comes the same way from the two views' absolute tops.
                // Starting the animation on hukamMiddleBack slides the badge from its own place
                // toward hukamBack.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, deltaX, 0.0f, sourceTop - badgeTopScreen.getViewAbsoluteTop(badgeTopScreen.hukamMiddleBack));
                translateAnimation.setDuration(500L);
                // With fillAfter false the badge snaps back to its own position when the animation
                // ends.
                translateAnimation.setFillAfter(false);
                moveUpdater.play.selectRungFrame.setVisibility(View.GONE);
                // Any earlier badge or centre-card animation is cleared so it does not overlap the
                // new slide.
                if (moveUpdater.play.hukamMiddleBack.getAnimation() != null) {
                    moveUpdater.play.hukamMiddleBack.clearAnimation();
                }
                if (moveUpdater.play.centerCardImage.getAnimation() != null) {
                    moveUpdater.play.centerCardImage.clearAnimation();
                }
                moveUpdater.play.hukamMiddleBack.startAnimation(translateAnimation);
                return;
            case 22:
                // An exception from any step is printed and the remaining steps are skipped.
                try {
                    ((HowToPlayUiUpdater) this.target).play.cardAnimator.start();
                    ((HowToPlayUiUpdater) this.target).play.hukamBack.setVisibility(View.VISIBLE);
                    ((HowToPlayUiUpdater) this.target).play.hukumIcon.setVisibility(View.VISIBLE);
                    // The badge and centre-card animations are stopped before the badge is hidden.
                    // The four suit buttons are enabled only if every earlier step in the try
                    // succeeds.
                    if (((HowToPlayUiUpdater) this.target).play.hukamMiddleBack.getAnimation() != null) {
                        ((HowToPlayUiUpdater) this.target).play.hukamMiddleBack.clearAnimation();
                    }
                    if (((HowToPlayUiUpdater) this.target).play.centerCardImage.getAnimation() != null) {
                        ((HowToPlayUiUpdater) this.target).play.centerCardImage.clearAnimation();
                    }
                    ((HowToPlayUiUpdater) this.target).play.hukamMiddleBack.setVisibility(View.GONE);
                    ((HowToPlayUiUpdater) this.target).play.selectRungFrame.setVisibility(View.GONE);
                    ((HowToPlayUiUpdater) this.target).play.circuitButton.setEnabled(true);
                    ((HowToPlayUiUpdater) this.target).play.kaaliButton.setEnabled(true);
                    ((HowToPlayUiUpdater) this.target).play.fullyButton.setEnabled(true);
                    ((HowToPlayUiUpdater) this.target).play.lalButton.setEnabled(true);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                How_To_Play.sendTutorialMessage(((HowToPlayUiUpdater) this.target).play, 1016, "PC1");
                return;
            case 24:
                ((PriorityTask) this.target).getClass();
                throw null;
            case 25:
                How_To_Play roundScreen = (How_To_Play) ((MessageDispatcher) this.target).target;
                // The stake is reset to the boot value before the countdown starts.
                roundScreen.tableStake = roundScreen.gameDialogs.bootValue;
                // Both intro images are hidden before the countdown message is raised.
                roundScreen.deckIntroImage.setVisibility(View.GONE);
                How_To_Play resetScreen = (How_To_Play) ((MessageDispatcher) this.target).target;
                resetScreen.courtImage.setVisibility(View.GONE);
                // Any earlier timer is cancelled first, so only one CountdownTask ticks. Ticks
                // start immediately and repeat every 1000 ms.
                Timer roundTimer = resetScreen.turnTimer;
                if (roundTimer != null) {
                    roundTimer.cancel();
                    ((How_To_Play) ((MessageDispatcher) this.target).target).turnTimer = null;
                }
                ((How_To_Play) ((MessageDispatcher) this.target).target).messageText.bringToFront();
                ((How_To_Play) ((MessageDispatcher) this.target).target).mainFrame.invalidate();
                ((How_To_Play) ((MessageDispatcher) this.target).target).messageText.setVisibility(View.VISIBLE);
                ((How_To_Play) ((MessageDispatcher) this.target).target).messageText.setText("New round will start in " + ((How_To_Play) ((MessageDispatcher) this.target).target).roundCountdown);
                // Ticks start at once and repeat every second. CountdownTask kind 1 is given the
                // screen itself, not the dispatcher.
                How_To_Play timerScreen = (How_To_Play) ((MessageDispatcher) this.target).target;
                timerScreen.turnTimer = new Timer();
                ((How_To_Play) ((MessageDispatcher) this.target).target).turnTimer.scheduleAtFixedRate(new CountdownTask(timerScreen, 1), 0L, 1000L);
                return;
            case 26:
                ((HowToPlayUiUpdater) this.target).play.cardDealer.sendNextSeat();
                return;
            case 27:
                HowToPlayUiUpdater hintUpdater = (HowToPlayUiUpdater) this.target;
                // Sizes are scaled from a 1280x720 layout. With screenWidth 1920, cardWidth =
                // 1920*227/1280 = 340, truncated from 340.5.
                int cardWidth = (hintUpdater.play.gameDialogs.screenWidth * 227) / 1280;
                // This is integer division before widening. For 340 it gives 49640/227 = 218, not
                // 218.68.
                double cardHeight = (cardWidth * 146) / 227;
                // For width 1920 the frame is 680 x 327, since 218 * 1.5 = 327.
                FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(cardWidth * 2, (int) (cardHeight * 1.5d), Gravity.CENTER);
                How_To_Play dialogScreen = hintUpdater.play;
                dialogScreen.tutorialFrame.setLayoutParams(dialogParams);
                // The turn is read after the frame has been sized, and it decides between setting
                // the flags and sending a hint.
                int currentSeat = hintUpdater.play.gameState.currentTurn;
                How_To_Play turnScreen = hintUpdater.play;
                // When the human seat is current, only flags are set and no hint is sent. Any
                // other seat gets sendTurnHint instead.
                if (currentSeat == turnScreen.humanSeat) {
                    turnScreen.isHumanTurn = true;
                    turnScreen.autoAdvance = true;
                } else {
                    turnScreen.sendTurnHint(currentSeat);
                }
                HowToPlayUiUpdater slotUpdater = (HowToPlayUiUpdater) this.target;
                How_To_Play slotScreen = slotUpdater.play;
                // animateSlot reads currentTurn again after sendTurnHint, so it uses whatever
                // value that call leaves.
                slotScreen.animateSlot(slotScreen.gameState.currentTurn);
                ((HowToPlayUiUpdater) this.target).play.tutorialFrame.setVisibility(View.VISIBLE);
                ((HowToPlayUiUpdater) this.target).play.tutorialFrame.setBackgroundResource(R.drawable.whitedialog);
                ((HowToPlayUiUpdater) this.target).play.nextButton.setVisibility(View.GONE);
                ((HowToPlayUiUpdater) this.target).play.tutorialText.setTextColor(Color.BLACK);
                ((HowToPlayUiUpdater) this.target).play.tutorialText.setText("Throw highest card and try to win trick hand. Tap on Highlighted card");
                // For width 1920 the hint is 750 wide and 750*110/500 = 165 tall.
                int hintWidth = (slotUpdater.play.gameDialogs.screenWidth * 500) / 1280;
                int hintHeight = (hintWidth * 110) / 500;
                FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintWidth, hintHeight);
                How_To_Play hintScreen = slotUpdater.play;
                // For height 1080, topMargin = 1080*400/720 = 600. For width 1920, leftMargin =
                // 1920*655/1280 = 982, truncated.
                hintParams.topMargin = (hintScreen.gameDialogs.screenHeight * 400) / 720;
                hintParams.leftMargin = (hintScreen.gameDialogs.screenWidth * 655) / 1280;
                hintScreen.bouncingHint.setLayoutParams(hintParams);
                // The bounce distance is 30 units, scaled to the screen height by gameDialogs.
                float bounceOffset = ((HowToPlayUiUpdater) this.target).play.gameDialogs.scaleHeight(30);
                // The animation moves only vertically, from 0 to bounceOffset.
                TranslateAnimation bounceAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, bounceOffset);
                bounceAnimation.setDuration(1000L);
                // The hint bounces back and forth until it is cleared.
                bounceAnimation.setRepeatCount(Animation.INFINITE);
                bounceAnimation.setRepeatMode(Animation.REVERSE);
                ((HowToPlayUiUpdater) this.target).play.bouncingHint.setVisibility(View.VISIBLE);
                ((HowToPlayUiUpdater) this.target).play.bouncingHint.startAnimation(bounceAnimation);
                ((HowToPlayUiUpdater) this.target).play.bouncingHint.bringToFront();
                return;
            case 28:
                ((HowToPlayUiUpdater) this.target).play.resetCards();
                return;
            // Any unlisted kind behaves like 28.
            default:
                ((HowToPlayUiUpdater) this.target).play.resetCards();
                return;
        }
    }
}
