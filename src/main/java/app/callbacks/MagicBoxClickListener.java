/*
 * Handles clicks on MagicBoxCollector views, with kind choosing the action. Kinds 0 to 2 all
 * forward to collectButton through performClick, and kind 3 finishes the screen. Any other kind
 * asks the dashboard for a reward video by sending message 10036 to DashBoard.handler, where
 * MessageHandler's DashBoard case shows a loaded video and sets pendingCollect. It then builds the
 * 15 hidden chip views that MessageHandler's magic-box case animates on message 10056 with arg1 1,
 * and disables the screen's controls. That same 10056 message enables them again.
 */
package app.callbacks;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.MagicBoxCollector;
import com.welritia.courtpieceoffline.R;

public final class MagicBoxClickListener implements View.OnClickListener {
    public MagicBoxClickListener(MagicBoxCollector magicBoxCollector, int kind) {
        this.kind = kind;
        this.collector = magicBoxCollector;
    }

    public final int kind;
    public final MagicBoxCollector collector;

    @Override
    public final void onClick(View view) {
        MagicBoxCollector magic = this.collector;
        switch (kind) {
            case 0:
                magic.collectButton.performClick();
                return;
            case 1:
                magic.collectButton.performClick();
                return;
            case 2:
                magic.collectButton.performClick();
                return;
            case 3:
                magic.finish();
                return;
            default:
                // When DashBoard.handler is null, this branch does nothing at all: no message is
                // sent, no chip views are added and the controls stay enabled.
                if (DashBoard.handler != null) {
                    Message message = new Message();
                    message.what = 10036;
                    DashBoard.handler.sendMessage(message);
                    // Each chip is square, sized to singleChipIcon's current width, and pinned to
                    // the parent's top-left through the shared layoutParams until the animation
                    // moves it.
                    int iconSize = magic.singleChipIcon.getWidth();
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(iconSize, iconSize);
                    layoutParams.topToTop = 0;
                    layoutParams.leftToLeft = 0;
                    // The count of 15 must fit chipImages and matches the 15-step animation loop
                    // in MessageHandler, which reads each of these entries.
                    for (int i = 0; i < 15; i++) {
                        magic.chipImages[i] = new ImageView(magic);
                        magic.chipImages[i].setBackgroundResource(R.drawable.chip_3);
                        magic.mainLayout.addView(magic.chipImages[i], layoutParams);
                        magic.chipImages[i].setVisibility(View.INVISIBLE);
                    }
                    // These controls stay disabled until message 10056 reaches MessageHandler's
                    // magic-box case, which enables the close button in every case and the rest
                    // when arg1 is not 1.
                    magic.closeButton.setEnabled(false);
                    magic.doubleCollectBg.setEnabled(false);
                    magic.collectButton.setEnabled(false);
                    magic.chipText.setEnabled(false);
                    magic.singleChipIcon.setEnabled(false);
                    magic.singleCollectText.setEnabled(false);
                }
        }
    }
}
