package com.welritia.courtpieceoffline;

import android.os.Handler;
import android.view.Gravity;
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

import com.google.android.gms.internal.measurement.e0_2;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import app.callbacks.HowToPlayAnimationListener;
import app.callbacks.HowToPlayTask;
import app.callbacks.HowToPlayAnimListener;

import app.cards.CardHand;

import org.json.JSONArray;
import org.json.JSONObject;
import app.ads.GameDialogs;

public class How_To_Play extends BaseAdActivity implements View.OnClickListener {

    /**
     * A full hand is 13 cards. cardViews and cardLeftMargins are indexed by position in
     * partnerCards.
     */
    public final ImageView[] cardViews = new ImageView[13];
    public int[] cardLeftMargins = new int[13];
    public TextView titleText;
    public TextView messageText;
    public TextView tutorialText;
    public LinearLayout bottomLayout;
    public FrameLayout clickableFrame;
    public Button nextButton;
    public FrameLayout contentLayer;
    public FrameLayout bottomCardFrame;
    public FrameLayout cardArea;
    public ImageView cardViewBottom;
    public ImageView cardViewTop;
    public ImageView cardViewRight;
    public final GameDialogs deckHelper;
    public final String[] cardNames;
    public final int[] backImageIds;
    public final int[] cardBackResIds;
    public final CardHand gameState;
    public final String[] suitNames;
    public final String[] tutorialCardNames;
    public final String[] cardValues;
    public int pendingStep;
    public int cardSlotIndex;
    public int baseTopMargin;
    public int topCardTargetX;
    public int leftCardTargetX;
    public int rightCardTargetX;
    public int topCardTargetY;
    public int leftCardTargetY;
    public int ownCardTargetY;
    public int tutorialStep;
    public int topCardStartX;
    public int leftCardStartX;
    public int cardSpacing;
    public int leftCardStartY;
    public int rightCardStartY;
    public final long animationDuration;
    public final int highlightColor;
    public float cardHeight;
    public boolean cardSelected;
    public boolean hintEnabled;
    public boolean animationsEnabled;
    public boolean locked = false;
    public ImageView movingCardTop;
    public ImageView opponentCardView;
    public ImageView movingCardLeft;
    public ImageView opponentMovingCard;

    public static String randomCardLabel() {
        char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        Random generator = new Random();
        int index = generator.nextInt(26);

        try {
            String.valueOf(alphabet[index]).toUpperCase();
        } catch (Exception e) {
        }

        // nextInt(26) is always 0..25, so the index is always valid. The result looks like " Q.".
        return " " + String.valueOf(alphabet[index]).toUpperCase() + ".";
    }

    public static void resetCards(How_To_Play how_to_play) {
        String[] allCards = how_to_play.cardNames;
        String[] cardImages = how_to_play.cardValues;
        CardHand gameState = how_to_play.gameState;
        try {
            ArrayList<String> listA = new ArrayList<String>();
            for (int i = 0; i < cardImages.length; i++) {
                listA.add(cardImages[i]);
            }
            gameState.partnerCards.clear();
            ArrayList<String> trickList = gameState.trickCards;
            trickList.clear();
            ArrayList<String> ownPlays = gameState.ownPlays;
            ownPlays.clear();
            ArrayList<String> ownWins = gameState.ownWins;
            ownWins.clear();
            ArrayList<String> westCards = gameState.westCards;
            westCards.clear();
            ArrayList<String> northCards = gameState.northCards;
            northCards.clear();
            ArrayList<String> southCards = gameState.southCards;
            southCards.clear();
            ArrayList<String> eastCards = gameState.eastCards;
            eastCards.clear();
            PreferenceManager.refresh();
            how_to_play.deckHelper.getClass();
            PreferenceManager.sync();
            int index = 0;
            // Deals the tutorial table: west takes cardNames 0..12, and north, south and east take
            // cardValues 0..12, 13..25 and 26..38. cardNames needs at least 13 entries and
            // cardValues at least 39; a shorter array throws inside this loop, and the outer catch
            // then ends the reset with only a stack trace.
            for (int i = 0; i < 13; i++) {
                westCards.add(allCards[i]);
                String cardName = allCards[i];
                northCards.add(cardImages[i]);
                southCards.add(cardImages[i + 13]);
                eastCards.add(cardImages[i + 26]);
            }
            westCards.toString();
            eastCards.toString();
            southCards.toString();
            northCards.toString();
            // The first five cards of north, south and east are copied into trickCards, ownPlays
            // and ownWins, in the same order. Later plays take cards out of these lists.
            for (int i = 0; i < 5; i++) {
                trickList.add(i, northCards.get(i));
                ownPlays.add(i, southCards.get(i));
                ownWins.add(i, eastCards.get(i));
            }
            while (index < gameState.slots.length) {
                gameState.slots[index] = new e0_2();
                index++;
            }
            how_to_play.scanCardHands();
            try {
                // Builds {"data":{"card":[...]},"en":"PC"} from whatever scanCardHands left in
                // partnerCards and passes it to loadCards. A JSON failure is caught here, so the
                // deal above is kept.
                JSONObject obj2 = new JSONObject();
                JSONArray value = new JSONArray();
                for (int i = 0; i < gameState.partnerCards.size(); i++) {
                    value.put(gameState.partnerCards.get(i));
                }
                obj2.put("card", value);
                JSONObject obj3 = new JSONObject();
                obj3.put("data", obj2);
                obj3.put("en", "PC");
                obj3.toString();
                how_to_play.loadCards(obj3.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads both purchase flags with false as the default. The values are not kept.
     */
    public static void loadPurchaseFlags() {
        PreferenceManager.preferences.getBoolean("removeAdPurchased", false);
        PreferenceManager.preferences.getBoolean("GetRestoreBtnClicked", false);
    }

    public final void updateTutorialStep() {
        int cardIdx = 0;
        // If no card matches the current step, cardIdx stays 0. If several match, the last one
        // wins. Every other card gets highlightColor as a filter. partnerCards must not hold more
        // than the 13 cardViews.
        for (int i = 0; i < gameState.partnerCards.size(); i++) {
            if (gameState.partnerCards.get(i).equals(tutorialCardNames[tutorialStep])) {
                cardIdx = i;
            } else {
                cardViews[i].setColorFilter(highlightColor);
            }
        }
        // Card width is scaled from a 1280-wide design, and height keeps a 227:146 ratio. A
        // 1920-pixel screen gives 340 by 218. The hint frame is twice that size.
        int size = (deckHelper.screenWidth * 227 / 1280);
        int sizeTmp = size * 146 / 227;

        final FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(size * 2, sizeTmp * 2, Gravity.LEFT | Gravity.BOTTOM);
        double marginStart = (double) cardLeftMargins[cardIdx];
        double size2 = (double) size;
        Double.isNaN(size2);
        Double.isNaN(marginStart);
        // Shifts the frame left of the chosen card by two thirds of a card width. With margin 500
        // and size 227 this gives 500 - 151 = 348.
        frameParams.leftMargin = (int) (marginStart - (size2 / 1.5D));

        marginStart = (double) cardHeight;
        Double.isNaN(marginStart);
        frameParams.bottomMargin = (int) (marginStart / 1.2D);
        clickableFrame.setLayoutParams(frameParams);
        final FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER_HORIZONTAL);
        // With size 227 the text insets are 18, 18, 10 and 73 pixels.
        textParams.leftMargin = size / 12;
        textParams.rightMargin = size / 12;
        textParams.topMargin = size / 22;
        Double.isNaN(size2);
        textParams.bottomMargin = ((int) (size2 / 3.1D));

        tutorialText.setLayoutParams(textParams);
        // On step 3 the hint frame is shown only when hintEnabled is set. On every other step it
        // is always shown.
        if (tutorialStep == 3) {
            if (hintEnabled) {
                clickableFrame.setVisibility(View.VISIBLE);
            }
        } else {
            clickableFrame.setVisibility(View.VISIBLE);
        }
        if (tutorialStep == 0) {
            // 8 is View.GONE.
            messageText.setVisibility(8);
            clickableFrame.setBackgroundResource(R.drawable.tutorial_back);
            nextButton.setVisibility(8);
            tutorialText.setText("You have only one card of Club. Let's start trick with Q of Club so in next trick of club we can open Suprem color card. Double tap on highlighted card to play.");
        } else if (tutorialStep == 1) {
            messageText.setVisibility(8);
            tutorialText.setText("If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand.");
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            // Step 1 is the only step that shows the next button and records pendingStep 4. Steps
            // 6, 8 and 11 leave the button's visibility unchanged.
            pendingStep = 4;
        } else if (tutorialStep == 2) {
            messageText.setVisibility(8);
            clickableFrame.setVisibility(View.VISIBLE);
            clickableFrame.setBackgroundResource(R.drawable.tutorial_back);
            nextButton.setVisibility(8);
            tutorialText.setText("You got first turn as you played highest card in last trick. Double tap on highlighted card to play.");
        } else if (tutorialStep == 3) {
            messageText.setVisibility(8);
            clickableFrame.setBackgroundResource(R.drawable.tutorial_back);
            nextButton.setVisibility(8);
            tutorialText.setText("Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (tutorialStep == 6) {
            tutorialText.setText("Always remember already played cards, Our Partner played MINDI because he knows that 2 Ace & 1 King of Diamond already gone so our King will become highest card.");
        } else if (tutorialStep == 8) {
            tutorialText.setText("You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (tutorialStep == 11) {
            tutorialText.setText("Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use HUKUM card and we can win more Hands. Double tap on highlighted card to play.");
        } else {
            tutorialText.setText("Double tap on highlighted card to play.");
            nextButton.setVisibility(8);
        }
        clickableFrame.bringToFront();
        contentLayer.invalidate();
        refreshFrame();
    }

    // Groups the cards by suit (S, F, L, K) and orders each group from highest to lowest value
    public final ArrayList<String> formatSortedCards(ArrayList<String> cardList) {
        ArrayList<String> result = new ArrayList<String>();

        String str = "-";
        // This sorts the caller's list in place. Cards whose first letter is not S, F, L or K are
        // left out of the result, and a non-numeric part throws NumberFormatException.
        Collections.sort(cardList);

        ArrayList<Integer> tempList = new ArrayList<Integer>();
        int i = 0;
        String tempVal;
        // A card string is a suit letter, "-", a rank, "-", and one more digit. Dropping the
        // dashes and the letter gives one integer, so "S-13-2" becomes 132 and "S-9-1" becomes 91.
        // Sorting these in descending order puts cards by rank first, then by the last digit.
        for (; i < cardList.size(); i++) {
            if (cardList.get(i).startsWith("S")) {
                tempList.add(Integer.valueOf(cardList.get(i).replace(str, "").replace("S", "")));
            }
        }
        Collections.sort(tempList);
        Collections.reverse(tempList);

        for (i = 0; i < tempList.size(); i++) {
            tempVal = String.valueOf(tempList.get(i));
            // Rebuilds the card string from the integer. With three digits the rank is the first
            // two (132 gives "S-13-2"); with two digits the rank is the first one (91 gives
            // "S-9-1").
            if (tempVal.length() == 3) {
                result.add("S" + str + tempVal.substring(0, 2) + str + tempVal.charAt(2));
            } else {
                result.add("S" + str + tempVal.charAt(0) + str + tempVal.charAt(1));
            }
        }

        int j = 0;
        ArrayList<Integer> intList = new ArrayList<Integer>();
        for (; j < cardList.size(); j++) {
            if (cardList.get(j).startsWith("F")) {
                intList.add(Integer.valueOf(cardList.get(j).replace(str, "").replace("F", "")));
            }
        }
        Collections.sort(intList);
        Collections.reverse(intList);

        for (j = 0; j < intList.size(); j++) {
            tempVal = String.valueOf(intList.get(j));
            if (tempVal.length() == 3) {
                result.add("F" + str + tempVal.substring(0, 2) + str + tempVal.charAt(2));
            } else {
                result.add("F" + str + tempVal.charAt(0) + str + tempVal.charAt(1));
            }
        }

        int j2 = 0;
        ArrayList<Integer> clubList = new ArrayList<Integer>();
        for (; j2 < cardList.size(); j2++) {
            if (cardList.get(j2).startsWith("L")) {
                clubList.add(Integer.valueOf(cardList.get(j2).replace(str, "").replace("L", "")));
            }
        }
        Collections.sort(clubList);
        Collections.reverse(clubList);

        for (j2 = 0; j2 < clubList.size(); j2++) {
            tempVal = String.valueOf(clubList.get(j2));
            if (tempVal.length() == 3) {
                result.add("L" + str + tempVal.substring(0, 2) + str + tempVal.charAt(2));
            } else {
                result.add("L" + str + tempVal.charAt(0) + str + tempVal.charAt(1));
            }
        }

        int j3 = 0;
        ArrayList<Integer> diamondList = new ArrayList<Integer>();
        for (; j3 < cardList.size(); j3++) {
            if (cardList.get(j3).startsWith("K")) {
                diamondList.add(Integer.valueOf(cardList.get(j3).replace(str, "").replace("K", "")));
            }
        }
        Collections.sort(diamondList);
        Collections.reverse(diamondList);

        for (j3 = 0; j3 < diamondList.size(); j3++) {
            tempVal = String.valueOf(diamondList.get(j3));
            if (tempVal.length() == 3) {
                result.add("K" + str + tempVal.substring(0, 2) + str + tempVal.charAt(2));
            } else {
                result.add("K" + str + tempVal.charAt(0) + str + tempVal.charAt(1));
            }
        }

        return result;
    }

    public final void playHandCard(final int cardIndex) {
        clickableFrame.setVisibility(View.GONE);
        cardSelected = true;
        cardViewBottom.setVisibility(View.GONE);
        String cardSuit = "";
        for (int suitIndex = 0; suitIndex < suitNames.length; suitIndex++) {
            if (gameState.partnerCards.get(cardIndex).contains(suitNames[suitIndex])) {
                cardSuit = suitNames[suitIndex];
                // Trump cards use cardBackResIds and other cards use backImageIds, indexed like
                // suitNames. If more than one suit name matches, the last match wins.
                if (!gameState.partnerCards.get(cardIndex).contains(gameState.trumpSuit)) {
                    cardViews[cardIndex].setImageResource(backImageIds[suitIndex]);
                    cardViewBottom.setBackgroundResource(backImageIds[suitIndex]);
                } else {
                    cardViews[cardIndex].setImageResource(cardBackResIds[suitIndex]);
                    cardViewBottom.setBackgroundResource(cardBackResIds[suitIndex]);
                }

                // "N" means no suit has led this trick yet. The first card played sets the lead to
                // the part of its suit name before "-".
                if (gameState.leadSuit.equals("N")) {
                    gameState.leadSuit = suitNames[suitIndex].split("-")[0];
                }
            }
        }

        final AnimationSet cardAnim = new AnimationSet(true);
        final RotateAnimation cardRotate = new RotateAnimation(0.0f, 180.0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The rotation starts 50 ms late and runs animationDuration - 50, so it ends together with
        // the translation.
        cardRotate.setStartOffset(50);//time gap b/w rotation and translation
        cardRotate.setDuration(animationDuration - 50);// total duration cardAnim Roatate + Move
        cardAnim.addAnimation(cardRotate);

        // Moves the card from its own left margin to cardSlotIndex, and from baseTopMargin to
        // ownCardTargetY.
        float translateToRight121 = cardSlotIndex - cardLeftMargins[cardIndex];
        float dy = ownCardTargetY - baseTopMargin;
        isWinningCard(cardSuit);
        // Add a translation
        if (isWinningCard(cardSuit)) {
            // Only a winning card keeps its translated position when the animation ends.
            TranslateAnimation cardMove = new TranslateAnimation(0.0F, translateToRight121, 0.0F, dy);
            cardMove.setDuration(animationDuration);
            cardMove.setFillAfter(true);
            cardAnim.addAnimation(cardMove);
        } else {
            TranslateAnimation cardMove = new TranslateAnimation(0.0F, translateToRight121, 0.0F, dy);
            cardMove.setDuration(animationDuration);
            cardAnim.addAnimation(cardMove);
        }

        cardAnim.setFillAfter(false);
        // Start the Animation
        if (animationsEnabled) {
            cardViews[cardIndex].startAnimation(cardAnim);
        } else {
            // cardSelected was set to true at the top of this method, so without animations the
            // card is always removed from the hand and the hand rearranged at once.
            if (cardSelected) {
                cardSelected = false;
                cardViewBottom.setVisibility(View.VISIBLE);
                cardViewBottom.bringToFront();
                refreshFrame();
                gameState.partnerCards.remove(cardIndex);
                arrangeCards();
            }
        }
        // Step 3 of the play sequence runs at half the animation time, whether animations are on
        // or off.
        new Handler().postDelayed(new HowToPlayTask(this, cardIndex, 3), animationDuration / 2);


        bringCardsToFront();

        cardAnim.setAnimationListener(new HowToPlayAnimationListener(this, cardIndex, 2));
    }


    public final void animateTopPlayCard(String cardSuit) {
        // Clears any running animation so that the new flight starts from the card's rest
        // position.
        if (cardViewTop.getAnimation() != null) {
            cardViewTop.clearAnimation();
        }

        cardViewTop.setVisibility(View.GONE);
        // back_card stays as the image when no suit name matches cardSuit.
        movingCardTop.setBackgroundResource(R.drawable.back_card);
        cardViewTop.setBackgroundResource(R.drawable.back_card);
        for (int suitIndex = 0; suitIndex < suitNames.length; suitIndex++) {
            if (cardSuit.contains(suitNames[suitIndex])) {
                if (!cardSuit.contains(gameState.trumpSuit)) {
                    movingCardTop.setBackgroundResource(backImageIds[suitIndex]);
                    cardViewTop.setBackgroundResource(backImageIds[suitIndex]);
                } else {
                    movingCardTop.setBackgroundResource(cardBackResIds[suitIndex]);
                    cardViewTop.setBackgroundResource(cardBackResIds[suitIndex]);
                }
            }
        }

        final AnimationSet cardAnim = new AnimationSet(true);
        final RotateAnimation cardRotate = new RotateAnimation(0.0f, 180.0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cardRotate.setStartOffset(50);//time gap b/w rotation and translation
        cardRotate.setDuration(animationDuration - 50);// total duration cardAnim Roatate + Move
        cardAnim.addAnimation(cardRotate);

        // The top card flies from (topCardStartX, cardSpacing) to (topCardTargetX,
        // topCardTargetY).
        float translateToRightX = (float) (topCardTargetX - topCardStartX);
        float translateToRightY = (float) (topCardTargetY - cardSpacing);

        isWinningCard(cardSuit);
        if (isWinningCard(cardSuit)) {
            final TranslateAnimation cardMove = new TranslateAnimation(0.0F, translateToRightX, 0.0F, translateToRightY);
            cardMove.setDuration(animationDuration);
            cardMove.setFillAfter(true);
            cardAnim.addAnimation(cardMove);
        } else {
            final TranslateAnimation cardMove = new TranslateAnimation(0.0F, translateToRightX, 0.0F, translateToRightY);
            cardMove.setDuration(animationDuration);
            cardAnim.addAnimation(cardMove);
        }

        cardAnim.setFillAfter(false);

        cardArea.bringToFront();
        contentLayer.invalidate();

        movingCardTop.bringToFront();
        cardArea.invalidate();
        movingCardTop.setVisibility(View.VISIBLE);

        // Start the Animation
        if (animationsEnabled) {
            movingCardTop.startAnimation(cardAnim);
        } else {
            movingCardTop.setVisibility(View.GONE);
            cardViewTop.setVisibility(View.VISIBLE);
            cardViewTop.bringToFront();
            cardArea.invalidate();
            bringCardsToFront();
        }
        // The card leaves trickCards straight away, even though the animation is still running.
        removeFromList(cardSuit, gameState.trickCards);
        refreshFrame();
        cardAnim.setAnimationListener(new HowToPlayAnimListener(this, 0));
    }


    public final void animateLeftPlayCard(String cardSuit) {
        if (cardViewRight.getAnimation() != null) {
            cardViewRight.clearAnimation();
        }

        cardViewRight.setVisibility(View.GONE);
        movingCardLeft.setBackgroundResource(R.drawable.back_card);
        cardViewRight.setBackgroundResource(R.drawable.back_card);
        for (int suitIndex = 0; suitIndex < suitNames.length; suitIndex++) {
            if (cardSuit.contains(suitNames[suitIndex])) {
                if (!cardSuit.contains(gameState.trumpSuit)) {
                    movingCardLeft.setBackgroundResource(backImageIds[suitIndex]);
                    cardViewRight.setBackgroundResource(backImageIds[suitIndex]);
                } else {
                    movingCardLeft.setBackgroundResource(cardBackResIds[suitIndex]);
                    cardViewRight.setBackgroundResource(cardBackResIds[suitIndex]);
                }
            }
        }

        final AnimationSet cardAnim = new AnimationSet(true);
        final RotateAnimation cardRotate = new RotateAnimation(0.0f, 180.0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cardRotate.setStartOffset(50);//time gap b/w rotation and translation
        cardRotate.setDuration(animationDuration - 50);// total duration cardAnim Roatate + Move
        cardAnim.addAnimation(cardRotate);

        // The left card flies from (leftCardStartX, leftCardStartY) to (leftCardTargetX,
        // leftCardTargetY).
        float translateToRight31 = (float) (leftCardTargetX - leftCardStartX);
        float translateToRight32 = (float) (leftCardTargetY - leftCardStartY);

        isWinningCard(cardSuit);
        if (isWinningCard(cardSuit)) {
            final TranslateAnimation cardMove = new TranslateAnimation(0.0F, translateToRight31, 0.0F, translateToRight32);
            cardMove.setDuration(animationDuration);
            cardMove.setFillAfter(true);
            cardAnim.addAnimation(cardMove);
        } else {
            final TranslateAnimation cardMove = new TranslateAnimation(0.0F, translateToRight31, 0.0F, translateToRight32);
            cardMove.setDuration(animationDuration);
            cardAnim.addAnimation(cardMove);
        }

        cardAnim.setFillAfter(false);

        cardArea.bringToFront();
        contentLayer.invalidate();

        movingCardLeft.bringToFront();
        cardArea.invalidate();
        movingCardLeft.setVisibility(View.VISIBLE);

        // Start the Animation
        if (animationsEnabled) {
            movingCardLeft.startAnimation(cardAnim);
        } else {
            movingCardLeft.setVisibility(View.GONE);
            cardViewRight.setVisibility(View.VISIBLE);
            cardViewRight.bringToFront();
            cardArea.invalidate();
            bringCardsToFront();
        }
        // The left seat's card comes out of ownWins, and the listener reports code 2. The top seat
        // uses trickCards and code 0.
        removeFromList(cardSuit, gameState.ownWins);
        refreshFrame();
        cardAnim.setAnimationListener(new HowToPlayAnimListener(this, 2));
    }

}
