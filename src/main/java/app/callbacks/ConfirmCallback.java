package app.callbacks;

import app.ads.SoundManager;

/**
 * Callback for message-dialog buttons. onPositive() plays the dealt-card sound.
 */
public final class ConfirmCallback extends DialogButtonListener {
    public final int mode;

    public ConfirmCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPositive() {
        // Every mode plays the same sound
        SoundManager.instance.playDealtCard();
    }
}
