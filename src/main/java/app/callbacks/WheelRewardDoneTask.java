/*
 * Clears the dashboard's ad-in-progress flag, then posts message 10059 to the dashboard's static
 * handler so the chip balance display refreshes.
 */
package app.callbacks;

import android.os.Message;

import com.welritia.courtpieceoffline.DashBoard;

/**
 * Runs after the spin-wheel reward has flown in: kind 1 lets the wheel dialog be closed again and
 * has the dashboard show the new chip balance (message 10059).
 */
public final class WheelRewardDoneTask implements Runnable {
    public final DashBoard board;

    public WheelRewardDoneTask(DashBoard board, int kind) {
        this.board = board;
    }

    @Override
    public void run() {
        board.adInProgress = false;
        // The handler is static and checked here; when it is null the refresh message is dropped,
        // but the flag is still cleared.
        if (DashBoard.handler != null) {
            Message message = new Message();
            message.what = 10059;
            DashBoard.handler.sendMessage(message);
        }
    }
}
