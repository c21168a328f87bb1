package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.How_To_Play;

// Combined Listener for How_To_Play dialogs' buttons
public final class HowToPlayDialogListener implements View.OnClickListener {
    public final How_To_Play activity;
    public final Dialog dialog;
    public final int mode; // 0 = close screen, 1 = close screen and notify DashBoard, otherwise dismiss only

    public HowToPlayDialogListener(How_To_Play activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: // play sound, dismiss and finish
                activity.soundManager.playButtonClick();
                // Closes the dialog before the activity that owns it finishes.
                dialog.dismiss();
                activity.finish();
                break;
            case 1: {
                // play sound, dismiss, finish, and send handler message
                activity.soundManager.playButtonClick();
                dialog.dismiss();
                activity.finish();

                Message msg = new Message();
                // 132598 is the code DashBoard's handler receives. Nothing is posted when that
                // static handler is null.
                msg.what = 132598;
                Handler handler = DashBoard.handler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                break;
            }
            // Any other mode only closes the dialog, with no sound, and leaves the screen open.
            default:
                dialog.dismiss();
                break;
        }
    }
}
