/*
 * Gets native ad load results for NativeAdManager; the manager's retryCount limits the reloads.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Native ad load listener: a failure clears the ad, tells the manager's listener and reloads;
 * the first two failures each reload, the third resets the count, as for interstitials.
 */
public final class NativeAdLoadListener extends AdListener {
    public final NativeAdManager manager;
    public final Activity activity;

    public NativeAdLoadListener(NativeAdManager manager, int kind, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The listener hears of every failure with its error code, including failures that are
        // then retried.
        manager.nativeAd = null;
        if (manager.listener != null) {
            manager.listener.onAdFailedToLoad(error.getCode());
        }
        // Trace from 0: failure one reloads with count 1, failure two reloads with count 2,
        // failure three sets 0 and stops, so one loadNativeAd call gets at most three attempts.
        if (manager.retryCount < 2) {
            manager.retryCount++;
            manager.loadNativeAd(activity);
        } else {
            manager.retryCount = 0;
        }
    }

    @Override
    public void onAdLoaded() {
        // A success clears the count, so a later run of failures again gets two reloads.
        manager.retryCount = 0;
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }
}
