/*
 * Finishes the login activity whenever its alert is dismissed, whether by a button, the back key
 * or a dismiss call, since each of these reaches onDismiss.
 */
package callbacks;

import android.content.DialogInterface;

import com.welritia.courtpieceoffline.pwf.PWFLoginActivity;

/** Closes the login screen when its alert is dismissed. */
public final class LoginAlertDismissListener implements DialogInterface.OnDismissListener {
    public final PWFLoginActivity activity;

    public LoginAlertDismissListener(PWFLoginActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
