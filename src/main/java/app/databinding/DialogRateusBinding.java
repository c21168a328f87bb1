/*
 * Wraps the rate dialog's root for ViewDataBinding; the constructor binds nothing beyond the root
 * itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_rateus; the rate dialog looks its views up itself.
 */
public class DialogRateusBinding extends ViewDataBinding {

    public DialogRateusBinding(View root) {
        super(null, root, 0);
    }
}
