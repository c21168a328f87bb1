// Part of the stand-in for the Rx-style reactive library: its Android main-thread scheduler.
package handlers;

import android.os.Handler;
import android.os.Looper;

import scheduling.Scheduler;

/** Runs pipeline steps on the main thread. */
public final class MainScheduler extends Scheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
