package callbacks;

import androidx.core.app.h_2;

import model.VipStoreData;

/** The store data request's answer: parsed store data for the screen, or null when it failed. */
public final class StoreDataCallback {
    public final h_2 onLoaded;

    public StoreDataCallback(h_2 onLoaded, int kind) {
        this.onLoaded = onLoaded;
    }

    public void onResponse(String body) {
        VipStoreData data = null;
        try {
            data = VipStoreData.fromJson(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onLoaded.a(data);
    }

    public void onFailure(Exception error) {
        error.printStackTrace();
        onLoaded.a(null);
    }
}
