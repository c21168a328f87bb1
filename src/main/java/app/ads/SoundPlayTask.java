/*
 * Runnable that plays the lose sound for mode 0, and the win sound for any other mode, on the
 * shared SoundPool at the shared volume. It stores the resulting stream ID in the given
 * SoundManager.
 */
package app.ads;

public final class SoundPlayTask implements Runnable {
    public final SoundManager soundManager;
    public final int mode;

    public SoundPlayTask(SoundManager soundManager, int mode) {
        this.mode = mode;
        this.soundManager = soundManager;
    }

    @Override public final void run() {
        switch (mode) {
            case 0:
                // The arguments are the sound ID, left and right volume, priority 1, loop 0 for a
                // single play and rate 1.0 for normal speed. soundPool is read without a null
                // check, so the pool must exist before this runs.
                soundManager.loseStreamId = SoundManager.soundPool.play(
                        SoundManager.loseSound,
                        SoundManager.volume,
                        SoundManager.volume,
                        1,
                        0,
                        1.0f);
                break;
            default:
                soundManager.winStreamId = SoundManager.soundPool.play(
                        SoundManager.winSound,
                        SoundManager.volume,
                        SoundManager.volume,
                        1,
                        0,
                        1.0f);
                break;
        }
    }
}
