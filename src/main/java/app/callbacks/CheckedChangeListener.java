/*
 * Checkbox listener that saves the sound or vibration setting to preferences and swaps the
 * matching How_To_Play icon. Kind 0 handles sound and kind 1 handles vibration; any other kind
 * does nothing. The target is cast to How_To_Play on each event, so a listener built with a
 * different KeyEvent.Callback throws ClassCastException for kinds 0 and 1.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

/**
 * Kinds 0 and 1 expect a How_To_Play target.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:

                How_To_Play play = (How_To_Play)this.target;

                // Only the sound checkbox is acted on, so a kind-0 listener attached to another
                // button saves nothing and leaves the icon alone.
                if (compoundButton == play.soundCheckBox) {
                    PreferenceManager.preferences.edit().putBoolean("SOUND", isChecked).apply();

                    // The icon follows the value read back from preferences rather than isChecked.
                    if (PreferenceManager.isSoundEnabled()) {
                        play.soundIcon.setImageResource(R.drawable.icnsoundon1);
                    } else {
                        play.soundIcon.setImageResource(R.drawable.icnsoundoff1);
                    }
                }
                break;
            case 1:
                // Unlike kind 0, this branch does not check which button fired, so any button
                // given a kind-1 listener writes the VIBRATE key.
                PreferenceManager.preferences.edit().putBoolean("VIBRATE", isChecked).apply();
                if (PreferenceManager.isVibrateEnabled()) {
                    ((How_To_Play)this.target).vibrateIcon.setImageResource(R.drawable.icnvibrationon1);
                } else {
                    ((How_To_Play)this.target).vibrateIcon.setImageResource(R.drawable.icnvibrationoff1);
                }
                break;
        }
    }
}
