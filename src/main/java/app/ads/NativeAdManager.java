/*
 * Lazily created shared manager that requests native ads. loadNativeAd builds an AdLoader for the
 * configured unit id and asks for video to start muted. NativeAdListener receives each loaded ad
 * and stores it in nativeAd, and NativeAdLoadListener gets the loader's ad events. Each call
 * starts a fresh request with a new AdRequest.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class NativeAdManager {

    public static NativeAdManager instance;
    public NativeAd nativeAd = null;
    public AdEventListener listener;

    public final GameDialogs config = GameDialogs.getInstance();
    public int retryCount = 0;

    /** The shared manager, created on first use. */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * With a null or empty nativeAdUnitId the call returns at once without touching nativeAd.
     */
    public final void loadNativeAd(Activity activity) {

        // No load starts without an ad unit id in nativeAdUnitId.
        if (config.nativeAdUnitId != null && !config.nativeAdUnitId.isEmpty()) {
            try {
                AdLoader.Builder builder = new AdLoader.Builder(activity, config.nativeAdUnitId);
                builder.forNativeAd(new NativeAdListener(this));

                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

                builder.withNativeAdOptions(adOptions);

                // NativeAdLoadListener receives this manager and the activity.
                AdLoader adLoader = builder.withAdListener(new NativeAdLoadListener(this, 1,activity))
                        .build();

                // An exception while building or starting the loader is printed and swallowed, so
                // no request is made and the caller is not told.
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
