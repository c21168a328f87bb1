/*
 * create() builds nothing; it returns the shared AnalyticsTracker.instance typed as Object, which
 * callers must cast.
 */
package app.ads;

/**
 * Hands GameDialogs the app's analytics tracker; null until PreferenceManager has created it.
 */
public final class AnalyticsFactory {
    public static Object create() throws InstantiationException, IllegalAccessException {
        return AnalyticsTracker.instance;
    }
}
