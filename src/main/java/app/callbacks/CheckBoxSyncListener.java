/*
 * Reacts to checked-state changes by setting its own checkbox to the reported state; events from
 * any other button are ignored.
 */
package app.callbacks;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckBoxSyncListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;

    public CheckBoxSyncListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Identity comparison, so only this exact CheckBox instance passes.
        if (buttonView == checkBox) {
            if (isChecked)
                checkBox.setChecked(true);
            else
                checkBox.setChecked(false);
        }
    }
}
