/*
 * Drives a scripted practice game of a four-seat trick-taking card game on one activity. gameState
 * holds a card list per seat (partnerCards for seat 1, ownWins for seat 2, ownPlays for seat 3,
 * trickCards for seat 4) plus the current trick, the lead suit and the trump suit, and nearly
 * every method reads or changes it. A play passes from a tap or a scripted seat into
 * sendCardPlayed and then onCardPlayed, which animates the card and posts a numbered follow-up; a
 * trick's winner is reported through sendTrickResult into onNewRound, which counts, collects the
 * pile and posts the next step. Suit tests use String.contains, and "N" in leadSuit or trumpSuit
 * means none is set. Follow-ups run later through numbered HowToPlayUiUpdater, HowToPlayTask and
 * listener objects, so the order of a round depends on those delays.
 */
package com.welritia.courtpieceoffline;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import logic.StepRunnable;
import model.CardDeck;
import store.GamePrefs;
import media.MediaRequest;
import media.MediaLoader;
import media.MediaTarget;
import android.graphics.Color;
import app.callbacks.HowToPlayClickListener;
import app.cards.CardHand;
import app.ads.GameDialogs;
import android.os.Message;
import android.view.Gravity;
import com.utils.NotifyUser;
import com.utils.PreferenceManager;
import app.ads.SoundManager;
import app.callbacks.HowToPlayCardMoveListener;
import app.callbacks.HowToPlayUiUpdater;
import interstitial.InterstitialHelper;
import org.json.JSONArray;
import org.json.JSONObject;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import app.cards.CardSlot;
import java.util.Collections;
import java.util.Random;
import app.callbacks.HowToPlayAnimationListener;
import app.callbacks.HowToPlayTask;
import app.callbacks.HowToPlayAnimListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.callbacks.ActivityRunnable;
import app.ads.PlayScheduler;
import util.ResourceUtil;
import app.callbacks.GameCountdownTimer;
import android.graphics.Typeface;
import app.callbacks.HowToPlayCenterMoveListener;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import java.io.IOException;
import java.io.InputStream;
import app.ads.SoundTask;
import app.callbacks.HowToPlayDialogListener;
import app.fonts.FontLoader;
import android.content.Intent;
import android.os.SystemClock;
import app.callbacks.PrefUtils;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import app.callbacks.CheckedChangeListener;
import app.callbacks.MessageDispatcher;
import android.app.Notification;
import android.app.PendingIntent;
import icons.NotificationIcons;

/**
 * Every view that registers this activity as its click listener goes through the same onClick, so
 * that method has to tell the views apart itself.
 * Screen that seats the user plus three players taken from a shuffled leaderboard, runs a turn
 * countdown, and animates the four cards of a trick towards one of two piles. Bitmaps, views and
 * lists are touched directly, so these methods belong on the UI thread.
 * Screen whose view fields are sized and placed by applyLayoutParams. Its int and float fields
 * keep the card positions computed there.
 * Tutorial screen that walks through one scripted hand step by step, driven by the next button and
 * tracked in tutorialStep.
 * Table screen built from activity_how_to_play: four seats, the player's hand, the deck and winner
 * panels, menus and sound and vibrate settings. Intent extras decide whether it starts the
 * tutorial or loads players.
 * Tutorial table that builds the same JSON event messages ("TOC", "PT") the game handlers take and
 * passes them in locally, so scripted steps run through the normal play code.
 * Activity for a card table screen sized from a 1280x720 reference layout, with a bonus timer
 * list, per-seat turn indicators and a 13-card hand row.
 */
public class How_To_Play extends BaseAdActivity implements View.OnClickListener {

    public static Handler mainHandler;
    public TextView bottomNameText;
    public LinearLayout bottomInfoLayout;
    public int bottomScore;
    public TextView leftNameText;
    public float startX;
    public MediaTarget mediaTarget;
    public int leftScore;
    public TextView topNameText;
    public float startY;
    public int topScore;
    public ImageView bottomAvatarImage;
    public float endX;
    public FrameLayout hintFrame;
    public Handler stepHandler;
    public int rightScore;
    public ImageView leftAvatarImage;
    public FrameLayout bottomBidFrame;
    public float endY;
    public LinearLayout hintLayout;
    public int bottomTricks;
    public ImageView topAvatarImage;
    public TextView bottomBidText;
    public LinearLayout menuLayout;
    public ImageView pointerImage;
    public int leftTricks;
    public ImageView rightAvatarImage;
    public FrameLayout leftBidFrame;
    public LinearLayout settingsLayout;
    public ImageView handPointerImage;
    public int topTricks;
    public ImageView bottomDealerImage;
    public LinearLayout leftBidLayout;
    public int rightTricks;
    public ImageView leftDealerImage;
    public int bottomTarget;
    public ImageView topDealerImage;
    public int leftTarget;
    public ImageView rightDealerImage;
    public MediaRequest mediaRequest;
    public int topTarget;
    public ImageView bottomPlayedCard;
    public FrameLayout topBidFrame;
    public int rightTarget;
    public ImageView leftPlayedCard;
    public TextView topBidText;
    public FrameLayout rightBidFrame;
    public int trumpSuit;
    public ImageView topPlayedCard;
    public int currentTurn;
    public ImageView rightPlayedCard;
    public LinearLayout rightBidLayout;
    public Timer dealTimer;
    public int dealerSeat;
    public ImageView trumpCardImage;
    public FrameLayout resultFrame;
    public int leadSeat;
    public ImageView trumpSuitImage;
    public ImageView resultImage;
    public int trickCount;
    public ImageView deckImage;
    public int resultScore;
    public int roundCount;
    public ImageView deckShadowImage;
    public FrameLayout trumpSelectFrame;
    public int teamScore;
    public int cardsPlayed;
    public TextView bottomTricksText;
    public TextView trumpSelectText;
    public int opponentScore;
    public int selectedCard;
    public TextView leftTricksText;
    public ImageView heartsImage;
    public FrameLayout.LayoutParams cardLayoutParams;
    public ImageView winnerImage;
    public TextView topTricksText;
    public ImageView spadesImage;
    public ImageView resultBadgeImage;
    public TextView rightTricksText;
    public ImageView diamondsImage;
    public ImageView resultStarImage;
    public int screenWidth;
    public Button trumpConfirmButton;
    public FrameLayout messageFrame;
    public ImageView resultCloseImage;
    public int screenHeight;
    public FrameLayout trumpChosenFrame;
    public TextView messageTitleText;
    public TextView resultTitleText;
    public int cardMargin;
    public ImageView clubsImage;
    public TextView messageBodyText;
    public FrameLayout exitFrame;
    public int cardOverlap;
    public LinearLayout trumpChosenLayout;
    public TranslateAnimation bottomMoveAnimation;
    public TextView exitTitleText;
    public int tableCenterX;
    public ImageView bottomTurnImage;
    public TextView trumpChosenText;
    public TranslateAnimation leftMoveAnimation;
    public LinearLayout exitLayout;
    public ImageView leftCardBack;
    public ImageView leftTurnImage;
    public ImageView trumpHintImage;
    public TranslateAnimation topMoveAnimation;
    public ImageView exitCloseImage;
    public ImageView topCardBack;
    public ImageView topTurnImage;
    public ObjectAnimator pulseAnimator;
    public TranslateAnimation rightMoveAnimation;
    public ImageView exitYesImage;
    public ImageView rightCardBack;
    public ImageView rightTurnImage;
    public LinearLayout bidOptionsLayout;
    public ImageView resultShareImage;
    public ImageView exitNoImage;
    public ImageView leftDealCard;
    public int dealIndex;
    public TextView bidTitleText;
    public Animation fadeInAnimation;
    public ImageView exitIconImage;
    public ImageView topDealCard;
    public int dealCount;
    public Button bidConfirmButton;
    public TextView resultMessageText;
    public Animation zoomAnimation;
    public ImageView rightDealCard;
    public ImageView trumpArrowImage;
    public FrameLayout bidFrame;
    public FrameLayout.LayoutParams pointerLayoutParams;
    public ImageView bottomDealCard;
    public FrameLayout tableFrame;
    public TextView bidValueText;
    public FrameLayout.LayoutParams handLayoutParams;
    public ImageView dealDeckCard;
    public TextView tableMessageText;
    public TextView bidHintText;
    public FrameLayout.LayoutParams messageLayoutParams;
    public ImageView bottomWinCard;
    public CheckBox soundCheckBox;
    public FrameLayout settingsFrame;
    public ImageView leftWinCard;
    public CheckBox vibrationCheckBox;
    public Button settingsCloseButton;
    public ImageView topWinCard;
    public Button skipButton;
    public ImageView bidPlusImage;
    public TextView settingsTitleText;
    public ImageView rightWinCard;
    public FlipImageView flipCardImage;
    public ImageView bidMinusImage;
    public ImageView bottomArrowImage;
    public int flipIndex;
    public ImageView bidArrowImage;
    public ImageView leftArrowImage;
    public int flipCount;
    public ImageView bidCloseImage;
    public ImageView topArrowImage;
    public TextView flipHintText;
    public ImageView bidInfoImage;
    public TextView settingsInfoText;
    public FrameLayout bottomPlayerFrame;
    public FrameLayout flipFrame;
    public TextView stepTitleText;
    public FrameLayout leftPlayerFrame;
    public LinearLayout flipLayout;
    public TextView stepBodyText;
    public FrameLayout winnerFrame;
    public FrameLayout topPlayerFrame;
    public TextView stepCountText;
    public TextView winnerText;
    public FrameLayout rightPlayerFrame;
    public LinearLayout winnerLayout;
    public CircularImageView bottomProfileImage;
    public Animation blinkAnimation;
    public Button nextButton;
    public CircularImageView leftProfileImage;
    public FrameLayout stepFrame;
    public Animation slideInAnimation;
    public LinearLayout stepLayout;
    public FrameLayout rootFrame;
    public CircularImageView topProfileImage;
    public TextView stepHintText;
    public Animation slideOutAnimation;
    public LinearLayout buttonsLayout;
    public FrameLayout handFrame;
    public CircularImageView rightProfileImage;
    public Animation scaleAnimation;
    public Animation bounceAnimation;
    public TextView rightNameText;
    public FrameLayout centerFrame;
    public GamePrefs gamePrefs;
    public final ImageView[] handCardViews = new ImageView[13];
    public int[] handCardValues = new int[13];
    public int bottomPoints = 0;
    public int leftPoints = 0;
    public int topPoints = 0;
    public int rightPoints = 0;
    public final ImageView[] dealCardViews = new ImageView[13];
    public boolean isDealing = false;
    public final FrameLayout[] seatFrames = new FrameLayout[4];
    public final ImageView[] seatImages = new ImageView[4];
    public final TextView[] seatTexts = new TextView[4];
    public final float cardScale;
    public final FrameLayout[] bidFrames;
    public final ImageView[] bidImages;
    public final TextView[] bidTexts;
    public final FrameLayout[] trickFrames;
    public final ImageView[] trickImages;
    public final TextView[] trickTexts;
    public final FrameLayout[] scoreFrames;
    public final ImageView[] scoreImages;
    public final TextView[] scoreTexts;
    public final ImageView[] suitImages;
    public final String[] cardCodes;
    public final int[] cardDrawables;
    public boolean isTrumpChosen;
    public int tutorialStep;
    public boolean isPaused;
    public boolean isCardPlayable;
    public boolean isTrickComplete;
    public final int humanSeat;
    public final int leftSeat;
    public final int partnerSeat;
    public final int rightSeat;
    public int timerCount;
    public final long dealDelay;
    public boolean isSoundOn;
    public boolean isVibrationOn;
    public HashMap cardMap;
    public final int handSize;
    public final int seatCount;
    public boolean isRoundOver;
    public int winnerSeat;
    public int winnerTricks;
    public boolean isGameOver;
    public long lastClickTime;
    public String trumpCode;
    public boolean isExiting;
    public final MediaLoader mediaLoader;
    public final ImageView[] bottomTrickImages;
    public final ImageView[] leftTrickImages;
    public final ImageView[] topTrickImages;
    public final ImageView[] rightTrickImages;
    public int playedCount;
    public int leadSuit;
    public final CardDeck cardDeck;
    public int bottomCardIndex;
    public int leftCardIndex;
    public int topCardIndex;
    public int rightCardIndex;
    public int highestCard;
    public final String[] stepTitles;
    public final String[] stepMessages;
    public final String[] suitNames;
    public final int[] bottomHand;
    public final int[] leftHand;
    public final int[] topHand;
    public final FrameLayout[] playerFrames;
    public final TextView[] playerNameTexts;
    public final TextView[] playerScoreTexts;
    public final ImageView[] playerAvatarImages;
    public final ImageView[] playerTurnImages;
    public final ImageView[] playerCardImages;
    public final long[] stepDelays;
    public final long[] bonusChipAmounts;
    public final long turnDuration;
    public final int maxSteps;
    public boolean isStepRunning;
    public int stepIndex;
    public int messageIndex;
    public int hintIndex;
    public long stepStartTime;
    public final StepRunnable nextStepRunnable;
    public long remainingTime;
    public final String[] cardNames;
    public int animationStep;
    public final StepRunnable hintRunnable;
    public boolean isFinished;


    /**
     * Counts taps in updateCardImages, the second tap included. onCardPlayed reads pages 2 and 4
     * to choose the scripted cards of the three computer seats, so each extra tap shifts which
     * reply comes next.
     */
    public int currentPage;

    public final FrameLayout[] deckRedWinnerFrames;
    public final ImageView[] deckRedWinnerViews;
    public final TextView[] deckRedWinnerCounters;

    public final FrameLayout[] deckGreenCardFrames;
    public final ImageView[] deckGreenCardViews;
    public final TextView[] deckGreenCounters;

    public final FrameLayout[] deckGreenWinnerFrames;
    public final ImageView[] deckGreenWinnerViews;
    public final TextView[] deckGreenWinnerCounters;

    public final ImageView[] bottomLinearImages;

    // Suit codes: S, F, L, K
    public final String[] hukumSuitCodes;
    public final int[] hukumIconIds;

    public boolean autoAdvance;
    public int selectedSeat;
    public boolean firstStep;
    public boolean stepLocked;
    public boolean flagJ2;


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

    public final ImageView[] coinImages;
    public final ImageView[] leftHandCards;
    public final ImageView[] topHandCards;
    public final ImageView[] rightHandCards;

    public int LastCardView;
    public int LastCardPosition;

    public final CardHand gameState;
    public ArrayList cardList;

    public int cardIndex;
    public int roundIndex;
    public int turnIndex;
    public int selectedIndex;

    public final String[] cardValues;

    public final int[] cardImageIds;
    public final int[] cardSelectedIds;
    public final int[] hukumCardIds;

    public final FrameLayout[] frameTimeSlots;
    public final TextView[] timerLabels;
    public final TextView[] chipsLabels;
    public final ImageView[] lineViews;
    public final ImageView[] redGlowViews;
    public final ImageView[] greenGlowViews;

    public final long[] bonusTimes;
    public final long delayMillis;
    public final int animationDuration;

    public boolean dealStarted;
    public int dealSeat;
    public int dealRound;
    public long lastTickTime;

    public final HowToPlayClickListener rungClickListener;
    public final String[] playedCards;
    public int opponentHandsWon;
    public final HowToPlayClickListener cardClickListener;
    public boolean finished;

    /**
     * Fills only fixed tables and defaults. No view exists yet, so every view field stays null
     * until onCreate binds it. The seat numbers and the card-code and image tables set here are
     * read by most methods, and each image table must keep the 52-entry order of suitNames.
     */
    public How_To_Play() {
        cardScale = 1.4F;
        deckRedWinnerFrames = new FrameLayout[4];
        deckRedWinnerViews = new ImageView[4];
        deckRedWinnerCounters = new TextView[4];
        deckGreenCardFrames = new FrameLayout[4];
        deckGreenCardViews = new ImageView[4];
        deckGreenCounters = new TextView[4];
        deckGreenWinnerFrames = new FrameLayout[4];
        deckGreenWinnerViews = new ImageView[4];
        deckGreenWinnerCounters = new TextView[4];
        bottomLinearImages = new ImageView[5];
        // hukumSuitCodes[i] pairs with hukumIconIds[i]. The order S, F, L, K differs from the S, F, K,
        // L block order of suitNames, so a suit's position here is not its block number there.
        hukumSuitCodes = new String[] { "S", "F", "L", "K" };
        hukumIconIds = new int[] { R.drawable.hukum_chircut_icon, R.drawable.hukum_fully_icon,
                R.drawable.hukum_heart_icon, R.drawable.hukum_kali_icon };
        autoAdvance = true;
        selectedSeat = -1;
        firstStep = true;
        stepLocked = false;
        flagJ2 = false;
        // Seats run from 1 to 4, not 0 to 3. A seat number needs one subtracted before it can
        // index a four-element array such as deckRedWinnerFrames.
        humanSeat = 1;
        leftSeat = 4;
        partnerSeat = 3;
        rightSeat = 2;
        indexP2 = 0;
        clickDelay = 300L;
        stepRunning = false;
        flagS = true;
        // loadPlayers stores each seat's name and id here under keys such as "left_user_name" and
        // "left_user_id". onDestroy sets the field to null, so nothing may write to it after that.
        imageCache = new HashMap<>();
        highlightColor = Color.argb(150, 77, 77, 77); // semi-transparent grey
        clearColor = Color.argb(0, 0, 0, 0); // transparent
        flagN3 = false;
        indexO3 = 0;
        indexP3 = 0;
        soundEnabled = true;
        stepDelay = 100L;
        // Default only. onCreate replaces it with gameDialogs.gameMode, and countingTricks becomes
        // true only for "DoubleSir", "SingleSir" or "DoubleSirWithAceRule".
        gameMode = "SingleSir";
        gameStarted = false;
        // Shared GameDialogs instance. Its screenWidth and screenHeight drive most sizing here,
        // while scaleWidth and scaleHeight of this class use the activity's own screenWidth and
        // screenHeight, read from DisplayMetrics in onCreate.
        gameDialogs = GameDialogs.getInstance();
        // Seven coin images. onCreate creates them hidden inside magicBoxFrame, and onDestroy
        // clears their animations and images.
        coinImages = new ImageView[7];
        // The three 13-card fans of the other seats. applyLayoutParams creates these views and
        // adds them to topHandRow, leftHandRow and rightHandRow; resetTable and onDestroy walk all
        // three by one array's length, so they must stay the same size.
        leftHandCards = new ImageView[13];
        topHandCards = new ImageView[13];
        rightHandCards = new ImageView[13];
        LastCardView = 0;
        LastCardPosition = 0;
        // Game state every method works on: the four per-seat card lists, currentTrick, leadSuit,
        // trumpSuit, trickLeadSeat, discards, the suit flags, slots and the resolver that picks
        // computer cards.
        gameState = new CardHand();
        cardList = new ArrayList<>();
        stepIndex = 0;
        cardIndex = 0;
        roundIndex = 0;
        turnIndex = 0;
        // -1 means no hand card is selected. updateCardImages treats a tap on the card equal to
        // selectedIndex as the second tap that plays it, and arrangeCards and animateCollect put
        // it back to -1.
        selectedIndex = -1;
        // Fifty-two codes in four blocks of 13, each block in rank order 14, 2 … 13. Position j
        // here pairs with cardImageIds[j], cardSelectedIds[j] and hukumCardIds[j]; for example
        // suitNames[13] is "F-14" and cardImageIds[13] is card_f_1. Hand codes carry a third
        // field, so lookups use contains: "F-14-0" contains "F-14".
        suitNames = new String[] { "S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11",
                "S-12", "S-13", "F-14", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "F-9", "F-10", "F-11",
                "F-12", "F-13", "K-14", "K-2", "K-3", "K-4", "K-5", "K-6", "K-7", "K-8", "K-9", "K-10", "K-11",
                "K-12", "K-13", "L-14", "L-2", "L-3", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "L-10", "L-11",
                "L-12", "L-13" };
        // Thirteen codes in suit-rank-flag form, matching the 13 slots of leftHandCards and
        // topHandCards. The last field is 0 for every entry here.
        cardNames = new String[] { "S-14-0", "S-11-0", "S-2-0", "F-14-0", "F-7-0", "F-5-0",
                "K-10-0", "K-9-0", "K-2-0", "L-14-0", "S-12-0", "S-8-0", "L-2-0" };
        // Thirty-nine codes. The static resetCards deals entries 0–12 to northCards, 13–25 to
        // southCards and 26–38 to eastCards, so the array must keep at least 39 entries or that
        // loop throws.
        cardValues = new String[] { "L-3-0", "L-12-0", "L-6-0", "S-3-0", "S-4-0", "S-5-0", "S-6-0",
                "S-7-0", "S-9-0", "S-10-0", "S-13-0", "F-2-0", "F-3-0", "L-5-0", "L-4-0", "F-11-0", "F-4-0", "F-6-0",
                "F-8-0",
                "F-9-0", "F-10-0", "F-12-0", "F-13-0", "K-14-0", "K-3-0", "K-4-0", "L-11-0", "L-13-0", "L-9-0",
                "K-5-0",
                "K-6-0",
                "K-7-0", "K-8-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "L-7-0", "L-8-0" };
        // Face images, one per suitNames entry and in the same order. Every face lookup finds the
        // index j of the suitNames entry a card code contains and uses cardImageIds[j], so
        // reordering either array breaks every card image.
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
        // Raised-face images in suitNames order. updateCardImages gives one of these to the card
        // just tapped, so the selected card looks different from the rest.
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
        // Trump faces in suitNames order. A card whose code contains gameState.trumpSuit is drawn
        // from this table instead of cardImageIds.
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
        // setupTimerViews fills these six slots with views named frm_time_0 … frm_time_5 and their
        // labels and glow images; lineViews holds five images named iv_line_0 … iv_line_4.
        frameTimeSlots = new FrameLayout[6];
        timerLabels = new TextView[6];
        chipsLabels = new TextView[6];
        lineViews = new ImageView[5];
        redGlowViews = new ImageView[6];
        greenGlowViews = new ImageView[6];
        // Six entries, the same count as bonusTimes, rising from 50 to 800. The last one
        // equals animationDuration.
        bonusChipAmounts = new long[] { 50L, 100L, 150L, 200L, 400L, 800L };
        // Six entries, one per frameTimeSlots, timerLabels and chipsLabels element. Read
        // as milliseconds, they are 1, 2, 3, 5, 10 and 20 minutes, for example 300000 / 60000 = 5.
        bonusTimes = new long[] { 60000L, 120000L, 180000L, 300000L, 600000L, 1200000L };
        // handleTurn waits this long before posting the scripted move of any seat other than the
        // human.
        delayMillis = 1000L;
        // Length of each play and collect animation. Rotations inside them start 50 ms late and
        // run duration - 50, and playHandCard posts its follow-up at half this value, 400 ms.
        animationDuration = 800;
        dealStarted = false;
        dealCount = 0;
        dealSeat = 0;
        dealRound = 0;
        lastTickTime = 0L;
        // Listener code 0; onCreate attaches it to the four trump-choice buttons. The card
        // listener below uses code 1 and is attached to all 13 hand cards, while setupTimerViews
        // gives the timer frame code 2.
        rungClickListener = new HowToPlayClickListener(this, 0);
        lastClickTime = 0L;
        // updateTutorialStep reads playedCards[tutorialStep] and highlights only that card, so
        // tutorialStep must be below 13 whenever that method runs.
        playedCards = new String[] { "F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0", "L-13-0", "S-13-1",
                "S-11-0", "K-10-1", "K-9-0", "K-13-1", "S-11-1", "K-14-0" };
        opponentHandsWon = 0;
        cardClickListener = new HowToPlayClickListener(this, 1);
        finished = false;
        // Nothing reads these.
        bidFrames = trickFrames = scoreFrames = playerFrames = null;
        bidImages = trickImages = scoreImages = suitImages = null;
        bottomTrickImages = leftTrickImages = topTrickImages = rightTrickImages = null;
        playerAvatarImages = playerTurnImages = playerCardImages = null;
        bidTexts = trickTexts = scoreTexts = playerNameTexts = playerScoreTexts = null;
        cardCodes = stepTitles = stepMessages = null;
        cardDrawables = bottomHand = leftHand = topHand = null;
        stepDelays = null;
        dealDelay = turnDuration = 0L;
        handSize = 13;
        seatCount = 4;
        maxSteps = 0;
        mediaLoader = null;
        cardDeck = null;
        nextStepRunnable = hintRunnable = null;
    }



	/**
	 * Set in onCreate to a Handler backed by MessageDispatcher. sendTutorialMessage posts into it,
	 * and onDestroy empties its queue and sets it to null, after which sendTutorialMessage sends
	 * nothing.
	 */
	public static Handler messageHandler;
	public int baseTopMargin;
	public float cardHeight;
	public SoundManager soundManager;
	public float cardWidth;
	public ImageView deckIntroImage;
	public int cornerSize;
	public FrameLayout deckRedFrameWinner;
	public ImageView courtIntroImage;
	public int cardCenterX;
	public int cardOriginX;
	public int bottomRowY;
	public int leftTargetX;
	public int rightTargetX;
	public FrameLayout deckGreenFrameWinner;
	public int cardLeftX;
	public int cardRightX;
	public int cardBottomY;
	public int cardTopY;
	public int extraSpacing;
	public TextView leftUserStarCount;
	public TextView rightUserStarCount;
	public FrameLayout gameBoardFrame;
	public int cardPadding;
	public FrameLayout selectRungFrame;
	public ImageView topCardView;
	public ImageView rightCardView;
	public ImageView leftAvatar;
	public ImageView leftCardView;
	public ImageView courtImage;
	public LinearLayout messageLinear;
	public ImageView rightAvatar;
	public ImageView bottomCardView;
	public int cardLeftSaved;
	public TextView messageText;
	public Animation dealAnimation;
	public ImageView ownAvatar;
	public ImageView slotCardImage;
	public ImageView centerCardImage;
	public ImageView spareCardImage;
	public FrameLayout boardLayer;
	public TextView soundText;
	public ImageView teamBadgeImage;
	public FrameLayout tutorialFrame;
	public ImageView dealingCardImage;
	public ImageView dealingDeckImage;
	public TextView tutorialText;
	public ImageView opponentBadgeImage;
	public ImageView hintImage;
	public FrameLayout rightBadgeFrame;
	public FrameLayout deckRedFrame;
	public LinearLayout deckRedLinear;
	public FrameLayout leftUserFrame;
	public FrameLayout mainFrame;
	public FrameLayout playingFrame;
	public FrameLayout deckGreenFrame;
	public final ImageView[] cardViews = new ImageView[13];
	/**
	 * Left margin of each hand card by position. applyLayoutParams fills all 13; arrangeCards
	 * replaces the array with one sized to the current hand, and updateCardImages, playHandCard
	 * and updateTutorialStep read it by hand position.
	 */
	public int[] cardLeftMargins = new int[13];
	public boolean cardsDealt = false;
	public boolean cardSelected;
	public boolean waitingForInput;
	public boolean allowClick;
	public boolean trumpRevealed;
	/**
	 * Chooses between two layouts in updateCardImages, animateCardSequence and updateTableState.
	 */
	public boolean largeScreen;
	/**
	 * Set true in onCreate for the three named game modes. While false, sendTrickResult sends
	 * unchanged hand counts and onNewRound skips animateCollect and the delayed ActivityRunnable.
	 */
	public boolean countingTricks;
	public int teamHandsWon;
	public int rightDealCount;
	public int coinCount;
	public int leftDealCount;
	public int humanDealCount;

	/**
	 * Ends the game view: hides the board, fills the result panel for a win or a loss, slides both
	 * score piles onto their winner frames over 400 ms, then hands over to update code 21 at 400
	 * ms and code 23 at 3000 ms. All of it sits in one try, so an exception stops the remaining
	 * steps and is only printed.
	 */
	public static void showGameOverDialog(How_To_Play play) {
		try {

			play.gameBoardFrame.setVisibility(View.INVISIBLE);
			// isRoundOver returns false on equal counts, because humanSeat is 1 and partnerSeat is
			// 3, so a tie shows the losing panel.
			if (play.isRoundOver()) {
				play.resultTitleText.setBackgroundResource(R.drawable.you_are_winner);
				play.resultMessageText.setText("Your team acquired total "
						+ play.teamHandsWon + " hands");
				// After a win the turn moves onto the human side: seat 2 becomes 3 and seat 4
				// becomes 1, while 1 and 3 are kept as they are.
				if (play.gameState.currentTurn == 1 || play.gameState.currentTurn == 3) {

				} else if (play.gameState.currentTurn == 2) {
					play.gameState.currentTurn = 3;
				} else if (play.gameState.currentTurn == 4) {
					play.gameState.currentTurn = 1;
				}

				PreferenceManager.getWinCount();
				// When the stored win count equals 3, Winner_Screen.resultHandler gets a message
				// with what 3333; if that handler is null nothing is sent.
				if (PreferenceManager.getWinCount() == 3
						&& PreferenceManager.getWinCount() == 3) {
					Message msg = new Message();
					msg.what = 3333;
					Handler handler = Winner_Screen.resultHandler;
					if (handler != null)
						handler.sendMessage(msg);
				}

				// updateWinStats runs twice for each win shown here.
				PreferenceManager.updateWinStats();
				PreferenceManager.updateWinStats();

				// Update code 20 is posted for 600 ms later, while InterstitialHelper.show runs
				// straight away, so the interstitial call comes first.
				try {
					Handler handler = new Handler();
					handler.postDelayed(new HowToPlayUiUpdater(play, 20), 600);
				} catch (Exception e) {}
				InterstitialHelper.show(play);

			} else {
				play.resultTitleText.setBackgroundResource(R.drawable.you_lost);
				play.resultMessageText.setText("Opponents acquired total "
						+ play.opponentHandsWon + " hands");
				// After a loss the turn moves onto the opponents' side: seat 1 becomes 2 and seat
				// 3 becomes 4, while 2 and 4 are kept.
				if (play.gameState.currentTurn == 2 || play.gameState.currentTurn == 4) {
				} else if (play.gameState.currentTurn == 1) {
					play.gameState.currentTurn = 2;
				} else if (play.gameState.currentTurn == 3) {
					play.gameState.currentTurn = 4;
				}
			}

			// Both score piles fly towards their deck positions.
			float deltaX = play.getViewAbsoluteLeft(play.deckRedFrameWinner)
			- play.getViewAbsoluteLeft(play.deckRedFrame);
			// Each distance is the winner frame's absolute position minus the pile's own. With the
			// winner frame at top 500 and deckRedFrame at top 120, the red pile moves 380 px down.
			float deltaY = play.getViewAbsoluteTop(play.deckRedFrameWinner)
			- play.getViewAbsoluteTop(play.deckRedFrame);
			Animation anim = new TranslateAnimation(0, deltaX, 0, deltaY);
			anim.setDuration(400);
			// fillAfter false lets each pile snap back when its 400 ms end; code 21 is posted for
			// that same moment.
			anim.setFillAfter(false);

			deltaX = play.getViewAbsoluteLeft(play.deckGreenFrameWinner)
			- play.getViewAbsoluteLeft(play.deckGreenFrame);
			deltaY = play.getViewAbsoluteTop(play.deckGreenFrameWinner)
			- play.getViewAbsoluteTop(play.deckGreenFrame);
			Animation anim4 = new TranslateAnimation(0, deltaX, 0, deltaY);
			anim4.setDuration(400);
			anim4.setFillAfter(false);


			// Each of the seven card views loses any running animation and is then hidden, so only
			// the two piles move on the emptied board.
			if (play.centerCardImage.getAnimation() != null) {
				play.centerCardImage.clearAnimation();
			}
			if (play.slotCardImage.getAnimation() != null) {
				play.slotCardImage.clearAnimation();
			}
			if (play.spareCardImage.getAnimation() != null) {
				play.spareCardImage.clearAnimation();
			}
			if(play.bottomCardView.getAnimation()!= null) {
				play.bottomCardView.clearAnimation();
			}
			if(play.leftCardView.getAnimation() != null) {
				play.leftCardView.clearAnimation();
			}
			if(play.topCardView.getAnimation() != null) {
				play.topCardView.clearAnimation();
			}
			if(play.rightCardView.getAnimation() != null) {
				play.rightCardView.clearAnimation();
			}

			play.centerCardImage.setVisibility(View.GONE);
			play.slotCardImage.setVisibility(View.GONE);
			play.spareCardImage.setVisibility(View.GONE);
			play.bottomCardView.setVisibility(View.GONE);
			play.leftCardView.setVisibility(View.GONE);
			play.topCardView.setVisibility(View.GONE);
			play.rightCardView.setVisibility(View.GONE);
			play.deckRedFrame.startAnimation(anim);
			play.deckGreenFrame.startAnimation(anim4);



			new Handler().postDelayed(new HowToPlayUiUpdater(play, 21),
			400);
			new Handler().postDelayed(new HowToPlayUiUpdater(play, 23),
			3000);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Drops the deck image in from the top and raises the court image from the bottom, both
	 * centred across, over 500 ms after a 200 ms offset, and keeps them at the end with fillAfter.
	 * At 1280 x 720 each image is 399 x 97, x is 640 - 199 = 441, the deck ends at y 250 and the
	 * court starts at 720 - 97 = 623 and ends at 358.
	 */
	public static void animateCourtIntro(How_To_Play play) {
		GameDialogs screen = play.gameDialogs;
		int screenWidth = screen.screenWidth;
		int imageWidth = screenWidth * 399 / 1280;
		int imageHeight = imageWidth * 97 / 399;
		// Both halves are integer divisions before the float conversion, so an odd width loses up
		// to one pixel of centring.
		float imageX = screenWidth / 2 - imageWidth / 2;
		int screenHeight = screen.screenHeight;
		float deckTargetY = screenHeight * 250 / 720;
		float courtTargetY = screenHeight * 358 / 720;
		// The deck drops in from the top, the court title rises from the bottom.
		Animation deckAnim = new TranslateAnimation(imageX, imageX, 0.0f, deckTargetY);
		deckAnim.setDuration(500);
		deckAnim.setStartOffset(200);
		deckAnim.setFillAfter(true);
		Animation courtAnim = new TranslateAnimation(imageX, imageX, screenHeight - imageHeight, courtTargetY);
		courtAnim.setStartOffset(200);
		courtAnim.setDuration(500);
		courtAnim.setFillAfter(true);
		play.deckIntroImage.setBackgroundResource(R.drawable.c52);
		play.courtIntroImage.setBackgroundResource(R.drawable.ccourt);
		play.deckIntroImage.setVisibility(View.VISIBLE);
		play.courtIntroImage.setVisibility(View.VISIBLE);
		play.deckIntroImage.startAnimation(deckAnim);
		play.courtIntroImage.startAnimation(courtAnim);
	}

	/**
	 * Reports a trick won by trickWinner as {"en":"WOR","data":{"w":trickWinner,"hc":count,"m":[]}}. Seats 1 and
	 * 3 add to teamHandsWon and others to opponentHandsWon, but only while countingTricks is set.
	 * Otherwise the unchanged count is sent.
	 */
	public static void sendTrickResult(How_To_Play play, int trickWinner) {
		CardHand gameState = play.gameState;
		try {
			JSONObject object = new JSONObject();
			object.put("w", trickWinner);
			JSONArray moves = new JSONArray();
			if (trickWinner ==1 || trickWinner ==3) {
				if (play.countingTricks) {
					play.teamHandsWon++;
				}
				for (int i2 = 0; i2 < gameState.currentTrick.size(); i2++) {
					if (!gameState.currentTrick.get(i2).contains("10")) {
					}
				}
				// hc carries the running count of the winner's side: teamHandsWon for seats 1 and
				// 3, opponentHandsWon for seats 2 and 4. With countingTricks set and teamHandsWon
				// at 3, a win by seat 3 sends hc 4.
				object.put("hc", play.teamHandsWon);
				object.put("m", moves);
			} else {
				if (play.countingTricks) {
					play.opponentHandsWon++;
				}
				object.put("hc", play.opponentHandsWon);
				object.put("m", moves);
			}
			JSONObject message = new JSONObject();
			message.put("data", object);
			message.put("en", "WOR");
			message.toString();
			// These copies are what getWinner compares, so they hold the counts as of the latest
			// reported trick.
			play.myHands = play.teamHandsWon;
			play.opponentHands = play.opponentHandsWon;
			// onNewRound gets the winner as an argument and also reads "w" and "hc" back out of
			// this JSON string.
			play.onNewRound(trickWinner, message.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plays the scripted card of a computer seat. The resolver in gameState chooses the card, the
	 * seat's suit flags are updated when it trumps another lead, and a "TOC" message with seat,
	 * card, hs, hukam and cs goes to onCardPlayed. trickLeadSeat is copied into leaderSeat before
	 * the resolver is asked. Any exception, such as a card code without a dash, is printed and
	 * nothing is played.
	 */
	public static void sendCardPlayed(How_To_Play play, final int seat) {
		CardHand gameState = play.gameState;
		try {
			JSONObject object = new JSONObject();
			object.put("seat", seat);
			// 1 when leadSuit is set and none of this seat's cards contains it, otherwise 0. For
			// example seat 4 with no "L" code in trickCards and lead "L" gives 1.
			final int isAllowed = play.checkCardAllowed(seat, gameState.leadSuit);
			gameState.leaderSeat = gameState.trickLeadSeat;
			final String cardName = gameState.resolver.chooseAction(seat, false);
			// A trump played on another lead suit means the player has none of that suit.
			if (!gameState.leadSuit.equals(cardName.split("-")[0]) && cardName.split("-")[0].equals(gameState.trumpSuit)) {
				if (seat == play.humanSeat) {
					play.markSuitFlag(gameState.humanSuitFlags, gameState.leadSuit);
				} else if (seat == play.leftSeat) {
					play.markSuitFlag(gameState.leftSuitFlags, gameState.leadSuit);
				} else if (seat == play.rightSeat) {
					play.markSuitFlag(gameState.rightSuitFlags, gameState.leadSuit);
				} else if (seat == play.partnerSeat) {
					play.markSuitFlag(gameState.topSuitFlags, gameState.leadSuit);
				}
			}
			object.put("card", cardName);
			// hs and hukam report a trump only while no trump is set. With trumpSuit "N", lead "L"
			// and a seat holding no "L", a played "S-8-0" sends hs 1 and hukam "S"; once trumpSuit
			// is set they are 0 and "N" for every card.
			if (gameState.trumpSuit.equals("N")) {
				object.put("hs", isAllowed);
				if (isAllowed == 1) {
					object.put("hukam", cardName.split("-")[0]);
				} else {
					object.put("hukam", "N");
				}
			} else {
				object.put("hs", 0);
				object.put("hukam", "N");
			}
			// cs is the lead suit, or the card's own suit letter when this card opens the trick.
			if (gameState.leadSuit.equals("N")) {
				object.put("cs", cardName.split("-")[0]);
			} else {
				object.put("cs", gameState.leadSuit);
			}
			JSONObject message = new JSONObject();
			message.put("data", object);
			message.put("en", "TOC");
			message.toString();
			play.onCardPlayed(message.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles a tap on hand card cardPosition. Each tap adds one to currentPage and plays a sound.
	 * A tap on the card already selected plays it through sendCardPlayed when allowClick is false;
	 * a tap on another card selects it, redraws the hand faces, dims the cards that may not be
	 * played and lifts the chosen card. Image and memory errors in the redraw are swallowed.
	 */
	public static void updateCardImages(How_To_Play play, int cardPosition){
		play.currentPage++;
		play.soundManager.playDealtCard();
		// Second tap on the selected card. onCardPlayed sets allowClick true once a human card is
		// accepted, so further second taps do nothing until onNewRound or resetCards clears it.
		if (play.selectedIndex == cardPosition) {
			// second tap on the same card
			if (!play.allowClick) {
				play.cardSelected = true;
				play.autoAdvance = false;
				play.waitingForInput = false;
				play.sendCardPlayed(cardPosition);
			}
		} else {
			play.allowClick = false;
			play.selectedIndex = cardPosition;
			final int[] cardSelectedIds = play.cardSelectedIds;
			final ImageView[] cardViews = play.cardViews;
			final CardHand gameState = play.gameState;
			final String[] suits = play.suitNames;

			// On a large screen only the tapped card's face changes to its raised image; no
			// dimming or lifting happens in this branch.
			if (play.largeScreen) {
				for (int j = 0; j < suits.length; j++) {
					if (gameState.partnerCards.get(cardPosition).contains(suits[j]))
						cardViews[cardPosition].setImageResource(cardSelectedIds[j]);
				}

			} else {
				try {
					// Every hand card is first redrawn from cardImageIds, which also drops any
					// raised face left from an earlier selection.
					for (int i = 0; i < gameState.partnerCards.size(); i++)
						for (int j = 0; j < suits.length; j++) {
							if (gameState.partnerCards.get(i).contains(suits[j]))
								cardViews[i].setImageResource(play.cardImageIds[j]);
						}
					// Runs after the per-suit images, so trump cards end up with the
					// hukumCardIds image.
					if (!gameState.trumpSuit.equals("N")) {
						for (int i = 0; i < gameState.partnerCards.size(); i++) {
							for (int j = 0; j < suits.length; j++) {
								if (gameState.partnerCards.get(i).contains(gameState.trumpSuit) && gameState.partnerCards.get(i).contains(suits[j])) {
									cardViews[i].setImageResource(play.hukumCardIds[j]);
								}

							}
						}
					}
					boolean noLeadSuit = gameState.leadSuit.equals("N");
					final int colorLightGray = play.highlightColor;
					final int colorTransparent = play.clearColor;

					// Grey out the cards that may not be played.
					if (!noLeadSuit) {
						for (int i = 0; i < gameState.partnerCards.size(); i++) {

							if (gameState.partnerCards.get(i).contains(gameState.leadSuit)) {
								cardViews[i].setColorFilter(colorTransparent);
							} else {
								// hasTrumpInHand is true when any hand card contains leadSuit, so
								// an off-suit card is dimmed only while the hand still holds the
								// lead suit; with no lead-suit card left every card stays clear.
								if (play.hasTrumpInHand()) {
									cardViews[i].setColorFilter(colorLightGray);
								} else {

									cardViews[i].setColorFilter(colorTransparent);
								}
							}
						}
					}

					// While the trump is not revealed this pass replaces the one above: trump
					// cards are cleared and every other card greyed, whatever the lead suit.
					if (!play.trumpRevealed) {
						for (int k = 0; k < gameState.partnerCards.size(); k++) {
							if (gameState.partnerCards.get(k).contains(gameState.trumpSuit)) {
								cardViews[k].setColorFilter(colorTransparent);
							} else {
								cardViews[k].setColorFilter(colorLightGray);
							}
						}
					}

					if (cardPosition != -1) {
						// The selected card rises by 15/720 of the screen height, 22 px at 1080
						// (16200 / 720 = 22.5, truncated). All cards are first put back at
						// baseTopMargin, so only one card stays raised.
						int liftOffset = (play.gameDialogs.screenHeight * 15) / 720;
						for (int i = 0; i < gameState.partnerCards.size(); i++) {
							FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) play.cardWidth, (int) play.cardHeight);
							params1.leftMargin = play.cardLeftMargins[i];
							params1.topMargin = play.baseTopMargin;
							cardViews[i].setLayoutParams(params1);
						}

						// Lift the selected card above the others.
						for (int j = 0; j < suits.length; j++) {
							if (gameState.partnerCards.get(cardPosition).contains(suits[j])) {
								cardViews[cardPosition].setImageResource(cardSelectedIds[j]);
								FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) play.cardWidth, (int) play.cardHeight);
								params1.leftMargin = play.cardLeftMargins[cardPosition];
								params1.topMargin = play.baseTopMargin - liftOffset;
								cardViews[cardPosition].setLayoutParams(params1);
							}
						}

					}

				} catch (OutOfMemoryError | Exception error) {
				}
			}
		}
	}

	/**
	 * Starts the dealing animation from the deck towards seat. Four 130 ms translations are built,
	 * one per seat, each repeated repeatCount more times, and the dealing image runs the one for
	 * seat. The listeners are linked in seat order 1, 2, 3, 4, 1: the human's gets the right
	 * seat's animation, the right seat's the partner's, the partner's the left seat's and the left
	 * seat's the human's.
	 */
	public static void animateCardSequence(How_To_Play play, int seat, int repeatCount) {
		play.setBadgesVisible(false);
		// Every delta is measured from the dealing image's row, bottomRowY. For the human it moves
		// down by baseTopMargin - bottomRowY; with 900 and 500 that is 400 px.
		float toHumanY = play.baseTopMargin - play.bottomRowY;
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, toHumanY);
		translateAnimation.setDuration(130);
		translateAnimation.setFillAfter(false);
		translateAnimation.setRepeatCount(repeatCount);
		translateAnimation.setRepeatMode(Animation.RESTART);

		float translateY;
		// A large screen adds three extraSpacing steps to the partner's distance and half a step
		// to each side seat's distance.
		if (play.largeScreen) {
			int i = play.cardTopY - play.bottomRowY;
			translateY = play.extraSpacing * 3 + i;
		} else {
			translateY = play.cardTopY - play.bottomRowY;
		}
		TranslateAnimation anim2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, translateY);
		anim2.setDuration(130);
		anim2.setFillAfter(false);
		anim2.setRepeatCount(repeatCount);
		anim2.setRepeatMode(Animation.RESTART);

		// The side seats aim at the top of their star-count labels, read from the laid-out views,
		// so these distances are right only after layout has run.
		float toLeftX = play.leftTargetX - play.cardOriginX;
		float toLeftY;
		if (play.largeScreen) {
			int top = play.getViewAbsoluteTop(play.leftUserStarCount) - play.bottomRowY;
			toLeftY = play.extraSpacing / 2 + top;
		} else {
			toLeftY = play.getViewAbsoluteTop(play.leftUserStarCount) - play.bottomRowY;
		}
		TranslateAnimation anim = new TranslateAnimation(0.0f, toLeftX, 0.0f, toLeftY);
		anim.setDuration(130);
		anim.setFillAfter(false);
		anim.setRepeatCount(repeatCount);
		anim.setRepeatMode(Animation.RESTART);

		float toRightX = play.rightTargetX - play.cardOriginX;
		float toRightY;
		if (play.largeScreen) {
			int top = play.getViewAbsoluteTop(play.rightUserStarCount) - play.bottomRowY;
			toRightY = play.extraSpacing / 2 + top;
		} else {
			toRightY = play.getViewAbsoluteTop(play.rightUserStarCount) - play.bottomRowY;
		}
		TranslateAnimation anim3 = new TranslateAnimation(0.0f, toRightX, 0.0f, toRightY);
		anim3.setDuration(130);
		anim3.setFillAfter(false);
		anim3.setRepeatCount(repeatCount);
		anim3.setRepeatMode(Animation.RESTART);

		final int repc = repeatCount;

		play.dealingCardImage.bringToFront();
		play.playingFrame.invalidate();
		play.refreshFrame();
		if (play.dealingCardImage.getAnimation() != null) {
			play.dealingCardImage.clearAnimation();
		}
		// The dealing image, the deck and the "Dealing cards" text are shown before the new
		// animation starts, and any earlier animation on the image is cleared.
		play.playingFrame.setVisibility(View.VISIBLE);
		play.dealingCardImage.setAnimation(null);
		play.dealingCardImage.setVisibility(View.VISIBLE);
		play.dealingDeckImage.setVisibility(View.VISIBLE);
		play.messageText.setText("Dealing cards");
		play.messageText.setVisibility(View.VISIBLE);

		play.messageLinear.bringToFront();
		play.mainFrame.invalidate();
		// All four per-seat deal counters restart at 0 and only the starting seat's becomes 1;
		// coinCount serves as the partner seat's counter.
		play.rightDealCount = 0;
		play.coinCount = 0;
		play.leftDealCount = 0;
		play.humanDealCount = 0;

		if (seat == play.humanSeat) {
			// The deal sound plays only when the app is in front and the screen is unlocked; the
			// animation starts either way.
			if (play.isAppInForeground() && !play.isDeviceLocked()) {
				play.soundManager.playThrowCard();
			}
			play.humanDealCount++;
			play.dealingCardImage.startAnimation(translateAnimation);
		} else if (seat == play.leftSeat) {
			if (play.isAppInForeground() && !play.isDeviceLocked()) {
				play.soundManager.playThrowCard();
			}
			play.leftDealCount++;
			play.dealingCardImage.startAnimation(anim);
		} else if (seat == play.partnerSeat) {
			if (play.isAppInForeground() && !play.isDeviceLocked()) {
				play.soundManager.playThrowCard();
			}
			play.coinCount++;
			play.dealingCardImage.startAnimation(anim2);
		} else if (seat == play.rightSeat) {
			if (play.isAppInForeground() && !play.isDeviceLocked()) {
				play.soundManager.playThrowCard();
			}
			play.rightDealCount++;
			play.dealingCardImage.startAnimation(anim3);
		}

		// Each finished deal animation hands over to the next seat's animation.
		translateAnimation.setAnimationListener(new HowToPlayCardMoveListener(play, repc, anim3, 0));
		anim.setAnimationListener(new HowToPlayCardMoveListener(play, repc, translateAnimation, 1));
		anim2.setAnimationListener(new HowToPlayCardMoveListener(play, repc, anim, 2));
		anim3.setAnimationListener(new HowToPlayCardMoveListener(play, repc, anim2, 3));
	}

	/**
	 * Ends dealing: hides the dealing images, redraws the hand and, for step 5 with the human as
	 * trickLeadSeat, opens the trump-caller explanation.
	 */
	public static void updateTableState(How_To_Play play, int step){
		if (play.dealingCardImage.getAnimation() != null) {
			play.dealingCardImage.clearAnimation();
		}
		play.dealingCardImage.setVisibility(View.GONE);
		play.dealingDeckImage.setVisibility(View.GONE);
		CardHand gameState = play.gameState;
		// Step 4 rebuilds the human hand from westCards. containsCard checks partnerCards, which
		// was just emptied, so every west card is added except a later copy of a code already
		// taken, compared without case; 13 distinct codes give a 13-card hand.
		if (step == 4) {
			gameState.partnerCards.clear();
			for (int i = 0; i < gameState.westCards.size(); i++) {
				if (!play.containsCard(gameState.westCards.get(i))) {
					gameState.partnerCards.add(gameState.westCards.get(i));
				}
			}
		}



		// showCards sorts partnerCards by suit and rank and draws the faces, then arrangeCards
		// lays them out by position.
		play.showCards(true, false);

		play.arrangeCards();

		// The score piles appear and the dealing text hides only when the hand holds at least one
		// card.
		if (gameState.partnerCards.size() != 0) {
			play.deckRedFrame.setVisibility(View.VISIBLE);
			play.deckGreenFrame.setVisibility(View.VISIBLE);
			play.messageText.setVisibility(View.GONE);
		}


		if (play.selectRungFrame.getAnimation() != null) {
			play.selectRungFrame.clearAnimation();
		}
		play.selectRungFrame.setVisibility(View.GONE);
		if (gameState.trickLeadSeat == play.humanSeat && step == 5) {
			play.tutorialStep = 4;
			// At 1280 wide badgeSize is 227, so the frame is 522 x 292 px (2.3 × 227 and 146 × 2)
			// and the text keeps side, top and bottom margins of 15, 10 and 73 px.
			int badgeSize = (play.gameDialogs.screenWidth * 227) / 1280;
			FrameLayout.LayoutParams clickableLP = new FrameLayout.LayoutParams((int) (2.3d * ((double) badgeSize)), (badgeSize * 146) / 227 * 2, Gravity.CENTER);
			play.tutorialFrame.setLayoutParams(clickableLP);
			FrameLayout.LayoutParams textLP = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER_HORIZONTAL);
			textLP.leftMargin = badgeSize / 15;
			textLP.rightMargin = badgeSize / 15;
			textLP.topMargin = badgeSize / 21;
			textLP.bottomMargin = (int) (((double) badgeSize) / 3.1d);
			play.tutorialText.setLayoutParams(textLP);
			play.tutorialFrame.setVisibility(View.VISIBLE);
			play.tutorialFrame.setBackgroundResource(R.drawable.whitedialog);
			play.nextButton.setVisibility(View.VISIBLE);
			play.nextButton.setEnabled(true);
			play.tutorialText.setTextColor(Color.BLACK);
			play.tutorialText.setText("The trump-caller player looks five cards and announces the trump suit. Then deals out all the remaining cards, so that everyone has 13 cards.");
	        // The right, left and own avatars are greyed while the explanation shows; the top
	        // avatar keeps its look.
	        play.rightAvatar.setColorFilter(play.highlightColor);
	        play.leftAvatar.setColorFilter(play.highlightColor);
	        play.ownAvatar.setColorFilter(play.highlightColor);
		}

		if (step == 4) {
			if (gameState.partnerCards.size() != 0) {
				play.deckRedFrame.setVisibility(View.VISIBLE);
				play.deckGreenFrame.setVisibility(View.VISIBLE);
			}
			play.selectRungFrame.setVisibility(View.GONE);
			// Step 4 then continues with update code 13 after 2500 ms on a large screen, or code
			// 14 after 500 ms otherwise.
			if (play.largeScreen) {
				new Handler().postDelayed(new HowToPlayUiUpdater(play, 13), 2500);
			} else {
				new Handler().postDelayed(new HowToPlayUiUpdater(play, 14), 500);
			}
		}
	}

	/**
	 * Reads asset tutorial/<key>.json through loadTutorial and posts its text as message.obj with
	 * the given what to messageHandler. When the file cannot be read the message carries null;
	 * when messageHandler is null, as after onDestroy, nothing is sent, and any other exception is
	 * swallowed.
	 */
	public static void sendTutorialMessage(How_To_Play play, final int what, final String key) {
		try {
			String loadData = play.loadTutorial(key);
			final Message message = new Message();
			message.what = what;
			message.obj = loadData;
			Handler handler = messageHandler;
			if (handler != null) {
				handler.sendMessage(message);
			}
		} catch (Exception e) {
		}
	}


    /**
     * Holds the 13 hidden back-of-card images that onCreate adds.
     */
    public FrameLayout spareFrame;
    public int pendingStep;
    public int cardSlotIndex;
    public int topCardTargetX;
    public int leftCardTargetX;
    public int rightCardTargetX;
    public int topCardTargetY;
    public int leftCardTargetY;
    public int ownCardTargetY;
    public int topCardStartX;
    public int leftCardStartX;
    public int cardSpacing;
    public int leftCardStartY;
    public int rightCardStartY;
    /**
     * Step 3's pop-up in updateTutorialStep is shown only while this is set.
     */
    public boolean hintEnabled;
    /**
     * False between onPause and onResume. The play methods then skip their animations and show the
     * resting card at once.
     */
    public boolean animationsEnabled;
    public boolean locked = false;
    public ImageView rightCardRight;
    public ImageView opponentCardView;
    public ImageView leftCardLeft;
    public ImageView opponentMovingCard;

    /**
     * Returns a space, one random capital letter and a full stop, such as " K.". loadPlayers
     * appends it to each computer seat's first name. A new Random is made on each call and
     * nextInt(26) keeps the index inside the alphabet.
     */
    public static String randomCardLabel() {
        char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        Random generator = new Random();
        int index = generator.nextInt(26);

        try {
            String.valueOf(alphabet[index]).toUpperCase();
        } catch (Exception e) {
        }

        return " " + String.valueOf(alphabet[index]).toUpperCase() + ".";
    }

    /**
     * Deals the fixed practice cards: cardNames go to westCards and the 39 cardValues to
     * northCards, southCards and eastCards, 13 each. The first five of north, south and east also
     * go to trickCards, ownPlays and ownWins, every slot gets a new CardSlot, and a "PC" message
     * built from partnerCards goes to loadCards. Any exception is printed and the lists stay as
     * far as they got.
     */
    public static void resetCards(How_To_Play play) {
        String[] allCards = play.cardNames;
        String[] cardImages = play.cardValues;
        CardHand gameState = play.gameState;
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
            play.gameDialogs.getClass();
            PreferenceManager.sync();
            int index = 0;
            // Index i deals card i to each of the four lists, so westCards[i] = cardNames[i],
            // northCards[i] = cardValues[i], southCards[i] = cardValues[i + 13] and eastCards[i] =
            // cardValues[i + 26].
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
            // add(i, …) on lists emptied above appends in order, so each seat list ends with
            // exactly these five cards; trickCards, for example, starts "L-3-0", "L-12-0",
            // "L-6-0".
            for (int i = 0; i < 5; i++) {
                trickList.add(i, northCards.get(i));
                ownPlays.add(i, southCards.get(i));
                ownWins.add(i, eastCards.get(i));
            }
            while (index < gameState.slots.length) {
                gameState.slots[index] = new CardSlot();
                index++;
            }
            // scanCardHands dereferences every slot, so the loop above must fill all of them
            // first.
            play.scanCardHands();
            try {
                // partnerCards was emptied above and nothing refills it before this point, so the
                // "PC" message carries an empty card array and loadCards leaves the hand empty.
                JSONObject data = new JSONObject();
                JSONArray value = new JSONArray();
                for (int i = 0; i < gameState.partnerCards.size(); i++) {
                    value.put(gameState.partnerCards.get(i));
                }
                data.put("card", value);
                JSONObject message = new JSONObject();
                message.put("data", data);
                message.put("en", "PC");
                message.toString();
                play.loadCards(message.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void loadPurchaseFlags() {
        PreferenceManager.preferences.getBoolean("removeAdPurchased", false);
        PreferenceManager.preferences.getBoolean("GetRestoreBtnClicked", false);
    }

    /**
     * Shows the pop-up for the current tutorialStep next to the card the script wants played. The
     * card equal to playedCards[tutorialStep] is found in the hand and every other card is greyed.
     * The frame is placed over that card, its text chosen by step, and the frame raised above the
     * table.
     */
    public final void updateTutorialStep() {
        int cardIdx = 0;
        // If the wanted card is not in the hand, cardIdx stays 0 and every card is greyed; if it
        // appears twice, the later position wins.
        for (int i = 0; i < gameState.partnerCards.size(); i++) {
            if (gameState.partnerCards.get(i).equals(playedCards[tutorialStep])) {
                cardIdx = i;
            } else {
                cardViews[i].setColorFilter(highlightColor);
            }
        }
        // At 1280 wide size is 227 and sizeTmp 146, so the frame is 454 x 292 px. Its left margin
        // sits size / 1.5 = 151 px left of the card's left edge, and its bottom margin is
        // cardHeight / 1.2.
        int size = (gameDialogs.screenWidth * 227 / 1280);
        int sizeTmp = size * 146 / 227;

        final FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(size * 2, sizeTmp * 2, Gravity.LEFT | Gravity.BOTTOM);
        double marginStart = (double) cardLeftMargins[cardIdx];
        double size2 = (double) size;
        Double.isNaN(size2);
        Double.isNaN(marginStart);
        frameParams.leftMargin = (int) (marginStart - (size2 / 1.5D));

        marginStart = (double) cardHeight;
        Double.isNaN(marginStart);
        frameParams.bottomMargin = (int) (marginStart / 1.2D);
        tutorialFrame.setLayoutParams(frameParams);
        final FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER_HORIZONTAL);
        textParams.leftMargin = size / 12;
        textParams.rightMargin = size / 12;
        textParams.topMargin = size / 22;
        Double.isNaN(size2);
        textParams.bottomMargin = ((int) (size2 / 3.1D));

        tutorialText.setLayoutParams(textParams);
        // Step 3 shows the frame only when hintEnabled is set; every other step shows it.
        if (tutorialStep == 3) {
            if (hintEnabled) {
                tutorialFrame.setVisibility(View.VISIBLE);
            }
        } else {
            tutorialFrame.setVisibility(View.VISIBLE);
        }
        if (tutorialStep == 0) {
            messageText.setVisibility(8);
            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
            nextButton.setVisibility(8);
            tutorialText.setText("You have only one card of Club. Let's start trick with Q of Club so in next trick of club we can open Suprem color card. Double tap on highlighted card to play.");
        } else if (tutorialStep == 1) {
            messageText.setVisibility(8);
            tutorialText.setText("If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand.");
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            // Step 1 keeps the next button enabled and stores 4 in pendingStep.
            pendingStep = 4;
        } else if (tutorialStep == 2) {
            messageText.setVisibility(8);
            tutorialFrame.setVisibility(View.VISIBLE);
            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
            nextButton.setVisibility(8);
            tutorialText.setText("You got first turn as you played highest card in last trick. Double tap on highlighted card to play.");
        } else if (tutorialStep == 3) {
            messageText.setVisibility(8);
            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
            nextButton.setVisibility(8);
            tutorialText.setText("Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (tutorialStep == 6) {
            tutorialText.setText("Always remember already played cards, Our Partner played MINDI because he knows that 2 Ace & 1 King of Diamond already gone so our King will become highest card.");
        } else if (tutorialStep == 8) {
            tutorialText.setText("You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (tutorialStep == 11) {
            tutorialText.setText("Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use HUKUM card and we can win more Hands. Double tap on highlighted card to play.");
        } else {
            // Every step without its own text here, such as 4, 5, 7, 9, 10 or 12, gets the generic
            // double-tap text and a hidden next button.
            tutorialText.setText("Double tap on highlighted card to play.");
            nextButton.setVisibility(8);
        }
        tutorialFrame.bringToFront();
        mainFrame.invalidate();
        refreshFrame();
    }

    // Groups the cards by suit (S, F, L, K) and orders each group from highest to lowest value
    public final ArrayList<String> formatSortedCards(ArrayList<String> cardList) {
        // Example: ["L-3-0", "S-2-0", "S-14-0", "K-10-1"] gives ["S-14-0", "S-2-0", "L-3-0",
        // "K-10-1"]. A code starting with any other letter, such as the "U-0-0" placeholder, is
        // left out of the result. The third field must be one digit, because the number is split
        // back after its last digit.
        ArrayList<String> result = new ArrayList<String>();

        String separator = "-";
        // The caller's list is sorted in place before the copy is built, so the list passed in
        // comes back reordered.
        Collections.sort(cardList);

        ArrayList<Integer> tempList = new ArrayList<Integer>();
        int i = 0;
        String cardNumber;
        for (; i < cardList.size(); i++) {
            if (cardList.get(i).startsWith("S")) {
                // Removing the dashes and the suit letter turns "S-13-1" into 131 and "S-2-0" into
                // 20, so comparing these numbers orders by rank first and the last field second.
                tempList.add(Integer.valueOf(cardList.get(i).replace(separator, "").replace("S", "")));
            }
        }
        Collections.sort(tempList);
        Collections.reverse(tempList);

        for (i = 0; i < tempList.size(); i++) {
            cardNumber = String.valueOf(tempList.get(i));
            // Three digits split as two rank digits and one flag ("140" → "S-14-0"); two digits
            // split one and one ("20" → "S-2-0").
            if (cardNumber.length() == 3) {
                result.add("S" + separator + cardNumber.substring(0, 2) + separator + cardNumber.charAt(2));
            } else {
                result.add("S" + separator + cardNumber.charAt(0) + separator + cardNumber.charAt(1));
            }
        }

        int j = 0;
        ArrayList<Integer> intList = new ArrayList<Integer>();
        for (; j < cardList.size(); j++) {
            if (cardList.get(j).startsWith("F")) {
                intList.add(Integer.valueOf(cardList.get(j).replace(separator, "").replace("F", "")));
            }
        }
        Collections.sort(intList);
        Collections.reverse(intList);

        for (j = 0; j < intList.size(); j++) {
            cardNumber = String.valueOf(intList.get(j));
            if (cardNumber.length() == 3) {
                result.add("F" + separator + cardNumber.substring(0, 2) + separator + cardNumber.charAt(2));
            } else {
                result.add("F" + separator + cardNumber.charAt(0) + separator + cardNumber.charAt(1));
            }
        }

        int j2 = 0;
        ArrayList<Integer> clubList = new ArrayList<Integer>();
        for (; j2 < cardList.size(); j2++) {
            if (cardList.get(j2).startsWith("L")) {
                clubList.add(Integer.valueOf(cardList.get(j2).replace(separator, "").replace("L", "")));
            }
        }
        Collections.sort(clubList);
        Collections.reverse(clubList);

        for (j2 = 0; j2 < clubList.size(); j2++) {
            cardNumber = String.valueOf(clubList.get(j2));
            if (cardNumber.length() == 3) {
                result.add("L" + separator + cardNumber.substring(0, 2) + separator + cardNumber.charAt(2));
            } else {
                result.add("L" + separator + cardNumber.charAt(0) + separator + cardNumber.charAt(1));
            }
        }

        int j3 = 0;
        ArrayList<Integer> diamondList = new ArrayList<Integer>();
        for (; j3 < cardList.size(); j3++) {
            if (cardList.get(j3).startsWith("K")) {
                diamondList.add(Integer.valueOf(cardList.get(j3).replace(separator, "").replace("K", "")));
            }
        }
        Collections.sort(diamondList);
        Collections.reverse(diamondList);

        for (j3 = 0; j3 < diamondList.size(); j3++) {
            cardNumber = String.valueOf(diamondList.get(j3));
            if (cardNumber.length() == 3) {
                result.add("K" + separator + cardNumber.substring(0, 2) + separator + cardNumber.charAt(2));
            } else {
                result.add("K" + separator + cardNumber.charAt(0) + separator + cardNumber.charAt(1));
            }
        }

        return result;
    }

    /**
     * Plays the human's card at cardIndex: hides the pop-up, sets its face on both the hand view
     * and bottomCardView, opens the trick with its suit if no lead is set, and rotates it 180°
     * while moving it to the table. With animations off it shows bottomCardView at once, removes
     * the card from partnerCards and re-lays the hand. HowToPlayTask code 3 is posted at half the
     * animation time and listener code 2 is attached.
     */
    public final void playHandCard(final int cardIndex) {
        tutorialFrame.setVisibility(View.GONE);
        cardSelected = true;
        bottomCardView.setVisibility(View.GONE);
        String cardSuit = "";
        for (int suitIndex = 0; suitIndex < suitNames.length; suitIndex++) {
            if (gameState.partnerCards.get(cardIndex).contains(suitNames[suitIndex])) {
                cardSuit = suitNames[suitIndex];
                // Trump cards use hukumCardIds and other cards use cardImageIds, indexed like
                // suitNames. If more than one suit name matches, the last match wins.
                if (!gameState.partnerCards.get(cardIndex).contains(gameState.trumpSuit)) {
                    cardViews[cardIndex].setImageResource(cardImageIds[suitIndex]);
                    bottomCardView.setBackgroundResource(cardImageIds[suitIndex]);
                } else {
                    cardViews[cardIndex].setImageResource(hukumCardIds[suitIndex]);
                    bottomCardView.setBackgroundResource(hukumCardIds[suitIndex]);
                }

                // The first card of a trick sets leadSuit to its suit letter, for example "L" from
                // "L-3".
                if (gameState.leadSuit.equals("N")) {
                    gameState.leadSuit = suitNames[suitIndex].split("-")[0];
                }
            }
        }

        final AnimationSet cardAnim = new AnimationSet(true);
        final RotateAnimation cardRotate = new RotateAnimation(0.0f, 180.0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cardRotate.setStartOffset(50);//time gap b/w rotation and translation
        cardRotate.setDuration(animationDuration - 50);// total duration cardAnim Roatate + Move
        cardAnim.addAnimation(cardRotate);

        // The card travels from its own left margin to cardSlotIndex across and from baseTopMargin
        // to ownCardTargetY down; with margin 300 and cardSlotIndex 900 it moves 600 px right.
        float translateToRight121 = cardSlotIndex - cardLeftMargins[cardIndex];
        float dy = ownCardTargetY - baseTopMargin;
        isWinningCard(cardSuit);
        // Add a translation
        if (isWinningCard(cardSuit)) {
            // isWinningCard decides only whether this inner translation keeps its end position;
            // the set itself has fillAfter false.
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
            // Without animation the card leaves partnerCards here and the hand is re-laid at once.
            if (cardSelected) {
                cardSelected = false;
                bottomCardView.setVisibility(View.VISIBLE);
                bottomCardView.bringToFront();
                refreshFrame();
                gameState.partnerCards.remove(cardIndex);
                arrangeCards();
            }
        }
        // The follow-up task is posted in both paths, 400 ms later with the default duration.
        new Handler().postDelayed(new HowToPlayTask(this, cardIndex, 3), animationDuration / 2);


        bringCardsToFront();

        cardAnim.setAnimationListener(new HowToPlayAnimationListener(this, cardIndex, 2));
    }


    /**
     * Shows a seat's card moving to the table on the right-side views: rightCardRight carries the
     * motion and rightCardView holds the resting card. onCardPlayed reaches it through
     * animateLeftSeatCard for seat 4, and the card is taken out of trickCards, that seat's list.
     * Trump cards use hukumCardIds, others cardImageIds, and listener code 2 is attached.
     */
    public final void animateTopPlayCard(String cardSuit) {
        if (rightCardView.getAnimation() != null) {
            rightCardView.clearAnimation();
        }

        rightCardView.setVisibility(View.GONE);
        // Both views start as a card back, so a code matching no suitNames entry stays face down.
        rightCardRight.setBackgroundResource(R.drawable.back_card);
        rightCardView.setBackgroundResource(R.drawable.back_card);
        for (int suitIndex = 0; suitIndex < suitNames.length; suitIndex++) {
            if (cardSuit.contains(suitNames[suitIndex])) {
                if (!cardSuit.contains(gameState.trumpSuit)) {
                    rightCardRight.setBackgroundResource(cardImageIds[suitIndex]);
                    rightCardView.setBackgroundResource(cardImageIds[suitIndex]);
                } else {
                    rightCardRight.setBackgroundResource(hukumCardIds[suitIndex]);
                    rightCardView.setBackgroundResource(hukumCardIds[suitIndex]);
                }
            }
        }

        final AnimationSet cardAnim = new AnimationSet(true);
        final RotateAnimation cardRotate = new RotateAnimation(0.0f, 180.0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cardRotate.setStartOffset(50);//time gap b/w rotation and translation
        cardRotate.setDuration(animationDuration - 50);// total duration cardAnim Roatate + Move
        cardAnim.addAnimation(cardRotate);

        // The card moves topCardTargetX - topCardStartX across and topCardTargetY - cardSpacing
        // down; with 700, 400, 300 and 100 that is 300 px right and 200 px down.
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

        playingFrame.bringToFront();
        mainFrame.invalidate();

        rightCardRight.bringToFront();
        playingFrame.invalidate();
        rightCardRight.setVisibility(View.VISIBLE);

        // Start the Animation
        if (animationsEnabled) {
            rightCardRight.startAnimation(cardAnim);
        } else {
            // With animations off the moving copy is hidden and the resting view is shown and
            // raised straight away.
            rightCardRight.setVisibility(View.GONE);
            rightCardView.setVisibility(View.VISIBLE);
            rightCardView.bringToFront();
            playingFrame.invalidate();
            bringCardsToFront();
        }
        // Only the first equal code is removed; a code the list lacks changes nothing.
        removeFromList(cardSuit, gameState.trickCards);
        refreshFrame();
        cardAnim.setAnimationListener(new HowToPlayAnimListener(this, 2));
    }


    /**
     * Same steps as animateTopPlayCard on the left-side views: leftCardLeft moves and leftCardView
     * rests. onCardPlayed reaches it through animateRightSeatCard for seat 2, with listener code
     * 0.
     */
    public final void animateLeftPlayCard(String cardSuit) {
        if (leftCardView.getAnimation() != null) {
            leftCardView.clearAnimation();
        }

        leftCardView.setVisibility(View.GONE);
        leftCardLeft.setBackgroundResource(R.drawable.back_card);
        leftCardView.setBackgroundResource(R.drawable.back_card);
        for (int suitIndex = 0; suitIndex < suitNames.length; suitIndex++) {
            if (cardSuit.contains(suitNames[suitIndex])) {
                if (!cardSuit.contains(gameState.trumpSuit)) {
                    leftCardLeft.setBackgroundResource(cardImageIds[suitIndex]);
                    leftCardView.setBackgroundResource(cardImageIds[suitIndex]);
                } else {
                    leftCardLeft.setBackgroundResource(hukumCardIds[suitIndex]);
                    leftCardView.setBackgroundResource(hukumCardIds[suitIndex]);
                }
            }
        }

        final AnimationSet cardAnim = new AnimationSet(true);
        final RotateAnimation cardRotate = new RotateAnimation(0.0f, 180.0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cardRotate.setStartOffset(50);//time gap b/w rotation and translation
        cardRotate.setDuration(animationDuration - 50);// total duration cardAnim Roatate + Move
        cardAnim.addAnimation(cardRotate);

        // The distance is leftCardTargetX - leftCardStartX across and leftCardTargetY -
        // leftCardStartY down.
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

        playingFrame.bringToFront();
        mainFrame.invalidate();

        leftCardLeft.bringToFront();
        playingFrame.invalidate();
        leftCardLeft.setVisibility(View.VISIBLE);

        // Start the Animation
        if (animationsEnabled) {
            leftCardLeft.startAnimation(cardAnim);
        } else {
            leftCardLeft.setVisibility(View.GONE);
            leftCardView.setVisibility(View.VISIBLE);
            leftCardView.bringToFront();
            playingFrame.invalidate();
            bringCardsToFront();
        }
        // The left seat's card comes out of ownWins, and the listener reports code 0. The top seat
        // uses trickCards and code 2.
        removeFromList(cardSuit, gameState.ownWins);
        refreshFrame();
        cardAnim.setAnimationListener(new HowToPlayAnimListener(this, 0));
    }


    public TextView topUserName;
    public TextView leftUserName;
    public int deckX;
    public TextView rightUserName;
    public int deckY;
    public int centerX;
    /**
     * Bonus countdown started by startCountdown; cancelTimer stops and drops it only while ads are
     * enabled.
     */
    public CountDownTimer countdownTimer;
    public int trickX;
    public int trickY;
    public int cardStartX;
    public int cardStartY;
    public int cardWidthMargin;
    /**
     * Created by startGame; tutorialStep 9 in onClick calls sendNextSeat on it, so startGame must
     * have run first.
     */
    public PlayScheduler cardDealer;
    public int cardHeightMargin;
    public int cardCenterY;
    public int partnerDealY;
    public int leftDealX;
    public int leftDealY;
    public ImageView backButton;
    public int rightDealX;
    public int rightDealY;
    public int humanDealX;
    public int humanDealY;
    public FrameLayout chipsFrame;
    public ImageView trumpCardView;
    public ImageView hintCardView;
    public ImageView topCardTopImage;
    public TextView chatBox;
    public ImageView playedCardView;
    public TextView infoText;
    public ImageView partnerDealCard;
    public ImageView humanDealCard;
    public FrameLayout rightUserFrame;
    public CircularImageView bottomUserImage;
    public Button btnCancel;
    public CircularImageView topUserImage;
    public LinearLayout optionsLayout;
    public CircularImageView leftUserImage;
    public CircularImageView rightUserImage;
    public TextView bottomUserName;
    public boolean allTricksTaken = false;
    public boolean flagI;
    public boolean flagR;
    public boolean tutorialStarted;
    /**
     * Compared with opponentHandsWon in onNewRound and isRoundOver; resetTable puts it back to 0.
     */
    public int handIndex;
    public int selectedCardIndex;
    public boolean gameFinished;
    /**
     * Counts the left seat's scripted plays. onCardPlayed chooses its page-4 card by it, and the
     * human branch there is skipped while it equals 2.
     */
    public int leftSeatPlays;
    public int rightSeatPlays;
    public int partnerSeatPlays;

    /**
     * Shows the partner's card flying to the centre. Trump cards use hukumCardIds and other
     * suits use cardImageIds, matched by suit name via contains().
     */
    public final void animatePartnerCard(String cardCode) {
        if (topCardView.getAnimation() != null) {
            topCardView.clearAnimation();
        }
        topCardView.setVisibility(View.GONE);
        topCardTopImage.setBackgroundResource(R.drawable.back_card);

        topCardView.setBackgroundResource(R.drawable.back_card);

        for (int i = 0; i < suitNames.length; i++) {
            if (cardCode.contains(suitNames[i])) {
                if (cardCode.contains(gameState.trumpSuit)) {

                    topCardTopImage.setBackgroundResource(hukumCardIds[i]);
                    topCardView.setBackgroundResource(hukumCardIds[i]);
                } else {
                    topCardTopImage.setBackgroundResource(cardImageIds[i]);
                    topCardView.setBackgroundResource(cardImageIds[i]);
                }
            }

        }

        AnimationSet playAnim = new AnimationSet(true);
        Animation rotateAnim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setStartOffset(50);
        rotateAnim.setDuration(animationDuration-50);
        playAnim.addAnimation(rotateAnim);

        // The card moves from (cardCenterX, cardCenterY) to (centerX, screenHeight), given as
        // offsets; with centerX 960 and cardCenterX 940 it shifts 20 px across.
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
        playingFrame.bringToFront();
        mainFrame.invalidate();
        topCardTopImage.bringToFront();

        playingFrame.invalidate();
        topCardTopImage.setVisibility(View.VISIBLE);

        // With animations off, the static card is shown at once instead of the moving copy in
        // topCardTopImage.
        if (animationsEnabled) {
            topCardTopImage.startAnimation(playAnim);
        } else {
            topCardTopImage.setVisibility(View.GONE);
            topCardView.setVisibility(View.VISIBLE);
            topCardView.bringToFront();
            playingFrame.invalidate();
            bringCardsToFront();
        }
        // The partner's card leaves ownPlays, the list checkCardAllowed reads for partnerSeat.
        removeFromList(cardCode, gameState.ownPlays);
        refreshFrame();
        playAnim.setAnimationListener(new HowToPlayAnimListener(this, 1));
    }

    /**
     * Applies a "TOC" message. For the human it finds the card in the hand, sets the play flags
     * and calls playHandCard; for the other seats the card is not taken from the message but
     * chosen by currentPage and that seat's play count. The chosen card joins currentTrick, the
     * message card joins seenCards, and HowToPlayTask code 0 for the seat runs 1000 ms later.
     * Parse errors are printed and nothing more happens.
     */
    public final void onCardPlayed(String message) {
        try {

            // A message arriving with no lead suit starts a new trick, so resetCards first clears
            // the play flags, markers and hand tints.
            if (gameState.leadSuit.equals("N")) {
                resetCards();
            }
            JSONObject json = new JSONObject(message);
            JSONObject msgObj = json.getJSONObject("data");

            int seat = msgObj.getInt("seat");
            String card = msgObj.getString("card");
            // leadSuit is taken from cs before any branch, so the animations below already see the
            // trick's suit.
            gameState.leadSuit = msgObj.getString("cs");
            chatBox.setVisibility(View.GONE);
            tutorialFrame.setVisibility(View.GONE);
            if (msgObj.has("hs")) {
                msgObj.getInt("hs");
            }
            if (seat == humanSeat) {
                // handPosition stays 0 when the card is not in partnerCards. If it appears more than once,
                // the last match wins.
                if ((allowClick == false) && (leftSeatPlays != 2)) {
                    int handPosition = 0;
                    for (int i = 0; i < gameState.partnerCards.size(); i++) {
                        if (card.equals(gameState.partnerCards.get(i))) {
                            handPosition = i;
                        }
                    }
                    // allowClick true keeps updateCardImages from playing another card until
                    // onNewRound or resetCards clears it.
                    allowClick = true;
                    cardSelected = true;
                    autoAdvance = false;
                    playHandCard(handPosition);
                    gameState.currentTrick.add(card);


                }
            } else if (seat == leftSeat) {
                // On page 2 the left seat plays "L-3-0"; on page 4 it plays "L-6-0" if its count
                // is already 2, otherwise "L-4-0". The right and partner seats follow the same
                // pattern with their own cards, and on any other page these seats add nothing to
                // the trick.
                if (currentPage == 2) {
                    leftSeatPlays++;

                    animateLeftSeatCard("L-3-0");
                    gameState.currentTrick.add("L-3-0");
                }
                if (currentPage == 4) {
                    if (leftSeatPlays == 2) {
                        leftSeatPlays++;
                        animateLeftSeatCard("L-6-0");
                        gameState.currentTrick.add("L-6-0");

                    } else {
                        leftSeatPlays++;
                        animateLeftSeatCard("L-4-0");
                        gameState.currentTrick.add("L-4-0");
                    }


                }
            } else if (seat == rightSeat) {

                if (currentPage == 2) {
                    rightSeatPlays++;

                    animateRightSeatCard("L-10-0");
                    gameState.currentTrick.add("L-10-0");
                }
                if (currentPage == 4) {
                    if (rightSeatPlays == 2) {
                        rightSeatPlays++;
                        animateRightSeatCard("L-13-0");
                        gameState.currentTrick.add("L-13-0");

                    } else {
                        rightSeatPlays++;
                        animateRightSeatCard("L-12-0");
                        gameState.currentTrick.add("L-12-0");
                    }


                }
            } else if (seat == partnerSeat) {

                if (currentPage == 2) {
                    partnerSeatPlays++;

                    animatePartnerCard("L-5-0");
                    gameState.currentTrick.add("L-5-0");
                }
                if (currentPage == 4) {
                    if (partnerSeatPlays == 2) {
                        partnerSeatPlays++;
                        animatePartnerCard("L-9-0");
                        gameState.currentTrick.add("L-9-0");

                    } else {
                        partnerSeatPlays++;
                        animatePartnerCard("L-8-0");
                        gameState.currentTrick.add("L-8-0");
                    }


                }
            }
            // Nothing after a play happens once the activity is finishing.
            if (!isFinishing()) {

                if (animationsEnabled) {
                    soundManager.playButtonClick();
                }
                gameState.seenCards.add(card);

                // A card of "N" gets no follow-up task.
                if (!card.equals("N")) {

                    new Handler().postDelayed(new HowToPlayTask(this, seat, 0), 1000);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the first deal: one face-up card flies to each seat. data.card holds four codes
     * indexed by seat - 1, so the human's is at 0 and the left seat's at 3. Each deal image is one
     * of the four turn badges, made visible here, and each keeps its end position. Without
     * tutorialStarted, update codes 9 and 10 follow at 250 and 500 ms.
     */
    public final void onDealCards(String message) {
        try {
            playingFrame.setVisibility(View.VISIBLE);
            JSONObject json = new JSONObject(message);
            JSONObject msgObj = json.getJSONObject("data");
            msgObj.getInt("W");
            JSONArray cards = msgObj.getJSONArray("card");
            String humanCard = cards.getString(humanSeat - 1);
            String leftCard = cards.getString(leftSeat - 1);
            String partnerCard = cards.getString(partnerSeat - 1);
            String rightCard = cards.getString(rightSeat - 1);
            setBadgesVisible(true);

            // equals, not contains, is used here, so each entry must be a two-part code such as
            // "S-14"; a three-part code leaves that badge's image unchanged.
            for (int i = 0; i < suitNames.length; i++) {

                if (humanCard.equals(suitNames[i])) {
                    humanDealCard.setBackgroundResource(cardImageIds[i]);
                }
                if (leftCard.equals(suitNames[i])) {
                    leftDealCard.setBackgroundResource(cardImageIds[i]);
                }
                if (partnerCard.equals(suitNames[i])) {
                    partnerDealCard.setBackgroundResource(cardImageIds[i]);
                }
                if (rightCard.equals(suitNames[i])) {
                    rightDealCard.setBackgroundResource(cardImageIds[i]);
                }

            }

            // Each distance is a seat target minus cardWidthMargin or cardHeightMargin; all four
            // animations run 250 ms together.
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



            if (!tutorialStarted) {
                new Handler().postDelayed(new HowToPlayUiUpdater(this, 9), 250);
                new Handler().postDelayed(new HowToPlayUiUpdater(this, 10), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the tutorial table: sets tutorialStarted, fills the four names and avatars, shows
     * the skip button, hides the options and posts update code 19 for 3000 ms later. Only
     * OutOfMemoryError is caught around the whole; picture errors are swallowed by the inner try.
     */
    public final void startGame(){
        try {

            tutorialStarted = true;

            bottomUserName.setText("" + PreferenceManager.firstToken(PreferenceManager.getUserName()));

            leftUserName.setText("Uday");

            topUserName.setText("Ghoonghroo");

            rightUserName.setText("Majnu");

            try {

                if (PreferenceManager.getUserPicture().equals("")) {
                    bottomUserImage.setImageResource(PreferenceManager.getAvatarImage());
                } else {
                    // Only an empty picture path falls back to the stock avatar. Any other path is
                    // decoded from disk and scaled to 256x256; a file that does not decode is skipped.
                    Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                        bottomUserImage.setImageBitmap(bitmap);
                    }
                }
                leftUserImage.setImageResource(com.welritia.courtpieceoffline.R.drawable.u1);
                topUserImage.setImageResource(com.welritia.courtpieceoffline.R.drawable.u2);
                rightUserImage.setImageResource(com.welritia.courtpieceoffline.R.drawable.u3);

            } catch (Exception eX) {


            }
            soundText.setVisibility(View.VISIBLE);
            // The scheduler must exist before tutorialStep 9, where onClick calls its
            // sendNextSeat.
            cardDealer = new PlayScheduler();
            btnCancel.setVisibility(View.VISIBLE);
            optionsLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new HowToPlayUiUpdater(this, 19), 3000);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

        }

    }

    /**
     * Closes a trick: clears per-trick state and the play flags, reads the winner and hand count
     * from a "WOR" message, credits the winner's star count and, when counting, collects the pile.
     * It then either ends the game, disabling the right seat frame, the chips frame and the back
     * button and posting update code 24 after 2000 ms, or continues with code 25 after 1000 ms.
     */
    public final void onNewRound(int trickWinner, String message) {
        gameState.passed = false;
        gameState.leftLastCardWin = false;
        gameState.redoubled = false;
        gameState.topLastCardWin = false;
        roundCount++;

        // trickLeadSeat 0 matches no seat, so bringCardsToFront leaves the stacking alone until a
        // new leader is set.
        gameState.trickLeadSeat = 0;
        gameState.currentTrick.clear();
        flagR = false;
        autoAdvance = true;

        flagI = false;
        allowClick=false;
        // leadSuit "N" lets the next card open a trick; handleTurn and onCardPlayed call
        // resetCards when they see it.
        gameState.leadSuit = "N";

        if (!tutorialStarted) {
            scanCardHands();
        }
        try {
            JSONObject json = new JSONObject(message);
            JSONObject msgObj = json.getJSONObject("data");
            int winner = msgObj.getInt("w");

            msgObj.getJSONArray("m");

            int handCount = msgObj.getInt("hc");

            // animateSlot(0) hides every turn ring, since 0 matches no seat.
            animateSlot(0);
            incrementScore(winner);


            if (countingTricks) {
                animateCollect(winner);
            }
            try {
                // Sound code 3 is posted only when the sound pool exists and sound is enabled in
                // settings.
                if (SoundManager.soundPool != null && PreferenceManager.isSoundEnabled()) {
                    soundManager.handler.post(new SoundTask(3));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (countingTricks) {
                // ActivityRunnable code 0 gets the winner and hand count 600 ms later, while the
                // 800 ms collect animation is still running.
                new Handler().postDelayed(new ActivityRunnable(this, winner, handCount, 0), 600L);
            }
            // allTricksTaken is set at 13 for either counter; it does not by itself end the game
            // below.
            if (handIndex >= 13) allTricksTaken = true;
            if (opponentHandsWon >= 13) allTricksTaken = true;
            // the tutorial ends once a side leads 7 to at least 1, or no cards are left
            if (((handIndex >= 7) && (opponentHandsWon >= 1)) || ((opponentHandsWon >= 7) && (handIndex >= 1))
                    || gameState.partnerCards.size() <= 0) {
                // For example opponentHandsWon 7 and handIndex 2 end the game, as does an empty
                // hand, while 7 to 0 does not.
                gameFinished = true;
                rightUserFrame.setEnabled(false);
                chipsFrame.setEnabled(false);
                backButton.setEnabled(false);
                new Handler().postDelayed(new HowToPlayUiUpdater(this, 24), 2000);

            } else {
                new Handler().postDelayed(new HowToPlayUiUpdater(this, 25), 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the highest rank among trick cards whose code contains the first card's suit letter,
     * starting from the first card's own rank and keeping ties. Trick ["L-3-0", "L-10-0",
     * "S-14-0"] gives 10; an empty trick gives 0.
     */
    public final int getMaxTrickRank() {
        String firstCard = "N";
        int maxRank = 0;
        if (gameState.currentTrick.size() >= 1) {
            firstCard = gameState.currentTrick.get(0).split("-")[0];
            maxRank = Integer.parseInt(gameState.currentTrick.get(0).split("-")[1]);
        }
        for (int i = 1; i < gameState.currentTrick.size(); i++) {
            if (gameState.currentTrick.get(i).contains(firstCard)) {
                int value = Integer.parseInt(gameState.currentTrick.get(i).split("-")[1]);
                if (value >= maxRank) {
                    maxRank = value;
                }
            }

        }
        return maxRank;
    }

    /**
     * Returns the highest rank among trump cards in the current trick, or 0 when trumpSuit is "N"
     * or no trump is on the table. With trump "S" and trick ["L-3-0", "S-8-0", "S-11-0"] it
     * returns 11.
     */
    public final int getPartnerMaxRank() {
        int maxRank = 0;
        for (int i = 0; i < gameState.currentTrick.size(); i++) {
            if ((!gameState.trumpSuit.equals("N")) && gameState.currentTrick.get(i).contains(gameState.trumpSuit)) {
                int value = Integer.parseInt(gameState.currentTrick.get(i).split("-")[1]);
                if (value >= maxRank) {
                    maxRank = value;
                }
            }
        }
        return maxRank;
    }

    /**
     * Scales baseW from a 1280-wide design to the device width, then rescales to baseWidth and to
     * 180. With width 1920, baseW 100 and baseWidth 50: 1920 × 100 / 1280 = 150, 150 × 50 / 100 =
     * 75, 75 × 180 / 50 = 270. A baseW or baseWidth of 0 throws ArithmeticException.
     */
    public final int computeScaledSize(int baseW, int baseWidth) {
        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int scaledW = (deviceWidth * baseW / 1280);
        int scaledWidth = (scaledW * baseWidth / baseW);
        return scaledWidth * 180 / baseWidth;
    }

    /**
     * Returns the number between the first two dashes: "K-13-1" gives 13. A code without a dash
     * throws ArrayIndexOutOfBoundsException and a non-numeric rank NumberFormatException.
     */
    public final int parseCardRank(String cardCode) {
        return Integer.parseInt(cardCode.split("-")[1]);
    }

    // Returns the seat that played the highest card of the given suit in the current trick.
    public final int chooseBestCard(String leadSuit) {
        // Only cards whose code contains leadSuit compete, so a card of any other suit can win
        // only if the caller passes that suit.
        ArrayList sameSuitCards = new ArrayList<>();
        for (int i = 0; i < gameState.currentTrick.size(); i++) {
            if (gameState.currentTrick.get(i).contains(leadSuit)) {
                sameSuitCards.add(gameState.currentTrick.get(i));
            }
        }
        // If no trick card contains leadSuit, get(0) throws IndexOutOfBoundsException.
        int bestCardRank = parseCardRank((String) sameSuitCards.get(0));
        String bestCard = "N";
        // >= lets a later card of equal rank replace an earlier one, so with two equal codes the
        // one played later is chosen.
        for (int i = 0; i < sameSuitCards.size(); i++) {
            if (parseCardRank((String) sameSuitCards.get(i)) >= bestCardRank) {
                bestCardRank = parseCardRank((String) sameSuitCards.get(i));
                bestCard = (String)sameSuitCards.get(i);
            }
        }
        // discards ends up holding the non-winning cards of the last trick. The first call copies
        // the trick; later calls grow the three-card list back to four and overwrite it by
        // position, and removing the best card leaves three. With ["L-3-0", "L-10-0", "L-5-0",
        // "L-8-0"] it ends as ["L-3-0", "L-5-0", "L-8-0"].
        if(gameState.discards.size()==0){
            for(int i=0;i<gameState.currentTrick.size();i++){
                gameState.discards.add(gameState.currentTrick.get(i));
            }
        }
        for(int i=0;i<gameState.currentTrick.size();i++){
            if(gameState.discards.size()==3)gameState.discards.add(gameState.currentTrick.get(i));
            gameState.discards.set(i, gameState.currentTrick.get(i));
        }

        gameState.discards.remove(bestCard);
        // Trick positions follow play order from the leader through seats in rising number,
        // wrapping 4 to 1: with the human leading, positions 1, 2 and 3 are seats 2, 3 and 4. A
        // trick shorter than four cards throws once a check reaches a position it lacks.
        if (gameState.trickLeadSeat == humanSeat) {
            if (gameState.currentTrick.get(1).equals(bestCard)) {
                return rightSeat;
            }
            if (gameState.currentTrick.get(2).equals(bestCard)) {
                return partnerSeat;
            }
            if (gameState.currentTrick.get(3).equals(bestCard)) {
                return leftSeat;
            }
            if (gameState.currentTrick.get(0).equals(bestCard)) {
                return humanSeat;
            }
        } else if (gameState.trickLeadSeat == leftSeat) {
            if (gameState.currentTrick.get(1).equals(bestCard)) {
                return humanSeat;
            }
            if (gameState.currentTrick.get(2).equals(bestCard)) {
                return rightSeat;
            }
            if (gameState.currentTrick.get(3).equals(bestCard)) {
                return partnerSeat;
            }
            if (gameState.currentTrick.get(0).equals(bestCard)) {
                return leftSeat;
            }
        } else if (gameState.trickLeadSeat == partnerSeat) {
            if (gameState.currentTrick.get(1).equals(bestCard)) {
                return leftSeat;
            }
            if (gameState.currentTrick.get(2).equals(bestCard)) {
                return humanSeat;
            }
            if (gameState.currentTrick.get(3).equals(bestCard)) {
                return rightSeat;
            }
            if (gameState.currentTrick.get(0).equals(bestCard)) {
                return partnerSeat;
            }
        } else if (gameState.trickLeadSeat == rightSeat) {
            if (gameState.currentTrick.get(1).equals(bestCard)) {
                return partnerSeat;
            }
            if (gameState.currentTrick.get(2).equals(bestCard)) {
                return leftSeat;
            }
            if (gameState.currentTrick.get(3).equals(bestCard)) {
                return humanSeat;
            }
            if (gameState.currentTrick.get(0).equals(bestCard)) {
                return rightSeat;
            }
        }
        // Seat 1 is returned when trickLeadSeat matches none of the four seats or the best card is at
        // no checked position.
        return 1;
    }

	/**
	 * Adds each ancestor's left offset up to the child of the root view. A card at left 40 inside
	 * a frame at 100 inside a root child at 20 gives 160. Translations from animations are not
	 * included, and a view with no parent throws.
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
	 * Same walk for top offsets; a view moved only by an animation still reports its layout top.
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
     * Stops and drops the countdown only when gameDialogs.adsEnabled is set; otherwise the timer
     * keeps running and countdownTimer keeps its reference. The exit paths of onClick and onPause
     * go through here.
     */
    public final void cancelTimer() {
        if (countdownTimer != null && gameDialogs.adsEnabled) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }



    public int rightCardTop;
    public int topCardTop;
    public int bottomCardTop;
    public int viewWidth;
    public int viewHeight;
    public int cardGap;
    public ImageView tableCenterCard;
    public FrameLayout.LayoutParams layoutParams1;
    public ImageView leftCardImage;
    public int deckPileX;
    public ImageView rightCardImage;
    public int bottomRightFrameX;
    public TextView turnText;
    public boolean dealing = false;
    public final TextView[] deckRedCounters = new TextView[4];
    /**
     * Leaderboard entries as HashMaps, shuffled by loadPlayers; entries 0, 1 and 2 seat the left,
     * top and right players.
     */
    public ArrayList playerList;

    /**
     * Seats three computer players from a shuffled leaderboard and the user from stored
     * preferences. Fewer than three entries makes it reload and shuffle once and return, leaving
     * the seats as they were. Each seat gets a first name plus a random letter label, an id and
     * name in imageCache and an avatar; update code 12 follows 1500 ms later.
     */
    public final void loadPlayers() {

        try {

            playerList = gameDialogs.loadLeaderboard(How_To_Play.this);
            Collections.shuffle(playerList);

            if (playerList.size() < 3) {

                try {

                    playerList = gameDialogs.loadLeaderboard(How_To_Play.this);
                    Collections.shuffle(playerList);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }


            // Any failure in this block, such as a bad image index, skips the remaining seats and
            // the delayed update posted at the end.
            try {

                bottomUserName.setText("" + PreferenceManager.firstToken(PreferenceManager.getUserName()));
                imageCache.put("bottom_user_name", PreferenceManager.getUserName());
                imageCache.put("bottom_user_id", PreferenceManager.prefs.getString("ID", "ifjaffiggb7777"));

                if (PreferenceManager.getUserPicture().equals("")) {

                    bottomUserImage.setImageResource(PreferenceManager.getAvatarImage());
                } else {

                    // decodeFile returns null for a missing or undecodable file; the seat then keeps
                    // its avatar.
                    Bitmap myBitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                    if (myBitmap != null) {
                        Bitmap ridimg = Bitmap.createScaledBitmap(myBitmap, 256, 256, false);

                        bottomUserImage.setImageBitmap(ridimg);
                    }
                }



                // Seat order is fixed: entry 0 goes to the left seat, 1 to the top and 2 to the
                // right.
                leftUserName.setText(PreferenceManager.firstToken((String) ((HashMap) playerList.get(0)).get(gameDialogs.nameKey)) + randomCardLabel());

                imageCache.put("left_user_name", ((HashMap) playerList.get(0)).get(gameDialogs.nameKey));
                imageCache.put("left_user_id", ((HashMap) playerList.get(0)).get(gameDialogs.idKey));

                // An empty image value selects a fixed avatar (0, 1 or 2 by seat); otherwise the
                // value is a 1-based index, so "3" selects avatarIds[2]. A value of "0" or a
                // non-number throws and ends the block.
                if (((String) ((HashMap) playerList.get(0)).get(gameDialogs.imageKey)).equals("")) {

                    leftUserImage.setImageResource(gameDialogs.avatarIds[0]);


                } else {
                    int leftAvatarNumber = Integer.valueOf((String) ((HashMap) playerList.get(0)).get(gameDialogs.imageKey));
                    leftUserImage.setImageResource(gameDialogs.avatarIds[leftAvatarNumber - 1]);
                }


                topUserName.setText(PreferenceManager.firstToken((String) ((HashMap) playerList.get(1)).get(gameDialogs.nameKey)) + randomCardLabel());
                imageCache.put("top_user_name", ((HashMap) playerList.get(1)).get(gameDialogs.nameKey));
                imageCache.put("top_user_id", ((HashMap) playerList.get(1)).get(gameDialogs.idKey));
                if (((String) ((HashMap) playerList.get(1)).get(gameDialogs.imageKey)).equals("")) {

                    topUserImage.setImageResource(gameDialogs.avatarIds[1]);
                } else {

                    int partnerAvatarNumber = Integer.valueOf((String) ((HashMap) playerList.get(1)).get(gameDialogs.imageKey));
                    topUserImage.setImageResource(gameDialogs.avatarIds[partnerAvatarNumber - 1]);
                }




                rightUserName.setText(PreferenceManager.firstToken((String) ((HashMap) playerList.get(2)).get(gameDialogs.nameKey)) + randomCardLabel());
                imageCache.put("right_user_name", ((HashMap) playerList.get(2)).get(gameDialogs.nameKey));
                imageCache.put("right_user_id", ((HashMap) playerList.get(2)).get(gameDialogs.idKey));
                if (((String) ((HashMap) playerList.get(2)).get(gameDialogs.imageKey)).equals("")) {
                    rightUserImage.setImageResource(gameDialogs.avatarIds[2]);

                } else {
                    int rightAvatarNumber = Integer.valueOf((String) ((HashMap) playerList.get(2)).get(gameDialogs.imageKey));
                    rightUserImage.setImageResource(gameDialogs.avatarIds[rightAvatarNumber - 1]);
                }



            new android.os.Handler().postDelayed(new HowToPlayUiUpdater(this, 12), 1500L);



            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The bonus collect count indexes bonusTimes, redGlowViews and greenGlowViews, so it must stay below
     * the length of each array.
     */
    public final void startCountdown(long timerDuration) {
        // Only the glow views of the current collect slot are shown; the timer itself runs for
        // timerDuration as passed in.
        long collectTimerDuration = bonusTimes[PreferenceManager.getBonusCollectCount()];
        gameDialogs.timerActive = true;
        greenGlowViews[PreferenceManager.getBonusCollectCount()].setVisibility(View.VISIBLE);
        redGlowViews[PreferenceManager.getBonusCollectCount()].setVisibility(View.VISIBLE);
        // turnText is the bonus timer text; any animation on it is cleared before the timer
        // starts.
        if (turnText.getAnimation() != null) {
            turnText.clearAnimation();
        }
        // GameCountdownTimer code 0 starts at once and is kept in countdownTimer, which
        // cancelTimer stops.
        countdownTimer = new GameCountdownTimer(this, timerDuration, 0).start();
    }

    /**
     * Turns milliseconds into mm:ss. 300000 gives 300 s, that is 5 min 0 s, "05:00"; 65500 gives
     * "01:05" because the 500 ms are dropped. Minutes are not wrapped at 60, so 3600000 gives
     * "60:00".
     */
    public final String formatTime(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds);
    }

    /**
     * Pads values below 10 with a leading 0: 7 gives "07", 12 gives "12". A negative value is
     * below 10 too, so -5 gives "0-5".
     */
    public final String formatTwoDigits(long value) {
        return value < 10 ? ResourceUtil.concat("0", value) : ResourceUtil.concat("", value);
    }



    /**
     * bringToFront puts a view above its siblings, so the view called last in each branch ends up
     * on top. Each branch raises the four cards in a different order depending on the seat held in
     * trickLeadSeat. If trickLeadSeat matches no seat, the stacking is left unchanged.
     */
    public final void bringCardsToFront() {
        // With the human leading, bottomCardView is raised first and leftCardView last, so the
        // left view ends on top; the other branches rotate the same four views.
        if (gameState.trickLeadSeat==humanSeat)
        {
            bottomCardView.bringToFront();
            rightCardView.bringToFront();
            topCardView.bringToFront();
            leftCardView.bringToFront();
            // invalidate asks playingFrame to redraw with the new child order.
            playingFrame.invalidate();

        }
        else if(gameState.trickLeadSeat==leftSeat)
        {
            leftCardView.bringToFront();
            bottomCardView.bringToFront();
            rightCardView.bringToFront();
            topCardView.bringToFront();
            playingFrame.invalidate();

        }
        else if(gameState.trickLeadSeat==partnerSeat)
        {
            topCardView.bringToFront();
            leftCardView.bringToFront();
            bottomCardView.bringToFront();
            rightCardView.bringToFront();
            playingFrame.invalidate();
        }
        else if(gameState.trickLeadSeat==rightSeat)
        {
            rightCardView.bringToFront();
            topCardView.bringToFront();
            leftCardView.bringToFront();
            bottomCardView.bringToFront();
            playingFrame.invalidate();
        }



    }

    /**
     * Suit letter of the first card in the trick, or "N" when the trick is empty; isWinningCard
     * uses it as the lead.
     */
    public final String getFirstCardSuit() {
        if(gameState.currentTrick.size()>0){
            return gameState.currentTrick.get(0).split("-")[0];

        }

        return "N";
    }

    // Walks every hand; each matching card only checks that its slot is present.
    public final void scanCardHands() {
        // Every entry of gameState.slots must be non-null before this runs; the static resetCards
        // fills them with new CardSlot objects. Slot 0 goes with partnerCards, 1 with ownWins, 2
        // with ownPlays and 3 with trickCards.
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


        for (int i = 0; i < gameState.slots.length; i++) {
            if (i == 0) {
                for (int l = 0; l < gameState.partnerCards.size(); l++) {
                    if (gameState.partnerCards.get(l).contains("14")) {
                        if (gameState.partnerCards.get(l).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.partnerCards.get(l).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.partnerCards.get(l).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.partnerCards.get(l).contains("L")) {
                            gameState.slots[i].getClass();
                        }
                    }
                    if (gameState.partnerCards.get(l).contains("10")) {
                        if (gameState.partnerCards.get(l).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.partnerCards.get(l).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.partnerCards.get(l).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.partnerCards.get(l).contains("L")) {
                            gameState.slots[i].getClass();
                        }

                    }
                    if (gameState.partnerCards.get(l).contains("S")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (gameState.partnerCards.get(l).contains("F")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();


                    }
                    if (gameState.partnerCards.get(l).contains("K")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (gameState.partnerCards.get(l).contains("L")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }


                    if (!gameState.trumpSuit.equals("N")) {
                        if (gameState.partnerCards.get(l).contains(gameState.trumpSuit)) {
                            gameState.slots[i].getClass();

                        }
                    }

                }
            }

            if (i == 2) {
                for (int l = 0; l < gameState.ownPlays.size(); l++) {

                    if (gameState.ownPlays.get(l).contains("14")) {
                        if (gameState.ownPlays.get(l).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownPlays.get(l).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownPlays.get(l).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownPlays.get(l).contains("L")) {
                            gameState.slots[i].getClass();
                        }
                    }
                    if (gameState.ownPlays.get(l).contains("10")) {
                        if (gameState.ownPlays.get(l).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownPlays.get(l).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownPlays.get(l).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownPlays.get(l).contains("L")) {
                            gameState.slots[i].getClass();
                        }

                    }

                    if (gameState.ownPlays.get(l).contains("S")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (gameState.ownPlays.get(l).contains("F")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();


                    }
                    if (gameState.ownPlays.get(l).contains("K")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (gameState.ownPlays.get(l).contains("L")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }


                    if (!gameState.trumpSuit.equals("N")) {
                        if (gameState.ownPlays.get(l).contains(gameState.trumpSuit)) {
                            gameState.slots[i].getClass();

                        }
                    }

                }
            }
            if (i == 3) {
                for (int l = 0; l < gameState.trickCards.size(); l++) {

                    if (gameState.trickCards.get(l).contains("14")) {
                        if (gameState.trickCards.get(l).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.trickCards.get(l).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.trickCards.get(l).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.trickCards.get(l).contains("L")) {
                            gameState.slots[i].getClass();
                        }
                    }
                    if (gameState.trickCards.get(l).contains("10")) {
                        if (gameState.trickCards.get(l).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.trickCards.get(l).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.trickCards.get(l).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.trickCards.get(l).contains("L")) {
                            gameState.slots[i].getClass();
                        }

                    }

                    if (gameState.trickCards.get(l).contains("S")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (gameState.trickCards.get(l).contains("F")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();


                    }
                    if (gameState.trickCards.get(l).contains("K")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (gameState.trickCards.get(l).contains("L")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }


                    if (!gameState.trumpSuit.equals("N")) {
                        if (gameState.trickCards.get(l).contains(gameState.trumpSuit)) {
                            gameState.slots[i].getClass();

                        }
                    }
                }
            }
            if (i == 1) {
                for (int l = 0; l < gameState.ownWins.size(); l++) {
                    if (gameState.ownWins.get(l).contains("14")) {
                        if (gameState.ownWins.get(l).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownWins.get(l).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownWins.get(l).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownWins.get(l).contains("L")) {
                            gameState.slots[i].getClass();
                        }
                    }
                    if (gameState.ownWins.get(l).contains("10")) {
                        if (gameState.ownWins.get(l).contains("S")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownWins.get(l).contains("F")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownWins.get(l).contains("K")) {
                            gameState.slots[i].getClass();
                        }
                        if (gameState.ownWins.get(l).contains("L")) {
                            gameState.slots[i].getClass();
                        }

                    }

                    if (gameState.ownWins.get(l).contains("S")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (gameState.ownWins.get(l).contains("F")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();


                    }
                    if (gameState.ownWins.get(l).contains("K")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }
                    if (gameState.ownWins.get(l).contains("L")) {
                        gameState.slots[i].getClass();
                        gameState.slots[i].getClass();

                    }


                    if (!gameState.trumpSuit.equals("N")) {
                        if (gameState.ownWins.get(l).contains(gameState.trumpSuit)) {
                            gameState.slots[i].getClass();

                        }
                    }


                }
            }


        }
    }

    /**
     * Clearing the selection and resetting trickLeadSeat to 0 happen before any animation starts, even
     * when the seat matches neither branch. In that case nothing animates and no follow-up is
     * posted.
     */
    public final void animateCollect(int trickWinner) {
        selectedIndex = -1;
        gameState.trickLeadSeat = 0;
        // animationDuration must be at least 50 ms. The rotations run for duration - 50, and
        // Animation.setDuration rejects a negative value.
        long duration=animationDuration;


        // The human and partner seats send the trick to deckRedFrame, while the other two seats
        // send it to deckGreenFrame.
        if (trickWinner == humanSeat || trickWinner == partnerSeat) {
            AnimationSet animSet = new AnimationSet(true);

            RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Each rotation starts 50 ms late and runs for duration - 50, so it ends together with the
            // translation that runs for the full duration.
            rotate.setStartOffset(50L);
            rotate.setDuration(duration - 50L);
            animSet.addAnimation(rotate);

            // Distances are the pile's position minus each card's start: bottom from
            // (cardSlotIndex, bottomCardTop), left view from (cardWidthMargin, rightCardTop), top
            // view from (centerX, screenHeight) and right view from (cardHeightMargin,
            // topCardTop). With deckPileX 150 and cardSlotIndex 600 the bottom card moves 450 px
            // left.
            float toXDelta = deckPileX - cardSlotIndex;
            float toYDelta = getViewAbsoluteTop(deckRedFrame) - bottomCardTop;

            TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, toXDelta, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, toYDelta);
            translate.setDuration(duration);
            animSet.addAnimation(translate);
            // With fillAfter false, each card snaps back to its layout position when the animation
            // ends. The update posted after duration ms takes over from there.
            animSet.setFillAfter(false);

            AnimationSet animSet2 = new AnimationSet(true);
            RotateAnimation rotate1 = new RotateAnimation(0.0f, 90.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate1.setStartOffset(50L);
            rotate1.setDuration(duration - 50L);
            animSet2.addAnimation(rotate1);

            float leftToX = deckPileX - cardWidthMargin;
            float leftToY = getViewAbsoluteTop(deckRedFrame) - rightCardTop;
            TranslateAnimation translate1 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, leftToX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, leftToY);
            translate1.setDuration(duration);
            animSet2.addAnimation(translate1);
            animSet2.setFillAfter(false);


            // The top card only translates in this branch; it gets no rotation.
            float topToX = deckPileX - centerX;
            float topToY = getViewAbsoluteTop(deckRedFrame) - screenHeight;
            TranslateAnimation translate3 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, topToX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, topToY);
            translate3.setDuration(duration);
            translate3.setFillAfter(false);

            AnimationSet animSet3 = new AnimationSet(true);
            RotateAnimation rotate2 = new RotateAnimation(0.0f, -90.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate2.setStartOffset(50L);
            rotate2.setDuration(duration - 50L);
            animSet3.addAnimation(rotate2);

            float rightToX = deckPileX - cardHeightMargin;
            float rightToY = getViewAbsoluteTop(deckRedFrame) - topCardTop;
            TranslateAnimation translate5 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, rightToX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, rightToY);
            translate5.setDuration(duration);
            animSet3.addAnimation(translate5);
            animSet3.setFillAfter(false);

            // All four animations start together and share the same duration.
            bottomCardView.startAnimation(animSet);
            leftCardView.startAnimation(animSet2);
            topCardView.startAnimation(translate3);
            rightCardView.startAnimation(animSet3);





            // This is posted with a delay of exactly duration, so it runs as the cards reach the pile.
            new android.os.Handler().postDelayed(new HowToPlayUiUpdater(this, 17), duration);


        } else if (trickWinner == leftSeat || trickWinner == rightSeat) {

            // This branch mirrors the one above but targets deckGreenFrame, with the rotations
            // reversed: bottom -90, right -180, left 90.
            AnimationSet firstAnimationSet = new AnimationSet(true);

            RotateAnimation rotateAnimation = new RotateAnimation(
                    0.0f, -90.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setStartOffset(50L);
            rotateAnimation.setDuration(duration - 50L);
            firstAnimationSet.addAnimation(rotateAnimation);

            float translateX = bottomRightFrameX - cardSlotIndex;
            float translateY = (getViewAbsoluteTop(deckGreenFrame)) - bottomCardTop;

            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, translateX,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, translateY);

            translateAnimation.setDuration(duration);
            firstAnimationSet.addAnimation(translateAnimation);

            firstAnimationSet.setFillAfter(false);

            // In this branch the left view turns -180 and the top view 90.
            AnimationSet secondAnimationSet = new AnimationSet(true);

            RotateAnimation secondRotateAnimation = new RotateAnimation(
                    0.0f, -180.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            secondRotateAnimation.setStartOffset(50L);
            secondRotateAnimation.setDuration(duration - 50L);
            secondAnimationSet.addAnimation(secondRotateAnimation);

            float secondTranslateX = bottomRightFrameX - cardWidthMargin;
            float secondTranslateY = (getViewAbsoluteTop(deckGreenFrame)) - rightCardTop;

            TranslateAnimation secondTranslateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, secondTranslateX,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, secondTranslateY);

            secondTranslateAnimation.setDuration(duration);
            secondAnimationSet.addAnimation(secondTranslateAnimation);

            secondAnimationSet.setFillAfter(false);

            AnimationSet thirdAnimationSet = new AnimationSet(true);
            RotateAnimation thirdRotateAnimation = new RotateAnimation(
                    0.0f, 90.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            thirdRotateAnimation.setStartOffset(50L);
            thirdRotateAnimation.setDuration(duration - 50L);
            thirdAnimationSet.addAnimation(thirdRotateAnimation);

            float thirdTranslateX = bottomRightFrameX - centerX;
            float thirdTranslateY = (getViewAbsoluteTop(deckGreenFrame)) - screenHeight;

            TranslateAnimation thirdTranslateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, thirdTranslateX,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, thirdTranslateY);

            thirdTranslateAnimation.setDuration(duration);
            thirdTranslateAnimation.setFillAfter(false);
            thirdAnimationSet.addAnimation(thirdTranslateAnimation);

            thirdAnimationSet.setFillAfter(false);

            // Here the right view is the one that only translates.
            float fourthTranslateX = bottomRightFrameX - cardHeightMargin;
            float fourthTranslateY = (getViewAbsoluteTop(deckGreenFrame)) - topCardTop;

            TranslateAnimation fourthTranslateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, fourthTranslateX,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, fourthTranslateY);

            fourthTranslateAnimation.setDuration(duration);
            fourthTranslateAnimation.setFillAfter(false);

            bottomCardView.startAnimation(firstAnimationSet);
            leftCardView.startAnimation(secondAnimationSet);
            topCardView.startAnimation(thirdAnimationSet);
            rightCardView.startAnimation(fourthTranslateAnimation);


            // This is posted after duration ms, the same timing as the branch above.
            new android.os.Handler().postDelayed(new HowToPlayUiUpdater(this, 18), duration);
        }
    }






    public TextView playerName2;
    public LinearLayout trickColumn2;
    public int handCardTop;
    public TextView playerName3;
    public int centerLeftX;
    public TextView playerName4;
    public int centerRightX;
    public ImageView bottomWinnerAnim;
    public float smallCardHeight;
    public int centerTopX;
    public ImageView topWinnerAnim;
    public FrameLayout deckFrameBottom;
    public float smallCardWidth;
    public LinearLayout topHandRow;
    public int centerBottomX;
    public ImageView leftWinnerAnim;
    public TextView deckCountBottom;
    public LinearLayout leftHandRow;
    public ImageView deck52Image;
    public int centerLeftY;
    public ImageView rightWinnerAnim;
    public FrameLayout leftScorePanelLarge;
    public LinearLayout rightHandRow;
    public int centerRightY;
    public ImageView bottomUserBootAmount;
    public LinearLayout trickColumn1Large;
    public int centerTopY;
    public ImageView leftUserBootAmount;
    public int centerBottomY;
    public ImageView topUserBootAmount;
    public ImageView rightUserBootAmount;
    public ImageView bottomUserJoker;
    public FrameLayout handFrame1;
    public int sideLeftX;
    public ImageView hukumIcon;
    public TextView handCount1;
    public int sideRightX;
    public ImageView leftUserJoker;
    public FrameLayout rightScorePanelLarge;
    public int offscreenX;
    public ImageView rightUserJoker;
    public LinearLayout trickColumn2Large;
    public int sideLeftY;
    public ImageView avatarRing1;
    public FrameLayout loaderFrame;
    public int sideRightY;
    public ImageView avatarRing2;
    public ImageView loaderImage;
    public int offscreenY;
    public ImageView avatarRing3;
    public int dealLeftX;
    public ImageView avatarRing4;
    public FrameLayout handFrame2;
    public int dealTopY;
    public TextView bottomUserStarCount;
    public TextView handCount2;
    public int dealLeftY;
    public TextView topUserStarCount;
    public ImageView menuIcon;
    public FrameLayout.LayoutParams avatarParams;
    public ImageView adBanner;
    public int dealRightX;
    public ImageView sideIcon1;
    public int dealRightY;
    public ImageView sideIcon2;
    public ImageView optionImage4;
    public int dealBottomX;
    public Button okButton;
    public ImageView optionImage5;
    public int dealBottomY;
    public FrameLayout optionFrame;
    public TextView rungMessageText;
    public int miniCardTopX;
    public ImageView optionIcon;
    public TextView subtitleText;
    public int miniCardLeftX;
    public LinearLayout optionRow;
    public TranslateAnimation playAnimLeft;
    public TextView headerTitle;
    public int miniCardRightX;
    public ImageView bottomUserCrown;
    public TranslateAnimation playAnimTop;
    public LinearLayout selectRungButtons;
    public ImageView centerCardTop;
    public ImageView topUserCrown;
    public ImageView smallIcon;
    public TranslateAnimation playAnimBottom;
    public ImageView circuitButton;
    public ImageView centerCardRight;
    public ImageView leftUserCrown;
    public TranslateAnimation playAnimRight;
    public ImageView fullyButton;
    public ImageView centerCardLeft;
    public ImageView rightUserCrown;
    public ImageView collectImage;
    public ImageView lalButton;
    public ImageView centerCardBottom;
    public int markerWidth;
    public ImageView kaaliButton;
    public ImageView offscreenCard;
    public int markerHeight;
    public Button messageButton;
    public TextView chatText;
    public ImageView sideCardLeft;
    public ImageView markerTemplate;
    public FrameLayout.LayoutParams chatParamsLeft;
    public ImageView sideCardRight;
    public TextView checkLabel1;
    public FrameLayout.LayoutParams chatParamsTop;
    public ImageView fingerHand;
    public TextView cardStackLabel;
    public TextView checkLabel2;
    public FrameLayout.LayoutParams chatParamsRight;
    public CheckBox checkBox1;
    public FrameLayout popupFrame;
    public ImageView deckCard1;
    public CheckBox checkBox2;
    public Button popupButton;
    public ImageView deckCard2;
    public Button headerButton;
    public ImageView closeIcon;
    public TextView popupText;
    public ImageView backCard1;
    public FlipImageView flipCard;
    public ImageView optionImage1;
    /**
     * Compact mode keeps selectRungFrame and the card stack at their base height and uses a larger
     * stack card.
     */
    public boolean compactMode;
    public ImageView backCard2;
    public int leftPanelX;
    public ImageView optionImage2;
    public ImageView backCard3;
    public int rightPanelX;
    public ImageView optionImage3;
    public ImageView backCard4;
    public TextView topRightLabel;
    public ImageView tickIcon;
    public TextView hintLabel;
    public FrameLayout playerFrameBottom;
    public FrameLayout leftScorePanel;
    public FrameLayout playerFrameTop;
    public LinearLayout trickColumn1;
    public FrameLayout playerFrameLeft;
    public FrameLayout playerFrameRight;
    public FrameLayout deckFrameTop;
    public LinearLayout topPanelLeft;
    public TextView deckCountTop;
    public LinearLayout topPanelRight;
    public TextView playerName1;
    public FrameLayout rightScorePanel;
    public FontLoader typefaceHolder;
    public final ImageView[] cardStack = new ImageView[13];
    public final FrameLayout[] scoreSlots = new FrameLayout[4];
    public final ImageView[] scoreSlotIcons = new ImageView[4];
    public final TextView[] scoreSlotLabels = new TextView[4];
    public boolean compactModeUnusedPlaceholder;

    /**
     * Sizes and places every view of this screen from gameDialogs's screenWidth and screenHeight.
     * Nearly every size is a share of a 1280 x 720 design. Widths scale by screenWidth / 1280 and
     * heights by screenHeight / 720. The integer product is formed before the division, so a
     * 1920-wide screen gives 1920 * 110 / 1280 = 165 px for a card. Every view field touched here
     * must already be bound; only deck52Image and courtImage are looked up in this method.
     */
    public final void applyLayoutParams() {
        // Both top panels drop by 5/720 of the height plus one hundredth of extraSpacing: at 1080
        // high with extraSpacing 250 that is 7 + 2 = 9 px.
        FrameLayout.LayoutParams leftPanelParams = (FrameLayout.LayoutParams) topPanelLeft.getLayoutParams();
        int spacingPercent = extraSpacing / 100;
        GameDialogs screen = gameDialogs;
        leftPanelParams.topMargin = screen.screenHeight * 5 / 720 + spacingPercent;
        FrameLayout.LayoutParams rightPanelParams = (FrameLayout.LayoutParams) topPanelRight.getLayoutParams();
        int spacingPercent2 = extraSpacing / 100;
        rightPanelParams.topMargin = screen.screenHeight * 5 / 720 + spacingPercent2;
        FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) messageLinear.getLayoutParams();
        double spacing = extraSpacing;
        // The message row sits extraSpacing / 1.7 from the top, 147 px for extraSpacing 250.
        bottomLayoutParams.topMargin = (int) (spacing / 1.7);
        int arrowLayerHeight = screen.screenHeight * 527 / 720;
        // Gravity 49 is TOP | CENTER_HORIZONTAL. The layer is 527/720 of the height, 790 px at
        // 1080.
        FrameLayout.LayoutParams arrowLayerParams = new FrameLayout.LayoutParams(-1, arrowLayerHeight, 49);
        // In compact mode selectRungFrame gets no extra top margin. The card stack below follows the
        // same rule, so both move down by extraSpacing together or not at all.
        if (!compactMode) {
            arrowLayerParams.topMargin = extraSpacing;
        }
        selectRungFrame.setLayoutParams(arrowLayerParams);
        // The title keeps a 500 x 110 shape, 750 x 165 at 1920 wide. fingerHand gets the same size
        // in its own params, 90/720 down and 50/1280 in.
        int titleWidth = screen.screenWidth * 500 / 1280;
        int titleHeight = titleWidth * 110 / 500;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, titleHeight, 49);
        titleParams.topMargin = screen.screenHeight * 61 / 720;
        headerTitle.setLayoutParams(titleParams);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(titleWidth, titleHeight);
        arrowParams.topMargin = screen.screenHeight * 90 / 720;
        arrowParams.leftMargin = screen.screenWidth * 50 / 1280;
        fingerHand.setLayoutParams(arrowParams);
        // Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so scaleWidthFloat must return pixels.
        headerTitle.setTextSize(0, screen.scaleWidthFloat(50.0F));
        headerTitle.setTypeface(typefaceHolder.typeface);
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(-2, -2, 49);
        // Both branches use 250/720, so compact mode does not move the buttons row.
        if (!compactMode) {
            headerParams.topMargin = screen.screenHeight * 250 / 720;
        } else {
            headerParams.topMargin = screen.screenHeight * 250 / 720;
        }
        selectRungButtons.setLayoutParams(headerParams);
        // Each of the four square choice icons is 169/1280 of the width, 253 px at 1920.
        int modeIconSize = screen.screenWidth * 169 / 1280;
        LinearLayout.LayoutParams firstModeParams = new LinearLayout.LayoutParams(modeIconSize, modeIconSize);
        circuitButton.setLayoutParams(firstModeParams);
        LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(modeIconSize, modeIconSize);
        modeParams.leftMargin = screen.screenWidth * 23 / 1280;
        fullyButton.setLayoutParams(modeParams);
        // modeParams is shared by the last three icons, each 23/1280 of the width right of its
        // neighbour. circuitButton has no margin, so the row starts flush.
        lalButton.setLayoutParams(modeParams);
        kaaliButton.setLayoutParams(modeParams);
        int bottomBarHeight = screen.screenHeight * 125 / 720;
        FrameLayout.LayoutParams bottomBarParams = new FrameLayout.LayoutParams(-1, bottomBarHeight, 81);
        rungMessageText.setLayoutParams(bottomBarParams);
        // Bought ad removal hides the ad banner; 8 is View.GONE.
        if (PreferenceManager.preferences.getBoolean("removeAdPurchased", false)) {
            adBanner.setVisibility(8);
        }
        traceLayout();
        int screenWidth = screen.screenWidth;
        // A hand card is 110/1280 of the width with a 125 x 158 shape: at 1920 that is 165 x 208
        // (165 × 158 / 125 = 208.56, truncated). cardWidth and cardHeight keep these for
        // arrangeCards and the play code.
        int cardW = screenWidth * 110 / 1280;
        int cardH = cardW * 158 / 125;
        cardHeight = cardH;
        cardWidth = cardW;
        // The centre-left card sits 520/1280 across and is centred vertically: 780 and 540 - 104 =
        // 436 at 1920 x 1080.
        centerLeftX = screenWidth * 520 / 1280;
        traceLayout();
        int halfScreenHeight = screen.screenHeight / 2;
        int halfCardH = cardH / 2;
        centerLeftY = halfScreenHeight - halfCardH;
        FrameLayout.LayoutParams centerLeftParams = new FrameLayout.LayoutParams(cardW, cardH);
        centerLeftParams.leftMargin = centerLeftX;
        centerLeftParams.topMargin = centerLeftY;
        centerCardLeft.setLayoutParams(centerLeftParams);
        double cardWidthD = cardW;
        // Side cards sit cardW / 1.5 from the edge, 110 px for a 165 px card; sideLeftY is half
        // the height minus 1.33 card widths, 540 - 219.45 = 320.
        double sideOffset = cardWidthD / 1.5;
        sideLeftX = (int) sideOffset;
        traceLayout();
        double halfHeightD = screen.screenHeight / 2;
        sideLeftY = (int) (halfHeightD - 1.33 * cardWidthD);
        FrameLayout.LayoutParams sideLeftParams = new FrameLayout.LayoutParams(cardW, cardH);
        sideLeftParams.leftMargin = sideLeftX;
        sideLeftParams.topMargin = sideLeftY;
        sideCardLeft.setLayoutParams(sideLeftParams);
        centerRightX = screen.screenWidth * 710 / 1280;
        traceLayout();
        centerRightY = centerLeftY;
        FrameLayout.LayoutParams centerRightParams = new FrameLayout.LayoutParams(cardW, cardH);
        centerRightParams.leftMargin = centerRightX;
        centerRightParams.topMargin = centerRightY;
        centerCardRight.setLayoutParams(centerRightParams);
        // The right side card is placed from the width minus the card height, then minus the same
        // side offset: 1920 - 208 - 110 = 1602.
        double widthMinusCard = screen.screenWidth - cardH;
        sideRightX = (int) (widthMinusCard - sideOffset);
        sideRightY = sideLeftY;
        FrameLayout.LayoutParams sideRightParams = new FrameLayout.LayoutParams(cardW, cardH);
        sideRightParams.leftMargin = sideRightX;
        sideRightParams.topMargin = sideRightY;
        sideCardRight.setLayoutParams(sideRightParams);
        // A fixed 50 px, unscaled, is added to the centred position: 960 - 82.5 + 50 = 927.
        centerBottomX = (int) (screen.screenWidth / 2 - cardWidth / 2.0F + 50.0F);
        traceLayout();
        centerBottomY = screen.screenHeight / 2;
        FrameLayout.LayoutParams centerBottomParams = new FrameLayout.LayoutParams(cardW, cardH);
        centerBottomParams.leftMargin = centerBottomX;
        centerBottomParams.topMargin = centerBottomY;
        centerCardBottom.setLayoutParams(centerBottomParams);
        centerTopX = centerBottomX;
        traceLayout();
        centerTopY = screen.screenHeight / 2 - cardH;
        FrameLayout.LayoutParams centerTopParams = new FrameLayout.LayoutParams(cardW, cardH);
        centerTopParams.topMargin = centerTopY;
        centerTopParams.leftMargin = centerTopX;
        centerCardTop.setLayoutParams(centerTopParams);
        int halfScreenWidth = screen.screenWidth / 2;
        int halfCardW = cardW / 2;
        // The off-screen card is centred across and starts above the top edge by cardW / 1.2, -137
        // px for 165.
        offscreenX = halfScreenWidth - halfCardW;
        traceLayout();
        offscreenY = (int) -(cardWidthD / 1.2);
        FrameLayout.LayoutParams offscreenParams = new FrameLayout.LayoutParams(cardW, cardH);
        offscreenParams.leftMargin = offscreenX;
        offscreenParams.topMargin = offscreenY;
        offscreenCard.setLayoutParams(offscreenParams);
        // Left margins of the 13 hand cards, spread evenly from the first one
        double screenWidthD = screen.screenWidth;
        // The first hand card starts at width / 5.3, 362 px at 1920; each next one is (width × 100
        // / 1280) / 1.4 further, 150 / 1.4 = 107.1 px, so the 13th starts at 362 + 12 × 107.1 =
        // 1647. arrangeCards uses the same spacing.
        int firstCardX = (int) (screenWidthD / 5.3);
        cardLeftMargins[0] = firstCardX;
        for (int index = 1; index < cardLeftMargins.length; index++) {
            double firstX = cardLeftMargins[0];
            double indexD = index;
            double step = screen.screenWidth * 100 / 1280;
            cardLeftMargins[index] = (int) (step / 1.4 * indexD + firstX);
        }
        int handSpan = (cardLeftMargins[12] + cardW - firstCardX) / 2;
        int bottomEdge = screen.screenHeight - cardH;
        // Hand cards sit a card height above the bottom plus a seventh of it, so about 29 px of
        // each card lie below the edge: top 29 + 872 = 901 at 1080.
        handCardTop = cardH / 7 + bottomEdge;
        for (int index = 0; index < cardViews.length; index++) {
            FrameLayout.LayoutParams handParams = new FrameLayout.LayoutParams(cardW, cardH);
            handParams.leftMargin = cardLeftMargins[index];
            handParams.topMargin = handCardTop;
            cardViews[index].setLayoutParams(handParams);
        }
        deckX = screen.screenWidth / 2 - halfCardW;
        deckY = screen.screenHeight / 2 - halfCardH;
        traceLayout();
        // The first deckY is replaced: the deck sits at (1080 - 208) / 2 + 208 - 104 = 540, and
        // the upper deck cards are scaleWidth(75) higher, 112 px at 1920, using the activity's own
        // width.
        deckY = (screen.screenHeight - cardH) / 2 + cardH - halfCardH;
        FrameLayout.LayoutParams deckUpperParams = new FrameLayout.LayoutParams(cardW, cardH);
        deckUpperParams.leftMargin = deckX;
        traceLayout();
        deckUpperParams.topMargin = deckY - scaleWidth(75);
        deckCard1.setLayoutParams(deckUpperParams);
        deckCard2.setLayoutParams(deckUpperParams);
        flipCard.setLayoutParams(deckUpperParams);
        FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardW, cardH);
        deckParams.leftMargin = deckX;
        deckParams.topMargin = deckY;
        backCard1.setLayoutParams(deckParams);
        backCard2.setLayoutParams(deckParams);
        backCard3.setLayoutParams(deckParams);
        backCard4.setLayoutParams(deckParams);
        traceLayout();
        // Deal targets per seat: the left one is one card height from the left edge, the bottom
        // one under the deck on the bottom row, the right one 2.4 card heights from the right
        // edge, 1420 at 1920.
        dealLeftX = cardH;
        dealBottomX = deckX;
        dealBottomY = screen.screenHeight - cardH;
        dealTopY = halfCardW + cardH;
        traceLayout();
        int sideDealY = dealLeftY = screen.screenHeight / 2 - halfCardH - halfCardW;
        double widthD = screen.screenWidth;
        double cardHeightD = cardH;
        dealRightX = (int) (widthD - 2.4 * cardHeightD);
        dealRightY = sideDealY;
        backCard1.setBackgroundResource(R.drawable.back_card);
        backCard2.setBackgroundResource(R.drawable.back_card);
        backCard3.setBackgroundResource(R.drawable.back_card);
        backCard4.setBackgroundResource(R.drawable.back_card);
        // The collect image is 514 x 265 at 1280, 771 x 397 at 1920.
        int collectWidth = screen.screenWidth * 514 / 1280;
        int collectHeight = collectWidth * 265 / 514;
        FrameLayout.LayoutParams collectParams = new FrameLayout.LayoutParams(collectWidth, collectHeight);
        collectImage.setLayoutParams(collectParams);
        int cardGap = cardW / 10;
        // bottomSeatX is half a card height plus a tenth of a card width, 104 + 16 = 120 px at
        // 1920.
        int bottomSeatX = halfCardH + cardGap;
        float fromBottomX = bottomSeatX;
        float toX = screen.screenWidth / 2 - collectWidth / 2;
        int screenHeight = screen.screenHeight;
        float fromBottomY = screenHeight - halfCardH;
        float toY = screenHeight / 2 - collectHeight / 2;
        // Animations that move played cards from each seat to the collect image
        try {
            (playAnimBottom = new TranslateAnimation(fromBottomX, toX, fromBottomY, toY)).setDuration(animationDuration);
            float fromTopX = screen.screenWidth / 2 - collectWidth / 2;
            float fromTopY = cardH / 2;
            (playAnimTop = new TranslateAnimation(fromTopX, toX, fromTopY, toY)).setDuration(animationDuration);
            float fromLeftX = cardH / 2 + cardW / 2;
            float fromLeftY = screen.screenHeight / 2 - cardH / 2;
            (playAnimLeft = new TranslateAnimation(fromLeftX, toX, fromLeftY, toY)).setDuration(animationDuration);
            float fromRightX = screen.screenWidth - collectWidth;
            float fromRightY = screen.screenHeight / 2 - cardH / 2;
            (this.playAnimRight = new TranslateAnimation(fromRightX, toX, fromRightY, toY)).setDuration(animationDuration);
        } catch (Exception e) {}
        // Each of the four animations goes from its seat to the centred collect position in
        // animationDuration, and its listener gets these centred params with seat code 0 to 3
        // (bottom, top, left, right). The try above guards only creation; these calls assume all
        // four exist.
        FrameLayout.LayoutParams collectCenterParams = new FrameLayout.LayoutParams(collectWidth, collectHeight, 17);
        playAnimBottom.setAnimationListener(new HowToPlayCenterMoveListener(this, collectCenterParams, 0));
        playAnimTop.setAnimationListener(new HowToPlayCenterMoveListener(this, collectCenterParams, 1));
        playAnimLeft.setAnimationListener(new HowToPlayCenterMoveListener(this, collectCenterParams, 2));
        this.playAnimRight.setAnimationListener(new HowToPlayCenterMoveListener(this, collectCenterParams, 3));
        // Fan cards are 60 x 83 at 1280, 90 x 124 at 1920; each card after the first overlaps half
        // of the one before through a left margin of -45 px.
        int fanCardWidth = screen.screenWidth * 60 / 1280;
        int fanCardHeight = fanCardWidth * 83 / 60;
        new LinearLayout.LayoutParams(fanCardWidth, fanCardHeight);
        // Overlapping card fans of the other three players
        for (int index = 0; index < topHandCards.length; index++) {
            LinearLayout.LayoutParams fanParams;
            if (index == 0) {
                fanParams = new LinearLayout.LayoutParams(fanCardWidth, fanCardHeight);
            } else {
                fanParams = new LinearLayout.LayoutParams(fanCardWidth, fanCardHeight);
                fanParams.leftMargin = -(fanCardWidth / 2);
            }
            // This must run once per activity; each call creates and adds another 13 cards to
            // every row.
            topHandCards[index] = new ImageView(getApplicationContext());
            leftHandCards[index] = new ImageView(getApplicationContext());
            rightHandCards[index] = new ImageView(getApplicationContext());
            topHandCards[index].setLayoutParams(fanParams);
            leftHandCards[index].setLayoutParams(fanParams);
            rightHandCards[index].setLayoutParams(fanParams);
            topHandCards[index].setBackgroundResource(R.drawable.card_c_1);
            leftHandCards[index].setBackgroundResource(R.drawable.card_c_1);
            rightHandCards[index].setBackgroundResource(R.drawable.card_c_1);
            topHandRow.addView(topHandCards[index]);
            leftHandRow.addView(leftHandCards[index]);
            rightHandRow.addView(rightHandCards[index]);
            topHandCards[index].setVisibility(8);
            leftHandCards[index].setVisibility(8);
            rightHandCards[index].setVisibility(8);
        }
        // Gravity 49 centres the top row across; 51 is TOP | LEFT and 53 is TOP | RIGHT.
        FrameLayout.LayoutParams topRowParams = new FrameLayout.LayoutParams(-2, -2, 49);
        topRowParams.topMargin = screen.screenHeight * 20 / 720;
        topHandRow.setLayoutParams(topRowParams);
        FrameLayout.LayoutParams leftRowParams = new FrameLayout.LayoutParams(-2, -2, 51);
        leftRowParams.topMargin = screen.screenHeight * 225 / 720;
        leftRowParams.leftMargin = screen.screenWidth * 20 / 1280;
        leftHandRow.setLayoutParams(leftRowParams);
        FrameLayout.LayoutParams rightRowParams = new FrameLayout.LayoutParams(-2, -2, 53);
        rightRowParams.topMargin = screen.screenHeight * 225 / 720;
        rightRowParams.rightMargin = screen.screenWidth * 20 / 1280;
        rightHandRow.setLayoutParams(rightRowParams);
        // Chat bubbles are 1.3 times 129/1280 of the width and 1.5 times cardW × 61 / 129 high:
        // 250 x 117 at 1920.
        double chatBaseWidth = screen.screenWidth * 129 / 1280;
        int chatWidth = (int) (chatBaseWidth * 1.3);
        double chatBaseHeight = cardW * 61 / 129;
        int chatHeight = (int) (chatBaseHeight * 1.5);
        FrameLayout.LayoutParams chatParamsBottom = new FrameLayout.LayoutParams(chatWidth, chatHeight, 83);
        chatParamsBottom.bottomMargin = cardH;
        chatParamsBottom.leftMargin = bottomSeatX;
        TextView chat = this.chatText;
        int chatPaddingX = screen.screenWidth * 5 / 1280;
        int chatScreenHeight = screen.screenHeight;
        chat.setPadding(chatPaddingX, chatScreenHeight * 5 / 720, chatPaddingX, chatScreenHeight * 20 / 720);
        // Gravity 83 is BOTTOM | LEFT; the bottom player frame is a cardH square a tenth of a card
        // width from the left.
        FrameLayout.LayoutParams bottomFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 83);
        bottomFrameParams.leftMargin = cardGap;
        playerFrameBottom.setLayoutParams(bottomFrameParams);
        this.chatParamsTop = new FrameLayout.LayoutParams(chatWidth, chatHeight, 49);
        traceLayout();
        FrameLayout.LayoutParams topChatParams = this.chatParamsTop;
        double avatarOffset = cardHeightD / 1.5;
        topChatParams.leftMargin = (int) avatarOffset;
        FrameLayout.LayoutParams topFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 49);
        topFrameParams.rightMargin = cardW / 6;
        topFrameParams.topMargin = screen.screenHeight * 10 / 720;
        traceLayout();
        playerFrameTop.setLayoutParams(topFrameParams);
        (chatParamsLeft = new FrameLayout.LayoutParams(chatWidth, chatHeight, 19)).leftMargin = halfCardH + halfCardW;
        traceLayout();
        chatParamsLeft.bottomMargin = cardH;
        // Gravity 19 is CENTER_VERTICAL | LEFT, and 21 below is CENTER_VERTICAL | RIGHT.
        FrameLayout.LayoutParams leftFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 19);
        traceLayout();
        // These margins use gameDialogs.scaleWidth, while scaleWidth of this class uses the
        // activity's screenWidth.
        leftFrameParams.bottomMargin = screen.scaleWidth(90);
        playerFrameLeft.setLayoutParams(leftFrameParams);
        int rightChatMargin = (chatParamsRight = new FrameLayout.LayoutParams(chatWidth, chatHeight, 21)).rightMargin = halfCardW;
        traceLayout();
        chatParamsRight.bottomMargin = cardH;
        FrameLayout.LayoutParams rightFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 21);
        int rightFrameMargin = rightFrameParams.rightMargin = cardW / 4;
        traceLayout();
        rightFrameParams.bottomMargin = screen.scaleWidth(80);
        playerFrameRight.setLayoutParams(rightFrameParams);
        FrameLayout.LayoutParams titleTextParams = new FrameLayout.LayoutParams(-2, -2, 1);
        titleTextParams.topMargin = screen.screenHeight / 5;
        soundText.setLayoutParams(titleTextParams);
        FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(-2, -2, 1);
        subtitleParams.topMargin = screen.screenHeight * 260 / 720;
        subtitleText.setLayoutParams(subtitleParams);
        int unusedAvatarSize = (int) (cardHeightD / 1.15);
        new FrameLayout.LayoutParams(unusedAvatarSize, unusedAvatarSize, 53);
        double avatarSizeD = cardHeightD / 1.2;
        // Avatars are cardH / 1.2 square, 173 px at 1920, and all four share one params object;
        // cardLayoutParams points to it, so animateSlot restores avatars and rings to this size.
        int avatarSize = (int) avatarSizeD;
        FrameLayout.LayoutParams sharedAvatarParams = avatarParams = new FrameLayout.LayoutParams(avatarSize, avatarSize, 53);
        cardLayoutParams = avatarParams;
        try {
            topUserImage.setLayoutParams(sharedAvatarParams);
            bottomUserImage.setLayoutParams(avatarParams);
            leftUserImage.setLayoutParams(avatarParams);
            rightUserImage.setLayoutParams(avatarParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(cardH, cardH, 53);
        // The rings are one card height square and hang a tenth of it, -20 px, past the top-right
        // corner.
        ringParams.rightMargin = ringParams.topMargin = -(cardH / 10);
        avatarRing2.setLayoutParams(ringParams);
        avatarRing1.setLayoutParams(ringParams);
        avatarRing3.setLayoutParams(ringParams);
        avatarRing4.setLayoutParams(ringParams);
        bottomWinnerAnim.setLayoutParams(avatarParams);
        leftWinnerAnim.setLayoutParams(avatarParams);
        rightWinnerAnim.setLayoutParams(avatarParams);
        topWinnerAnim.setLayoutParams(avatarParams);
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(avatarSize, -2, 85);
        playerName1.setLayoutParams(nameParams);
        playerName2.setLayoutParams(nameParams);
        playerName3.setLayoutParams(nameParams);
        playerName4.setLayoutParams(nameParams);
        // Mini cards are cardH / 1.7 high, truncated to 122 px, with a 130 x 178 shape, about 89
        // px wide.
        smallCardWidth = (smallCardHeight = (int) (cardHeightD / 1.7)) * 130.0F / 178.0F;
        int bottomMiniWidth = (int) smallCardWidth;
        int bottomMiniHeight = (int) smallCardHeight;
        FrameLayout.LayoutParams bottomMiniParams = new FrameLayout.LayoutParams(bottomMiniWidth, bottomMiniHeight);
        double cardGapD = cardGap;
        int bottomMiniX = (int) (cardGapD + avatarOffset);
        double screenHeightD = screen.screenHeight;
        double avatarInset = cardHeightD - avatarSizeD;
        double halfMiniHeight = smallCardHeight / 2.0F;
        double halfAvatar = avatarSizeD / 2.0;
        bottomMiniParams.leftMargin = bottomMiniX;
        bottomMiniParams.topMargin = (int) (screenHeightD - avatarInset - halfMiniHeight - halfAvatar);
        int leftMiniWidth = (int) smallCardWidth;
        int leftMiniHeight = (int) smallCardHeight;
        FrameLayout.LayoutParams leftMiniParams = new FrameLayout.LayoutParams(leftMiniWidth, leftMiniHeight);
        double rightChatMarginD = rightChatMargin;
        miniCardLeftX = (int) (rightChatMarginD + avatarOffset);
        traceLayout();
        double leftMiniBaseY = screen.screenHeight / 2 - smallCardHeight / 2.0F;
        double sideMiniShift = avatarSizeD / 1.9;
        leftMiniParams.leftMargin = miniCardLeftX;
        leftMiniParams.topMargin = (int) (leftMiniBaseY - sideMiniShift);
        int topMiniWidth = (int) smallCardWidth;
        int topMiniHeight = (int) smallCardHeight;
        FrameLayout.LayoutParams topMiniParams = new FrameLayout.LayoutParams(topMiniWidth, topMiniHeight);
        int halfWidth = screen.screenWidth / 2;
        miniCardTopX = cardW / 12 + halfWidth;
        traceLayout();
        double halfTopMiniHeight = smallCardHeight / 2.0F;
        topMiniParams.leftMargin = miniCardTopX;
        topMiniParams.topMargin = (int) (cardHeightD - avatarInset - halfTopMiniHeight - halfAvatar);
        int rightMiniWidth = (int) smallCardWidth;
        int rightMiniHeight = (int) smallCardHeight;
        FrameLayout.LayoutParams rightMiniParams = new FrameLayout.LayoutParams(rightMiniWidth, rightMiniHeight);
        double widthMinusCardW = screen.screenWidth - cardW;
        miniCardRightX = (int) (widthMinusCardW - cardWidthD / 3.2);
        traceLayout();
        double rightMiniBaseY = screen.screenHeight / 2 - smallCardHeight / 2.0F;
        rightMiniParams.leftMargin = miniCardRightX;
        rightMiniParams.topMargin = (int) (rightMiniBaseY - sideMiniShift);
        // Gravity 17 is CENTER.
        int centerIconSize = screen.screenWidth * 48 / 1280;
        FrameLayout.LayoutParams centerIconParams = new FrameLayout.LayoutParams(centerIconSize, centerIconSize, 17);
        bottomUserBootAmount.setLayoutParams(centerIconParams);
        topUserBootAmount.setLayoutParams(centerIconParams);
        leftUserBootAmount.setLayoutParams(centerIconParams);
        rightUserBootAmount.setLayoutParams(centerIconParams);
        int cornerBadgeWidth = screen.screenWidth * 110 / 1280;
        int cornerBadgeHeight = cornerBadgeWidth * 94 / 110;
        FrameLayout.LayoutParams cornerBadgeParams = new FrameLayout.LayoutParams(cornerBadgeWidth, cornerBadgeHeight, 83);
        bottomUserJoker.setLayoutParams(cornerBadgeParams);
        leftUserJoker.setLayoutParams(cornerBadgeParams);
        hukumIcon.setLayoutParams(cornerBadgeParams);
        rightUserJoker.setLayoutParams(cornerBadgeParams);
        int adWidth = screen.screenWidth * 650 / 1280;
        int adHeight = adWidth * 300 / 650;
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight, 17);
        traceLayout();
        adBanner.setLayoutParams(adParams);
        // The hint label's width divides by 720 rather than 1280: 1920 × 160 / 720 = 426 px. Its
        // left margin is set twice and the second value, scaleWidth(120), is the one kept.
        int hintWidth = screen.screenWidth * 160 / 720;
        int hintHeight = hintWidth * 70 / 130;
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintWidth, hintHeight, 51);
        hintParams.leftMargin = scaleWidth(75);
        traceLayout();
        hintParams.topMargin = scaleHeight(80);
        hintParams.leftMargin = scaleWidth(120);
        hintLabel.setLayoutParams(hintParams);
        int unusedBannerWidth = screen.screenWidth * 404 / 1280;
        int unusedBannerHeight = unusedBannerWidth * 126 / 404;
        new FrameLayout.LayoutParams(unusedBannerWidth, unusedBannerHeight, 17);
        traceLayout();
        int scorePanelWidth = screen.screenWidth * 290 / 1280;
        int scorePanelHeight = scorePanelWidth * 150 / 290;
        FrameLayout.LayoutParams leftScoreParams = new FrameLayout.LayoutParams(scorePanelWidth, scorePanelHeight, 83);
        traceLayout();
        leftScoreParams.bottomMargin = screen.scaleWidth(180);
        leftScoreParams.leftMargin = scaleWidth(-20);
        leftScorePanel.setLayoutParams(leftScoreParams);
        float scale = this.cardScale;
        // cardScale sets the size of every "Large" panel, slot, icon, label and count, so they
        // all grow by one factor.
        int largePanelWidth = (int) (scorePanelWidth * scale);
        float largePanelHeightF = scorePanelHeight * scale;
        int largePanelHeight = (int) largePanelHeightF;
        // The large left panel is cardScale times the score panel: 435 x 225 becomes 609 x 315 at
        // 1920, half a panel in from the left and half a panel height down.
        FrameLayout.LayoutParams leftLargeParams = new FrameLayout.LayoutParams(largePanelWidth, largePanelHeight, 19);
        int halfPanelWidth = scorePanelWidth / 2;
        leftLargeParams.leftMargin = halfPanelWidth;
        leftLargeParams.topMargin = scorePanelHeight / 2;
        leftScorePanelLarge.setLayoutParams(leftLargeParams);
        // leftPanelX and rightPanelX keep the centre lines of the side panels: 16 + 217 = 233 and
        // 1920 - 41 - 217 = 1662 at 1920.
        leftPanelX = cardGap + halfPanelWidth;
        FrameLayout.LayoutParams rightScoreParams = new FrameLayout.LayoutParams(scorePanelWidth, scorePanelHeight, 85);
        traceLayout();
        rightScoreParams.bottomMargin = bottomMarginFor(scorePanelWidth, scorePanelHeight);
        rightScoreParams.rightMargin = screen.scaleWidth(-35);
        rightScorePanel.setLayoutParams(rightScoreParams);
        FrameLayout.LayoutParams rightLargeParams = new FrameLayout.LayoutParams(largePanelWidth, largePanelHeight, 21);
        rightLargeParams.rightMargin = halfPanelWidth;
        rightLargeParams.topMargin = scorePanelHeight / 4;
        rightScorePanelLarge.setLayoutParams(rightLargeParams);
        int widthForColumns = screen.screenWidth;
        rightPanelX = widthForColumns - rightFrameMargin - halfPanelWidth;
        // Trick columns have a 100 x 150 shape scaled by width; the large columns are 1.1 times
        // that.
        int columnWidth = widthForColumns * 100 / 1280;
        int columnHeight = columnWidth * 150 / 100;
        FrameLayout.LayoutParams column1Params = new FrameLayout.LayoutParams(columnWidth, columnHeight, 49);
        trickColumn1.setLayoutParams(column1Params);
        int largeColumnWidth = (int) (columnWidth * 1.1F);
        int largeColumnHeight = (int) (columnHeight * 1.1F);
        FrameLayout.LayoutParams column1LargeParams = new FrameLayout.LayoutParams(largeColumnWidth, largeColumnHeight, 49);
        trickColumn1Large.setLayoutParams(column1LargeParams);
        FrameLayout.LayoutParams column2Params = new FrameLayout.LayoutParams(columnWidth, columnHeight, 49);
        trickColumn2.setLayoutParams(column2Params);
        FrameLayout.LayoutParams column2LargeParams = new FrameLayout.LayoutParams(largeColumnWidth, largeColumnHeight, 81);
        trickColumn2Large.setLayoutParams(column2LargeParams);
        traceLayout();
        int slotIconWidth = screen.screenWidth * 48 / 1280;
        int slotIconHeight = slotIconWidth * 64 / 48;
        traceLayout();
        int slotWidth = screen.screenWidth * 54 / 1280;
        int slotLabelHeight = slotWidth * 45 / 54;
        // scoreSlots, scoreSlotIcons and scoreSlotLabels are the red deck views under other names,
        // bound in onCreate. Each slot is 54/1280 wide and panel height / 1.3 high, 81 x 173 at
        // 1920, and labels pad their bottom by an eighth of their height, 8 px.
        for (int index = 0; index < scoreSlotIcons.length; index++) {
            double panelHeightD = scorePanelHeight;
            LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotWidth, (int) (panelHeightD / 1.3));
            scoreSlots[index].setLayoutParams(slotParams);
            deckGreenCardFrames[index].setLayoutParams(slotParams);
            int largeSlotWidth = (int) (slotWidth * scale);
            double largePanelHeightD = largePanelHeightF;
            LinearLayout.LayoutParams largeSlotParams = new LinearLayout.LayoutParams(largeSlotWidth, (int) (largePanelHeightD / 1.3));
            deckRedWinnerFrames[index].setLayoutParams(largeSlotParams);
            deckGreenWinnerFrames[index].setLayoutParams(largeSlotParams);
            FrameLayout.LayoutParams slotIconParams = new FrameLayout.LayoutParams(slotIconWidth, slotIconHeight, 49);
            scoreSlotIcons[index].setLayoutParams(slotIconParams);
            deckGreenCardViews[index].setLayoutParams(slotIconParams);
            FrameLayout.LayoutParams largeSlotIconParams = new FrameLayout.LayoutParams((int) (slotIconWidth * scale), (int) (slotIconHeight * scale), 49);
            deckRedWinnerViews[index].setLayoutParams(largeSlotIconParams);
            deckGreenWinnerViews[index].setLayoutParams(largeSlotIconParams);
            FrameLayout.LayoutParams slotLabelParams = new FrameLayout.LayoutParams(slotWidth, slotLabelHeight, 81);
            scoreSlotLabels[index].setLayoutParams(slotLabelParams);
            deckGreenCounters[index].setLayoutParams(slotLabelParams);
            traceLayout();
            TextView label = deckGreenCounters[index];
            int labelPadding = slotLabelHeight / 8;
            label.setPadding(0, 0, 0, labelPadding);
            scoreSlotLabels[index].setPadding(0, 0, 0, labelPadding);
            float largeLabelHeight = slotLabelHeight * scale;
            FrameLayout.LayoutParams largeSlotLabelParams = new FrameLayout.LayoutParams(largeSlotWidth, (int) largeLabelHeight, 81);
            deckRedWinnerCounters[index].setLayoutParams(largeSlotLabelParams);
            deckGreenWinnerCounters[index].setLayoutParams(largeSlotLabelParams);
            traceLayout();
            TextView largeLabel = deckGreenWinnerCounters[index];
            int largeLabelPadding = (int) (largeLabelHeight / 8.0F);
            largeLabel.setPadding(0, 0, 0, largeLabelPadding);
            deckRedWinnerCounters[index].setPadding(0, 0, 0, largeLabelPadding);
        }
        traceLayout();
        int deckFrameWidth = screen.screenWidth * 77 / 1280;
        int deckFrameHeight = deckFrameWidth * 111 / 77;
        LinearLayout.LayoutParams deckTopParams = new LinearLayout.LayoutParams(deckFrameWidth, deckFrameHeight);
        deckTopParams.bottomMargin = screen.screenHeight * 8 / 720;
        deckFrameTop.setLayoutParams(deckTopParams);
        LinearLayout.LayoutParams deckBottomParams = new LinearLayout.LayoutParams(deckFrameWidth, deckFrameHeight);
        deckBottomParams.topMargin = screen.screenHeight * 8 / 720;
        deckFrameBottom.setLayoutParams(deckBottomParams);
        int handFrameWidth = screen.screenWidth * 70 / 1280;
        int handFrameHeight = handFrameWidth * 100 / 70;
        // The hand frames are 1.2 times a 70 x 100 shape, 126 x 180 at 1920.
        LinearLayout.LayoutParams handFrame1Params = new LinearLayout.LayoutParams((int) (handFrameWidth * 1.2F), (int) (handFrameHeight * 1.2F));
        handFrame1Params.leftMargin = screen.screenWidth * 13 / 1280;
        handFrame1Params.topMargin = screen.screenHeight * 9 / 720;
        handFrame1.setLayoutParams(handFrame1Params);
        int handFrame2Width = screen.screenWidth * 70 / 1280;
        int handFrame2Height = handFrame2Width * 100 / 70;
        LinearLayout.LayoutParams handFrame2Params = new LinearLayout.LayoutParams((int) (handFrame2Width * 1.2F), (int) (handFrame2Height * 1.2F));
        handFrame2Params.leftMargin = screen.screenWidth * 13 / 1280;
        handFrame2Params.topMargin = screen.screenHeight * 27 / 720;
        handFrame2.setLayoutParams(handFrame2Params);
        int countSize = screen.screenWidth * 40 / 1280;
        FrameLayout.LayoutParams deckCountParams = new FrameLayout.LayoutParams(countSize, countSize, 17);
        deckCountTop.setLayoutParams(deckCountParams);
        deckCountBottom.setLayoutParams(deckCountParams);
        int largeCountSize = (int) (scale * countSize);
        FrameLayout.LayoutParams handCountParams = new FrameLayout.LayoutParams(largeCountSize, largeCountSize, 17);
        handCount1.setLayoutParams(handCountParams);
        handCount2.setLayoutParams(handCountParams);
        int stackWidth;
        int stackHeight;
        // Compact mode uses a 76 x 109 stack card instead of 65 x 88, both scaled by width.
        if (!compactMode) {
            stackWidth = screen.screenWidth * 65 / 1280;
            stackHeight = stackWidth * 88 / 65;
        } else {
            stackWidth = screen.screenWidth * 76 / 1280;
            stackHeight = stackWidth * 109 / 76;
        }
        FrameLayout.LayoutParams stackParams = new FrameLayout.LayoutParams(stackWidth, stackHeight, 51);
        stackParams.leftMargin = screen.screenWidth * 370 / 1280;
        // This matches selectRungFrame: extraSpacing is added only outside compact mode.
        if (!compactMode) {
            stackParams.topMargin = screen.screenHeight * 124 / 720 + extraSpacing;
        } else {
            stackParams.topMargin = screen.screenHeight * 124 / 720;
        }
        cardStackLabel.setLayoutParams(stackParams);
        // All 13 stacked cards share one params object and therefore one position.
        for (int index = 0; index < cardStack.length; index++) {
            cardStack[index].setLayoutParams(stackParams);
        }
        int unusedWidth47 = screen.screenWidth * 47 / 1280;
        traceLayout();
        int unusedHeight539 = screen.screenHeight * 539 / 720;
        int unusedWidth99 = screen.screenWidth * 99 / 1280;
        traceLayout();
        int unusedHeight202 = screen.screenHeight * 202 / 720;
        int unusedWidth552 = screen.screenWidth * 552 / 1280;
        traceLayout();
        int unusedWidth1011 = screen.screenWidth * 1011 / 1280;
        traceLayout();
        int unusedHeight207 = screen.screenHeight * 207 / 720;
        int menuIconSize = screen.screenWidth * 86 / 1280;
        LinearLayout.LayoutParams menuIconParams = new LinearLayout.LayoutParams(menuIconSize, menuIconSize);
        traceLayout();
        menuIconParams.topMargin = screen.screenWidth * 2 / 1280;
        menuIcon.setLayoutParams(menuIconParams);
        double menuIconSizeD = menuIconSize;
        // buttonBase is 2.5 menu icons, 129 × 2.5 = 322 px at 1920, and sets the heights of the
        // header and OK buttons.
        int buttonBase = (int) (menuIconSizeD * 2.5);
        int optionScreenWidth = screen.screenWidth;
        int unusedOptionSize = optionScreenWidth * 30 / 1280 * 31 / 30;
        int optionWidth = optionScreenWidth * 329 / 1280;
        int optionHeight = optionWidth * 89 / 329;
        LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(optionWidth, optionHeight);
        traceLayout();
        optionRow.setLayoutParams(optionParams);
        optionFrame.setLayoutParams(optionParams);
        new LinearLayout.LayoutParams(optionWidth, optionHeight);
        int headerButtonWidth = screen.screenWidth * 221 / 1280;
        int headerButtonHeight = buttonBase * 73 / 221;
        FrameLayout.LayoutParams headerButtonParams = new FrameLayout.LayoutParams(headerButtonWidth, headerButtonHeight, 5);
        headerButtonParams.rightMargin = screen.screenWidth * 110 / 1280;
        headerButtonParams.topMargin = screen.scaleHeight(15);
        headerButton.setLayoutParams(headerButtonParams);
        headerButton.setPadding(screen.screenWidth * 75 / 1280, 0, 0, 0);
        int okWidth = screen.screenWidth * 260 / 1280;
        int okHeight = buttonBase * 95 / 260;
        FrameLayout.LayoutParams okParams = new FrameLayout.LayoutParams(okWidth, okHeight, 17);
        okButton.setLayoutParams(okParams);
        int optionIconWidth = screen.screenWidth * 37 / 1280;
        int optionIconHeight = optionIconWidth * 34 / 37;
        FrameLayout.LayoutParams optionIconParams = new FrameLayout.LayoutParams(optionIconWidth, optionIconHeight, 19);
        optionIconParams.leftMargin = screen.screenWidth * 65 / 1280;
        optionIcon.setLayoutParams(optionIconParams);
        int sideIconSize = screen.screenWidth * 86 / 1280;
        FrameLayout.LayoutParams sideIconParams = new FrameLayout.LayoutParams(sideIconSize, sideIconSize);
        traceLayout();
        sideIconParams.topMargin = sideIconSize / 17;
        sideIcon1.setLayoutParams(sideIconParams);
        sideIcon2.setLayoutParams(sideIconParams);
        int popupWidth = screen.screenWidth * 227 / 1280;
        int popupHeight = popupWidth * 146 / 227;
        // The pop-up frame is twice 227 x 146 scaled by width, 680 x 436 at 1920.
        FrameLayout.LayoutParams popupParams = new FrameLayout.LayoutParams(popupWidth * 2, popupHeight * 2, 17);
        popupFrame.setLayoutParams(popupParams);
        FrameLayout.LayoutParams popupTextParams = new FrameLayout.LayoutParams(-1, -1, 1);
        popupTextParams.leftMargin = popupTextParams.rightMargin = popupWidth / 15;
        popupTextParams.topMargin = popupWidth / 22;
        double popupWidthD = popupWidth;
        popupTextParams.bottomMargin = (int) (popupWidthD / 3.1);
        popupText.setLayoutParams(popupTextParams);
        int popupButtonWidth = screen.screenWidth * 90 / 1280;
        int popupButtonHeight = popupButtonWidth * 33 / 90;
        FrameLayout.LayoutParams popupButtonParams = new FrameLayout.LayoutParams(popupButtonWidth * 2, popupButtonHeight * 2, 81);
        popupButton.setLayoutParams(popupButtonParams);
        int loaderSize = screen.screenWidth * 100 / 1280;
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderSize, loaderSize, 17);
        loaderFrame.setLayoutParams(loaderParams);
        loaderImage.setLayoutParams(loaderParams);
        int messageWidth = screen.screenWidth * 620 / 1280;
        int unusedMessageHeight = screen.screenHeight * 125 / 720;
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(messageWidth, -2);
        messageText.setLayoutParams(messageParams);
        int messagePadding = screen.screenWidth * 10 / 1280;
        messageText.setPadding(messagePadding, messagePadding, messagePadding, messagePadding);
        int messageButtonWidth = screen.screenWidth * 90 / 1280;
        int messageButtonHeight = messageButtonWidth * 33 / 90;
        LinearLayout.LayoutParams messageButtonParams = new LinearLayout.LayoutParams(messageButtonWidth * 2, messageButtonHeight * 2);
        messageButton.setLayoutParams(messageButtonParams);
        int unusedBadgeWidth = screen.screenWidth * 239 / 1280;
        int unusedBadgeHeight = unusedBadgeWidth * 65 / 239;
        FrameLayout.LayoutParams unusedBadgeParams = new FrameLayout.LayoutParams(unusedBadgeWidth, unusedBadgeHeight, 51);
        int smallIconScreenWidth = screen.screenWidth;
        unusedBadgeParams.leftMargin = smallIconScreenWidth * 804 / 1280;
        unusedBadgeParams.topMargin = screen.screenHeight * 107 / 720;
        int smallIconWidth = smallIconScreenWidth * 48 / 1280;
        int smallIconHeight = smallIconWidth * 44 / 48;
        LinearLayout.LayoutParams smallIconParams = new LinearLayout.LayoutParams(smallIconWidth, smallIconHeight);
        smallIcon.setLayoutParams(smallIconParams);
        int closeWidth = screen.screenWidth * 84 / 1280;
        int closeHeight = closeWidth * 83 / 84;
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(closeWidth, closeHeight);
        closeParams.leftMargin = closeWidth / 7;
        closeParams.topMargin = closeHeight / 7;
        closeParams.bottomMargin = closeHeight / 6;
        closeIcon.setLayoutParams(closeParams);
        int optionImageSize = screen.screenWidth * 77 / 1280;
        LinearLayout.LayoutParams optionImageParams = new LinearLayout.LayoutParams(optionImageSize, optionImageSize);
        optionImage1.setLayoutParams(optionImageParams);
        optionImage2.setLayoutParams(optionImageParams);
        optionImage3.setLayoutParams(optionImageParams);
        optionImage4.setLayoutParams(optionImageParams);
        optionImage5.setLayoutParams(optionImageParams);
        int checkScreenWidth = screen.screenWidth;
        int checkWidth = checkScreenWidth * 77 / 1280;
        int checkHeight = checkScreenWidth * 47 / 1280;
        LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(checkWidth, checkHeight);
        int checkMarginWidth = screen.screenWidth;
        // These checkbox margins divide the width by 720: 1920 × 10 / 720 = 26 px above and below.
        checkParams.topMargin = checkParams.bottomMargin = checkMarginWidth * 10 / 720;
        checkParams.leftMargin = checkMarginWidth * 100 / 1280;
        checkBox1.setLayoutParams(checkParams);
        checkBox2.setLayoutParams(checkParams);
        LinearLayout.LayoutParams checkLabelParams = new LinearLayout.LayoutParams(-2, -2);
        this.checkLabel1.setLayoutParams(checkLabelParams);
        checkLabel2.setLayoutParams(checkLabelParams);
        int tickSize = screen.screenWidth * 38 / 1280;
        LinearLayout.LayoutParams tickParams = new LinearLayout.LayoutParams(tickSize, tickSize);
        tickIcon.setLayoutParams(tickParams);
        int ruleWidth = screen.screenWidth * 365 / 1280;
        LinearLayout.LayoutParams ruleParams = new LinearLayout.LayoutParams(ruleWidth, -2);
        for (int index = 0; index < bottomLinearImages.length; index++) {
            bottomLinearImages[index].setLayoutParams(ruleParams);
        }
        FrameLayout.LayoutParams topRightParams = new FrameLayout.LayoutParams(-2, -2, 53);
        topRightParams.topMargin = screen.screenHeight * 15 / 720;
        topRightParams.rightMargin = screen.screenWidth * 135 / 1280;
        topRightLabel.setLayoutParams(topRightParams);
        int titleImageWidth = screen.screenWidth * 437 / 1280;
        int titleImageHeight = titleImageWidth * 168 / 437;
        FrameLayout.LayoutParams titleImageParams = new FrameLayout.LayoutParams(titleImageWidth, titleImageHeight, 1);
        titleImageParams.topMargin = screen.screenHeight * 60 / 720;
        // This replaces the params soundText received earlier in this method. Its final box is 437
        // x 168 at 1280 wide, 60/720 of the height down.
        soundText.setLayoutParams(titleImageParams);
        traceLayout();
        int countBadgeWidth = screen.screenWidth * 55 / 1280;
        int countBadgeHeight = countBadgeWidth * 53 / 55;
        FrameLayout.LayoutParams countBadgeParams = new FrameLayout.LayoutParams(countBadgeWidth, countBadgeHeight, 21);
        // Star counts hang half a badge past the right edge and a full badge above, -41 and -82 px
        // at 1920.
        int negativeBadgeWidth = -countBadgeWidth;
        countBadgeParams.rightMargin = negativeBadgeWidth / 2;
        countBadgeParams.topMargin = negativeBadgeWidth;
        bottomUserStarCount.setLayoutParams(countBadgeParams);
        leftUserStarCount.setLayoutParams(countBadgeParams);
        topUserStarCount.setLayoutParams(countBadgeParams);
        rightUserStarCount.setLayoutParams(countBadgeParams);
        traceLayout();
        // Crown markers have a 59 x 49 shape, start invisible (4 is View.INVISIBLE) and sit
        // 33/1280 in and 20/1280 above the top.
        this.markerHeight = (this.markerWidth = screen.screenWidth * 59 / 1280) * 49 / 59;
        int markerW = this.markerWidth;
        int markerH = this.markerHeight;
        FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(markerW, markerH, 51);
        int markerScreenWidth = screen.screenWidth;
        markerParams.leftMargin = markerScreenWidth * 33 / 1280;
        markerParams.topMargin = -markerScreenWidth * 20 / 1280;
        bottomUserCrown.setLayoutParams(markerParams);
        this.leftUserCrown.setLayoutParams(markerParams);
        topUserCrown.setLayoutParams(markerParams);
        this.rightUserCrown.setLayoutParams(markerParams);
        bottomUserCrown.setVisibility(4);
        this.leftUserCrown.setVisibility(4);
        topUserCrown.setVisibility(4);
        this.rightUserCrown.setVisibility(4);
        int templateW = this.markerWidth;
        int templateH = this.markerHeight;
        FrameLayout.LayoutParams templateParams = new FrameLayout.LayoutParams(templateW, templateH);
        markerTemplate.setLayoutParams(templateParams);
        int logoWidth = screen.screenWidth * 399 / 1280;
        int logoHeight = logoWidth * 97 / 399;
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(logoWidth, logoHeight);
        // courtImage was set in onCreate to the court intro view and is replaced here by the view
        // with id ccourt; deck52Image is bound only from this point.
        deck52Image = (ImageView) findViewById(R.id.c52);
        courtImage = (ImageView) findViewById(R.id.ccourt);
        deck52Image.setLayoutParams(logoParams);
        deck52Image.setVisibility(8);
        courtImage.setLayoutParams(logoParams);
        courtImage.setVisibility(8);
    }

	public int cardY1;
	public int cardY2;
	public int cardLabelY;
	public ObjectAnimator cardAnimator;
	public TranslateAnimation cardTranslateAnimation;
	public ImageView slotImage;
	public ImageView bottomCardImage;
	public ImageView topCardImage;
	public ImageView animatedDeckImage;
	public ImageView centerImage;
	public FrameLayout topUserFrame;
	public int humanScore = 0;
	public int fourthScore = 0;
	/**
	 * Set by handleTurn for the human's turn; arrangeCards tints the hand by it, and auto-play
	 * turns it off again.
	 */
	public boolean isHumanTurn;
	public boolean turnStarted;
	/**
	 * When set, handleTurn posts no computer move through the normal path and instead runs the
	 * auto-play follow-ups.
	 */
	public boolean tutorialAutoPlay;
	public int centerYOffset;

	///////////// FOR LOCKED //////////////
	public final boolean isAppInForeground(){
		// The app's process, not its task list, tells whether the user still has it in front.
		return NotifyUser.isAppInForeground(this);
	}

	/**
	 * Returns 0 when suit is "N" or appears, by substring match, in the list kept for that seat.
	 * Otherwise it returns 1, including for a seat that matches none of the four.
	 */
	public final int checkCardAllowed(int seatIndex, String suit) {
		if (!suit.equals("N")) {
			int i = 0;
			// Seat 4's hand is trickCards, seat 3's ownPlays and seat 2's ownWins. With lead "F"
			// and a human hand containing "F-9-0", the result is 0.
			if (seatIndex==humanSeat) {
				while (i < gameState.partnerCards.size()) {
					if (gameState.partnerCards.get(i).contains(suit)) {
						return 0;
					}
					i++;
				}
			} else if (seatIndex==leftSeat) {
				while (i < gameState.trickCards.size()) {
					if (gameState.trickCards.get(i).contains(suit)) {
						return 0;
					}
					i++;
				}
			} else if (seatIndex==partnerSeat) {
				while (i < gameState.ownPlays.size()) {
					if (gameState.ownPlays.get(i).contains(suit)) {
						return 0;
					}
					i++;
				}
			} else if (seatIndex==rightSeat) {
				while (i < gameState.ownWins.size()) {
					if (gameState.ownWins.get(i).contains(suit)) {
						return 0;
					}
					i++;
				}
			}
			return 1;
		}
		return 0;
	}


	/**
	 * Replaces the human hand with the codes of a "PC" message, lays it out and shows the score
	 * piles. Card tints are cleared and turn badges hidden first. A parse error is printed and the
	 * remaining steps are skipped.
	 */
	public final void loadCards(String jsonData) {
		try {
			for (int i = 0; i < cardViews.length; i++) {
				cardViews[i].setColorFilter(clearColor);
			}
			setBadgesVisible(false);

			JSONObject jsObject = new JSONObject(jsonData);
			jsObject = jsObject.getJSONObject("data");
			JSONArray jsArray = jsObject.getJSONArray("card");
			gameState.partnerCards.clear();
			for (int i = 0; i < jsArray.length(); i++) {
				String cardVoice = jsArray.getString(i);
				gameState.partnerCards.add(cardVoice);
			}
			if (animatedDeckImage.getAnimation() != null)
				animatedDeckImage.clearAnimation();

			// A 12-card hand gets the placeholder "U-0-0", so arrangeCards spaces the layout for
			// 13; formatSortedCards then leaves the placeholder out, so 12 cards show in a 13-card
			// layout.
			if (gameState.partnerCards.size()==12) {
				gameState.partnerCards.add("U-0-0");
			}
			arrangeCards();
			animatedDeckImage.setVisibility(View.GONE);
			deckImage.setVisibility(View.GONE);
			messageText.setVisibility(View.GONE);
			deckRedFrame.setVisibility(View.VISIBLE);
			deckGreenFrame.setVisibility(View.VISIBLE);

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when any hand card contains leadSuit. With leadSuit "N" no card code contains it, so
	 * the result is false; updateCardImages, handleTurn and arrangeCards use it to decide whether
	 * off-suit cards are dimmed.
	 */
	public final boolean hasTrumpInHand() {
		for (int i = 0; i < gameState.partnerCards.size(); i++) {
			if (gameState.partnerCards.get(i).contains(gameState.leadSuit))
				return true;
		}
		return false;
	}

	/**
	 * Tells whether card would now take a trick of one to three cards; an empty or four-card trick
	 * gives false. A card of the first card's suit wins by rank, ties included, unless a trump is
	 * down; a trump wins when none is down or when at least as high as the highest one. When a
	 * trump was led, only that suit at least as high wins. Play animations use this to keep the
	 * card at its end position.
	 */
	public final boolean isWinningCard(String card) {
		boolean winner= false;
		for (int i = 0; i < gameState.currentTrick.size(); i++) {
			String tableCard = gameState.currentTrick.get(i);
		}
		// One card down: "L-10-0" against "L-3-0" wins, "L-2-0" loses, and any trump card wins.
		if (gameState.currentTrick.size()==1) {
			if (card.contains(getFirstCardSuit())) {
				if (parseCardRank(card) >= parseCardRank(gameState.currentTrick.get(0))) {
					winner= true;
				} else {
					winner= false;
				}
			} else if (card.contains(gameState.trumpSuit)) {
				winner= true;
			} else {
				winner= false;
			}
		} else if (gameState.currentTrick.size()==2) {
			if (isTrumpLed()) {
				if (card.contains(getFirstCardSuit()) && parseCardRank(card) >= getPartnerMaxRank()) {
					winner= true;
				} else {
					winner= false;
				}
			} else {
				if (card.contains(getFirstCardSuit())) {
					if (hasPartnerCardOnTable()) {
						winner= false;
					} else {
						if (parseCardRank(card) >= getMaxTrickRank()) {
							winner= true;
						} else {
							winner= false;
						}
					}
				} else if (card.contains(gameState.trumpSuit)) {
					if (hasPartnerCardOnTable()) {
						if (parseCardRank(card)>=getPartnerMaxRank()) {
							winner= true;
						} else {
							winner= false;
						}
					} else {
						winner= true;
					}
				} else {
					winner= false;
				}
			}
		} else if (gameState.currentTrick.size()==3) {
			if (isTrumpLed()) {
				if (card.contains(getFirstCardSuit()) && parseCardRank(card) >= getPartnerMaxRank()) {
					winner= true;
				} else {
					winner= false;
				}
			} else {
				if (card.contains(getFirstCardSuit())) {
					if (hasPartnerCardOnTable()) {
						winner= false;
					} else {
						if (parseCardRank(card) >= getMaxTrickRank()) {
							winner= true;
						} else {
							winner= false;
						}
					}
				} else if (card.contains(gameState.trumpSuit)) {
					if (hasPartnerCardOnTable()) {
						if (parseCardRank(card)>=getPartnerMaxRank()) {
							winner= true;
						} else {
							winner= false;
						}
					} else {
						winner= true;
					}
				} else {
					winner= false;
				}
			}
		}
		return winner;
	}
	/**
	 * Applies a "PT" message for a seat. A computer seat's move is posted as HowToPlayTask code 1
	 * after delayMillis unless hs is 1 or auto-play is on. For the human it may notify, sound and
	 * vibrate, plays a last single card at once and tints the hand. The seat's ring starts. In
	 * auto-play the human gets update code 2 after 350 ms and other seats task code 2 after 3000
	 * ms.
	 */
	public final void handleTurn(String turnData) {
		try {
			setBadgesVisible(false);

			JSONObject jsObject = new JSONObject(turnData);
			jsObject = jsObject.getJSONObject("data");
			int playerType = jsObject.getInt("seat");

			if (gameState.leadSuit.equals("N")) {
				resetCards();
			}

			isHumanTurn = false;
			turnStarted = true;
			int handSetting = 0;
			if (jsObject.has("hs")) {
				handSetting = jsObject.getInt("hs");
			}
			if (!tutorialAutoPlay) {
				if (handSetting != 1) {
					if (playerType != humanSeat) {

						Handler handler = new Handler();
						handler.postDelayed(new HowToPlayTask(this, playerType,1), delayMillis);

					}
				}
			}
			if (playerType == humanSeat) {
				isHumanTurn = true;
				// A notification goes out only when the app is in the background or the screen is
				// locked, and notifications are enabled in settings.
				if (!isAppInForeground() || isDeviceLocked()) {
					if (PreferenceManager.isNotificationEnabled()) {
						showNotification();

					}
				}
				if (animationsEnabled) {
					if (!isFinishing()) {
						try {
							if (SoundManager.soundPool != null && PreferenceManager.isSoundEnabled()) {
								soundManager.handler.post(new SoundTask(7));
							}
						} catch (Exception soundError) {
							soundError.printStackTrace();
						}
						if (PreferenceManager.isVibrationEnabled()) {
							AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
							// Vibration lasts 500 ms and happens only when vibration is enabled
							// and the ringer is not silent.
							boolean ringerAudible = (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT);
							if (ringerAudible) {
								Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
								v.vibrate(500);

							}

						}
					}
				}
				// A single remaining card is played without waiting for a tap.
				if (gameState.partnerCards.size()==1) {
					cardSelected = true;
					autoAdvance=false;
					isHumanTurn=false;
					sendCardPlayed(0);
					soundManager.playButtonClick();

				}
			}
			animateSlot(playerType);
			if (playerType == humanSeat) {
				for (int i = 0; i < gameState.partnerCards.size(); i++) {
					if (gameState.partnerCards.get(i).contains(gameState.leadSuit)) {
						cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
					} else {
						if (hasTrumpInHand()) {
							cardViews[i].setColorFilter(highlightColor);//  فیلتر رو کارت های غیر لید
						} else {
							cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
						}
					}
				}
				playingFrame.invalidate();
			} else {
				for (int i = 0; i < gameState.partnerCards.size(); i++) {
					cardViews[i].setColorFilter(clearColor);
				}
			}
			if (tutorialAutoPlay) {
				if (isHumanTurn) {
					isHumanTurn=false;
					Handler handler = new Handler();
					handler.postDelayed(new HowToPlayUiUpdater(this,2), 350);
				} else {
					for (int i = 0; i < gameState.partnerCards.size(); i++) {
						cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
					}

					Handler handler = new Handler();
					handler.postDelayed(new HowToPlayTask(this, playerType,2), 3000);
				}
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when any trick card contains trumpSuit; with trumpSuit "N" it is false. isWinningCard
	 * uses it to see whether a trump is already down.
	 */
	public final boolean hasPartnerCardOnTable() {
		boolean result = false;
		for (int i = 0; i < gameState.currentTrick.size(); i++) {
			if (!gameState.trumpSuit.equals("N")) {
				if (gameState.currentTrick.get(i).contains(gameState.trumpSuit)) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Compares the opponents' count with handIndex: 5 to 3 returns false and 3 to 5 returns true.
	 */
	public final boolean isRoundOver() {
		// When the counters are equal, the round counts as over only if humanSeat or partnerSeat is 0.
		// A smaller opponentHandsWon always counts as over.
		if(opponentHandsWon>handIndex){
			return false;
		}else if(opponentHandsWon==handIndex){
			try{
				return humanSeat==0||partnerSeat==0;
			} catch (Exception ex){
				return false;
			}
		}
		return true;
	}
	/**
	 * Builds a non-cancelable dialog from alert_dialog with scaled text and the game font. Exit,
	 * Play Now and close get HowToPlayDialogListener codes 0, 1 and 2. It is shown only while the
	 * activity is not finishing; errors, OutOfMemoryError included, are printed and the dialog is
	 * dropped.
	 */
	public final void showCongratsDialog() {
		try {
			final Dialog confirmDialog = new Dialog(this,R.style.Theme_Transparent);
			confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			confirmDialog.setContentView(R.layout.alert_dialog);
			confirmDialog.setCancelable(false);
			WindowManager.LayoutParams wmlp = confirmDialog.getWindow().getAttributes();
			wmlp.windowAnimations = R.style.PauseDialogAnimation;

			final TextView titleText=(TextView)confirmDialog.findViewById(R.id.title);
			final TextView messageText=(TextView)confirmDialog.findViewById(R.id.message);
			final ImageView line =(ImageView)confirmDialog.findViewById(R.id.line);

			final ImageView closeButton= (ImageView)confirmDialog.findViewById(R.id.close);
			final Button exitDialogButton= (Button)confirmDialog.findViewById(R.id.button1);
			final Button playNowButton=(Button)confirmDialog.findViewById(R.id.button2);
			
			messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25f));
			playNowButton.setVisibility(View.VISIBLE);
			
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameDialogs.scaleWidthFloat( 40f));
			exitDialogButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameDialogs.scaleWidthFloat( 30f));
			playNowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(30f));

			titleText.setTypeface(typefaceHolder.typeface);
			messageText.setTypeface(typefaceHolder.typeface);
			exitDialogButton.setTypeface(typefaceHolder.typeface);
			playNowButton.setTypeface(typefaceHolder.typeface);
			
			titleText.setText("Congratulation!!");
			messageText.setText("You Learned how to play Court Piece & also won your Game. \nYou are now ready for play and get experienced!");
			exitDialogButton.setBackgroundResource(R.drawable.red_button);
			playNowButton.setBackgroundResource(R.drawable.greenbutton);

			closeButton.setImageResource(R.drawable.close);
			exitDialogButton.setText("Exit");
			playNowButton.setText("Play Now");

			exitDialogButton.setOnClickListener(new HowToPlayDialogListener(this,confirmDialog, 0));

			playNowButton.setOnClickListener(new HowToPlayDialogListener(this,confirmDialog, 1));
			
			
			closeButton.setOnClickListener(new HowToPlayDialogListener(this,confirmDialog, 2));

			if(!isFinishing()){
				GameDialogs.showDialog(confirmDialog, this);
			}

		}
		catch(OutOfMemoryError ex){
			ex.printStackTrace();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * True while the keyguard restricts input; animateCardSequence and handleTurn use it to tell a
	 * locked screen.
	 */
	public final boolean isDeviceLocked() {
		boolean result = false;
		KeyguardManager myKM = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
		if ((myKM.inKeyguardRestrictedInputMode())) {
			result =  true;
		}
		return result;
	}
	/**
	 * Lays out the human hand by position: computes left margins, hides all 13 views, sorts
	 * partnerCards, sets faces, with trump faces for trump cards, tints by turn and shows as many
	 * views as there are cards. Margins are computed before the sort, from the hand size at entry.
	 */
	public final void arrangeCards() {
		selectedIndex=-1;
		double widthPx = gameDialogs.screenWidth;
		double startOffset = (widthPx / 5.3);
		int offsetX = (int) startOffset;
		// Each card missing from a full 13 shifts the first card right by a quarter card width.
		// With 10 cards and cardWidth 80, missingCards = 3 and quarterCardWidth = 20, so the first card moves 60 px right.
		int missingCards = 13 - gameState.partnerCards.size();
		int quarterCardWidth = (int) (cardWidth / 4f);
		//////new card
		try {
			if (gameState.partnerCards.size() > 0) {
				cardLeftMargins = new int[gameState.partnerCards.size()];
				cardLeftMargins[0] = offsetX + (missingCards * quarterCardWidth);
				for (int i = 1; i < cardLeftMargins.length; i++) {
					// Spacing matches applyLayoutParams: at 1280 a full hand starts 241, 312, 383
					// (241 + i × 71.43, truncated).
					cardLeftMargins[i] = (int) (cardLeftMargins[0] + (i * (((gameDialogs.screenWidth) * 100/1280) / 1.4)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All 13 views are reset even for a shorter hand, so a rotation left by a play animation
		// is cleared before a view is reused.
		for (int i = 0; i < cardViews.length; i++) {
			if (cardViews[i].getAnimation() != null) {
				cardViews[i].clearAnimation();
			}
			cardViews[i].setRotation(0);
			cardViews[i].bringToFront();
			playingFrame.invalidate();
			cardViews[i].setVisibility(View.GONE);
		}
		refreshFrame();
		try {
			for (int j = 0; j < gameState.partnerCards.size(); j++) {
				FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams((int) cardWidth, (int) cardHeight);
				cardParams.leftMargin = cardLeftMargins[j];
				cardParams.topMargin = baseTopMargin;
				cardViews[j].setLayoutParams(cardParams);
				cardViews[j].bringToFront();
			}
		} catch (Exception e) {
		}
		// The sort puts a new list into partnerCards, so a reference to the previous list held
		// elsewhere no longer follows the hand.
		gameState.partnerCards = formatSortedCards(gameState.partnerCards);
		for (int i = 0; i < gameState.partnerCards.size(); i++) {
			// cardImageIds is parallel to suitNames: a card gets the image of whichever suit name
			// its string contains.
			for (int j = 0; j < suitNames.length; j++) {
				if (gameState.partnerCards.get(i).contains(suitNames[j])) {
					try {
						if (i<cardViews.length) {
							cardViews[i].setColorFilter(clearColor);
							cardViews[i].setImageResource(cardImageIds[j]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// "N" means no trump is set. Otherwise trump-suit cards are redrawn from hukumCardIds,
		// which is also indexed by suit.
		if (!gameState.trumpSuit.equals("N")) {
			for (int i = 0; i < gameState.partnerCards.size(); i++) {
				for (int j = 0; j < suitNames.length; j++) {
					if (gameState.partnerCards.get(i).contains(gameState.trumpSuit)) {
						if (gameState.partnerCards.get(i).contains(suitNames[j])) {
							try {
								if (i<cardViews.length) {
									cardViews[i].setImageResource(hukumCardIds[j]);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		// On the human's turn, off-suit cards are greyed only while the hand still holds the lead
		// suit; otherwise all tints are cleared.
		if (isHumanTurn) {
			try {
				for (int i = 0; i < gameState.partnerCards.size(); i++) {
					if (i<cardViews.length) {
						if (gameState.partnerCards.get(i).contains(gameState.leadSuit)) {
							cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
						} else {
							if (hasTrumpInHand()) {
								cardViews[i].setColorFilter(highlightColor);//  فیلتر رو کارت های غیر لید
							} else {
								cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				for (int i = 0; i < gameState.partnerCards.size(); i++) {
					if (i<cardViews.length) {
						cardViews[i].setColorFilter(clearColor);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			for (int i = 0; i < gameState.partnerCards.size(); i++) {
				if (i<cardViews.length) {
					cardViews[i].bringToFront();
					cardViews[i].setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		playingFrame.invalidate();
	}

	/**
	 * True when the trick's first card contains trumpSuit; false on an empty trick.
	 */
	public final boolean isTrumpLed() {
		return (gameState.currentTrick.size() > 0 && gameState.currentTrick.get(0).contains(gameState.trumpSuit));
	}

	/**
	 * Reads asset tutorial/<key>.json as UTF-8 and returns it, or null after printing an
	 * IOException. One read call fills a buffer sized by available().
	 */
	public final String loadTutorial(String key) {
		try {
			InputStream inputStream = getAssets().open("tutorial/"+key+".json");
			int bytes = inputStream.available();
			byte[] bytesRead = new byte[bytes];
			inputStream.read(bytesRead);
			inputStream.close();
			return new String(bytesRead, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Adds one to the star count of the seat that won a trick and shows it on that seat's label:
	 * seat 1 humanScore, 2 rightScore, 3 topScore, 4 fourthScore. Any other value changes nothing.
	 */
	public final void incrementScore(int playerType) {
		if (playerType==humanSeat) {
			humanScore++;
			bottomUserStarCount.setText(humanScore + "");
		} else if (playerType==rightSeat) {
			rightScore++;
			rightUserStarCount.setText(rightScore + "");
		} else if (playerType==partnerSeat) {
			topScore++;
			topUserStarCount.setText(topScore + "");
		} else if (playerType==leftSeat) {
			fourthScore++;
			leftUserStarCount.setText(fourthScore + "");
		}
	}

	/**
	 * True when the hand holds cardName, compared without case; the loop checks every card even
	 * after a match.
	 */
	public final boolean containsCard(String cardName) {
		boolean result = false;
		for (int i = 0; i < gameState.partnerCards.size(); i++) {
			if (gameState.partnerCards.get(i).equalsIgnoreCase(cardName)) {
				result = true;
			}
		}

		return result;
	}








    public TextView exitText, rulesText, helpText;
    public Button chipButton;
    public ImageView menuButton, menuCloseButton, exitIcon, rulesIcon, helpIcon, avatarArrow, helpArrow, iconView;
    public FrameLayout backMenuFrame;

    /**
     * While true, onClick ignores every view before it records the click time.
     */
    public boolean clicksBlocked;


    public int handCount;

    public int[] counts = new int[13];


    public Animation menuInAnimation, menuOutAnimation, arrowLayerAnimation;

    /**
     * Every click is first checked against the one-second gap and clicksBlocked, and only a click
     * that passes updates lastClickTime; with taps 400 ms apart the second is dropped.
     */
    @Override
    public void onClick(View view) {
        // Ignore clicks within a second of the previous one or while input is locked.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        if(clicksBlocked){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // While the trump-choice layer is visible every view routed here is ignored; that layer's
        // buttons use rungClickListener instead.
        if (selectRungFrame.getVisibility() == View.VISIBLE) {
            return;
        }

        // The menu slides in and the chip, boot and avatar views stay disabled until it is closed.
        if (view == menuButton) {
            soundManager.playDealtCard();
            backMenuFrame.bringToFront();
            mainFrame.invalidate();
            backMenuFrame.setVisibility(View.VISIBLE);
            backMenuFrame.startAnimation(menuInAnimation);
            setButtonsEnabled(false);
        } else if (view == chipButton) {
            soundManager.playDealtCard();
            startActivity(new Intent(getApplicationContext(), BuyChips.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == menuCloseButton) {
            soundManager.playDealtCard();
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuOutAnimation);
            setButtonsEnabled(true);
        } else if (view == exitIcon || view == exitText) {
            soundManager.playDealtCard();
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuOutAnimation);
            setButtonsEnabled(true);
            cancelTimer();
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        } else if (view == rulesIcon || view == rulesText) {
            // rulesIcon and rulesText are the table-info views; HelpInfo gets DATA true here and
            // false for help.
            soundManager.playDealtCard();
            Intent intent = new Intent(getApplicationContext(), HelpInfo.class);
            intent.putExtra("DATA", true);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuOutAnimation);
            setButtonsEnabled(true);
        } else if (view == helpIcon || view == helpText || view == helpArrow) {
            soundManager.playDealtCard();
            Intent intent = new Intent(getApplicationContext(), HelpInfo.class);
            intent.putExtra("DATA", false);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuOutAnimation);
            setButtonsEnabled(true);
        } else if (view == btnCancel) {
            // Skip stores FIRST_TIME as 1 before leaving.
            PrefUtils.putInt(PreferenceManager.editor, "FIRST_TIME", 1);
            soundManager.playDealtCard();
            cancelTimer();
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        } else if (view == nextButton) {
            // The next button disables itself first; each step that keeps it enables it again.
            nextButton.setEnabled(false);
            soundManager.playDealtCard();
            // Advance the tutorial according to its current step.
            if (tutorialStep == 1) {
                tutorialStep = 2;
                tutorialText.setText("1 card are dealt to each player & the turn will start from the player who have highest card.\u00a0");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.whitedialog);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);
            } else if (tutorialStep == 2) {
                // Step 2 deals one card per seat to pick the first player: suitNames entries 0,
                // 11, 22 and 33, that is "S-14", "S-12", "F-10" and "K-8", go to seats 1 to 4 in a
                // "TC" message to onDealCards. The human is made leader and current turn, and
                // tutorialStep is not changed here.
                tutorialFrame.setVisibility(View.GONE);
                playingFrame.setVisibility(View.VISIBLE);
                showCards(false, false);
                int randomIndex = gameState.random.nextInt(4);
                String randomCard = cardNames[randomIndex];

                 final ArrayList<String> dataCard = new ArrayList<>();
                 final String name1 = suitNames[0];
                 final String name2 = suitNames[11];
                 final String name3 = suitNames[22];
                 final String name4 = suitNames[33];

                 dataCard.add(name1);
                 dataCard.add(name2);
                 dataCard.add(name3);
                 dataCard.add(name4);

                gameState.trickLeadSeat = 1;
                gameState.currentTurn = 1;

                try {
                    JSONArray cardArray = new JSONArray();
                    for (int i = 0; i < 4; i++) {
                        cardArray.put(dataCard.get(i));

                    }
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("W", 1);
                    dataObj.put("card", cardArray);

                    JSONObject tossMessage = new JSONObject();
                    tossMessage.put("en", "TC");
                    tossMessage.put("data", dataObj);
                    tossMessage.toString();

                    onDealCards(tossMessage.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (tutorialStep == 3) {
                // Step 3 hides the frame, resets the table, makes the current turn seat the leader
                // and continues with update codes 15 after 500 ms and 11 after 1000 ms;
                // tutorialStep is not changed here.
                tutorialFrame.setVisibility(View.GONE);
                new Handler().postDelayed(new HowToPlayUiUpdater(How_To_Play.this, 15), 500);
                resetTable();
                gameState.trickLeadSeat = gameState.currentTurn;
                new Handler().postDelayed(new HowToPlayUiUpdater(How_To_Play.this, 11), 1000);
            } else if (tutorialStep == 4) {
                // Step 4 opens the trump-choice layer and bobs the avatar arrow 30 scaled pixels
                // down and back forever; while that layer is visible this method ignores clicks.
                tutorialStep = 5;
                tutorialFrame.setVisibility(View.GONE);
                selectRungFrame.setVisibility(View.VISIBLE);
                selectRungFrame.startAnimation(arrowLayerAnimation);
                selectRungFrame.bringToFront();

                TranslateAnimation arrowTranslate = new TranslateAnimation(
                        0, 0, 0, gameDialogs.scaleWidth(30)
                );

                arrowTranslate.setDuration(1000);
                arrowTranslate.setRepeatCount(Animation.INFINITE);
                arrowTranslate.setRepeatMode(Animation.REVERSE);

                avatarArrow.setVisibility(View.VISIBLE);
                avatarArrow.startAnimation(arrowTranslate);

            } else if (tutorialStep == 5) {
                tutorialStep = 6;
                tutorialText.setText("This indicates number of Hands they have won.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);

                {
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.TOP | Gravity.RIGHT
                    );

                    frameParams.rightMargin = 105 * gameDialogs.screenWidth / 1280;
                    frameParams.topMargin = 420 * gameDialogs.screenHeight / 720 - 2 * bgHeight;

                    tutorialFrame.setLayoutParams(frameParams);

                    final int btnWidth = 90 * gameDialogs.screenWidth / 1280;
                    final int btnHeight = 90 * gameDialogs.screenWidth / 1280 * 33 / 90;

                    FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                            2 * btnWidth, 2 * btnHeight, Gravity.BOTTOM | Gravity.LEFT
                    );

                    nextButton.setLayoutParams(btnParams);
                }
            } else if (tutorialStep == 6) {
                tutorialStep = 7;
                tutorialText.setText("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);

                {
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.TOP | Gravity.RIGHT
                    );

                    frameParams.rightMargin = 175 * gameDialogs.screenWidth / 1280;
                    frameParams.topMargin = 420 * gameDialogs.screenHeight / 720 - 2 * bgHeight;
                    tutorialFrame.setLayoutParams(frameParams);

                    final int btnWidth = 90 * gameDialogs.screenWidth / 1280;
                    final int btnHeight = 90 * gameDialogs.screenWidth / 1280 * 33 / 90;

                    FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                            2 * btnWidth, 2 * btnHeight, Gravity.BOTTOM | Gravity.LEFT
                    );

                    nextButton.setLayoutParams(btnParams);
                }
            } else if (tutorialStep == 7) {
                tutorialStep = 8;
                tutorialText.setText("This indicates number of Hands you have won.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);

                {
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.TOP | Gravity.LEFT
                    );

                    frameParams.leftMargin = 117 * gameDialogs.screenWidth / 1280;
                    frameParams.topMargin = 420 * gameDialogs.screenHeight / 720 - 2 * bgHeight;
                    tutorialFrame.setLayoutParams(frameParams);

                    final int btnWidth = 90 * gameDialogs.screenWidth / 1280;
                    final int btnHeight = 90 * gameDialogs.screenWidth / 1280 * 33 / 90;

                    FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                            2 * btnWidth, 2 * btnHeight, Gravity.BOTTOM | Gravity.RIGHT
                    );

                    nextButton.setLayoutParams(btnParams);
                }

            } else if (tutorialStep == 8) {
                tutorialStep = 9;
                tutorialText.setText("This indicates MINDI you have won.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);

                {
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.TOP | Gravity.LEFT
                    );

                    frameParams.leftMargin = 60 * gameDialogs.screenWidth / 1280;
                    frameParams.topMargin = 420 * gameDialogs.screenHeight / 720 - 2 * bgHeight;
                    tutorialFrame.setLayoutParams(frameParams);

                    final int btnWidth = 90 * gameDialogs.screenWidth / 1280;
                    final int btnHeight = 90 * gameDialogs.screenWidth / 1280 * 33 / 90;

                    FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                            2 * btnWidth, 2 * btnHeight, Gravity.BOTTOM | Gravity.RIGHT
                    );

                    nextButton.setLayoutParams(btnParams);
                }
            } else if (tutorialStep == 9) {
                // Step 9 asks the scheduler for the next seat and shows the hint; steps 9 and 10
                // do not advance tutorialStep here.
                cardDealer.sendNextSeat();
                updateTutorialStep();

            } else if (tutorialStep == 10) {
                updateTutorialStep();

            } else if (tutorialStep == 11) {
                // Step 11 stops and hides the pointer and continues with update code 16 after 2000
                // ms.
                if (fingerHand.getAnimation() != null) {
                    fingerHand.clearAnimation();
                }
                fingerHand.setVisibility(View.GONE);
                tutorialFrame.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                new Handler().postDelayed(new HowToPlayUiUpdater(How_To_Play.this, 16), 2000);
            } else if (tutorialStep == 12) {
                {
                    // Step 12 shows the final message centred and moves on to 13.
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.CENTER
                    );

                    tutorialFrame.setLayoutParams(frameParams);
                    tutorialFrame.setVisibility(View.VISIBLE);
                    tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setEnabled(true);

                    tutorialText.setText("Great! You are going good and game continues likewise. Let's check the final scorecard!");
                    tutorialStep = 13;
                }
            } else if (tutorialStep == 13) {
                // Step 13 opens the winner screen with Tutorial set, resets the table and closes
                // this one.
                Intent intent = new Intent(getApplicationContext(), Winner_Screen.class);
                intent.putExtra("Tutorial", true);
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                resetTable();
                cancelTimer();
                finish();
            }

        }
    }


    public static Handler handler;
    public LinearLayout deckGreenLinear;
    public ImageView topUserProgressRing;
    public FrameLayout magicBoxFrame;
    public ImageView rightUserProgressRing;
    public FrameLayout deckGreenCardFrameHath;
    public LinearLayout topUserCardLinear;
    public ImageView bottomUserProgressRing;
    public TextView deckGreenCounterHath;
    public LinearLayout leftUserCardLinear;
    public ImageView leftUserProgressRing;
    public LinearLayout rightUserCardLinear;
    public LinearLayout deckRedLinearWinner;
    public FrameLayout deckRedCardFrameHathWinner;
    public ImageView topUserJoker;
    public TextView deckRedCounterHathWinner;
    public LinearLayout deckGreenLinearWinner;
    public FrameLayout hukamMiddleBack;
    public ImageView hukumMiddleIcon;
    public FrameLayout deckGreenCardFrameHathWinner;
    public TextView deckGreenCounterHathWinner;
    public ImageView adImage;
    public ImageView hukamBack;
    public ImageView hiddenImage;
    public ImageView soundImage;
    public ImageView vibrateImage;
    public ImageView buyChipsIcon;
    public TextView winnerDescription;
    public int playIndex;
    public LinearLayout bootValueFrame;
    public TextView selectRungTitle;
    public TextView bootValueText;
    public ImageView bootIcon;
    public ObjectAnimator hukumRotateAnimator;
    public Button actionButton;
    public Animation buttonClickAnimation;
    public ImageView crownUser;
    public TextView spareHandsText;
    public TextView vibrateText;
    public ImageView secondFingerHand;
    public CheckBox soundCheck;
    public ImageView middleCard;
    public CheckBox vibrateCheck;
    public ImageView middleCard2;
    public Button totalBootButton;
    public ImageView closeMenuIcon;
    public ImageView topCardTurn;
    public ImageView leftCardTurn;
    public ImageView tableInfoIcon;
    public ImageView rightCardTurn;
    public ImageView bottomCardTurn;
    public TextView tutorialLabel;
    public TextView tagText;
    public FrameLayout bottomUserFrame;
    public TextView tableInfoText;
    public Animation slideInRight;
    public FrameLayout deckRedCardFrameHath;
    public Animation slideInLeft;
    public LinearLayout topMenuLeft;
    public TextView deckRedCounterHath;
    public Animation fromRightToLeft;
    public LinearLayout topMenuRight;
    public Animation animSlide;
    public Animation winnerUserAnimation;

    public final ImageView[] cardImages = new ImageView[13];
    public final FrameLayout[] deckRedCardFrames = new FrameLayout[4];
    public final ImageView[] deckRedCardViews = new ImageView[4];

    public boolean tutorialMode;
    /**
     * 0 when the intent carries extras without TUT, gameDialogs.bootValue when it carries no
     * extras.
     */
    public long tableStake;

    /**
     * Builds the screen. The content view is set first, and the screen closes early when
     * DashBoard.handler is null or a ReloadData extra is true. The display size is read before
     * setupTimerViews, whose scaleWidth needs it, views are bound and aliased before
     * applyTextStyles and applyLayoutParams use them, and the handler, game mode, players or
     * tutorial and countdown come last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_how_to_play, null);
        view.setKeepScreenOn(true);
        setContentView(view);

        // With no DashBoard handler the screen closes at once.
        if (DashBoard.handler == null) {
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            return;
        }

        // showNotification builds its intent with ReloadData true, so an instance created from
        // that notification closes itself here.
        if (getIntent().hasExtra("ReloadData")) {
            boolean reloadData = getIntent().getExtras().getBoolean("ReloadData", false);
            if (reloadData) {
                finish();
                overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                return;
            }
        }

        gameState.phaseFirst = 1;
        gameState.phaseSecond = 2;
        gameState.phaseFourth = 3;
        gameState.phaseSixth = 4;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        GameDialogs.isNetworkAvailable(getApplicationContext());
        if (getIntent().hasExtra("TUT")) {
            this.tutorialMode=true;
        }

        // fontLoader must be set before setupTimerViews, which reads fontLoader.typeface.
        typefaceHolder = new FontLoader(getAssets());
        fontLoader = typefaceHolder;
        soundManager = SoundManager.getInstance(getApplicationContext());

        setupTimerViews();

        rungMessageText = (TextView) findViewById(R.id.message_text_rung_frame);

        spareFrame = (FrameLayout) findViewById(R.id.spare_frame);
        spareHandsText = findViewById(R.id.spare_hands);

        // Thirteen back-of-card images are added hidden to spareFrame.
        for (int i = 0; i < cardImages.length; i++) {
            cardImages[i] = new ImageView(getApplicationContext());
            cardImages[i].setBackgroundResource(R.drawable.back_card);
            spareFrame.addView(cardImages[i]);
            cardImages[i].setVisibility(View.GONE);
        }

        selectRungFrame = (FrameLayout) findViewById(R.id.select_rung_frame);
        selectRungTitle = findViewById(R.id.select_rung_title);
        selectRungButtons = findViewById(R.id.select_rung_btn_linear);
        circuitButton = findViewById(R.id.circut_btn);
        hukamButton = circuitButton;
        fullyButton = findViewById(R.id.fully_btn);
        lalButton = findViewById(R.id.lal_btn);
        kaaliButton = findViewById(R.id.kaali_btn);

        circuitButton.setOnClickListener(rungClickListener);
        fullyButton.setOnClickListener(rungClickListener);
        lalButton.setOnClickListener(rungClickListener);
        kaaliButton.setOnClickListener(rungClickListener);

        secondFingerHand = findViewById(R.id.finger_hand2);
        fingerHand = (ImageView) findViewById(R.id.finger_hand);
        cardHint = tapHint = bouncingHint = fingerHand;
        mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        playingFrame = (FrameLayout) findViewById(R.id.playing_frame);
        topCardView = (ImageView) findViewById(R.id.top_card);
        rightCardView = (ImageView) findViewById(R.id.right_card);
        leftCardView = (ImageView) findViewById(R.id.left_card);
        bottomCardView = (ImageView) findViewById(R.id.bottom_card);
        cardviewTop = rightCardView;
        cardviewBottom = bottomCardView;
        middleCard = (ImageView) findViewById(R.id.middle_card);
        middleCard2 = (ImageView) findViewById(R.id.middle_card2);
        topCardTopImage = (ImageView) findViewById(R.id.top_card_top);
        rightCardRight = (ImageView) findViewById(R.id.right_card_right);
        leftCardLeft = (ImageView) findViewById(R.id.left_card_left);
        topCardTurn = (ImageView) findViewById(R.id.top_card_turn);
        leftCardTurn = (ImageView) findViewById(R.id.left_card_turn);
        rightCardTurn = (ImageView) findViewById(R.id.right_card_turn);
        bottomCardTurn = (ImageView) findViewById(R.id.bottom_card_turn);
        // The four turn-badge views double as the deal cards of onDealCards and as firstBadge …
        // fourthBadge, so setBadgesVisible shows or hides the deal cards too.
        firstBadge = humanDealCard = bottomCardTurn;
        secondBadge = leftDealCard = leftCardTurn;
        thirdBadge = partnerDealCard = topCardTurn;
        fourthBadge = rightDealCard = rightCardTurn;
        flipCard = (FlipImageView) findViewById(R.id.flip_imageview);
        bootValueFrame = findViewById(R.id.boot_value_frame);
        bootIcon = findViewById(R.id.boot_icon);
        bootValueText = findViewById(R.id.boot_value_text);
        bootValueFrame.setVisibility(View.INVISIBLE);
        totalBootButton = findViewById(R.id.total_boot);
        // With no stored screen size in gameDialogs the boot texts start empty.
        if (gameDialogs.screenWidth == 0 || gameDialogs.screenHeight == 0) {
            bootValueText.setText("");
            totalBootButton.setText("");
        }
        adImage = findViewById(R.id.ads_greedy_unit_tag);
        hiddenImage = new ImageView(How_To_Play.this);
        flipCard.setDuration(400);
        flipCard.setRotationYEnabled(true);
        flipCard.setRotationXEnabled(false);
        flipCard.setRotationZEnabled(false);
        flipCard.setVisibility(View.GONE);
        tutorialLabel = findViewById(R.id.tutorial_label);
        middleCard.setVisibility(View.GONE);
        middleCard2.setVisibility(View.GONE);
        setBadgesVisible(false);
        // Hand card views are found by name, my_card_1 to my_card_13; a name with no view gives
        // null and later calls on that entry throw.
        for (int i = 0; i < cardViews.length; i++) {
            Resources resources = getResources();
            cardViews[i] = (ImageView) ResourceUtil.findViewByName(this, resources, "my_card_" + (i + 1), "id");
        }

        // Any exception in this block is only printed and setup continues. The visibility calls
        // right after it use bottomUserFrame, topUserFrame, leftUserFrame, rightUserFrame and
        // the winner_anim views, so those must still be bound.
        try {
            bottomUserFrame = (FrameLayout) findViewById(R.id.bottom_user_frame);
            bottomUserImage = (CircularImageView) findViewById(R.id.bottom_user_image);
            bottomUserName = (TextView) findViewById(R.id.bottom_user_name);
            bottomUserProgressRing = (ImageView) findViewById(R.id.bottom_user_progress_ring);
            bottomUserBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
            bottomUserJoker = (ImageView) findViewById(R.id.bottom_user_joker);
            bottomWinnerAnim = findViewById(R.id.winner_anim_bottom);
            bottomUserStarCount = findViewById(R.id.bottom_user_star_count);
            bottomUserCrown = (ImageView) findViewById(R.id.bottom_user_crown);

            topUserStarCount = findViewById(R.id.top_user_star_count);
            topUserCrown = findViewById(R.id.top_user_crown);
            leftUserStarCount = findViewById(R.id.left_user_star_count);
            leftUserCrown = findViewById(R.id.left_user_crown);
            rightUserStarCount = findViewById(R.id.right_user_star_count);
            rightUserCrown = findViewById(R.id.right_user_crown);

            crownUser = (ImageView) findViewById(R.id.crown_user);
            crownUser.setVisibility(View.INVISIBLE);
            topUserFrame = (FrameLayout) findViewById(R.id.top_user_frame);
            topUserImage = (CircularImageView) findViewById(R.id.top_user_image);
            topUserName = (TextView) findViewById(R.id.top_user_name);
            topUserProgressRing = (ImageView) findViewById(R.id.top_user_progress_ring);
            topUserBootAmount = (ImageView) findViewById(R.id.top_user_boot_amount);
            topUserJoker = (ImageView) findViewById(R.id.top_user_joker);
            topWinnerAnim = findViewById(R.id.winner_anim_top);
            leftUserFrame = (FrameLayout) findViewById(R.id.left_user_frame);
            leftUserImage = (CircularImageView) findViewById(R.id.left_user_image);
            leftUserName = (TextView) findViewById(R.id.left_user_name);

            leftUserProgressRing = (ImageView) findViewById(R.id.left_user_progress_ring);
            leftUserBootAmount = (ImageView) findViewById(R.id.left_user_boot_amount);
            leftUserJoker = (ImageView) findViewById(R.id.left_user_joker);
            leftWinnerAnim = findViewById(R.id.winner_anim_left);
            rightUserFrame = (FrameLayout) findViewById(R.id.right_user_frame);
            rightUserImage = (CircularImageView) findViewById(R.id.right_user_image);
            rightUserName = (TextView) findViewById(R.id.right_user_name);
            rightUserProgressRing = (ImageView) findViewById(R.id.right_user_progress_ring);
            rightUserBootAmount = (ImageView) findViewById(R.id.right_user_boot_amount);
            rightUserJoker = (ImageView) findViewById(R.id.right_user_joker);
            bottomTurnIcon = bottomUserProgressRing;
            secondTurnIcon = rightUserProgressRing;
            thirdTurnIcon = topUserProgressRing;
            fourthTurnIcon = leftUserProgressRing;

            rightWinnerAnim = findViewById(R.id.winner_anim_right);

        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomUserFrame.setVisibility(View.VISIBLE);
        topUserFrame.setVisibility(View.VISIBLE);
        leftUserFrame.setVisibility(View.VISIBLE);
        rightUserFrame.setVisibility(View.VISIBLE);
        bottomWinnerAnim.setVisibility(View.INVISIBLE);
        topWinnerAnim.setVisibility(View.INVISIBLE);
        leftWinnerAnim.setVisibility(View.INVISIBLE);
        rightWinnerAnim.setVisibility(View.INVISIBLE);
        tagText = (TextView) findViewById(R.id.tag);
        this.typefaceHolder = new FontLoader(getAssets());
        tagText.setTypeface(typefaceHolder.typeface);

        deckRedFrame = (FrameLayout) findViewById(R.id.deck_red_frame);
        bidPanel = deckRedFrame;
        deckRedLinear = (LinearLayout) findViewById(R.id.deck_red_linear);
        deckGreenFrame = (FrameLayout) findViewById(R.id.deck_green_frame);
        bottomCardLayout = deckGreenFrame;
        deckGreenLinear = (LinearLayout) findViewById(R.id.deck_green_linear);

        tutorialFrame = (FrameLayout) findViewById(R.id.tutorial_frame);
        tutorialText = (TextView) findViewById(R.id.tutorial_text);
        nextButton = (Button) findViewById(R.id.next_tutorial);
        tutorialFrame.setVisibility(View.GONE);
        chatBox = (TextView) findViewById(R.id.chat_box);
        chatBox.setVisibility(View.INVISIBLE);


        // Per-slot views are found by built names such as deck_red_card_frame_1 and
        // deck_red_card_1_winner.
        for (int i = 0; i < deckRedCardFrames.length; i++) {
            deckRedCardFrames[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(), "deck_red_card_frame_" + (i + 1), "id");
            deckRedCardViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), "deck_red_card_" + (i + 1), "id");
            deckRedCounters[i] = (TextView) ResourceUtil.findViewByName(this, getResources(), "deck_red_counter_" + (i + 1), "id");

            deckGreenCardFrames[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(),
                    "deck_green_card_frame_" + (i + 1), "id");
            deckGreenCardViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(),
                    "deck_green_card_" + (i + 1), "id");
            deckGreenCounters[i] = (TextView) ResourceUtil.findViewByName(this, getResources(),
                    "deck_green_counter_" + (i + 1), "id");

            this.deckRedWinnerFrames[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(), ResourceUtil.joinName("deck_red_card_frame_", (i + 1), "_winner"), "id");
            this.deckRedWinnerViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), ResourceUtil.joinName("deck_red_card_", (i + 1), "_winner"), "id");
            this.deckRedWinnerCounters[i] = (TextView) ResourceUtil.findViewByName(this, getResources(), ResourceUtil.joinName("deck_red_counter_", (i + 1), "_winner"), "id");

            this.deckGreenWinnerFrames[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(),
                    ResourceUtil.joinName("deck_green_card_frame_", (i + 1), "_winner"), "id");
            this.deckGreenWinnerViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(),
                    ResourceUtil.joinName("deck_green_card_", (i + 1), "_winner"), "id");
            this.deckGreenWinnerCounters[i] = (TextView) ResourceUtil.findViewByName(this, getResources(),
                    ResourceUtil.joinName("deck_green_counter_", (i + 1), "_winner"), "id");

        }

        deckRedCardFrameHath = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath);
        deckRedCounterHath = (TextView) findViewById(R.id.deck_red_counter_hath);
        deckGreenCardFrameHath = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath);
        deckGreenCounterHath = (TextView) findViewById(R.id.deck_green_counter_hath);
        leftUserCardLinear = findViewById(R.id.left_user_card_linear);
        topUserCardLinear = findViewById(R.id.top_user_card_linear);
        rightUserCardLinear = findViewById(R.id.right_user_card_linear);

        magicBoxFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
        for (int i = 0; i < coinImages.length; i++) {
            coinImages[i] = new ImageView(getApplicationContext());
            coinImages[i].setImageResource(R.drawable.coin_icon);
            magicBoxFrame.addView(coinImages[i]);
            coinImages[i].setVisibility(View.GONE);
        }


        hukamMiddleBack = (FrameLayout) findViewById(R.id.hukam_middle_back);
        hukumMiddleIcon = (ImageView) findViewById(R.id.hukum_middle_icon);

        // centerCardImage is bound to rung_declared_image and hidden, then rebound below to
        // mindi_image; later code uses the second view.
        centerCardImage = (ImageView) findViewById(R.id.rung_declared_image);
        centerCardImage.setVisibility(View.INVISIBLE);
        winnerFrame = (FrameLayout) findViewById(R.id.winner_frame);
        winnerText = (TextView) findViewById(R.id.winner_text);
        winnerDescription = (TextView) findViewById(R.id.winner_description);
        deckRedFrameWinner = (FrameLayout) findViewById(R.id.deck_red_frame_winner);

        deckRedLinearWinner = (LinearLayout) findViewById(R.id.deck_red_linear_winner);
        deckGreenFrameWinner = (FrameLayout) findViewById(R.id.deck_green_frame_winner);

        deckGreenLinearWinner = (LinearLayout) findViewById(R.id.deck_green_linear_winner);
        deckRedCardFrameHathWinner = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath_winner);
        deckRedCounterHathWinner = (TextView) findViewById(R.id.deck_red_counter_hath_winner);
        deckGreenCardFrameHathWinner = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath_winner);
        deckGreenCounterHathWinner = (TextView) findViewById(R.id.deck_green_counter_hath_winner);

        winnerFrame.setVisibility(View.INVISIBLE);
        hiddenImage.setVisibility(View.GONE);
        centerCardImage = (ImageView) findViewById(R.id.mindi_image);
        centerCardImage.setVisibility(View.GONE);
        this.chipsFrame = (FrameLayout) findViewById(R.id.chips_frame);

        buyChipsIcon = (ImageView) findViewById(R.id.chips_icon_buy);
        backButton = findViewById(R.id.back_btn);

        chipButton = (Button) findViewById(R.id.chip_btn);
        hukamBack = (ImageView) findViewById(R.id.hukum_back);
        hukumIcon = (ImageView) findViewById(R.id.hukum_icon);
        btnCancel = (Button) findViewById(R.id.skip);
        topMenuLeft = findViewById(R.id.top_menu_left);
        topMenuRight = findViewById(R.id.top_menu_right);
        topPanelLeft = topMenuLeft;
        topPanelRight = topMenuRight;
        hukumIcon.setVisibility(View.GONE);
        messageLinear = (LinearLayout) findViewById(R.id.message_linear);
        actionButton = (Button) findViewById(R.id.tutorial_next);
        messageText = (TextView) findViewById(R.id.message_text);
        messageText.setVisibility(View.GONE);


        backMenuFrame = (FrameLayout) findViewById(R.id.back_menu_frame);
        closeMenuIcon = (ImageView) findViewById(R.id.close_menu);
        exitIcon = (ImageView) findViewById(R.id.exit_icon);
        exitText = (TextView) findViewById(R.id.exit_text);
        tableInfoIcon = (ImageView) findViewById(R.id.table_info_iocn);
        tableInfoText = (TextView) findViewById(R.id.table_info_text);
        helpIcon = (ImageView) findViewById(R.id.help_icon);
        helpText = (TextView) findViewById(R.id.help_text);
        helpArrow = (ImageView) findViewById(R.id.help_arrow);


        soundImage = (ImageView) findViewById(R.id.sound_img);
        vibrateImage = (ImageView) findViewById(R.id.vibrate_img);
        soundIcon = soundImage;
        vibrateIcon = vibrateImage;
        this.soundText = findViewById(R.id.sound_text);
        soundCheck = (CheckBox) findViewById(R.id.sound_check);
        vibrateText = findViewById(R.id.vibrate_text);
        vibrateCheck = (CheckBox) findViewById(R.id.vibrate_check);
        soundCheckBox = soundCheck;
        vibrationCheckBox = vibrateCheck;


        helpArrow.setVisibility(View.INVISIBLE);

        // The switches and icons start from the stored vibration and sound settings; the change
        // listeners use code 0 for sound and 1 for vibration.
        vibrateCheck.setChecked(PreferenceManager.isVibrateEnabled());
        if (PreferenceManager.isVibrateEnabled()) {
            vibrateImage.setImageResource(R.drawable.icnvibrationon1);
        } else {

            vibrateImage.setImageResource(R.drawable.icnvibrationoff1);
        }
        soundCheck.setChecked(PreferenceManager.isSoundEnabled());

        if (PreferenceManager.isSoundEnabled()) {
            soundImage.setImageResource(R.drawable.icnsoundon1);
        } else {

            soundImage.setImageResource(R.drawable.icnsoundoff1);
        }
        soundCheck.setOnCheckedChangeListener(new CheckedChangeListener(How_To_Play.this, 0));
        vibrateCheck.setOnCheckedChangeListener(new CheckedChangeListener(How_To_Play.this, 1));

        for (int i = 0; i < bottomLinearImages.length; i++) {
            Resources resources = getResources();

            bottomLinearImages[i] = (ImageView) ResourceUtil.findViewByName(How_To_Play.this, resources, "line" + (i + 1), "id");
        }
        backMenuFrame.setVisibility(View.GONE);

        slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        fromRightToLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_righttoleft);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_lefttoright);
        // setRepeatCount(INFINITE) replaces the 1 set just before, so the turn ring pulses until
        // its animation is cleared.
        animSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_progress_ring_scale);
        animSlide.setRepeatCount(1);
        animSlide.setRepeatCount(Animation.INFINITE);
        turnAnimation = animSlide;
        dealAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mindi_scale_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_hukam_rotate);
        winnerUserAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winner_user_animation);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
        buttonClickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        buttonAnimation = buttonClickAnimation;
        dealAnimation.setAnimationListener(new HowToPlayAnimListener(this, 3));
        animCard1 = animCard3 = animCard4 = dealAnimation;
        // The trump icon turns around its vertical axis once every 3.6 s, forever, at constant
        // speed.
        hukumRotateAnimator = ObjectAnimator.ofFloat(hukumIcon, "rotationY", 0, 360);
        hukumRotateAnimator.setDuration(3600);
        hukumRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        hukumRotateAnimator.setInterpolator(new LinearInterpolator());
        // applyLayoutParams sizes these views under the names it uses; they are the views bound
        // above, or the plain ones the layout adds for it.
        headerTitle = selectRungTitle;
        adBanner = adImage;
        centerCardLeft = leftCardView;
        centerCardRight = rightCardView;
        centerCardTop = topCardView;
        centerCardBottom = bottomCardView;
        sideCardLeft = leftCardLeft;
        sideCardRight = rightCardRight;
        offscreenCard = topCardTopImage;
        deckCard1 = middleCard;
        deckCard2 = middleCard2;
        backCard1 = bottomCardTurn;
        backCard2 = leftCardTurn;
        backCard3 = topCardTurn;
        backCard4 = rightCardTurn;
        collectImage = centerCardImage;
        topHandRow = topUserCardLinear;
        leftHandRow = leftUserCardLinear;
        rightHandRow = rightUserCardLinear;
        playerFrameBottom = bottomUserFrame;
        playerFrameTop = topUserFrame;
        playerFrameLeft = leftUserFrame;
        playerFrameRight = rightUserFrame;
        subtitleText = vibrateText;
        avatarRing1 = bottomUserProgressRing;
        avatarRing2 = topUserProgressRing;
        avatarRing3 = leftUserProgressRing;
        avatarRing4 = rightUserProgressRing;
        playerName1 = bottomUserName;
        playerName2 = topUserName;
        playerName3 = leftUserName;
        playerName4 = rightUserName;
        markerTemplate = crownUser;
        hintLabel = tutorialLabel;
        leftScorePanel = deckRedFrame;
        rightScorePanel = deckGreenFrame;
        leftScorePanelLarge = deckRedFrameWinner;
        rightScorePanelLarge = deckGreenFrameWinner;
        trickColumn1 = deckRedLinear;
        trickColumn2 = deckGreenLinear;
        trickColumn1Large = deckRedLinearWinner;
        trickColumn2Large = deckGreenLinearWinner;
        for (int i = 0; i < scoreSlots.length; i++) {
            scoreSlots[i] = deckRedCardFrames[i];
            scoreSlotIcons[i] = deckRedCardViews[i];
            scoreSlotLabels[i] = deckRedCounters[i];
        }
        deckFrameTop = deckRedCardFrameHath;
        deckFrameBottom = deckGreenCardFrameHath;
        handFrame1 = deckRedCardFrameHathWinner;
        handFrame2 = deckGreenCardFrameHathWinner;
        deckCountTop = deckRedCounterHath;
        deckCountBottom = deckGreenCounterHath;
        handCount1 = deckRedCounterHathWinner;
        handCount2 = deckGreenCounterHathWinner;
        headerButton = chipButton;
        popupFrame = tutorialFrame;
        popupText = tutorialText;
        popupButton = nextButton;
        messageButton = actionButton;
        closeIcon = closeMenuIcon;
        optionImage1 = exitIcon;
        optionImage2 = tableInfoIcon;
        optionImage3 = helpIcon;
        optionImage4 = soundImage;
        optionImage5 = vibrateImage;
        checkBox1 = soundCheck;
        checkBox2 = vibrateCheck;
        // Views other methods and callbacks reach under another name.
        menuButton = backButton;
        menuCloseButton = closeMenuIcon;
        rulesIcon = tableInfoIcon;
        rulesText = tableInfoText;
        menuInAnimation = slideInLeft;
        menuOutAnimation = fromRightToLeft;
        arrowLayerAnimation = buttonClickAnimation;
        avatarArrow = secondFingerHand;
        chatText = chatBox;
        chipCountText = chipButton;
        // middleCard2 serves as the dealing card and middleCard as the dealing deck and deck
        // image.
        movingCard = dealingCardImage = dealAnimImage = middleCard2;
        dealingDeckImage = glowIconThree = animatedDeckImage = deckImage = middleCard;
        slotCardImage = flipCard;
        spareCardImage = hiddenImage;
        badgeFrame = hukamMiddleBack;
        cardAnimator = hukumRotateAnimator;
        infoFrame = overlayFrame = winnerFrame;
        gameBoardFrame = playingFrame;
        resultTitleText = winnerText;
        resultMessageText = winnerDescription;
        exitButton = exitText;
        rightAvatar = rightUserImage;
        leftAvatar = leftUserImage;
        ownAvatar = bottomUserImage;
        deckIntroImage = (ImageView) findViewById(R.id.deck_intro_image);
        courtImage = courtIntroImage = (ImageView) findViewById(R.id.court_intro_image);
        rootFrame = mainFrame;
        redDeckFrame = deckRedFrame;
        greenDeckFrame = deckGreenFrame;
        redDeckLayout = deckRedLinear;
        greenDeckLayout = deckGreenLinear;
        redHandFrame = deckRedCardFrameHath;
        greenHandFrame = deckGreenCardFrameHath;
        redDeckCount = deckRedCounterHath;
        greenDeckCount = deckGreenCounterHath;
        redHandCount = deckRedCounterHathWinner;
        greenHandCount = deckGreenCounterHathWinner;
        roundText = spareHandsText;
        menuIcon = (ImageView) findViewById(R.id.menu_icon);
        optionRow = (LinearLayout) findViewById(R.id.option_row);
        optionFrame = (FrameLayout) findViewById(R.id.option_frame);
        optionIcon = (ImageView) findViewById(R.id.option_icon);
        smallIcon = (ImageView) findViewById(R.id.small_icon);
        tickIcon = (ImageView) findViewById(R.id.tick_icon);
        checkLabel1 = (TextView) findViewById(R.id.check_label1);
        checkLabel2 = (TextView) findViewById(R.id.check_label2);
        okButton = (Button) findViewById(R.id.ok_button);
        sideIcon1 = (ImageView) findViewById(R.id.side_icon1);
        sideIcon2 = (ImageView) findViewById(R.id.side_icon2);
        loaderFrame = (FrameLayout) findViewById(R.id.loader_frame);
        loaderImage = (ImageView) findViewById(R.id.loader_image);
        topRightLabel = (TextView) findViewById(R.id.top_right_label);
        cardStackLabel = (TextView) findViewById(R.id.card_stack_label);
        for (int i = 0; i < cardStack.length; i++) {
            cardStack[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), "card_stack_" + (i + 1), "id");
        }
        optionsLayout = (LinearLayout) findViewById(R.id.options_layout);
        applyTextStyles();
        // applyLayoutParams needs every alias above, including scoreSlots and the deck arrays, and
        // must come after applyTextStyles here.
        applyLayoutParams();
        if (this.countingTricks) {
            spareFrame.setVisibility(View.GONE);
        }

        // Placeholder names; startGame or loadPlayers replace them below.
        topUserName.setText("TopUser");
        rightUserName.setText("RightUser");
        leftUserName.setText("LeftUser");
        bottomUserName.setText("Me");
        bottomUserBootAmount.setVisibility(View.INVISIBLE);
        topUserBootAmount.setVisibility(View.INVISIBLE);
        leftUserBootAmount.setVisibility(View.INVISIBLE);
        rightUserBootAmount.setVisibility(View.INVISIBLE);
        bottomUserJoker.setVisibility(View.INVISIBLE);
        leftUserJoker.setVisibility(View.INVISIBLE);
        topUserJoker.setVisibility(View.INVISIBLE);
        rightUserJoker.setVisibility(View.INVISIBLE);
        deckRedFrame.setVisibility(View.GONE);
        deckGreenFrame.setVisibility(View.GONE);
        playingFrame.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        chipButton.setOnClickListener(this);
        closeMenuIcon.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        exitText.setOnClickListener(this);
        tableInfoIcon.setOnClickListener(this);
        tableInfoText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        helpArrow.setOnClickListener(this);
        try {
            bottomUserImage.setOnClickListener(this);
            leftUserImage.setOnClickListener(this);
            topUserImage.setOnClickListener(this);
            rightUserImage.setOnClickListener(this);
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
        btnCancel.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The 13 hand cards route taps to cardClickListener, not to onClick.
        for (ImageView imageView : this.cardViews) {
            imageView.setOnClickListener(this.cardClickListener);
        }


        chipButton.setText(PreferenceManager.formatCompactCount(PreferenceManager.getChips()));

        resetTable();

        // handler and messageHandler both point at the dispatcher handler, replacing the plain
        // handler setupTimerViews made.
        handler = new Handler(new MessageDispatcher(2, this));
        messageHandler = handler;

        gameDialogs.startChips = PreferenceManager.getChips();

        // Notifications this app posted, such as the turn reminder, are removed on entry.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager!=null){
            notificationManager.cancelAll();
        }

        animateSlot(0);

        this.gameMode = gameDialogs.gameMode;
        // countingTricks becomes true only for the three named modes; any other mode leaves it
        // false.
        if (this.gameMode.equals("DoubleSir")) {
            tagText.setText(R.string.doublesir);

            this.countingTricks = true;
        } else if (this.gameMode.equals("SingleSir")) {
            tagText.setText(R.string.single);
            this.countingTricks = true;
        } else if (this.gameMode.equals("DoubleSirWithAceRule")) {
            tagText.setText(R.string.doublesirAce);
            this.countingTricks = true;
        }


        // There are three paths. Extras that include TUT start the tutorial. Other extras load
        // players with a tableStake of 0. No extras at all loads players with the stake taken from
        // gameDialogs.bootValue. getExtras() is null only when the intent carries no extras.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("TUT")) {
                startGame();
            } else {
                tableStake = 0;
                loadPlayers();
            }

        } else {
            tableStake = gameDialogs.bootValue;
            loadPlayers();
        }

        hukamMiddleBack.setVisibility(View.INVISIBLE);
        // The launch counter goes up by one on every creation that gets this far.
        int launchCount = PreferenceManager.getTotalLaunchCount();
        launchCount += 1;
        PrefUtils.putInt2(PreferenceManager.preferences,
                "TOTAL_LAUNCH_COUNT", launchCount);
        // With no stored winnings, the countdown amount comes from bonusTimes, indexed by the
        // saved bonus-collect count. That count must stay within bonusTimes' length. With winnings
        // present, the countdown runs only when ads are enabled.
        if (this.gameDialogs.bonusDelay == 0L) {
            startCountdown(this.bonusTimes[PreferenceManager.getBonusCollectCount()]);
        } else {
            if(gameDialogs.adsEnabled){
                startCountdown(gameDialogs.bonusDelay);
            }
        }
    }


    public FrameLayout greenDeckFrame;
    public TextView greenDeckCount;
    public int gameType;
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
    public TextView greenHandCount;
    public ImageView headerImage;
    public LinearLayout headerLayout;
    public TranslateAnimation translateAnimation1;
    public TranslateAnimation translateAnimation2;
    public ImageView animatedIcon;
    public TranslateAnimation translateAnimation3;
    public ImageView cardviewTop;
    public ObjectAnimator objectAnimator;
    public TranslateAnimation translateAnimation4;
    public ImageView dealCardImage;
    public ImageView cardviewBottom;
    public Animation cardAnimation;
    public ImageView dealCard1;
    public TextView dealText;
    public ImageView dealCard2;
    public FrameLayout trickFrame;
    public ImageView dealCard3;
    public FrameLayout overlayFrame;
    public TextView trickText;
    public TextView roundText;
    public ImageView deckCardImage;
    public ImageView deckBackImage;
    public ImageView trickCard1;
    public ImageView throwCard1;
    public ImageView trickCard2;
    public ImageView throwCard2;
    public ImageView trickCard3;
    public ImageView throwCard3;
    public ImageView trickCard4;
    public ImageView throwCard4;
    public ImageView trickBackground;
    public FrameLayout gameFrame;
    public FrameLayout redDeckFrame;
    public TextView redDeckCount;
    public FrameLayout contentFrame;
    public int secondScore = 0;
    public int thirdScore = 0;
    public boolean inputLocked;
    public boolean timerPaused;

    /**
     * Releases images and handlers. The message handler's queue is emptied and both static
     * handlers set to null first. The long block after that resets backgrounds and images; the
     * first exception in it is printed and the rest of that block skipped, while the avatar bitmap
     * resets and super.onDestroy still run.
     */
    @Override
    public final void onDestroy() {
        Handler handler = messageHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            messageHandler = null;
            How_To_Play.handler = null;
        }
        try {
            bottomUserImage.setImageBitmap(null);
        } catch (Exception e) {
        }
        try {
            View root = rootFrame;
            if (root != null) {
                root.setBackgroundResource(0);
            }
            for (int i = 0; i < cardViews.length; i++) {
                cardViews[i].setImageResource(0);
            }
            if (topCardView.getAnimation() != null) {
                topCardView.clearAnimation();
            }
            if (cardviewTop.getAnimation() != null) {
                cardviewTop.clearAnimation();
            }
            if (leftCardView.getAnimation() != null) {
                leftCardView.clearAnimation();
            }
            if (cardviewBottom.getAnimation() != null) {
                cardviewBottom.clearAnimation();
            }
            topCardView.setBackgroundResource(0);
            cardviewTop.setBackgroundResource(0);
            leftCardView.setBackgroundResource(0);
            cardviewBottom.setBackgroundResource(0);
            totalBootButton.setBackgroundResource(0);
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
                bottomUserImage.setImageResource(0);
                topUserImage.setImageResource(0);
                leftUserImage.setImageResource(0);
                rightUserImage.setImageResource(0);
                bottomUserImage.setImageDrawable(null);
            } catch (Exception e) {
            }
            bottomWinnerAnim.setImageResource(0);
            topWinnerAnim.setImageResource(0);
            leftWinnerAnim.setImageResource(0);
            rightWinnerAnim.setImageResource(0);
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
            deckRedLinear.setBackgroundResource(0);
            deckGreenLinear.setBackgroundResource(0);
            for (int i = 0; i < deckRedCardViews.length; i++) {
                deckRedCardViews[i].setImageResource(0);
                deckGreenCardViews[i].setImageResource(0);
            }
            // Indexed by deckRedCardViews.length, so the count arrays must be at least that long.
            for (int i = 0; i < deckRedCardViews.length; i++) {
                deckRedCounters[i].setBackgroundResource(0);
                deckGreenCounters[i].setBackgroundResource(0);
            }
            redDeckFrame.setBackgroundResource(0);
            redDeckCount.setBackgroundResource(0);
            greenDeckFrame.setBackgroundResource(0);
            greenDeckCount.setBackgroundResource(0);
            redDeckLayout.setBackgroundResource(0);
            greenDeckLayout.setBackgroundResource(0);
            for (int i = 0; i < deckRedWinnerViews.length; i++) {
                deckRedWinnerViews[i].setImageResource(0);
                deckGreenWinnerViews[i].setImageResource(0);
            }
            for (int i = 0; i < deckRedWinnerCounters.length; i++) {
                deckRedWinnerCounters[i].setBackgroundResource(0);
                deckGreenWinnerCounters[i].setBackgroundResource(0);
            }
            redHandFrame.setBackgroundResource(0);
            greenHandFrame.setBackgroundResource(0);
            redHandCount.setBackgroundResource(0);
            greenHandCount.setBackgroundResource(0);
            trumpSuitImage.setImageResource(0);
            hukamBack.setImageResource(0);
            hukumIcon.setImageResource(0);
            chipButton.setBackgroundResource(0);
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
            for (int i = 0; i < bottomLinearImages.length; i++) {
                bottomLinearImages[i].setBackgroundResource(0);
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
            tutorialFrame.setBackgroundResource(0);
            nextButton.setBackgroundResource(0);
            messageText.setText("");
            btnCancel.setBackgroundResource(0);
            for (int i = 0; i < coinImages.length; i++) {
                if (coinImages[i].getAnimation() != null) {
                    coinImages[i].clearAnimation();
                }
                coinImages[i].setImageResource(0);
            }
            // leftHandCards.length also bounds rightHandCards and topHandCards.
            for (int i = 0; i < leftHandCards.length; i++) {
                leftHandCards[i].setImageResource(0);
                rightHandCards[i].setImageResource(0);
                topHandCards[i].setImageResource(0);
                leftHandCards[i].setBackgroundResource(0);
                rightHandCards[i].setBackgroundResource(0);
                topHandCards[i].setBackgroundResource(0);
            }
            cardList = null;
            bottomFrame.setBackgroundResource(0);
            bottomImage.setImageResource(0);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Each avatar is cleared in its own try, so one failure does not skip the others.
            // rightUserImage relies only on the outer catch.
            try {
                bottomUserImage.bitmap = null;
            } catch (Exception e) {
            }
            try {
                topUserImage.bitmap = null;
            } catch (Exception e) {
            }
            try {
                leftUserImage.bitmap = null;
            } catch (Exception e) {
            }
            rightUserImage.bitmap = null;
        } catch (Exception e3) {
        }
        super.onDestroy();
    }

    /**
     * Turns off play animations, so play methods show cards at once while paused. The countdown is
     * stopped and marked for restart only when the app itself is no longer in front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        animationsEnabled = false;
        if (!isAppInForeground()) {
            timerPaused = true;
            cancelTimer();
        }
    }

    /**
     * Animations are turned back on, the chip count redrawn and the hand re-laid by arrangeCards
     * on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (timerPaused) {
            timerPaused = false;
            GameDialogs helper = gameDialogs;
            // The countdown restarts only if onPause stopped it and helper.adsEnabled is set; it
            // is started with helper.bonusDelay.
            if (helper.adsEnabled) {
                startCountdown(helper.bonusDelay);
            }
        }
        animationsEnabled = true;
        chipButton.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
        arrangeCards();
    }

    /**
     * Returns the board to its start: zeroes the count labels and scores, hides pointers, crowns
     * and per-slot frames, tints the slot images, clears lead and trump to "N", locks input,
     * cancels turnTimer and hides all hand and fan cards. Any exception is printed and the rest is
     * skipped.
     */
    public final void resetTable() {
        int dimColor = highlightColor;
        try {
            cardsDealt = false;
            TextView[] counters = {redDeckCount, greenDeckCount, redHandCount, greenHandCount, roundText,
                    bottomUserStarCount, leftUserStarCount, topUserStarCount, rightUserStarCount};
            GameDialogs.resetTextToZero(counters);
            totalBootButton.setText("");
            humanScore = 0;
            secondScore = 0;
            thirdScore = 0;
            fourthScore = 0;
            trickCount = 0;
            selectedIndex = -1;
            handIndex = 0;
            opponentHandsWon = 0;
            GameDialogs.setVisible(View.GONE, fingerHand, secondFingerHand, hukumIcon, tutorialFrame);
            GameDialogs.setVisible(View.INVISIBLE, crownUser, bottomUserCrown, leftUserCrown, topUserCrown,
                    rightUserCrown, hukamBack);

            // deckRedCounters.length bounds all eight per-deck arrays in this loop. The images are
            // tinted with highlightColor, the same tint used to dim unplayable cards.
            for (int i = 0; i < deckRedCounters.length; i++) {
                GameDialogs.resetTextToZero(deckRedCounters[i], deckGreenCounters[i], deckRedWinnerCounters[i], deckGreenWinnerCounters[i]);
                deckRedCardViews[i].setColorFilter(dimColor);
                deckGreenCardViews[i].setColorFilter(dimColor);
            }

            // deckGreenCardFrames.length also indexes the red and hand frame arrays.
            for (int i = 0; i < deckGreenCardFrames.length; i++) {
                GameDialogs.setVisible(View.GONE,
                        deckGreenCardFrames[i],
                        deckRedCardFrames[i],
                        deckGreenWinnerFrames[i],
                        deckRedWinnerFrames[i]);
            }

            gameState.leadSuit = "N";
            gameState.trumpSuit = "N";

            inputLocked = true;
            Timer timer = turnTimer;
            if (timer != null) {
                timer.cancel();
                turnTimer = null;
            }

            // rightHandCards.length also bounds cardViews, leftHandCards and topHandCards, so none
            // of them may be shorter than it.
            for (int i = 0; i < rightHandCards.length; i++) {
                GameDialogs.setVisible(View.GONE,
                        cardViews[i],
                        rightHandCards[i],
                        leftHandCards[i],
                        topHandCards[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends a "TOC" (throw card) message for the card at the given hand position.
    public final void sendCardPlayed(int cardPosition) {
        // The code is copied only if it contains some suitNames entry; otherwise "" is sent, for
        // example for the "U-0-0" placeholder.
        String cardCode = "";
        for (int i = 0; i < suitNames.length; i++) {
            if (gameState.partnerCards.get(cardPosition).contains(suitNames[i])) {
                cardCode = gameState.partnerCards.get(cardPosition);
            }
        }

        // inputLocked is set before the message is handled.
        inputLocked = true;
        try {
            JSONObject data = new JSONObject();
            data.put("seat", humanSeat);
            data.put("card", cardCode);
            // With gameState.currentTrick empty, "N" is sent instead of leadSuit; it is the same no-suit
            // value resetTable stores.
            if (gameState.currentTrick.size() == 0) {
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
     * Removes the first entry equal to cardCode and stops; no match leaves the list unchanged.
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
        // handleTurn always gets hs 0 from here, so a computer seat gets its posted move unless
        // auto-play is on.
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
                // Step 3's hint frame is 454 x 292 at 1280, centred (17 is Gravity.CENTER); the
                // pointer is 500 x 110 at (200, 400) in design units and bobs 30 units with
                // infinite repeats (-1) in reverse mode (2).
                int dialogWidth = gameDialogs.screenWidth * 227 / 1280;
                int dialogHeight = dialogWidth * 146 / 227;
                FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(dialogWidth * 2, dialogHeight * 2, 17);
                tutorialFrame.setLayoutParams(dialogParams);
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.whitedialog);
                nextButton.setVisibility(View.GONE);
                tutorialText.setTextColor(Color.BLACK);
                tutorialFrame.bringToFront();
                tutorialText.setText("You don't have any same throw suit card so should be throw hukam card & win hand. Tap on Hukam card");
                int pointerWidth = gameDialogs.screenWidth * 500 / 1280;
                int pointerHeight = pointerWidth * 110 / 500;
                FrameLayout.LayoutParams pointerParams = new FrameLayout.LayoutParams(pointerWidth, pointerHeight);
                pointerParams.topMargin = gameDialogs.screenHeight * 400 / 720;
                pointerParams.leftMargin = gameDialogs.screenWidth * 200 / 1280;
                fingerHand.setLayoutParams(pointerParams);
                Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, gameDialogs.scaleWidth(30));
                animation.setDuration(1000L);
                animation.setRepeatCount(-1);
                animation.setRepeatMode(2);
                fingerHand.setVisibility(View.VISIBLE);
                fingerHand.startAnimation(animation);
                fingerHand.bringToFront();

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

    /**
     * Sets the flag for suit in a seat's four-entry array: K at 0 with case ignored, L at 1, F at
     * 2, S at 3. Any other value, such as "N", changes nothing, and the array needs at least four
     * entries.
     */
    public final void markSuitFlag(boolean[] suitFlags, String suit) {
        if (suit.equalsIgnoreCase("K")) {
            suitFlags[0] = true;
        } else if (suit.equals("L")) {
            suitFlags[1] = true;
        } else if (suit.equals("F")) {
            suitFlags[2] = true;
        } else if (suit.equals("S")) {
            suitFlags[3] = true;
        }

        for (int i = 0; i < gameState.leftSuitFlags.length; i++) {
            boolean skipped = gameState.leftSuitFlags[i];
            boolean done = gameState.rightSuitFlags[i];
            boolean locked = gameState.topSuitFlags[i];
            boolean used = gameState.humanSuitFlags[i];
        }
    }


    public int timerTopMargin;
    public TextView headlineText;
    public TextView subHeadlineText;
    public FrameLayout aniLayout;
    public int turnCount;
    public TextView captionText;
    public ImageView sixthMarker;
    public ImageView seventhMarker;
    public ImageView fifthMarker;
    public ImageView fourthMarker;
    public TextView headerText;
    public ImageView secondMarker;
    public TextView noteText;
    public ImageView firstMarker;
    public ImageView thirdMarker;
    public FrameLayout cardFrame;
    public FrameLayout.LayoutParams avatarLayoutParams;
    public TextView potValueText;
    public Button dialogButton;
    public TextView dialogMessageText;
    public ImageView thirdBadge;
    public ImageView secondBadge;
    public ImageView fourthBadge;
    public ImageView firstBadge;
    public TextView largeCounterText;
    public TextView scoreText;
    public TextView statusText;
    public TextView detailText;
    public FrameLayout timerFrame;
    public TextView hintText;
    public TextView bonusTimerText;
    public LinearLayout timeListLayout;
    public Button playButton;
    public FrameLayout overlayLayer;
    public FontLoader fontLoader;
    public boolean cardPlayed;
    public boolean trickInProgress;

    /**
     * Clears the trick-level play flags, sets leadSuit to "N", stops and hides the seven markers
     * and clears hand tints. The flags are set before the view calls, so they change even when a
     * later step throws, which is swallowed.
     */
    public final void resetCards() {
        try {
            trickInProgress = false;
            autoAdvance = true;
            cardPlayed = false;
            allowClick = false;
            gameState.leadSuit = "N";

            if (firstMarker.getAnimation() != null) {
                firstMarker.clearAnimation();
            }
            if (secondMarker.getAnimation() != null) {
                secondMarker.clearAnimation();
            }
            if (thirdMarker.getAnimation() != null) {
                thirdMarker.clearAnimation();
            }
            if (fourthMarker.getAnimation() != null) {
                fourthMarker.clearAnimation();
            }
            if (fifthMarker.getAnimation() != null) {
                fifthMarker.clearAnimation();
            }
            if (sixthMarker.getAnimation() != null) {
                sixthMarker.clearAnimation();
            }
            if (seventhMarker.getAnimation() != null) {
                seventhMarker.clearAnimation();
            }

            firstMarker.setVisibility(View.GONE);
            secondMarker.setVisibility(View.GONE);
            thirdMarker.setVisibility(View.GONE);
            fourthMarker.setVisibility(View.GONE);
            fifthMarker.setVisibility(View.GONE);
            sixthMarker.setVisibility(View.GONE);
            seventhMarker.setVisibility(View.GONE);


            for (int i = 0; i < gameState.partnerCards.size(); i++) {
                cardViews[i].setColorFilter(clearColor);
            }
        } catch (Exception ignored) {
        }


    }

    /**
     * Posts a turn reminder. Tapping it starts this activity with ReloadData true, which onCreate
     * answers by closing. The id is always 0, so a new reminder replaces the previous one, and
     * auto-cancel removes it when tapped.
     */
    public final void showNotification() {

        try {
            Intent notificationIntent = new Intent(How_To_Play.this,
                    How_To_Play.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            notificationIntent.putExtra("ReloadData", true);
            PendingIntent contentIntent = PendingIntent.getActivity(
                    How_To_Play.this, 0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);
            long when = System.currentTimeMillis() + 1000L;
            Notification notification = new Notification(
                    R.drawable.notiicon, "Court-Piece Offline", when);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            Notification.Builder builder = new Notification.Builder(
                    How_To_Play.this);
            // From API 26 a notification without a channel is dropped; this is the app's channel
            // id, the one the daily reminder uses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                        new NotificationChannel("com.welritia.courtpieceoffline", "Court-Piece Offline", NotificationManager.IMPORTANCE_DEFAULT));
                builder.setChannelId("com.welritia.courtpieceoffline");
            }

            Bitmap largeIcon = NotificationIcons.getLargeIcon(How_To_Play.this);
            builder.setLargeIcon(largeIcon).
                    setSmallIcon(R.mipmap.shilhoute).
                    setContentTitle("Court-Piece Offline").
                    setContentText("Take your turn...").
                    setContentIntent(contentIntent);
            Notification builtNotification = builder.getNotification();

            builtNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, builtNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or disables the chip button, the boot button and the four avatars together; onClick
     * turns them off while the menu is open.
     */
    public final void setButtonsEnabled(boolean enable) {
        chipButton.setEnabled(enable);
        totalBootButton.setEnabled(enable);

        try {
            bottomUserImage.setEnabled(enable);
            leftUserImage.setEnabled(enable);
            topUserImage.setEnabled(enable);
            rightUserImage.setEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises backMenuFrame above its siblings after cards have been raised, so the menu stays on
     * top, and redraws mainFrame.
     */
    public final void refreshFrame() {
        try {
            backMenuFrame.bringToFront();
            mainFrame.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds and sizes the bonus timer and its six-slot list. Each slot shows bonusChipAmounts[i]
     * chips and bonusTimes[i] as mm:ss, for example "05:00"; the first getBonusCollectCount slots
     * read "Collected" instead. It runs before the rest of onCreate binds views, uses fontLoader
     * and the activity's screen size, and creates the plain handler that onCreate later replaces.
     */
    public final void setupTimerViews() {
        handler = new Handler();
        timerFrame = (FrameLayout) findViewById(R.id.frm_timer);
        timerFrame.setOnClickListener(new HowToPlayClickListener(this, 2));
        animatedFrame = timerFrame;
        bonusTimerText = (TextView) findViewById(R.id.tv_bonus_timer);
        turnText = bonusTimerText;
        bonusTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
        bonusTimerText.setTypeface(fontLoader.typeface, Typeface.BOLD);
        timeListLayout = (LinearLayout) findViewById(R.id.frm_time_list);
        timeListLayout.setVisibility(View.INVISIBLE);
        // All five view arrays are filled by the same index, so each must be at least
        // frameTimeSlots.length long, and so must bonusChipAmounts and bonusTimes.
        for (int i = 0; i < frameTimeSlots.length; i++) {
            frameTimeSlots[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(), "frm_time_" + i, "id");
            timerLabels[i] = (TextView) ResourceUtil.findViewByName(this, getResources(), "tv_timer_" + i, "id");
            chipsLabels[i] = (TextView) ResourceUtil.findViewByName(this, getResources(), "tv_chips_" + i, "id");
            redGlowViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), "iv_red_glow_" + i, "id");
            greenGlowViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), "iv_green_" + i, "id");
            timerLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(20));
            timerLabels[i].setTypeface(gameDialogs.typeface, Typeface.BOLD);
            chipsLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(20));
            chipsLabels[i].setTypeface(gameDialogs.typeface, Typeface.BOLD);
            chipsLabels[i].setText(bonusChipAmounts[i] + " Chips");
            timerLabels[i].setText("" + formatTime(bonusTimes[i]));
            greenGlowViews[i].setVisibility(View.INVISIBLE);
            redGlowViews[i].setVisibility(View.INVISIBLE);
        }
        // The saved collect count must not exceed 6, the number of slots.
        for (int i = 0; i < PreferenceManager.getBonusCollectCount(); i++) {
            chipsLabels[i].setText("Collected");
        }
        for (int i = 0; i < lineViews.length; i++) {
            lineViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), "iv_line_" + i, "id");
        }

        FrameLayout.LayoutParams frameLayoutParam = (FrameLayout.LayoutParams) findViewById(R.id.frm_timer).getLayoutParams();
        // Timer frame: a 201 x 86 shape with both sides scaled by width, 301 x 129 at 1920.
        frameLayoutParam.width = scaleWidth(201);
        frameLayoutParam.height = scaleWidth(86);
        loadPurchaseFlags();
        frameLayoutParam.topMargin = timerTopMargin = gameDialogs.scaleHeight(5);
        frameLayoutParam.rightMargin = scaleWidth(330);

        frameLayoutParam = (FrameLayout.LayoutParams) findViewById(R.id.iv_green_glow).getLayoutParams();
        frameLayoutParam.width = scaleWidth(142);
        frameLayoutParam.height = scaleWidth(70);
        frameLayoutParam.leftMargin = scaleWidth(55);
        frameLayoutParam.topMargin = scaleHeight(13);

        frameLayoutParam = (FrameLayout.LayoutParams) findViewById(R.id.tv_bonus_timer).getLayoutParams();
        frameLayoutParam.leftMargin = scaleWidth(35);

        frameLayoutParam = (FrameLayout.LayoutParams) findViewById(R.id.iv_red_glow).getLayoutParams();
        frameLayoutParam.width = scaleWidth(86);
        frameLayoutParam.height = scaleWidth(86);

        frameLayoutParam = (FrameLayout.LayoutParams) findViewById(R.id.frm_time_list).getLayoutParams();
        frameLayoutParam.width = scaleWidth(298);
        frameLayoutParam.height = scaleHeight(419);
        frameLayoutParam.leftMargin = scaleWidth(-30);
        frameLayoutParam.topMargin = scaleHeight(91);

        LinearLayout.LayoutParams linearLayoutParam;
        for (int i = 0; i < frameTimeSlots.length; i++) {
            linearLayoutParam = (LinearLayout.LayoutParams) frameTimeSlots[i].getLayoutParams();
            linearLayoutParam.width = scaleWidth(141);
            linearLayoutParam.height = scaleHeight(61);

            frameLayoutParam = (FrameLayout.LayoutParams) greenGlowViews[i].getLayoutParams();
            frameLayoutParam.width = scaleWidth(98);
            frameLayoutParam.height = scaleHeight(47);
            frameLayoutParam.leftMargin = scaleWidth(40);
            frameLayoutParam.topMargin = scaleHeight(9);

            frameLayoutParam = (FrameLayout.LayoutParams) redGlowViews[i].getLayoutParams();
            frameLayoutParam.width = scaleWidth(61);
            frameLayoutParam.height = scaleHeight(61);

            frameLayoutParam = (FrameLayout.LayoutParams) timerLabels[i].getLayoutParams();
            frameLayoutParam.leftMargin = scaleWidth(61);
            frameLayoutParam.topMargin = scaleHeight(2);

            linearLayoutParam = (LinearLayout.LayoutParams) chipsLabels[i].getLayoutParams();
            linearLayoutParam.leftMargin = scaleWidth(10);
            linearLayoutParam.topMargin = scaleHeight(2);
        }

        for (int i = 0; i < lineViews.length; i++) {
            linearLayoutParam = (LinearLayout.LayoutParams) lineViews[i].getLayoutParams();
            linearLayoutParam.width = scaleWidth(285);
            linearLayoutParam.height = scaleHeight(3);
        }
    }

    /**
     * Sets pixel text sizes scaled from a 1280 design and the game font on the table's texts. The
     * whole is one try with a silent catch, so the first view that throws, such as one never
     * bound, stops every later size and font.
     */
    public final void applyTextStyles() {
        try {
            leftUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            rightUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            deckRedCounterHath.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            deckRedCounterHathWinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            deckGreenCounterHathWinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            rungMessageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            totalBootButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            for (int i = 0; i < deckRedCounters.length; i++) {
                loadPurchaseFlags();
                deckRedCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
                deckGreenCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
                deckRedWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
                deckGreenWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
                deckRedCounters[i].setTypeface(fontLoader.typeface);
                deckGreenCounters[i].setTypeface(fontLoader.typeface);
                deckRedWinnerCounters[i].setTypeface(fontLoader.typeface);
                deckGreenWinnerCounters[i].setTypeface(fontLoader.typeface);
            }
            messageText.setTypeface(fontLoader.typeface);
            helpText.setTypeface(fontLoader.typeface);
            soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(30));
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(30));
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            largeCounterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(55));
            bootValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            potValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
            try {
                topUserImage.setBorderWidth((int) gameDialogs.scaleWidthFloat(4));
                leftUserImage.setBorderWidth((int) gameDialogs.scaleWidthFloat(4));
                rightUserImage.setBorderWidth((int) gameDialogs.scaleWidthFloat(4));
                bottomUserImage.setBorderWidth((int) gameDialogs.scaleWidthFloat(4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(75));
            subHeadlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(45));
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(39));
            noteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(22));
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(22));
            dialogMessageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(30));
            dialogButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(30));
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(35));
            bootValueText.setTypeface(fontLoader.typeface);
            potValueText.setTypeface(fontLoader.typeface);
            leftUserName.setTypeface(fontLoader.typeface);
            rightUserName.setTypeface(fontLoader.typeface);
            deckRedCounterHath.setTypeface(fontLoader.typeface);
            deckRedCounterHathWinner.setTypeface(fontLoader.typeface);
            deckGreenCounterHathWinner.setTypeface(fontLoader.typeface);
            rungMessageText.setTypeface(fontLoader.typeface);
            totalBootButton.setTypeface(fontLoader.typeface);
            largeCounterText.setTypeface(fontLoader.typeface);
            btnCancel.setTypeface(fontLoader.typeface, Typeface.BOLD);
            headerText.setTypeface(fontLoader.typeface);
            statusText.setTypeface(fontLoader.typeface);
            detailText.setTypeface(fontLoader.typeface);
            hintText.setTypeface(fontLoader.typeface);
            headlineText.setTypeface(fontLoader.typeface);
            subHeadlineText.setTypeface(fontLoader.typeface);
            noteText.setTypeface(fontLoader.typeface);
            captionText.setTypeface(fontLoader.typeface);
            dialogMessageText.setTypeface(fontLoader.typeface);
            dialogButton.setTypeface(fontLoader.typeface);
            playButton.setTypeface(fontLoader.typeface);
        } catch (Exception ignored) {
        }

    }

    /**
     * Shows or hides the four turn badges after clearing any animation on them; they are the same
     * views onDealCards animates.
     */
    public final void setBadgesVisible(boolean bVisible) {
        if (firstBadge.getAnimation() != null) {
            firstBadge.clearAnimation();
        }
        if (secondBadge.getAnimation() != null) {
            secondBadge.clearAnimation();
        }
        if (thirdBadge.getAnimation() != null) {
            thirdBadge.clearAnimation();
        }
        if (fourthBadge.getAnimation() != null) {
            fourthBadge.clearAnimation();
        }

        if (bVisible) {
            firstBadge.setVisibility(View.VISIBLE);
            secondBadge.setVisibility(View.VISIBLE);
            thirdBadge.setVisibility(View.VISIBLE);
            fourthBadge.setVisibility(View.VISIBLE);

        } else {
            firstBadge.setVisibility(View.GONE);
            secondBadge.setVisibility(View.GONE);
            thirdBadge.setVisibility(View.GONE);
            fourthBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the human hand: with doNotSortHand all 13 views get the card back; otherwise
     * partnerCards is sorted and each card gets its face. All 13 views are made visible in both
     * cases, so views beyond a shorter hand keep their old image. showCard false hides all 13.
     */
    public final void showCards(boolean showCard, boolean doNotSortHand) {
        ImageView[] handCardViews = cardViews;

        if (showCard) {
            if (doNotSortHand) {
                for (int i = 0; i < handCardViews.length; i++) {
                    handCardViews[i].setImageResource(R.drawable.back_card);
                }
            } else {
                gameState.partnerCards = formatSortedCards(gameState.partnerCards);

                for (int i = 0; i < gameState.partnerCards.size(); i++) {
                    for (int j = 0; j < suitNames.length; j++) {
                        if (gameState.partnerCards.get(i).contains(suitNames[j])) {
                            handCardViews[i].setImageResource(cardImageIds[j]);
                        }
                    }
                }
            }

            for (int i = 0; i < handCardViews.length; i++) {
                handCardViews[i].setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < handCardViews.length; i++) {
                handCardViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves the pulsing turn ring to position: all four rings stop and hide, avatars and rings get
     * the shared avatar params from applyLayoutParams, then only the matching seat's ring pulses.
     * 0 or any value other than the four seats leaves all rings hidden.
     */
    public final void animateSlot(int position) {
        try {
            if (topUserProgressRing.getAnimation() != null) {
                topUserProgressRing.clearAnimation();
            }
            if (bottomUserProgressRing.getAnimation() != null) {
                bottomUserProgressRing.clearAnimation();
            }
            if (leftUserProgressRing.getAnimation() != null) {
                leftUserProgressRing.clearAnimation();
            }
            if (rightUserProgressRing.getAnimation() != null) {
                rightUserProgressRing.clearAnimation();
            }

            topUserProgressRing.setVisibility(View.GONE);
            bottomUserProgressRing.setVisibility(View.GONE);
            leftUserProgressRing.setVisibility(View.GONE);
            rightUserProgressRing.setVisibility(View.GONE);

            topUserImage.setLayoutParams(cardLayoutParams);
            bottomUserImage.setLayoutParams(cardLayoutParams);
            leftUserImage.setLayoutParams(cardLayoutParams);
            rightUserImage.setLayoutParams(cardLayoutParams);
            topUserProgressRing.setLayoutParams(cardLayoutParams);
            bottomUserProgressRing.setLayoutParams(cardLayoutParams);
            leftUserProgressRing.setLayoutParams(cardLayoutParams);
            rightUserProgressRing.setLayoutParams(cardLayoutParams);

            if (position == humanSeat) {
                bottomUserProgressRing.setVisibility(View.VISIBLE);
                bottomUserProgressRing.startAnimation(animSlide);
            } else if (position == leftSeat) {
                leftUserProgressRing.setVisibility(View.VISIBLE);
                leftUserProgressRing.startAnimation(animSlide);
            } else if (position == partnerSeat) {
                topUserProgressRing.setVisibility(View.VISIBLE);
                topUserProgressRing.startAnimation(animSlide);
            } else if (position == rightSeat) {
                rightUserProgressRing.setVisibility(View.VISIBLE);
                rightUserProgressRing.startAnimation(animSlide);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Scales a height given for a 720 px tall layout to the screen.
    public final int scaleHeight(int height) {
        // Integer math truncates: with screenHeight 1080, scaleHeight(61) = 65880/720 = 91. While screenHeight
        // is still 0, every result is 0.
        return (screenHeight * height) / 720;
    }

    // Scales a width given for a 1280 px wide layout to the screen.
    public final int scaleWidth(int width) {
        // Negative inputs truncate toward zero: with screenWidth 1366, scaleWidth(-30) = -40980/1280 =
        // -32.
        return (screenWidth * width) / 1280;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back key does nothing here; leaving goes through the menu's exit, the skip button or the
     * last tutorial step.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // onCardPlayed plays the left and right seats' cards through these.

    public final void animateLeftSeatCard(String card) {
        // Seat 4's card is drawn on the right-side views and taken from trickCards.
        animateTopPlayCard(card);
    }

    public final void animateRightSeatCard(String card) {
        // Seat 2's card is drawn on the left-side views and taken from ownWins.
        animateLeftPlayCard(card);
    }

    // Marks a step of applyLayoutParams; nothing is traced.
    public final void traceLayout() {
    }

    // The right score panel sits as high above the bottom as the left one.
    public final int bottomMarginFor(int panelWidth, int panelHeight) {
        // Both arguments are ignored; the margin is 180 design pixels scaled by
        // gameDialogs.scaleWidth.
        return gameDialogs.scaleWidth(180);
    }

    // Members the tutorial's callbacks and dispatchers use on this screen.
    public ImageView movingCard, tapHint, bouncingHint, cardHint, hukamButton, dealAnimImage, glowIconThree;
    public ImageView soundIcon, vibrateIcon, bottomTurnIcon, secondTurnIcon, thirdTurnIcon, fourthTurnIcon;
    public FrameLayout bidPanel, bottomCardLayout, infoFrame, badgeFrame, animatedFrame;
    public View exitButton;
    public TextView dealBadgeText, dealCenterText, maxTurnBadgeText, maxTurnCenterText, countText, chipCountText;
    public Animation buttonAnimation, animCard1, animCard3, animCard4, turnAnimation;
    public Handler uiHandler;
    public int myHands, opponentHands, maxTurnIndex, moveIndex, bootValue, roundCountdown;
    public int moveCountFirst, moveCountSecond, moveCountThird;
    public boolean dealPending, hukamFlag, hukamSelected, stepReady, stepHandled, canPlayCardFlag, turnTipEnabled;
    public String roundData;

    // The team with more tricks wins: the human's side (seats 1 and 3) or the opponents'.
    public final int getWinner() {
        // A tie goes to the opponents: 7 to 6 gives seat 1, 6 to 6 gives seat 2.
        return myHands > opponentHands ? humanSeat : rightSeat;
    }
}
