/*
 * Receives the store result and checks two things in turn. Missing data, or data without its
 * resource part, shows the no-network alert. Otherwise the data goes on the activity's utils and
 * the activity is recreated, so its setup runs again with the data in hand.
 */
package app.callbacks;

import com.welritia.courtpieceoffline.VipStoreActivity;

import model.VipStoreData;
import store.DialogOkListener;

/**
 * Store-data callback of the VIP store's request: loaded data is kept in AppUtils and the screen
 * is rebuilt, which then shows it as cached data; no data means the network failed.
 */
public final class VipStoreLoadedCallback {
    public final VipStoreActivity activity;

    public VipStoreLoadedCallback(VipStoreActivity activity, int kind) {
        this.activity = activity;
    }

    public void onStoreData(VipStoreData data) {
        // A finishing activity gets neither the alert nor the recreate.
        if (activity.isFinishing()) {
            return;
        }
        if (data == null || data.resource == null) {
            activity.utils.showAlertDialog(activity, "No Internet Available", "No Network is Available. Please Check Your Network Connections.", "OK", "", false, new DialogOkListener(activity, 0));
            return;
        }
        // The data is stored before recreate, so it survives the rebuild of the activity.
        activity.utils.vipStoreData = data;
        activity.recreate();
    }
}
