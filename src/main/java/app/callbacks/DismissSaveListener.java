/*
 * Writes the checkbox state to the same "CardDistribute" key that CardDistributeListener uses, so
 * the choice is kept however the dialog closes.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.utils.PreferenceManager;

// Dismiss listener to save checkbox state
public final class DismissSaveListener implements DialogInterface.OnDismissListener {
    public final CheckBox checkBox;

    public DismissSaveListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        boolean isChecked = checkBox.isChecked();
        PrefUtils.putBoolean2(PreferenceManager.preferences, "CardDistribute", isChecked);
    }
}
