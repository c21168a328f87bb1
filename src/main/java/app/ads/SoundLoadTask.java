/*
 * Background task that creates the shared SoundPool off the main thread. Back on the main thread,
 * it loads each game sound resource into the pool and stores the returned sound IDs in
 * SoundManager's static fields.
 */
package app.ads;

import static app.ads.SoundManager.*;

import android.os.AsyncTask;

import com.welritia.courtpieceoffline.R;

public final class SoundLoadTask extends AsyncTask<Void, Void, Void> {

    @Override
    public final Void doInBackground(Void... params) {
        SoundManager.initSoundPool();
        return null;
    }

    @Override public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // If no pool exists by now, it is built again on the main thread and no sounds are loaded,
        // so every sound ID keeps its previous value.
        if (soundPool != null) {
            // SoundPool.load returns an ID at once while decoding continues, so an early play of
            // that ID may be silent. A failed button-click load is printed and the other sounds
            // still load.
            try {
                buttonClickSound = soundPool.load(appContext, R.raw.button_click, 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dealtCardSound = soundPool.load(appContext, R.raw.dealt_card, 1);
            throwCardSound = soundPool.load(appContext, R.raw.throw_card, 1);
            hukumOpenSound = soundPool.load(appContext, R.raw.hukum_open, 1);
            winSound = soundPool.load(appContext, R.raw.win_sound, 1);
            loseSound = soundPool.load(appContext, R.raw.lose_sound, 1);
            magicCollectSound = soundPool.load(appContext, R.raw.magic_collect, 1);
            userTurnSound = soundPool.load(appContext, R.raw.user_turns_come, 1);
            hathComingSound = soundPool.load(appContext, R.raw.hath_coming, 1);
            dailySpinSound = soundPool.load(appContext, R.raw.daily_spin, 1);
        } else {
            SoundManager.initSoundPool();
        }
    }
}
