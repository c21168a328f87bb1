// Part of the RxJava stand-in: a pipeline that hands its value, or the failure, to the store's callback.
package io.reactivex;

import store.StoreLoadCallback;

public abstract class Observable {
    public abstract void subscribe(StoreLoadCallback callback);
}
