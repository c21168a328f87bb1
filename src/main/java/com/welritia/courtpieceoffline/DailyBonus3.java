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

import particles.TimerCounter;

import initializers.ParticleSize;
import initializers.PrefsWriter;
import initializers.VelocityRange;

import modifiers.ScaleModifier;
import modifiers.TimeRangeModifier;

/**
 * Screen for the seven-day daily bonus. The player collects today's card either at the plain
 * amount or at the 2x amount via a rewarded video. The day index is stored in preferences and
 * drives which card is highlighted.
 */
public class DailyBonus3 extends BaseAdActivity implements View.OnClickListener {

    /**
     * Plain chip amount for today's card, taken from chipAmounts[bonusIndex] in onCreate. It is
     * added to the chip balance on collect and copied into DashBoard.retryCount.
     */
    public static long bonusAmount;
    public static Handler innerHandler;
    public SoundManager soundManager;
    public final GameDialogs gameDialogs = GameDialogs.getInstance();
    // Names the dispatcher and the tasks use for members below.
    public final GameDialogs screenScaler = gameDialogs;
    public ImageView collectButton, doubleCollectButton, videoIconView;
    public ConstraintLayout doubleCollectLayout;
    public MagicTextView doubleChipText;
    public int currentDay, dayNumber, middleChipIndex;

    public final TextView[] tvCongrasArray = new TextView[7];
    public final ImageView[] ivmiddlechipArray = new ImageView[7];
    public final TextView[] tvinnerchipArray = new TextView[7];
    public final ImageView[] ivmiddlemainArray = new ImageView[7];
    public final ImageView[] ivtodayArray = new ImageView[7];
    public final ImageView[] middleChipViews = ivmiddlechipArray;

    public ImageView ll_collect, ll_collect2x, close_dailybonus, lineimage, tv_icn, tx_or;
    /**
     * Both tables hold seven entries indexed by bonus day 0–6, matching the seven view arrays.
     * Each 2x entry is twice the plain one, e.g. day index 3 gives 1000 plain or 2000 doubled.
     */
    public final String[] chipAmounts = {"100", "250", "500", "1000", "1500", "2000", "2500"};
    public final String[] chip2xAmounts = {"200", "500", "1000", "2000", "3000", "4000", "5000"};

    public int currentBonusDay, bonusIndex;
    public MagicTextView txt_Chip_11, txt_2xChip;
    public TextView tvTittle;

    public Handler handler;
    public Animation freechipanim22, highlightAnimation;
    public FontLoader fontModel;
    public ConstraintLayout ll_collect2x_bg;

    @Override
    public void finish() {
        // Clears queued callbacks before closing so no DailyBonusTask runs against a finished
        // screen. The static handler is nulled so it no longer refers to this screen.
        if (innerHandler != null) {
            innerHandler.removeCallbacksAndMessages(null);
            innerHandler = null;
        }
        if (handler != null) {
            handler.removeCallbacks(task);
            handler = null;
        }
        for (int i = 0; i < 7; i++) {
            ivmiddlechipArray[i].setBackgroundResource(0);
            ivtodayArray[i].setBackgroundResource(0);
            ivmiddlemainArray[i].setBackgroundResource(0);
            tvinnerchipArray[i].setBackgroundResource(0);
        }

        lineimage.setBackgroundResource(0);
        // bonusIndex must be 0–6 here; it indexes the seven-element view arrays.
        if (ivmiddlechipArray[bonusIndex].getAnimation() != null) {
            ivmiddlechipArray[bonusIndex].clearAnimation();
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
        mLastClickTime = SystemClock.elapsedRealtime();

        if (view == ll_collect) {
            // All collect buttons are disabled at once, so neither the plain nor the 2x path can
            // start after a plain collect.
            ll_collect.setEnabled(false);
            ll_collect2x.setEnabled(false);
            ll_collect2x_bg.setEnabled(false);
            txt_2xChip.setEnabled(false);
            tv_icn.setEnabled(false);

            playDustEffect();

            soundManager.playWinSound();

            // Advance the bonus day, wrapping after the seventh day
            if (++gameDialogs.bonusDayIndex > 6) {
                gameDialogs.bonusDayIndex = 0;
            }
            PreferenceManager.setDbCount(gameDialogs.bonusDayIndex);

            // chipsAfterBonus is set to the new chip balance (old balance plus today's amount)
            // before that balance is saved.
            gameDialogs.chipsAfterBonus = PreferenceManager.getChips() + bonusAmount;
            PreferenceManager.setChips(gameDialogs.chipsAfterBonus);
            PreferenceManager.setDbCount(gameDialogs.bonusDayIndex);

            // The day of the year is saved so the next onCreate can tell whether exactly one day
            // has passed.
            int lastCollectedDay = gameDialogs.currentDayOfYear;
            PreferenceManager.preferences.edit().putInt("DB_COLLECT_DAY", lastCollectedDay).apply();

            gameDialogs.logEvent("Daily Bonus", "Day " + currentBonusDay + " Normal Collect");
            InterstitialHelper.show(this);

            Message message = new Message();
            message.what = 5;
            if (DashBoard.handler != null) {
                DashBoard.handler.sendMessage(message);
            }

            // Calendar.DATE is the day of the month, unlike the day-of-year value saved under
            // DB_COLLECT_DAY.
            int today = Calendar.getInstance().get(Calendar.DATE);
            PrefUtils.putBoolean2(PreferenceManager.preferences, "DailyBonusCollect", true);
            PrefUtils.putInt2(PreferenceManager.preferences, "DB_DATE", today);

            DashBoard.retryCount = (int) bonusAmount;

            // The 1800 ms delay lets the dust effect and win sound play before step 3 of
            // DailyBonusTask runs.
            innerHandler.postDelayed(new DailyBonusTask(this, 3), 1800);

        } else if (view == ll_collect2x || view == ll_collect2x_bg || view == txt_2xChip || view == tv_icn) {

            // 2x clicked
            VideoAd videoAd = DashBoard.videoAd;
            // The 2x path needs a loaded video; otherwise only an info dialog is shown and all
            // buttons stay available.
            if (videoAd != null && videoAd.isLoaded()) {

                // The 2x option is hidden before asking DashBoard for the video, so it cannot be
                // requested a second time.
                tx_or.setVisibility(View.GONE);
                ll_collect2x_bg.setVisibility(View.GONE);
                ll_collect2x.setVisibility(View.GONE);
                txt_2xChip.setVisibility(View.GONE);

                Message message = new Message();
                message.what = 12001;
                if (DashBoard.handler != null) {
                    DashBoard.handler.sendMessage(message);
                }

            } else {
                gameDialogs.showInfoDialog(this, "Video Loading Process is Running... ", "Please Wait");
            }

        } else if (view == close_dailybonus) {

            finish();
        }
    }

    /**
     * Replaces today's looping chip animation with a particle burst from the same view. The chip
     * is hidden first so the burst is not drawn over it.
     */
    public final void playDustEffect() {
        // stop previous animation
        if (ivmiddlechipArray[bonusIndex].getAnimation() != null) {

            ivmiddlechipArray[bonusIndex].clearAnimation();
            ivmiddlechipArray[bonusIndex].setVisibility(View.INVISIBLE);

        }

        // The same duration is passed to both the constructor and start.
        int animDuration = 4;

        TimerCounter timerCounter = new TimerCounter(this, animDuration, R.drawable.dust);

        timerCounter.initializers.add(new VelocityRange(-0.025f * timerCounter.scale, 0.025f * timerCounter.scale, -0.06f * timerCounter.scale, -0.08f * timerCounter.scale));
        timerCounter.initializers.add(new ParticleSize(1e-05f, 1e-05f, 30, 30));
        timerCounter.initializers.add(new PrefsWriter());
        timerCounter.modifiers.add(new TimeRangeModifier(750L, 1250L, new LinearInterpolator()));
        timerCounter.modifiers.add(new ScaleModifier(0.5f, 1.5f, 1250L));
        timerCounter.start(ivmiddlechipArray[bonusIndex], animDuration);

        new Handler().postDelayed(new DailyBonusTask(this, 2), 150);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dailybonus3);

        fontModel = new FontLoader(getAssets());

        handler = new Handler();

        freechipanim22 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);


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

        ivmiddlechipArray[0] = (ImageView) findViewById(R.id.ivmiddlechip1);
        ivmiddlechipArray[1] = (ImageView) findViewById(R.id.ivmiddlechip2);
        ivmiddlechipArray[2] = (ImageView) findViewById(R.id.ivmiddlechip3);
        ivmiddlechipArray[3] = (ImageView) findViewById(R.id.ivmiddlechip4);
        ivmiddlechipArray[4] = (ImageView) findViewById(R.id.ivmiddlechip5);
        ivmiddlechipArray[5] = (ImageView) findViewById(R.id.ivmiddlechip6);
        ivmiddlechipArray[6] = (ImageView) findViewById(R.id.ivmiddlechip7);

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

        // Text sizes are given in pixels from scaleWidth, so they follow the screen width rather
        // than the system font scale.
        tvTittle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(38));
        tvTittle.setTypeface((Typeface) fontModel.typeface);

        lineimage = (ImageView) findViewById(R.id.ivlinetittle);

        // Style the daily reward cards
        for (int amountIndex = 0; amountIndex < chipAmounts.length; amountIndex++) {

            tvCongrasArray[amountIndex].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(18));
            tvCongrasArray[amountIndex].setTypeface((Typeface) fontModel.typeface, Typeface.BOLD_ITALIC);
            tvCongrasArray[amountIndex].setVisibility(View.INVISIBLE);

            tvinnerchipArray[amountIndex].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(20));
            tvinnerchipArray[amountIndex].setTypeface((Typeface) fontModel.typeface);
            tvinnerchipArray[amountIndex].setText(chipAmounts[amountIndex] + " Chips");

            ivtodayArray[amountIndex].setVisibility(View.INVISIBLE);

        }

        txt_Chip_11 = (MagicTextView) findViewById(R.id.txt_Chip_11);
        txt_Chip_11.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(30));
        txt_Chip_11.setTypeface((Typeface) fontModel.typeface, Typeface.BOLD);

        txt_2xChip = (MagicTextView) findViewById(R.id.txt_2xChip);
        txt_2xChip.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidth(30));
        txt_2xChip.setTypeface((Typeface) fontModel.typeface, Typeface.BOLD);
        txt_2xChip.setOnClickListener(this);

        tx_or = (ImageView) findViewById(R.id.tx_or);

        // Show the plain chip amounts
        for (int i = 0; i < chipAmounts.length; i++) {

            tvCongrasArray[i].setVisibility(View.INVISIBLE);

            // Overwrites the " Chips" label set in the styling loop, so each card shows the bare
            // number.
            tvinnerchipArray[i].setText(String.valueOf(chipAmounts[i]));

        }


        ll_collect = (ImageView) findViewById(R.id.ll_collect);
        ll_collect.setOnClickListener(this);

        ll_collect2x_bg = (ConstraintLayout) findViewById(R.id.ll_collect2x_bg);
        ll_collect2x_bg.setOnClickListener(this);

        ll_collect2x = (ImageView) findViewById(R.id.ll_collect2x);
        ll_collect2x.setOnClickListener(this);

        tv_icn = (ImageView) findViewById(R.id.tv_icn);
        tv_icn.setOnClickListener(this);

        close_dailybonus = (ImageView) findViewById(R.id.close_dailybonus);
        close_dailybonus.setOnClickListener(this);
        collectButton = ll_collect; doubleCollectButton = ll_collect2x; doubleCollectLayout = ll_collect2x_bg; doubleChipText = txt_2xChip; videoIconView = tv_icn;

        // Created before any button can be clicked, because the collect path posts to it.
        innerHandler = new Handler(new MessageDispatcher(0, this));

        soundManager = SoundManager.getInstance(getApplicationContext());

        // Reset the bonus streak if a day was missed
        int lastDay = PreferenceManager.preferences.getInt("DB_COLLECT_DAY", 0);
        int currentDay = gameDialogs.currentDayOfYear;
        if (currentDay - lastDay != 1
                && !(currentDay == 1 && lastDay == 365)
                && !(currentDay == 1 && lastDay == 366)) {

            gameDialogs.bonusDayIndex = 0;
            PreferenceManager.setDbCount(0);
        }

        tx_or.setVisibility(View.VISIBLE);
        ll_collect2x.setVisibility(View.VISIBLE);
        txt_2xChip.setVisibility(View.VISIBLE);
        ll_collect2x_bg.setVisibility(View.VISIBLE);

        // Posted rather than run directly, so step 1 runs after onCreate has finished setting up
        // the views.
        handler.post(new DailyBonusTask(this, 1));

        // Read after the streak check above. Any stored value outside 0–6 throws
        // ArrayIndexOutOfBoundsException at the table lookups below.
        currentBonusDay = PreferenceManager.preferences.getInt("DB_COUNT", 0);
        bonusIndex = currentBonusDay;
        this.currentDay = dayNumber = middleChipIndex = bonusIndex;
        bonusAmount = Long.valueOf(chipAmounts[bonusIndex]);

        gameDialogs.doubleBonusAmount = Long.valueOf(chip2xAmounts[bonusIndex]);

        // Set chip amount text
        txt_Chip_11.setText(" " + chipAmounts[bonusIndex]);
        txt_2xChip.setText(" " + chip2xAmounts[bonusIndex]);

        // Highlight completed/current rewards
        for (int i = 0; i <= currentBonusDay; i++) {

            if (i == bonusIndex) {

                ivtodayArray[i].setVisibility(View.VISIBLE);
                ivmiddlechipArray[i].startAnimation(freechipanim22);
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
     * Callback that finish removes from handler.
     */
    public final DailyBonusTask task = new DailyBonusTask(this, 0);
    public final DailyBonusTask delayedTask = task;


    @Override
    public void onResume() {
        super.onResume();
    }


}
