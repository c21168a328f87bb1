/*
 * Posts follow-up work to a game screen's UI thread from any thread. run() casts the stored
 * callback to the activity that mode selects and hands an ActionRunnable, built from a mode code
 * and this object, to runOnUiThread, so seat and handCount travel with it.
 */
package app.callbacks;

import android.view.KeyEvent;

import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.PlayingActivity;

/**
 * Modes 0 and 1 post an ActionRunnable to the activity's UI thread; other modes do nothing.
 */
public final class ActivityRunnable implements Runnable {
    public final int mode; // 0: How_To_Play callback, 1: PlayingActivity callback
    public final KeyEvent.Callback target;
    public final int seat;
    public final int handCount;

    /**
     * The argument order differs from the field order: mode comes last.
     */
    public ActivityRunnable(KeyEvent.Callback target, int seat, int handCount, int mode) {
        this.mode = mode;
        this.target = target;
        this.seat = seat;
        this.handCount = handCount;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException unless mode 0 is paired with a How_To_Play
                // target; mode 1 likewise needs a PlayingActivity.
                How_To_Play activity = (How_To_Play) target;
                Runnable uiRun = new ActionRunnable(2, this);
                activity.runOnUiThread(uiRun);
                break;
            }
            case 1: {
                PlayingActivity activity = (PlayingActivity) target;
                Runnable uiRun = new ActionRunnable(22, this);
                activity.runOnUiThread(uiRun);
                break;
            }
        }
    }
}
