package common;

import com.utils.PreferenceManager;

/** The value at the start of a store pipeline. Kind 0 reads the player's balance. */
public final class BalanceSource {

    public BalanceSource(int kind) {
    }

    public Object call() {
        return PreferenceManager.getCoins();
    }
}
