// Stand-in for Firebase Remote Config's registry of named config instances.
package remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class ConfigRegistry {
    private final Map<String, ConfigStore> stores = new HashMap<>();

    public synchronized ConfigStore get(String name) {
        ConfigStore store = stores.get(name);
        if (store == null) {
            store = new ConfigStore();
            stores.put(name, store);
        }
        return store;
    }
}
