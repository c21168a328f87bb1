package com.welritia.courtpieceoffline;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.c_2;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;

import util.ResourceUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.callbacks.HowToPlayUiUpdater;
import app.callbacks.GameCountdownTimer;

import app.cards.CardHand;
import app.ads.GameDialogs;

/**
 * Screen that seats the user plus three players taken from a shuffled leaderboard, runs a turn
 * countdown, and animates the four cards of a trick towards one of two piles. Bitmaps, views and
 * lists are touched directly, so these methods belong on the UI thread.
 */
public class How_To_Play extends BaseAdActivity implements View.OnClickListener {

    public TextView topUserName;
    public TextView bottomLabel3;
    public int cardWidthMargin;
    public TextView bottomLabel4;
    public int cardHeightMargin;
    public int centerX;
    public CountDownTimer countdownTimer;
    public int cardSlotIndex;
    public int rightCardTop;
    public int topCardTop;
    public int screenHeight;
    public int bottomCardTop;
    public int viewWidth;
    public int viewHeight;
    public int cardGap;
    public ImageView cardViewLeft;
    public ImageView cardViewTop;
    public ImageView cardViewRight;
    public LinearLayout bottomLayout;
    public ImageView tableCenterCard;
    public ImageView cardViewBottom;
    public int screenWidth;
    public Animation dealAnimation;
    public ImageView centerCardImage;
    public FrameLayout bottomCardFrame;
    public TextView titleText;
    public FrameLayout.LayoutParams layoutParams1;
    public ImageView leftCardImage;
    public int deckPileX;
    public ImageView rightCardImage;
    public int bottomRightFrameX;
    public FrameLayout deckPileFrame;
    public TextView turnText;
    public CircularImageView avatar1;
    public CircularImageView avatar2;
    public CircularImageView avatar3;
    public FrameLayout cardArea;
    public CircularImageView avatar4;
    public TextView bottomLabel1;
    public FrameLayout bottomRightFrame;
    public boolean dealing = false;
    public final TextView[] deckRedCounters = new TextView[4];
    public int selectedIndex;
    /**
     * These four seat ids are compared against gameState.phaseNone and against the seat passed to
     * animateCollect. If two of them held the same value, the first matching branch would always
     * win.
     */
    public final int humanSeat;
    public final int leftSeat;
    public final int partnerSeat;
    public final int columnCount;
    public final long animationDuration;
    public HashMap imageCache;
    public final GameDialogs deckHelper;
    public final CardHand gameState;
    public ArrayList playerList;
    public final ImageView[] handViewsA;
    public final ImageView[] handViewsB;
    public final long[] bonusTimes;

    public final void loadPlayers() {

        try {

            playerList = deckHelper.loadLeaderboard(How_To_Play.this);
            // Shuffling here gives each opponent seat a different leaderboard entry on each load.
            Collections.shuffle(playerList);

            // Seats 0, 1 and 2 below need at least three entries. With fewer, the list is reloaded
            // and reshuffled once and the method returns, so the labels, avatars and delayed
            // update are left for a later call.
            if (playerList.size() < 3) {

                try {

                    playerList = deckHelper.loadLeaderboard(How_To_Play.this);
                    Collections.shuffle(playerList);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }


            // Any failure in this block, such as a bad image index or an unreadable picture, skips
            // the remaining seats and the delayed update posted at the end.
            try {

                bottomLabel1.setText("" + PreferenceManager.firstToken(PreferenceManager.getUserName()));
                imageCache.put("bottom_user_name", PreferenceManager.getUserName());
                // A fixed fallback id is stored when the preferences hold no "ID" entry.
                imageCache.put("bottom_user_id", PreferenceManager.prefs.getString("ID", "ifjaffiggb7777"));

                // An empty picture path means the user has no photo of their own, so a built-in
                // avatar is shown instead.
                if (PreferenceManager.getUserPicture().equals("")) {

                    avatar1.setImageResource(PreferenceManager.getAvatarImage());
                } else {

                    // decodeFile returns null for a missing or undecodable file.
                    // createScaledBitmap then throws, and the catch below absorbs it.
                    Bitmap myBitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                    // The photo is forced to 256x256 without filtering, whatever its aspect ratio.
                    Bitmap ridimg = Bitmap.createScaledBitmap(myBitmap, 256, 256, false);

                    avatar1.setImageBitmap(ridimg);
                }



                // The label is the first token of the name plus a card label. The full name and id
                // are kept in imageCache under a per-seat key.
                bottomLabel3.setText(PreferenceManager.firstToken((String) ((HashMap) playerList.get(0)).get(deckHelper.nameKey)) + randomCardLabel());

                imageCache.put("left_user_name", ((HashMap) playerList.get(0)).get(deckHelper.nameKey));
                imageCache.put("left_user_id", ((HashMap) playerList.get(0)).get(deckHelper.idKey));

                // An empty image value falls back to a fixed avatar for this seat, so seats 0, 1
                // and 2 use avatarIds[0], [1] and [2].
                if (((String) ((HashMap) playerList.get(0)).get(deckHelper.imageKey)).equals("")) {

                    avatar3.setImageResource(deckHelper.avatarIds[0]);


                } else {
                    // A stored image value is a 1-based avatar number, so "3" selects
                    // avatarIds[2]. "0", an out-of-range value or non-numeric text throws, and the
                    // outer catch stops the setup.
                    int s1 = Integer.valueOf((String) ((HashMap) playerList.get(0)).get(deckHelper.imageKey));
                    avatar3.setImageResource(deckHelper.avatarIds[s1 - 1]);
                }


                topUserName.setText(PreferenceManager.firstToken((String) ((HashMap) playerList.get(1)).get(deckHelper.nameKey)) + randomCardLabel());
                imageCache.put("top_user_name", ((HashMap) playerList.get(1)).get(deckHelper.nameKey));
                imageCache.put("top_user_id", ((HashMap) playerList.get(1)).get(deckHelper.idKey));
                if (((String) ((HashMap) playerList.get(1)).get(deckHelper.imageKey)).equals("")) {

                    avatar2.setImageResource(deckHelper.avatarIds[1]);
                } else {

                    int s = Integer.valueOf((String) ((HashMap) playerList.get(1)).get(deckHelper.imageKey));
                    avatar2.setImageResource(deckHelper.avatarIds[s - 1]);
                }




                bottomLabel4.setText(PreferenceManager.firstToken((String) ((HashMap) playerList.get(2)).get(deckHelper.nameKey)) + randomCardLabel());
                imageCache.put("right_user_name", ((HashMap) playerList.get(2)).get(deckHelper.nameKey));
                imageCache.put("right_user_id", ((HashMap) playerList.get(2)).get(deckHelper.idKey));
                if (((String) ((HashMap) playerList.get(2)).get(deckHelper.imageKey)).equals("")) {
                    avatar4.setImageResource(deckHelper.avatarIds[2]);

                } else {
                    int s2 = Integer.valueOf((String) ((HashMap) playerList.get(2)).get(deckHelper.imageKey));
                    avatar4.setImageResource(deckHelper.avatarIds[s2 - 1]);
                }



            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. The update fires 1.5 s after the seats are filled.
            new android.os.Handler().postDelayed(new HowToPlayUiUpdater(this, 12), 1500L);



            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The bonus collect count indexes bonusTimes, handViewsA and handViewsB, so it must stay below
     * the length of each array.
     */
    public final void startCountdown(long timerDuration) {
        long collectTimerDuration = bonusTimes[PreferenceManager.getBonusCollectCount()];
        // timerActive is raised before the timer starts so that it is already set when the first
        // tick arrives.
        deckHelper.timerActive = true;
        handViewsB[PreferenceManager.getBonusCollectCount()].setVisibility(View.VISIBLE);
        handViewsA[PreferenceManager.getBonusCollectCount()].setVisibility(View.VISIBLE);
        // Any running animation on turnText is cleared so it does not carry on while the countdown
        // shows.
        if (turnText.getAnimation() != null) {
            turnText.clearAnimation();
        }
        countdownTimer = new GameCountdownTimer(this, timerDuration, 0).start();
    }

    /**
     * Whole seconds are kept and the remainder is dropped. For example, 125 999 ms becomes 125 s,
     * which is 2 min 5 s, giving "02:05". Minutes are not wrapped into hours, so 3 700 000 ms
     * gives "61:40".
     */
    public final String formatTime(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return c_2.t(formatTwoDigits(minutes), ":", formatTwoDigits(seconds));
    }

    /**
     * Only values below 10 get a leading zero. 100 or more prints three digits.
     */
    public final String formatTwoDigits(long value) {
        return value < 10 ? ResourceUtil.concat("0", value) : ResourceUtil.concat("", value);
    }



    /**
     * bringToFront puts a view above its siblings, so the view called last in each branch ends up
     * on top. Each branch raises the four cards in a different order depending on the seat held in
     * phaseNone. If phaseNone matches no seat, the stacking is left unchanged.
     */
    public final void bringCardsToFront() {
        if (gameState.phaseNone==humanSeat)
        {
            cardViewBottom.bringToFront();
            cardViewTop.bringToFront();
            cardViewLeft.bringToFront();
            cardViewRight.bringToFront();
            // invalidate asks cardArea to redraw with the new child order.
            cardArea.invalidate();

        }
        else if(gameState.phaseNone==leftSeat)
        {
            cardViewRight.bringToFront();
            cardViewBottom.bringToFront();
            cardViewTop.bringToFront();
            cardViewLeft.bringToFront();
            cardArea.invalidate();

        }
        else if(gameState.phaseNone==partnerSeat)
        {
            cardViewLeft.bringToFront();
            cardViewRight.bringToFront();
            cardViewBottom.bringToFront();
            cardViewTop.bringToFront();
            cardArea.invalidate();
        }
        else if(gameState.phaseNone==columnCount)
        {
            cardViewTop.bringToFront();
            cardViewLeft.bringToFront();
            cardViewRight.bringToFront();
            cardViewBottom.bringToFront();
            cardArea.invalidate();
        }



    }

    /**
     * The suit is the text before the first "-" of the first card in hand. A card with no "-"
     * returns the whole string.
     */
    public final String getFirstCardSuit() {
        if(gameState.hand.size()>0){
            return ((String) gameState.hand.get(0)).split("-")[0];

        }

        // An empty hand yields "N", the same value scanCardHands treats as "no trump set".
        return "N";
    }

    // Walks every hand; each matching card only checks that its slot is present.
    public final void scanCardHands() {
        // Every slot is dereferenced, so a null slot throws NullPointerException here, before any
        // card list is read.
        for (int i = 0; i < gameState.slots.length; i++) {
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();
            gameState.slots[i].getClass();


        }


        // Slot 0 pairs with partnerCards, 1 with ownWins, 2 with ownPlays and 3 with trickCards.
        // Slots beyond 3 are only covered by the first loop.
        for (int i = 0; i < gameState.slots.length; i++) {
            if (i == 0) {
                for (int l = 0; l < gameState.partnerCards.size(); l++) {
                    // These are substring matches on the card text, and a card matching "14" or
                    // "10" also reaches the suit checks below. Each entry must be a String or the
                    // cast throws ClassCastException.
                    if (((String) gameState.partnerCards.get(l)).contains("14")) {
                        if (((String) gameState.partnerCards.get(l)).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.partnerCards.get(l)).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.partnerCards.get(l)).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.partnerCards.get(l)).contains("L")) {
                            gameState.slots[i].getClass();
                        }
                    }
                    if (((String) gameState.partnerCards.get(l)).contains("10")) {
                        if (((String) gameState.partnerCards.get(l)).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.partnerCards.get(l)).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.partnerCards.get(l)).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.partnerCards.get(l)).contains("L")) {
                            gameState.slots[i].getClass();
                        }

                    }
                    if (((String) gameState.partnerCards.get(l)).contains("S")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (((String) gameState.partnerCards.get(l)).contains("F")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();


                    }
                    if (((String) gameState.partnerCards.get(l)).contains("K")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (((String) gameState.partnerCards.get(l)).contains("L")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }


                    // A trump suit of "N" skips the trump check. trumpSuit must not be null, or
                    // equals throws.
                    if (!gameState.trumpSuit.equals("N")) {
                        if (((String) gameState.partnerCards.get(l)).contains(gameState.trumpSuit)) {
                            gameState.slots[i].getClass();

                        }
                    }

                }
            }

            if (i == 2) {
                for (int l = 0; l < gameState.ownPlays.size(); l++) {

                    if (((String) gameState.ownPlays.get(l)).contains("14")) {
                        if (((String) gameState.ownPlays.get(l)).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownPlays.get(l)).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownPlays.get(l)).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownPlays.get(l)).contains("L")) {
                            gameState.slots[i].getClass();
                        }
                    }
                    if (((String) gameState.ownPlays.get(l)).contains("10")) {
                        if (((String) gameState.ownPlays.get(l)).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownPlays.get(l)).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownPlays.get(l)).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownPlays.get(l)).contains("L")) {
                            gameState.slots[i].getClass();
                        }

                    }

                    if (((String) gameState.ownPlays.get(l)).contains("S")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (((String) gameState.ownPlays.get(l)).contains("F")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();


                    }
                    if (((String) gameState.ownPlays.get(l)).contains("K")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (((String) gameState.ownPlays.get(l)).contains("L")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }


                    if (!gameState.trumpSuit.equals("N")) {
                        if (((String) gameState.ownPlays.get(l)).contains(gameState.trumpSuit)) {
                            gameState.slots[i].getClass();

                        }
                    }

                }
            }
            if (i == 3) {
                for (int l = 0; l < gameState.trickCards.size(); l++) {

                    if (((String) gameState.trickCards.get(l)).contains("14")) {
                        if (((String) gameState.trickCards.get(l)).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.trickCards.get(l)).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.trickCards.get(l)).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.trickCards.get(l)).contains("L")) {
                            gameState.slots[i].getClass();
                        }
                    }
                    if (((String) gameState.trickCards.get(l)).contains("10")) {
                        if (((String) gameState.trickCards.get(l)).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.trickCards.get(l)).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.trickCards.get(l)).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.trickCards.get(l)).contains("L")) {
                            gameState.slots[i].getClass();
                        }

                    }

                    if (((String) gameState.trickCards.get(l)).contains("S")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (((String) gameState.trickCards.get(l)).contains("F")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();


                    }
                    if (((String) gameState.trickCards.get(l)).contains("K")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (((String) gameState.trickCards.get(l)).contains("L")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }


                    if (!gameState.trumpSuit.equals("N")) {
                        if (((String) gameState.trickCards.get(l)).contains(gameState.trumpSuit)) {
                            gameState.slots[i].getClass();

                        }
                    }
                }
            }
            if (i == 1) {
                for (int l = 0; l < gameState.ownWins.size(); l++) {
                    if (((String) gameState.ownWins.get(l)).contains("14")) {
                        if (((String) gameState.ownWins.get(l)).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownWins.get(l)).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownWins.get(l)).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownWins.get(l)).contains("L")) {
                            gameState.slots[i].getClass();
                        }
                    }
                    if (((String) gameState.ownWins.get(l)).contains("10")) {
                        if (((String) gameState.ownWins.get(l)).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownWins.get(l)).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownWins.get(l)).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (((String) gameState.ownWins.get(l)).contains("L")) {
                            gameState.slots[i].getClass();
                        }

                    }

                    if (((String) gameState.ownWins.get(l)).contains("S")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (((String) gameState.ownWins.get(l)).contains("F")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();


                    }
                    if (((String) gameState.ownWins.get(l)).contains("K")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (((String) gameState.ownWins.get(l)).contains("L")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }


                    if (!gameState.trumpSuit.equals("N")) {
                        if (((String) gameState.ownWins.get(l)).contains(gameState.trumpSuit)) {
                            gameState.slots[i].getClass();

                        }
                    }


                }
            }


        }
    }

    /**
     * Clearing the selection and resetting phaseNone to 0 happen before any animation starts, even
     * when the seat matches neither branch. In that case nothing animates and no follow-up is
     * posted.
     */
    public final void animateCollect(int s) {
        selectedIndex = -1;
        gameState.phaseNone = 0;
        // animationDuration must be at least 50 ms. The rotations run for m - 50, and
        // Animation.setDuration rejects a negative value.
        long m=animationDuration;


        // The human and partner seats send the trick to deckPileFrame, while the other two seats
        // send it to bottomRightFrame.
        if (s == humanSeat || s == partnerSeat) {
            AnimationSet animSet = new AnimationSet(true);

            RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Each rotation starts 50 ms late and runs for m - 50, so it ends together with the
            // translation that runs for the full m.
            rotate.setStartOffset(50L);
            rotate.setDuration(m - 50L);
            animSet.addAnimation(rotate);

            // A delta is the pile position minus the card's starting position. With deckPileX =
            // 900 and cardSlotIndex = 500, the bottom card moves 400 px right.
            float toXDelta = deckPileX - cardSlotIndex;
            float toYDelta = getViewAbsoluteTop(deckPileFrame) - bottomCardTop;

            TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, toXDelta, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, toYDelta);
            translate.setDuration(m);
            animSet.addAnimation(translate);
            // With fillAfter false, each card snaps back to its layout position when the animation
            // ends. The update posted after m ms takes over from there.
            animSet.setFillAfter(false);

            AnimationSet animSet2 = new AnimationSet(true);
            RotateAnimation rotate1 = new RotateAnimation(0.0f, 90.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate1.setStartOffset(50L);
            rotate1.setDuration(m - 50L);
            animSet2.addAnimation(rotate1);

            float b2 = deckPileX - cardWidthMargin;
            float b3 = getViewAbsoluteTop(deckPileFrame) - rightCardTop;
            TranslateAnimation translate1 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, b2, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, b3);
            translate1.setDuration(m);
            animSet2.addAnimation(translate1);
            animSet2.setFillAfter(false);


            // The left card only translates in this branch and has no rotation.
            float a9 = deckPileX - centerX;
            float a10 = getViewAbsoluteTop(deckPileFrame) - screenHeight;
            TranslateAnimation translate3 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, a9, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, a10);
            translate3.setDuration(m);
            translate3.setFillAfter(false);

            AnimationSet animSet3 = new AnimationSet(true);
            RotateAnimation rotate2 = new RotateAnimation(0.0f, -90.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate2.setStartOffset(50L);
            rotate2.setDuration(m - 50L);
            animSet3.addAnimation(rotate2);

            float a11 = deckPileX - cardHeightMargin;
            float a12 = getViewAbsoluteTop(deckPileFrame) - topCardTop;
            TranslateAnimation translate5 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, a11, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, a12);
            translate5.setDuration(m);
            animSet3.addAnimation(translate5);
            animSet3.setFillAfter(false);

            // All four animations start together and share the same duration m.
            cardViewBottom.startAnimation(animSet);
            cardViewRight.startAnimation(animSet2);
            cardViewLeft.startAnimation(translate3);
            cardViewTop.startAnimation(animSet3);





            // This is posted with a delay of exactly m, so it runs as the cards reach the pile.
            new android.os.Handler().postDelayed(new HowToPlayUiUpdater(this, 17), m);


        } else if (s == leftSeat || s == columnCount) {

            // This branch mirrors the one above but targets bottomRightFrame, with the rotations
            // reversed: bottom -90, right -180, left 90.
            AnimationSet firstAnimationSet = new AnimationSet(true);

            RotateAnimation rotateAnimation = new RotateAnimation(
                    0.0f, -90.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setStartOffset(50L);
            rotateAnimation.setDuration(m - 50L);
            firstAnimationSet.addAnimation(rotateAnimation);

            float translateX = bottomRightFrameX - cardSlotIndex;
            float translateY = (getViewAbsoluteTop(bottomRightFrame)) - bottomCardTop;

            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, translateX,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, translateY);

            translateAnimation.setDuration(m);
            firstAnimationSet.addAnimation(translateAnimation);

            firstAnimationSet.setFillAfter(false);

            AnimationSet secondAnimationSet = new AnimationSet(true);

            RotateAnimation secondRotateAnimation = new RotateAnimation(
                    0.0f, -180.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            secondRotateAnimation.setStartOffset(50L);
            secondRotateAnimation.setDuration(m - 50L);
            secondAnimationSet.addAnimation(secondRotateAnimation);

            float secondTranslateX = bottomRightFrameX - cardWidthMargin;
            float secondTranslateY = (getViewAbsoluteTop(bottomRightFrame)) - rightCardTop;

            TranslateAnimation secondTranslateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, secondTranslateX,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, secondTranslateY);

            secondTranslateAnimation.setDuration(m);
            secondAnimationSet.addAnimation(secondTranslateAnimation);

            secondAnimationSet.setFillAfter(false);

            AnimationSet thirdAnimationSet = new AnimationSet(true);
            RotateAnimation thirdRotateAnimation = new RotateAnimation(
                    0.0f, 90.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            thirdRotateAnimation.setStartOffset(50L);
            thirdRotateAnimation.setDuration(m - 50L);
            thirdAnimationSet.addAnimation(thirdRotateAnimation);

            float thirdTranslateX = bottomRightFrameX - centerX;
            float thirdTranslateY = (getViewAbsoluteTop(bottomRightFrame)) - screenHeight;

            TranslateAnimation thirdTranslateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, thirdTranslateX,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, thirdTranslateY);

            thirdTranslateAnimation.setDuration(m);
            // This fillAfter on the child has no effect on its own, because the enclosing set's
            // fillAfter is false.
            thirdTranslateAnimation.setFillAfter(false);
            thirdAnimationSet.addAnimation(thirdTranslateAnimation);

            thirdAnimationSet.setFillAfter(false);

            // The top card only translates in this branch and has no rotation.
            float fourthTranslateX = bottomRightFrameX - cardHeightMargin;
            float fourthTranslateY = (getViewAbsoluteTop(bottomRightFrame)) - topCardTop;

            TranslateAnimation fourthTranslateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, fourthTranslateX,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, fourthTranslateY);

            fourthTranslateAnimation.setDuration(m);
            fourthTranslateAnimation.setFillAfter(false);

            cardViewBottom.startAnimation(firstAnimationSet);
            cardViewRight.startAnimation(secondAnimationSet);
            cardViewLeft.startAnimation(thirdAnimationSet);
            cardViewTop.startAnimation(fourthTranslateAnimation);


            // This is posted after m ms, the same timing as the branch above.
            new android.os.Handler().postDelayed(new HowToPlayUiUpdater(this, 18), m);
        }
    }





}
