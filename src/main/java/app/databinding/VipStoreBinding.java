/*
 * Resolves the store screen's five category tabs, coin counter, item list, overlay and back button
 * from the root in one pass. Every field is final, so a recreated screen needs a new binding over
 * its new root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welritia.courtpieceoffline.R;

/** Binding of R.layout.vip_store. */
public class VipStoreBinding extends ViewDataBinding {
    public final TextView avatarTab, badgeTab, cardTab, tableTab, backgroundTab, coinsText;
    public final RecyclerView storeList;
    /**
     * overlay and backButton are plain View fields, so they offer View methods such as visibility
     * and click listeners without a cast.
     */
    public final View overlay, backButton;

    public VipStoreBinding(View root) {
        super(null, root, 0);
        avatarTab = root.findViewById(R.id.avatar_tab);
        badgeTab = root.findViewById(R.id.badge_tab);
        cardTab = root.findViewById(R.id.card_tab);
        tableTab = root.findViewById(R.id.table_tab);
        backgroundTab = root.findViewById(R.id.background_tab);
        coinsText = root.findViewById(R.id.coins_text);
        storeList = root.findViewById(R.id.store_list);
        overlay = root.findViewById(R.id.overlay);
        backButton = root.findViewById(R.id.back_button);
    }
}
