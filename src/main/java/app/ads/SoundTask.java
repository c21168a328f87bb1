/*
 * Picks a SoundManager sound id by kind and plays it once; kind 0 or any number above 8 takes the
 * default.
 */
package app.ads;

/**
 * Plays one of SoundManager's sounds on the sound thread it is posted to: 1 dealt card, 2 button
 * click, 3 hath coming, 4 hukum open, 5 win, 6 throw card, 7 user turn, 8 daily spin, any other
 * kind the magic-collect sound.
 */
public class SoundTask implements Runnable {
    public final int kind;

    public SoundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        int sound;
        // The ids are read when the task runs, not when it is built, so values set after posting
        // are still used.
        switch (kind) {
            case 1: sound = SoundManager.dealtCardSound; break;
            case 2: sound = SoundManager.buttonClickSound; break;
            case 3: sound = SoundManager.hathComingSound; break;
            case 4: sound = SoundManager.hukumOpenSound; break;
            case 5: sound = SoundManager.winSound; break;
            case 6: sound = SoundManager.throwCardSound; break;
            case 7: sound = SoundManager.userTurnSound; break;
            case 8: sound = SoundManager.dailySpinSound; break;
            default: sound = SoundManager.magicCollectSound; break;
        }
        // With no pool, nothing plays and nothing is reported.
        if (SoundManager.soundPool != null) {
            // Both channels use the same volume; priority 1, loop 0 plays once, and rate 1.0 is
            // normal speed.
            SoundManager.soundPool.play(sound, SoundManager.volume, SoundManager.volume, 1, 0, 1.0f);
        }
    }
}
