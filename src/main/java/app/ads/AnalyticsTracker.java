/*
 * Gets a Firebase Analytics handle from the given context and forwards named events, with their
 * parameter bundle, to it.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTracker {
    public FirebaseAnalytics analytics;
    public static AnalyticsTracker instance;

    public AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public final void logEvent(Bundle params, String name) {
        // No event is sent while analytics is null; the bundle is the first argument here but the
        // second in the Firebase call.
        if (analytics != null) analytics.logEvent(name, params);
    }
}
