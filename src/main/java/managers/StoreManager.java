/*
 * getInstance creates the instance on its first call, passing the application context rather than
 * the caller's screen. release clears the static slot, so the next getInstance call creates a new
 * instance.
 */
package managers;

import android.content.Context;

/** The VIP store's session: one while the store is open, dropped when it closes. */
public final class StoreManager {
    public static StoreManager instance;

    public StoreManager(Context context) {
    }

    public static StoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new StoreManager(context.getApplicationContext());
        }
        return instance;
    }

    public void release() {
        instance = null;
    }
}
