package com.welritia.courtpieceoffline;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import app.cards.CardHand;
import org.json.JSONObject;
import app.ads.GameDialogs;

/**
 * Tutorial table that builds the same JSON event messages ("TOC", "PT") the game handlers take and
 * passes them in locally, so scripted steps run through the normal play code.
 */
public class How_To_Play extends BaseAdActivity implements View.OnClickListener {
    public static Handler messageHandler;
    public LinearLayout centerPanel;
    public ImageView avatarFrame1;
    public ImageView avatarFrame2;
    public FrameLayout greenDeckFrame;
    public ImageView avatarFrame3;
    public TextView greenDeckCount;
    public ImageView hintImage1;
    public int gameType;
    public ImageView avatarFrame4;
    public ImageView hintImage2;
    public ImageView seatMarker1;
    public LinearLayout redDeckLayout;
    public ImageView seatMarker2;
    public ImageView seatMarker3;
    public ImageView seatMarker4;
    public ImageView seatBadge1;
    public FrameLayout redHandFrame;
    public ImageView seatBadge2;
    public TextView redHandCount;
    public ImageView seatBadge3;
    public ImageView seatBadge4;
    public LinearLayout greenDeckLayout;
    public Timer turnTimer;
    public ImageView seatHighlight1;
    public FrameLayout bottomFrame;
    public ImageView seatHighlight2;
    public ImageView bottomImage;
    public ImageView seatHighlight3;
    public ImageView seatHighlight4;
    public FrameLayout greenHandFrame;
    public TextView scoreText1;
    public TextView greenHandCount;
    public TextView scoreText2;
    public ImageView trumpSuitImage;
    public TextView scoreText3;
    public ImageView hukamBack;
    public TextView scoreText4;
    public ImageView hukamImage;
    public Button btnPrimary;
    public TextView infoText;
    public ImageView headerImage;
    public LinearLayout headerLayout;
    public TranslateAnimation translateAnimation1;
    public ImageView bottomUserCrown;
    public TranslateAnimation translateAnimation2;
    public ImageView cardViewLeft;
    public ImageView statusIcon1;
    public ImageView animatedIcon;
    public TranslateAnimation translateAnimation3;
    public ImageView cardviewTop;
    public ImageView statusIcon2;
    public ObjectAnimator objectAnimator;
    public TranslateAnimation translateAnimation4;
    public ImageView cardViewRight;
    public ImageView statusIcon3;
    public LinearLayout bottomLayout;
    public ImageView dealCardImage;
    public ImageView cardviewBottom;
    public Animation cardAnimation;
    public ImageView dealCard1;
    public TextView dealText;
    public ImageView dealCard2;
    public ImageView statusIcon4;
    public FrameLayout trickFrame;
    public ImageView dealCard3;
    public FrameLayout overlayFrame;
    public TextView trickText;
    public FrameLayout.LayoutParams cardLayoutParams;
    public TextView roundText;
    public ImageView handPointer;
    public FrameLayout tutorialDialog;
    public ImageView deckCardImage;
    public Button nextButton;
    public ImageView deckBackImage;
    public Button btnAction;
    public ImageView trickCard1;
    public TextView tutorialText;
    public ImageView throwCard1;
    public FlipImageView flipCard;
    public ImageView trickCard2;
    public ImageView throwCard2;
    public ImageView trickCard3;
    public ImageView throwCard3;
    public ImageView trickCard4;
    public ImageView throwCard4;
    public ImageView trickBackground;
    public TextView messageText;
    public FrameLayout gameFrame;
    public LinearLayout infoBar;
    public CircularImageView avatar1;
    public Button btnCancel;
    public CircularImageView avatar2;
    public FrameLayout redDeckFrame;
    public FrameLayout rootFrame;
    public CircularImageView avatar3;
    public TextView redDeckCount;
    public FrameLayout contentFrame;
    public CircularImageView avatar4;
    /**
     * One view per card slot in a 13-card hand. Loops over other card lists index into this array.
     */
    public final ImageView[] cardViews = new ImageView[13];
    public int humanScore = 0;
    public int secondScore = 0;
    public int thirdScore = 0;
    public int fourthScore = 0;
    public boolean cardsDealt = false;
    public final FrameLayout[] redCardFrames = new FrameLayout[4];
    public final ImageView[] redCardImages = new ImageView[4];
    public final TextView[] redCardCounts = new TextView[4];
    public final FrameLayout[] greenCardFrames;
    public final ImageView[] greenCardImages;
    public final TextView[] greenCardCounts;
    public final FrameLayout[] redHandFrames;
    public final ImageView[] redHandImages;
    public final TextView[] redHandCounts;
    public final FrameLayout[] greenHandFrames;
    public final ImageView[] greenHandImages;
    public final TextView[] greenHandCounts;
    public final ImageView[] scoreIcons;
    public final int humanSeat;
    public boolean inputLocked;
    public HashMap imageCache;
    public final int highlightColor;
    public final int clearColor;
    public int trickCount;
    public boolean animationsEnabled;
    public final GameDialogs deckHelper;
    public final ImageView[] animatedCards;
    public final ImageView[] cardViewsHand;
    public final ImageView[] cardViewsTable;
    public final ImageView[] bottomCards;
    public int handIndex;
    public int currentRound;
    public final CardHand gameState;
    public ArrayList cardList;
    public int cardIndex;
    public int selectedIndex;
    public final String[] suitNames;
    public int tutorialStep;
    public boolean timerPaused;

    @Override
    public final void onDestroy() {
        Handler handler = messageHandler;
        // The handler is static and would outlive this activity. Nulling it drops the reference
        // and lets later code treat null as "no handler".
        if (handler != null) {
            handler.removeCallbacksAndMessages(handler);
            messageHandler = null;
        }
        // This has its own try, so a failure here still lets the view cleanup below run.
        try {
            avatar1.setImageBitmap(null);
        } catch (Exception e) {
        }
        try {
            View root = rootFrame;
            if (root != null) {
                root.setBackgroundResource(0);
            }
            // Cleanup is one long chain in a single try, so the first view that throws skips
            // everything after it; the exception is only printed, and super.onDestroy() below
            // still runs.
            for (int i = 0; i < cardViews.length; i++) {
                cardViews[i].setImageResource(0);
            }
            if (cardViewLeft.getAnimation() != null) {
                cardViewLeft.clearAnimation();
            }
            if (cardviewTop.getAnimation() != null) {
                cardviewTop.clearAnimation();
            }
            if (cardViewRight.getAnimation() != null) {
                cardViewRight.clearAnimation();
            }
            if (cardviewBottom.getAnimation() != null) {
                cardviewBottom.clearAnimation();
            }
            cardViewLeft.setBackgroundResource(0);
            cardviewTop.setBackgroundResource(0);
            cardViewRight.setBackgroundResource(0);
            cardviewBottom.setBackgroundResource(0);
            btnAction.setBackgroundResource(0);
            if (dealCard1.getAnimation() != null) {
                dealCard1.clearAnimation();
            }
            if (dealCard2.getAnimation() != null) {
                dealCard2.clearAnimation();
            }
            if (dealCard3.getAnimation() != null) {
                dealCard3.clearAnimation();
            }
            dealCard1.setBackgroundResource(0);
            dealCard2.setBackgroundResource(0);
            dealCard3.setBackgroundResource(0);
            if (deckCardImage.getAnimation() != null) {
                deckCardImage.clearAnimation();
            }
            deckCardImage.setImageResource(0);
            deckBackImage.setImageResource(0);
            if (throwCard4.getAnimation() != null) {
                throwCard4.clearAnimation();
            }
            if (throwCard2.getAnimation() != null) {
                throwCard2.clearAnimation();
            }
            if (throwCard1.getAnimation() != null) {
                throwCard1.clearAnimation();
            }
            if (throwCard3.getAnimation() != null) {
                throwCard3.clearAnimation();
            }
            throwCard1.setBackgroundResource(0);
            throwCard2.setBackgroundResource(0);
            throwCard3.setBackgroundResource(0);
            throwCard4.setBackgroundResource(0);
            try {
                avatar1.setImageResource(0);
                avatar2.setImageResource(0);
                avatar3.setImageResource(0);
                avatar4.setImageResource(0);
                avatar1.setImageDrawable(null);
            } catch (Exception e) {
            }
            avatarFrame1.setImageResource(0);
            avatarFrame2.setImageResource(0);
            avatarFrame3.setImageResource(0);
            avatarFrame4.setImageResource(0);
            if (seatMarker1.getAnimation() != null) {
                seatMarker1.clearAnimation();
            }
            if (seatMarker2.getAnimation() != null) {
                seatMarker2.clearAnimation();
            }
            if (seatMarker3.getAnimation() != null) {
                seatMarker3.clearAnimation();
            }
            if (seatMarker4.getAnimation() != null) {
                seatMarker4.clearAnimation();
            }
            seatMarker1.setBackgroundResource(0);
            seatMarker2.setBackgroundResource(0);
            seatMarker3.setBackgroundResource(0);
            seatMarker4.setBackgroundResource(0);
            if (seatBadge1.getAnimation() != null) {
                seatBadge1.clearAnimation();
            }
            if (seatBadge2.getAnimation() != null) {
                seatBadge2.clearAnimation();
            }
            if (seatBadge3.getAnimation() != null) {
                seatBadge3.clearAnimation();
            }
            if (seatBadge4.getAnimation() != null) {
                seatBadge4.clearAnimation();
            }
            seatBadge1.setBackgroundResource(0);
            seatBadge2.setBackgroundResource(0);
            seatBadge3.setBackgroundResource(0);
            seatBadge4.setBackgroundResource(0);
            if (seatHighlight1.getAnimation() != null) {
                seatHighlight1.clearAnimation();
            }
            if (seatHighlight2.getAnimation() != null) {
                seatHighlight2.clearAnimation();
            }
            if (seatHighlight3.getAnimation() != null) {
                seatHighlight3.clearAnimation();
            }
            if (seatHighlight4.getAnimation() != null) {
                seatHighlight4.clearAnimation();
            }
            seatHighlight1.setBackgroundResource(0);
            seatHighlight2.setBackgroundResource(0);
            seatHighlight3.setBackgroundResource(0);
            seatHighlight4.setBackgroundResource(0);
            if (flipCard.getAnimation() != null) {
                flipCard.clearAnimation();
            }
            flipCard.setImageResource(0);
            infoBar.setBackgroundResource(0);
            centerPanel.setBackgroundResource(0);
            for (int i = 0; i < redCardImages.length; i++) {
                redCardImages[i].setImageResource(0);
                greenCardImages[i].setImageResource(0);
            }
            // Indexed by redCardImages.length, so the count arrays must be at least that long.
            for (int i = 0; i < redCardImages.length; i++) {
                redCardCounts[i].setBackgroundResource(0);
                greenCardCounts[i].setBackgroundResource(0);
            }
            redDeckFrame.setBackgroundResource(0);
            redDeckCount.setBackgroundResource(0);
            greenDeckFrame.setBackgroundResource(0);
            greenDeckCount.setBackgroundResource(0);
            redDeckLayout.setBackgroundResource(0);
            greenDeckLayout.setBackgroundResource(0);
            for (int i = 0; i < redHandImages.length; i++) {
                redHandImages[i].setImageResource(0);
                greenHandImages[i].setImageResource(0);
            }
            for (int i = 0; i < redHandCounts.length; i++) {
                redHandCounts[i].setBackgroundResource(0);
                greenHandCounts[i].setBackgroundResource(0);
            }
            redHandFrame.setBackgroundResource(0);
            greenHandFrame.setBackgroundResource(0);
            redHandCount.setBackgroundResource(0);
            greenHandCount.setBackgroundResource(0);
            trumpSuitImage.setImageResource(0);
            hukamBack.setImageResource(0);
            hukamImage.setImageResource(0);
            btnPrimary.setBackgroundResource(0);
            headerImage.setBackgroundResource(0);
            headerLayout.setBackgroundResource(0);
            if (animatedIcon.getAnimation() != null) {
                animatedIcon.clearAnimation();
            }
            animatedIcon.setImageResource(0);
            objectAnimator = null;
            trickFrame.setBackgroundResource(0);
            trickCard1.setImageResource(0);
            trickCard2.setImageResource(0);
            trickCard3.setImageResource(0);
            trickCard4.setImageResource(0);
            trickBackground.setBackgroundResource(0);
            for (int i = 0; i < scoreIcons.length; i++) {
                scoreIcons[i].setBackgroundResource(0);
            }
            imageCache = null;
            infoText.setBackgroundResource(0);
            translateAnimation1 = null;
            translateAnimation2 = null;
            translateAnimation3 = null;
            translateAnimation4 = null;
            if (dealCardImage.getAnimation() != null) {
                dealCardImage.clearAnimation();
            }
            dealCardImage.setImageResource(0);
            cardAnimation = null;
            dealText.setBackgroundResource(0);
            tutorialDialog.setBackgroundResource(0);
            nextButton.setBackgroundResource(0);
            messageText.setText("");
            btnCancel.setBackgroundResource(0);
            for (int i = 0; i < animatedCards.length; i++) {
                if (animatedCards[i].getAnimation() != null) {
                    animatedCards[i].clearAnimation();
                }
                animatedCards[i].setImageResource(0);
            }
            // cardViewsHand.length also bounds cardViewsTable and bottomCards.
            for (int i = 0; i < cardViewsHand.length; i++) {
                cardViewsHand[i].setImageResource(0);
                cardViewsTable[i].setImageResource(0);
                bottomCards[i].setImageResource(0);
                cardViewsHand[i].setBackgroundResource(0);
                cardViewsTable[i].setBackgroundResource(0);
                bottomCards[i].setBackgroundResource(0);
            }
            cardList = null;
            bottomFrame.setBackgroundResource(0);
            bottomImage.setImageResource(0);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Each avatar is cleared in its own try, so one failure does not skip the others.
            // avatar4 relies only on the outer catch.
            try {
                avatar1.bitmap = null;
            } catch (Exception e) {
            }
            try {
                avatar2.bitmap = null;
            } catch (Exception e) {
            }
            try {
                avatar3.bitmap = null;
            } catch (Exception e) {
            }
            avatar4.bitmap = null;
        } catch (Exception e3) {
        }
        // The base class is destroyed last, after this class has released its own drawables and
        // animations.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paused screens stop animating; onResume turns this back on.
        animationsEnabled = false;
        if (!isAppInForeground()) {
            // The timer is cancelled only when the whole app has left the foreground; timerPaused
            // is what tells onResume to restart the countdown.
            timerPaused = true;
            cancelTimer();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (timerPaused) {
            timerPaused = false;
            GameDialogs helper = deckHelper;
            // The countdown restarts only if onPause stopped it and helper.adsEnabled is set; it
            // is started with helper.totalWinnings.
            if (helper.adsEnabled) {
                startCountdown(helper.totalWinnings);
            }
        }
        animationsEnabled = true;
        // The chip label is refreshed on every resume, since the count may have changed while the
        // screen was away.
        btnPrimary.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
        arrangeCards();
    }

    public final void resetTable() {
        int dimColor = highlightColor;
        try {
            cardsDealt = false;
            TextView[] counters = {redDeckCount, greenDeckCount, redHandCount, greenHandCount, roundText,
                    scoreText1, scoreText3, scoreText2, scoreText4};
            GameDialogs.resetTextToZero(counters);
            btnAction.setText("");
            humanScore = 0;
            secondScore = 0;
            thirdScore = 0;
            fourthScore = 0;
            trickCount = 0;
            // -1 marks no card selected.
            selectedIndex = -1;
            handIndex = 0;
            currentRound = 0;
            GameDialogs.setVisible(View.GONE, hintImage1, hintImage2, hukamImage, tutorialDialog);
            GameDialogs.setVisible(View.INVISIBLE, statusIcon4, bottomUserCrown, statusIcon2, statusIcon1,
                    statusIcon3, hukamBack);

            // redCardCounts.length bounds all eight per-deck arrays in this loop. The images are
            // tinted with highlightColor, the same tint used to dim unplayable cards.
            for (int i = 0; i < redCardCounts.length; i++) {
                GameDialogs.resetTextToZero(redCardCounts[i], greenCardCounts[i], redHandCounts[i], greenHandCounts[i]);
                redCardImages[i].setColorFilter(dimColor);
                greenCardImages[i].setColorFilter(dimColor);
            }

            // greenCardFrames.length also indexes the red and hand frame arrays.
            for (int i = 0; i < greenCardFrames.length; i++) {
                GameDialogs.setVisible(View.GONE,
                        greenCardFrames[i],
                        redCardFrames[i],
                        greenHandFrames[i],
                        redHandFrames[i]);
            }

            // "N" is the no-suit value. sendCardPlayed sends the same marker when nothing is in
            // the hand.
            gameState.leadSuit = "N";
            gameState.trumpSuit = "N";

            // Taps stay blocked after a reset until later code clears this flag.
            inputLocked = true;
            Timer timer = turnTimer;
            if (timer != null) {
                // The timer is nulled after cancel so a cancelled Timer is never reused; a Timer
                // cannot be rescheduled once cancelled.
                timer.cancel();
                turnTimer = null;
            }

            // cardViewsTable.length also bounds cardViews, cardViewsHand and bottomCards, so none
            // of them may be shorter than it.
            for (int i = 0; i < cardViewsTable.length; i++) {
                GameDialogs.setVisible(View.GONE,
                        cardViews[i],
                        cardViewsTable[i],
                        cardViewsHand[i],
                        bottomCards[i]);
            }
        } catch (Exception e) {
            // Any failure ends the reset part way and is only logged.
            e.printStackTrace();
        }
    }

    // Sends a "TOC" (throw card) message for the card at the given hand position.
    public final void sendCardPlayed(int cardPosition) {
        String cardCode = "";
        // cardCode stays "" if the card contains none of suitNames. cardPosition must be a valid
        // index into partnerCards, because this lookup runs before the try and a bad index is not
        // caught here.
        for (int i = 0; i < suitNames.length; i++) {
            if (((String) gameState.partnerCards.get(cardPosition)).contains(suitNames[i])) {
                cardCode = (String) gameState.partnerCards.get(cardPosition);
            }
        }

        // Input is locked before the message is dispatched, so a second tap cannot play another
        // card while this one is handled.
        inputLocked = true;
        try {
            JSONObject data = new JSONObject();
            data.put("seat", humanSeat);
            data.put("card", cardCode);
            // With gameState.hand empty, "N" is sent instead of leadSuit; it is the same no-suit
            // value resetTable stores.
            if (gameState.hand.size() == 0) {
                data.put("cs", "N");
            } else {
                data.put("cs", gameState.leadSuit);
            }

            JSONObject message = new JSONObject();
            message.put("data", data);
            message.put("en", "TOC");
            message.toString();
            onCardPlayed(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first element equal to cardCode; if none matches, the list is unchanged. A
     * null cardCode throws.
     */
    public final void removeFromList(String cardCode, ArrayList cards) {
        for (int i = 0; i < cards.size(); i++) {
            if (cardCode.equals(cards.get(i))) {
                cards.remove(i);
                break;
            }
        }
    }

    // Sends a "PT" (player turn) message; on tutorial step 3 also shows the hukam hint.
    public final void sendTurnHint(int turnSeat) {
        try {
            JSONObject data = new JSONObject();
            data.put("seat", turnSeat);
            data.put("cs", gameState.leadSuit);
            data.put("time", 12000);
            data.put("hs", 0);

            JSONObject message = new JSONObject();
            message.put("data", data);
            message.put("en", "PT");
            message.toString();

            if (tutorialStep == 3) {
                // Sizes scale from a 1280x720 layout and use integer division. A 1920-wide screen
                // gives 1920*227/1280 = 340 and 340*146/227 = 218. The params double both, to
                // 680x436, and gravity 17 centres the dialog.
                int dialogWidth = deckHelper.screenWidth * 227 / 1280;
                int dialogHeight = dialogWidth * 146 / 227;
                FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(dialogWidth * 2, dialogHeight * 2, 17);
                tutorialDialog.setLayoutParams(dialogParams);
                tutorialDialog.setVisibility(View.VISIBLE);
                tutorialDialog.setBackgroundResource(R.drawable.whitedialog);
                nextButton.setVisibility(View.GONE);
                tutorialText.setTextColor(Color.BLACK);
                tutorialDialog.bringToFront();
                tutorialText.setText("You don't have any same throw suit card so should be throw hukam card & win hand. Tap on Hukam card");
                // At width 1280 and height 720 the pointer is 500x110 with a top margin of 400 and
                // a left margin of 200. Other sizes scale the same way and truncate.
                int pointerWidth = deckHelper.screenWidth * 500 / 1280;
                int pointerHeight = pointerWidth * 110 / 500;
                FrameLayout.LayoutParams pointerParams = new FrameLayout.LayoutParams(pointerWidth, pointerHeight);
                pointerParams.topMargin = deckHelper.screenHeight * 400 / 720;
                pointerParams.leftMargin = deckHelper.screenWidth * 200 / 1280;
                handPointer.setLayoutParams(pointerParams);
                Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, deckHelper.scaleWidth(30));
                animation.setDuration(1000L);
                // A repeat count of -1 loops forever and mode 2 reverses each pass, so the pointer
                // bobs down by 30 scaled pixels and back until its animation is cleared.
                animation.setRepeatCount(-1);
                animation.setRepeatMode(2);
                handPointer.setVisibility(View.VISIBLE);
                handPointer.startAnimation(animation);
                handPointer.bringToFront();

                // Only the first card stays playable; the rest are dimmed.
                for (int i = 0; i < gameState.partnerCards.size(); i++) {
                    if (i == 0) {
                        cardViews[i].setColorFilter(clearColor);
                    } else {
                        cardViews[i].setColorFilter(highlightColor);
                    }
                }
            }

            handleTurn(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void markSuitFlag(boolean[] suitFlags, String suit) {
        // "K" matches in any case, while "L", "F" and "S" match only in upper case. Any other suit
        // leaves suitFlags unchanged. suitFlags needs at least 4 entries.
        if (suit.equalsIgnoreCase("K")) {
            suitFlags[0] = true;
        } else if (suit.equals("L")) {
            suitFlags[1] = true;
        } else if (suit.equals("F")) {
            suitFlags[2] = true;
        } else if (suit.equals("S")) {
            suitFlags[3] = true;
        }

        for (int i = 0; i < gameState.slotSkipped.length; i++) {
            boolean skipped = gameState.slotSkipped[i];
            boolean done = gameState.slotDone[i];
            boolean locked = gameState.slotLocked[i];
            boolean used = gameState.slotUsed[i];
        }
    }
}
