// Part of the RxJava stand-in: observeOn, which delivers the result to the callback on a scheduler.
package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import store.StoreLoadCallback;

public final class ObservableObserveOn extends Observable {
    public final Observable source;
    public final Scheduler scheduler;

    public ObservableObserveOn(Observable source, Scheduler scheduler, boolean delayError, int bufferSize) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(StoreLoadCallback callback) {
        callback.scheduler = scheduler;
        source.subscribe(callback);
    }
}
