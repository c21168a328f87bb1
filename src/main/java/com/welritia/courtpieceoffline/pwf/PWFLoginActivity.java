/*
 * Loading screen shown before the PlayWithFriends screen. onCreate measures the real display and
 * stores a landscape size fitted to 16:9 in the shared ScreenHelper, which other screens use for
 * scaling. It then saves the device language and checks the network. With a network it starts a
 * ServerRequestThread that reports through the static handler; without one it shows an alert. A
 * frame animation and rotating loading text run meanwhile. goToPlayWithFriends keeps this screen
 * up for at least 5 seconds after the server request started.
 */
package com.welritia.courtpieceoffline.pwf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import callbacks.LoginStepRunnable;
import callbacks.LoginAlertDismissListener;

import com.welritia.courtpieceoffline.BaseAdActivity;
import com.welritia.courtpieceoffline.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.service.GoogleAdsManager;
import com.utils.PreferenceManager;

import common.ScreenHelper;

import app.fonts.FontLoader;

import network.ServerRequestThread;
import network.SocketManager;

import ui.HandlerCallback;

import java.util.Locale;

public class PWFLoginActivity extends BaseAdActivity
{
    public ImageView progressBarBg;
    /**
     * Set when the server request thread starts; goToPlayWithFriends measures elapsed time from
     * it.
     */
    public long startTime;
    public TextView noteText;
    public FontLoader fontHolder;
    /**
     * Index into loadingMessages; starts at the first entry.
     */
    public int messageIndex = 0;
    public final ScreenHelper screenHelper = ScreenHelper.getInstance();

    /**
     * Static, so the request thread and ScreenHelper reach the live instance; finish clears it.
     */
    public static Handler handler;

    /**
     * Guards against starting connectToServer more than once.
     */
    public boolean loginStarted = false;

    @Override
    public final void finish() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            if (progressBarBg != null) {
                progressBarBg.setImageResource(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.finish();
    }

    /**
     * Empty so that back does nothing while loading.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwf_login_activity);

        // A second launcher start on a task that already has a root closes only this copy.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                    // Activity's finish: the static handler belongs to the running copy, not this one.
                    super.finish();
                    return;
                }
            }
        }

        GoogleAdsManager.getInstance().populateNativeAd(this, (TemplateView) findViewById(R.id.my_big_template));

        Context applicationContext = getApplicationContext();
        WindowManager windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        Point point = new Point();
        // getRealSize includes system bars; the raw values are kept before any swap.
        display.getRealSize(point);
        int width = point.x;
        screenHelper.screenWidth = width;
        screenHelper.rawWidth = width;
        int height = point.y;
        screenHelper.screenHeight = height;
        screenHelper.rawHeight = height;
        // Forces landscape: a 1080x2340 portrait reading becomes width 2340 and height 1080.
        if (height > width) {
            screenHelper.screenHeight = width;
            screenHelper.screenWidth = height;
        }
        // Fit the usable area to a 16:9 landscape rectangle
        int fittedHeight = (int) (screenHelper.screenWidth * 0.5625);
        int currentHeight = screenHelper.screenHeight;
        if (fittedHeight > currentHeight) {
            screenHelper.screenWidth = (int) (currentHeight * 1.7777777777777777);
        } else {
            screenHelper.screenHeight = fittedHeight;
        }

        fontHolder = new FontLoader(this);
        screenHelper.startElapsedTime = SystemClock.elapsedRealtime();
        progressBarBg = findViewById(R.id.progressbarbg);
        progressBarBg.setImageLevel(0);
        noteText = findViewById(R.id.note);
        noteText.setTypeface(fontHolder.typeface);

        // Created before connectToServer, because the request thread is given this handler.
        handler = new Handler(new HandlerCallback(this, 7));

        try {
            String lang = Locale.getDefault().getLanguage();
            PreferenceManager.preferences.edit().putString("USER_LANGUAGE", lang).apply();
        } catch (Exception ignored) {
        }

        if (ScreenHelper.isNetworkAvailable(this)) {
            if (!loginStarted) {
                // A default login type is stored only when none is saved yet.
                if (TextUtils.isEmpty(PreferenceManager.preferences.getString("LOGIN_TYPE", "")))
                    PreferenceManager.setDefaultLoginType();

                loginStarted = true;
                connectToServer();
            }
        } else {
            screenHelper.showAlertDialog(this, "No Network is Available. Please Check Your Network Connection.", "No Internet Available")
                    .setOnDismissListener(new LoginAlertDismissListener(this, 0));
        }

        // Same view as progressBarBg. Its background is cast to AnimationDrawable, so the drawable
        // must be a frame animation.
        ImageView imageView = findViewById(R.id.progressbarbg);
        imageView.setBackgroundResource(R.drawable.progress_play_with_friends);
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
        frameAnimation.start();
        noteText.setText(loadingMessages[messageIndex]);

        // The first loading step runs after 800 ms.
        new Handler().postDelayed(new LoginStepRunnable(this, 0), 800);
    }

    public void connectToServer() {
        try {
            // If the package lookup fails, no request thread starts and startTime stays 0.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String url = SocketManager.baseUrl + "/chooseServer" + "?DeviceType=android&v=" + version + "&new_encryption=1";
            Thread thread = new ServerRequestThread(this, url, handler);
            startTime = System.currentTimeMillis();
            thread.start();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public void goToPlayWithFriends() {
        // With 1200 ms elapsed, the step is reposted after 3800 ms; at exactly 5000 ms the else
        // branch posts with no delay.
        long timeDiff = System.currentTimeMillis() - startTime;
        if(timeDiff > 5000) {
            Intent intent = new Intent(getApplicationContext(), PlayWithFriends.class);
            // CLEAR_TOP removes any activities above an existing PlayWithFriends instead of
            // stacking a new copy on them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            finish();
        }else {
            long remainingTime = 5000 - timeDiff;
            new Handler().postDelayed(new LoginStepRunnable(this, 2), remainingTime);
        }
    }

    /**
     * Texts shown in turn in noteText, selected by messageIndex.
     */
    public final String loadingMessages[] = {
            "Connecting Server...",
            "Getting Your Chips...",
            "Getting Online Users...",
            "Getting Leaderboard...",
            "Getting Active Tables..."
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Makes this screen's handler the one ScreenHelper exposes, then reconnects a dropped
        // socket as the chat screen does.
        screenHelper.currentHandler = handler;

        if (SocketManager.connectionEnabled) {
            try {
                if (!SocketManager.socket.connected) {
                    SocketManager.reconnect();
                }
            } catch (Exception ignored) {
            }
        }

        SocketManager.currentActivity = this;
    }
}
