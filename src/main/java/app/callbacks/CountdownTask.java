/*
 * TimerTask that counts down a value held by an activity and hands the screen update to that
 * activity's main thread, or advances a TimerCounter. Kinds 0 to 2 cast the target to DashBoard,
 * How_To_Play and PlayingActivity. The TimerCounter constructor sets kind 3, which takes the
 * default branch. The timer thread only changes the counter field, and views are touched only in
 * the posted runnable, which receives this task.
 */
package app.callbacks;

import android.app.Activity;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.PlayingActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.TimerTask;

import app.timer.TimerCounter;

public final class CountdownTask extends TimerTask {
    public final int kind;
    public final Object target;

    /**
     * The activity must be the class that the matching case casts to, or run() throws
     * ClassCastException on the timer thread.
     */
    public CountdownTask(Activity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DashBoard dashBoard = (DashBoard) this.target;
                int seconds = dashBoard.countdownSeconds;
                // DashBoard's counter stops at zero, while the How_To_Play and PlayingActivity
                // counters below keep going negative if the timer is not cancelled.
                if (seconds > 0) {
                    dashBoard.countdownSeconds = seconds - 1;
                }
                ((DashBoard) this.target).runOnUiThread(new DashBoardUiTask(5, this));
                return;
            case 1:
                How_To_Play play = (How_To_Play)this.target;
                play.roundCountdown--;
                ((How_To_Play)this.target).runOnUiThread(new ScreenUiTask(19, this));
                break;
            case 2:
                PlayingActivity playingActivity = (PlayingActivity)this.target;
                playingActivity.newRoundSeconds--;
                ((PlayingActivity)this.target).runOnUiThread(new ActionRunnable(10,this));
                break;
            default:
                // The counter is held weakly, so a scheduled task does not keep it alive; once it
                // is collected, each tick does nothing.
                Reference reference = (WeakReference) this.target;
                if (reference.get() != null) {
                    TimerCounter counter = (TimerCounter) reference.get();
                    // onTick sees the elapsed time before this tick, and then 50 ms is added; for
                    // example, a tick that reports 100 leaves 150 for the next one.
                    TimerCounter.onTick(counter, counter.elapsedMillis);
                    counter.elapsedMillis += 50;
                    return;
                }
                return;
        }
    }

    public CountdownTask(TimerCounter counter) {
        this.kind = 3;
        this.target = new WeakReference<>(counter);
    }
}
