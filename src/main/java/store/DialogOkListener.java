/*
 * Set as an alert button's listener together with a kind; StoreLoadCallback uses kind 2 for the
 * not-enough-chips alert, which leaves the store open.
 */
package store;

import android.content.DialogInterface;

import com.welritia.courtpieceoffline.VipStoreActivity;

/** OK of a store alert. Kind 0 (the store could not be loaded) closes the store; other kinds only close the alert. */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final VipStoreActivity activity;
    public final int kind;

    public DialogOkListener(VipStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // isFinishing skips going back when the store is already closing, so the alert is always
        // dismissed but the store is closed at most once.
        if (kind == 0 && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }
}
