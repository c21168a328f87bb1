/*
 * Dialog callback whose positive press plays the click sound for every kind, so the value passed
 * in does not change what happens.
 */
package app.callbacks;

import app.ads.SoundManager;

public final class DialogCallback extends DialogButtonListener {
    public final int kind;

    @Override
    public final void onPositive() {
        switch (this.kind) {
            case 0:
                SoundManager.instance.playDealtCard();
                return;
            default:
                SoundManager.instance.playDealtCard();
                return;
        }
    }

    public DialogCallback(int i) {
        this.kind = i;
    }
}
