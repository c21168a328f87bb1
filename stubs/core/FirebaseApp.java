// Stand-in for Firebase's FirebaseApp (under the name the code uses): the default app, with no options.
package core;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
