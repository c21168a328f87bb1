/*
 * Lazily creates and caches one AnalyticsTracker through reflection, keyed by its class in a map
 * guarded by the INSTANCE lock. After the first successful call, every call returns the same
 * object.
 */
package app.ads;

import java.util.HashMap;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public final HashMap<Class<?>, Object> instances = new HashMap<>();

    public static Object getService() throws IllegalAccessException, InstantiationException {
        synchronized (INSTANCE) {
            if (!INSTANCE.instances.containsKey(AnalyticsTracker.class)) {
                Object instance = AnalyticsTracker.class.newInstance();
                INSTANCE.instances.put(AnalyticsTracker.class, instance);
            }
            return INSTANCE.instances.get(AnalyticsTracker.class);
        }
    }

}
