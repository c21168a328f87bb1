/*
 * Once NativeAdManager.instance holds an ad, inflates the small native template, fills it through
 * the screen's populateNativeAdView and puts it in place of whatever bannerAdsView held.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.welritia.courtpieceoffline.ProfileScreen;
import com.welritia.courtpieceoffline.R;

/**
 * Native-ad load result for a screen; kind 11 is the profile screen, which shows the ad once it
 * has loaded.
 */
public final class ProfileNativeAdListener implements AdEventListener {
    /**
     * Must be a ProfileScreen, because onAdLoaded casts it without a check.
     */
    public final Object owner;

    public ProfileNativeAdListener(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        ProfileScreen screen = (ProfileScreen) owner;
        // A finishing screen or an ad cleared since loading ends the call before any view is
        // touched.
        if (screen.isFinishing() || NativeAdManager.instance.nativeAd == null) {
            return;
        }
        NativeAdView adView = (NativeAdView) screen.getLayoutInflater().inflate(R.layout.gnt_exsmall_template_view_new, null);
        screen.populateNativeAdView(NativeAdManager.instance.nativeAd, adView);
        // Emptying the slot first keeps only one ad view in it if this callback fires again.
        screen.bannerAdsView.removeAllViews();
        screen.bannerAdsView.addView(adView);
        screen.bannerAdsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClicked() {
    }
}
