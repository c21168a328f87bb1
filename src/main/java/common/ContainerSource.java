package common;

import com.utils.PreferenceManager;

/** The value at the start of a store pipeline. Kind 0 reads the player's balance. */
public final class ContainerSource {
    public final int kind;

    public ContainerSource(int kind) {
        this.kind = kind;
    }

    public Object call() {
        return PreferenceManager.getCoins();
    }
}
