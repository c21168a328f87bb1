/*
 * A click closes the owning screen's pending dialog, plays the dealt-card sound, and posts message
 * 1325 to DashBoard's static handler. The three branches differ only in which dialog they close.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.ads.GameDialogs;
import app.ads.SoundManager;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.OutOfChips;
import com.welritia.courtpieceoffline.ProfileScreen;

/**
 * action selects the dialog owner: 0 is DashBoard, 1 is OutOfChips, any other value is
 * ProfileScreen. activity must be that class, or the cast throws ClassCastException.
 */
public final class GameClickListener implements View.OnClickListener {
    /**
     * Shared sound manager, used only for the click sound.
     */
    public final SoundManager soundManager;
    public final Activity activity;
    public final int action;

    public GameClickListener(Activity activity, SoundManager soundManager, int action) {
            this.action = action;
            this.activity = activity;
            this.soundManager = soundManager;
    }

	@Override
	public final void onClick(View v) {
            Message msg;
            Handler handler;
            switch (this.action) {
            case 0:
                // The dialog field is read at click time, not at construction, so whichever dialog
                // is held then is the one closed.
                GameDialogs.dismissDialogSafely(((DashBoard) this.activity).videoDialog);
                soundManager.playDealtCard();
                // Every branch sends the same what 1325 message to the static DashBoard.handler.
                // Nothing is sent while that handler is null.
                msg = new Message();
                msg.what = 1325;
                handler = DashBoard.handler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                break;
            case 1:
                GameDialogs.dismissDialogSafely(((OutOfChips) this.activity).dialog);
                soundManager.playDealtCard();
                // Each click builds a new Message, because a Message that is already queued must
                // not be sent again.
                msg = new Message();
                msg.what = 1325;
                handler = DashBoard.handler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            // break ends action 1; the default branch comes last, so it needs none.
            break;
            default:
                // Any action other than 0 and 1, such as 2 or -1, lands here and casts to
                // ProfileScreen.
                GameDialogs.dismissDialogSafely(((ProfileScreen) this.activity).pendingDialog);
                soundManager.playDealtCard();
                msg = new Message();
                msg.what = 1325;
                handler = DashBoard.handler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

	}

}
