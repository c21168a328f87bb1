package com.welritia.courtpieceoffline;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import java.util.ArrayList;

import app.callbacks.ActivityRunnable;
import app.callbacks.HowToPlayAnimListener;
import app.callbacks.HowToPlayTask;
import app.callbacks.HowToPlayUiUpdater;

import app.cards.CardHand;

import org.json.JSONArray;
import org.json.JSONObject;

import audio.AudioTask;

import app.ads.GameDialogs;
import app.ads.PlayScheduler;
import app.ads.SoundManager;

public class How_To_Play extends BaseAdActivity implements View.OnClickListener {
    public TextView topUserName;
    public TextView bottomLabel3;
    public SoundManager animatorB;
    public int deckX;
    public TextView bottomLabel4;
    public int deckY;
    public int centerX;
    public CountDownTimer countdownTimer;
    public int trickX;
    public int trickY;
    public int cardStartX;
    public int screenHeight;
    public int cardStartY;
    public int cardWidthMargin;
    public PlayScheduler cardDealer;
    public int cardHeightMargin;
    public int cardCenterX;
    public int cardCenterY;
    public int partnerDealY;
    public int leftDealX;
    public int leftDealY;
    public ImageView avatarB;
    public int rightDealX;
    public int rightDealY;
    public int humanDealX;
    public int humanDealY;
    public FrameLayout chipsFrame;
    public int bottomRowY;
    public ImageView cardViewLeft;
    public ImageView trumpCardView;
    public LinearLayout bottomLayout;
    public int cardSlotIndex;
    public Animation dealAnimation;
    public ImageView hintCardView;
    public ImageView ivSlotG;
    public TextView chatBox;
    public ImageView playedCardView;
    public TextView infoText;
    public FrameLayout.LayoutParams cardLayoutParams;
    public FrameLayout clickableFrame;
    public ImageView partnerDealCard;
    public ImageView leftDealCard;
    public ImageView rightDealCard;
    public ImageView humanDealCard;
    public TextView titleText;
    public FrameLayout badgeFrameR;
    public CircularImageView avatar1;
    public Button btnCancel;
    public CircularImageView avatar2;
    public LinearLayout optionsLayout;
    public FrameLayout contentLayer;
    public CircularImageView avatar3;
    public FrameLayout cardArea;
    public CircularImageView avatar4;
    public TextView bottomLabel1;
    /**
     * One slot per card of a 13-card hand.
     */
    public final ImageView[] cardViews = new ImageView[13];
    public boolean cardsDealt2 = false;
    public final String[] cardCodes;
    public boolean cardSelected;
    public boolean autoAdvance;
    public boolean flagI;
    public boolean allowClick;
    public final int humanSeat;
    public final int leftSeat;
    public final int partnerSeat;
    public final int rightSeat;
    public final long animationDuration;
    public boolean flagR;
    public boolean tutorialStarted;
    public int roundCount;
    public boolean animationsEnabled;
    public boolean countingTricks;
    public final GameDialogs deckHelper;
    public int handIndex;
    public int currentRound;
    public final CardHand gameState;
    public int selectedCardIndex;
    public final String[] suitNames;
    public final int[] backImageIds;
    public final int[] cardBackResIds;
    public boolean gameFinished;
    public int leftSeatPlays;
    public int rightSeatPlays;
    public int partnerSeatPlays;
    public int currentPage;

    /**
     * Shows the partner's card flying to the centre. Trump cards use cardBackResIds and other
     * suits use backImageIds, matched by suit name via contains().
     */
    public final void animatePartnerCard(String cardCode) {
        if (cardViewLeft.getAnimation() != null) {
            cardViewLeft.clearAnimation();
        }
        cardViewLeft.setVisibility(View.GONE);
        ivSlotG.setBackgroundResource(R.drawable.back_card);

        cardViewLeft.setBackgroundResource(R.drawable.back_card);

        for (int i = 0; i < suitNames.length; i++) {
            if (cardCode.contains(suitNames[i])) {
                if (cardCode.contains(gameState.trumpSuit)) {

                    ivSlotG.setBackgroundResource(cardBackResIds[i]);
                    cardViewLeft.setBackgroundResource(cardBackResIds[i]);
                } else {
                    ivSlotG.setBackgroundResource(backImageIds[i]);
                    cardViewLeft.setBackgroundResource(backImageIds[i]);
                }
            }

        }

        AnimationSet playAnim = new AnimationSet(true);
        Animation rotateAnim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The rotation starts 50 ms late and is shortened by 50 ms, so it ends together with the
        // translation.
        rotateAnim.setStartOffset(50);
        rotateAnim.setDuration(animationDuration-50);
        playAnim.addAnimation(rotateAnim);

        float dx =centerX - cardCenterX;
        float dy =screenHeight - cardCenterY;
        isWinningCard(cardCode);
        if (isWinningCard(cardCode)) {
            TranslateAnimation translate = new TranslateAnimation(0, dx, 0, dy);
            translate.setDuration(animationDuration);
            translate.setFillAfter(true);

            playAnim.addAnimation(translate);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0, dx, 0, dy);
            translate.setDuration(animationDuration);
            playAnim.addAnimation(translate);
        }
        playAnim.setFillAfter(false);
        cardArea.bringToFront();
        contentLayer.invalidate();
        ivSlotG.bringToFront();

        cardArea.invalidate();
        ivSlotG.setVisibility(View.VISIBLE);

        // With animations off, the static card is shown at once instead of the moving copy in
        // ivSlotG.
        if (animationsEnabled) {
            ivSlotG.startAnimation(playAnim);
        } else {
            ivSlotG.setVisibility(View.GONE);
            cardViewLeft.setVisibility(View.VISIBLE);
            cardViewLeft.bringToFront();
            cardArea.invalidate();
            bringCardsToFront();
        }
        // The card leaves ownPlays whether or not the animation runs.
        removeFromList(cardCode, gameState.ownPlays);
        refreshFrame();
        playAnim.setAnimationListener(new HowToPlayAnimListener(this, 1));
    }

    /**
     * Handles one play message. Human plays are replayed from the partnerCards list. The other
     * seats show fixed scripted cards chosen by currentPage (2 or 4) and how often that seat has
     * played.
     */
    public final void onCardPlayed(String message) {
        try {

            // A lead suit of "N" marks a fresh trick, so the table is cleared before the new card
            // is shown.
            if (gameState.leadSuit.equals("N")) {
                resetCards();
            }
            JSONObject obj = new JSONObject(message);
            JSONObject msgObj = obj.getJSONObject("data");

            int seat = msgObj.getInt("seat");
            String card = msgObj.getString("card");
            gameState.leadSuit = msgObj.getString("cs");
            chatBox.setVisibility(View.GONE);
            clickableFrame.setVisibility(View.GONE);
            if (msgObj.has("hs")) {
                msgObj.getInt("hs");
            }
            if (seat == humanSeat) {
                // k stays 0 when the card is not in partnerCards. If it appears more than once,
                // the last match wins.
                if ((allowClick == false) && (leftSeatPlays != 2)) {
                    int k = 0;
                    for (int i = 0; i < gameState.partnerCards.size(); i++) {
                        if (card.equals(gameState.partnerCards.get(i))) {
                            k = i;
                        }
                    }
                    allowClick = true;
                    cardSelected = true;
                    autoAdvance = false;
                    playHandCard(k);
                    gameState.hand.add(card);


                }
            } else if (seat == leftSeat) {
                if (currentPage == 2) {
                    leftSeatPlays++;

                    animateLeftSeatCard("L-3-0");
                    gameState.hand.add("L-3-0");
                }
                if (currentPage == 4) {
                    if (leftSeatPlays == 2) {
                        leftSeatPlays++;
                        animateLeftSeatCard("L-6-0");
                        gameState.hand.add("L-6-0");

                    } else {
                        leftSeatPlays++;
                        animateLeftSeatCard("L-4-0");
                        gameState.hand.add("L-4-0");
                    }


                }
            } else if (seat == rightSeat) {

                if (currentPage == 2) {
                    rightSeatPlays++;

                    animateRightSeatCard("L-10-0");
                    gameState.hand.add("L-10-0");
                }
                if (currentPage == 4) {
                    if (rightSeatPlays == 2) {
                        rightSeatPlays++;
                        animateRightSeatCard("L-13-0");
                        gameState.hand.add("L-13-0");

                    } else {
                        rightSeatPlays++;
                        animateRightSeatCard("L-12-0");
                        gameState.hand.add("L-12-0");
                    }


                }
            } else if (seat == partnerSeat) {

                if (currentPage == 2) {
                    partnerSeatPlays++;

                    animatePartnerCard("L-5-0");
                    gameState.hand.add("L-5-0");
                }
                if (currentPage == 4) {
                    if (partnerSeatPlays == 2) {

                        animatePartnerCard("L-9-0");
                        gameState.hand.add("L-9-0");

                    } else {
                        partnerSeatPlays++;
                        animatePartnerCard("L-8-0");
                        gameState.hand.add("L-8-0");
                    }


                }
            }
            if (!isFinishing()) {

                if (animationsEnabled) {
                    animatorB.playButtonClick();
                }
                gameState.seenCards.add(card);

                // An "N" card ends handling here, with no follow-up task. Otherwise the next step
                // runs one second later.
                if (!card.equals("N")) {

                    new Handler().postDelayed(new HowToPlayTask(this, seat, 0), 1000);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The "card" array is indexed by seat minus one, so seats are 1-based. Each entry is matched
     * exactly against suitNames to pick a card face.
     */
    public final void onDealCards(String message) {
        try {
            cardArea.setVisibility(View.VISIBLE);
            JSONObject obj = new JSONObject(message);
            JSONObject msgObj = obj.getJSONObject("data");
            msgObj.getInt("W");
            JSONArray cards = msgObj.getJSONArray("card");
            String cs = cards.getString(humanSeat - 1);
            String crt = cards.getString(leftSeat - 1);
            String crf = cards.getString(partnerSeat - 1);
            String cf = cards.getString(rightSeat - 1);
            setBadgesVisible(true);

            for (int i = 0; i < suitNames.length; i++) {

                if (cs.equals(suitNames[i])) {
                    humanDealCard.setBackgroundResource(backImageIds[i]);
                }
                if (crt.equals(suitNames[i])) {
                    leftDealCard.setBackgroundResource(backImageIds[i]);
                }
                if (crf.equals(suitNames[i])) {
                    partnerDealCard.setBackgroundResource(backImageIds[i]);
                }
                if (cf.equals(suitNames[i])) {
                    rightDealCard.setBackgroundResource(backImageIds[i]);
                }

            }

            TranslateAnimation partnerDealAnim = new TranslateAnimation(0, 0, 0, partnerDealY - cardHeightMargin);
            partnerDealAnim.setFillAfter(true);
            partnerDealAnim.setDuration(250);

            TranslateAnimation leftDealAnim = new TranslateAnimation(0, leftDealX - cardWidthMargin, 0, leftDealY - cardHeightMargin);
            leftDealAnim.setFillAfter(true);
            leftDealAnim.setDuration(250);

            TranslateAnimation rightDealAnim = new TranslateAnimation(0, rightDealX - cardWidthMargin, 0, rightDealY - cardHeightMargin);
            rightDealAnim.setFillAfter(true);
            rightDealAnim.setDuration(250);

            TranslateAnimation humanDealAnim = new TranslateAnimation(0, humanDealX - cardWidthMargin, 0, humanDealY - cardHeightMargin);
            humanDealAnim.setFillAfter(true);
            humanDealAnim.setDuration(250);

            partnerDealCard.startAnimation(partnerDealAnim);
            leftDealCard.startAnimation(leftDealAnim);
            rightDealCard.startAnimation(rightDealAnim);
            humanDealCard.startAnimation(humanDealAnim);



            // The two UI steps are timed to the 250 ms deal animations, running once as they end
            // and again 250 ms later. They run only before the tutorial has started.
            if (!tutorialStarted) {
                new Handler().postDelayed(new HowToPlayUiUpdater(this, 9), 250);
                new Handler().postDelayed(new HowToPlayUiUpdater(this, 10), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startGame(){
        try {

            tutorialStarted = true;

            bottomLabel1.setText("" + PreferenceManager.firstToken(PreferenceManager.getUserName()));

            bottomLabel3.setText("Uday");

            topUserName.setText("Ghoonghroo");

            bottomLabel4.setText("Majnu");

            // Avatar loading has its own catch. A failure there skips the remaining avatar images
            // but leaves the rest of setup running.
            try {

                if (PreferenceManager.getUserPicture().equals("")) {
                    avatar1.setImageResource(PreferenceManager.getAvatarImage());
                } else {
                    // Only an empty picture path falls back to the stock avatar. Any other path is
                    // decoded from disk and scaled to 256x256.
                    Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                    bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                    avatar1.setImageBitmap(bitmap);
                }
                avatar3.setImageResource(com.welritia.courtpieceoffline.R.drawable.u1);
                avatar2.setImageResource(com.welritia.courtpieceoffline.R.drawable.u2);
                avatar4.setImageResource(com.welritia.courtpieceoffline.R.drawable.u3);

            } catch (Exception eX) {


            }
            titleText.setVisibility(View.VISIBLE);
            cardDealer = new PlayScheduler();
            btnCancel.setVisibility(View.VISIBLE);
            optionsLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new HowToPlayUiUpdater(this, 19), 3000);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

        }

    }

    /**
     * Ends a trick: it resets per-trick flags, scores the winner and either finishes the tutorial
     * or schedules the next trick.
     */
    public final void onNewRound(int k, String message) {
        gameState.passed = false;
        gameState.doubled = false;
        gameState.redoubled = false;
        gameState.vulnerable = false;
        roundCount++;

        gameState.phaseNone = 0;
        gameState.hand.clear();
        flagR = false;
        autoAdvance = true;

        flagI = false;
        allowClick=false;
        // "N" is the no-lead-suit marker that onCardPlayed checks to clear the table.
        gameState.leadSuit = "N";

        if (!tutorialStarted) {
            scanCardHands();
        }
        try {
            JSONObject obj = new JSONObject(message);
            JSONObject msgObj = obj.getJSONObject("data");
            int winner = msgObj.getInt("w");

            msgObj.getJSONArray("m");

            int handCount = msgObj.getInt("hc");

            updateTurn(0);
            incrementScore(winner);


            // The collect animation and the 600 ms follow-up only run while tricks are being
            // counted.
            if (countingTricks) {
                animateCollect(winner);
            }
            SoundManager soundManager = animatorB;
            try {
                if (SoundManager.player != null && PreferenceManager.isSoundEnabled()) {
                    soundManager.handler.post(new AudioTask(3));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (countingTricks) {
                new Handler().postDelayed(new ActivityRunnable(this, winner, handCount, 0), 600L);
            }
            // A count reaching 13 means every trick of the hand has been taken.
            if (handIndex >= 13) cardsDealt2 = true;
            if (currentRound >= 13) cardsDealt2 = true;
            // the tutorial ends once a side leads 7 to at least 1, or no cards are left
            if (((handIndex >= 7) && (currentRound >= 1)) || ((currentRound >= 7) && (handIndex >= 1))
                    || gameState.partnerCards.size() <= 0) {
                gameFinished = true;
                badgeFrameR.setEnabled(false);
                chipsFrame.setEnabled(false);
                avatarB.setEnabled(false);
                // The finish step waits 2 s, longer than the 1 s before the next trick, leaving
                // time to see the last trick collected.
                new Handler().postDelayed(new HowToPlayUiUpdater(this, 24), 2000);

            } else {
                new Handler().postDelayed(new HowToPlayUiUpdater(this, 25), 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the highest rank among cards containing the first card's suit prefix. For example,
     * "L-3-0" gives suit "L" and rank 3. An empty hand returns 0.
     */
    public final int getMaxTrickRank() {
        String firstCard = "N";
        int maxRank = 0;
        if (gameState.hand.size() >= 1) {
            firstCard = gameState.hand.get(0).split("-")[0];
            maxRank = Integer.parseInt(gameState.hand.get(0).split("-")[1]);
        }
        for (int i = 1; i < gameState.hand.size(); i++) {
            // contains() is used, not a prefix check, so any code containing the suit letter
            // anywhere counts as following suit.
            if (gameState.hand.get(i).contains(firstCard)) {
                int value = Integer.parseInt(gameState.hand.get(i).split("-")[1]);
                if (value >= maxRank) {
                    maxRank = value;
                }
            }

        }
        return maxRank;
    }

    /**
     * Returns the highest trump rank in the trick. It returns 0 when no trump is set ("N") or no
     * trump was played.
     */
    public final int getPartnerMaxRank() {
        int maxRank = 0;
        for (int i = 0; i < gameState.hand.size(); i++) {
            if ((!gameState.trumpSuit.equals("N")) && gameState.hand.get(i).contains(gameState.trumpSuit)) {
                int value = Integer.parseInt(gameState.hand.get(i).split("-")[1]);
                if (value >= maxRank) {
                    maxRank = value;
                }
            }
        }
        return maxRank;
    }

    /**
     * Scales from a 1280-pixel-wide reference. For example, a width of 1920 with baseW 100 and
     * baseWidth 50 gives 150, then 75, then 75*180/50 = 270. Every step is integer division, so
     * remainders are dropped, and baseW or baseWidth of 0 throws.
     */
    public final int computeScaledSize(int baseW, int baseWidth) {
        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int scaledW = (deviceWidth * baseW / 1280);
        int scaledWidth = (scaledW * baseWidth / baseW);
        return scaledWidth * 180 / baseWidth;
    }

    public final int parseCardRank(String cardCode) {
        return Integer.parseInt(cardCode.split("-")[1]);
    }

    // Returns the seat that played the highest card of the given suit in the current trick.
    public final int chooseBestCard(String leadSuit) {
        ArrayList sameSuitCards = new ArrayList<>();
        for (int i = 0; i < gameState.hand.size(); i++) {
            if (gameState.hand.get(i).contains(leadSuit)) {
                sameSuitCards.add(gameState.hand.get(i));
            }
        }
        int bestCardRank = parseCardRank((String) sameSuitCards.get(0));
        String bestCard = "N";
        for (int i = 0; i < sameSuitCards.size(); i++) {
            // The >= comparison lets a later card of equal rank replace an earlier one, so
            // bestCard is the last card holding the top rank.
            if (parseCardRank((String) sameSuitCards.get(i)) >= bestCardRank) {
                bestCardRank = parseCardRank((String) sameSuitCards.get(i));
                bestCard = (String)sameSuitCards.get(i);
            }
        }
        // The first trick seeds discards with a copy of the hand. Later tricks overwrite by index,
        // and an entry is appended whenever the list sits at three.
        if(gameState.discards.size()==0){
            for(int i=0;i<gameState.hand.size();i++){
                gameState.discards.add(gameState.hand.get(i));
            }
        }
        for(int i=0;i<gameState.hand.size();i++){
            if(gameState.discards.size()==3)gameState.discards.add(gameState.hand.get(i));
            gameState.discards.set(i, gameState.hand.get(i));
        }

        gameState.discards.remove(bestCard);
        if (gameState.phaseNone == humanSeat) {
            if (gameState.hand.get(1).equals(bestCard)) {
                return rightSeat;
            }
            if (gameState.hand.get(2).equals(bestCard)) {
                return partnerSeat;
            }
            if (gameState.hand.get(3).equals(bestCard)) {
                return leftSeat;
            }
            if (gameState.hand.get(0).equals(bestCard)) {
                return humanSeat;
            }
        } else if (gameState.phaseNone == leftSeat) {
            if (gameState.hand.get(1).equals(bestCard)) {
                return humanSeat;
            }
            if (gameState.hand.get(2).equals(bestCard)) {
                return rightSeat;
            }
            if (gameState.hand.get(3).equals(bestCard)) {
                return partnerSeat;
            }
            if (gameState.hand.get(0).equals(bestCard)) {
                return leftSeat;
            }
        } else if (gameState.phaseNone == partnerSeat) {
            if (gameState.hand.get(1).equals(bestCard)) {
                return leftSeat;
            }
            if (gameState.hand.get(2).equals(bestCard)) {
                return humanSeat;
            }
            if (gameState.hand.get(3).equals(bestCard)) {
                return rightSeat;
            }
            if (gameState.hand.get(0).equals(bestCard)) {
                return partnerSeat;
            }
        } else if (gameState.phaseNone == rightSeat) {
            if (gameState.hand.get(1).equals(bestCard)) {
                return partnerSeat;
            }
            if (gameState.hand.get(2).equals(bestCard)) {
                return leftSeat;
            }
            if (gameState.hand.get(3).equals(bestCard)) {
                return humanSeat;
            }
            if (gameState.hand.get(0).equals(bestCard)) {
                return rightSeat;
            }
        }
        // Seat 1 is returned when phaseNone matches none of the four seats or the best card is at
        // no checked position.
        return 1;
    }

	/**
	 * Adds left offsets up each parent until the parent is the root view. The root's own offset is
	 * not included. The view must be attached, since the recursion follows getParent().
	 */
	public final int getViewAbsoluteLeft(View v) {
		View parent = (View) v.getParent();
		if (parent == v.getRootView()) {
			return v.getLeft();
		}
		else {
			return v.getLeft() + getViewAbsoluteLeft(parent);
		}
	}

	/**
	 * Same walk as getViewAbsoluteLeft, adding top offsets.
	 */
	public final int getViewAbsoluteTop(View v) {
		View parent = (View) v.getParent();
		if (parent == v.getRootView()) {
			return v.getTop();
		}
		else {
			return v.getTop() + getViewAbsoluteTop(parent);
		}
	}

    /**
     * The timer is cancelled only when ads are enabled. Otherwise it keeps running and the
     * reference is kept.
     */
    public final void cancelTimer() {
        if (countdownTimer != null && deckHelper.adsEnabled) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

}
