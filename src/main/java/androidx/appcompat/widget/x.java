package androidx.appcompat.widget;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.courtpieceoffline.DashBoard;

import rubikstudio.library.LuckyWheelView.LuckyRoundItemSelectedListener;

/**
 * Lucky-wheel selection listener: holds the wheel dialog's views that the spin-end animation
 * uses (glow, chip start, chip target, chip layer, chip count text) and the dashboard.
 */
public final class x implements LuckyRoundItemSelectedListener {
    public final ImageView b;
    public final ImageView c;
    public final ConstraintLayout d;
    public final ConstraintLayout e;
    public final TextView f;
    public final DashBoard g;

    public x(DashBoard dashBoard, ImageView glow, ImageView chipStart, ConstraintLayout chipTarget, ConstraintLayout chipLayer, TextView chipsText) {
        this.g = dashBoard;
        this.b = glow;
        this.c = chipStart;
        this.d = chipTarget;
        this.e = chipLayer;
        this.f = chipsText;
    }
}
