/*
 * Handles button presses for DashBoard dialogs, chosen by kind. On a positive press, kind 0 only
 * plays the click sound. Kind 1 plays the click and shows the video ad if DashBoard.videoAd is
 * loaded, or a waiting or no-network message if not. Any other kind closes the app's tasks and
 * ends the process.
 */
package app.callbacks;

import android.os.Build;

import com.welritia.courtpieceoffline.DashBoard;

import app.ads.GameDialogs;
import app.ads.SoundManager;
import app.ads.VideoAd;

/**
 * Dialog button callback. onNegative reacts only for kind 1 and onNeutral only for kind 2, while
 * onPositive handles every kind.
 */
public final class DashBoardCallback extends DialogButtonListener {
    public final int kind;
    public final DashBoard board;

    @Override
    public final void onNegative() {
        switch (this.kind) {
            case 1:
                SoundManager.instance.playDealtCard();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPositive() {
        switch (this.kind) {
            case 0:
                SoundManager.instance.playDealtCard();
                return;
            case 1:
                SoundManager.instance.playDealtCard();
                // Network state only picks which message is shown; a loaded ad is shown whether or
                // not the network is available.
                if (GameDialogs.isNetworkAvailable(this.board)) {
                    VideoAd videoAd = DashBoard.videoAd;
                    if (videoAd == null || !videoAd.isLoaded()) {
                        DashBoard dashBoard = this.board;
                        // DialogCallback(0) just plays the click sound when OK is pressed, so
                        // dismissing the message retries nothing.
                        dashBoard.gameDialogs.showMessageDialog(dashBoard, "Alert", "Video Loading. Please Wait", "OK", "", new DialogCallback(0));
                        return;
                    }
                    DashBoard.videoAd.show();
                    return;
                }
                VideoAd videoAd = DashBoard.videoAd;
                if (videoAd == null || !videoAd.isLoaded()) {
                    DashBoard dashBoard2 = this.board;
                    dashBoard2.gameDialogs.showMessageDialog(dashBoard2, "No Internet Available", "Please Check Your Network Connections.", "OK", "", new DialogCallback(1));
                    return;
                }
                DashBoard.videoAd.show();
                return;
            default:
                SoundManager.instance.playDealtCard();
                // finishAndRemoveTask exists only from API 21, so older releases fall back to
                // finishAffinity.
                if (Build.VERSION.SDK_INT >= 21) {
                    this.board.finishAndRemoveTask();
                } else {
                    this.board.finishAffinity();
                }
                // Finishing activities does not end the process, so it is killed here with
                // System.exit as a further stop; the return after them is not reached in practice.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                return;
        }
    }

    @Override
    public final void onNeutral() {
        switch (this.kind) {
            case 2:
                SoundManager.instance.playDealtCard();
                return;
            default:
                return;
        }
    }

    public DashBoardCallback(DashBoard board, int kind) {
        this.kind = kind;
        this.board = board;
    }
}
