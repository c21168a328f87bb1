/*
 * The constructor starts a load at once, and AppOpenLoadCallback receives the result. showAd shows
 * only with a held ad, a current activity from AppContext.activityTracker and isShowing false.
 * Every other path sends the start-up message and calls loadAd.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.welritia.courtpieceoffline.LoginActivity;

/**
 * The app-open ad: loaded at start, shown by LoginTask when one is there. Without an ad, showing
 * hands start-up on to LoginActivity with message 2029.
 */
public final class AppOpenManager {
    public static boolean isShowing = false;
    public final Application application;
    public AppOpenAd appOpenAd;
    public String adUnitId = "";

    public AppOpenManager(Application application) {
        this.application = application;
        loadAd();
    }

    public final void loadAd() {
        // While an ad is held, no second load starts.
        if (appOpenAd != null) {
            return;
        }
        // A load that throws is only logged, so appOpenAd stays null and the next showAd takes the
        // message path.
        try {
            AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), new AppOpenLoadCallback(this, adUnitId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showAd() {
        Activity activity = AppContext.activityTracker.current;
        if (!isShowing && appOpenAd != null && activity != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(0, this));
            appOpenAd.show(activity);
            return;
        }
        if (LoginActivity.handler != null) {
            Message msg = new Message();
            msg.what = 2029;
            LoginActivity.handler.sendMessage(msg);
        }
        loadAd();
    }
}
