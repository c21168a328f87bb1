/*
 * Keeps one lazily created AppUtils holding cached VIP store and cards data. Static helpers pass
 * network checks and event logging on to GameDialogs, and show or dismiss dialogs without letting
 * exceptions reach the caller.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.ads.GameDialogs;

import model.VipStoreData;

/** The VIP store's helpers and its cached data. */
public final class AppUtils {
    public static AppUtils instance;
    public VipStoreData vipStoreData;
    public Object cardsData;

    /**
     * The instance is made on the first call only, so vipStoreData and cardsData set by one caller
     * are seen by all others.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public static boolean isNetworkAvailable(Context context) {
        return GameDialogs.isNetworkAvailable(context);
    }

    public static void showDialog(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logEvent(String category, String action) {
        GameDialogs.getInstance().logEvent(category, action);
    }

    /** An alert with an OK button (and a cancel button when its text is not empty). */
    public Dialog showAlertDialog(Activity activity, String title, String message, String ok, String cancel, boolean cancelable, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(ok, listener);
        // A null or empty cancel text leaves out the negative button.
        if (cancel != null && !cancel.isEmpty()) {
            builder.setNegativeButton(cancel, null);
        }
        AlertDialog dialog = builder.create();
        // The dialog is returned even when the activity is finishing and it was never shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
