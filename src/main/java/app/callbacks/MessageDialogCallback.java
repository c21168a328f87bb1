/*
 * One DialogButtonListener class serves several dialogs. The integer mode picks both the behaviour
 * and how target is cast: DashBoardTask for 0, PlayingActivity for 1 and Winner_Screen for 4,
 * while 2 and 3 only use the shared SoundManager. Each button method switches on mode, and nearly
 * every handled case first plays the dealt-card sound. A mismatch between mode and target shows up
 * as a ClassCastException only when the button is pressed.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.ads.GameDialogs;
import app.ads.SoundManager;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.Winner_Screen;
import com.utils.PreferenceManager;

/**
 * Button callbacks for several dialogs. mode selects both the host type and the behaviour. Modes
 * that onNegative(), onPositive() or onNeutral() do not handle do nothing.
 */
public final class MessageDialogCallback extends DialogButtonListener {
    /**
     * Fixed at construction; it decides the cast applied to target and the branch taken in all
     * three button methods.
     */
    public final int mode;
    public final Object target; // host: DashBoardTask, PlayingActivity or Winner_Screen, depending on mode

    public MessageDialogCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Only modes 0 and 4 react here, each with a click sound.
     */
    @Override
    public void onNegative() {
        switch (mode) {
            case 0:
                SoundManager.instance.playDealtCard();
                break;
            case 4:
                ((Winner_Screen) this.target).soundHelper.playDealtCard();
                break;
            default:
                break;
        }
    }

    /**
     * Mode 0 offers the rewarded video, mode 1 leaves the game, mode 4 opens the store page, and
     * modes 2 and 3 only play the click sound.
     */
    @Override
    public void onPositive() {
        switch (mode) {
            case 0: {
                SoundManager.instance.playDealtCard();
                DashBoardTask dash = (DashBoardTask) target;
                // A loaded interstitial is shown whether or not the network is up. Only the
                // fallback message differs.
                if (GameDialogs.isNetworkAvailable(dash.board)) {
                    if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded()) {
                        DashBoard.videoAd.show();
                    } else {
                        // ConfirmCallback(0) handles this dialog's button, while the offline
                        // dialog below gets ConfirmCallback(1).
                        dash.board.gameDialogs.showMessageDialog(
                                dash.board,
                                "Alert",
                                "Video Loading. Please Wait",
                                "OK", "",
                                new ConfirmCallback(0));
                    }
                } else {
                    if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded()) {
                        DashBoard.videoAd.show();
                    } else {
                        dash.board.gameDialogs.showMessageDialog(
                                dash.board,
                                "No Internet Available",
                                "Please Check Your Network Connections.",
                                "OK", "",
                                new ConfirmCallback(1));
                    }
                }
                break;
            }
            case 1:
                SoundManager.instance.playDealtCard();
                // With ads enabled, message 6 goes to DashBoard's handler when it is set, then the
                // game is left with true. Otherwise the game is left with false.
                if (PreferenceManager.isAdsEnabled()) {
                    // sendMessage only queues the message, so the dashboard handles it later on
                    // its handler's thread, after leaveGame(true) has already been called here.
                    Message msg = new Message();
                    msg.what = 6;
                    Handler handler = DashBoard.handler;
                    // A null handler skips the message but still leaves the game with true.
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                    PlayingActivity act = (PlayingActivity) target;
                    act.leaveGame(true);
                } else {
                    ((PlayingActivity) target).leaveGame(false);
                }
                break;
            case 2:
                SoundManager.instance.playDealtCard();
                break;
            case 3:
                SoundManager.instance.playDealtCard();
                break;
            case 4: {
                // Rate-us dialog on the result screen: open the store page
                Winner_Screen winHost = (Winner_Screen) target;
                winHost.soundHelper.playDealtCard();
                // Logged before the store intent is started, so the event is recorded even if the
                // store page is never opened.
                winHost.gameDialogs.logEvent("Rate Us", "Result screen Rate Now");
                // The store link uses this app's own package name as the id.
                final String appPackageName = winHost.getApplicationContext().getPackageName();
                winHost.startActivity(
                        new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName))
                );
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onNeutral() {
        switch (mode) {
            // In mode 1 the neutral button only plays the sound; the game is not left.
            case 1:
                SoundManager.instance.playDealtCard();
                break;
            case 4:
                // Mode 4 records the "Rate Never" choice along with the click sound.
                ((Winner_Screen) this.target).soundHelper.playDealtCard();
                ((Winner_Screen) this.target).gameDialogs.logEvent("Rate Us", "Result screen Rate Never");
                break;
            default:
                break;
        }
    }
}
