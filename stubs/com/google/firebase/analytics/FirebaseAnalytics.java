// Stand-in for Firebase Analytics: keeps the events it is handed in memory and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Logged events, oldest first: each entry is the event name and its parameters. */
    public final List<Object[]> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** logEvent, under its obfuscated name and argument order: parameters first, then the name. */
    public void a(Bundle params, String name) {
        events.add(new Object[]{name, params});
    }
}
