// Part of the RxJava stand-in: subscribeOn, which runs the upstream work on a scheduler.
package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import store.StoreLoadCallback;

public final class ObservableSubscribeOn extends Observable {
    public final Observable source;
    public final Scheduler scheduler;

    public ObservableSubscribeOn(Observable source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(final StoreLoadCallback callback) {
        scheduler.scheduleDirect(() -> source.subscribe(callback));
    }
}
