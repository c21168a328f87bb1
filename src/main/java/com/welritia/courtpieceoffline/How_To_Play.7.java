package com.welritia.courtpieceoffline;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.c_2;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.PreferenceManager;
import app.callbacks.HowToPlayAnimationListener2;

import app.fonts.FontLoader;
import app.ads.GameDialogs;

/**
 * Screen whose view fields are sized and placed by applyLayoutParams. Its int and float fields
 * keep the card positions computed there.
 */
public class How_To_Play extends BaseAdActivity implements View.OnClickListener {
    public TextView playerName2;
    public LinearLayout trickColumn2;
    public int handCardTop;
    public TextView playerName3;
    public float cardHeight;
    public int centerLeftX;
    public TextView playerName4;
    public float cardWidth;
    public int centerRightX;
    public ImageView avatarFrame1;
    public float smallCardHeight;
    public int centerTopX;
    public ImageView avatarFrame2;
    public FrameLayout deckFrameBottom;
    public float smallCardWidth;
    public LinearLayout topHandRow;
    public int centerBottomX;
    public ImageView avatarFrame3;
    public TextView deckCountBottom;
    public LinearLayout leftHandRow;
    public ImageView deck52Image;
    public int centerLeftY;
    public ImageView avatarFrame4;
    public FrameLayout leftScorePanelLarge;
    public LinearLayout rightHandRow;
    public ImageView courtImage;
    public int centerRightY;
    public ImageView centerIcon1;
    public LinearLayout trickColumn1Large;
    public int centerTopY;
    public ImageView centerIcon2;
    public int centerBottomY;
    public ImageView centerIcon3;
    public int deckX;
    public ImageView centerIcon4;
    public int deckY;
    public ImageView cornerBadge1;
    public FrameLayout handFrame1;
    public int sideLeftX;
    public ImageView cornerBadge2;
    public TextView handCount1;
    public int sideRightX;
    public ImageView cornerBadge3;
    public FrameLayout rightScorePanelLarge;
    public int offscreenX;
    public ImageView cornerBadge4;
    public LinearLayout trickColumn2Large;
    public int sideLeftY;
    public ImageView avatarRing1;
    public FrameLayout loaderFrame;
    public int sideRightY;
    public ImageView avatarRing2;
    public ImageView loaderImage;
    public int offscreenY;
    public ImageView avatarRing3;
    public int extraSpacing;
    public int dealLeftX;
    public ImageView avatarRing4;
    public FrameLayout handFrame2;
    public int dealTopY;
    public TextView countBadge1;
    public TextView handCount2;
    public int dealLeftY;
    public TextView countBadge2;
    public ImageView menuIcon;
    public FrameLayout.LayoutParams avatarParams;
    public ImageView adBanner;
    public int dealRightX;
    public TextView countBadge3;
    public ImageView sideIcon1;
    public int dealRightY;
    public TextView countBadge4;
    public ImageView sideIcon2;
    public ImageView optionImage4;
    public int dealBottomX;
    public Button okButton;
    public ImageView optionImage5;
    public int dealBottomY;
    public FrameLayout optionFrame;
    public TextView titleText;
    public TextView bottomBar;
    public int miniCardTopX;
    public ImageView optionIcon;
    public TextView subtitleText;
    public FrameLayout arrowLayer;
    public int miniCardLeftX;
    public LinearLayout optionRow;
    public TranslateAnimation playAnimLeft;
    public TextView headerTitle;
    public int miniCardRightX;
    public ImageView markerIcon1;
    public TranslateAnimation playAnimTop;
    public LinearLayout headerPanel;
    public ImageView centerCardTop;
    public ImageView markerIcon2;
    public ImageView smallIcon;
    public TranslateAnimation playAnimBottom;
    public ImageView modeIcon1;
    public ImageView centerCardRight;
    public ImageView markerIcon3;
    public TranslateAnimation playAnimRight;
    public ImageView modeIcon2;
    public ImageView centerCardLeft;
    public ImageView markerIcon4;
    public LinearLayout bottomLayout;
    public ImageView collectImage;
    public ImageView modeIcon3;
    public ImageView centerCardBottom;
    public int markerWidth;
    public TextView messageText;
    public ImageView modeIcon4;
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
    public ImageView arrowImage;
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
    public CircularImageView avatar1;
    public CircularImageView avatar2;
    public FrameLayout deckFrameTop;
    public LinearLayout topPanelLeft;
    public CircularImageView avatar3;
    public TextView deckCountTop;
    public LinearLayout topPanelRight;
    public CircularImageView avatar4;
    public TextView playerName1;
    public FrameLayout rightScorePanel;
    public FontLoader typefaceHolder;
    /**
     * One entry per hand card. cardLeftMargins is the only array here that is not final, and it
     * must stay at least 13 long.
     */
    public final ImageView[] cardViews = new ImageView[13];
    public int[] cardLeftMargins = new int[13];
    public final ImageView[] cardStack = new ImageView[13];
    public final FrameLayout[] scoreSlots = new FrameLayout[4];
    public final ImageView[] scoreSlotIcons = new ImageView[4];
    public final TextView[] scoreSlotLabels = new TextView[4];
    /**
     * The multiplier for every "Large" score view.
     */
    public final float labelScale;
    public final FrameLayout[] scoreSlots2;
    public final ImageView[] scoreSlotIcons2;
    public final TextView[] scoreSlotLabels2;
    public final FrameLayout[] largeScoreSlots;
    public final ImageView[] largeScoreSlotIcons;
    public final TextView[] largeScoreSlotLabels;
    public final FrameLayout[] largeScoreSlots2;
    public final ImageView[] largeScoreSlotIcons2;
    public final TextView[] largeScoreSlotLabels2;
    public final ImageView[] ruleImages;
    public boolean compactModeUnusedPlaceholder;
    public final GameDialogs deckHelper;
    public final ImageView[] leftHandCards;
    public final ImageView[] topHandCards;
    public final ImageView[] rightHandCards;
    /**
     * The duration shared by all four collect animations.
     */
    public final int animDuration;

    /**
     * Sizes and places every view of this screen from deckHelper's screenWidth and screenHeight.
     * Nearly every size is a share of a 1280 x 720 design. Widths scale by screenWidth / 1280 and
     * heights by screenHeight / 720. The integer product is formed before the division, so a
     * 1920-wide screen gives 1920 * 110 / 1280 = 165 px for a card. Every view field touched here
     * must already be bound; only deck52Image and courtImage are looked up in this method.
     */
    public final void applyLayoutParams() {
        FrameLayout.LayoutParams leftPanelParams = (FrameLayout.LayoutParams) topPanelLeft.getLayoutParams();
        // Integer division: any extraSpacing below 100 gives 0 here, and 250 gives 2.
        int spacingPercent = extraSpacing / 100;
        GameDialogs screen = deckHelper;
        leftPanelParams.topMargin = c_2.j(screen.screenHeight, 5, 720, spacingPercent);
        FrameLayout.LayoutParams rightPanelParams = (FrameLayout.LayoutParams) topPanelRight.getLayoutParams();
        int spacingPercent2 = extraSpacing / 100;
        rightPanelParams.topMargin = c_2.j(screen.screenHeight, 5, 720, spacingPercent2);
        FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
        double spacing = extraSpacing;
        // This divides the raw spacing, so an extraSpacing of 170 gives a 100 px top margin.
        bottomLayoutParams.topMargin = (int) (spacing / 1.7);
        // At 1080 high the layer is 1080 * 527 / 720 = 790 px, with the remainder dropped.
        int arrowLayerHeight = screen.screenHeight * 527 / 720;
        // -1 is MATCH_PARENT and 49 is TOP | CENTER_HORIZONTAL. Elsewhere in this method -2 is
        // WRAP_CONTENT, 81 is BOTTOM | CENTER_HORIZONTAL, 83 is BOTTOM | LEFT, 85 is BOTTOM |
        // RIGHT, 51 is TOP | LEFT, 53 is TOP | RIGHT, 17 is CENTER, and 19 and 21 are
        // CENTER_VERTICAL with LEFT or RIGHT.
        FrameLayout.LayoutParams arrowLayerParams = new FrameLayout.LayoutParams(-1, arrowLayerHeight, 49);
        // In compact mode arrowLayer gets no extra top margin. The card stack below follows the
        // same rule, so both move down by extraSpacing together or not at all.
        if (!compactMode) {
            arrowLayerParams.topMargin = extraSpacing;
        }
        arrowLayer.setLayoutParams(arrowLayerParams);
        int titleWidth = screen.screenWidth * 500 / 1280;
        int titleHeight = titleWidth * 110 / 500;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, titleHeight, 49);
        titleParams.topMargin = screen.screenHeight * 61 / 720;
        headerTitle.setLayoutParams(titleParams);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(titleWidth, titleHeight);
        arrowParams.topMargin = screen.screenHeight * 90 / 720;
        arrowParams.leftMargin = screen.screenWidth * 50 / 1280;
        arrowImage.setLayoutParams(arrowParams);
        // Unit 0 is pixels, so the scaled size is used as raw pixels and not multiplied again by
        // the display density.
        headerTitle.setTextSize(0, screen.scaleWidthFloat(50.0F));
        headerTitle.setTypeface((Typeface) typefaceHolder.typeface);
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(-2, -2, 49);
        if (!compactMode) {
            headerParams.topMargin = screen.screenHeight * 250 / 720;
        } else {
            headerParams.topMargin = screen.screenHeight * 250 / 720;
        }
        headerPanel.setLayoutParams(headerParams);
        int modeIconSize = screen.screenWidth * 169 / 1280;
        LinearLayout.LayoutParams firstModeParams = new LinearLayout.LayoutParams(modeIconSize, modeIconSize);
        modeIcon1.setLayoutParams(firstModeParams);
        LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(modeIconSize, modeIconSize);
        modeParams.leftMargin = screen.screenWidth * 23 / 1280;
        modeIcon2.setLayoutParams(modeParams);
        // modeParams is shared by the last three icons, each 23/1280 of the width right of its
        // neighbour. modeIcon1 has no margin, so the row starts flush.
        modeIcon3.setLayoutParams(modeParams);
        modeIcon4.setLayoutParams(modeParams);
        int bottomBarHeight = screen.screenHeight * 125 / 720;
        FrameLayout.LayoutParams bottomBarParams = new FrameLayout.LayoutParams(-1, bottomBarHeight, 81);
        bottomBar.setLayoutParams(bottomBarParams);
        // 8 is GONE. The banner's layout params are still set further down either way.
        if (PreferenceManager.preferences.getBoolean("removeAdPurchased", false)) {
            adBanner.setVisibility(8);
        }
        traceLayout();
        int screenWidth = screen.screenWidth;
        int cardW = screenWidth * 110 / 1280;
        // Cards keep a 125:158 width-to-height ratio: 110 x 139 at 1280 wide and 165 x 208 at
        // 1920.
        int cardH = cardW * 158 / 125;
        cardHeight = cardH;
        cardWidth = cardW;
        centerLeftX = screenWidth * 520 / 1280;
        traceLayout();
        int halfScreenHeight = screen.screenHeight / 2;
        int halfCardH = cardH / 2;
        // This centres the card vertically, 360 - 69 = 291 at 720 high. centerRightY copies it so
        // both centre side cards stay level.
        centerLeftY = halfScreenHeight - halfCardH;
        FrameLayout.LayoutParams centerLeftParams = new FrameLayout.LayoutParams(cardW, cardH);
        centerLeftParams.leftMargin = centerLeftX;
        centerLeftParams.topMargin = centerLeftY;
        centerCardLeft.setLayoutParams(centerLeftParams);
        double cardWidthD = cardW;
        // sideOffset is two thirds of a card width, 73.3 px at 1280 wide. The right side card
        // mirrors it from screenWidth - cardH, not screenWidth - cardW: 1280 - 139 - 73.3 = 1067.
        double sideOffset = cardWidthD / 1.5;
        sideLeftX = (int) sideOffset;
        traceLayout();
        double halfHeightD = screen.screenHeight / 2;
        // screenHeight / 2 is an integer division done before the conversion to double. At 720
        // high, 360 - 1.33 * 110 = 213.7, stored as 213; sideRightY copies it.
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
        double widthMinusCard = screen.screenWidth - cardH;
        sideRightX = (int) (widthMinusCard - sideOffset);
        sideRightY = sideLeftY;
        FrameLayout.LayoutParams sideRightParams = new FrameLayout.LayoutParams(cardW, cardH);
        sideRightParams.leftMargin = sideRightX;
        sideRightParams.topMargin = sideRightY;
        sideCardRight.setLayoutParams(sideRightParams);
        // This reads the float field cardWidth, not the local cardW, so that field must be
        // assigned before this line. The + 50 is fixed pixels and does not scale: at 1280 wide,
        // 640 - 55 + 50 = 635.
        centerBottomX = (int) (screen.screenWidth / 2 - cardWidth / 2.0F + 50.0F);
        traceLayout();
        centerBottomY = screen.screenHeight / 2;
        FrameLayout.LayoutParams centerBottomParams = new FrameLayout.LayoutParams(cardW, cardH);
        centerBottomParams.leftMargin = centerBottomX;
        centerBottomParams.topMargin = centerBottomY;
        centerCardBottom.setLayoutParams(centerBottomParams);
        centerTopX = centerBottomX;
        traceLayout();
        // The top centre card ends exactly at half the screen height, where the bottom one begins.
        // It shares the bottom card's x, so the two stack vertically with no gap.
        centerTopY = screen.screenHeight / 2 - cardH;
        FrameLayout.LayoutParams centerTopParams = new FrameLayout.LayoutParams(cardW, cardH);
        centerTopParams.topMargin = centerTopY;
        centerTopParams.leftMargin = centerTopX;
        centerCardTop.setLayoutParams(centerTopParams);
        int halfScreenWidth = screen.screenWidth / 2;
        int halfCardW = cardW / 2;
        offscreenX = halfScreenWidth - halfCardW;
        traceLayout();
        // A negative top margin of cardW / 1.2 (-91 at 1280 wide) puts this card's top edge above
        // the screen. A 139 px tall card still shows its lower 48 px.
        offscreenY = (int) -(cardWidthD / 1.2);
        FrameLayout.LayoutParams offscreenParams = new FrameLayout.LayoutParams(cardW, cardH);
        offscreenParams.leftMargin = offscreenX;
        offscreenParams.topMargin = offscreenY;
        offscreenCard.setLayoutParams(offscreenParams);
        // Left margins of the 13 hand cards, spread evenly from the first one
        double screenWidthD = screen.screenWidth;
        // At 1280 wide, 1280 / 5.3 = 241.5, stored as 241.
        int firstCardX = (int) (screenWidthD / 5.3);
        cardLeftMargins[0] = firstCardX;
        // The array must keep at least 13 entries: index 12 is read just below, and cardViews
        // needs one margin per card.
        for (int index = 1; index < cardLeftMargins.length; index++) {
            double firstX = cardLeftMargins[0];
            double indexD = index;
            double step = screen.screenWidth * 100 / 1280;
            // Each card sits step / 1.4 further right, about 71.4 px at 1280 wide. That is less
            // than the 110 px card width, so neighbours overlap. The last margin is (int) (12 *
            // 71.43 + 241) = 1098, and that card ends at 1208.
            cardLeftMargins[index] = (int) (step / 1.4 * indexD + firstX);
        }
        int handSpan = (cardLeftMargins[12] + cardW - firstCardX) / 2;
        int bottomEdge = screen.screenHeight - cardH;
        // The hand sits cardH / 7 below flush with the bottom edge, so that much of each card lies
        // off screen. At 720 high: 720 - 139 + 19 = 600, with the card bottoms at 739.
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
        // The deck's top edge ends near the middle of the screen. At 720 high with 139 px cards:
        // (720 - 139) / 2 + 139 - 69 = 290 + 70 = 360.
        deckY = (screen.screenHeight - cardH) / 2 + cardH - halfCardH;
        FrameLayout.LayoutParams deckUpperParams = new FrameLayout.LayoutParams(cardW, cardH);
        deckUpperParams.leftMargin = deckX;
        traceLayout();
        deckUpperParams.topMargin = deckY - scaledWidth(75);
        // deckUpperParams is one object shared by deckCard1, deckCard2 and flipCard. Changing its
        // margins later moves all three.
        deckCard1.setLayoutParams(deckUpperParams);
        deckCard2.setLayoutParams(deckUpperParams);
        flipCard.setLayoutParams(deckUpperParams);
        FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardW, cardH);
        deckParams.leftMargin = deckX;
        deckParams.topMargin = deckY;
        // The four back cards share deckParams and sit exactly under one another at (deckX,
        // deckY).
        backCard1.setLayoutParams(deckParams);
        backCard2.setLayoutParams(deckParams);
        backCard3.setLayoutParams(deckParams);
        backCard4.setLayoutParams(deckParams);
        traceLayout();
        // At 1280 x 720: dealLeftX = 139, dealBottomY = 581, dealTopY = 55 + 139 = 194, dealLeftY
        // = dealRightY = 360 - 69 - 55 = 236, and dealRightX = 1280 - 2.4 * 139 = 946.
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
        int collectWidth = screen.screenWidth * 514 / 1280;
        int collectHeight = collectWidth * 265 / 514;
        FrameLayout.LayoutParams collectParams = new FrameLayout.LayoutParams(collectWidth, collectHeight);
        collectImage.setLayoutParams(collectParams);
        int cardGap = cardW / 10;
        // bottomSeatX is half a card height plus a tenth of a card width, 69 + 11 = 80 px at 1280
        // x 720. The bottom animation starts there, and the bottom chat bubble uses the same left
        // margin.
        int bottomSeatX = halfCardH + cardGap;
        // TranslateAnimation's float constructor takes pixel offsets in the order fromX, toX,
        // fromY, toY. They are measured from where the animated view is laid out, so they equal
        // screen positions only for a view placed at the top-left corner.
        float fromBottomX = bottomSeatX;
        // toX and toY are the top-left corner that centres a collectWidth x collectHeight box, the
        // same spot collectCenterParams gives with CENTER gravity. At 1280 x 720 the box is 514 x
        // 265, so toX = 640 - 257 = 383 and toY = 360 - 132 = 228.
        float toX = screen.screenWidth / 2 - collectWidth / 2;
        int screenHeight = screen.screenHeight;
        float fromBottomY = screenHeight - halfCardH;
        float toY = screenHeight / 2 - collectHeight / 2;
        // Animations that move played cards from each seat to the collect image
        try {
            (playAnimBottom = new TranslateAnimation(fromBottomX, toX, fromBottomY, toY)).setDuration(animDuration);
            // The top animation starts at toX, so that card moves straight down from cardH / 2, 69
            // px at 720 high.
            float fromTopX = screen.screenWidth / 2 - collectWidth / 2;
            float fromTopY = cardH / 2;
            (playAnimTop = new TranslateAnimation(fromTopX, toX, fromTopY, toY)).setDuration(animDuration);
            // The left card starts cardH / 2 + cardW / 2 = 124 px in, and the right one starts at
            // screenWidth - collectWidth = 766. Both start at 360 - 69 = 291.
            float fromLeftX = cardH / 2 + cardW / 2;
            float fromLeftY = screen.screenHeight / 2 - cardH / 2;
            (playAnimLeft = new TranslateAnimation(fromLeftX, toX, fromLeftY, toY)).setDuration(animDuration);
            float fromRightX = screen.screenWidth - collectWidth;
            float fromRightY = screen.screenHeight / 2 - cardH / 2;
            (this.playAnimRight = new TranslateAnimation(fromRightX, toX, fromRightY, toY)).setDuration(animDuration);
        } catch (Exception e) {}
        FrameLayout.LayoutParams collectCenterParams = new FrameLayout.LayoutParams(collectWidth, collectHeight, 17);
        // All four listeners share collectCenterParams, each with its own index: bottom 0, top 1,
        // left 2, right 3.
        playAnimBottom.setAnimationListener(new HowToPlayAnimationListener2(this, collectCenterParams, 0));
        playAnimTop.setAnimationListener(new HowToPlayAnimationListener2(this, collectCenterParams, 1));
        playAnimLeft.setAnimationListener(new HowToPlayAnimationListener2(this, collectCenterParams, 2));
        this.playAnimRight.setAnimationListener(new HowToPlayAnimationListener2(this, collectCenterParams, 3));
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
                // Every card after the first overlaps its left neighbour by half a card. A row of
                // n visible cards is therefore fanCardWidth * (n + 1) / 2 wide: 13 cards of 60 px
                // take 60 + 12 * 30 = 420 px.
                fanParams.leftMargin = -(fanCardWidth / 2);
            }
            // Each pass creates three new ImageViews and adds them to the rows. A second call of
            // this method would append another 13 cards to each row rather than resize the
            // existing ones.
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
        double chatBaseWidth = screen.screenWidth * 129 / 1280;
        int chatWidth = (int) (chatBaseWidth * 1.3);
        double chatBaseHeight = cardW * 61 / 129;
        // chatBaseHeight uses cardW with integer division before widening: 110 * 61 / 129 = 52,
        // times 1.5 gives 78. chatWidth is 129 * 1.3 = 167 at 1280 wide.
        int chatHeight = (int) (chatBaseHeight * 1.5);
        FrameLayout.LayoutParams chatParamsBottom = new FrameLayout.LayoutParams(chatWidth, chatHeight, 83);
        chatParamsBottom.bottomMargin = cardH;
        chatParamsBottom.leftMargin = bottomSeatX;
        TextView chat = this.chatText;
        int chatPaddingX = screen.screenWidth * 5 / 1280;
        int chatScreenHeight = screen.screenHeight;
        chat.setPadding(chatPaddingX, chatScreenHeight * 5 / 720, chatPaddingX, chatScreenHeight * 20 / 720);
        FrameLayout.LayoutParams bottomFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 83);
        bottomFrameParams.leftMargin = cardGap;
        playerFrameBottom.setLayoutParams(bottomFrameParams);
        this.chatParamsTop = new FrameLayout.LayoutParams(chatWidth, chatHeight, 49);
        traceLayout();
        FrameLayout.LayoutParams topChatParams = this.chatParamsTop;
        double avatarOffset = cardHeightD / 1.5;
        topChatParams.leftMargin = (int) avatarOffset;
        FrameLayout.LayoutParams topFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 49);
        // Under CENTER_HORIZONTAL gravity, FrameLayout shifts a child by leftMargin minus
        // rightMargin. This moves the top frame cardW / 6 (18 px at 1280 wide) left of centre,
        // while chatParamsTop's leftMargin of cardH / 1.5 (92 px) moves the top bubble right of
        // centre.
        topFrameParams.rightMargin = cardW / 6;
        topFrameParams.topMargin = screen.screenHeight * 10 / 720;
        traceLayout();
        playerFrameTop.setLayoutParams(topFrameParams);
        (chatParamsLeft = new FrameLayout.LayoutParams(chatWidth, chatHeight, 19)).leftMargin = halfCardH + halfCardW;
        traceLayout();
        // Under CENTER_VERTICAL gravity, a bottomMargin lifts the child by that amount, so the
        // left bubble sits a full card height above the vertical middle. The side player frames
        // are raised the same way by their bottom margins.
        chatParamsLeft.bottomMargin = cardH;
        FrameLayout.LayoutParams leftFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 19);
        traceLayout();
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
        titleText.setLayoutParams(titleTextParams);
        FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(-2, -2, 1);
        subtitleParams.topMargin = screen.screenHeight * 260 / 720;
        subtitleText.setLayoutParams(subtitleParams);
        int unusedAvatarSize = (int) (cardHeightD / 1.15);
        new FrameLayout.LayoutParams(unusedAvatarSize, unusedAvatarSize, 53);
        double avatarSizeD = cardHeightD / 1.2;
        // Avatars are cardH / 1.2 square, 115 px for a 139 px card, anchored TOP | RIGHT. One
        // params object serves all four avatars and all four avatarFrames.
        int avatarSize = (int) avatarSizeD;
        FrameLayout.LayoutParams sharedAvatarParams = avatarParams = new FrameLayout.LayoutParams(avatarSize, avatarSize, 53);
        try {
            avatar2.setLayoutParams(sharedAvatarParams);
            avatar1.setLayoutParams(avatarParams);
            avatar3.setLayoutParams(avatarParams);
            avatar4.setLayoutParams(avatarParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(cardH, cardH, 53);
        // The ring is a full cardH square pulled cardH / 10 past the top and right edges, 13 px at
        // 1280 x 720. It overhangs the corner where the avatars are anchored.
        ringParams.rightMargin = ringParams.topMargin = -(cardH / 10);
        avatarRing2.setLayoutParams(ringParams);
        avatarRing1.setLayoutParams(ringParams);
        avatarRing3.setLayoutParams(ringParams);
        avatarRing4.setLayoutParams(ringParams);
        avatarFrame1.setLayoutParams(avatarParams);
        avatarFrame3.setLayoutParams(avatarParams);
        avatarFrame4.setLayoutParams(avatarParams);
        avatarFrame2.setLayoutParams(avatarParams);
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(avatarSize, -2, 85);
        playerName1.setLayoutParams(nameParams);
        playerName2.setLayoutParams(nameParams);
        playerName3.setLayoutParams(nameParams);
        playerName4.setLayoutParams(nameParams);
        // smallCardHeight is truncated to an int before the 130:178 ratio is applied. 139 / 1.7 =
        // 81.8 becomes 81, and the width 81 * 130 / 178 = 59.2 stays fractional.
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
        // At 1280 x 720 this is 55 + 92.7 = 147.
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
        // This lands 9 px right of centre at 1280 wide: 110 / 12 + 640 = 649.
        miniCardTopX = cardW / 12 + halfWidth;
        traceLayout();
        double halfTopMiniHeight = smallCardHeight / 2.0F;
        topMiniParams.leftMargin = miniCardTopX;
        topMiniParams.topMargin = (int) (cardHeightD - avatarInset - halfTopMiniHeight - halfAvatar);
        int rightMiniWidth = (int) smallCardWidth;
        int rightMiniHeight = (int) smallCardHeight;
        FrameLayout.LayoutParams rightMiniParams = new FrameLayout.LayoutParams(rightMiniWidth, rightMiniHeight);
        double widthMinusCardW = screen.screenWidth - cardW;
        // At 1280 wide, 1280 - 110 - 110 / 3.2 = 1135.6, stored as 1135.
        miniCardRightX = (int) (widthMinusCardW - cardWidthD / 3.2);
        traceLayout();
        double rightMiniBaseY = screen.screenHeight / 2 - smallCardHeight / 2.0F;
        rightMiniParams.leftMargin = miniCardRightX;
        rightMiniParams.topMargin = (int) (rightMiniBaseY - sideMiniShift);
        int centerIconSize = screen.screenWidth * 48 / 1280;
        FrameLayout.LayoutParams centerIconParams = new FrameLayout.LayoutParams(centerIconSize, centerIconSize, 17);
        centerIcon1.setLayoutParams(centerIconParams);
        centerIcon3.setLayoutParams(centerIconParams);
        centerIcon2.setLayoutParams(centerIconParams);
        centerIcon4.setLayoutParams(centerIconParams);
        int cornerBadgeWidth = screen.screenWidth * 110 / 1280;
        int cornerBadgeHeight = cornerBadgeWidth * 94 / 110;
        FrameLayout.LayoutParams cornerBadgeParams = new FrameLayout.LayoutParams(cornerBadgeWidth, cornerBadgeHeight, 83);
        cornerBadge1.setLayoutParams(cornerBadgeParams);
        cornerBadge3.setLayoutParams(cornerBadgeParams);
        cornerBadge2.setLayoutParams(cornerBadgeParams);
        cornerBadge4.setLayoutParams(cornerBadgeParams);
        int adWidth = screen.screenWidth * 650 / 1280;
        int adHeight = adWidth * 300 / 650;
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight, 17);
        traceLayout();
        adBanner.setLayoutParams(adParams);
        // This width divides screenWidth by 720: at 1280 wide it is 1280 * 160 / 720 = 284 px, and
        // the height is 284 * 70 / 130 = 152 px. Of the two leftMargin assignments, the second is
        // the one that remains.
        int hintWidth = screen.screenWidth * 160 / 720;
        int hintHeight = hintWidth * 70 / 130;
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintWidth, hintHeight, 51);
        hintParams.leftMargin = scaledWidth(75);
        traceLayout();
        hintParams.topMargin = scaledHeight(80);
        hintParams.leftMargin = scaledWidth(120);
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
        leftScoreParams.leftMargin = scaledWidth(-20);
        leftScorePanel.setLayoutParams(leftScoreParams);
        float scale = this.labelScale;
        // labelScale sets the size of every "Large" panel, slot, icon, label and count, so they
        // all grow by one factor.
        int largePanelWidth = (int) (scorePanelWidth * scale);
        float largePanelHeightF = scorePanelHeight * scale;
        int largePanelHeight = (int) largePanelHeightF;
        FrameLayout.LayoutParams leftLargeParams = new FrameLayout.LayoutParams(largePanelWidth, largePanelHeight, 19);
        int halfPanelWidth = scorePanelWidth / 2;
        // Under CENTER_VERTICAL | LEFT, the large left panel sits half a panel width in and is
        // pushed half a panel height below the middle: 145 and 75 px for a 290 x 150 panel. The
        // right one drops only a quarter, 37 px.
        leftLargeParams.leftMargin = halfPanelWidth;
        leftLargeParams.topMargin = scorePanelHeight / 2;
        leftScorePanelLarge.setLayoutParams(leftLargeParams);
        // At 1280 wide, leftPanelX is 11 + 145 = 156 and rightPanelX is 1280 - 27 - 145 = 1108.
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
        // The bound comes from scoreSlotIcons, so all twelve slot arrays need at least that many
        // entries (four as declared). Each params object is shared between the plain view and the
        // "2" view at the same index. Slot height is the panel height / 1.3: 150 / 1.3 = 115 px.
        for (int index = 0; index < scoreSlotIcons.length; index++) {
            double panelHeightD = scorePanelHeight;
            LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotWidth, (int) (panelHeightD / 1.3));
            scoreSlots[index].setLayoutParams(slotParams);
            scoreSlots2[index].setLayoutParams(slotParams);
            int largeSlotWidth = (int) (slotWidth * scale);
            double largePanelHeightD = largePanelHeightF;
            LinearLayout.LayoutParams largeSlotParams = new LinearLayout.LayoutParams(largeSlotWidth, (int) (largePanelHeightD / 1.3));
            largeScoreSlots[index].setLayoutParams(largeSlotParams);
            largeScoreSlots2[index].setLayoutParams(largeSlotParams);
            FrameLayout.LayoutParams slotIconParams = new FrameLayout.LayoutParams(slotIconWidth, slotIconHeight, 49);
            scoreSlotIcons[index].setLayoutParams(slotIconParams);
            scoreSlotIcons2[index].setLayoutParams(slotIconParams);
            FrameLayout.LayoutParams largeSlotIconParams = new FrameLayout.LayoutParams((int) (slotIconWidth * scale), (int) (slotIconHeight * scale), 49);
            largeScoreSlotIcons[index].setLayoutParams(largeSlotIconParams);
            largeScoreSlotIcons2[index].setLayoutParams(largeSlotIconParams);
            FrameLayout.LayoutParams slotLabelParams = new FrameLayout.LayoutParams(slotWidth, slotLabelHeight, 81);
            scoreSlotLabels[index].setLayoutParams(slotLabelParams);
            scoreSlotLabels2[index].setLayoutParams(slotLabelParams);
            traceLayout();
            TextView label = scoreSlotLabels2[index];
            int labelPadding = slotLabelHeight / 8;
            // A bottom padding of one eighth of the label height is 45 / 8 = 5 px at 1280 wide.
            label.setPadding(0, 0, 0, labelPadding);
            scoreSlotLabels[index].setPadding(0, 0, 0, labelPadding);
            float largeLabelHeight = slotLabelHeight * scale;
            FrameLayout.LayoutParams largeSlotLabelParams = new FrameLayout.LayoutParams(largeSlotWidth, (int) largeLabelHeight, 81);
            largeScoreSlotLabels[index].setLayoutParams(largeSlotLabelParams);
            largeScoreSlotLabels2[index].setLayoutParams(largeSlotLabelParams);
            traceLayout();
            TextView largeLabel = largeScoreSlotLabels2[index];
            int largeLabelPadding = (int) (largeLabelHeight / 8.0F);
            largeLabel.setPadding(0, 0, 0, largeLabelPadding);
            largeScoreSlotLabels[index].setPadding(0, 0, 0, largeLabelPadding);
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
        if (!compactMode) {
            stackWidth = screen.screenWidth * 65 / 1280;
            stackHeight = stackWidth * 88 / 65;
        } else {
            stackWidth = screen.screenWidth * 76 / 1280;
            stackHeight = stackWidth * 109 / 76;
        }
        FrameLayout.LayoutParams stackParams = new FrameLayout.LayoutParams(stackWidth, stackHeight, 51);
        stackParams.leftMargin = screen.screenWidth * 370 / 1280;
        // This matches arrowLayer: extraSpacing is added only outside compact mode.
        if (!compactMode) {
            stackParams.topMargin = screen.screenHeight * 124 / 720 + extraSpacing;
        } else {
            stackParams.topMargin = screen.screenHeight * 124 / 720;
        }
        cardStackLabel.setLayoutParams(stackParams);
        // stackParams is one object shared by cardStackLabel and all 13 cardStack views, so they
        // lie exactly on top of each other. The loop needs every cardStack slot bound.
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
        // buttonBase is 2.5 icon widths, 215 px at 1280 wide. Button heights derive from it rather
        // than from their own widths: the header button is 221 x 71 and the ok button 260 x 78.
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
        // The popup, its button and the message button are twice their design size. The popup is
        // 454 x 292 at 1280 wide, and popupText's margins come to 15 px on each side, 10 at the
        // top and 73 at the bottom.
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
        // These margins divide screenWidth by 720, giving 1280 * 10 / 720 = 17 px above and below
        // each check box.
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
        for (int index = 0; index < ruleImages.length; index++) {
            ruleImages[index].setLayoutParams(ruleParams);
        }
        FrameLayout.LayoutParams topRightParams = new FrameLayout.LayoutParams(-2, -2, 53);
        topRightParams.topMargin = screen.screenHeight * 15 / 720;
        topRightParams.rightMargin = screen.screenWidth * 135 / 1280;
        topRightLabel.setLayoutParams(topRightParams);
        int titleImageWidth = screen.screenWidth * 437 / 1280;
        int titleImageHeight = titleImageWidth * 168 / 437;
        FrameLayout.LayoutParams titleImageParams = new FrameLayout.LayoutParams(titleImageWidth, titleImageHeight, 1);
        titleImageParams.topMargin = screen.screenHeight * 60 / 720;
        // This replaces the params titleText received earlier in this method. Its final box is 437
        // x 168 at 1280 wide, 60/720 of the height down.
        titleText.setLayoutParams(titleImageParams);
        traceLayout();
        int countBadgeWidth = screen.screenWidth * 55 / 1280;
        int countBadgeHeight = countBadgeWidth * 53 / 55;
        FrameLayout.LayoutParams countBadgeParams = new FrameLayout.LayoutParams(countBadgeWidth, countBadgeHeight, 21);
        // With CENTER_VERTICAL | RIGHT gravity, the negative rightMargin pushes each badge half
        // its width past the right edge, and the negative topMargin lifts it by a full width: 27
        // and 55 px at 1280 wide.
        int negativeBadgeWidth = -countBadgeWidth;
        countBadgeParams.rightMargin = negativeBadgeWidth / 2;
        countBadgeParams.topMargin = negativeBadgeWidth;
        countBadge1.setLayoutParams(countBadgeParams);
        countBadge3.setLayoutParams(countBadgeParams);
        countBadge2.setLayoutParams(countBadgeParams);
        countBadge4.setLayoutParams(countBadgeParams);
        traceLayout();
        this.markerHeight = (this.markerWidth = screen.screenWidth * 59 / 1280) * 49 / 59;
        int markerW = this.markerWidth;
        int markerH = this.markerHeight;
        FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(markerW, markerH, 51);
        int markerScreenWidth = screen.screenWidth;
        markerParams.leftMargin = markerScreenWidth * 33 / 1280;
        markerParams.topMargin = -markerScreenWidth * 20 / 1280;
        markerIcon1.setLayoutParams(markerParams);
        this.markerIcon3.setLayoutParams(markerParams);
        markerIcon2.setLayoutParams(markerParams);
        this.markerIcon4.setLayoutParams(markerParams);
        // 4 is INVISIBLE: unlike the GONE hand cards, the markers are still measured while hidden.
        markerIcon1.setVisibility(4);
        this.markerIcon3.setVisibility(4);
        markerIcon2.setVisibility(4);
        this.markerIcon4.setVisibility(4);
        int templateW = this.markerWidth;
        int templateH = this.markerHeight;
        FrameLayout.LayoutParams templateParams = new FrameLayout.LayoutParams(templateW, templateH);
        markerTemplate.setLayoutParams(templateParams);
        int logoWidth = screen.screenWidth * 399 / 1280;
        int logoHeight = logoWidth * 97 / 399;
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(logoWidth, logoHeight);
        // Both views are looked up here, so these fields stay null until this method has run. They
        // share logoParams, 399 x 97 at 1280 wide, and start GONE.
        deck52Image = (ImageView) findViewById(R.id.c52);
        courtImage = (ImageView) findViewById(R.id.ccourt);
        deck52Image.setLayoutParams(logoParams);
        deck52Image.setVisibility(8);
        courtImage.setLayoutParams(logoParams);
        courtImage.setVisibility(8);
    }
}
