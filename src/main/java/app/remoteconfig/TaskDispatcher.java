/*
 * One callback object serves several task and event interfaces, with the int kind choosing the
 * branch inside execute, onComplete and onResult. The constructor stores two untyped objects, and
 * each method casts them to whatever its branch needs, so callers must pair kind with matching
 * objects. Kind 0 deletes event rows in execute and forwards an intent in onComplete. Other kinds
 * record metric counts, apply Remote Config values to a loader and preferences, or record a fetch
 * outcome. Kind 4 in onResult drops a key from a ClickHandler, while accept and onFailure ignore
 * kind entirely.
 */
package app.remoteconfig;

import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared callback whose behaviour is selected by {@code kind}.
 */
public final class TaskDispatcher implements i4.OnSuccessListener, b3.Callback, j6.ConfigListener, r2.FailureListener, i4.OnFailureListener {

    public final Object first;
    public final Object second;
    /**
     * Only 0 in execute and onComplete and 4 in onResult have their own branch; every other value
     * takes each method's fallback path.
     */
    public final int kind;

    /**
     * Expects first to be a FetchController and second the Date the fetch was made, and records
     * success, throttling or failure in the controller's store.
     */
    private void onFetchComplete(i4.TaskResult task) {
        h7.FetchController fetchController = (h7.FetchController) this.first;
        Date date = (Date) this.second;
        int[] statuses = h7.FetchController.statuses;
        fetchController.getClass();
        if (task.isSuccessful()) {
            h7.ConfigStore configStore = fetchController.store;
            // Taking the store's lock keeps this write from interleaving with other code that
            // locks the same object.
            synchronized (configStore.lock) {
                // On success the status is stored as -1 and the time as milliseconds since the
                // epoch from the given Date.
                configStore.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            return;
        }
        Exception exception = task.getException();
        // A failed task that carries no exception records nothing at all.
        if (exception == null) return;
        // The throttled case must be tested before the general failure, since it would otherwise
        // be counted as an ordinary failure.
        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
            fetchController.store.markThrottled();
            return;
        }

        fetchController.store.markFailed();
    }

    /**
     * Argument order is first, kind, second, which differs from the field order.
     */
    public TaskDispatcher(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(j6.Event event) {
        // Forwards each event to both listeners in order, so if the first throws, the second is
        // never called.
        j6.ConfigListener firstListener = (j6.ConfigListener) this.first;
        j6.ConfigListener secondListener = (j6.ConfigListener) this.second;
        firstListener.accept(event);
        secondListener.accept(event);
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 0: {
                z2.EventWrapper eventWrapper = (z2.EventWrapper) this.first;
                Iterable iterable = (Iterable) this.second;
                a3.EventStorage eventStore = (a3.EventStorage) eventWrapper.storage;
                eventStore.getClass();
                // An empty iterable skips the database entirely.
                if (iterable.iterator().hasNext()) {
                    String idList = a3.EventStorage.buildIdList(iterable);
                    // The SQL is only valid if buildIdList returns a parenthesised list that can
                    // follow IN.
                    String query = "DELETE FROM events WHERE _id in " + idList;
                    eventStore.getDatabase().compileStatement(query).execute();
                }
                return null;
            }
        }

        // Fallback path: second is a map from key to Integer count, and each entry is inserted as
        // one EventRecord. For example, {"x"=3} inserts a record with count 3L and key "x". A null
        // value fails when unboxed.
        z2.EventWrapper eventWrapper = (z2.EventWrapper) this.first;
        Map map = (Map) this.second;
        eventWrapper.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            long count = ((Integer) entry.getValue()).intValue();
            x2.PayloadError type = x2.PayloadError.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            a3.EventStorage eventStore = (a3.EventStorage) eventWrapper.metricsStorage;
            eventStore.getClass();
            z2.EventRecord record = new z2.EventRecord(count, key, type);
            eventStore.insert(record);
        }
        return null;
    }

    @Override
    public void onFailure(Exception e) {
        // A non-null exception fails the source, while a null one completes it with the stored
        // result instead.
        i4.TaskSource taskCompletionSource = (i4.TaskSource) this.first;
        r5.Result result = (r5.Result) this.second;
        u5.Provider provider = w5.DefaultProvider.INSTANCE;
        if (e != null) {
            taskCompletionSource.onFailure(e);
        } else {
            taskCompletionSource.onSuccess(result);
        }
    }

    @Override
    public void onComplete(i4.TaskResult task) {
        int i = this.kind;
        Object object = this.first;
        Object object2 = this.second;
        switch (i) {
            case 0: {
                ((DialogClickListener) object).handleIntent((Intent) object2);
                return;
            }
        }

        // Fallback path: reads Remote Config into the loader and preferences, then notifies the
        // checker if one was given.
        app.ads.RemoteConfigLoader loader = (app.ads.RemoteConfigLoader) object;
        app.callbacks.UpdateChecker checker = (app.callbacks.UpdateChecker) object2;
        ArrayList adIds = loader.adIds;
        ArrayList packageNames = loader.packageNames;
        ArrayList bannerUrls = loader.bannerUrls;
        try {
            // The three lists are emptied before refilling so each run rebuilds them from scratch.
            // An exception partway leaves them partly filled.
            adIds.clear();
            packageNames.clear();
            bannerUrls.clear();
            // A null or failed task is tolerated, because the values below are read from
            // remoteConfig either way.
            if (task != null && task.isSuccessful()) {
                loader.remoteConfig.getAll().toString();
            }
            loader.remoteConfig.getValue("Facebook_Ads").asBoolean();
            loader.resultWatchVideo = loader.remoteConfig.getValue("Result_Watch_Video").asBoolean();
            loader.magicBoxVideo = loader.remoteConfig.getValue("Magic_Box_Video").asBoolean();
            loader.dailyBoxVideo = loader.remoteConfig.getValue("Daily_Box_Video").asBoolean();
            loader.dashboardWatchVideo = loader.remoteConfig.getValue("Dashboard_Watch_Video").asBoolean();
            String appsJson = loader.remoteConfig.getValue("other_apps_ad").asString();
            // other_apps_ad must be a JSON object with an "apps" array, or a JSONException jumps
            // to the catch and skips every later setting.
            JSONArray apps = new JSONObject(appsJson).getJSONArray("apps");
            Objects.toString(apps);
            // BannerIds holds a JSON array of package names, and an empty string is treated as no
            // stored names.
            String stored = PreferenceManager.preferences.getString("BannerIds", "");
            JSONArray storedIds;
            if (!stored.equals("")) {
                storedIds = new JSONArray(stored);
                storedIds.toString();
            } else {
                storedIds = new JSONArray();
            }
            // When stored names exist, apps already listed are skipped. For example, apps [a, b]
            // with stored [b] adds only a.
            if (storedIds.length() > 0) {
                for (int i1 = 0; i1 < apps.length(); i1++) {
                    String packageName = apps.getJSONObject(i1).getString("packageName");
                    storedIds.toString();
                    // only apps whose package is not in the stored list are added
                    boolean found = false;
                    // If scanning the stored list throws, found keeps its value so far and the app
                    // may still be added.
                    try {
                        for (int j = 0; j < storedIds.length(); j++) {
                            if (storedIds.getString(j).equals(packageName)) {
                                found = true;
                                break;
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    if (!found) {
                        // Appending to all three lists at once keeps index i pointing at the same
                        // app in each.
                        adIds.add(apps.getJSONObject(i1).getString("id"));
                        bannerUrls.add(apps.getJSONObject(i1).getString("bannerUrl"));
                        packageNames.add(apps.getJSONObject(i1).getString("packageName"));
                    }
                }
            } else if (apps.length() > 0) {
                // With nothing stored, every app in the array is added.
                for (int i1 = 0; i1 < apps.length(); i1++) {
                    adIds.add(apps.getJSONObject(i1).getString("id"));
                    bannerUrls.add(apps.getJSONObject(i1).getString("bannerUrl"));
                    packageNames.add(apps.getJSONObject(i1).getString("packageName"));
                }
            }
            adIds.toString();
            bannerUrls.toString();
            packageNames.toString();
            long videoReward = loader.remoteConfig.getValue("Video_Reward_Chip").asLong();
            PreferenceManager.preferences.edit().putLong("video_reward", videoReward).apply();
            // The timer arrives as a string, so a non-numeric value throws NumberFormatException
            // and the rest is skipped.
            int adTimer = Integer.parseInt(loader.remoteConfig.getValue("Ads_Video_Timer").asString());
            PreferenceManager.preferences.edit().putInt("Ad_Timer", adTimer).apply();
            // The cast binds before the division, so 75.9 becomes 75 and then 7 by integer
            // division.
            int adsPercent = (int) loader.remoteConfig.getNumber("Ads_Per") / 10;
            PreferenceManager.preferences.edit().putInt("ADS_PER", adsPercent).apply();
            String version = String.valueOf(loader.remoteConfig.getVersion());
            PreferenceManager.preferences.edit().putString("setVersion", version).apply();
            int forceDownload = (int) loader.remoteConfig.getNumber("Force_Download");
            PreferenceManager.preferences.edit().putInt("ForceDownload", forceDownload).apply();
            if (checker != null) {
                // The checker is only called back after every step above has succeeded.
                checker.onConfigLoaded();
            }
        } catch (Exception e) {
            // On any exception the checker is never notified.
            e.printStackTrace();
            if (checker != null) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object onResult(i4.TaskResult task) {
        switch (this.kind) {
            case 4: {
                ClickHandler clickHandler = (ClickHandler) this.first;
                String key = (String) this.second;
                // Locking the handler serialises this removal with other code that synchronizes on
                // it, and the task is returned unchanged so a chain can continue.
                synchronized (clickHandler) {
                    clickHandler.handlers.remove(key);
                    return task;
                }
            }
        }

        // Every kind other than 4 treats first and second as the FetchController and Date used by
        // onFetchComplete.
        onFetchComplete(task);
        return task;
    }
}
