// Stand-in for Firebase Remote Config: keeps the defaults it is handed; there is no server, so no remote value ever arrives.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

public final class FirebaseRemoteConfig {
    /** The application, as Firebase takes it when the process starts. */
    public final Context context = ActivityThread.currentApplication();
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
}
