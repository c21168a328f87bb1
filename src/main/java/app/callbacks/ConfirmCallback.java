package app.callbacks;

import app.ads.SoundManager;

/**
 * Callback for message-dialog buttons. b() plays the dealt-card sound.
 */
public final class ConfirmCallback extends androidx.databinding.a_2 {
    public final int mode;

    public ConfirmCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void b() {
        // Every mode plays the same sound
        SoundManager.instance.playDealtCard();
    }
}
