package com.welritia.courtpieceoffline;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import app.callbacks.HowToPlayClickListener;
import app.cards.CardHand;
import app.ads.GameDialogs;
import java.util.ArrayList;
import java.util.HashMap;

public class How_To_Play extends BaseAdActivity implements View.OnClickListener {

    public int currentPage;
    public final float cardScale;

    public final FrameLayout[] centerFrames;
    public final ImageView[] centerOverlayImages;
    public final TextView[] centerOverlayLabels;

    public final FrameLayout[] deckGreenCardFrames;
    public final ImageView[] deckGreenCardViews;
    public final TextView[] deckGreenCounters;

    public final FrameLayout[] deckGreenWinnerFrames;
    public final ImageView[] deckGreenWinnerViews;
    public final TextView[] deckGreenWinnerCounters;

    public final ImageView[] bottomLinearImages;

    // Suit codes: S, F, L, K
    public final String[] cardNames2;
    public final int[] hukumIconIds;

    public boolean autoAdvance;
    public int selectedSeat;
    public boolean firstStep;
    public boolean stepLocked;
    public boolean flagJ2;

    public final int HUMAN_SEAT;
    public final int LEFT_SEAT;
    public final int PARTNER_SEAT;
    public final int RIGHT_SEAT;

    public int indexP2;
    public final long clickDelay;
    public boolean stepRunning;
    public boolean flagS;
    public HashMap imageCache;
    public final int highlightColor;
    public final int clearColor;

    public boolean flagN3;
    public int indexO3;
    public int indexP3;
    public boolean soundEnabled;
    public long stepDelay;
    public String gameMode;
    public boolean gameStarted;

    public final GameDialogs gameDialogs;

    public final ImageView[] cardSlotViews;
    public final ImageView[] cardViewsHand;
    public final ImageView[] bottomCards;
    public final ImageView[] extraHandCards;

    public int LastCardView;
    public int LastCardPosition;

    public final CardHand gameState;
    public ArrayList cardList;

    public int stepIndex;
    public int cardIndex;
    public int roundIndex;
    public int turnIndex;
    public int selectedIndex;

    // Full deck as suit-rank codes
    public final String[] suitNames;
    public final String[] cardNames;
    public final String[] cardValues;

    /**
     * cardImageIds, cardSelectedIds and hukumCardIds are parallel 52-entry tables in the same suit
     * and rank order. One index picks the plain, selected and hukum image of the same card, so
     * reordering one table breaks the other two.
     */
    public final int[] cardImageIds;
    public final int[] cardSelectedIds;
    public final int[] hukumCardIds;

    public final FrameLayout[] frameTimeSlots;
    public final TextView[] slotTitleLabels;
    public final TextView[] slotValueLabels;
    public final ImageView[] packImages;
    public final ImageView[] handViewsA;
    public final ImageView[] handViewsB;

    public final long[] animationDelays;
    public final long[] delayIntervals;
    public final long delayMillis;
    public final int animDuration;

    public boolean dealStarted;
    public int dealCount;
    public int dealSeat;
    public int dealRound;
    public long lastTickTime;

    public final HowToPlayClickListener stepListener;
    public long lastClickTime;
    public final String[] playedCards;
    public int currentRound;
    public final HowToPlayClickListener cardClickListener;
    public boolean finished;

    /**
     * Android creates the activity through this no-argument constructor before onCreate, so only
     * values that need no Context are set here. Resource ids are constants and can be read this
     * early. The view arrays are only allocated, and every element stays null until views are
     * bound to it.
     */
    public How_To_Play() {
        cardScale = 1.4F;
        centerFrames = new FrameLayout[4];
        centerOverlayImages = new ImageView[4];
        centerOverlayLabels = new TextView[4];
        deckGreenCardFrames = new FrameLayout[4];
        deckGreenCardViews = new ImageView[4];
        deckGreenCounters = new TextView[4];
        deckGreenWinnerFrames = new FrameLayout[4];
        deckGreenWinnerViews = new ImageView[4];
        deckGreenWinnerCounters = new TextView[4];
        bottomLinearImages = new ImageView[5];
        // cardNames2[i] pairs with hukumIconIds[i]. The order S, F, L, K differs from the S, F, K,
        // L block order of suitNames, so a suit's position here is not its block number there.
        cardNames2 = new String[] { "S", "F", "L", "K" };
        hukumIconIds = new int[] { R.drawable.hukum_chircut_icon, R.drawable.hukum_fully_icon,
                R.drawable.hukum_heart_icon, R.drawable.hukum_kali_icon };
        autoAdvance = true;
        // -1 means no seat is chosen, since valid seats start at 1.
        selectedSeat = -1;
        firstStep = true;
        stepLocked = false;
        flagJ2 = false;
        // Seats run from 1 to 4, not 0 to 3. A seat number needs one subtracted before it can
        // index a four-element array such as centerFrames.
        HUMAN_SEAT = 1;
        LEFT_SEAT = 4;
        PARTNER_SEAT = 3;
        RIGHT_SEAT = 2;
        indexP2 = 0;
        clickDelay = 300L;
        stepRunning = false;
        flagS = true;
        imageCache = new HashMap<>();
        // An alpha of 150 out of 255 gives about 59% opacity.
        highlightColor = Color.argb(150, 77, 77, 77); // semi-transparent grey
        clearColor = Color.argb(0, 0, 0, 0); // transparent
        flagN3 = false;
        indexO3 = 0;
        indexP3 = 0;
        soundEnabled = true;
        stepDelay = 100L;
        gameMode = "SingleSir";
        gameStarted = false;
        gameDialogs = GameDialogs.getInstance();
        cardSlotViews = new ImageView[7];
        cardViewsHand = new ImageView[13];
        bottomCards = new ImageView[13];
        extraHandCards = new ImageView[13];
        LastCardView = 0;
        LastCardPosition = 0;
        gameState = new CardHand();
        cardList = new ArrayList<>();
        stepIndex = 0;
        cardIndex = 0;
        roundIndex = 0;
        turnIndex = 0;
        // -1 means no card is selected, since valid positions start at 0.
        selectedIndex = -1;
        // Four blocks of 13 in the order S, F, K, L, each starting at rank 14 and then running 2
        // to 13, aligned index for index with the drawable tables. The index is block * 13 + (rank
        // == 14 ? 0 : rank - 1). For example, K-10 gives 2 * 13 + 9 = 35, which is card_k_10.
        suitNames = new String[] { "S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11",
                "S-12", "S-13", "F-14", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "F-9", "F-10", "F-11",
                "F-12", "F-13", "K-14", "K-2", "K-3", "K-4", "K-5", "K-6", "K-7", "K-8", "K-9", "K-10", "K-11",
                "K-12", "K-13", "L-14", "L-2", "L-3", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "L-10", "L-11",
                "L-12", "L-13" };
        // Thirteen codes in suit-rank-flag form, matching the 13 slots of cardViewsHand and
        // bottomCards. The last field is 0 for every entry here.
        cardNames = new String[] { "S-14-0", "S-11-0", "S-2-0", "F-14-0", "F-7-0", "F-5-0",
                "K-10-0", "K-9-0", "K-2-0", "L-14-0", "S-12-0", "S-8-0", "L-2-0" };
        // 39 entries, three times the 13 of cardNames, in the same suit-rank-flag form.
        cardValues = new String[] { "L-3-0", "L-12-0", "L-6-0", "S-3-0", "S-4-0", "S-5-0", "S-6-0",
                "S-7-0", "S-9-0", "S-10-0", "S-13-0", "F-2-0", "F-3-0", "L-5-0", "L-4-0", "F-11-0", "F-4-0", "F-6-0",
                "F-8-0",
                "F-9-0", "F-10-0", "F-12-0", "F-13-0", "K-14-0", "K-3-0", "K-4-0", "L-11-0", "L-13-0", "L-9-0",
                "K-5-0",
                "K-6-0",
                "K-7-0", "K-8-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "L-7-0", "L-8-0" };
        cardImageIds = new int[] { R.drawable.card_c_1, R.drawable.card_c_2, R.drawable.card_c_3,
                R.drawable.card_c_4,
                R.drawable.card_c_5, R.drawable.card_c_6, R.drawable.card_c_7, R.drawable.card_c_8,
                R.drawable.card_c_9,
                R.drawable.card_c_10, R.drawable.card_c_11, R.drawable.card_c_12, R.drawable.card_c_13,
                R.drawable.card_f_1,
                R.drawable.card_f_2, R.drawable.card_f_3, R.drawable.card_f_4, R.drawable.card_f_5,
                R.drawable.card_f_6,
                R.drawable.card_f_7, R.drawable.card_f_8, R.drawable.card_f_9, R.drawable.card_f_10,
                R.drawable.card_f_11,
                R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_k_1, R.drawable.card_k_2,
                R.drawable.card_k_3,
                R.drawable.card_k_4,
                R.drawable.card_k_5, R.drawable.card_k_6, R.drawable.card_k_7, R.drawable.card_k_8,
                R.drawable.card_k_9,
                R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13,
                R.drawable.card_l_1,
                R.drawable.card_l_2, R.drawable.card_l_3, R.drawable.card_l_4, R.drawable.card_l_5,
                R.drawable.card_l_6,
                R.drawable.card_l_7, R.drawable.card_l_8, R.drawable.card_l_9, R.drawable.card_l_10,
                R.drawable.card_l_11,
                R.drawable.card_l_12, R.drawable.card_l_13 };
        cardSelectedIds = new int[] { R.drawable.card_select_c_1, R.drawable.card_select_c_2,
                R.drawable.card_select_c_3, R.drawable.card_select_c_4,
                R.drawable.card_select_c_5, R.drawable.card_select_c_6, R.drawable.card_select_c_7,
                R.drawable.card_select_c_8, R.drawable.card_select_c_9,
                R.drawable.card_select_c_10, R.drawable.card_select_c_11, R.drawable.card_select_c_12,
                R.drawable.card_select_c_13, R.drawable.card_select_f_1,
                R.drawable.card_select_f_2, R.drawable.card_select_f_3, R.drawable.card_select_f_4,
                R.drawable.card_select_f_5, R.drawable.card_select_f_6,
                R.drawable.card_select_f_7, R.drawable.card_select_f_8, R.drawable.card_select_f_9,
                R.drawable.card_select_f_10, R.drawable.card_select_f_11,
                R.drawable.card_select_f_12, R.drawable.card_select_f_13, R.drawable.card_select_k_1,
                R.drawable.card_select_k_2,
                R.drawable.card_select_k_3, R.drawable.card_select_k_4, R.drawable.card_select_k_5,
                R.drawable.card_select_k_6,
                R.drawable.card_select_k_7, R.drawable.card_select_k_8, R.drawable.card_select_k_9,
                R.drawable.card_select_k_10,
                R.drawable.card_select_k_11, R.drawable.card_select_k_12, R.drawable.card_select_k_13,
                R.drawable.card_select_l_1,
                R.drawable.card_select_l_2, R.drawable.card_select_l_3, R.drawable.card_select_l_4,
                R.drawable.card_select_l_5,
                R.drawable.card_select_l_6, R.drawable.card_select_l_7, R.drawable.card_select_l_8,
                R.drawable.card_select_l_9,
                R.drawable.card_select_l_10, R.drawable.card_select_l_11, R.drawable.card_select_l_12,
                R.drawable.card_select_l_13 };
        hukumCardIds = new int[] { R.drawable.card_hukum_c_1, R.drawable.card_hukum_c_2,
                R.drawable.card_hukum_c_3, R.drawable.card_hukum_c_4,
                R.drawable.card_hukum_c_5, R.drawable.card_hukum_c_6, R.drawable.card_hukum_c_7,
                R.drawable.card_hukum_c_8, R.drawable.card_hukum_c_9,
                R.drawable.card_hukum_c_10, R.drawable.card_hukum_c_11, R.drawable.card_hukum_c_12,
                R.drawable.card_hukum_c_13, R.drawable.card_hukum_f_1,
                R.drawable.card_hukum_f_2, R.drawable.card_hukum_f_3, R.drawable.card_hukum_f_4,
                R.drawable.card_hukum_f_5, R.drawable.card_hukum_f_6,
                R.drawable.card_hukum_f_7, R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9,
                R.drawable.card_hukum_f_10, R.drawable.card_hukum_f_11,
                R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13, R.drawable.card_hukum_k_1,
                R.drawable.card_hukum_k_2,
                R.drawable.card_hukum_k_3, R.drawable.card_hukum_k_4, R.drawable.card_hukum_k_5,
                R.drawable.card_hukum_k_6,
                R.drawable.card_hukum_k_7, R.drawable.card_hukum_k_8, R.drawable.card_hukum_k_9,
                R.drawable.card_hukum_k_10,
                R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12, R.drawable.card_hukum_k_13,
                R.drawable.card_hukum_l_1,
                R.drawable.card_hukum_l_2, R.drawable.card_hukum_l_3, R.drawable.card_hukum_l_4,
                R.drawable.card_hukum_l_5,
                R.drawable.card_hukum_l_6, R.drawable.card_hukum_l_7, R.drawable.card_hukum_l_8,
                R.drawable.card_hukum_l_9,
                R.drawable.card_hukum_l_10, R.drawable.card_hukum_l_11, R.drawable.card_hukum_l_12,
                R.drawable.card_hukum_l_13 };
        frameTimeSlots = new FrameLayout[6];
        slotTitleLabels = new TextView[6];
        slotValueLabels = new TextView[6];
        packImages = new ImageView[5];
        handViewsA = new ImageView[6];
        handViewsB = new ImageView[6];
        // Six entries, the same count as delayIntervals, rising from 50 to 800. The last one
        // equals animDuration.
        animationDelays = new long[] { 50L, 100L, 150L, 200L, 400L, 800L };
        // Six entries, one per frameTimeSlots, slotTitleLabels and slotValueLabels element. Read
        // as milliseconds, they are 1, 2, 3, 5, 10 and 20 minutes, for example 300000 / 60000 = 5.
        delayIntervals = new long[] { 60000L, 120000L, 180000L, 300000L, 600000L, 1200000L };
        delayMillis = 1000L;
        animDuration = 800;
        dealStarted = false;
        dealCount = 0;
        dealSeat = 0;
        dealRound = 0;
        lastTickTime = 0L;
        // Both listeners are the same class and differ only in the second argument: 0 here and 1
        // for cardClickListener. Each receives this before onCreate has run.
        stepListener = new HowToPlayClickListener(this, 0);
        lastClickTime = 0L;
        // Thirteen codes in the same suit-rank-flag form. Unlike cardNames, some entries here end
        // in 1 instead of 0.
        playedCards = new String[] { "F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0", "L-13-0", "S-13-1",
                "S-11-0", "K-10-1", "K-9-0", "K-13-1", "S-11-1", "K-14-0" };
        currentRound = 0;
        cardClickListener = new HowToPlayClickListener(this, 1);
        finished = false;
    }
}
