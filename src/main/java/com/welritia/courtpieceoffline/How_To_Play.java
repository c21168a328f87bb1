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

/**
 * Every view that registers this activity as its click listener goes through the same onClick, so
 * that method has to tell the views apart itself.
 */
public class How_To_Play extends BaseAdActivity implements View.OnClickListener {
    /**
     * Static, so one Handler is shared by every instance of this activity and outlives each of
     * them; work posted to it can still run after the activity that posted it is gone unless it is
     * removed.
     */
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
    /**
     * A CountDownTimer delivers its ticks and its finish on the looper of the thread that created
     * it, and it keeps running until cancel() is called.
     */
    public CountDownTimer turnTimer;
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
    /**
     * A java.util.Timer runs its tasks on its own background thread, so any task that touches
     * these views has to hand the work to the main thread first.
     */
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
    public int cardWidth;
    public TextView topTricksText;
    public ImageView spadesImage;
    public ImageView resultBadgeImage;
    public int cardHeight;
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
    /**
     * The array reference is final but its slots are not, so the 13 views can still be swapped.
     * Valid indices run from 0 to 12, and any other index throws ArrayIndexOutOfBoundsException.
     */
    public final ImageView[] handCardViews = new ImageView[13];
    /**
     * Not final, unlike handCardViews, so the whole array can be replaced. Code that expects
     * exactly 13 entries should not assume the length survives a reassignment.
     */
    public int[] handCardValues = new int[13];
    /**
     * Each instance starts with all four point totals at zero, so a new activity never carries
     * over points from an earlier one.
     */
    public int bottomPoints = 0;
    public int leftPoints = 0;
    public int topPoints = 0;
    public int rightPoints = 0;
    public final ImageView[] dealCardViews = new ImageView[13];
    /**
     * Starts false, so a fresh instance is not treated as being mid-deal.
     */
    public boolean isDealing = false;
    /**
     * Four slots, so seat indices must stay within 0 to 3. The same bound applies to seatImages
     * and seatTexts.
     */
    public final FrameLayout[] seatFrames = new FrameLayout[4];
    public final ImageView[] seatImages = new ImageView[4];
    public final TextView[] seatTexts = new TextView[4];
    /**
     * This and the other final fields below without an initializer are blank finals: Java requires
     * every constructor to assign each one exactly once, and they cannot be reassigned afterwards.
     */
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
    public final int bottomSeat;
    public final int leftSeat;
    public final int topSeat;
    public final int rightSeat;
    public int timerCount;
    public final long dealDelay;
    public boolean isSoundOn;
    public boolean isVibrationOn;
    /**
     * A raw HashMap does no type checking on keys or values, so every read needs a cast, and a
     * wrong type only fails at that cast.
     */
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
    /**
     * A raw ArrayList, so elements come back as Object and need casting. This field starts as null
     * until something assigns it.
     */
    public ArrayList playedCards;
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
    public final long[] animationDelays;
    public final long turnDuration;
    public final int maxSteps;
    public boolean isStepRunning;
    public int stepIndex;
    public int messageIndex;
    public int hintIndex;
    public long stepStartTime;
    /**
     * Like hintRunnable, this is fixed for the life of the instance, so removing it from a Handler
     * always targets the same object that was posted.
     */
    public final StepRunnable nextStepRunnable;
    public long remainingTime;
    public final String[] cardNames;
    public int animationStep;
    public final StepRunnable hintRunnable;
    public boolean isFinished;
}
