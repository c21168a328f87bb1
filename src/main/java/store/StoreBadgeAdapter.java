/*
 * Reuses StoreItemAdapter with the fixed covered type "Badge_h", which StoreLoadCallback.section
 * maps to the BADGE keys through its "badge" prefix.
 */
package store;

import com.welritia.courtpieceoffline.VipStoreActivity;

import java.util.List;

/** The store's badges, shown and bought like the other sections' items. */
public final class StoreBadgeAdapter extends StoreItemAdapter {

    public StoreBadgeAdapter(VipStoreActivity activity, List items) {
        super(activity, items, "Badge_h");
    }
}
