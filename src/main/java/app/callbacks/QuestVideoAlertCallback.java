/*
 * Plays the dealt-card sound through the shared SoundManager instance when a quest video alert's
 * positive button is pressed.
 */
package app.callbacks;

import app.ads.SoundManager;

/**
 * Button callback of the quest screen's video alerts (video loading, no internet); it only plays
 * the dealt-card sound.
 */
public final class QuestVideoAlertCallback extends DialogButtonListener {
    /**
     * Kept for each alert and read only by the switch in onPositive.
     */
    public final int mode;

    public QuestVideoAlertCallback(int mode) {
        this.mode = mode;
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
