// Part of the RxJava stand-in: an Observable made from a callable.
package io.reactivex.internal.operators.observable;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

import store.StoreLoadCallback;

/** A pipeline that produces its source's value and hands it, or the failure, to the callback. */
public final class ObservableFromCallable extends Observable {
    public final Callable<?> source;

    public ObservableFromCallable(Callable<?> source) {
        this.source = source;
    }

    @Override
    public void subscribe(StoreLoadCallback callback) {
        Object value;
        try {
            value = source.call();
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(value);
    }
}
