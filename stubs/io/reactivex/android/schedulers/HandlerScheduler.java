// Part of the RxAndroid stand-in: a scheduler that posts to a handler, here the main thread's.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

/** Runs pipeline steps on the main thread. */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void scheduleDirect(Runnable task) {
        handler.post(task);
    }
}
