/*
 * Receives a loaded native ad for a NativeAdManager, stores it as the manager's nativeAd and
 * attaches a paid-event listener; if attaching throws, the ad stays stored.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import common.PaidEventListener;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager owner;

    public NativeAdListener(NativeAdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        owner.nativeAd = nativeAd;
        try {
            nativeAd.setOnPaidEventListener(new PaidEventListener(1,this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
