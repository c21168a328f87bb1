// Part of the stand-in for the Rx-style reactive library: its io scheduler.
package schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import scheduling.Scheduler;

/** The background scheduler for work that may block (io). */
public final class SchedulerProvider {
    public static final Scheduler io = new Scheduler() {
        final ExecutorService executor = Executors.newCachedThreadPool();

        @Override
        public void execute(Runnable task) {
            executor.execute(task);
        }
    };
}
