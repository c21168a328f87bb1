/*
 * Handles both buttons of the out-of-chips screen. Every click first plays the dealt-card sound,
 * then kind picks the action. The video path reaches the other screens only through static
 * handlers, so with neither handler set a spin_now click does nothing beyond the sound.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.OutOfChips;
import com.welritia.courtpieceoffline.R;

/**
 * The out-of-chips screen's buttons. Kind 0 (spin_now) asks the dashboard to show the rewarded
 * video (what 6869) when one is loaded, else tells the screen the video failed (what 23395).
 * Kind 1 (close) closes the screen.
 */
public final class OutOfChipsClickListener implements View.OnClickListener {
    public final OutOfChips screen;
    public final int kind;

    public OutOfChipsClickListener(OutOfChips screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        screen.soundManager.playDealtCard();
        if (kind == 0) {
            Handler handler;
            // All three conditions must hold to ask the dashboard. For example, a loaded ad with a
            // null DashBoard.handler sends the failure message to the screen's own handler
            // instead.
            if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded() && DashBoard.handler != null) {
                handler = DashBoard.handler;
                handler.sendEmptyMessage(6869);
            } else if ((handler = OutOfChips.handler) != null) {
                handler.sendEmptyMessage(23395);
            }
        } else {
            screen.finish();
            screen.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }
    }
}
