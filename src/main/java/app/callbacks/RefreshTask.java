package app.callbacks;

import app.ads.SoundManager;

public final class RefreshTask extends DialogButtonListener {
    public final int mode;

    public RefreshTask(int i) {
        this.mode = i;
    }

    /**
     * Both modes play the same dealt-card sound; mode does not change behaviour.
     */
    @Override
    public final void onPositive() {
        switch (this.mode) {
            case 0:
                SoundManager.instance.playDealtCard();
                return;
            default:
                SoundManager.instance.playDealtCard();
        }
    }
}
