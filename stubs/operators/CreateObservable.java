// Part of the stand-in for the Rx-style reactive library (operators, schedulers, handlers): an Observable made from a source.
package operators;

import common.BalanceSource;

import store.StoreLoadCallback;

/** A pipeline that produces its source's value and hands it, or the failure, to the callback. */
public class CreateObservable {
    public final BalanceSource source;

    public CreateObservable(BalanceSource source) {
        this.source = source;
    }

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
