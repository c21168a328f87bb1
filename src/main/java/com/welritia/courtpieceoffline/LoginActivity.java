/*
 * Startup screen that prepares shared state and then either queues a login request or moves on to
 * the dashboard after a delay. onCreate saves a device id once, cancels notifications, and records
 * the screen size in landscape terms and the app version in GameDialogs.getInstance(). Only when
 * the network is up does it queue a "moregame" request, and only if a matching one is not already
 * running. Without a stored "unique_id" it queues a login request with a JSON body, whose reply
 * goes to a LoginResponseListener around a Delegate. Otherwise, and whenever offline,
 * showAdThenNavigate posts a LoginTask on the static handler.
 */
package com.welritia.courtpieceoffline;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import app.ads.GameDialogs;
import app.callbacks.LoginTask;
import app.callbacks.MessageDispatcher;
import app.core.SettingsFactory;
import app.http.HttpClient;
import app.http.ClientBuilder;
import app.http.RequestListener;
import app.http.RequestListenerOptions;
import interstitial.InterstitialHelper;
import licenses.Delegate;
import app.queue.RequestQueue;
import app.request.ApiRequestBuilder;
import app.request.KeyRequest;
import app.request.RequestItem;
import app.timing.DurationUtil;

import com.utils.PreferenceManager;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import app.request.LoginResponseListener;

public class LoginActivity extends BaseAdActivity {

    /**
     * Static, so every instance shares it. showAdThenNavigate falls back to opening DashBoard at
     * once when it is null, and onDestroy sets it back to null.
     */
    public static Handler handler;
    public final GameDialogs displayConfig = GameDialogs.getInstance();

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_screen);
        // When this screen is not the root of its task, it was launched on top of an app that is
        // already running, so it closes without repeating setup. The return skips everything
        // below.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        try {
            SharedPreferences prefs = PreferenceManager.preferences;
            // The Android ID is stored only while DEVICE_ID is empty, so it is read once and later
            // sent as user_id in the login body. A failure here is only logged.
            if (prefs.getString("DEVICE_ID", "").equals("")) {

                @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                prefs.edit().putString("DEVICE_ID", android_id).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Cancels the notifications this app has shown. A null service or an exception makes
            // this step a no-op.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            // A failure to build the handler sends the user straight to the dashboard.
            handler = new Handler(new MessageDispatcher(3, this));
        } catch (Exception e) {
            e.printStackTrace();
            navigateToDashboard();
        }


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.displayConfig.screenHeight = displayMetrics.heightPixels;
        this.displayConfig.screenWidth = displayMetrics.widthPixels;

        // Portrait readings are swapped so that screenWidth holds the long side and screenHeight
        // the short one. A 1080 by 2340 portrait reading is stored as width 2340 and height 1080,
        // matching the landscape 1280 by 720 reference that HelpInfo scales from.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.displayConfig.screenHeight = displayMetrics.widthPixels;
            this.displayConfig.screenWidth = displayMetrics.heightPixels;
        } else {

            this.displayConfig.screenHeight = displayMetrics.heightPixels;
            this.displayConfig.screenWidth = displayMetrics.widthPixels;
        }

        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            // versionName is later sent as version in the login body. If the package lookup
            // throws, whatever GameDialogs already held is kept.
            this.displayConfig.versionName = info.versionName;
            // getLongVersionCode exists only from API 28 (P); older devices use the int
            // versionCode field. The code is kept in versionCode and later sent as
            // "versioncode".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                this.displayConfig.versionCode = (long)info.getLongVersionCode();
            } else {
                this.displayConfig.versionCode = info.versionCode;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Without a network, no request is queued and the delayed navigation starts directly.
        if (GameDialogs.isNetworkAvailable(getApplicationContext())) {

            RequestQueue manager = RequestQueue.getInstance();
            boolean moreGamesRunning = false;
            try {

                // Scans the shared queue for a running item tagged "moregame" so that a second one
                // is not added. A null tag never matches, and any other tag is compared with
                // equals. An exception during the scan, such as an element that is not a
                // RequestItem, leaves moreGamesRunning false, so a new request is still queued.
                Iterator iterator = manager.items.iterator();
                while (iterator.hasNext()) {

                    RequestItem item = (RequestItem) iterator.next();
                    Object tag = item.tag;
                    boolean tagMatches;
                    if (tag == null) {
                        tagMatches = false;
                    } else if (tag instanceof String) {
                        tagMatches = ((String) tag).equals("moregame");
                    } else {
                        tagMatches = tag.equals("moregame");
                    }


                    if (tagMatches && item.running) {

                        moreGamesRunning = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (!moreGamesRunning) {

                // Builds a key-based request with key "moregame" and kind 2. It is wrapped in a
                // RequestItem with priority 1 and a SettingsFactory given 29, while the login item
                // below uses priority 2.
                KeyRequest moreGamesRequest = new KeyRequest();
                RequestListenerOptions okClickListener = new RequestListenerOptions();
                okClickListener.enabled = true;
                RequestListener listener = new RequestListener(okClickListener);

                moreGamesRequest.listener = listener;
                moreGamesRequest.key = "moregame";
                moreGamesRequest.kind = 2;
                RequestItem item = new RequestItem(moreGamesRequest);

                SettingsFactory factory = new SettingsFactory(29);
                item.priority = 1;
                item.factory = factory;
                RequestQueue.getInstance().add(item);
            }

            String uniqueId = PreferenceManager.preferences.getString("unique_id", "");
            boolean hasUniqueId = !uniqueId.isEmpty();
            // A non-empty unique_id skips the login request and goes to the delayed navigation.
            if (!hasUniqueId) {
                Delegate delegate = new Delegate(this);
                final GameDialogs gameDialogs = GameDialogs.getInstance();
                try {

                    // resolve_counter and the nested GamePlayed both carry the games-played count.
                    // DEVICE_ID and fcm_token fall back to empty strings when missing.
                    JSONObject body = new JSONObject();
                    body.put("game_id", "courtpiece");
                    body.put("user_id", PreferenceManager.preferences.getString("DEVICE_ID", ""));
                    body.put("version", gameDialogs.versionName);
                    body.put("versioncode", gameDialogs.versionCode);
                    body.put("fcm_token", PreferenceManager.preferences.getString("fcm_token", ""));
                    body.put("resolve_counter", PreferenceManager.getGamesPlayed());


                    // Saved progress is attached only once FIRST_TIME holds a non-zero value. Each
                    // quest counter missing from preferences is sent as 0.
                    if (PreferenceManager.preferences.getInt("FIRST_TIME", 0) != 0) {

                        SharedPreferences prefs = PreferenceManager.preferences;
                        JSONObject gameData = new JSONObject();
                        gameData.put("Chips", PreferenceManager.getChips());
                        gameData.put("GamePlayed", PreferenceManager.getGamesPlayed());
                        gameData.put("Gamewon", PreferenceManager.getWinCount());
                        gameData.put("GameLost", PreferenceManager.getCount());
                        gameData.put("USERNAME", PreferenceManager.getUserName());
                        gameData.put("quest_court", prefs.getInt("quest_52court", 0));
                        gameData.put("quest_single_wongame", prefs.getInt("quest_wongameSingleSir", 0));
                        gameData.put("quest_double_wongame", prefs.getInt("quest_wongameDoubleSir", 0));
                        gameData.put("quest_double_ace_won", prefs.getInt("quest_wongameDoubleSirWithAceRule", 0));
                        gameData.put("quest_court_claim", prefs.getInt("quest_52court_calim_life", 0));
                        gameData.put("quest_single_claim", prefs.getInt("quest_won_calim_lifeSingleSir", 0));
                        gameData.put("quest_double_claim", prefs.getInt("quest_won_calim_lifeDoubleSir", 0));
                        gameData.put("quest_double_ace_claim", prefs.getInt("quest_won_calim_lifeDoubleSirWithAceRule", 0));
                        body.put("game_data", gameData);


                    }

                    // A second HttpClient is built from a builder whose connect, read and write
                    // timeouts are each made from 4 seconds via DurationUtil.toMillis. That second
                    // client is the one attached to the request.
                    final HttpClient client = new HttpClient();
                    ClientBuilder clientBuilder = new ClientBuilder(client);
                    long duration = 4L;

                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout = DurationUtil.toMillis(duration, timeUnit);
                    clientBuilder.readTimeout = DurationUtil.toMillis(duration, timeUnit);
                    clientBuilder.writeTimeout = DurationUtil.toMillis(duration, timeUnit);
                    HttpClient connectionData = new HttpClient(clientBuilder);

                    {
                        body.toString();
                    }


                    //Setting URL to the Api Call witch below value
                    String loginUrl = "https://api.cardplay.example:3501/login";

                    ApiRequestBuilder requestBuilder = new ApiRequestBuilder(loginUrl);
                    requestBuilder.params = body.toString();
                    requestBuilder.method = "ApiCall";

                    RequestListenerOptions okClickListener = new RequestListenerOptions();
                    okClickListener.enabled = true;
                    RequestListener listener = new RequestListener(okClickListener);

                    requestBuilder.listener = listener;
                    requestBuilder.client = connectionData;
                    requestBuilder.kind = 4;

                    RequestItem requestItem = new RequestItem(requestBuilder);
                    Delegate finalDelegate = delegate;
                    LoginResponseListener responseListener = new LoginResponseListener(finalDelegate);

                    // The item carries priority 2 and a LoginResponseListener wrapping the
                    // Delegate made above, which ties the handling of the reply to that Delegate.
                    requestItem.priority = 2;
                    requestItem.responseListener = responseListener;
                    RequestQueue.getInstance().add(requestItem);


                } catch (Exception e1) {
                    // Any exception in the block above passes the same Delegate to
                    // InterstitialHelper.onRequestFailed. This path never calls
                    // showAdThenNavigate.
                    InterstitialHelper.onRequestFailed(delegate);

                    {
                        e1.toString();
                    }
                    e1.printStackTrace();
                }

            } else {
                showAdThenNavigate();
            }
        } else {
            showAdThenNavigate();
        }

    }

    /**
     * The delay and the LoginTask mode depend on ads: 3500 ms with mode 0 when ads are enabled and
     * Getadsshow is true, otherwise 2000 ms with mode 1. postAtTime counts from
     * SystemClock.uptimeMillis, so time in deep sleep does not shorten the wait. A null handler or
     * any exception opens the dashboard immediately.
     */
    public final void showAdThenNavigate() {
        try {
            if (handler != null) {
                // Posted with this screen as token, so onDestroy can drop them.
                if (PreferenceManager.isAdsEnabled() && PreferenceManager.preferences.getBoolean("Getadsshow", false)) {
                    handler.postAtTime(new LoginTask(this, 0), this, SystemClock.uptimeMillis() + 3500);
                } else {
                    handler.postAtTime(new LoginTask(this, 1), this, SystemClock.uptimeMillis() + 2000);
                }

            } else {
                navigateToDashboard();
            }

        } catch (Exception e) {
            e.printStackTrace();
            navigateToDashboard();
        }
    }

    public final void navigateToDashboard() {

        // finish after startActivity removes this screen from the back stack, so pressing Back on
        // DashBoard does not return here.
        startActivity(new Intent(LoginActivity.this, DashBoard.class));
        finish();
    }




    @Override
    public final void onDestroy() {

        try {

            if (handler != null) {
                // Leaving during the delay cancels this screen's LoginTask, so no dashboard opens.
                handler.removeCallbacksAndMessages(this);
                // Nulling the static field also drops the shared reference to a Handler whose
                // MessageDispatcher was given this screen.
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

        try {

            if (handler != null)
                handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
