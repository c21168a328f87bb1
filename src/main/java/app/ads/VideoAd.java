/*
 * The constructor starts a load, and the load callback stores the ad or leaves it null. show plays
 * it with this object as the reward listener and a kind-1 FullScreenAdCallback. finish drops the
 * ad and loads again, and rewardedAd with loading keeps at most one request in flight.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;


/**
 * The rewarded video: loads one ad at a time and shows it when loaded. A watched video is reported
 * to the callback, and FullScreenAdCallback hands out the reward when the video is dismissed.
 */
public final class VideoAd implements OnUserEarnedRewardListener {
    public final Activity activity;
    public final RewardedVideoCallback purchaseCallback;
    public RewardedAd rewardedAd;
    public FullScreenAdCallback adCallback;
    /**
     * True from the start of a load until its callback answers.
     */
    public boolean loading;
    public String adUnitId = "";

    public VideoAd(Activity activity, RewardedVideoCallback purchaseCallback) {
        this.activity = activity;
        this.purchaseCallback = purchaseCallback;
        load();
    }

    public final boolean isLoaded() {
        return rewardedAd != null;
    }

    public final void load() {
        // Skips while an ad waits or a request is out; e.g. calling show twice before the first
        // load returns sends no second request.
        if (rewardedAd != null || loading) {
            return;
        }
        loading = true;
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Both outcomes clear loading, so after a failure the next load or show can try
                // again.
                loading = false;
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                rewardedAd = null;
            }
        });
    }

    public final void show() {
        // Without an ad, show only starts a load and returns; the user has to ask again once it
        // has arrived.
        if (rewardedAd == null) {
            load();
            return;
        }
        adCallback = new FullScreenAdCallback(1, new RewardedAdHolder(this));
        rewardedAd.setFullScreenContentCallback(adCallback);
        // Passing this as the listener routes the earned reward to onUserEarnedReward below.
        rewardedAd.show(activity, this);
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // With no purchaseCallback, the reward is not reported anywhere.
        if (purchaseCallback != null) {
            purchaseCallback.onRewardEarned();
        }
    }

    /** Drops the shown ad and loads the next one. */
    public final void finish() {
        rewardedAd = null;
        load();
    }
}
