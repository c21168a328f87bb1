/*
 * Static helpers that each write one int or boolean to SharedPreferences with apply. apply updates
 * memory at once, writes to disk in the background and reports no success. putInt and putBoolean
 * just forward to their numbered variants.
 */
package app.callbacks;

import android.content.SharedPreferences;

public abstract class PrefUtils {
    public static void putInt2(SharedPreferences sharedPreferences, String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void putBoolean2(SharedPreferences sharedPreferences, String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static void putInt(SharedPreferences sharedPreferences, String key, int value) {
        putInt2(sharedPreferences, key, value);
    }

    public static void putBoolean(SharedPreferences sharedPreferences, String key, boolean value) {
        putBoolean2(sharedPreferences, key, value);
    }
}
