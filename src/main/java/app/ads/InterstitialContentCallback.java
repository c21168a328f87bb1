/*
 * Keeps the manager and the activity the ad was shown in, so the reload is made for that same
 * activity.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Content callback of a shown interstitial: once it is gone, the used ad is dropped and a new one is loaded. */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialManager manager;
    public final Activity activity;

    public InterstitialContentCallback(InterstitialManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal and a failed show end alike: the used ad is let go, so the next show cannot
        // reuse it.
        manager.interstitialAd = null;
        manager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.interstitialAd = null;
        manager.loadAd(activity);
    }
}
