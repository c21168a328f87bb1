/*
 * Click handler that plays the dealt-card sound and then dismisses one dialog.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SoundManager soundManager;
    public final int type;

    public DialogDismissClickListener(SoundManager soundManager, Dialog dialog, int type) {
        this.type = type;
        this.soundManager = soundManager;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        // Case 0 and the default share one body, so every type value behaves the same way.
        switch (type) {
            case 0:
            default:
                soundManager.playDealtCard();
                GameDialogs.dismissDialogSafely(dialog);
                break;
        }
    }
}
