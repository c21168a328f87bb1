// Stand-in for Firebase Remote Config's cache client of one config container: keeps the last one put.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    private ConfigContainer snapshot;

    public synchronized Task<ConfigContainer> put(ConfigContainer snapshot) {
        // The container is held in memory only; Firebase also writes it to a file.
        this.snapshot = snapshot;
        return Tasks.forResult(snapshot);
    }
}
