package app.callbacks;

import android.animation.ValueAnimator;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;

import com.welritia.courtpieceoffline.MagicBoxCollector;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

import database.Config;
import database.DbHelper;
import errors.ErrorHandler;
import guard.CriticalSection;
import persistence.Provider;
import sync.EventStore;
import sync.SyncJob;
import timing.Clock;
import transport.SyncTarget;

/**
 * One Runnable for two jobs, chosen by kind. Kind 0 starts a chip animation on a
 * MagicBoxCollector; any other kind runs one sync attempt for a SyncJob.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object payload;
    public final int number;
    public final Object extra;

    public TaskRunnable(Object receiver, Object payload, int number, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.number = number;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MagicBoxCollector collector = (MagicBoxCollector) this.receiver;
                ValueAnimator animator = (ValueAnimator) this.payload;
                Point[] points = (Point[]) this.extra;
                Handler handler = MagicBoxCollector.handler;
                collector.getClass();
                // The update listener is attached before start() so the first frame already moves
                // the chip.
                animator.addUpdateListener(new MagicBoxAnimationListener(collector, this.number, points, 0));
                animator.start();
                animator.addListener(new WheelAnimatorListener(collector, this.number, 0));
                return;
            default:
                SyncJob syncJob = (SyncJob) this.receiver;
                SyncTarget target = (SyncTarget) this.payload;
                // attempt counts earlier tries. An offline or failed attempt is rescheduled as
                // attempt + 1, e.g. attempt 2 is rescheduled as 3.
                int attempt = this.number;
                Runnable callback = (Runnable) this.extra;
                EventStore store = syncJob.store;
                Provider provider = syncJob.provider;
                try {
                    Config config = syncJob.config;
                    Objects.requireNonNull(config);
                    // The critical section runs before connectivity is checked, whether or not an
                    // upload follows.
                    CriticalSection section = new CriticalSection(3, config);
                    ((DbHelper) provider).runCriticalSection(section);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) syncJob.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    // When offline, nothing is uploaded. The target is rescheduled inside a
                    // database transaction instead.
                    if (!connected) {
                        DbHelper dbHelper = (DbHelper) provider;
                        SQLiteDatabase database = dbHelper.getDatabase();
                        ErrorHandler errorHandler = new ErrorHandler(5);
                        Clock clock = (Clock) dbHelper.clock;
                        long startTime = clock.getTime();
                        while (true) {
                            try {
                                database.beginTransaction();
                            } catch (SQLiteDatabaseLockedException e) {
                                // retry while the database stays locked, up to the configured delay
                                if (clock.getTime() < dbHelper.settings.delay + startTime) {
                                    // The lock is polled every 50 ms.
                                    SystemClock.sleep(50);
                                    continue;
                                }
                                errorHandler.apply(e);
                            }
                            try {
                                // The reschedule is committed only if schedule() returns normally.
                                // Otherwise endTransaction in the finally rolls it back.
                                store.schedule(target, attempt + 1);
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                            // This return is inside the outer try, so the outer finally still runs
                            // the callback.
                            return;
                        }
                    }
                    syncJob.upload(target, attempt);
                } catch (SynchronizationException e2) {
                    store.schedule(target, attempt + 1);
                } finally {
                    // The callback runs on every exit path: after an upload, after an offline
                    // reschedule, or after an exception.
                    callback.run();
                }
        }
    }
}
