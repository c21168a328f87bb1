/*
 * Lifecycle callbacks feed two public fields: onActivityCreated appends to activities and
 * onActivityDestroyed removes from it, while current follows resume and pause.
 * AppOpenManager.showAd reads current to choose the activity that shows its ad, so current is null
 * between a pause and the next resume.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Keeps the app's live activities, in the order they were created, and the one in front.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final ArrayList<Activity> activities = new ArrayList<>();
    public Activity current;

    public ActivityTracker() {
    }

    public ActivityTracker(Application application) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // The identity check keeps a newer activity: if B was resumed before A's pause arrives,
        // current stays B.
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
