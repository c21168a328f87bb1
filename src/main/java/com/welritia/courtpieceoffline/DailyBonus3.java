/*
 * Shows a seven-card daily chip reward screen and lets the user collect today's reward or ask the
 * dashboard to run a double reward through a video ad. onCreate reads the saved day count and
 * resets the streak when the last collection was not yesterday. It then picks today's plain and
 * double amounts and styles the past and current cards. A normal collect advances the day index,
 * adds the chips and saves the collect day. It also notifies DashBoard through its handler and
 * schedules DailyBonusTask step 3. State is shared through static fields, the GameDialogs
 * singleton and PreferenceManager, and finish clears handlers, backgrounds and the chip animation.
 */
package com.welritia.courtpieceoffline;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.GameDialogs;
import app.ads.RemoteConfigLoader;
import app.ads.SoundManager;
import app.ads.VideoAd;
import app.callbacks.DailyBonusTask;
import app.callbacks.MessageDispatcher;
import app.callbacks.PrefUtils;

import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import interstitial.InterstitialHelper;

import java.util.Calendar;

import app.fonts.FontLoader;

import com.plattysoft.leonids.ParticleSystem;

import com.plattysoft.leonids.initializers.AccelerationInitializer;
import com.plattysoft.leonids.initializers.RotationInitiazer;
import com.plattysoft.leonids.initializers.SpeeddByComponentsInitializer;

import com.plattysoft.leonids.modifiers.ScaleModifier;
import com.plattysoft.leonids.modifiers.AlphaModifier;

public class DailyBonus3 extends BaseAdActivity implements View.OnClickListener {

    /**
     * Plain chip amount for today's card, taken from chipAmounts[bonusIndex] in onCreate. It is
     * added to the chip balance on collect and copied into DashBoard.collectedBonus.
     */
    public static long bonusAmount;
    /**
     * Static and created in onCreate around a MessageDispatcher for this activity; finish clears
     * and nulls it, and onClick posts DailyBonusTask step 3 to it after a collect.
     */
    public static Handler innerHandler;
    public SoundManager soundManager;
    public final GameDialogs gameDialogs = GameDialogs.getInstance();

    /**
     * Each array has one slot per bonus day: index i holds card i's view, filled in onCreate from
     * the ids numbered 1 to 7.
     */
    public final TextView[] tvCongrasArray = new TextView[7];
    public final ImageView[] middleChipViews = new ImageView[7];
    public final TextView[] tvinnerchipArray = new TextView[7];
    public final ImageView[] ivmiddlemainArray = new ImageView[7];
    public final ImageView[] ivtodayArray = new ImageView[7];

    public ImageView collectButton, doubleCollectButton, closeButton, lineimage, videoIconView, orIcon;
    /**
     * Paired by index with chip2xAmounts, where each entry is twice the plain one; index 2 gives
     * 500 and 1000. Both hold seven entries, so the saved day count must be 0 to 6 or the lookups
     * in onCreate throw.
     */
    public final String[] chipAmounts = {"100", "250", "500", "1000", "1500", "2000", "2500"};
    public final String[] chip2xAmounts = {"200", "500", "1000", "2000", "3000", "4000", "5000"};

    /**
     * Both take the DB_COUNT value read in onCreate; the count is zero-based, so the first day is
     * logged as "Day 0".
     */
    public int currentBonusDay, bonusIndex;
    public MagicTextView chipText, doubleChipText;
    public TextView tvTittle;

    public Handler handler;
    public Animation chipAnimation, highlightAnimation;
    public FontLoader fontLoader;
    public ConstraintLayout doubleCollectLayout;

    @Override
    public void finish() {
        if (innerHandler != null) {
            // Passing null removes every queued callback and message, including the step-3 task a
            // collect posts if it has not yet run.
            innerHandler.removeCallbacksAndMessages(null);
            innerHandler = null;
        }
        if (handler != null) {
            handler.removeCallbacks(highlightTask);
            handler = null;
        }
        for (int i = 0; i < 7; i++) {
            middleChipViews[i].setBackgroundResource(0);
            ivtodayArray[i].setBackgroundResource(0);
            ivmiddlemainArray[i].setBackgroundResource(0);
            tvinnerchipArray[i].setBackgroundResource(0);
        }

        lineimage.setBackgroundResource(0);
        // bonusIndex is the card whose chip got the looping chipAnimation in onCreate.
        if (middleChipViews[bonusIndex].getAnimation() != null) {
            middleChipViews[bonusIndex].clearAnimation();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
    }

    public long mLastClickTime = 0;


    @Override
    public void onClick(View view) {
        // Prevent multiple rapid clicks
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        // elapsedRealtime is unaffected by wall-clock changes, so the 2-second guard can't be
        // bypassed by changing the device time.
        mLastClickTime = SystemClock.elapsedRealtime();

        if (view == collectButton) {
            // All reward controls are disabled at once, so after the guard expires a double-reward
            // tap can't follow a normal collect.
            collectButton.setEnabled(false);
            doubleCollectButton.setEnabled(false);
            doubleCollectLayout.setEnabled(false);
            doubleChipText.setEnabled(false);
            videoIconView.setEnabled(false);

            playDustEffect();

            soundManager.playWinSound();

            // Advance the bonus day, wrapping after the seventh day
            if (++gameDialogs.bonusDayIndex > 6) {
                // Example: index 6 becomes 7, which is over 6, so it returns to 0 and the next
                // visit starts again at the first card.
                gameDialogs.bonusDayIndex = 0;
            }
            PreferenceManager.setDbCount(gameDialogs.bonusDayIndex);

            // chipsAfterBonus is set to the new chip balance (old balance plus today's amount)
            // before that balance is saved.
            gameDialogs.chipsAfterBonus = PreferenceManager.getChips() + bonusAmount;
            PreferenceManager.setChips(gameDialogs.chipsAfterBonus);
            PreferenceManager.setDbCount(gameDialogs.bonusDayIndex);

            // onCreate's streak check compares against this value next time; collecting on day 100
            // keeps the streak for a visit on day 101 and resets it on day 102.
            int lastCollectedDay = gameDialogs.currentDayOfYear;
            PreferenceManager.preferences.edit().putInt("DB_COLLECT_DAY", lastCollectedDay).apply();

            gameDialogs.logEvent("Daily Bonus", "Day " + currentBonusDay + " Normal Collect");
            InterstitialHelper.show(this);

            // Message 5 is delivered only when the dashboard currently has a handler; otherwise it
            // is dropped.
            Message message = new Message();
            message.what = 5;
            if (DashBoard.handler != null) {
                DashBoard.handler.sendMessage(message);
            }

            // Calendar.DATE is the day of the month, unlike the day-of-year value saved above as
            // DB_COLLECT_DAY.
            int today = Calendar.getInstance().get(Calendar.DATE);
            PrefUtils.putBoolean2(PreferenceManager.preferences, "DailyBonusCollect", true);
            PrefUtils.putInt2(PreferenceManager.preferences, "DB_DATE", today);

            // The narrowing cast keeps the value, since the largest amount is 2500.
            DashBoard.collectedBonus = (int) bonusAmount;

            // The 1800 ms delay lets the dust effect and win sound play before step 3 runs;
            // closing through finish first empties innerHandler's queue and cancels it.
            innerHandler.postDelayed(new DailyBonusTask(this, 3), 1800);

        } else if (view == doubleCollectButton || view == doubleCollectLayout || view == doubleChipText || view == videoIconView) {

            // 2x clicked
            VideoAd videoAd = DashBoard.videoAd;
            // Only with a loaded ad are the double-reward controls hidden and the dashboard sent
            // message 12001. Otherwise a wait dialog appears, and the user can tap again once the
            // 2-second guard passes.
            if (videoAd != null && videoAd.isLoaded()) {

                orIcon.setVisibility(View.GONE);
                doubleCollectLayout.setVisibility(View.GONE);
                doubleCollectButton.setVisibility(View.GONE);
                doubleChipText.setVisibility(View.GONE);

                Message message = new Message();
                message.what = 12001;
                if (DashBoard.handler != null) {
                    DashBoard.handler.sendMessage(message);
                }

            } else {
                gameDialogs.showInfoDialog(this, "Video Loading Process is Running... ", "Please Wait");
            }

        } else if (view == closeButton) {

            finish();
        }
    }

    public final void playDustEffect() {
        // stop previous animation
        if (middleChipViews[bonusIndex].getAnimation() != null) {

            middleChipViews[bonusIndex].clearAnimation();
            middleChipViews[bonusIndex].setVisibility(View.INVISIBLE);

        }

        // The same value goes to the particle system's constructor and to start.
        int animDuration = 4;

        ParticleSystem timerCounter = new ParticleSystem(this, animDuration, R.drawable.dust);

        // Speeds are multiplied by the system's scale. Both vertical bounds are negative, so
        // particles start moving up the screen, and horizontal speed falls on either side of zero.
        timerCounter.initializers.add(new SpeeddByComponentsInitializer(-0.025f * timerCounter.scale, 0.025f * timerCounter.scale, -0.06f * timerCounter.scale, -0.08f * timerCounter.scale));
        timerCounter.initializers.add(new AccelerationInitializer(1e-05f, 1e-05f, 30, 30));
        timerCounter.initializers.add(new RotationInitiazer());
        timerCounter.modifiers.add(new AlphaModifier(750L, 1250L, new LinearInterpolator()));
        timerCounter.modifiers.add(new ScaleModifier(0.5f, 1.5f, 1250L));
        timerCounter.start(middleChipViews[bonusIndex], animDuration);

        // Step 2 of DailyBonusTask runs 150 ms after the particles start, on a handler bound to
        // the thread that handled the click.
        new Handler().postDelayed(new DailyBonusTask(this, 2), 150);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dailybonus3);

        fontLoader = new FontLoader(getAssets());

        handler = new Handler();

        chipAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);


        RemoteConfigLoader.getInstance();

        tvCongrasArray[0] = (TextView) findViewById(R.id.tvCongras1);
        tvCongrasArray[1] = (TextView) findViewById(R.id.tvCongras2);
        tvCongrasArray[2] = (TextView) findViewById(R.id.tvCongras3);
        tvCongrasArray[3] = (TextView) findViewById(R.id.tvCongras4);
        tvCongrasArray[4] = (TextView) findViewById(R.id.tvCongras5);
        tvCongrasArray[5] = (TextView) findViewById(R.id.tvCongras6);
        tvCongrasArray[6] = (TextView) findViewById(R.id.tvCongras7);

        tvinnerchipArray[0] = (TextView) findViewById(R.id.tvinnerchip1);
        tvinnerchipArray[1] = (TextView) findViewById(R.id.tvinnerchip2);
        tvinnerchipArray[2] = (TextView) findViewById(R.id.tvinnerchip3);
        tvinnerchipArray[3] = (TextView) findViewById(R.id.tvinnerchip4);
        tvinnerchipArray[4] = (TextView) findViewById(R.id.tvinnerchip5);
        tvinnerchipArray[5] = (TextView) findViewById(R.id.tvinnerchip6);
        tvinnerchipArray[6] = (TextView) findViewById(R.id.tvinnerchip7);

        middleChipViews[0] = (ImageView) findViewById(R.id.ivmiddlechip1);
        middleChipViews[1] = (ImageView) findViewById(R.id.ivmiddlechip2);
        middleChipViews[2] = (ImageView) findViewById(R.id.ivmiddlechip3);
        middleChipViews[3] = (ImageView) findViewById(R.id.ivmiddlechip4);
        middleChipViews[4] = (ImageView) findViewById(R.id.ivmiddlechip5);
        middleChipViews[5] = (ImageView) findViewById(R.id.ivmiddlechip6);
        middleChipViews[6] = (ImageView) findViewById(R.id.ivmiddlechip7);

        ivmiddlemainArray[0] = (ImageView) findViewById(R.id.ivmiddlemain1);
        ivmiddlemainArray[1] = (ImageView) findViewById(R.id.ivmiddlemain2);
        ivmiddlemainArray[2] = (ImageView) findViewById(R.id.ivmiddlemain3);
        ivmiddlemainArray[3] = (ImageView) findViewById(R.id.ivmiddlemain4);
        ivmiddlemainArray[4] = (ImageView) findViewById(R.id.ivmiddlemain5);
        ivmiddlemainArray[5] = (ImageView) findViewById(R.id.ivmiddlemain6);
        ivmiddlemainArray[6] = (ImageView) findViewById(R.id.ivmiddlemain7);

        ivtodayArray[0] = (ImageView) findViewById(R.id.ivtoday1);
        ivtodayArray[1] = (ImageView) findViewById(R.id.ivtoday2);
        ivtodayArray[2] = (ImageView) findViewById(R.id.ivtoday3);
        ivtodayArray[3] = (ImageView) findViewById(R.id.ivtoday4);
        ivtodayArray[4] = (ImageView) findViewById(R.id.ivtoday5);
        ivtodayArray[5] = (ImageView) findViewById(R.id.ivtoday6);
        ivtodayArray[6] = (ImageView) findViewById(R.id.ivtoday7);

        tvTittle = (TextView) findViewById(R.id.tvTittle);

        // Sizes are in pixels from gameDialogs.scaleWidth, so they follow that scaling rather than
        // the user's font-size setting.
        tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(38));
        tvTittle.setTypeface(fontLoader.typeface);

        lineimage = (ImageView) findViewById(R.id.ivlinetittle);

        // Style the daily reward cards
        for (int amountIndex = 0; amountIndex < chipAmounts.length; amountIndex++) {

            tvCongrasArray[amountIndex].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(18));
            tvCongrasArray[amountIndex].setTypeface(fontLoader.typeface, Typeface.BOLD_ITALIC);
            tvCongrasArray[amountIndex].setVisibility(View.INVISIBLE);

            tvinnerchipArray[amountIndex].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(20));
            tvinnerchipArray[amountIndex].setTypeface(fontLoader.typeface);
            // The next loop replaces this " Chips" label with the bare amount, so the cards end up
            // showing only the number.
            tvinnerchipArray[amountIndex].setText(chipAmounts[amountIndex] + " Chips");

            ivtodayArray[amountIndex].setVisibility(View.INVISIBLE);

        }

        chipText = (MagicTextView) findViewById(R.id.txt_Chip_11);
        chipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(30));
        chipText.setTypeface(fontLoader.typeface, Typeface.BOLD);

        doubleChipText = (MagicTextView) findViewById(R.id.txt_2xChip);
        doubleChipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(30));
        doubleChipText.setTypeface(fontLoader.typeface, Typeface.BOLD);
        doubleChipText.setOnClickListener(this);

        orIcon = (ImageView) findViewById(R.id.tx_or);

        // Show the plain chip amounts
        for (int i = 0; i < chipAmounts.length; i++) {

            tvCongrasArray[i].setVisibility(View.INVISIBLE);

            tvinnerchipArray[i].setText(String.valueOf(chipAmounts[i]));

        }


        collectButton = (ImageView) findViewById(R.id.ll_collect);
        collectButton.setOnClickListener(this);

        doubleCollectLayout = (ConstraintLayout) findViewById(R.id.ll_collect2x_bg);
        doubleCollectLayout.setOnClickListener(this);

        doubleCollectButton = (ImageView) findViewById(R.id.ll_collect2x);
        doubleCollectButton.setOnClickListener(this);

        videoIconView = (ImageView) findViewById(R.id.tv_icn);
        videoIconView.setOnClickListener(this);

        closeButton = (ImageView) findViewById(R.id.close_dailybonus);
        closeButton.setOnClickListener(this);

        // This must exist before any collect click, because onClick posts to it without a null
        // check.
        innerHandler = new Handler(new MessageDispatcher(0, this));

        soundManager = SoundManager.getInstance(getApplicationContext());

        // Reset the bonus streak if a day was missed
        int lastDay = PreferenceManager.preferences.getInt("DB_COLLECT_DAY", 0);
        int currentDay = gameDialogs.currentDayOfYear;
        // The streak survives only when today is the day after the saved one, or day 1 after day
        // 365 or 366. A saved 365 with today 1 keeps it, and a saved 10 with today 12 resets it.
        // With no saved day the default 0 resets it unless today is day 1, since 1 minus 0 is 1.
        if (currentDay - lastDay != 1
                && !(currentDay == 1 && lastDay == 365)
                && !(currentDay == 1 && lastDay == 366)) {

            gameDialogs.bonusDayIndex = 0;
            PreferenceManager.setDbCount(0);
        }

        orIcon.setVisibility(View.VISIBLE);
        doubleCollectButton.setVisibility(View.VISIBLE);
        doubleChipText.setVisibility(View.VISIBLE);
        doubleCollectLayout.setVisibility(View.VISIBLE);

        // Step 1 of DailyBonusTask is queued rather than run now, so it executes only after
        // onCreate has finished setting up today's card below.
        handler.post(new DailyBonusTask(this, 1));

        // The card shown follows the stored DB_COUNT; a value of 2 gives 500 plain chips and 1000
        // double.
        currentBonusDay = PreferenceManager.preferences.getInt("DB_COUNT", 0);
        bonusIndex = currentBonusDay;
        bonusAmount = Long.valueOf(chipAmounts[bonusIndex]);

        // The double amount is kept on the shared GameDialogs instance, while the plain amount
        // stays in this class's static bonusAmount.
        gameDialogs.doubleBonusAmount = Long.valueOf(chip2xAmounts[bonusIndex]);

        // Set chip amount text
        chipText.setText(" " + chipAmounts[bonusIndex]);
        doubleChipText.setText(" " + chip2xAmounts[bonusIndex]);

        // Highlight completed/current rewards
        for (int i = 0; i <= currentBonusDay; i++) {

            if (i == bonusIndex) {

                ivtodayArray[i].setVisibility(View.VISIBLE);
                middleChipViews[i].startAnimation(chipAnimation);
                tvCongrasArray[i].setVisibility(View.VISIBLE);

                if (i == 0) {
                    ivmiddlemainArray[i].setBackgroundResource(R.drawable.dailyrewardbk2);
                } else if (i == 6) {
                    ivmiddlemainArray[i].setBackgroundResource(R.drawable.dailyrewardbk2_5);
                } else {
                    ivmiddlemainArray[i].setBackgroundResource(R.drawable.dailyrewardbk2234);
                }

                tvinnerchipArray[i].setBackgroundResource(R.drawable.d_bkgchips_select);

            } else {
                if (i == 0) {
                    ivmiddlemainArray[i].setBackgroundResource(R.drawable.dailyrewardbk2);
                } else {
                    ivmiddlemainArray[i].setBackgroundResource(R.drawable.dailyrewardbk2234);
                }
                tvinnerchipArray[i].setBackgroundResource(R.drawable.d_bkgchips_select);
            }
        }

        // Reset the playing bonus collect count
        PrefUtils.putInt2(PreferenceManager.preferences, "playing_bonus_collect_count", 0);

    }

    /**
     * finish removes this task from handler, so a pending run of step 0 is dropped when the screen
     * closes.
     */
    public final DailyBonusTask highlightTask = new DailyBonusTask(this, 0);


    @Override
    public void onResume() {
        super.onResume();
    }


}
