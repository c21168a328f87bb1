// Stand-in for Firebase's component container (under the name the code uses): hands out the remote-config registry.
package core;

import remoteconfig.ConfigRegistry;

public final class AppComponents {
    private static final AppComponents INSTANCE = new AppComponents();
    private final ConfigRegistry registry = new ConfigRegistry();

    private AppComponents() {
    }

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    /** The component of the given type; only the remote-config registry exists here. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return type == ConfigRegistry.class ? (T) registry : null;
    }
}
