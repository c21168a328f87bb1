package com.welritia.courtpieceoffline;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.GameDialogs;
import app.ads.RemoteConfigLoader;
import app.ads.SoundManager;
import app.callbacks.MagicBoxClickListener;
import app.callbacks.MessageHandler;
import app.fonts.FontLoader;
import app.listeners.ClickHandler;

import com.utils.MagicTextView;
import com.utils.PreferenceManager;

/**
 * Bonus collect screen showing a claim amount and its doubled value. The static handler is created
 * in onCreate and set to null in finish().
 */
public class MagicBoxCollector extends BaseAdActivity {
    public static Handler handler;
    public SoundManager soundManager;
    public ImageView btnCollect;
    public ImageView singleCollectChip, tvLikusSing;
    public ImageView tvLi;
    public MagicTextView chips;
    public MagicTextView double_chips;
    public MagicTextView singleCollect, MultiCollect;
    public ConstraintLayout layoutMainCollect;
    public Button bonusChips;
    public ImageView btnClose1;
    public ConstraintLayout x2colLayoutBG;
    public FontLoader fontLoader;
    public final GameDialogs config = GameDialogs.getInstance();
    public final ImageView[] layer = new ImageView[15];
    // Names the handler and listeners use for the views above.
    public final ImageView[] chipImages = layer;
    public ImageView collectButton, closeButton, singleChipIcon, orIcon, doubleCollectIcon;
    public MagicTextView chipText, singleCollectText;
    public ConstraintLayout mainLayout, doubleCollectBg;
    public Button bonusChipsButton;

    // Cubic Bezier interpolation of the four control values at position fl4.
    public static float singl(float fl0, float fl1, float fl2, float fl3, float fl4)
    {
        // At fl4 = 0 the result is fl0, and at fl4 = 1 it is fl3. For example, controls 0, 0, 1, 1
        // at 0.5 give 0.5.
        float newX = 1.0f - fl4;
        float f1 = (fl4 * fl2) + (fl1 * newX);
        return ((((fl3 * fl4) + (newX * fl2)) * fl4) + (f1 * newX)) * fl4 + ((fl4 * f1) + (((fl4 * fl1) + (fl0 * newX)) * newX)) * newX;
    }

    public static float bezier(float p0, float p1, float p2, float p3, float t) {
        return singl(p0, p1, p2, p3, t);
    }

    /**
     * Sums getLeft() up the parent chain, giving x relative to the root view. The view must sit
     * below the root, since each parent is cast to View until the root's child is reached. Values
     * are meaningful only after layout.
     */
    public final int getAbsoluteLeft(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        int left = view.getLeft();
        return getAbsoluteLeft((View) view.getParent()) + left;
    }

    /**
     * Same walk as getAbsoluteLeft, for y.
     */
    public final int getAbsoluteTop(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        int top = view.getTop();
        return getAbsoluteTop((View) view.getParent()) + top;
    }

    @Override
    public final void finish() {
        // handler is static, so it is cleared here before the screen closes rather than left
        // pointing at this instance's MessageHandler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(handler);
            handler = null;
        }
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_box_collector);

        soundManager = SoundManager.getInstance(this);

        RemoteConfigLoader.getInstance();
        handler = new Handler(new MessageHandler(this, 3));

        fontLoader = new FontLoader(getAssets());

        btnClose1 = this.findViewById(R.id.close_btn_Collect);
        bonusChips = this.findViewById(R.id.tvChipsBonus);
        singleCollect = this.findViewById(R.id.singleCollect);
        MultiCollect = this.findViewById(R.id.MultiCollect);
        chips = this.findViewById(R.id.txt_chip);
        double_chips = this.findViewById(R.id.txt_2xChip);
        btnCollect = this.findViewById(R.id.btn_collect);
        singleCollectChip = this.findViewById(R.id.single_collect_chip_icn);
        tvLikusSing = this.findViewById(R.id.tx_or);
        tvLi = this.findViewById(R.id.x2_collect);
        x2colLayoutBG = this.findViewById(R.id.ll_collect2x_bg);
        tvLikusSing.setVisibility(View.VISIBLE);
        x2colLayoutBG.setVisibility(View.VISIBLE);

        layoutMainCollect = this.findViewById(R.id.frmMainCollect);
        collectButton = btnCollect; closeButton = btnClose1; singleChipIcon = singleCollectChip; orIcon = tvLikusSing; doubleCollectIcon = tvLi;
        chipText = chips; singleCollectText = singleCollect; mainLayout = layoutMainCollect; doubleCollectBg = x2colLayoutBG; bonusChipsButton = bonusChips;

        TextView bonusTitle = findViewById(R.id.bonus_title);
        bonusTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleWidthFloat(45));

        chips.setTypeface((Typeface) fontLoader.typeface);
        double_chips.setTypeface((Typeface) fontLoader.typeface);
        bonusChips.setTypeface((Typeface) fontLoader.typeface);
        singleCollect.setTypeface((Typeface) fontLoader.typeface);
        MultiCollect.setTypeface((Typeface) fontLoader.typeface);

        if (getIntent().hasExtra("claimChip")) {
            // Without the extra, both texts keep their layout values. A claim of 500 shows 500 and
            // 1000, and chip * 2 is computed in long.
            long chip = getIntent().getLongExtra("claimChip", 0);
            chips.setText(String.valueOf(chip));
            double_chips.setText(String.valueOf(chip * 2));
        }
        bonusChips.setText(PreferenceManager.formatCompactCount(PreferenceManager.getChips()));

        chips.setOnClickListener(new MagicBoxClickListener(this, 0));
        singleCollectChip.setOnClickListener(new MagicBoxClickListener(this, 1));
        singleCollect.setOnClickListener(new MagicBoxClickListener(this, 2));
        btnCollect.setOnClickListener(new ClickHandler(3, this));
        btnClose1.setOnClickListener(new MagicBoxClickListener(this, 3));
        x2colLayoutBG.setOnClickListener(new MagicBoxClickListener(this, 4));

    }
}
