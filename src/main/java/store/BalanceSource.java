/*
 * Supplies the first value of a store pipeline by reading the coin balance when called; the kind
 * argument is not stored.
 */
package store;

import com.utils.PreferenceManager;

import java.util.concurrent.Callable;

/** The value at the start of a store pipeline. Kind 0 reads the player's balance. */
public final class BalanceSource implements Callable<Object> {

    public BalanceSource(int kind) {
    }

    @Override
    public Object call() {
        return PreferenceManager.getCoins();
    }
}
