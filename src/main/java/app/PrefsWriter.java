package app;

import android.app.Application;

/**
 * Application base of the app: PreferenceManager extends it and sets up the shared preferences in
 * its onCreate.
 */
public class PrefsWriter extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
