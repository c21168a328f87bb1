/*
 * apply updates the in-memory values at once and writes them to disk asynchronously, without
 * reporting a failure.
 */
package helpers;

import android.content.SharedPreferences;

/** Writes one preference at once. */
public final class PreferenceUtils {

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
