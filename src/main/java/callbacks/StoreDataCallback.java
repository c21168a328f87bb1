/*
 * Both paths end in one onStoreData call. A body that fails to parse is logged and passed on as
 * null, exactly like a request failure, so the screen shows the no-network alert for either.
 */
package callbacks;

import app.callbacks.VipStoreLoadedCallback;

import model.VipStoreData;

/** The store data request's answer: parsed store data for the screen, or null when it failed. */
public final class StoreDataCallback {
    public final VipStoreLoadedCallback onLoaded;

    public StoreDataCallback(VipStoreLoadedCallback onLoaded, int kind) {
        this.onLoaded = onLoaded;
    }

    public void onResponse(String body) {
        VipStoreData data = null;
        try {
            data = VipStoreData.fromJson(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onLoaded.onStoreData(data);
    }

    public void onFailure(Exception error) {
        error.printStackTrace();
        onLoaded.onStoreData(null);
    }
}
