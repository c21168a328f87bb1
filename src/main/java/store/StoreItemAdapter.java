/*
 * Binds each StoreItem of a section to a plain TextView showing its name and formatted price. A
 * tap opens VipStoreActivity.showSetDialog with the section's covered type, and that type later
 * chooses the preference keys the purchase is saved under.
 */
package store;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.utils.PreferenceManager;
import com.welritia.courtpieceoffline.VipStoreActivity;

import java.util.List;

/**
 * A store section's items, each shown with its price; a tap opens the store dialog for it. Kind
 * 0 is avatars, 1 cards, 2 tables, 3 backgrounds.
 */
public class StoreItemAdapter extends RecyclerView.Adapter<StoreItemAdapter.Holder> {
    /**
     * Indexed by kind: a kind outside 0 to 3 makes the public constructor throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] TYPES = {"Avatar", "Cards", "Table", "Background"};

    public final VipStoreActivity activity;
    public final List<StoreItem> items;
    public final String coveredType;

    public StoreItemAdapter(VipStoreActivity activity, List items, int kind) {
        this(activity, items, TYPES[kind]);
    }

    /**
     * Package-private, so that subclasses such as StoreBadgeAdapter can pass a covered type that
     * is not in TYPES.
     */
    StoreItemAdapter(VipStoreActivity activity, List items, String coveredType) {
        this.activity = activity;
        this.items = items;
        this.coveredType = coveredType;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null; StoreResource leaves a missing section null, and this call would
        // then throw.
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout is inflated; each row is a new TextView sized to its content.
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final StoreItem item = items.get(position);
        holder.text.setText(item.name + "\n" + PreferenceManager.formatAmount(item.price));
        // The listener is set again on every bind, so a recycled holder never keeps the previous
        // item's listener.
        holder.text.setOnClickListener(v -> {
            // The full image address is built at tap time from the stored base plus the item's
            // relative image path, with an empty base if none is saved.
            String base = PreferenceManager.prefs.getString("s3BASEURL", "");
            VipStoreActivity.showSetDialog(activity, coveredType, item.price, item.name, base + item.image, item.hours, item);
        });
    }
}
