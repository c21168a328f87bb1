/*
 * On a tap it records the item, closes the dialog and redraws the store. No price is taken and no
 * preference is written, and the constructor keeps neither selectedData nor kind.
 */
package store;

import android.view.View;

import com.welritia.courtpieceoffline.VipStoreActivity;

/** "Apply" in the store dialog: uses the item without buying it again, as a refresh of the store. */
public final class SetItemClickListener implements View.OnClickListener {
    public final VipStoreActivity activity;
    public final StoreItem item;

    public SetItemClickListener(VipStoreActivity activity, StoreItem item, String selectedData, int kind) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        activity.selectedItem = item;
        activity.dismissDialog();
        activity.refreshStoreUi();
    }
}
