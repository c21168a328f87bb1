package app.callbacks;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.R;
import com.google.android.material.chip.ChipGroup;
import com.utils.PreferenceManager;

/**
 * Kinds 0 and 1 expect a How_To_Play target. The ChipGroup constructor always uses kind 2.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int id;
        switch (this.kind) {
            case 0:

                How_To_Play How_To_Play = (How_To_Play)this.target;

                // Only the sound checkbox writes SOUND; any other button reaching kind 0 changes
                // nothing.
                if (compoundButton == How_To_Play.soundCheckBox) {
                    PreferenceManager.preferences.edit().putBoolean("SOUND", z).apply();

                    // The icon follows the value read back from preferences rather than z.
                    if (PreferenceManager.isSoundEnabled()) {
                        How_To_Play.soundIcon.setImageResource(R.drawable.icnsoundon1);
                    } else {
                        How_To_Play.soundIcon.setImageResource(R.drawable.icnsoundoff1);
                    }
                }
                break;
            case 1:
                PreferenceManager.preferences.edit().putBoolean("VIBRATE", z).apply();
                if (PreferenceManager.isVibrateEnabled()) {
                    ((How_To_Play)this.target).vibrateIcon.setImageResource(R.drawable.icnvibrationon1);
                } else {
                    ((How_To_Play)this.target).vibrateIcon.setImageResource(R.drawable.icnvibrationoff1);
                }
                break;
            default:
                ChipGroup chipGroup = (ChipGroup)this.target;

                // While H is set, changes are ignored before any other state is read.
                if (chipGroup.H) {
                    return;
                }

                if (!chipGroup.getCheckedChipIds().isEmpty() || !chipGroup.D) {
                    id = compoundButton.getId();
                    if (z) {
                        int i = chipGroup.G;
                        // In G, -1 means no chip is recorded, and b is only called for a different
                        // recorded chip.
                        if (!(i == -1 || i == id)) {
                            if (chipGroup.C) {
                                chipGroup.b(i, false);
                            }
                        }
                        ChipGroup.a(chipGroup, id);
                        break;
                    } else if (chipGroup.G == id) {
                        ChipGroup.a(chipGroup, -1);
                        break;
                    }
                } else {
                    // With no chip checked and D set, the changed chip is passed back to b with
                    // true and recorded in G.
                    chipGroup.b(compoundButton.getId(), true);
                    chipGroup.G = compoundButton.getId();
                    break;
                }
        }
    }

    public CheckedChangeListener(ChipGroup chipGroup) {
        this(chipGroup, 2);
    }
}
