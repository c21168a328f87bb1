package androidx.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import app.callbacks.CountdownTask;
import app.callbacks.DailyBonusTask;
import app.callbacks.DashBoardTask;
import app.callbacks.HowToPlayTask;
import app.callbacks.HowToPlayUiUpdater;
import app.callbacks.MessageDispatcher;
import app.callbacks.PriorityTask;
import app.ads.PlayScheduler;

import com.welritia.courtpieceoffline.DailyBonus3;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.R;

import java.util.ArrayList;
import java.util.Timer;

import particles.TimerCounter;

import initializers.ParticleSize;
import initializers.PrefsWriter;
import initializers.RotationSpeed;
import initializers.VelocityRange;

import modifiers.ScaleModifier;
import modifiers.TimeRangeModifier;

import org.json.JSONObject;

/**
 * One Runnable for many actions. w picks the branch in run(), and x must be the type that branch
 * casts it to; otherwise run() throws ClassCastException.
 */
public final class f_2 implements Runnable {

    public final int w;

    public final Object x;

    public f_2(int kind, Object obj) {
        this.w = kind;
        this.x = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.w;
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
                ((DailyBonus3) ((MessageDispatcher) this.x).target).finish();
                return;
            case 14:
                // i runs from 0 through currentDay inclusive, so currentDay 2 starts 3 emitters.
                // All of them anchor on the same chip view.
                while (true) {
                    DailyBonusTask dailyBonusTask = (DailyBonusTask) this.x;
                    if (i > dailyBonusTask.bonus.currentDay) {
                        return;
                    }
                    TimerCounter emitter = new TimerCounter(dailyBonusTask.bonus, 10, R.drawable.coin_icon);
                    ArrayList initializers = emitter.initializers;
                    float scale = emitter.scale;
                    initializers.add(new VelocityRange(-0.2f * scale, 0.2f * scale, (-0.2f) * scale, scale * 0.04f));
                    emitter.initializers.add(new ParticleSize(0.00006f, 0.00006f, 90, 90));
                    emitter.initializers.add(new PrefsWriter());
                    emitter.initializers.add(new RotationSpeed());
                    LinearInterpolator interpolator = new LinearInterpolator();
                    ArrayList modifiers = emitter.modifiers;
                    long lifetime = emitter.timeToLive;
                    // The modifier spans the last 250 ms of the emitter lifetime. For example,
                    // with a lifetime of 1000 it covers 750 to 1000.
                    modifiers.add(new TimeRangeModifier(lifetime - 250, lifetime, interpolator));
                    ScaleModifier timedModifier = new ScaleModifier(0.0f, 0.75f, 750L);
                    emitter.modifiers.add(timedModifier);
                    DailyBonus3 bonus = ((DailyBonusTask) this.x).bonus;
                    emitter.start(bonus.middleChipViews[bonus.middleChipIndex], 10);
                    i++;
                }
            case 15:
                DashBoardTask dashBoardTask = (DashBoardTask) this.x;
                // The ring is hidden (8 is GONE) only when an animation is attached; otherwise it
                // is left as is.
                if (dashBoardTask.board.bottomUserProgressRing.getAnimation() != null) {
                    dashBoardTask.board.bottomUserProgressRing.clearAnimation();
                    dashBoardTask.board.bottomUserProgressRing.setVisibility(8);
                    return;
                }
                return;
            case 16:
                ((PriorityTask) this.x).getClass();
                Handler tutorialHandler = How_To_Play.messageHandler;
                throw null;
            case 17:
                ((HowToPlayUiUpdater) this.x).play.cardDealer.getClass();
                try {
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
                    e.printStackTrace();
                    return;
                }
            case 18:
                int seatIndex = ((HowToPlayTask) this.x).index;
                How_To_Play tutorial = ((HowToPlayTask) this.x).play;
                if (seatIndex == tutorial.leftSeat) {
                    PlayScheduler scheduler = tutorial.cardDealer;
                    int cardIndex = tutorial.moveIndex;
                    scheduler.getClass();
                    try {
                        JSONObject event = new JSONObject();
                        JSONObject data = new JSONObject();
                        data.put("type", "move");
                        data.put("seat", 2);
                        data.put("time_out", 0);
                        // An out-of-range moveIndex throws inside the try and is only printed, so
                        // no move is sent.
                        data.put("card", scheduler.firstSet[cardIndex]);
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
                } else if (seatIndex == tutorial.topSeat) {
                    PlayScheduler scheduler = tutorial.cardDealer;
                    int cardIndex = tutorial.moveIndex;
                    scheduler.getClass();
                    try {
                        JSONObject event = new JSONObject();
                        JSONObject data = new JSONObject();
                        data.put("type", 30000);
                        data.put("seat", 3);
                        data.put("time_out", 0);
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
                How_To_Play countdownScreen = (How_To_Play) ((CountdownTask) this.x).target;
                int remaining = countdownScreen.roundCountdown;
                // The timer is stopped only once roundCountdown goes below 0. The text below is
                // still set afterwards, with the negative value.
                if (remaining < 0) {
                    Timer timer = countdownScreen.turnTimer;
                    if (timer != null) {
                        timer.cancel();
                        ((How_To_Play) ((CountdownTask) this.x).target).turnTimer = null;
                    }
                    ((How_To_Play) ((CountdownTask) this.x).target).messageText.setVisibility(8);
                    How_To_Play screen = (How_To_Play) ((CountdownTask) this.x).target;
                    if (screen.turnTipEnabled) {
                        screen.tutorialStep = 1;
                        screen.clickableFrame.setVisibility(0);
                        ((How_To_Play) ((CountdownTask) this.x).target).clickableFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                        ((How_To_Play) ((CountdownTask) this.x).target).nextButton.setVisibility(0);
                        ((How_To_Play) ((CountdownTask) this.x).target).nextButton.setEnabled(true);
                        ((How_To_Play) ((CountdownTask) this.x).target).tutorialText.setText("To decide turn, All player will get 1 card.");
                    }
                }
                ((How_To_Play) ((CountdownTask) this.x).target).messageText.setText("New round will start in " + ((How_To_Play) ((CountdownTask) this.x).target).roundCountdown);
                return;
            case 20:
                How_To_Play.updateTableState(((HowToPlayUiUpdater) this.x).play, 4);
                return;
            case 21:
                HowToPlayUiUpdater moveUpdater = (HowToPlayUiUpdater) this.x;
                How_To_Play sourceScreen = moveUpdater.play;
                int sourceLeft = sourceScreen.getViewAbsoluteLeft(sourceScreen.hukamBack);
                How_To_Play badgeScreen = moveUpdater.play;
                // Offset from badgeFrame1 to hukamBack in absolute coordinates. For example, lefts
                // of 600 and 200 give 400 px.
                float deltaX = sourceLeft - badgeScreen.getViewAbsoluteLeft(badgeScreen.badgeFrame1);
                How_To_Play topScreen = moveUpdater.play;
                int sourceTop = topScreen.getViewAbsoluteTop(topScreen.hukamBack);
                How_To_Play badgeTopScreen = moveUpdater.play;
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, deltaX, 0.0f, sourceTop - badgeTopScreen.getViewAbsoluteTop(badgeTopScreen.badgeFrame1));
                translateAnimation.setDuration(500L);
                // With fillAfter false the badge snaps back to its own position when the animation
                // ends.
                translateAnimation.setFillAfter(false);
                moveUpdater.play.arrowLayer.setVisibility(8);
                if (moveUpdater.play.badgeFrame1.getAnimation() != null) {
                    moveUpdater.play.badgeFrame1.clearAnimation();
                }
                if (moveUpdater.play.centerCardImage.getAnimation() != null) {
                    moveUpdater.play.centerCardImage.clearAnimation();
                }
                moveUpdater.play.badgeFrame1.startAnimation(translateAnimation);
                return;
            case 22:
                // An exception from any step is printed and the remaining steps are skipped.
                try {
                    ((HowToPlayUiUpdater) this.x).play.cardAnimator.start();
                    ((HowToPlayUiUpdater) this.x).play.hukamBack.setVisibility(0);
                    ((HowToPlayUiUpdater) this.x).play.cornerBadge2.setVisibility(0);
                    if (((HowToPlayUiUpdater) this.x).play.badgeFrame1.getAnimation() != null) {
                        ((HowToPlayUiUpdater) this.x).play.badgeFrame1.clearAnimation();
                    }
                    if (((HowToPlayUiUpdater) this.x).play.centerCardImage.getAnimation() != null) {
                        ((HowToPlayUiUpdater) this.x).play.centerCardImage.clearAnimation();
                    }
                    ((HowToPlayUiUpdater) this.x).play.badgeFrame1.setVisibility(8);
                    ((HowToPlayUiUpdater) this.x).play.arrowLayer.setVisibility(8);
                    ((HowToPlayUiUpdater) this.x).play.avatarG.setEnabled(true);
                    ((HowToPlayUiUpdater) this.x).play.avatarJ.setEnabled(true);
                    ((HowToPlayUiUpdater) this.x).play.avatarH.setEnabled(true);
                    ((HowToPlayUiUpdater) this.x).play.avatarI.setEnabled(true);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                How_To_Play.sendEvent(((HowToPlayUiUpdater) this.x).play, 1016, "PC1");
                return;
            case 24:
                ((PriorityTask) this.x).getClass();
                throw null;
            case 25:
                How_To_Play roundScreen = (How_To_Play) ((MessageDispatcher) this.x).target;
                roundScreen.frameDelayMs = roundScreen.deckHelper.bootValue;
                roundScreen.avatarF.setVisibility(8);
                How_To_Play resetScreen = (How_To_Play) ((MessageDispatcher) this.x).target;
                resetScreen.courtImage.setVisibility(8);
                // Any earlier timer is cancelled first, so only one CountdownTask ticks. Ticks
                // start immediately and repeat every 1000 ms.
                Timer roundTimer = resetScreen.turnTimer;
                if (roundTimer != null) {
                    roundTimer.cancel();
                    ((How_To_Play) ((MessageDispatcher) this.x).target).turnTimer = null;
                }
                ((How_To_Play) ((MessageDispatcher) this.x).target).messageText.bringToFront();
                ((How_To_Play) ((MessageDispatcher) this.x).target).contentLayer.invalidate();
                ((How_To_Play) ((MessageDispatcher) this.x).target).messageText.setVisibility(0);
                ((How_To_Play) ((MessageDispatcher) this.x).target).messageText.setText("New round will start in " + ((How_To_Play) ((MessageDispatcher) this.x).target).roundCountdown);
                How_To_Play timerScreen = (How_To_Play) ((MessageDispatcher) this.x).target;
                timerScreen.turnTimer = new Timer();
                ((How_To_Play) ((MessageDispatcher) this.x).target).turnTimer.scheduleAtFixedRate(new CountdownTask(timerScreen, 1), 0L, 1000L);
                return;
            case 26:
                ((HowToPlayUiUpdater) this.x).play.cardDealer.sendNextSeat();
                return;
            case 27:
                HowToPlayUiUpdater hintUpdater = (HowToPlayUiUpdater) this.x;
                // Sizes are scaled from a 1280x720 layout. With screenWidth 1920, cardWidth =
                // 1920*227/1280 = 340, truncated from 340.5.
                int cardWidth = (hintUpdater.play.deckHelper.screenWidth * 227) / 1280;
                // This is integer division before widening. For 340 it gives 49640/227 = 218, not
                // 218.68.
                double cardHeight = (cardWidth * 146) / 227;
                Double.isNaN(cardHeight);
                Double.isNaN(cardHeight);
                Double.isNaN(cardHeight);
                Double.isNaN(cardHeight);
                // Gravity 17 is CENTER. For width 1920 the frame is 680 x 327, since 218 * 1.5 =
                // 327.
                FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(cardWidth * 2, (int) (cardHeight * 1.5d), 17);
                How_To_Play dialogScreen = hintUpdater.play;
                dialogScreen.clickableFrame.setLayoutParams(dialogParams);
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
                HowToPlayUiUpdater slotUpdater = (HowToPlayUiUpdater) this.x;
                How_To_Play slotScreen = slotUpdater.play;
                slotScreen.animateSlot(slotScreen.gameState.currentTurn);
                ((HowToPlayUiUpdater) this.x).play.clickableFrame.setVisibility(0);
                ((HowToPlayUiUpdater) this.x).play.clickableFrame.setBackgroundResource(R.drawable.whitedialog);
                ((HowToPlayUiUpdater) this.x).play.nextButton.setVisibility(8);
                ((HowToPlayUiUpdater) this.x).play.tutorialText.setTextColor(-16777216);
                ((HowToPlayUiUpdater) this.x).play.tutorialText.setText("Throw highest card and try to win trick hand. Tap on Highlighted card");
                // For width 1920 the hint is 750 wide and 750*110/500 = 165 tall.
                int hintWidth = (slotUpdater.play.deckHelper.screenWidth * 500) / 1280;
                int hintHeight = (hintWidth * 110) / 500;
                FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintWidth, hintHeight);
                How_To_Play hintScreen = slotUpdater.play;
                // For height 1080, topMargin = 1080*400/720 = 600. For width 1920, leftMargin =
                // 1920*655/1280 = 982, truncated.
                hintParams.topMargin = (hintScreen.deckHelper.screenHeight * 400) / 720;
                hintParams.leftMargin = (hintScreen.deckHelper.screenWidth * 655) / 1280;
                hintScreen.bouncingHint.setLayoutParams(hintParams);
                float bounceOffset = ((HowToPlayUiUpdater) this.x).play.deckHelper.scaleHeight(30);
                TranslateAnimation bounceAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, bounceOffset);
                bounceAnimation.setDuration(1000L);
                // -1 is Animation.INFINITE and mode 2 is REVERSE, so the hint bounces back and
                // forth until it is cleared.
                bounceAnimation.setRepeatCount(-1);
                bounceAnimation.setRepeatMode(2);
                ((HowToPlayUiUpdater) this.x).play.bouncingHint.setVisibility(0);
                ((HowToPlayUiUpdater) this.x).play.bouncingHint.startAnimation(bounceAnimation);
                ((HowToPlayUiUpdater) this.x).play.bouncingHint.bringToFront();
                return;
            case 28:
                ((HowToPlayUiUpdater) this.x).play.resetCards();
                return;
            // Any unlisted kind behaves like 28.
            default:
                ((HowToPlayUiUpdater) this.x).play.resetCards();
                return;
        }
    }
}
