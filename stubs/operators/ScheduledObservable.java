// Part of the stand-in for the Rx-style reactive library: subscribeOn / observeOn.
package operators;

import scheduling.Scheduler;

import store.StoreLoadCallback;

/**
 * Moves a pipeline onto a scheduler: mode 1 runs the upstream work there, mode 0 delivers the
 * result to the callback there.
 */
public final class ScheduledObservable extends CreateObservable {
    public final CreateObservable upstream;
    public final Scheduler scheduler;
    public final int mode;

    public ScheduledObservable(CreateObservable upstream, Scheduler scheduler, int mode) {
        super(upstream.source);
        this.upstream = upstream;
        this.scheduler = scheduler;
        this.mode = mode;
    }

    @Override
    public void subscribe(final StoreLoadCallback callback) {
        if (mode == 1) {
            scheduler.execute(() -> upstream.subscribe(callback));
        } else {
            callback.scheduler = scheduler;
            upstream.subscribe(callback);
        }
    }
}
