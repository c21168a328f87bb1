// Stand-in: ads are not rebuilt, so a click counts towards no ad.
package ads;

import android.content.Context;

public final class AdHelper {
    public static AdHelper instance;

    public static AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void registerClick() {
    }
}
