/*
 * Runs an offline hand of the four-seat trick game entirely on the device. Deals, trump choice,
 * turns and trick scoring are built as JSON events and fed back into this activity, either
 * directly (handlePlayTurn, handleCardPlayed, handleWinReport) or through the static timerHandler.
 * Steps are chained by delays on messageHandler and on throwaway Handlers, with PlayingUiUpdater,
 * PlayingActivityTask and the animation listeners calling back into the helpers here. All hands
 * live in the shared CardHand gameState: partnerCards for the human, and trickCards, ownPlays and
 * ownWins for the left, top and right bots. The static handlers are created in onCreate and nulled
 * in onDestroy, so outside users must check them for null.
 */
package com.welritia.courtpieceoffline;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;

import app.ads.GameDialogs;
import app.ads.SlideAnimator;
import app.ads.SoundManager;
import app.callbacks.PlayingCardMoveListener;
import app.callbacks.ActivityRunnable;
import app.callbacks.CardDistributeListener;
import app.callbacks.MessageDialogCallback;
import app.callbacks.GameCountdownTimer;
import app.callbacks.MessageDispatcher;
import app.callbacks.PlayingActivityFadeListener;
import app.callbacks.PlayingActivityTask;
import app.callbacks.PlayingAnimationListener;
import app.callbacks.PlayingCenterMoveListener;
import app.callbacks.PlayingCheckedListener;
import app.callbacks.PlayingClickListener;
import app.callbacks.PlayingUiTask;
import app.callbacks.PlayingUiUpdater;
import app.callbacks.PrefUtils;
import app.cards.CardHand;
import game.CardGameCore;

/**
 * The game table: the human (seat 1) and the partner (seat 3) against two bots (seats 2 and 4).
 * The hand runs as the same JSON events the tutorial uses (GS, TC, PC, PT, TOC, WOR), through
 * timerHandler (MessageDispatcher kind 4) and the Playing* callbacks.
 */
public class PlayingActivity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Static so that callbacks and other screens can post to the running table. It is replaced in
     * onCreate and nulled in onDestroy, and ClickHandler checks it for null before sending.
     */
    public static Handler timerHandler;
    /**
     * Main-thread Handler for the delayed UI steps; onDestroy removes all its pending callbacks
     * before nulling it.
     */
    public static Handler messageHandler;

    // Seats: 1 human, 2 right, 3 top (partner), 4 left. Seats 1 and 3 are the red team.
    public final int humanSeat = 1, rightSeat = 2, partnerSeat = 3, leftSeat = 4;

    /**
     * One CardHand serves the whole table: dealCards clears and refills its lists for each hand
     * instead of replacing the object.
     */
    public final CardHand gameState = new CardHand();
    public final GameDialogs viewHelper = GameDialogs.getInstance();
    public SoundManager soundHelper;
    /**
     * In this class startPosition is set only by announceTrumpCaller, so while it is still 0
     * hideHandCards treats the game as the first one.
     */
    public CardGameCore cardGameCore = new CardGameCore();
    public SlideAnimator cardSlideAnimator;
    /**
     * Seat names and ids under keys such as bottom_user_name and left_user_id, filled in
     * loadPlayers.
     */
    public HashMap<String, String> analyticsParams = new HashMap<>();
    /**
     * One row per bot, in the order left, top, right; loadPlayers clears and rebuilds it.
     */
    public ArrayList<HashMap<String, String>> roundData = new ArrayList<>();
    public Dialog cardRedistributeDialog;
    public Handler uiHandler;
    public Timer turnTimer;
    public CountDownTimer bonusCountdown;
    public ObjectAnimator pulseAnimator;
    public Animation buttonAnimation, trumpFadeAnimation, winnerUserAnimation, ringAnimation;
    /**
     * The grey filter marks cards the human may not play this turn; clearColor has alpha 0 and
     * removes it.
     */
    public final int highlightColor = Color.argb(150, 77, 77, 77);
    public final int clearColor = Color.argb(0, 0, 0, 0);
    // Chips of each magic box slot (and its 2X amount); magicBoxDelays is the wait before each.
    public final long[] magicBoxChips = {100L, 200L, 300L, 500L, 1000L, 2000L};
    public final long[] magicBoxDoubleChips = {200L, 400L, 600L, 1000L, 2000L, 4000L};
    /**
     * Waits of 1, 2, 3, 5, 10 and 20 minutes; formatDuration shows the first one as 01:00.
     */
    public final long[] magicBoxDelays = {60000L, 120000L, 180000L, 300000L, 600000L, 1200000L};
    // The 52 card keys in blocks S, F, K, L, each from 14 then 2 to 13, in the order of the
    // card_* drawables.
    public final String[] cardKeys;
    /**
     * The order S, F, L, K matches hukumIconIds and the four trump buttons. It differs from the S,
     * F, K, L block order of cardKeys, so an index into one cannot be used for the other.
     */
    public final String[] hukamNames = {"S", "F", "L", "K"};
    public final int[] hukumIconIds = {R.drawable.hukum_chircut_icon, R.drawable.hukum_fully_icon,
            R.drawable.hukum_heart_icon, R.drawable.hukum_kali_icon};
    /**
     * Drawable ids per card index, resolved by name in onCreate. An entry of 0 means no drawable
     * has that name, and cardImage then falls back to the card back.
     */
    public int[] cardImageIds, cardSelectedIds, hukumCardIds;
    public long betAmount, bootValue, lastTickTime;
    public int newRoundSeconds, dealCount, maxTurnIndex, pileTricks;
    /**
     * Per-seat pass counters of the deal animation, zeroed by startDealAnimation. lastPlayedSeat
     * is -1 after dealCards and for a step-5 deal, and 4 for any other step.
     */
    public int humanDealPasses, leftDealPasses, topDealPasses, rightDealPasses, lastPlayedSeat;
    public int myHands, opponentHands, smallCardWidth, smallCardHeight;
    // The mode the dashboard or the table picked; in the Double Sir modes pileWinner won the last
    // trick on the centre pile (0: none), pileAce tells whether with an ace.
    public String gameMode;
    /**
     * Set to the seat that may chain the next pile trick, and cleared to 0 by a gather or by the
     * ace rule in sendWinReport.
     */
    public int pileWinner;
    public boolean pileAce;
    /**
     * selectedIndex -1 means no card is lifted. cardLeftMargins holds each slot's x from the last
     * layoutCards, so a lift can reuse it without recomputing.
     */
    public int cardWidth, cardHeight, baseTopMargin, selectedIndex = -1;
    public int[] cardLeftMargins = new int[13];
    /**
     * Flight time of a played card in ms; playHandCard also fires its mid-flight task at half of
     * it, 200 ms.
     */
    public final long animationDuration = 400L;
    /**
     * canPass is true only while the human's turn is open; sendCardOutcome will not play for the
     * human otherwise.
     */
    public boolean canPass, canPlayCardFlag, gameFinished, gameOver, handOver, isAnimating,
            isBusy, isGameOver, isHandStarted, inForeground;
    /**
     * The pending auto-play for the human, kept so that playHandCard and resetRound can remove it
     * from timerHandler.
     */
    public PlayingActivityTask autoPlayTask;

    /**
     * One view per possible card in the human's hand; slots beyond the hand's size are GONE.
     */
    public final ImageView[] cardViews = new ImageView[13];
    public ImageView[] backCardViews, bottomIcons, turnRings;
    public TextView[] rewardLabels = new TextView[6];
    public Button actionButton, passButton;
    public FrameLayout actionFrame, animatedFrame, arrowLayer,
            bottomUserFrame, centerFrame, contentLayer, infoFrame, magicBoxFrame,
            spareFrame, tableLayout;
    public LinearLayout bidPanel, bottomCardLayout, bonusLayout, bootValueFrame, centerPanel,
            messageLinear, timeListLayout;
    public ImageView avatarOne, avatarTwo, avatarThree, avatarFour, backButton, bootIcon, bottomCard,
            bottomCardImage, bottomCardImageOne, bottomCardImageTwo, bottomCardImageThree,
            bottomCardImageFour, bottomCardImageFive, bottomCardImageSix, bottomLeftIcon, bottomLeftImage,
            bottomPlayedCard, bottomTurnIcon, leftTurnIcon, topTurnIcon, rightTurnIcon,
            bottomUserProgressRing, cardImage, cardImageBottom, cardImageCenter,
            centerCardImage1, centerCardImage2, dealAnimImage,
            emptyCard, glowIconThree, hukamButtonS, hukamButtonF,
            hukamButtonL, hukamButtonK, hukamImage, leftCard, topCard, rightCard,
            overlayIcon, soundIcon, vibrateIcon;
    public View exitButton;
    public TextView bonusTimerText, centerText, chatText, dealBadgeText, dealCenterText,
            maxTurnBadgeText, maxTurnCenterText, deckGreenCounterHath, deckGreenCounterHathWinner,
            deckRedCounterHath, deckRedCounterHathWinner, messageText, resultText;
    public TextView[] nameViews = new TextView[4];
    public CheckBox soundCheckBox, vibrateCheckBox;

    /**
     * Fills cardKeys so that index b*13+r is block b with rank 14 for r 0, and r+1 for the rest.
     * For example, index 13 is F-14 and index 25 is F-13.
     */
    public PlayingActivity() {
        String[] blocks = {"S", "F", "K", "L"};
        cardKeys = new String[52];
        for (int b = 0; b < 4; b++) {
            for (int r = 0; r < 13; r++) {
                cardKeys[b * 13 + r] = blocks[b] + "-" + (r == 0 ? 14 : r + 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A notification re-open finds the table already running.
        if (getIntent().getBooleanExtra("ReloadData", false)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_playing);
        // The decor view's keep-screen-on flag keeps the display awake while this window is shown.
        getWindow().getDecorView().setKeepScreenOn(true);
        // Measured only while the shared GameDialogs value is still 0. bindViews derives card
        // sizes, margins and chip sizes from it, so it must be known before bindViews runs.
        if (viewHelper.screenWidth == 0) {
            viewHelper.screenWidth = getResources().getDisplayMetrics().widthPixels;
            viewHelper.screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
        soundHelper = SoundManager.getInstance(getApplicationContext());
        // Created before any deal so that startGame and sendHukamForAction can post to it; each
        // new table replaces the static handler.
        timerHandler = new Handler(new MessageDispatcher(4, this));
        messageHandler = new Handler();
        String[] blocks = {"c", "f", "k", "l"};
        cardImageIds = new int[52];
        cardSelectedIds = new int[52];
        hukumCardIds = new int[52];
        // Index i pairs cardKeys[i] with the drawable card_<letter>_<i%13+1>. For example, i 0 is
        // S-14 with c_1 and i 14 is F-2 with f_2; the same index selects the plain, selected and
        // trump variants.
        for (int i = 0; i < 52; i++) {
            String name = blocks[i / 13] + "_" + (i % 13 + 1);
            cardImageIds[i] = getResources().getIdentifier("card_" + name, "drawable", getPackageName());
            cardSelectedIds[i] = getResources().getIdentifier("card_select_" + name, "drawable", getPackageName());
            hukumCardIds[i] = getResources().getIdentifier("card_hukum_" + name, "drawable", getPackageName());
        }
        bindViews();
        loadPlayers();
        // The stake comes from GameDialogs; bootValue starts equal to it and is copied from
        // betAmount again by hideHandCards at each game.
        betAmount = viewHelper.bootValue;
        gameMode = viewHelper.gameMode;
        bootValue = betAmount;
        viewHelper.startChips = PreferenceManager.getChips();
        actionButton.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
        // Only a missing delay is filled in. The slot is the collect count capped at 5: 3 collects
        // give 300000 ms, 9 give 1200000 ms. A delay carried in GameDialogs from an earlier table
        // is kept.
        if (viewHelper.bonusDelay <= 0) {
            viewHelper.bonusDelay = magicBoxDelays[Math.min(PreferenceManager.getBonusCollectCount(), magicBoxDelays.length - 1)];
        }
        // Setup continues in PlayingUiUpdater kind 13 after 500 ms; onDestroy drops it if the
        // screen closes first.
        messageHandler.postDelayed(new PlayingUiUpdater(this, 13), 500);
    }

    /**
     * Must run after setContentView and after the screen size is cached, since it finds layout
     * views and sizes the views it creates from screenWidth.
     */
    public final void bindViews() {
        contentLayer = findViewById(R.id.main_frame);
        tableLayout = findViewById(R.id.playing_frame);
        for (int i = 0; i < 13; i++) {
            // The slot ids are resolved by name, so the layout must define my_card_1 to
            // my_card_13; all slots share one kind-1 listener.
            cardViews[i] = findViewById(getResources().getIdentifier("my_card_" + (i + 1), "id", getPackageName()));
            cardViews[i].setOnClickListener(new PlayingClickListener(this, 1));
        }
        avatarOne = findViewById(R.id.bottom_user_image);
        avatarTwo = findViewById(R.id.right_user_image);
        avatarThree = findViewById(R.id.top_user_image);
        avatarFour = findViewById(R.id.left_user_image);
        nameViews[0] = findViewById(R.id.bottom_user_name);
        nameViews[1] = findViewById(R.id.right_user_name);
        nameViews[2] = findViewById(R.id.top_user_name);
        nameViews[3] = findViewById(R.id.left_user_name);
        bottomUserFrame = findViewById(R.id.bottom_user_frame);
        bottomUserProgressRing = findViewById(R.id.bottom_user_progress_ring);
        // The ring order is bottom, right, top, left, which is seats 1 to 4, so showCardSlot can
        // index by seat - 1.
        turnRings = new ImageView[]{bottomUserProgressRing, findViewById(R.id.right_user_progress_ring),
                findViewById(R.id.top_user_progress_ring), findViewById(R.id.left_user_progress_ring)};
        bottomTurnIcon = findViewById(R.id.bottom_turn_icon);
        topTurnIcon = findViewById(R.id.top_turn_icon);
        leftTurnIcon = findViewById(R.id.left_turn_icon);
        rightTurnIcon = findViewById(R.id.right_turn_icon);
        topCard = findViewById(R.id.top_card);
        leftCard = findViewById(R.id.left_card);
        rightCard = findViewById(R.id.right_card);
        bottomCard = findViewById(R.id.bottom_card);
        // These three are the flying cards that throwSeatCard uses for the top, left and right
        // seats respectively.
        bottomLeftIcon = findViewById(R.id.top_card_top);
        bottomPlayedCard = findViewById(R.id.left_card_left);
        bottomLeftImage = findViewById(R.id.right_card_right);
        bottomCardImageOne = findViewById(R.id.played_card_1);
        bottomCardImageTwo = findViewById(R.id.played_card_2);
        bottomCardImageThree = findViewById(R.id.played_card_3);
        bottomCardImageFour = findViewById(R.id.played_card_4);
        bottomCardImageFive = findViewById(R.id.played_card_5);
        cardImage = findViewById(R.id.card_image);
        emptyCard = findViewById(R.id.empty_card);
        cardImageBottom = findViewById(R.id.card_image_bottom);
        cardImageCenter = findViewById(R.id.card_image_center);
        bottomCardImage = findViewById(R.id.bottom_card_image);
        dealAnimImage = findViewById(R.id.deal_card);
        glowIconThree = findViewById(R.id.glow_icon);
        bidPanel = findViewById(R.id.deck_red_frame);
        bottomCardLayout = findViewById(R.id.deck_green_frame);
        deckRedCounterHath = findViewById(R.id.deck_red_counter_hath);
        deckGreenCounterHath = findViewById(R.id.deck_green_counter_hath);
        dealBadgeText = findViewById(R.id.deal_badge_text);
        maxTurnBadgeText = findViewById(R.id.max_turn_badge_text);
        spareFrame = findViewById(R.id.spare_frame);
        centerText = findViewById(R.id.spare_hands);
        // The four cards of a trick, collected from the centre to the winning team's counter.
        backCardViews = new ImageView[4];
        for (int i = 0; i < backCardViews.length; i++) {
            backCardViews[i] = new ImageView(this);
            backCardViews[i].setImageResource(R.drawable.back_card);
            backCardViews[i].setVisibility(View.GONE);
            // Both sizes are -1 (MATCH_PARENT), so each back card fills spareFrame and they stack
            // on each other until shown.
            spareFrame.addView(backCardViews[i], new FrameLayout.LayoutParams(-1, -1));
        }
        bootValueFrame = findViewById(R.id.boot_value_frame);
        bootIcon = findViewById(R.id.boot_icon);
        passButton = findViewById(R.id.total_boot);
        // Seven chips fly from the seats to the boot when a game starts.
        bottomIcons = new ImageView[7];
        for (int i = 0; i < bottomIcons.length; i++) {
            bottomIcons[i] = new ImageView(this);
            bottomIcons[i].setImageResource(R.drawable.coin_icon);
            bottomIcons[i].setVisibility(View.INVISIBLE);
            // Each chip is screenWidth/30+1 px square, for example 41 px on a 1200 px wide screen,
            // centred in the content layer until its animation moves it.
            contentLayer.addView(bottomIcons[i], new FrameLayout.LayoutParams(viewHelper.screenWidth / 30 + 1, viewHelper.screenWidth / 30 + 1, Gravity.CENTER));
        }
        bonusLayout = findViewById(R.id.select_rung_frame);
        hukamButtonS = findViewById(R.id.circut_btn);
        hukamButtonF = findViewById(R.id.fully_btn);
        hukamButtonL = findViewById(R.id.lal_btn);
        hukamButtonK = findViewById(R.id.kaali_btn);
        PlayingClickListener rungListener = new PlayingClickListener(this, 0);
        for (View v : new View[]{hukamButtonS, hukamButtonF, hukamButtonL, hukamButtonK}) {
            v.setOnClickListener(rungListener);
        }
        arrowLayer = findViewById(R.id.arrow_layer);
        centerFrame = findViewById(R.id.hukam_middle_back);
        overlayIcon = findViewById(R.id.rung_declared_image);
        bottomCardImageSix = findViewById(R.id.hukum_back);
        hukamImage = findViewById(R.id.hukum_icon);
        centerCardImage1 = findViewById(R.id.center_card_image1);
        centerCardImage2 = findViewById(R.id.center_card_image2);
        messageLinear = findViewById(R.id.message_linear);
        messageText = findViewById(R.id.message_text);
        centerPanel = findViewById(R.id.chat_frame);
        chatText = findViewById(R.id.chat_box);
        exitButton = findViewById(R.id.exit_text);
        exitButton.setOnClickListener(this);
        magicBoxFrame = findViewById(R.id.magic_box_frame);
        animatedFrame = findViewById(R.id.frm_timer);
        animatedFrame.setOnClickListener(new PlayingClickListener(this, 2));
        bonusTimerText = findViewById(R.id.tv_bonus_timer);
        timeListLayout = findViewById(R.id.frm_time_list);
        // Six labels, tv_timer_0 to tv_timer_5, pair each wait with its chips; slot 0 reads "01:00
        // 100".
        for (int i = 0; i < rewardLabels.length; i++) {
            rewardLabels[i] = findViewById(getResources().getIdentifier("tv_timer_" + i, "id", getPackageName()));
            rewardLabels[i].setText(formatDuration(magicBoxDelays[i]) + "  " + magicBoxChips[i]);
        }
        actionFrame = findViewById(R.id.chips_frame);
        actionButton = findViewById(R.id.chip_btn);
        actionButton.setOnClickListener(this);
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        soundCheckBox = findViewById(R.id.sound_check);
        soundIcon = findViewById(R.id.sound_img);
        vibrateCheckBox = findViewById(R.id.vibrate_check);
        vibrateIcon = findViewById(R.id.vibrate_img);
        soundCheckBox.setChecked(PreferenceManager.isSoundEnabled());
        soundIcon.setImageResource(PreferenceManager.isSoundEnabled() ? R.drawable.icnsoundon1 : R.drawable.icnsoundoff1);
        vibrateCheckBox.setChecked(PreferenceManager.isVibrateEnabled());
        vibrateIcon.setImageResource(PreferenceManager.isVibrateEnabled() ? R.drawable.icnvibrationon1 : R.drawable.icnvibrationoff1);
        soundCheckBox.setOnCheckedChangeListener(new PlayingCheckedListener(this, 0));
        vibrateCheckBox.setOnCheckedChangeListener(new PlayingCheckedListener(this, 1));
        infoFrame = findViewById(R.id.winner_frame);
        resultText = findViewById(R.id.result_text);
        deckRedCounterHathWinner = findViewById(R.id.deck_red_counter_hath_winner);
        deckGreenCounterHathWinner = findViewById(R.id.deck_green_counter_hath_winner);
        dealCenterText = findViewById(R.id.deal_center_text);
        maxTurnCenterText = findViewById(R.id.max_turn_center_text);
        // Controls that stay disabled while a hand is dealt and the trump is chosen.

        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        winnerUserAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winner_user_animation);
        ringAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_progress_ring_scale);
        // Repeats until showCardSlot, startDealAnimation or resetRound clears it from its ring.
        ringAnimation.setRepeatCount(Animation.INFINITE);
        trumpFadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mindi_scale_down);
        trumpFadeAnimation.setAnimationListener(new PlayingActivityFadeListener(this, 3));
        pulseAnimator = ObjectAnimator.ofFloat(hukamImage, "rotationY", 0f, 360f);
        pulseAnimator.setDuration(1000L);

        // Example on 1280×720: cardWidth 106, cardHeight 141, and baseTopMargin 720 - 141 - 24 =
        // 555, so the hand sits one thirtieth of the height above the bottom.
        cardWidth = viewHelper.screenWidth / 12;
        cardHeight = cardWidth * 4 / 3;
        smallCardWidth = cardWidth;
        smallCardHeight = cardHeight;
        baseTopMargin = viewHelper.screenHeight - cardHeight - viewHelper.screenHeight / 30;
    }

    /** Seats the three bots: names and avatars, analyticsParams and roundData (left, partner, right). */
    public final void loadPlayers() {
        String userName = PreferenceManager.firstToken(PreferenceManager.getUserName());
        nameViews[0].setText(userName);
        analyticsParams.put("bottom_user_name", userName);
        analyticsParams.put("bottom_user_id", "" + PreferenceManager.preferences.getString("ID", "0"));
        try {
            // A stored picture path takes precedence over the preset avatar. Any exception in this
            // block is logged and leaves the avatar as it was.
            if (PreferenceManager.getUserPicture().equals("")) {
                avatarOne.setImageResource(PreferenceManager.getAvatarImage());
            } else {
                avatarOne.setImageBitmap(android.graphics.BitmapFactory.decodeFile(PreferenceManager.getUserPicture()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] keys = {"left", "top", "right"};
        ImageView[] avatars = {avatarFour, avatarThree, avatarTwo};
        TextView[] names = {nameViews[3], nameViews[2], nameViews[1]};
        // Shuffling name indices gives three distinct bot names, so defNames needs at least three
        // entries or picks.get throws. Avatars are drawn independently, so two bots can share an
        // image.
        ArrayList<Integer> picks = new ArrayList<>();
        for (int i = 0; i < viewHelper.defNames.length; i++) {
            picks.add(i);
        }
        Collections.shuffle(picks);
        roundData.clear();
        for (int i = 0; i < 3; i++) {
            int nameIndex = picks.get(i);
            int image = cardGameCore.random.nextInt(viewHelper.avatarIds.length);
            HashMap<String, String> row = new HashMap<>();
            row.put(viewHelper.nameKey, viewHelper.defNames[nameIndex]);
            // Image and id are stored 1-based as text: avatar index 0 is saved as "1".
            row.put(viewHelper.imageKey, "" + (image + 1));
            row.put(viewHelper.idKey, "" + (nameIndex + 1));
            roundData.add(row);
            analyticsParams.put(keys[i] + "_user_name", viewHelper.defNames[nameIndex]);
            analyticsParams.put(keys[i] + "_user_id", "" + (nameIndex + 1));
            names[i].setText(viewHelper.defNames[nameIndex]);
            avatars[i].setImageResource(viewHelper.avatarIds[image]);
        }
    }

    @Override
    public void onClick(View v) {
        // Back and exit open the same confirm dialog; the table is left only through the dialog's
        // answer, which MessageDialogCallback kind 1 handles.
        if (v == backButton || v == exitButton) {
            soundHelper.playDealtCard();
            viewHelper.showMessageDialog(this, "Exit", "Are you sure you want to leave the table?", "Yes", "No", new MessageDialogCallback(1, this));
        } else if (v == actionButton) {
            soundHelper.playDealtCard();
            startActivity(new android.content.Intent(this, BuyChips.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system never finishes the activity directly; every back
        // press goes through the confirm dialog.
        onClick(backButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        inForeground = true;
        // The chip count is shown again, as it may have changed in BuyChips while this screen was
        // paused.
        actionButton.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // While false, card throws skip their animations and apply the end state at once, and turn
        // sounds stay off.
        inForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tableLayout == null) {
            return;
        }
        // Every pending step on the three handlers and the timers is dropped before the static
        // references are nulled, so no queued step on them reaches this destroyed table.
        cancelTimer();
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        // Dismissing the redistribution dialog keeps its window from outliving the activity.
        if (cardRedistributeDialog != null && cardRedistributeDialog.isShowing()) {
            cardRedistributeDialog.dismiss();
        }
        timerHandler = null;
        messageHandler = null;
    }

    // ---- game flow

    /** Chips fly from the four seats to the boot, then the first game starts (GS). */
    public static void startGame(PlayingActivity pa) {
        pa.bootValueFrame.setVisibility(View.VISIBLE);
        pa.bootIcon.startAnimation(pa.buttonAnimation);
        // Seven chips start from the seats in turn (i % 4), so chip 5 starts at avatarTwo, the
        // right seat; each leaves 100 ms after the previous one.
        View[] seats = {pa.avatarOne, pa.avatarTwo, pa.avatarThree, pa.avatarFour};
        for (int i = 0; i < pa.bottomIcons.length; i++) {
            View seat = seats[i % 4];
            // A TranslateAnimation works in the chip's own coordinates, so both ends are offsets
            // from its current window position: from the seat to the boot icon.
            float dx = pa.getAbsoluteLeft(seat) - pa.getAbsoluteLeft(pa.bottomIcons[i]);
            float dy = pa.getAbsoluteTop(seat) - pa.getAbsoluteTop(pa.bottomIcons[i]);
            float tx = pa.getAbsoluteLeft(pa.bootIcon) - pa.getAbsoluteLeft(pa.bottomIcons[i]);
            float ty = pa.getAbsoluteTop(pa.bootIcon) - pa.getAbsoluteTop(pa.bottomIcons[i]);
            TranslateAnimation anim = new TranslateAnimation(dx, tx, dy, ty);
            anim.setDuration(500);
            anim.setStartOffset(100L * i);
            anim.setAnimationListener(new PlayingAnimationListener(pa, i, 3));
            pa.bottomIcons[i].setVisibility(View.VISIBLE);
            pa.bottomIcons[i].startAnimation(anim);
        }
        try {
            // GS carries a 5000 ms time and goes out as message 1017 after 1.5 s. The last chip
            // starts at 600 ms and lands at 1100 ms, so GS follows the last chip.
            JSONObject data = new JSONObject();
            data.put("time", 5000);
            JSONObject json = new JSONObject();
            json.put("data", data);
            json.put("en", "GS");
            Message msg = new Message();
            msg.what = 1017;
            msg.obj = json;
            timerHandler.sendMessageDelayed(msg, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The new-round countdown is over: clear the table, then draw for the trump caller. */
    public static void hideHandCards(PlayingActivity pa) {
        // The stake of this game: the winner screen may have moved the table to another room.
        pa.bootValue = pa.betAmount;
        pa.messageText.setVisibility(View.GONE);
        // Kind 15 runs at once. Only the first game also takes the 500 ms kind-16 path, because
        // later games have a nonzero startPosition.
        pa.messageHandler.post(new PlayingUiUpdater(pa, 15));
        if (pa.cardGameCore.startPosition == 0) {
            pa.messageHandler.postDelayed(new PlayingUiUpdater(pa, 16), 500);
        } else {
            // Later games: the trump caller is the one finishRound kept for the winning team.
            pa.announceTrumpCaller(pa.gameState.currentTurn);
        }
    }

    /** Clears the table and the scores for a new hand. */
    public final void startNewRound() {
        // Scores, the centre pile and both team counters return to zero for the new hand.
        clearAnimationFromTableView();
        myHands = 0;
        opponentHands = 0;
        pileTricks = 0;
        pileWinner = 0;
        dealCount = 0;
        maxTurnIndex = 0;
        for (TextView t : new TextView[]{deckRedCounterHath, deckGreenCounterHath, deckRedCounterHathWinner,
                deckGreenCounterHathWinner, dealBadgeText, dealCenterText, maxTurnBadgeText, maxTurnCenterText, centerText}) {
            t.setText("0");
        }
        // The winner frame is hidden but keeps its layout space (INVISIBLE), while both team
        // counters show again.
        infoFrame.setVisibility(View.INVISIBLE);
        bidPanel.setVisibility(View.VISIBLE);
        bottomCardLayout.setVisibility(View.VISIBLE);
    }

    /** The turn draw: each seat shows the card it drew; W calls the trump and deals. */
    public final void handleTrickResult(String json) {
        try {
            // data.card lists the drawn cards in the order bottom, right, top, left, matching
            // seats 1 to 4. Fewer than four entries throw a JSONException, which is logged and
            // skips the announcement.
            JSONObject data = new JSONObject(json).getJSONObject("data");
            int w = data.getInt("W");
            JSONArray cards = data.getJSONArray("card");
            ImageView[] seatCards = {bottomCard, rightCard, topCard, leftCard};
            for (int i = 0; i < 4; i++) {
                seatCards[i].setImageResource(cardImage(cards.getString(i), cardImageIds));
                seatCards[i].setVisibility(View.VISIBLE);
            }
            announceTrumpCaller(w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void announceTrumpCaller(int seat) {
        // Every turn pointer is set to the caller at once, so the deal and the first trick both
        // start from that seat; this is also the only place that sets startPosition.
        gameState.currentTurn = seat;
        gameState.dealerIndex = seat;
        gameState.trickLeadSeat = seat;
        cardGameCore.currentTurnPosition = seat;
        cardGameCore.startPosition = seat;
        setHandVisible(true);
        // Task kind 2 runs after 1 s and UiUpdater kind 9 after 2.5 s, both after the fields above
        // are set.
        messageHandler.postDelayed(new PlayingActivityTask(this, seat, 2), 1000);
        messageHandler.postDelayed(new PlayingUiUpdater(this, 9), 2500);
    }

    public final void showRedistributeDialog(int seat) {
        // Built in code: a text, a "don't ask" checkbox and three buttons in a vertical white box.
        Dialog dialog = new Dialog(this);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(this);
        text.setTextColor(Color.BLACK);
        text.setText("Do you want the cards redistributed? Watch a video to redistribute.");
        CheckBox dontAsk = new CheckBox(this);
        dontAsk.setText("Don't ask again");
        dontAsk.setTextColor(Color.BLACK);
        Button play = new Button(this);
        play.setText("Play");
        // Play receives the checkbox itself and the seat, so its listener can read the box's state
        // at tap time rather than now.
        play.setOnClickListener(new CardDistributeListener(this, dontAsk, seat));
        Button video = new Button(this);
        video.setText("Redistribute");
        video.setOnClickListener(new PlayingClickListener(this, 4));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new PlayingClickListener(this, 3));
        for (View v : new View[]{text, dontAsk, play, video, close}) {
            box.addView(v);
        }
        dialog.setContentView(box);
        // Not cancelable, so only the buttons close it. It is kept in cardRedistributeDialog for
        // onDestroy even when it is not shown.
        dialog.setCancelable(false);
        cardRedistributeDialog = dialog;
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public static void onBidSelected(PlayingActivity pa, int seat) {
        pa.onBidSelected(seat);
    }

    /** The trump caller is fixed: deal five cards each, then let the caller choose. */
    public final void onBidSelected(int seat) {
        // Unlike announceTrumpCaller, cardGameCore.startPosition is left untouched here.
        gameState.currentTurn = seat;
        gameState.dealerIndex = seat;
        gameState.trickLeadSeat = seat;
        cardGameCore.currentTurnPosition = seat;
        // The seat frame, back button, chip frame and bonus frame are disabled so that no tap
        // interrupts the deal.
        for (View v : new View[]{bottomUserFrame, backButton, actionFrame, animatedFrame}) {
            v.setEnabled(false);
        }
        messageHandler.postDelayed(new PlayingUiUpdater(this, 7), 1000);
        messageHandler.postDelayed(new PlayingUiUpdater(this, 8), 7000);
    }

    /** Shuffles and deals 13 cards a seat; bots hold theirs, the human's arrive with the deal. */
    public static void dealCards(PlayingActivity pa) {
        CardHand g = pa.gameState;
        // Each card gets a trailing "-0" field, for example "S-14-0"; cardImage and parseCardValue
        // read only the first two fields.
        ArrayList<String> deck = new ArrayList<>();
        for (String key : pa.cardKeys) {
            deck.add(key + "-0");
        }
        // The shuffle uses CardHand's own Random, so one generator drives every deal.
        Collections.shuffle(deck, g.random);
        g.westCards.clear();
        g.northCards.clear();
        g.southCards.clear();
        g.eastCards.clear();
        g.partnerCards.clear();
        g.trickCards.clear();
        g.ownPlays.clear();
        g.ownWins.clear();
        g.currentTrick.clear();
        g.seenCards.clear();
        g.discards.clear();
        // Deck slices: 0–12 go to westCards, the human's deal; 13–25 go north, 26–38 south and
        // 39–51 east.
        for (int i = 0; i < 13; i++) {
            g.westCards.add(deck.get(i));
            g.northCards.add(deck.get(i + 13));
            g.southCards.add(deck.get(i + 26));
            g.eastCards.add(deck.get(i + 39));
        }
        // left plays from trickCards, top from ownPlays, right from ownWins
        g.trickCards.addAll(g.northCards);
        g.ownPlays.addAll(g.southCards);
        g.ownWins.addAll(g.eastCards);
        for (int i = 0; i < 4; i++) {
            g.humanSuitFlags[i] = g.topSuitFlags[i] = g.leftSuitFlags[i] = g.rightSuitFlags[i] = false;
        }
        // "N" means no suit yet. Lead-suit filtering, trump images and hasCard all treat it as
        // nothing chosen.
        g.leadSuit = "N";
        g.trumpSuit = "N";
        g.resolver.kVoid = g.resolver.lVoid = g.resolver.sVoid = g.resolver.fVoid = false;
        pa.isHandStarted = false;
        pa.lastPlayedSeat = -1;
        pa.clearAnimationFromTableView();
    }

    /** Flies the deal card from the centre to each seat, starting with seat, step passes each. */
    public static void startDealAnimation(PlayingActivity pa, int seat, int step) {
        pa.setHandVisible(false);
        View origin = pa.dealAnimImage;
        TranslateAnimation[] anims = new TranslateAnimation[4];
        View[] targets = {pa.avatarOne, pa.avatarFour, pa.avatarThree, pa.avatarTwo};
        for (int i = 0; i < 4; i++) {
            float dx = pa.getAbsoluteLeft(targets[i]) - pa.getAbsoluteLeft(origin);
            float dy = pa.getAbsoluteTop(targets[i]) - pa.getAbsoluteTop(origin);
            anims[i] = new TranslateAnimation(0, dx, 0, dy);
            anims[i].setDuration(130);
            anims[i].setFillAfter(false);
            anims[i].setRepeatCount(step);
            anims[i].setRepeatMode(Animation.RESTART);
        }
        // human -> right, left -> human, top -> left, right -> top
        anims[0].setAnimationListener(new PlayingCardMoveListener(pa, step, anims[3], 0));
        anims[1].setAnimationListener(new PlayingCardMoveListener(pa, step, anims[0], 1));
        anims[2].setAnimationListener(new PlayingCardMoveListener(pa, step, anims[1], 2));
        anims[3].setAnimationListener(new PlayingCardMoveListener(pa, step, anims[2], 3));
        pa.humanDealPasses = 0;
        pa.leftDealPasses = 0;
        pa.topDealPasses = 0;
        pa.rightDealPasses = 0;
        // 5 repeats are the first deal and anything else is the second; this also sets the marker
        // the listeners see.
        pa.lastPlayedSeat = step == 5 ? -1 : 4;
        for (ImageView ring : pa.turnRings) {
            ring.clearAnimation();
            ring.setVisibility(View.GONE);
        }
        pa.bottomCard.setVisibility(View.INVISIBLE);
        pa.dealAnimImage.clearAnimation();
        pa.dealAnimImage.setVisibility(View.VISIBLE);
        pa.messageText.setText("Dealing cards");
        pa.messageText.setVisibility(View.VISIBLE);
        pa.messageLinear.bringToFront();
        pa.contentLayer.invalidate();
        // The deal sound plays only while the table is in the foreground and the screen is not
        // locked.
        if (pa.canPlaySound() && !pa.isSoundBlocked()) {
            pa.soundHelper.playThrowCard();
        }
        // The first flight is chosen from the dealer seat: left uses anims[1], partner anims[2],
        // right anims[3], and anything else the human's anims[0]. For example, seat 3 starts with
        // the top flight.
        int first = seat == pa.leftSeat ? 1 : seat == pa.partnerSeat ? 2 : seat == pa.rightSeat ? 3 : 0;
        pa.dealAnimImage.startAnimation(anims[first]);
    }

    /** A deal is over: step 5 shows the first five cards, step 4 the whole hand and starts play. */
    public static void finishDeal(PlayingActivity pa, int step) {
        CardHand g = pa.gameState;
        if (pa.dealAnimImage.getAnimation() != null) {
            pa.dealAnimImage.clearAnimation();
        }
        pa.dealAnimImage.setVisibility(View.GONE);
        pa.glowIconThree.setVisibility(View.GONE);
        if (step == 4) {
            // Only the full deal (step 4) copies westCards into partnerCards, skipping any card
            // already present, so cards already in the hand are not added twice.
            for (int i = 0; i < g.westCards.size(); i++) {
                if (!g.partnerCards.contains(g.westCards.get(i))) {
                    g.partnerCards.add(g.westCards.get(i));
                }
            }
        }
        // layoutCards right after showCards sorts the hand and places every slot, replacing the
        // unsorted images showCards set.
        pa.showCards(true, false);
        pa.layoutCards();
        pa.messageText.setVisibility(View.GONE);
        pa.bidPanel.setVisibility(View.VISIBLE);
        pa.bottomCardLayout.setVisibility(View.VISIBLE);
        if (pa.arrowLayer.getAnimation() != null) {
            pa.arrowLayer.clearAnimation();
        }
        pa.arrowLayer.setVisibility(View.GONE);
        // Step 4 opens play: the current turn position leads the first trick, and kind 23 follows
        // in 500 ms, the same kind handleWinReport posts for each next trick.
        if (step == 4) {
            pa.canPlayCardFlag = true;
            g.trickLeadSeat = pa.cardGameCore.currentTurnPosition;
            pa.messageHandler.postDelayed(new PlayingUiUpdater(pa, 23), 500);
        }
    }

    /** Sends the first five cards (PC); the caller then chooses the trump. */
    public static void sendHukamForAction(PlayingActivity pa, int seat) {
        CardHand g = pa.gameState;
        try {
            JSONArray cards = new JSONArray();
            // PC with hukam 0 carries up to five of the human's dealt cards and goes to
            // timerHandler at once as message 1016.
            for (int i = 0; i < 5 && i < g.westCards.size(); i++) {
                cards.put(g.westCards.get(i));
            }
            JSONObject data = new JSONObject();
            data.put("card", cards);
            data.put("hukam", 0);
            JSONObject json = new JSONObject();
            json.put("data", data);
            json.put("en", "PC");
            Message msg = new Message();
            msg.what = 1016;
            msg.obj = json;
            timerHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The human gets the four trump buttons enabled. A bot picks at once from the first five
        // of its list, and onHukamSelected runs within this same call.
        if (seat == pa.humanSeat) {
            for (View v : new View[]{pa.hukamButtonS, pa.hukamButtonF, pa.hukamButtonL, pa.hukamButtonK}) {
                v.setEnabled(true);
            }
            pa.bonusLayout.setVisibility(View.VISIBLE);
            pa.bonusLayout.bringToFront();
        } else {
            // Every seat other than right and partner, seat 4 included, uses trickCards.
            ArrayList<String> list = seat == pa.rightSeat ? g.ownWins : seat == pa.partnerSeat ? g.ownPlays : g.trickCards;
            g.trumpSuit = pa.chooseTrump(new ArrayList<>(list.subList(0, Math.min(5, list.size()))));
            onHukamSelected(pa);
        }
    }

    /** A bot's trump: the suit it holds most of among its five cards, higher ranks breaking ties. */
    public final String chooseTrump(ArrayList<String> five) {
        // Each card adds 100 plus its rank (102 to 114), so holding more cards of a suit always
        // wins. For example, S-14, S-3, F-13, F-12 and K-2 score S 217 and F 225, so F is chosen.
        // Equal scores keep the earlier suit in S, F, L, K order.
        String best = hukamNames[0];
        int bestScore = -1;
        for (String suit : hukamNames) {
            int score = 0;
            for (String card : five) {
                if (CardHand.suitOf(card).equals(suit)) {
                    score += 100 + CardHand.rankOf(card);
                }
            }
            if (score > bestScore) {
                bestScore = score;
                best = suit;
            }
        }
        return best;
    }

    /** The trump is known: show it, then deal the remaining eight cards each. */
    public static void onHukamSelected(PlayingActivity pa) {
        CardHand g = pa.gameState;
        // A trump of "N" or any other value matches nothing, and the icons keep their previous
        // images.
        for (int i = 0; i < pa.hukamNames.length; i++) {
            if (pa.hukamNames[i].equals(g.trumpSuit)) {
                pa.overlayIcon.setImageResource(pa.hukumIconIds[i]);
                pa.hukamImage.setImageResource(pa.hukumIconIds[i]);
            }
        }
        pa.messageText.setVisibility(View.GONE);
        // The trump flies from the caller's seat to the centre, then fades (trumpFadeAnimation).
        int w = pa.viewHelper.screenWidth * 514 / 1280;
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(w, w * 265 / 514, Gravity.CENTER);
        int seat = g.currentTurn;
        View from = seat == pa.partnerSeat ? pa.avatarThree : seat == pa.leftSeat ? pa.avatarFour : seat == pa.rightSeat ? pa.avatarTwo : pa.avatarOne;
        // mode tells the centre-move listener where the trump came from: 1 top, 2 left, 3 right, 0
        // the human.
        int mode = seat == pa.partnerSeat ? 1 : seat == pa.leftSeat ? 2 : seat == pa.rightSeat ? 3 : 0;
        // The icon starts at the caller's offset and ends at 0, its own place.
        TranslateAnimation fly = new TranslateAnimation(pa.getAbsoluteLeft(from) - pa.getAbsoluteLeft(pa.overlayIcon), 0f,
                pa.getAbsoluteTop(from) - pa.getAbsoluteTop(pa.overlayIcon), 0f);
        fly.setDuration(500);
        fly.setAnimationListener(new PlayingCenterMoveListener(pa, centerParams, mode));
        pa.overlayIcon.setVisibility(View.VISIBLE);
        pa.overlayIcon.startAnimation(fly);
        // Kinds 4, 5, 6 and 2 follow at half-second steps from 1 s, and kind 3 runs last at 8 s.
        pa.messageHandler.postDelayed(new PlayingUiUpdater(pa, 4), 1000);
        pa.messageHandler.postDelayed(new PlayingUiUpdater(pa, 5), 1500);
        pa.messageHandler.postDelayed(new PlayingUiUpdater(pa, 6), 2000);
        pa.messageHandler.postDelayed(new PlayingUiUpdater(pa, 2), 2500);
        pa.messageHandler.postDelayed(new PlayingUiUpdater(pa, 3), 8000);
    }

    /** Sends PT for the seat whose turn it is. */
    public final void sendPlayTurn(int seat) {
        try {
            // PT is handled directly within this call, not through timerHandler. cs is the current
            // lead suit, "N" at the start of a trick.
            JSONObject data = new JSONObject();
            data.put("seat", seat);
            data.put("cs", gameState.leadSuit);
            data.put("time", 12000);
            data.put("hs", 0);
            JSONObject json = new JSONObject();
            json.put("data", data);
            json.put("en", "PT");
            handlePlayTurn(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** PT: a bot plays after a second; the human gets the time given, then a card is played for him. */
    public final void handlePlayTurn(String json) {
        try {
            setHandVisible(false);
            JSONObject data = new JSONObject(json).getJSONObject("data");
            int seat = data.getInt("seat");
            // A missing time falls back to the 12-second turn.
            long time = data.optLong("time", 12000);
            showCardSlot(seat);
            if (seat != humanSeat) {
                canPass = false;
                // A bot plays through PlayingActivityTask kind 1 after 1 s, and all of the human's
                // cards lose their grey filter.
                new Handler().postDelayed(new PlayingActivityTask(this, seat, 1), 1000);
                for (int i = 0; i < gameState.partnerCards.size() && i < cardViews.length; i++) {
                    cardViews[i].setColorFilter(clearColor);
                }
                return;
            }
            canPass = true;
            selectedIndex = -1;
            if (isAppInForeground() && PreferenceManager.isSoundEnabled()) {
                soundHelper.playButtonClick();
            }
            if (PreferenceManager.isVibrateEnabled()) {
                AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
                if (audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (v != null) {
                        v.vibrate(500);
                    }
                }
            }
            // follow is true only when a suit was led and the human holds it; then every other
            // suit is greyed. For example, with F led and F-9 in hand, S, L and K cards turn grey.
            // The match is a contains test on the card text.
            boolean follow = !gameState.leadSuit.equals("N") && hasMatchingCard();
            for (int i = 0; i < gameState.partnerCards.size() && i < cardViews.length; i++) {
                boolean allowed = !follow || gameState.partnerCards.get(i).contains(gameState.leadSuit);
                cardViews[i].setColorFilter(allowed ? clearColor : highlightColor);
            }
            tableLayout.invalidate();
            // The turn timer: when it runs out a card is played for the human.
            autoPlayTask = new PlayingActivityTask(this, humanSeat, 1);
            if (gameState.partnerCards.size() == 1) {
                timerHandler.post(autoPlayTask);
            } else {
                timerHandler.postDelayed(autoPlayTask, time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Plays the card the seat's player (HandResolver) picks, or the human's when his time is up. */
    public static void sendCardOutcome(PlayingActivity pa, int seat) {
        CardHand g = pa.gameState;
        // For the human nothing happens unless canPass, so a timer firing after the human already
        // played does nothing.
        if (pa.isFinishing() || (seat == pa.humanSeat && !pa.canPass)) {
            return;
        }
        ArrayList<String> list = pa.seatCards(seat);
        if (list.isEmpty()) {
            return;
        }
        // The resolver reads leaderSeat, so it is refreshed from trickLeadSeat before each choice.
        g.leaderSeat = g.trickLeadSeat;
        String card = g.resolver.chooseAction(seat, false);
        if (seat == pa.humanSeat) {
            // HandResolver may reorder the hand it picks from; the views follow the list again.
            pa.layoutCards();
        }
        try {
            JSONObject data = new JSONObject();
            data.put("seat", seat);
            data.put("card", card);
            // cs is the lead suit, or this card's own suit when it leads the trick; for example,
            // leading with L-7 makes L the lead.
            data.put("cs", g.leadSuit.equals("N") ? CardHand.suitOf(card) : g.leadSuit);
            JSONObject json = new JSONObject();
            json.put("data", data);
            json.put("en", "TOC");
            pa.handleCardPlayed(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ArrayList<String> seatCards(int seat) {
        if (seat == humanSeat) {
            return gameState.partnerCards;
        } else if (seat == rightSeat) {
            return gameState.ownWins;
        } else if (seat == partnerSeat) {
            return gameState.ownPlays;
        }
        return gameState.trickCards;
    }

    /** First tap lifts a card, a second tap on it plays it. */
    public static void onHandCardTapped(PlayingActivity pa, int index) {
        pa.soundHelper.playDealtCard();
        if (pa.selectedIndex == index) {
            pa.sendHumanCard(index);
            return;
        }
        pa.selectedIndex = index;
        // The lift scales a 15 px design at height 720: 22 px at 1080.
        int lift = pa.viewHelper.screenHeight * 15 / 720;
        // Every slot is reset to baseTopMargin first, so only the tapped card is raised. Margins
        // come from the last layoutCards.
        for (int i = 0; i < pa.gameState.partnerCards.size() && i < pa.cardViews.length; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pa.cardWidth, pa.cardHeight);
            params.leftMargin = pa.cardLeftMargins[i];
            params.topMargin = i == index ? pa.baseTopMargin - lift : pa.baseTopMargin;
            pa.cardViews[i].setLayoutParams(params);
        }
        pa.cardViews[index].setImageResource(pa.cardImage(pa.gameState.partnerCards.get(index), pa.cardSelectedIds));
    }

    /** TOC for the human's card at the given position. */
    public final void sendHumanCard(int position) {
        try {
            String card = gameState.partnerCards.get(position);
            JSONObject data = new JSONObject();
            data.put("seat", humanSeat);
            data.put("card", card);
            data.put("cs", gameState.leadSuit.equals("N") ? CardHand.suitOf(card) : gameState.leadSuit);
            JSONObject json = new JSONObject();
            json.put("data", data);
            json.put("en", "TOC");
            handleCardPlayed(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** TOC: the card goes on the table and leaves its player's hand; the next step follows in 1 s. */
    public final void handleCardPlayed(String json) {
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            int seat = data.getInt("seat");
            String card = data.getString("card");
            CardHand g = gameState;
            // The event's cs becomes the lead suit, so the first card of a trick sets it for the
            // seats that follow.
            g.leadSuit = data.getString("cs");
            String suit = CardHand.suitOf(card);
            // A player who does not follow the lead suit is known to hold none of it.
            if (!suit.equals(g.leadSuit)) {
                // The seat's own flag array is chosen here; markSuitFlag sets the entry for the
                // lead suit.
                markSuitFlag(seat == humanSeat ? g.humanSuitFlags : seat == rightSeat ? g.rightSuitFlags
                        : seat == partnerSeat ? g.topSuitFlags : g.leftSuitFlags, g.leadSuit);
            }
            // isHandStarted turns true on the first trump played and stays so until dealCards or
            // resetRound.
            if (suit.equals(g.trumpSuit)) {
                isHandStarted = true;
            }
            // currentTrick keeps cards in play order; determineWinnerPosition and sendWinReport
            // map positions back to seats from trickLeadSeat.
            g.currentTrick.add(card);
            g.seenCards.add(card);
            if (seat == humanSeat) {
                // The human's card leaves partnerCards only when its flight ends, or at once when
                // in the background; a bot's card is removed here before its throw.
                playHandCard(g.partnerCards.indexOf(card));
            } else {
                seatCards(seat).remove(card);
                throwSeatCard(seat, card);
            }
            if (isAppInForeground() && !isKeyguardLocked()) {
                soundHelper.playThrowCard();
            }
            if (!isFinishing()) {
                // PlayingActivityTask kind 0 takes the next step one second after every card,
                // human or bot.
                new Handler().postDelayed(new PlayingActivityTask(this, seat, 0), 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index per suit: K 0, L 1, F 2, S 3. Any other value, such as "N", sets nothing. This differs
     * from the hukamNames order.
     */
    public final void markSuitFlag(boolean[] flags, String suit) {
        if (suit.equals("K")) {
            flags[0] = true;
        } else if (suit.equals("L")) {
            flags[1] = true;
        } else if (suit.equals("F")) {
            flags[2] = true;
        } else if (suit.equals("S")) {
            flags[3] = true;
        }
    }

    /** The human's card flies to the table; PlayingAnimationListener 2 takes it from the hand. */
    public final void playHandCard(final int k) {
        // Clearing canPass and removing autoPlayTask stop the turn timer from playing a second
        // card.
        canPass = false;
        selectedIndex = -1;
        if (autoPlayTask != null && timerHandler != null) {
            timerHandler.removeCallbacks(autoPlayTask);
        }
        String card = gameState.partnerCards.get(k);
        // bottomCard gets the trump image when the card contains the trump suit, and stays hidden
        // until the flight lands.
        bottomCard.setImageResource(cardImage(card, card.contains(gameState.trumpSuit) ? hukumCardIds : cardImageIds));
        bottomCard.setVisibility(View.INVISIBLE);
        isAnimating = true;
        AnimationSet set = new AnimationSet(true);
        // The half turn pivots on the card's centre and starts 50 ms in, so it ends together with
        // the 400 ms move.
        RotateAnimation rotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(animationDuration - 50);
        set.addAnimation(rotate);
        // The move goes from the slot's window position to bottomCard's.
        TranslateAnimation move = new TranslateAnimation(0f, getAbsoluteLeft(bottomCard) - getAbsoluteLeft(cardViews[k]),
                0f, getAbsoluteTop(bottomCard) - getAbsoluteTop(cardViews[k]));
        move.setDuration(animationDuration);
        set.addAnimation(move);
        set.setFillAfter(false);
        final PlayingAnimationListener thrown = new PlayingAnimationListener(this, k, 2);
        set.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                thrown.onAnimationEnd(a);
                // isAnimating also marks a magic box ready to collect (GameCountdownTimer): keep it.
                isAnimating = animatedFrame.getTag() != null;
            }
        });
        if (inForeground) {
            cardViews[k].startAnimation(set);
        } else {
            // Without animations the card leaves the hand at once.
            isAnimating = animatedFrame.getTag() != null;
            bottomCard.setVisibility(View.VISIBLE);
            gameState.partnerCards.remove(k);
            layoutCards();
        }
        // Kind 3 runs halfway through the flight, at 200 ms, with the slot index k.
        new Handler().postDelayed(new PlayingActivityTask(this, k, 3), animationDuration / 2);
    }

    /** A bot's card flies from its seat to its place on the table (PlayingActivityFadeListener). */
    public final void throwSeatCard(int seat, String card) {
        // The resting card gets its image now; the fade listener finishes the throw for the seat
        // given by kind.
        int image = cardImage(card, card.contains(gameState.trumpSuit) ? hukumCardIds : cardImageIds);
        ImageView moving = seat == leftSeat ? bottomPlayedCard : seat == partnerSeat ? bottomLeftIcon : bottomLeftImage;
        ImageView rest = seat == leftSeat ? leftCard : seat == partnerSeat ? topCard : rightCard;
        // kind 0 is left, 1 top, 2 right.
        int kind = seat == leftSeat ? 0 : seat == partnerSeat ? 1 : 2;
        rest.setImageResource(image);
        moving.setImageResource(image);
        moving.setVisibility(View.VISIBLE);
        TranslateAnimation move = new TranslateAnimation(0f, getAbsoluteLeft(rest) - getAbsoluteLeft(moving),
                0f, getAbsoluteTop(rest) - getAbsoluteTop(moving));
        move.setDuration(animationDuration);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(move);
        set.setAnimationListener(new PlayingActivityFadeListener(this, kind));
        // In the background the flight is skipped: the flying card hides and the resting card
        // shows at once.
        if (inForeground) {
            moving.startAnimation(set);
        } else {
            moving.setVisibility(View.GONE);
            rest.setVisibility(View.VISIBLE);
        }
    }

    /** Seat that played the highest card of the suit in the trick led by trickLeadSeat. */
    public final int determineWinnerPosition(String suit) {
        ArrayList<String> hand = gameState.currentTrick;
        int best = -1;
        int bestRank = -1;
        for (int i = 0; i < hand.size(); i++) {
            // The strict comparison keeps the first card of the top rank; a single deck has no
            // duplicates anyway.
            if (CardHand.suitOf(hand.get(i)).equals(suit) && parseCardValue(hand.get(i)) > bestRank) {
                bestRank = parseCardValue(hand.get(i));
                best = i;
            }
        }
        // When no card of the suit was played, the leader is returned.
        if (best < 0) {
            return gameState.trickLeadSeat;
        }
        // Cards are played in seat order 1, 2, 3, 4 from the leader.
        return (gameState.trickLeadSeat - 1 + best) % 4 + 1;
    }

    public final boolean hasPlayedTrump() {
        // A trump of "N" means none was chosen, so no card counts as trump.
        if (gameState.trumpSuit.equals("N")) {
            return false;
        }
        for (int i = 0; i < gameState.currentTrick.size(); i++) {
            if (CardHand.suitOf((String) gameState.currentTrick.get(i)).equals(gameState.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasMatchingCard() {
        for (int i = 0; i < gameState.partnerCards.size(); i++) {
            // The same contains test on the card text that handlePlayTurn uses for its filter.
            if (gameState.partnerCards.get(i).contains(gameState.leadSuit)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasCard(String card) {
        // While the trump is open to choice only five cards are dealt to the hand.
        return gameState.partnerCards.contains(card) || (gameState.trumpSuit.equals("N") && gameState.partnerCards.size() >= 5);
    }

    public final int parseCardValue(String card) {
        // "K-12-0" gives 12 and aces give 14; text without a dash throws
        // ArrayIndexOutOfBoundsException.
        return Integer.parseInt(card.split("-")[1]);
    }

    /**
     * WOR for the trick won by seat w; seats 1 and 3 count for the human's team. In the Double Sir
     * modes the trick joins the centre pile (pileTricks tricks), which its winner gathers on his
     * second trick in a row (not on the first two tricks of the hand) and on the 13th trick.
     * Returns the seat that leads the next trick.
     */
    public static int sendWinReport(PlayingActivity pa, int w) {
        try {
            CardHand g = pa.gameState;
            // The winner's card sits at index (w - lead + 4) % 4 of the trick; lead 2 and winner 1
            // give index 3.
            boolean ace = pa.parseCardValue(g.currentTrick.get((w - g.trickLeadSeat + 4) % 4)) == 14;
            int pile = ++pa.pileTricks;
            // played counts tricks already gathered by both teams plus the pile including this
            // one. For example, with 2 gathered and 1 on the pile, this trick makes pile 2 and
            // played 4.
            int played = pa.myHands + pa.opponentHands + pile;
            // Example with seat 2 winning tricks 1, 2 and 3: trick 1 gives played 1 and no gather;
            // trick 2 gives played 2, too early; trick 3 gives played 3 with the same winner, so
            // it gathers and the opponents gain 3.
            boolean gather = pa.gameMode.equals("SingleSir") || played >= 13 || (w == pa.pileWinner && played >= 3);
            // Two ace wins in a row by the same seat: nothing is gathered, pileWinner resets, and
            // w becomes the runner-up, which both the report and the return value carry. pileAce
            // is left as it was.
            if (pa.gameMode.equals("DoubleSirWithAceRule") && ace && pa.pileAce && w == pa.pileWinner) {
                // A second ace in a row wins nothing; the second-highest card of the trick leads next.
                gather = false;
                w = pa.secondHighestSeat(w);
                pa.pileWinner = 0;
            } else {
                // A gather clears pileWinner so the next trick cannot chain on it; otherwise this
                // seat becomes the one that can repeat.
                pa.pileWinner = gather ? 0 : w;
                pa.pileAce = ace;
            }
            JSONObject data = new JSONObject();
            data.put("w", w);
            // hc is the gaining team's new total. It is absent when nothing is gathered, and
            // handleWinReport then reads 0 through optInt.
            if (gather && (w == pa.humanSeat || w == pa.partnerSeat)) {
                pa.myHands += pile;
                data.put("hc", pa.myHands);
            } else if (gather) {
                pa.opponentHands += pile;
                data.put("hc", pa.opponentHands);
            }
            pa.pileTricks = gather ? 0 : pile;
            data.put("x", gather ? 1 : 0);
            // p is the number of tricks played so far in SingleSir, and otherwise the number of
            // tricks now on the pile.
            data.put("p", pa.gameMode.equals("SingleSir") ? played : pile);
            data.put("m", new JSONArray());
            JSONObject json = new JSONObject();
            json.put("data", data);
            json.put("en", "WOR");
            pa.handleWinReport(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return w;
    }

    /** Seat of the highest card of the trick beside the winner's: trumps, then the lead suit, then rank. */
    public final int secondHighestSeat(int winner) {
        // Score is rank plus 40 for a trump or 20 for the lead suit: a trump 2 (42) beats a led
        // ace (34), which beats an off-suit ace (14). With no other card in the trick the winner
        // itself is returned.
        int best = winner, bestScore = -1;
        for (int i = 0; i < gameState.currentTrick.size(); i++) {
            int seat = (gameState.trickLeadSeat - 1 + i) % 4 + 1;
            String suit = CardHand.suitOf(gameState.currentTrick.get(i));
            int score = parseCardValue(gameState.currentTrick.get(i)) + (suit.equals(gameState.trumpSuit) ? 40 : suit.equals(gameState.leadSuit) ? 20 : 0);
            if (seat != winner && score > bestScore) {
                best = seat;
                bestScore = score;
            }
        }
        return best;
    }

    /** WOR: collect the trick, count it, then the next trick or the end of the hand. */
    public final void handleWinReport(String json) {
        CardHand g = gameState;
        // The per-trick flags, trick list and lead suit are reset first, even if the JSON below
        // then fails to parse.
        g.passed = g.leftLastCardWin = g.redoubled = g.topLastCardWin = g.rightLastCardWin = g.humanLastCardWin = false;
        g.currentTrick.clear();
        g.leadSuit = "N";
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            int w = data.getInt("w");
            int handCount = data.optInt("hc");
            int gathered = data.getInt("x");
            // dealCount and maxTurnIndex take the two team totals.
            dealCount = myHands;
            maxTurnIndex = opponentHands;
            // Play stops once a team has seven tricks and the other at least one.
            boolean over = myHands + opponentHands + pileTricks >= 13
                    || (myHands >= 7 && opponentHands >= 1) || (opponentHands >= 7 && myHands >= 1);
            // gameOver is set only for 13 to 0: a stop at 7 to 1 sets over but not gameOver.
            gameOver = over && (myHands == 13 || opponentHands == 13);
            // Ungathered tricks only show their count in the centre; a gather moves a counter.
            new Handler().postDelayed(new PlayingUiTask(this, gathered, data.getInt("p"), w, 0), 300);
            if (gathered == 1) {
                // A gather also moves the counter 300 ms after the centre update, with the winner
                // and the team's new total.
                new Handler().postDelayed(new ActivityRunnable(this, w, handCount, 1), 600);
            }
            // A finished hand goes to kind 22 after 2 s. Otherwise the winner leads the next trick
            // and kind 23 runs in 1.5 s.
            if (over) {
                gameFinished = true;
                messageHandler.postDelayed(new PlayingUiUpdater(this, 22), 2000);
            } else {
                cardGameCore.currentTurnPosition = w;
                messageHandler.postDelayed(new PlayingUiUpdater(this, 23), 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean getWinner() {
        // The comparison is strict, so an equal count goes to the opponents.
        return myHands > opponentHands;
    }

    /** End of the hand: chips won or lost by the stake, the winning team keeps the trump call. */
    public static void finishRound(PlayingActivity pa) {
        CardHand g = pa.gameState;
        pa.clearAnimationFromTableView();
        pa.showCards(false, false);
        if (pa.getWinner()) {
            pa.resultText.setText("Your team acquired total " + pa.myHands + " hands");
            // The call moves to the winning team only if the losers held it. A win turns seat 2
            // into 3 and 4 into 1; a loss turns 1 into 2 and 3 into 4.
            if (g.currentTurn == 2) {
                g.currentTurn = 3;
            } else if (g.currentTurn == 4) {
                g.currentTurn = 1;
            }
            // Chips move by bootValue, the stake hideHandCards took from betAmount at the start of
            // this game.
            PreferenceManager.setChips(PreferenceManager.getChips() + pa.bootValue);
            PreferenceManager.updateWinStats();
            // Quest counters are kept per mode key, for example quest_wongameSingleSir.
            PrefUtils.putInt2(PreferenceManager.preferences, "quest_wongame" + pa.gameMode, PreferenceManager.preferences.getInt("quest_wongame" + pa.gameMode, 0) + 1);
            PrefUtils.putInt2(PreferenceManager.preferences, "quest_won_today" + pa.gameMode, PreferenceManager.preferences.getInt("quest_won_today" + pa.gameMode, 0) + 1);
        } else {
            pa.resultText.setText("Opponents acquired total " + pa.opponentHands + " hands");
            if (g.currentTurn == 1) {
                g.currentTurn = 2;
            } else if (g.currentTurn == 3) {
                g.currentTurn = 4;
            }
            PreferenceManager.setChips(PreferenceManager.getChips() - pa.bootValue);
        }
        pa.deckRedCounterHathWinner.setText("" + pa.myHands);
        pa.deckGreenCounterHathWinner.setText("" + pa.opponentHands);
        pa.actionButton.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
        new Handler().postDelayed(new PlayingUiUpdater(pa, 20), 400);
        new Handler().postDelayed(new PlayingUiUpdater(pa, 21), 3000);
    }

    /** The 52-court title when a team took all 13 hands. */
    public static void animateTitleIntro(PlayingActivity pa) {
        // Sizes scale from a 1280×720 design. There, w = 399 and x = 441; the deck image drops to
        // y 250 and the court title rises from the bottom to y 358. fillAfter keeps both at their
        // end positions.
        int w = pa.viewHelper.screenWidth * 399 / 1280;
        float x = pa.viewHelper.screenWidth / 2 - w / 2;
        Animation deck = new TranslateAnimation(x, x, 0f, pa.viewHelper.screenHeight * 250 / 720);
        deck.setDuration(500);
        deck.setFillAfter(true);
        Animation court = new TranslateAnimation(x, x, pa.viewHelper.screenHeight, pa.viewHelper.screenHeight * 358 / 720);
        court.setDuration(500);
        court.setFillAfter(true);
        pa.centerCardImage1.setBackgroundResource(R.drawable.c52);
        pa.centerCardImage2.setBackgroundResource(R.drawable.ccourt);
        pa.centerCardImage1.setVisibility(View.VISIBLE);
        pa.centerCardImage2.setVisibility(View.VISIBLE);
        pa.centerCardImage1.startAnimation(deck);
        pa.centerCardImage2.startAnimation(court);
    }

    /** Per-hand reset (1103 redistribution keeps the caller; 1017 starts afresh). */
    public final void resetRound(boolean redistribute) {
        CardHand g = gameState;
        // The auto-play is removed first so that no stale turn plays into the reset hand.
        if (autoPlayTask != null && timerHandler != null) {
            timerHandler.removeCallbacks(autoPlayTask);
        }
        g.currentTrick.clear();
        g.leadSuit = "N";
        g.trumpSuit = "N";
        canPass = false;
        canPlayCardFlag = false;
        isHandStarted = false;
        gameOver = false;
        selectedIndex = -1;
        // Only a redistribution clears the human's hand here; otherwise the hand is left for
        // dealCards, which clears it.
        if (redistribute) {
            g.partnerCards.clear();
            showCards(false, false);
        }
        clearAnimationFromTableView();
        GameDialogs.setVisible(View.GONE, bonusLayout, centerFrame, hukamImage, overlayIcon);
        bottomCardImageSix.setVisibility(View.INVISIBLE);
        arrowLayer.setVisibility(View.GONE);
        for (ImageView ring : turnRings) {
            ring.clearAnimation();
            ring.setVisibility(View.GONE);
        }
    }

    /** After the winner screen opened: the table is emptied until the next GS. */
    public final void resetTable(boolean flag) {
        resetRound(flag);
        startNewRound();
        GameDialogs.setVisible(View.INVISIBLE, bottomCardImageOne, bottomCardImageTwo, bottomCardImageThree,
                bottomCardImageFour, bottomCardImageFive);
    }

    public final void clearAnimationFromTableView() {
        for (ImageView v : new ImageView[]{leftCard, topCard, rightCard, bottomCard, bottomPlayedCard, bottomLeftIcon, bottomLeftImage}) {
            v.clearAnimation();
            // The three flying cards go GONE. The four resting cards go INVISIBLE, keeping their
            // layout place as throw and trick-collection targets.
            v.setVisibility(v == bottomPlayedCard || v == bottomLeftIcon || v == bottomLeftImage ? View.GONE : View.INVISIBLE);
        }
    }

    // ---- hand display

    /** Sorts the hand in place (suits S, F, L, K, high ranks first) and lays the cards out. */
    public final void layoutCards() {
        final String order = "SFLK";
        Collections.sort(gameState.partnerCards, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Suits sort S, F, L, K, with any unknown suit (indexOf -1) mapped to 9, after all
                // four. Within a suit, higher ranks come first, so [K-3, S-2, S-14] becomes S-14,
                // S-2, K-3.
                int sa = order.indexOf(CardHand.suitOf(a));
                int sb = order.indexOf(CardHand.suitOf(b));
                if (sa != sb) {
                    return (sa < 0 ? 9 : sa) - (sb < 0 ? 9 : sb);
                }
                return parseCardValue(b) - parseCardValue(a);
            }
        });
        int n = Math.min(gameState.partnerCards.size(), cardViews.length);
        // Example on 1280 px with cardWidth 106 and 13 cards: step = min(79, 962/12 = 80) = 79,
        // and start = (1280 - 1054) / 2 = 113. One card gets step 0 and is centred; none leaves
        // every slot GONE.
        int step = n <= 1 ? 0 : Math.min(cardWidth * 3 / 4, (viewHelper.screenWidth - cardWidth * 3) / (n - 1));
        int start = (viewHelper.screenWidth - (step * (n - 1) + cardWidth)) / 2;
        for (int i = 0; i < cardViews.length; i++) {
            cardViews[i].clearAnimation();
            if (i < n) {
                String card = gameState.partnerCards.get(i);
                cardLeftMargins[i] = start + step * i;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight);
                params.leftMargin = cardLeftMargins[i];
                params.topMargin = baseTopMargin;
                cardViews[i].setLayoutParams(params);
                // The trump image is used only after a trump is chosen; until then every card
                // shows its plain face.
                cardViews[i].setImageResource(cardImage(card, !gameState.trumpSuit.equals("N") && card.contains(gameState.trumpSuit) ? hukumCardIds : cardImageIds));
                cardViews[i].setColorFilter(clearColor);
                cardViews[i].setVisibility(View.VISIBLE);
                cardViews[i].bringToFront();
            } else {
                cardViews[i].setVisibility(View.GONE);
            }
        }
        tableLayout.invalidate();
    }

    public final void showCards(boolean show, boolean backsOnly) {
        for (int i = 0; i < cardViews.length; i++) {
            // Slots beyond the hand are hidden. Faces shown here are never the trump variant,
            // unlike in layoutCards.
            if (!show || i >= gameState.partnerCards.size()) {
                cardViews[i].setVisibility(View.GONE);
            } else {
                cardViews[i].setImageResource(backsOnly ? R.drawable.back_card : cardImage(gameState.partnerCards.get(i), cardImageIds));
                cardViews[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /** Image of a "SUIT-RANK-flag" card in one of the 52-entry tables, back of card otherwise. */
    public final int cardImage(String card, int[] table) {
        // A linear search over the 52 keys: "F-2-0" matches index 14 and returns table[14]. A zero
        // entry or a malformed card gives the card back.
        String[] parts = card.split("-");
        if (parts.length >= 2) {
            String key = parts[0] + "-" + parts[1];
            for (int i = 0; i < cardKeys.length; i++) {
                if (cardKeys[i].equals(key) && table[i] != 0) {
                    return table[i];
                }
            }
        }
        return R.drawable.back_card;
    }

    public static void showCardSlot(PlayingActivity pa, int seat) {
        pa.showCardSlot(seat);
    }

    /** The turn ring of the seat (0 shows none). */
    public final void showCardSlot(int seat) {
        // All rings are cleared first, so only one animates; seat 3 animates turnRings[2], the top
        // ring.
        for (int i = 0; i < turnRings.length; i++) {
            turnRings[i].clearAnimation();
            turnRings[i].setVisibility(View.GONE);
        }
        if (seat >= 1 && seat <= 4) {
            turnRings[seat - 1].setVisibility(View.VISIBLE);
            turnRings[seat - 1].startAnimation(ringAnimation);
        }
    }

    public final void setHandVisible(boolean visible) {
        for (ImageView v : new ImageView[]{bottomTurnIcon, topTurnIcon, leftTurnIcon, rightTurnIcon}) {
            v.clearAnimation();
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void bringOverlayToFront() {
        bottomCard.bringToFront();
        messageLinear.bringToFront();
        tableLayout.invalidate();
    }

    public final void bringSeatCardsToFront() {
        for (View v : new View[]{leftCard, topCard, rightCard, bottomCard}) {
            v.bringToFront();
        }
        tableLayout.invalidate();
    }

    public final int getAbsoluteLeft(View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return location[0];
    }

    public final int getAbsoluteTop(View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return location[1];
    }

    // ---- magic box bonus timer

    public final void startTimer(long millis) {
        // Any running countdown is cancelled first, so only one timer drives the magic box.
        if (bonusCountdown != null) {
            bonusCountdown.cancel();
        }
        bonusCountdown = new GameCountdownTimer(this, millis, 1).start();
    }

    public final void cancelTimer() {
        if (bonusCountdown != null) {
            bonusCountdown.cancel();
            bonusCountdown = null;
        }
    }

    public final String formatDuration(long millis) {
        // Whole seconds as mm:ss: 1200000 ms gives 20:00, and 65500 ms gives 01:05, dropping the
        // half second. Minutes are not capped at 59.
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Magic box collected (1121, or 10035 for 2X): chips added and the next slot's timer started. */
    public static void collectMagicBox(PlayingActivity pa, long chips, String tag) {
        PreferenceManager.setChips(PreferenceManager.getChips() + chips);
        pa.actionButton.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
        // The slot advances and wraps: a count of 5 gives (5 + 1) % 6 = 0, back to the 1-minute,
        // 100-chip slot. The next index is stored directly.
        int next = (PreferenceManager.getBonusCollectCount() + 1) % pa.magicBoxChips.length;
        PreferenceManager.preferences.edit().putInt("playing_bonus_collect_count", next).apply();
        pa.isAnimating = false;
        // An ObjectAnimator in the frame's tag is cancelled, then the tag is cleared, so
        // playHandCard's isAnimating check reads false afterwards.
        Object animator = pa.animatedFrame.getTag();
        if (animator instanceof ObjectAnimator) {
            ((ObjectAnimator) animator).cancel();
        }
        pa.animatedFrame.setTag(null);
        pa.animatedFrame.setBackgroundResource(0);
        pa.messageText.setText(tag + " " + chips + " chips collected");
        pa.viewHelper.bonusDelay = pa.magicBoxDelays[next];
        pa.startTimer(pa.viewHelper.bonusDelay);
    }

    // ---- leaving, state checks

    public final void leaveGame(boolean adRequested) {
        // The bonus countdown stops before the table closes. Message 10058 carries arg1 1 when an
        // ad was requested; with no dashboard handler the notice is dropped, but the table still
        // closes.
        cancelTimer();
        Message msg = new Message();
        msg.what = 10058;
        msg.arg1 = adRequested ? 1 : 0;
        if (DashBoard.handler != null) {
            DashBoard.handler.sendMessage(msg);
        }
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    public final boolean isAppInForeground() {
        return inForeground;
    }

    /**
     * Sound is allowed exactly when the table is in the foreground; isSoundBlocked likewise only
     * mirrors the lock state.
     */
    public final boolean canPlaySound() {
        return isAppInForeground();
    }

    public final boolean isKeyguardLocked() {
        KeyguardManager keyguard = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    public final boolean isSoundBlocked() {
        return isKeyguardLocked();
    }

    public final boolean isNetworkConnected() {
        // Only the active network is asked; no connectivity service or no active network counts as
        // offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
