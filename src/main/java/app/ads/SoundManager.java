/*
 * Process-wide sound player built on one static SoundPool. The constructor keeps the application
 * context, releases any earlier pool, starts a background handler thread and launches
 * SoundLoadTask to build the pool and load the sounds. Each play method checks that the pool
 * exists and that sound is enabled, then posts a SoundTask with a code to that thread. getInstance
 * recomputes the shared volume from the music stream on every call.
 */
package app.ads;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.utils.PreferenceManager;


public final class SoundManager {
    /**
     * Kept static so that SoundLoadTask can load raw resources with it.
     */
    public static Context appContext;
    /**
     * Stream ID from the last lose-sound play in SoundPlayTask; winStreamId holds the same for the
     * win sound.
     */
    public int loseStreamId;
    public static SoundPool soundPool;
    public int winStreamId;
    public static SoundManager instance;
    public static int hathComingSound;
    /**
     * Ratio of the current to the maximum music volume, set in getInstance and used for both
     * channels in SoundPlayTask.
     */
    public static float volume;
    public static int buttonClickSound;
    public static int dailySpinSound;
    public static int loseSound;
    public static int throwCardSound;
    /**
     * Handler on the MusicInitialize thread; each play method posts its SoundTask here.
     */
    public Handler handler;
    public static int userTurnSound;
    public static int winSound;
    public static int dealtCardSound;
    public static int magicCollectSound;
    public static int hukumOpenSound;

    public SoundManager(Context context) {
        appContext = context.getApplicationContext();
        try {
            // The old pool is released and nulled before a new one is built, and sound IDs from it
            // no longer apply.
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        HandlerThread thread = new HandlerThread("MusicInitialize", 1);
        thread.start();
        handler = new Handler(thread.getLooper());
        // Loading finishes asynchronously, so play requests made right after construction find
        // soundPool null and are skipped.
        new SoundLoadTask().execute();
    }

    public final void playDealtCard() {
        PreferenceManager.isSoundEnabled();
        try {
            // Exceptions from the check or the post are printed and swallowed, so a sound failure
            // does not reach the caller.
            if (soundPool != null && PreferenceManager.isSoundEnabled()) {
                handler.post(new SoundTask(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Plays the magic-box collect sound as the chips start to fly. */
    public final void playMagicCollect() {
        try {
            if (soundPool != null && PreferenceManager.isSoundEnabled()) {
                handler.post(new SoundTask(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playThrowCard() {
        try {
            if (soundPool != null && PreferenceManager.isSoundEnabled()) {
                handler.post(new SoundTask(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playWinSound() {
        try {
            if (soundPool != null && PreferenceManager.isSoundEnabled()) {
                handler.post(new SoundTask(5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playButtonClick() {
        try {
            if (soundPool != null && PreferenceManager.isSoundEnabled()) {
                handler.post(new SoundTask(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context creates the manager only on the first call, but every call reads it again to
     * refresh the volume.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            if (instance == null) {
                instance = new SoundManager(context);
            }
        }
        AudioManager audioManager = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        float curVolume = 0.0F;
        float maxVolume = 0.0F;
        if (audioManager != null) {
            curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // For example, a current volume of 7 out of a maximum of 15 gives about 0.467. When
        // audioManager is null, both values stay 0 and 0f/0f yields NaN.
        volume = curVolume / maxVolume;
        return instance;
    }

    public static void initSoundPool() {
        // Both pools play up to 10 streams: API 21 and up use the Builder with game and
        // sonification attributes; older devices use the music stream.
        if (Build.VERSION.SDK_INT >= 21) {
            final AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(attrs)
                    .build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
    }
}
