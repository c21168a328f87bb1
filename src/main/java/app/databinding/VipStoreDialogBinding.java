/*
 * Binds the store item dialog in one pass: the info view, title, two price texts and three buttons
 * are found by id. The root itself is also kept in a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welritia.courtpieceoffline.R;

/** Binding of R.layout.vip_store_dialog. */
public class VipStoreDialogBinding extends ViewDataBinding {
    public final View root, infoView, applyButton, firstOptionButton, secondOptionButton;
    public final TextView titleText, firstPriceText, secondPriceText;

    public VipStoreDialogBinding(View root) {
        super(null, root, 0);
        // The parameter shadows the field of the same name, so this.root is needed to store it.
        this.root = root;
        infoView = root.findViewById(R.id.info_view);
        titleText = root.findViewById(R.id.title_text);
        firstPriceText = root.findViewById(R.id.first_price_text);
        secondPriceText = root.findViewById(R.id.second_price_text);
        applyButton = root.findViewById(R.id.apply_button);
        firstOptionButton = root.findViewById(R.id.first_option_button);
        secondOptionButton = root.findViewById(R.id.second_option_button);
    }
}
