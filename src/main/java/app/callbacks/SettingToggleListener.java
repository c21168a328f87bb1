/*
 * Handles the dashboard's sound, vibrate and push-notification check boxes. Type 0 is sound, type
 * 1 is vibrate and any other value is notifications. Each change plays the click sound when a
 * SoundManager exists and saves the checked state under that setting's key. It then reads the
 * setting back through PreferenceManager and sets the box's drawable and the label's text to the
 * matching on or off form.
 */
package app.callbacks;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * This selects the setting; it is fixed when the listener is attached to a box.
     */
    public final int type;
    public final DashBoard dashBoard;
    public final CheckBox checkBox;
    public final TextView label;

    public SettingToggleListener(DashBoard dashBoard, CheckBox checkBox, TextView label, int type) {
        this.type = type;
        this.dashBoard = dashBoard;
        this.checkBox = checkBox;
        this.label = label;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.type) {
            case 0:
                DashBoard dashBoard = this.dashBoard;
                // soundManager may be null, in which case the toggle works silently.
                if (dashBoard.soundManager != null) {
                    dashBoard.soundManager.playDealtCard();
                }
                // The UI follows the value read back, not isChecked directly. apply updates the
                // in-memory SharedPreferences at once, so a read from the same preferences sees
                // the new value.
                PreferenceManager.preferences.edit().putBoolean("SOUND", isChecked).apply();
                if (PreferenceManager.isSoundEnabled()) {
                    this.checkBox.setBackgroundResource(R.drawable.ic_sound_on);
                    this.label.setText(dashBoard.getResources().getString(R.string.sound_on));
                    return;
                }
                this.checkBox.setBackgroundResource(R.drawable.ic_sound_off);
                this.label.setText(dashBoard.getResources().getString(R.string.sound_off));
                return;
            case 1:
                DashBoard dashBoard2 = this.dashBoard;
                if (dashBoard2.soundManager != null) {
                    dashBoard2.soundManager.playDealtCard();
                }
                // These are the same steps as for sound, stored under VIBRATE with the vibrate
                // icons and strings.
                PreferenceManager.preferences.edit().putBoolean("VIBRATE", isChecked).apply();
                if (PreferenceManager.isVibrateEnabled()) {
                    this.checkBox.setBackgroundResource(R.drawable.ic_vibrate_on);
                    this.label.setText(dashBoard2.getResources().getString(R.string.vibrate_on));
                    return;
                }
                this.checkBox.setBackgroundResource(R.drawable.ic_vibrate_off);
                this.label.setText(dashBoard2.getResources().getString(R.string.vibrate_off));
                return;
            // Any type other than 0 and 1 ends up here, so an unknown type acts as the
            // notifications toggle.
            default:
                DashBoard dashBoard3 = this.dashBoard;
                if (dashBoard3.soundManager != null) {
                    dashBoard3.soundManager.playDealtCard();
                }
                // This is saved under PushNotifications, and the notification icons and texts
                // follow the value read back.
                PreferenceManager.preferences.edit().putBoolean("PushNotifications", isChecked).apply();
                if (PreferenceManager.isPushNotificationsEnabled()) {
                    this.checkBox.setBackgroundResource(R.drawable.ic_notification_on);
                    this.label.setText(dashBoard3.getResources().getString(R.string.notification_on));
                    return;
                }
                this.checkBox.setBackgroundResource(R.drawable.ic_notification_off);
                this.label.setText(dashBoard3.getResources().getString(R.string.notification_off));
                return;
        }
    }
}
