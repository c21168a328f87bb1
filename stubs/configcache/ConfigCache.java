// Stand-in for Firebase Remote Config's cache of one config container: keeps the last one put.
package configcache;

import com.google.android.gms.tasks.Task;

public final class ConfigCache {
    private ConfigSnapshot snapshot;

    public synchronized Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
        return Task.forResult(snapshot);
    }
}
