/*
 * Singleton holder for Firebase Remote Config that links itself into the GameDialogs singleton as
 * its adConfig. The first getInstance takes the default Remote Config, pull-parses key and value
 * pairs from the bundled R.xml.remote_config resource, and writes them into its defaults cache.
 * loadRemote wraps the current remoteConfig in an already-completed task and then calls the given
 * checker.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;

import com.welritia.courtpieceoffline.R;

import app.callbacks.UpdateChecker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import continuations.ResultContinuation;
import com.google.firebase.FirebaseApp;
import executors.DirectExecutor;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigLoader {
    public boolean enabled;
    public final GameDialogs settings;
    public static RemoteConfigLoader instance;
    public final ArrayList history;
    public final ArrayList entries;
    public FirebaseRemoteConfig remoteConfig;
    public boolean available = true;
    public boolean active = true;
    public boolean allowed = true;
    public final ArrayList pending;
    // Flags for the dashboard ad timer and the result screen's video; the remote values are not
    // fetched here, so they keep these defaults.
    public boolean adTimerEnabled = true, videoEnabled = true;

    /**
     * Each construction sets itself as GameDialogs.getInstance().adConfig, so a newer loader
     * replaces an older one there.
     */
    public RemoteConfigLoader() {
        enabled = true;
        entries = new ArrayList();
        pending = new ArrayList();
        history = new ArrayList();
        settings = GameDialogs.getInstance();
        settings.adConfig = this;
    }

    /**
     * Fetches the remote values, then lets the checker refresh the ads and compare versions.
     */
    public final void loadRemote(final UpdateChecker checker) {
        // Tasks.forResult makes a task that has already completed, so checkForUpdate runs without
        // waiting on any network work, and the task's result is never read.
        Tasks.forResult(remoteConfig).addOnCompleteListener(new OnCompleteListener<FirebaseRemoteConfig>() {
            @Override
            public void onComplete(Task<FirebaseRemoteConfig> task) {
                checker.checkForUpdate();
            }
        });
    }

    public static RemoteConfigLoader getInstance() {
        if (instance == null) {
            instance = new RemoteConfigLoader();
            // Takes the Remote Config instance registered as firebase on the default FirebaseApp;
            // FirebaseApp.getInstance throws IllegalStateException if Firebase has not been
            // initialized.
            instance.remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
            FirebaseRemoteConfig rc = instance.remoteConfig;
            Context ctx = rc.context;
            HashMap map = new HashMap();
            try {
                Resources res = ctx.getResources();
                if (res != null) {
                    XmlPullParser xpp = res.getXml(R.xml.remote_config);
                    int type = xpp.getEventType();
                    String currentTag = null;
                    String key = null;
                    String value = null;
                    // Each START_TAG records the tag name, TEXT inside a key or value tag is
                    // captured, and the closing entry tag commits the pair. For
                    // <entry><key>k</key><value>v</value></entry>, the map gains k -> v.
                    while (type != XmlPullParser.END_DOCUMENT) {
                        if (type == XmlPullParser.START_TAG) {
                            currentTag = xpp.getName();
                        } else {
                            String s;
                            byte b;
                            if (type == XmlPullParser.END_TAG) {
                                if (xpp.getName().equals("entry")) {
                                    // An entry that lacks a key or a value is skipped. Both are
                                    // reset so nothing carries into the next entry, and a repeated
                                    // key replaces its earlier value in the HashMap.
                                    if (key != null && value != null) {
                                        map.put(key, value);
                                    }
                                    key = null;
                                    value = null;
                                }
                                // Any closing tag clears currentTag, so whitespace text between
                                // elements is not captured as a key or value.
                                currentTag = null;
                            } else if (type == XmlPullParser.TEXT && currentTag != null) {
                                b = -1;
                                // Each hash case is confirmed with equals, so b becomes 0 for a
                                // key tag and 1 for a value tag, and stays -1 for any other tag.
                                switch ((s = currentTag).hashCode()) {
                                    case 106079:
                                        if (s.equals("key")) {
                                            b = 0;
                                        }
                                        break;
                                    case 111972721:
                                        if (s.equals("value")) {
                                            b = 1;
                                        }
                                        break;
                                }
                                switch (b) {
                                    case 0:
                                        key = xpp.getText();
                                        break;
                                    case 1:
                                        value = xpp.getText();
                                }
                            }
                        }
                        type = xpp.next();
                    }
                }
            } catch (XmlPullParserException | IOException ex) {
            }
            // A parse or read failure is swallowed and keeps the pairs read before it; an empty
            // map still produces a defaults container.
            ConfigContainer defaults;
            try {
                // The defaults fetch time goes with an empty JSONArray and an empty JSONObject for
                // the remaining constructor fields.
                Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
                defaults = new ConfigContainer(
                        new JSONObject(map),
                        fetchTime,
                        new JSONArray(),
                        new JSONObject()
                );
            } catch (JSONException e) {
                // On JSONException the instance is returned with no defaults written.
                Tasks.forResult(null);
                return instance;
            }
            // The put task is not awaited, so getInstance can return before the defaults are
            // stored.
            rc.defaultConfigsCache.put(defaults).addOnSuccessListener(DirectExecutor.INSTANCE, new ResultContinuation(0));
        }
        return instance;
    }
}
