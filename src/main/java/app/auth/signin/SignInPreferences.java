/*
 * Lazily builds one shared holder for the "com.google.android.gms.signin" preferences file. The
 * static lock makes concurrent getInstance calls create it once, and later calls return the cached
 * instance whatever context they pass.
 */
package app.auth.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferences {
    public static SignInPreferences instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final SharedPreferences prefs;
    public final ReentrantLock lock = new ReentrantLock();

    public SignInPreferences(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInPreferences getInstance(Context context) {
        java.util.Objects.requireNonNull(context);
        ReentrantLock instanceLock = SignInPreferences.instanceLock;
        instanceLock.lock();

        try {
            if (instance == null) {
                // Stores the application context's preferences, so the cached instance does not
                // keep the caller's activity alive.
                instance = new SignInPreferences(context.getApplicationContext());
            }

            return instance;
        } finally {
            instanceLock.unlock();
        }
    }
}
