/*
 * Both kinds reach the DashBoard through target: kind 4 through an UpdateChecker's board field,
 * kind 5 through a CountdownTask's target. Each run does one view step, so it has to be posted to
 * the main thread.
 */
package app.callbacks;

import android.view.animation.AnimationUtils;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.R;

/**
 * (kind, target) UI task of the dashboard. Kind 4 (an UpdateChecker) starts the free-chips icon
 * animation; kind 5 (the ad CountdownTask) shows the seconds left as mm:ss and stops the timer at
 * zero.
 */
public final class DashBoardUiTask implements Runnable {
    public final int kind;
    public final Object target;

    public DashBoardUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                DashBoard board = ((UpdateChecker) target).board;
                board.videoIcon.startAnimation(AnimationUtils.loadAnimation(board, R.anim.freechipanim));
                return;
            }
            case 5: {
                DashBoard board = (DashBoard) ((CountdownTask) target).target;
                // Worked example: 125 seconds gives the parts 2 and 5, and 59 gives 0 and 59.
                int seconds = board.countdownSeconds;
                board.videoText.setText(DashBoard.twoDigits(seconds / 60) + ":" + DashBoard.twoDigits(seconds % 60));
                // The timer stops on the run that shows zero or less. adTimer is then set to null,
                // so a later run skips the cancel.
                if (seconds <= 0 && board.adTimer != null) {
                    board.adTimer.cancel();
                    board.adTimer = null;
                }
                return;
            }
            default:
                return;
        }
    }
}
