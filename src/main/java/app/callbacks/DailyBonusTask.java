/*
 * Runs one of four DailyBonus3 steps, chosen by mode when the task is built. Mode 1 loads the
 * shake animation and schedules the screen's highlightTask. Mode 0 plays highlightAnimation on the
 * video icon and reposts this same task, so it keeps looping on the screen's handler. Mode 2 hands
 * work to a ScreenUiTask on the UI thread, and every other mode sends message 10055 to DashBoard
 * and closes the screen.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import com.welritia.courtpieceoffline.DailyBonus3;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.R;

public final class DailyBonusTask implements Runnable {
    public final DailyBonus3 bonus;
    public final int mode;

    public DailyBonusTask(DailyBonus3 bonus, int mode) {
        this.mode = mode;
        this.bonus = bonus;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // mode is final, so a given instance takes the same branch every time it runs.
        switch (this.mode) {
            case 0:
                DailyBonus3 dailyBonus3 = this.bonus;
                dailyBonus3.videoIconView.startAnimation(dailyBonus3.highlightAnimation);
                Handler handler = this.bonus.handler;
                // Repeat the highlight animation every two seconds
                handler.postDelayed(this, 2000L);
                return;
            case 1:
                DailyBonus3 screen = this.bonus;
                // Loaded here so highlightAnimation is set before highlightTask runs one second
                // later.
                screen.highlightAnimation = AnimationUtils.loadAnimation(screen, R.anim.shake_animation_dailybonus_screen);
                this.bonus.handler.postDelayed(this.bonus.highlightTask, 1000L);
                return;
            case 2:
                this.bonus.runOnUiThread(new ScreenUiTask(14, this));
                return;
            default:
                Message message = new Message();
                message.what = 10055;
                Handler boardHandler = DashBoard.handler;
                // If the static handler is unset, the message is dropped, but the screen still
                // finishes.
                if (boardHandler != null) {
                    boardHandler.sendMessage(message);
                }
                this.bonus.finish();
                return;
        }
    }
}
