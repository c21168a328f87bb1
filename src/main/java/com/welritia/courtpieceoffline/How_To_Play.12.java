package com.welritia.courtpieceoffline;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.e;
import com.utils.CircularImageView;
import com.utils.PreferenceManager;

import util.ResourceUtil;

import icons.EventLogger;
import app.callbacks.HowToPlayClickListener;

import app.cards.CardHand;

import fonts.FontLoader;
import app.ads.GameDialogs;

/**
 * Activity for a card table screen sized from a 1280x720 reference layout, with a bonus timer
 * list, per-seat turn indicators and a 13-card hand row.
 */
public class How_To_Play extends BaseAdActivity implements View.OnClickListener {

    public TextView bottomLabel3;
    public int stepIndex;
    public TextView bottomLabel4;
    public TextView deckRedCounterHath;
    public ImageView cornerIcon1;
    public Handler handler;
    public ImageView cornerIcon2;
    public ImageView bottomUserProgressRing;
    public TextView bottomBar;
    public ImageView cornerIcon4;
    public TextView messageText;
    public int roundIndex;
    public int timerTopMargin;
    public int indexS;
    public TextView helpText;
    public int indexT;
    public ImageView btnPrimary;
    public FrameLayout.LayoutParams cardLayoutParams;
    public Button btnAction;
    public TextView headlineText;
    public TextView titleText;
    public TextView subHeadlineText;
    public FrameLayout aniLayout;
    public int turnCount;
    public TextView captionText;
    public ImageView sixthMarker;
    public ImageView seventhMarker;
    public ImageView fifthMarker;
    public ImageView avatarB;
    public ImageView fourthMarker;
    public TextView headerText;
    public ImageView secondMarker;
    public TextView noteText;
    public ImageView firstMarker;
    public FrameLayout backMenuFrame;
    public ImageView thirdMarker;
    public FrameLayout cardFrame;
    public TextView bootValueText;
    public FrameLayout.LayoutParams avatarLayoutParams;
    public TextView potValueText;
    public Button dialogButton;
    public Button btnCancel;
    public TextView dialogMessageText;
    public ImageView thirdBadge;
    public ImageView secondBadge;
    public ImageView fourthBadge;
    public ImageView firstBadge;
    public TextView largeCounterText;
    public TextView scoreText;
    public TextView statusText;
    public FrameLayout popupFrame;
    public TextView detailText;
    public FrameLayout timerFrame;
    public TextView hintText;
    public TextView bonusTimerText;
    public LinearLayout timeListLayout;
    public CircularImageView avatar1;
    public Button playButton;
    public CircularImageView avatar2;
    public FrameLayout contentLayer;
    public CircularImageView avatar3;
    public TextView deckGreenCounterHathWinner;
    public FrameLayout overlayLayer;
    public CircularImageView avatar4;
    public Animation animSlide;
    public TextView deckRedCounterHathWinner;
    public FontLoader fontLoader;
    /**
     * Fixed at 13 views, and hand loops index it by partnerCards position, so a hand may hold at
     * most 13 cards.
     */
    public final ImageView[] cardViews = new ImageView[13];
    public final TextView[] deckRedCounters = new TextView[4];
    public final TextView[] deckGreenCounters;
    public final TextView[] centerOverlayLabels;
    public final TextView[] deckGreenWinnerCounters;
    public boolean autoAdvance;
    public boolean cardPlayed;
    public boolean allowClick;
    public final int humanSeat;
    public final int leftSeat;
    public final int limitM;
    public final int columnCount;
    public boolean trickInProgress;
    public final int clearColor;
    public final GameDialogs deckHelper;
    public final CardHand gameState;
    public final String[] suitNames;
    public final int[] backImageIds;
    public final FrameLayout[] frameTimeSlots;
    public final TextView[] timerLabels;
    public final TextView[] chipsLabels;
    public final ImageView[] lineViews;
    public final ImageView[] redGlowViews;
    public final ImageView[] bannerIcons;
    public final long[] time;
    public final long[] timeValue;

    public final void resetCards() {
        try {
            // Flags and the lead suit are reset before any view work, so they are cleared even if
            // a later view call throws into the catch.
            trickInProgress = false;
            autoAdvance = true;
            cardPlayed = false;
            allowClick = false;
            gameState.leadSuit = "N";

            // Animations are cleared before hiding, because a view with an active animation can
            // still be drawn after it is set to GONE.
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


            // Bounded by the hand size rather than by the 13 views, so only views that hold a card
            // lose their tint. A hand larger than 13 throws here, and the catch below then ends
            // the reset silently.
            for (int i = 0; i < gameState.partnerCards.size(); i++) {
                cardViews[i].setColorFilter(clearColor);
            }
        } catch (Exception ignored) {
        }


    }

    public final void showNotification() {

        try {
            Intent notificationIntent = new Intent(How_To_Play.this,
                    How_To_Play.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            notificationIntent.putExtra("ReloadData", true);
            // FLAG_IMMUTABLE is required for apps targeting Android 12 or later. With request code
            // 0, a later call with an equal intent gets this same PendingIntent back.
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

            Bitmap largeIcon = EventLogger.getLargeIcon(How_To_Play.this);
            builder.setLargeIcon(largeIcon).
                    setSmallIcon(R.mipmap.shilhoute).
                    setContentTitle("Court-Piece Offline").
                    setContentText("Take your turn...").
                    setContentIntent(contentIntent);
            Notification n = builder.getNotification();

            n.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is fixed at 0, so each call replaces the previous notification instead of
            // adding another.
            notificationManager.notify(0, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setButtonsEnabled(boolean enable) {
        btnPrimary.setEnabled(enable);
        btnAction.setEnabled(enable);

        // Only the avatars are inside the try, so the two buttons are always updated. A failure on
        // one avatar leaves the avatars after it unchanged.
        try {
            avatar1.setEnabled(enable);
            avatar3.setEnabled(enable);
            avatar2.setEnabled(enable);
            avatar4.setEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshFrame() {
        try {
            // bringToFront only reorders within the parent, putting the menu frame above its
            // siblings. The content layer is then redrawn.
            backMenuFrame.bringToFront();
            contentLayer.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupTimerViews() {
        // The Handler binds to the looper of the calling thread, so this must run on a thread that
        // has one, normally the main thread.
        handler = new Handler();
        timerFrame = (FrameLayout) findViewById(R.id.frm_timer);
        timerFrame.setOnClickListener(new HowToPlayClickListener(this, 2));
        bonusTimerText = (TextView) findViewById(R.id.tv_bonus_timer);
        bonusTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
        bonusTimerText.setTypeface((Typeface) fontLoader.typeface, Typeface.BOLD);
        timeListLayout = (LinearLayout) findViewById(R.id.frm_time_list);
        timeListLayout.setVisibility(View.INVISIBLE);
        // All five view arrays are filled by the same index, so each must be at least
        // frameTimeSlots.length long, and so must time and timeValue.
        for (int i = 0; i < frameTimeSlots.length; i++) {
            frameTimeSlots[i] = (FrameLayout) ResourceUtil.findViewByName(this, getResources(), e.a("frm_time_", i), "id");
            timerLabels[i] = (TextView) ResourceUtil.findViewByName(this, getResources(), e.a("tv_timer_", i), "id");
            chipsLabels[i] = (TextView) ResourceUtil.findViewByName(this, getResources(), e.a("tv_chips_", i), "id");
            redGlowViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), e.a("iv_red_glow_", i), "id");
            bannerIcons[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), e.a("iv_green_", i), "id");
            timerLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(20));
            timerLabels[i].setTypeface(deckHelper.typeface, Typeface.BOLD);
            chipsLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(20));
            chipsLabels[i].setTypeface(deckHelper.typeface, Typeface.BOLD);
            chipsLabels[i].setText(time[i] + " Chips");
            timerLabels[i].setText("" + formatTime(timeValue[i]));
            bannerIcons[i].setVisibility(View.INVISIBLE);
            redGlowViews[i].setVisibility(View.INVISIBLE);
        }
        // The first getBonusCollectCount() slots are relabelled "Collected", overwriting the chip
        // text set above, so this loop must come after that one. The count must not exceed
        // chipsLabels.length.
        for (int i = 0; i < PreferenceManager.getBonusCollectCount(); i++) {
            chipsLabels[i].setText("Collected");
        }
        for (int i = 0; i < lineViews.length; i++) {
            lineViews[i] = (ImageView) ResourceUtil.findViewByName(this, getResources(), e.a("iv_line_", i), "id");
        }

        // These params are edited in place without setLayoutParams, so the new sizes apply on the
        // next layout pass.
        FrameLayout.LayoutParams frameLayoutParam = (FrameLayout.LayoutParams) findViewById(R.id.frm_timer).getLayoutParams();
        // Both sides use scaleWidth so the frame keeps its 201:86 shape. On a 1920 px wide screen
        // it becomes 301 x 129 (1920*201/1280 = 301.5, truncated).
        frameLayoutParam.width = scaleWidth(201);
        frameLayoutParam.height = scaleWidth(86);
        loadPurchaseFlags();
        frameLayoutParam.topMargin = timerTopMargin = deckHelper.scaleHeight(5);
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
        // The negative margin places the list 30 reference pixels to the left of its parent's left
        // edge.
        frameLayoutParam.leftMargin = scaleWidth(-30);
        frameLayoutParam.topMargin = scaleHeight(91);

        LinearLayout.LayoutParams linearLayoutParam;
        for (int i = 0; i < frameTimeSlots.length; i++) {
            linearLayoutParam = (LinearLayout.LayoutParams) frameTimeSlots[i].getLayoutParams();
            linearLayoutParam.width = scaleWidth(141);
            linearLayoutParam.height = scaleHeight(61);

            frameLayoutParam = (FrameLayout.LayoutParams) bannerIcons[i].getLayoutParams();
            frameLayoutParam.width = scaleWidth(98);
            frameLayoutParam.height = scaleHeight(47);
            frameLayoutParam.leftMargin = scaleWidth(40);
            frameLayoutParam.topMargin = scaleHeight(9);

            frameLayoutParam = (FrameLayout.LayoutParams) redGlowViews[i].getLayoutParams();
            frameLayoutParam.width = scaleWidth(61);
            // Both sides use scaleHeight here, so the glow stays square on the height basis.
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

    public final void applyTextStyles() {
        // One try covers all the styling. A failing view stops every later line silently and
        // leaves those views at their layout defaults.
        try {
            // Sizes are raw pixels scaled from the reference width, so text follows screen width
            // and ignores the system font-size setting.
            bottomLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            bottomLabel4.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            deckRedCounterHath.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            deckRedCounterHathWinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            deckGreenCounterHathWinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            bottomBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            btnAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            // deckRedCounters has 4 entries. The other three arrays read in this loop must each
            // hold at least 4 views.
            for (int i = 0; i < deckRedCounters.length; i++) {
                loadPurchaseFlags();
                deckRedCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
                deckGreenCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
                centerOverlayLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
                deckGreenWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
                deckRedCounters[i].setTypeface((Typeface) fontLoader.typeface);
                deckGreenCounters[i].setTypeface((Typeface) fontLoader.typeface);
                centerOverlayLabels[i].setTypeface((Typeface) fontLoader.typeface);
                deckGreenWinnerCounters[i].setTypeface((Typeface) fontLoader.typeface);
            }
            messageText.setTypeface((Typeface) fontLoader.typeface);
            helpText.setTypeface((Typeface) fontLoader.typeface);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(30));
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(30));
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            largeCounterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(55));
            bootValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            potValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(25));
            // A nested try, so a failure while setting a border does not skip the text styling
            // that follows.
            try {
                // The cast truncates, so a scaled width of 5.9 becomes a 5 px border.
                avatar2.setBorderWidth((int) deckHelper.scaleWidthFloat(4));
                avatar3.setBorderWidth((int) deckHelper.scaleWidthFloat(4));
                avatar4.setBorderWidth((int) deckHelper.scaleWidthFloat(4));
                avatar1.setBorderWidth((int) deckHelper.scaleWidthFloat(4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(75));
            subHeadlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(45));
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(39));
            noteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(22));
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(22));
            dialogMessageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(30));
            dialogButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(30));
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, deckHelper.scaleWidthFloat(35));
            bootValueText.setTypeface((Typeface) fontLoader.typeface);
            potValueText.setTypeface((Typeface) fontLoader.typeface);
            bottomLabel3.setTypeface((Typeface) fontLoader.typeface);
            bottomLabel4.setTypeface((Typeface) fontLoader.typeface);
            deckRedCounterHath.setTypeface((Typeface) fontLoader.typeface);
            deckRedCounterHathWinner.setTypeface((Typeface) fontLoader.typeface);
            deckGreenCounterHathWinner.setTypeface((Typeface) fontLoader.typeface);
            bottomBar.setTypeface((Typeface) fontLoader.typeface);
            btnAction.setTypeface((Typeface) fontLoader.typeface);
            largeCounterText.setTypeface((Typeface) fontLoader.typeface);
            btnCancel.setTypeface((Typeface) fontLoader.typeface, Typeface.BOLD);
            headerText.setTypeface((Typeface) fontLoader.typeface);
            statusText.setTypeface((Typeface) fontLoader.typeface);
            detailText.setTypeface((Typeface) fontLoader.typeface);
            hintText.setTypeface((Typeface) fontLoader.typeface);
            headlineText.setTypeface((Typeface) fontLoader.typeface);
            subHeadlineText.setTypeface((Typeface) fontLoader.typeface);
            noteText.setTypeface((Typeface) fontLoader.typeface);
            captionText.setTypeface((Typeface) fontLoader.typeface);
            dialogMessageText.setTypeface((Typeface) fontLoader.typeface);
            dialogButton.setTypeface((Typeface) fontLoader.typeface);
            playButton.setTypeface((Typeface) fontLoader.typeface);
        } catch (Exception ignored) {
        }

    }

    public final void setBadgesVisible(boolean bVisible) {
        // Same order as in resetCards: clear any running animation first so the visibility change
        // below shows at once.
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

    public final void showCards(boolean showCard, boolean doNotSortHand) {
        ImageView[] handCardViews = cardViews;

        if (showCard) {
            if (doNotSortHand) {
                for (int i = 0; i < handCardViews.length; i++) {
                    handCardViews[i].setImageResource(R.drawable.back_card);
                }
            } else {
                // The sorted list replaces partnerCards, so list index i and cardViews[i] stay in
                // step. Any later read of partnerCards sees the sorted order.
                gameState.partnerCards = formatSortedCards(gameState.partnerCards);

                for (int i = 0; i < gameState.partnerCards.size(); i++) {
                    // Every suit name is tested, so a card string containing more than one name
                    // gets the image of the last matching suit. Elements must be Strings or the
                    // cast throws.
                    for (int j = 0; j < suitNames.length; j++) {
                        if (((String) gameState.partnerCards.get(i)).contains(suitNames[j])) {
                            handCardViews[i].setImageResource(backImageIds[j]);
                        }
                    }
                }
            }

            // All 13 views become visible even when the hand is shorter. Views past the hand keep
            // whatever image they had before.
            for (int i = 0; i < handCardViews.length; i++) {
                handCardViews[i].setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < handCardViews.length; i++) {
                handCardViews[i].setVisibility(View.GONE);
            }
        }
    }

    public final void animateSlot(int position) {
        try {
            if (cornerIcon1.getAnimation() != null) {
                cornerIcon1.clearAnimation();
            }
            if (bottomUserProgressRing.getAnimation() != null) {
                bottomUserProgressRing.clearAnimation();
            }
            if (cornerIcon4.getAnimation() != null) {
                cornerIcon4.clearAnimation();
            }
            if (cornerIcon2.getAnimation() != null) {
                cornerIcon2.clearAnimation();
            }

            cornerIcon1.setVisibility(View.GONE);
            bottomUserProgressRing.setVisibility(View.GONE);
            cornerIcon4.setVisibility(View.GONE);
            cornerIcon2.setVisibility(View.GONE);

            // One LayoutParams instance is shared by all eight views, so a later change to
            // cardLayoutParams moves every one of them together.
            avatar2.setLayoutParams(cardLayoutParams);
            avatar1.setLayoutParams(cardLayoutParams);
            avatar3.setLayoutParams(cardLayoutParams);
            avatar4.setLayoutParams(cardLayoutParams);
            cornerIcon1.setLayoutParams(cardLayoutParams);
            bottomUserProgressRing.setLayoutParams(cardLayoutParams);
            cornerIcon4.setLayoutParams(cardLayoutParams);
            cornerIcon2.setLayoutParams(cardLayoutParams);

            // Seats are tested in this order and the first match wins. A position matching none
            // leaves every indicator hidden.
            if (position == humanSeat) {
                bottomUserProgressRing.setVisibility(View.VISIBLE);
                bottomUserProgressRing.startAnimation(animSlide);
            } else if (position == leftSeat) {
                cornerIcon4.setVisibility(View.VISIBLE);
                cornerIcon4.startAnimation(animSlide);
            } else if (position == limitM) {
                cornerIcon1.setVisibility(View.VISIBLE);
                cornerIcon1.startAnimation(animSlide);
            } else if (position == columnCount) {
                cornerIcon2.setVisibility(View.VISIBLE);
                cornerIcon2.startAnimation(animSlide);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Scales a height given for a 720 px tall layout to the screen.
    public final int scaleHeight(int height) {
        // Integer math truncates: with indexS 1080, scaleHeight(61) = 65880/720 = 91. While indexS
        // is still 0, every result is 0.
        return (indexS * height) / 720;
    }

    // Scales a width given for a 1280 px wide layout to the screen.
    public final int scaleWidth(int width) {
        // Negative inputs truncate toward zero: with indexT 1366, scaleWidth(-30) = -40980/1280 =
        // -32.
        return (indexT * width) / 1280;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so the back key never finishes this activity.
        aniLayout.getVisibility();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() still returns the intent that first started the
        // activity, not this one.
        super.onNewIntent(intent);
    }
}
