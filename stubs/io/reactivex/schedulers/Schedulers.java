// Part of the RxJava stand-in: its io scheduler.
package io.reactivex.schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;

/** The background scheduler for work that may block (io). */
public final class Schedulers {
    public static final Scheduler IO = new Scheduler() {
        final ExecutorService executor = Executors.newCachedThreadPool();

        @Override
        public void scheduleDirect(Runnable task) {
            executor.execute(task);
        }
    };
}
