// Stand-in for Firebase Remote Config: keeps the defaults it is handed; there is no server, so no remote value ever arrives.
package remoteconfig;

import android.app.ActivityThread;
import android.content.Context;

import configcache.ConfigCache;

public final class ConfigStore {
    /** The application, as Firebase takes it when the process starts. */
    public final Context context = ActivityThread.currentApplication();
    public final ConfigCache defaultsCache = new ConfigCache();
}
