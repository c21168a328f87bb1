/*
 * Carries one purchase option's values from the time the dialog is built to the tap, then passes
 * them to VipStoreActivity.loadStoreData.
 */
package store;

import android.view.View;

import com.welritia.courtpieceoffline.VipStoreActivity;

/**
 * A purchase option of the store dialog: buys the item of the given type for the price, to last
 * the given hours.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final VipStoreActivity activity;
    public final String coveredType;
    public final long hours;
    public final long price;
    public final String selectedData;
    public final StoreItem item;

    public PurchaseClickListener(VipStoreActivity activity, String coveredType, long hours, long price, String selectedData, StoreItem item, String selectedUrl) {
        this.activity = activity;
        this.coveredType = coveredType;
        this.hours = hours;
        this.price = price;
        this.selectedData = selectedData;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Recorded on the activity before loadStoreData runs, so the activity already holds the
        // chosen item when loading starts.
        activity.selectedItem = item;
        // (int) keeps only the low 32 bits of hours; ordinary durations such as 24 pass through
        // unchanged.
        activity.loadStoreData(true, (int) hours, price, coveredType, item, selectedData, true);
    }
}
