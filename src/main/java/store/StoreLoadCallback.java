/*
 * Subscribed as the Observer of a pipeline whose value is the balance (see BalanceSource). onNext
 * clears the activity's loading flag, compares the price with that balance and, if the player can
 * pay, deducts chips and saves the item, then redraws the store when refresh is set. An error
 * clears the flag and always redraws. When confirmed is false, only the flag and the redraw
 * happen.
 */
package store;

import android.content.SharedPreferences;

import com.utils.PreferenceManager;
import com.welritia.courtpieceoffline.VipStoreActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The end of a store purchase pipeline. It gets the player's balance and, when the purchase is
 * confirmed and affordable, takes the price and keeps the item for its hours under the section's
 * keys (VIP_STORE_<X>, VIP_STORE_<X>_DATE, <X>_HOUR).
 */
public final class StoreLoadCallback implements Observer<Object> {
    public final int hours;
    public final long price;
    public final VipStoreActivity activity;
    public final String coveredType;
    public final String selectedData;
    public final boolean confirmed;
    public final boolean refresh;

    public StoreLoadCallback(int hours, long price, StoreItem item, VipStoreActivity activity, String coveredType, String selectedData, boolean confirmed, boolean refresh) {
        this.hours = hours;
        this.price = price;
        this.activity = activity;
        this.coveredType = coveredType;
        this.selectedData = selectedData;
        this.confirmed = confirmed;
        this.refresh = refresh;
    }

    /** The section's key part for a covered type. */
    public static String section(String coveredType) {
        // Checked in order and case-insensitively: "Badge_h" gives BADGE, "Cards" or "Card" gives
        // CARDS, "Background" or "Theme" gives THEME, and anything else, "Avatar" included, falls
        // through to AVATAR.
        if (coveredType.toLowerCase().startsWith("badge")) return "BADGE";
        if (coveredType.equalsIgnoreCase("Cards") || coveredType.equalsIgnoreCase("Card")) return "CARDS";
        if (coveredType.equalsIgnoreCase("Table")) return "TABLE";
        if (coveredType.equalsIgnoreCase("Background") || coveredType.equalsIgnoreCase("Theme")) return "THEME";
        return "AVATAR";
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object balance) {
        // Cleared first on every outcome, just as onError does.
        activity.isLoading = false;
        if (confirmed) {
            // The unboxing assumes the pipeline emits a Long, and any other type throws
            // ClassCastException. With a balance of 1000 and a price of 300, 1000 < 300 is false,
            // so 300 is deducted and the section's keys are written.
            if ((Long) balance < price) {
                activity.utils.showAlertDialog(activity, "Not Enough Chips", "You Don't Have Enough Chips..!", "OK", "", true, new DialogOkListener(activity, 2));
            } else {
                PreferenceManager.setChips(PreferenceManager.getChips() - price);
                String key = section(coveredType);
                // Only the cards section's hour key drops the S: CARDS gives CARD_HOUR, while
                // TABLE gives TABLE_HOUR.
                String hourKey = key.equals("CARDS") ? "CARD_HOUR" : key + "_HOUR";
                SharedPreferences.Editor editor = PreferenceManager.prefs.edit();
                editor.putString("VIP_STORE_" + key, selectedData);
                // The start time is stored in epoch milliseconds beside the hours, so the item's
                // span is this start plus that many hours.
                editor.putLong("VIP_STORE_" + key + "_DATE", System.currentTimeMillis());
                editor.putInt(hourKey, hours);
                // apply writes to disk asynchronously, but the in-memory values are already
                // updated for the redraw below.
                editor.apply();
            }
        }
        if (refresh) {
            activity.refreshStoreUi();
        }
    }

    @Override
    public void onError(final Throwable error) {
        activity.isLoading = false;
        activity.refreshStoreUi();
    }

    @Override
    public void onComplete() {
    }
}
