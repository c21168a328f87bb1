/*
 * Runnable that hands one ActionRunnable to the game activity's UI thread: code 9 for type 0 and
 * code 14 for any other type, passing itself along.
 */
package app.callbacks;

import com.welritia.courtpieceoffline.PlayingActivity;

public final class PlayingUiTask implements Runnable {

    public final PlayingActivity activity;

    public void run()
    {
        switch (type)
        {
            case 0:
                activity.runOnUiThread(new ActionRunnable(9,this));
                break;
            default:
                activity.runOnUiThread(new ActionRunnable(14,this));
                break;
        }
    }
    public PlayingUiTask(PlayingActivity playingActivity,int firstValue,int secondValue,int thirdValue,int type)
    {
        this.type=type;
        activity =playingActivity;
        this.firstValue=firstValue;
        this.secondValue=secondValue;
        this.thirdValue=thirdValue;
    }
    /**
     * The three values are fixed at construction and public, so the ActionRunnable given this task
     * can read them.
     */
    public final int firstValue;
    public final int thirdValue;
    public final int secondValue;
    // selects which action run() performs
    public final int type;
}
