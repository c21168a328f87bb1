/*
 * Load callback for an app-open ad. On success it stores the ad in the owning AppOpenManager and
 * attaches a PaidEventListener built with 3 and this callback. A failed load only calls the
 * superclass.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import common.PaidEventListener;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final String adUnitId;

    public AppOpenLoadCallback(AppOpenManager manager, String adUnitId) {
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(ad);
        // A failed load never reaches this line, so appOpenAd keeps its earlier value in that
        // case.
        this.manager.appOpenAd = ad;
        ad.setOnPaidEventListener(new PaidEventListener(3, this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        super.onAdFailedToLoad(err);
    }
}
