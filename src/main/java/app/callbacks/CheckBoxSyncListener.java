package app.callbacks;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Reacts only to changes reported for the wrapped checkbox and writes that state back to it.
 */
public final class CheckBoxSyncListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox cb;

    public CheckBoxSyncListener(CheckBox cb) {
        this.cb = cb;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cb) {
            if (isChecked)
                cb.setChecked(true);
            else
                cb.setChecked(false);
        }
    }
}
