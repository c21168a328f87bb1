/*
 * Receives the result of an interstitial load started by an InterstitialManager. On success it
 * stores the ad in the manager and attaches a paid-event listener. On failure it clears the stored
 * ad and may start another load through the manager.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import common.PaidEventListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialManager manager;
    public final Context context;

    public InterstitialLoadCallback(InterstitialManager interstitialManager, Context context) {
        this.manager = interstitialManager;
        this.context = context;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        manager.interstitialAd = interstitialAd;
        interstitialAd.setOnPaidEventListener(new PaidEventListener(2,this));
    }
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        manager.interstitialAd = null;
        // retryCount goes from 0 to 1 and from 1 to 2, reloading each time, and at 2 it resets to
        // 0 without reloading, so failures starting from 0 give two retries. A success does not
        // reset the count.
        if (manager.retryCount == 0) {
            manager.retryCount = 1;
            manager.loadAd(context);
        } else if (manager.retryCount == 1) {
            manager.retryCount = 2;
            manager.loadAd(context);
        } else if (manager.retryCount == 2) {
            manager.retryCount = 0;
        }
    }
}
