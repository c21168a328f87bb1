/*
 * Work that updates the store screen through its view binding; like any view change, it must run
 * on the main thread.
 */
package store;

import android.view.View;

import com.utils.PreferenceManager;
import com.welritia.courtpieceoffline.VipStoreActivity;

/** UI steps of the store: kind 0 hides the loading overlay, kind 1 also redraws balance and list. */
public final class StoreRunnable implements Runnable {
    public final VipStoreActivity activity;
    public final int kind;

    public StoreRunnable(VipStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both kinds hide the overlay, which would otherwise keep absorbing taps.
        activity.binding.overlay.setVisibility(View.GONE);
        if (kind == 1) {
            activity.binding.coinsText.setText(PreferenceManager.formatAmount(PreferenceManager.getCoins()));
            // A null adapter is skipped, so the balance text still updates when no list has been
            // set.
            if (activity.binding.storeList.getAdapter() != null) {
                activity.binding.storeList.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
