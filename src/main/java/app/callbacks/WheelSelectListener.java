/*
 * A LuckyRoundItemSelectedListener that carries the dashboard and five views of the wheel dialog.
 * With these, whatever handles the selection can run the spin-end effect without looking the views
 * up again.
 */
package app.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.courtpieceoffline.DashBoard;

import rubikstudio.library.LuckyWheelView.LuckyRoundItemSelectedListener;

/**
 * Lucky-wheel selection listener: holds the wheel dialog's views that the spin-end animation
 * uses (glow, chip start, chip target, chip layer, chip count text) and the dashboard.
 */
public final class WheelSelectListener implements LuckyRoundItemSelectedListener {
    public final ImageView glow;
    public final ImageView chipStart;
    public final ConstraintLayout chipTarget;
    public final ConstraintLayout chipLayer;
    public final TextView chipsText;
    public final DashBoard dashBoard;

    /**
     * All six references are stored exactly as given, with no null checks, and since the fields
     * are final they never change after construction.
     */
    public WheelSelectListener(DashBoard dashBoard, ImageView glow, ImageView chipStart, ConstraintLayout chipTarget, ConstraintLayout chipLayer, TextView chipsText) {
        this.dashBoard = dashBoard;
        this.glow = glow;
        this.chipStart = chipStart;
        this.chipTarget = chipTarget;
        this.chipLayer = chipLayer;
        this.chipsText = chipsText;
    }
}
