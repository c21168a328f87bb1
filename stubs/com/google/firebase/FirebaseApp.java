// Stand-in for Firebase's FirebaseApp: the default app, with no options; of its components only the remote-config one exists.
package com.google.firebase;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();
    private final RemoteConfigComponent remoteConfigComponent = new RemoteConfigComponent();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        // This always returns the one app; Firebase throws IllegalStateException when the default
        // app was never initialised.
        return DEFAULT;
    }

    /** The component of the given type; only the remote-config component exists here. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return type == RemoteConfigComponent.class ? (T) remoteConfigComponent : null;
    }
}
