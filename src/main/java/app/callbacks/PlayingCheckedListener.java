/*
 * Checkbox listener for PlayingActivity that saves the sound or vibration preference and updates
 * the matching icon. Kind 0 acts only on the sound checkbox. Any other kind, whichever button
 * fired, saves VIBRATE.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

public final class PlayingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final PlayingActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:

                if (compoundButton == this.activity.soundCheckBox) {
                    PreferenceManager.preferences.edit().putBoolean("SOUND", isChecked).apply();

                    // The click plays after SOUND is saved and only when sound reads back as on,
                    // so switching sound on is heard and switching it off is silent.
                    if (PreferenceManager.isSoundEnabled()) {
                        this.activity.soundHelper.playDealtCard();
                        this.activity.soundIcon.setImageResource(R.drawable.icnsoundon1);
                    } else
                        this.activity.soundIcon.setImageResource(R.drawable.icnsoundoff1);
                    break;
                }
                break;
            default:
                // Here the click plays before VIBRATE is written, whatever the new vibration value
                // is.
                this.activity.soundHelper.playDealtCard();
                PreferenceManager.preferences.edit().putBoolean("VIBRATE", isChecked).apply();
                if (PreferenceManager.isVibrateEnabled()) {
                    this.activity.vibrateIcon.setImageResource(R.drawable.icnvibrationon1);
                } else
                    this.activity.vibrateIcon.setImageResource(R.drawable.icnvibrationoff1);
                break;
        }
    }

    public PlayingCheckedListener(PlayingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
