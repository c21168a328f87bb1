/*
 * Click handler for an update prompt that reaches the DashBoard through its UpdateChecker target.
 * The negative button dismisses the dialog and, when the stored ForceDownload value is 1, closes
 * the app and ends the process. The positive button dismisses and opens the Play Store page for
 * this package. Both play the click sound first, and other kinds do nothing.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.utils.PreferenceManager;

import app.ads.SoundManager;

/**
 * The target is the UpdateChecker; kind 0 is the negative button, 1 the positive one.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                SoundManager.instance.playDealtCard();
                dialogInterface.dismiss();
                // Any ForceDownload value other than 1, including a missing key read as 0, lets
                // the user carry on after declining.
                if (PreferenceManager.preferences.getInt("ForceDownload", 0) == 1) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        ((UpdateChecker) this.target).board.finishAndRemoveTask();
                    } else {
                        ((UpdateChecker) this.target).board.finishAffinity();
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    return;
                }
                return;
            case 1:
                SoundManager.instance.playDealtCard();
                dialogInterface.dismiss();
                UpdateChecker updateChecker = (UpdateChecker) this.target;
                // The package name is read at click time from the application context, so the link
                // follows the installed application ID.
                String url = "https://play.google.com/store/apps/details?id=" +
                        updateChecker.board.getApplicationContext().getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                updateChecker.board.startActivity(intent);
                return;
        }
    }

    /**
     * The target is cast to UpdateChecker only inside onClick, so a target of the wrong type fails
     * only when a button is pressed.
     */
    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
