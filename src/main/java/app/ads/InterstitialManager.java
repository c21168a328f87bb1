/*
 * Loads and shows one interstitial ad at a time. The constructor starts a load, and
 * InterstitialLoadCallback writes the loaded ad into interstitialAd and drives retries through
 * retryCount. showAd shows the stored ad only when preferences enable ads and an ad is present. It
 * first attaches an InterstitialContentCallback built from this manager and the activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.welritia.courtpieceoffline.DashBoard;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.utils.PreferenceManager;

import app.callbacks.UpdateChecker;

import java.util.Objects;

public final class InterstitialManager {

    public UpdateChecker listener;

    public InterstitialAd interstitialAd;
    /**
     * Read and advanced only by InterstitialLoadCallback when a load fails.
     */
    public int retryCount = 0;
    public final GameDialogs config = GameDialogs.getInstance();

    public InterstitialManager(DashBoard dashBoard, UpdateChecker checker) {

        listener = checker;
        // interstitialAd is still null in a new instance, so construction always starts a load,
        // and any exception from it is printed rather than thrown.
        try {
            if (interstitialAd == null) {
                loadAd(dashBoard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadAd(Context context) {
        try {

            AdRequest adRequest = new AdRequest.Builder().build();
            // config.interstitialAdUnitId is passed as the ad unit id; the callback stores the loaded ad or
            // retries.
            InterstitialAd.load(context, config.interstitialAdUnitId, adRequest, new InterstitialLoadCallback(this, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from the preference check or from showing are printed and swallowed, so callers
     * never see them.
     */
    public final void showAd(Activity activity) {
        try {
            boolean result = PreferenceManager.isAdsEnabled();
            Objects.toString(interstitialAd);
            Objects.toString(listener);
            if (result && interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this, activity));
                interstitialAd.show(activity);
            } else {
                if (listener != null) {
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
            }
        }
    }

}
