/*
 * Reward screen that shows a chip amount passed in the "claimChip" extra beside its doubled value
 * and the player's current balance, and routes taps to listeners. onCreate binds the views, sets
 * fonts and fills the amounts. It then gives each tappable view a MagicBoxClickListener with its
 * own code, while the collect button gets a ClickHandler. The static handler made here is cleared
 * in finish. bezier and the two absolute-position helpers are standalone and keep no state.
 */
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

public class MagicBoxCollector extends BaseAdActivity {
    /**
     * Static and built in onCreate with a MessageHandler given this screen. finish sets it to null
     * before the screen closes.
     */
    public static Handler handler;
    public SoundManager soundManager;
    public ImageView collectButton;
    public ImageView singleChipIcon, orIcon;
    public ImageView doubleCollectIcon;
    public MagicTextView chipText;
    public MagicTextView doubleChipText;
    public MagicTextView singleCollectText, doubleCollectText;
    public ConstraintLayout mainLayout;
    public Button bonusChipsButton;
    public ImageView closeButton;
    public ConstraintLayout doubleCollectBg;
    public FontLoader fontLoader;
    public final GameDialogs config = GameDialogs.getInstance();
    public final ImageView[] chipImages = new ImageView[15];

    // Cubic Bezier interpolation of the four control values at position t.
    public static float bezier(float p0, float p1, float p2, float p3, float t)
    {
        // At t = 0 the result is p0, and at t = 1 it is p3. For example, controls 0, 0, 1, 1
        // at 0.5 give 0.5.
        float inverse = 1.0f - t;
        // middle is the blend of p1 and p2 at t. The return mixes the quadratic point of p1, p2
        // and p3 with that of p0, p1 and p2, both built on middle, which is the de Casteljau
        // construction.
        float middle = (t * p2) + (p1 * inverse);
        return ((((p3 * t) + (inverse * p2)) * t) + (middle * inverse)) * t + ((t * middle) + (((t * p1) + (p0 * inverse)) * inverse)) * inverse;
    }

    /**
     * Adds each getLeft up the parent chain until the parent is the root view, so the result is
     * measured from the root's left edge, without scroll or translation. A view at 20 inside a
     * parent at 100 whose parent is the root returns 120. The view must be attached below the
     * root.
     */
    public final int getAbsoluteLeft(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        int left = view.getLeft();
        return getAbsoluteLeft((View) view.getParent()) + left;
    }

    /**
     * Same walk as getAbsoluteLeft, summing getTop instead.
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
        // Clears the shared static handler before super.finish, whichever code path closes the
        // screen.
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
        // The handler is created before any listener is attached, so taps handled below can
        // already use it.
        handler = new Handler(new MessageHandler(this, 3));

        fontLoader = new FontLoader(getAssets());

        closeButton = this.findViewById(R.id.close_btn_Collect);
        bonusChipsButton = this.findViewById(R.id.tvChipsBonus);
        singleCollectText = this.findViewById(R.id.singleCollect);
        doubleCollectText = this.findViewById(R.id.MultiCollect);
        chipText = this.findViewById(R.id.txt_chip);
        doubleChipText = this.findViewById(R.id.txt_2xChip);
        collectButton = this.findViewById(R.id.btn_collect);
        singleChipIcon = this.findViewById(R.id.single_collect_chip_icn);
        orIcon = this.findViewById(R.id.tx_or);
        doubleCollectIcon = this.findViewById(R.id.x2_collect);
        doubleCollectBg = this.findViewById(R.id.ll_collect2x_bg);
        orIcon.setVisibility(View.VISIBLE);
        doubleCollectBg.setVisibility(View.VISIBLE);

        mainLayout = this.findViewById(R.id.frmMainCollect);

        TextView bonusTitle = findViewById(R.id.bonus_title);
        bonusTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleWidthFloat(45));

        chipText.setTypeface(fontLoader.typeface);
        doubleChipText.setTypeface(fontLoader.typeface);
        bonusChipsButton.setTypeface(fontLoader.typeface);
        singleCollectText.setTypeface(fontLoader.typeface);
        doubleCollectText.setTypeface(fontLoader.typeface);

        // Without the extra, both amount texts keep their layout text. With it, the doubled text
        // is chip * 2, so 500 shows as 1000.
        if (getIntent().hasExtra("claimChip")) {
            long chip = getIntent().getLongExtra("claimChip", 0);
            chipText.setText(String.valueOf(chip));
            doubleChipText.setText(String.valueOf(chip * 2));
        }
        // The balance is shown through formatCompactCount rather than as a full number.
        bonusChipsButton.setText(PreferenceManager.formatCompactCount(PreferenceManager.getChips()));

        // Five views each get a MagicBoxClickListener with a distinct code from 0 to 4. The
        // collect button alone uses a ClickHandler with code 3.
        chipText.setOnClickListener(new MagicBoxClickListener(this, 0));
        singleChipIcon.setOnClickListener(new MagicBoxClickListener(this, 1));
        singleCollectText.setOnClickListener(new MagicBoxClickListener(this, 2));
        collectButton.setOnClickListener(new ClickHandler(3, this));
        closeButton.setOnClickListener(new MagicBoxClickListener(this, 3));
        doubleCollectBg.setOnClickListener(new MagicBoxClickListener(this, 4));

    }
}
