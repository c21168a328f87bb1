/*
 * Click handler that plays the dealt-card sound, closes its dialog and opens the BuyChips screen
 * from the given activity with a right-to-left slide.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welritia.courtpieceoffline.BuyChips;
import com.welritia.courtpieceoffline.R;

public final class BuyChipsClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;
    public final SoundManager soundManager;

    public BuyChipsClickListener(SoundManager soundManager, Dialog dialog, Activity activity) {
        this.soundManager = soundManager;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        soundManager.playDealtCard();
        // The dialog is closed before the new activity starts.
        GameDialogs.dismissDialogSafely(dialog);
        Intent intent = new Intent(activity, BuyChips.class);
        activity.startActivity(intent);
        // This must follow startActivity to apply the custom enter animation; R.anim.none is used
        // for the outgoing screen.
        activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
