package com.welritia.courtpieceoffline;

import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.e;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.PreferenceManager;

import app.callbacks.CheckedChangeListener;
import app.callbacks.HowToPlayAnimListener;
import app.callbacks.HowToPlayClickListener;
import app.callbacks.MessageDispatcher;
import app.callbacks.PrefUtils;

import app.cards.CardHand;

import app.ads.GameDialogs;
import app.ads.SoundManager;

import util.ResourceUtil;
import fonts.FontLoader;

/**
 * Table screen built from activity_how_to_play: four seats, the player's hand, the deck and winner
 * panels, menus and sound and vibrate settings. Intent extras decide whether it starts the
 * tutorial or loads players.
 */
public class How_To_Play extends BaseAdActivity implements View.OnClickListener{

    /**
     * Static, so it can be reached without an instance. Each create of this screen replaces it.
     */
    public static Handler handler;
    public TextView topUserName;
    public LinearLayout centerPanel;
    public TextView bottomLabel3;
    public SoundManager soundManager;
    public TextView bottomLabel4;
    public ImageView cornerIcon1;
    public FrameLayout magicBoxFrame;
    public ImageView cornerIcon2;
    public FrameLayout bottomPanel2;
    public LinearLayout topUserCardLinear;
    public ImageView bottomUserProgressRing;
    public TextView deckGreenCounterHath;
    public LinearLayout leftUserCardLinear;
    public ImageView cornerIcon4;
    public FrameLayout deckLayout;
    public LinearLayout bottomRow;
    public ImageView bottomUserBootAmount;
    public LinearLayout deckRedLinearWinner;
    public int stepIndex;
    public ImageView centerIcon3;
    public ImageView leftUserBootAmount;
    public ImageView centerIcon4;
    public ImageView bottomIcon1;
    public FrameLayout cornerPanel1;
    public ImageView bottomIcon3;
    public TextView deckRedCounterHathWinner;
    public ImageView bottomIcon2;
    public FrameLayout deckGreenFrameWinner;
    public ImageView bottomIcon4;
    public LinearLayout bottomPanel;
    public ImageView cornerIcon5;
    public FrameLayout badgeFrame1;
    public ImageView cornerIcon6;
    public ImageView badgeIcon2;
    public ImageView cornerIcon7;
    public ImageView badgeFrame2;
    public FrameLayout cornerPanel2;
    public int screenHeight;
    public TextView bottomUserStarCount;
    public TextView deckGreenCounterHathWinner;
    public int screenWidth;
    public TextView cornerLabelTop3;
    public ImageView backButton;
    public ImageView adImage;
    public TextView cornerLabelTop2;
    public ImageView hukamBack;
    public ImageView hiddenImage;
    public TextView cornerLabelTop4;
    public ImageView cornerBadge2;
    public ImageView soundImage;
    public Button btnPrimary;
    public FrameLayout winnerFrame;
    public ImageView vibrateImage;
    public FrameLayout chipsFrame;
    public TextView winnerText;
    public TextView bottomBar;
    public ImageView backIcon;
    public TextView winnerDescription;
    public FrameLayout arrowLayer;
    public int playIndex;
    public LinearLayout bootValueFrame;
    public TextView selectRungTitle;
    public ImageView bottomUserCrown;
    public TextView bootValueText;
    public LinearLayout headerPanel;
    public ImageView cardViewLeft;
    public ImageView cornerIcon9;
    public ImageView bootIcon;
    public ImageView circuitButton;
    public ImageView cardViewTop;
    public ImageView cornerIcon10;
    public ObjectAnimator hukumRotateAnimator;
    public ImageView fullyButton;
    public ImageView cardViewRight;
    public ImageView cornerIcon11;
    public LinearLayout bottomLayout;
    public ImageView centerCardImage;
    public ImageView lalButton;
    public ImageView cardViewBottom;
    public TextView messageText;
    public Animation dealAnimation;
    public ImageView kaaliButton;
    public ImageView topCardTop;
    public Button actionButton;
    public TextView chatBox;
    public Animation buttonClickAnimation;
    public ImageView leftCardLeft;
    public ImageView crownUser;
    public FrameLayout backMenuFrame;
    public ImageView rightCardRight;
    public FrameLayout bottomCardFrame;
    public TextView titleText;
    public FrameLayout.LayoutParams cardLayoutParams;
    public ImageView arrowImage;
    public TextView spareHandsText;
    public TextView vibrateText;
    public ImageView secondArrowImage;
    public CheckBox soundCheck;
    public FrameLayout clickableFrame;
    public ImageView middleCard;
    public CheckBox vibrateCheck;
    public Button nextButton;
    public ImageView middleCard2;
    public Button btnAction;
    public ImageView closeMenuIcon;
    public TextView tutorialText;
    public ImageView topCardTurn;
    public FlipImageView flipCard;
    public ImageView exitIcon;
    public ImageView leftCardTurn;
    public ImageView tableInfoIcon;
    public ImageView rightCardTurn;
    public ImageView helpIcon;
    public ImageView bottomCardTurn;
    public TextView tutorialLabel;
    public ImageView helpArrow;
    public TextView tagText;
    public FrameLayout bottomUserFrame;
    public FrameLayout deckPileFrame;
    public TextView exitText;
    public FrameLayout badgeFrame3;
    public LinearLayout infoBar;
    public TextView tableInfoText;
    public FrameLayout bottomLeftBadge;
    public TextView helpText;
    public FrameLayout bottomRightBadge;
    public CircularImageView avatar1;
    public Animation slideInRight;
    public Button btnCancel;
    public CircularImageView avatar2;
    public FrameLayout deckRedCardFrameHath;
    public Animation slideInLeft;
    public LinearLayout topMenuLeft;
    public FrameLayout contentLayer;
    public CircularImageView avatar3;
    public TextView deckRedCounterHath;
    public Animation fromRightToLeft;
    public LinearLayout topMenuRight;
    public FrameLayout cardArea;
    public CircularImageView avatar4;
    public Animation animSlide;
    public Animation winnerUserAnimation;
    public TextView bottomLabel1;
    public FrameLayout bottomRightFrame;
    public FontLoader typefaceHolder;

    /*Arrays*/
    public final ImageView[] cardViews = new ImageView[13];
    public final ImageView[] cardImages = new ImageView[13];
    /**
     * These four-slot arrays follow the same index: slot i matches the ids numbered i + 1.
     */
    public final FrameLayout[] deckRedCardFrames = new FrameLayout[4];
    public final ImageView[] centerImages = new ImageView[4];
    public final TextView[] deckRedCounters = new TextView[4];
    public final FrameLayout[] deckGreenCardFrames;
    public final ImageView[] deckGreenCardViews;
    public final TextView[] deckGreenCounters;
    public final FrameLayout[] centerFrames;
    public final ImageView[] centerOverlayImages;
    public final TextView[] centerOverlayLabels;
    public final FrameLayout[] deckGreenWinnerFrames;
    public final ImageView[] deckGreenWinnerViews;
    public final TextView[] deckGreenWinnerCounters;
    public final ImageView[] bottomLinearImages;

    public boolean tutorialMode;
    public long frameDelayMs;
    public String gameMode;
    public boolean countingTricks;
    public final GameDialogs deckHelper;
    public final ImageView[] coinImages;
    public final CardHand gameState;
    public int dealIndex;
    public final long[] bonusChips;
    public final HowToPlayClickListener rungClickListener;
    public final HowToPlayClickListener cardClickListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_how_to_play, null);
        // Keeps the display awake for as long as this layout is on screen.
        view.setKeepScreenOn(true);
        setContentView(view);

        if (deckHelper.screenWidth == 0 || deckHelper.screenHeight == 0) {
            bootValueText.setText("");
            btnAction.setText("");
        }

        // Without the dashboard's handler this screen does not run at all. It closes with the
        // slide-out transition and returns, so none of the setup below happens.
        if (DashBoard.handler == null) {
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            return;
        }

        // Only an explicit true closes the screen. A missing extra or false carries on with setup.
        if (getIntent().hasExtra("ReloadData")) {
            boolean reloadData = getIntent().getExtras().getBoolean("ReloadData", false);
            if (reloadData) {
                finish();
                overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                return;
            }
        }

        // The phase values must be in place on gameState before resetTable and the start calls at
        // the end read it.
        gameState.phaseFirst = 1;
        gameState.phaseSecond = 2;
        gameState.phaseFourth = 3;
        gameState.phaseSixth = 4;

        // Sizes are in pixels for the current orientation and are read before the layout params
        // are applied below.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        GameDialogs.isNetworkAvailable(getApplicationContext());
        // Only the presence of TUT matters here, not its value. The same check later picks the
        // tutorial start.
        if (getIntent().hasExtra("TUT")) {
            this.tutorialMode=true;
        }

        typefaceHolder = new FontLoader(getAssets());
        soundManager = SoundManager.getInstance(getApplicationContext());

        setupTimerViews();

        bottomBar = (TextView) findViewById(R.id.message_text_rung_frame);

        bottomCardFrame = (FrameLayout) findViewById(R.id.spare_frame);
        spareHandsText = findViewById(R.id.spare_hands);

        // Thirteen back-faced cards are stacked hidden in spare_frame, matching the thirteen hand
        // slots. The application context is enough, as these are plain image views.
        for (int i = 0; i < cardImages.length; i++) {
            cardImages[i] = new ImageView(getApplicationContext());
            cardImages[i].setBackgroundResource(R.drawable.back_card);
            bottomCardFrame.addView(cardImages[i]);
            cardImages[i].setVisibility(View.GONE);
        }

        arrowLayer = (FrameLayout) findViewById(R.id.select_rung_frame);
        selectRungTitle = findViewById(R.id.select_rung_title);
        headerPanel = findViewById(R.id.select_rung_btn_linear);
        circuitButton = findViewById(R.id.circut_btn);
        fullyButton = findViewById(R.id.fully_btn);
        lalButton = findViewById(R.id.lal_btn);
        kaaliButton = findViewById(R.id.kaali_btn);

        circuitButton.setOnClickListener(rungClickListener);
        fullyButton.setOnClickListener(rungClickListener);
        lalButton.setOnClickListener(rungClickListener);
        kaaliButton.setOnClickListener(rungClickListener);

        secondArrowImage = findViewById(R.id.finger_hand2);
        arrowImage = (ImageView) findViewById(R.id.finger_hand);
        contentLayer = (FrameLayout) findViewById(R.id.main_frame);
        cardArea = (FrameLayout) findViewById(R.id.playing_frame);
        cardViewLeft = (ImageView) findViewById(R.id.top_card);
        cardViewTop = (ImageView) findViewById(R.id.right_card);
        cardViewRight = (ImageView) findViewById(R.id.left_card);
        cardViewBottom = (ImageView) findViewById(R.id.bottom_card);
        middleCard = (ImageView) findViewById(R.id.middle_card);
        middleCard2 = (ImageView) findViewById(R.id.middle_card2);
        topCardTop = (ImageView) findViewById(R.id.top_card_top);
        rightCardRight = (ImageView) findViewById(R.id.right_card_right);
        leftCardLeft = (ImageView) findViewById(R.id.left_card_left);
        topCardTurn = (ImageView) findViewById(R.id.top_card_turn);
        leftCardTurn = (ImageView) findViewById(R.id.left_card_turn);
        rightCardTurn = (ImageView) findViewById(R.id.right_card_turn);
        bottomCardTurn = (ImageView) findViewById(R.id.bottom_card_turn);
        flipCard = (FlipImageView) findViewById(R.id.flip_imageview);
        bootValueFrame = findViewById(R.id.boot_value_frame);
        bootIcon = findViewById(R.id.boot_icon);
        bootValueText = findViewById(R.id.boot_value_text);
        bootValueFrame.setVisibility(View.INVISIBLE);
        btnAction = findViewById(R.id.total_boot);
        adImage = findViewById(R.id.ads_greedy_unit_tag);
        hiddenImage = new ImageView(How_To_Play.this);
        // The flip card turns over 400 ms on the Y axis only. It stays hidden until a flip is
        // played.
        flipCard.setDuration(400);
        flipCard.setRotationYEnabled(true);
        flipCard.setRotationXEnabled(false);
        flipCard.setRotationZEnabled(false);
        flipCard.setVisibility(View.GONE);
        tutorialLabel = findViewById(R.id.tutorial_label);
        middleCard.setVisibility(View.GONE);
        middleCard2.setVisibility(View.GONE);
        setBadgesVisible(false);
        // Index i binds the view named my_card_(i+1), so slot 0 is my_card_1 and slot 12 is
        // my_card_13. The listener loop near the end calls every entry, so each of the 13 names
        // must resolve to a view.
        for (int i = 0; i < cardViews.length; i++) {
            Resources resources = getResources();
            cardViews[i] = (ImageView) ResourceUtil.findViewByName(this, resources, "my_card_" + (i + 1), "id");
        }

        // Any exception in this block is only printed and setup continues. The visibility calls
        // right after it use bottomUserFrame, badgeFrame3, bottomLeftBadge, bottomRightBadge and
        // the winner_anim views, so those must still be bound.
        try {
            bottomUserFrame = (FrameLayout) findViewById(R.id.bottom_user_frame);
            avatar1 = (CircularImageView) findViewById(R.id.bottom_user_image);
            bottomLabel1 = (TextView) findViewById(R.id.bottom_user_name);
            bottomUserProgressRing = (ImageView) findViewById(R.id.bottom_user_progress_ring);
            bottomUserBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
            bottomIcon1 = (ImageView) findViewById(R.id.bottom_user_joker);
            cornerIcon5 = findViewById(R.id.winner_anim_bottom);
            bottomUserStarCount = findViewById(R.id.bottom_user_star_count);
            bottomUserCrown = (ImageView) findViewById(R.id.bottom_user_crown);

            cornerLabelTop3 = findViewById(R.id.top_user_star_count);
            cornerIcon9 = findViewById(R.id.top_user_crown);
            cornerLabelTop2 = findViewById(R.id.left_user_star_count);
            cornerIcon10 = findViewById(R.id.left_user_crown);
            cornerLabelTop4 = findViewById(R.id.right_user_star_count);
            cornerIcon11 = findViewById(R.id.right_user_crown);

            crownUser = (ImageView) findViewById(R.id.crown_user);
            crownUser.setVisibility(View.INVISIBLE);
            badgeFrame3 = (FrameLayout) findViewById(R.id.top_user_frame);
            avatar2 = (CircularImageView) findViewById(R.id.top_user_image);
            topUserName = (TextView) findViewById(R.id.top_user_name);
            cornerIcon1 = (ImageView) findViewById(R.id.top_user_progress_ring);
            centerIcon3 = (ImageView) findViewById(R.id.top_user_boot_amount);
            bottomIcon3 = (ImageView) findViewById(R.id.top_user_joker);
            cornerIcon6 = findViewById(R.id.winner_anim_top);
            bottomLeftBadge = (FrameLayout) findViewById(R.id.left_user_frame);
            avatar3 = (CircularImageView) findViewById(R.id.left_user_image);
            bottomLabel3 = (TextView) findViewById(R.id.left_user_name);

            cornerIcon4 = (ImageView) findViewById(R.id.left_user_progress_ring);
            leftUserBootAmount = (ImageView) findViewById(R.id.left_user_boot_amount);
            bottomIcon2 = (ImageView) findViewById(R.id.left_user_joker);
            cornerIcon7 = findViewById(R.id.winner_anim_left);
            bottomRightBadge = (FrameLayout) findViewById(R.id.right_user_frame);
            avatar4 = (CircularImageView) findViewById(R.id.right_user_image);
            bottomLabel4 = (TextView) findViewById(R.id.right_user_name);
            cornerIcon2 = (ImageView) findViewById(R.id.right_user_progress_ring);
            centerIcon4 = (ImageView) findViewById(R.id.right_user_boot_amount);
            bottomIcon4 = (ImageView) findViewById(R.id.right_user_joker);

            badgeFrame2 = findViewById(R.id.winner_anim_right);

        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomUserFrame.setVisibility(View.VISIBLE);
        badgeFrame3.setVisibility(View.VISIBLE);
        bottomLeftBadge.setVisibility(View.VISIBLE);
        bottomRightBadge.setVisibility(View.VISIBLE);
        cornerIcon5.setVisibility(View.INVISIBLE);
        cornerIcon6.setVisibility(View.INVISIBLE);
        cornerIcon7.setVisibility(View.INVISIBLE);
        badgeFrame2.setVisibility(View.INVISIBLE);
        tagText = (TextView) findViewById(R.id.tag);
        this.typefaceHolder = new FontLoader(getAssets());
        tagText.setTypeface((Typeface) typefaceHolder.typeface);

        deckPileFrame = (FrameLayout) findViewById(R.id.deck_red_frame);
        infoBar = (LinearLayout) findViewById(R.id.deck_red_linear);
        bottomRightFrame = (FrameLayout) findViewById(R.id.deck_green_frame);
        centerPanel = (LinearLayout) findViewById(R.id.deck_green_linear);

        clickableFrame = (FrameLayout) findViewById(R.id.tutorial_frame);
        tutorialText = (TextView) findViewById(R.id.tutorial_text);
        nextButton = (Button) findViewById(R.id.next_tutorial);
        // The tutorial overlay starts removed from layout and is shown only by the tutorial flow.
        clickableFrame.setVisibility(View.GONE);
        chatBox = (TextView) findViewById(R.id.chat_box);
        chatBox.setVisibility(View.INVISIBLE);


        // One pass per index 0..3 fills twelve arrays. Index i looks up ids ending in i + 1, so i
        // = 0 finds deck_red_card_frame_1, deck_red_card_1 and deck_red_counter_1. The winner
        // variants use the same prefix and index with "_winner". Every array here must hold at
        // least as many slots as deckRedCardFrames, which has four.
        for (int i = 0; i < deckRedCardFrames.length; i++) {
            deckRedCardFrames[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(), "deck_red_card_frame_" + (i + 1), "id");
            centerImages[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), e.a("deck_red_card_", i + 1), "id");
            deckRedCounters[i] = (TextView) ResourceUtil.findViewByName(this, getResources(), e.a("deck_red_counter_", i + 1), "id");

            deckGreenCardFrames[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(),
                    e.a("deck_green_card_frame_", i + 1), "id");
            deckGreenCardViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(),
                    e.a("deck_green_card_", i + 1), "id");
            deckGreenCounters[i] = (TextView) ResourceUtil.findViewByName(this, getResources(),
                    e.a("deck_green_counter_", i + 1), "id");

            this.centerFrames[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(), ResourceUtil.joinName("deck_red_card_frame_", (i + 1), "_winner"), "id");
            this.centerOverlayImages[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), ResourceUtil.joinName("deck_red_card_", (i + 1), "_winner"), "id");
            this.centerOverlayLabels[i] = (TextView) ResourceUtil.findViewByName(this, getResources(), ResourceUtil.joinName("deck_red_counter_", (i + 1), "_winner"), "id");

            this.deckGreenWinnerFrames[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(),
                    ResourceUtil.joinName("deck_green_card_frame_", (i + 1), "_winner"), "id");
            this.deckGreenWinnerViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(),
                    ResourceUtil.joinName("deck_green_card_", (i + 1), "_winner"), "id");
            this.deckGreenWinnerCounters[i] = (TextView) ResourceUtil.findViewByName(this, getResources(),
                    ResourceUtil.joinName("deck_green_counter_", (i + 1), "_winner"), "id");

        }

        deckRedCardFrameHath = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath);
        deckRedCounterHath = (TextView) findViewById(R.id.deck_red_counter_hath);
        // The hath counters are bound one by one, as they have no numbered ids to loop over.
        bottomPanel2 = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath);
        deckGreenCounterHath = (TextView) findViewById(R.id.deck_green_counter_hath);
        leftUserCardLinear = findViewById(R.id.left_user_card_linear);
        topUserCardLinear = findViewById(R.id.top_user_card_linear);
        bottomRow = findViewById(R.id.right_user_card_linear);

        magicBoxFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
        // One hidden coin view goes into the magic box frame for each slot of coinImages. They
        // start GONE, so the box shows nothing until a coin is revealed.
        for (int i = 0; i < coinImages.length; i++) {
            coinImages[i] = new ImageView(getApplicationContext());
            coinImages[i].setImageResource(R.drawable.coin_icon);
            magicBoxFrame.addView(coinImages[i]);
            coinImages[i].setVisibility(View.GONE);
        }


        badgeFrame1 = (FrameLayout) findViewById(R.id.hukam_middle_back);
        badgeIcon2 = (ImageView) findViewById(R.id.hukum_middle_icon);

        centerCardImage = (ImageView) findViewById(R.id.rung_declared_image);
        centerCardImage.setVisibility(View.INVISIBLE);
        winnerFrame = (FrameLayout) findViewById(R.id.winner_frame);
        winnerText = (TextView) findViewById(R.id.winner_text);
        winnerDescription = (TextView) findViewById(R.id.winner_description);
        deckLayout = (FrameLayout) findViewById(R.id.deck_red_frame_winner);

        deckRedLinearWinner = (LinearLayout) findViewById(R.id.deck_red_linear_winner);
        deckGreenFrameWinner = (FrameLayout) findViewById(R.id.deck_green_frame_winner);

        bottomPanel = (LinearLayout) findViewById(R.id.deck_green_linear_winner);
        cornerPanel1 = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath_winner);
        deckRedCounterHathWinner = (TextView) findViewById(R.id.deck_red_counter_hath_winner);
        cornerPanel2 = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath_winner);
        deckGreenCounterHathWinner = (TextView) findViewById(R.id.deck_green_counter_hath_winner);

        winnerFrame.setVisibility(View.INVISIBLE);
        hiddenImage.setVisibility(View.GONE);
        // From here on the field refers to mindi_image, hidden with GONE. rung_declared_image
        // keeps the INVISIBLE state set a few lines earlier.
        centerCardImage = (ImageView) findViewById(R.id.mindi_image);
        centerCardImage.setVisibility(View.GONE);
        this.chipsFrame = (FrameLayout) findViewById(R.id.chips_frame);

        backIcon = (ImageView) findViewById(R.id.chips_icon_buy);
        backButton = findViewById(R.id.back_btn);

        btnPrimary = (Button) findViewById(R.id.chip_btn);
        hukamBack = (ImageView) findViewById(R.id.hukum_back);
        cornerBadge2 = (ImageView) findViewById(R.id.hukum_icon);
        btnCancel = (Button) findViewById(R.id.skip);
        topMenuLeft = findViewById(R.id.top_menu_left);
        topMenuRight = findViewById(R.id.top_menu_right);
        cornerBadge2.setVisibility(View.GONE);
        bottomLayout = (LinearLayout) findViewById(R.id.message_linear);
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
        this.titleText = findViewById(R.id.sound_text);
        soundCheck = (CheckBox) findViewById(R.id.sound_check);
        vibrateText = findViewById(R.id.vibrate_text);
        vibrateCheck = (CheckBox) findViewById(R.id.vibrate_check);


        helpArrow.setVisibility(View.INVISIBLE);

        // The checkbox states and icons come from preferences before the change listeners are
        // attached further down. Setting a CheckBox fires its attached listener, so this order
        // keeps startup from being handled as a user toggle.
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
        // The second argument tells the shared listener class which box it serves: 0 for sound, 1
        // for vibrate.
        soundCheck.setOnCheckedChangeListener(new CheckedChangeListener(How_To_Play.this, 0));
        vibrateCheck.setOnCheckedChangeListener(new CheckedChangeListener(How_To_Play.this, 1));

        for (int i = 0; i < bottomLinearImages.length; i++) {
            Resources resources = getResources();

            // The separator lines are found by name line1, line2 and so on, one per slot of
            // bottomLinearImages.
            bottomLinearImages[i] = (ImageView) ResourceUtil.findViewByName(How_To_Play.this, resources, "line" + (i + 1), "id");
        }
        backMenuFrame.setVisibility(View.GONE);

        slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        fromRightToLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_righttoleft);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_lefttoright);
        animSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_progress_ring_scale);
        animSlide.setRepeatCount(1);
        animSlide.setRepeatCount(Animation.INFINITE);
        dealAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mindi_scale_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_hukam_rotate);
        winnerUserAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winner_user_animation);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
        buttonClickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        // The deal animation reports to a shared listener class. The 3 selects which handler this
        // screen uses.
        dealAnimation.setAnimationListener(new HowToPlayAnimListener(this, 3));
        // This is one full turn around the Y axis every 3600 ms, repeated forever. The linear
        // interpolator keeps the speed steady at 360 / 3.6 s = 100 degrees per second. It is only
        // set up here, not started.
        hukumRotateAnimator = ObjectAnimator.ofFloat(cornerBadge2, "rotationY", 0, 360);
        hukumRotateAnimator.setDuration(3600);
        hukumRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        hukumRotateAnimator.setInterpolator(new LinearInterpolator());
        applyTextStyles();
        applyLayoutParams();
        if (this.countingTricks) {
            bottomCardFrame.setVisibility(View.GONE);
        }

        // The seat names are fixed labels for this table, and the player's own seat reads "Me".
        topUserName.setText("TopUser");
        bottomLabel4.setText("RightUser");
        bottomLabel3.setText("LeftUser");
        bottomLabel1.setText("Me");
        // Boot amounts and joker icons start hidden for all four seats, and the deck frames and
        // play area start GONE until play begins.
        bottomUserBootAmount.setVisibility(View.INVISIBLE);
        centerIcon3.setVisibility(View.INVISIBLE);
        leftUserBootAmount.setVisibility(View.INVISIBLE);
        centerIcon4.setVisibility(View.INVISIBLE);
        bottomIcon1.setVisibility(View.INVISIBLE);
        bottomIcon2.setVisibility(View.INVISIBLE);
        bottomIcon3.setVisibility(View.INVISIBLE);
        bottomIcon4.setVisibility(View.INVISIBLE);
        deckPileFrame.setVisibility(View.GONE);
        bottomRightFrame.setVisibility(View.GONE);
        cardArea.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        btnPrimary.setOnClickListener(this);
        closeMenuIcon.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        exitText.setOnClickListener(this);
        tableInfoIcon.setOnClickListener(this);
        tableInfoText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        helpArrow.setOnClickListener(this);
        try {
            avatar1.setOnClickListener(this);
            avatar3.setOnClickListener(this);
            avatar2.setOnClickListener(this);
            avatar4.setOnClickListener(this);
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
        btnCancel.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // This runs over all 13 hand slots, so none may be left unbound.
        for (ImageView imageView : this.cardViews) {
            imageView.setOnClickListener(this.cardClickListener);
        }


        // The chip button shows the stored balance in compact form.
        btnPrimary.setText(PreferenceManager.formatCompactCount(PreferenceManager.getChips()));

        // Resets the table after every view is bound and styled, so the reset finds no unbound
        // fields.
        resetTable();

        // The handler is static, so other code can post to the current screen without holding an
        // instance. Each onCreate that gets this far replaces it with one bound to this activity.
        // It is created after resetTable, so messages only arrive once the table is reset.
        handler = new Handler(new MessageDispatcher(2, this));

        // Records the chip balance as it stands when the screen opens, before any countdown below
        // changes it.
        deckHelper.startTime = PreferenceManager.getChips();

        // getSystemService may return null, so cancelAll runs only when a manager exists. It
        // clears the notifications this app has already shown.
        NotificationManager notificationManager1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager1!=null){
            notificationManager1.cancelAll();
        }

        // The first slot animates before the mode is read and play starts.
        animateSlot(0);

        // The mode string must not be null, since equals is called on it. The three listed modes
        // set the tag text and countingTricks. Any other value leaves both as they were.
        this.gameMode = deckHelper.defaultPlayerName;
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
        // players with no frame delay. No extras at all loads players with the delay taken from
        // deckHelper.startingChips. getExtras() is null only when the intent carries no extras.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("TUT")) {
                startGame();
            } else {
                frameDelayMs = 0;
                loadPlayers();
            }

        } else {
            frameDelayMs = deckHelper.startingChips;
            loadPlayers();
        }

        badgeFrame1.setVisibility(View.INVISIBLE);
        // The launch counter is read, incremented and written back on every create that gets this
        // far. The early exits above never count.
        int total_collect = PreferenceManager.getTotalLaunchCount();
        total_collect += 1;
        PrefUtils.putInt2(PreferenceManager.preferences,
                "TOTAL_LAUNCH_COUNT", total_collect);
        // With no stored winnings, the countdown amount comes from bonusChips, indexed by the
        // saved bonus-collect count. That count must stay within bonusChips' length. With winnings
        // present, the countdown runs only when ads are enabled.
        if (this.deckHelper.totalWinnings == 0L) {
            startCountdown(this.bonusChips[PreferenceManager.getBonusCollectCount()]);
        } else {
            if(deckHelper.adsEnabled){
                startCountdown(deckHelper.totalWinnings);
            }
        }
    }

}
