// Stand-in for Firebase Instance ID: there is no Firebase backend, so the id request fails.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

import com.google.firebase.FirebaseApp;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return getInstance();
    }

    public Task<Object> getInstanceId() {
        // The task has already failed with SERVICE_NOT_AVAILABLE; the Firebase task resolves to a
        // result that holds the id and the token.
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** The token, starting its background refresh when due; with no backend there is none. */
    public String getToken() {
        return null;
    }
}
