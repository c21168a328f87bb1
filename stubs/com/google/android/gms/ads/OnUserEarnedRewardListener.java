// Stand-in for AdMob's OnUserEarnedRewardListener: told the reward of a watched rewarded ad (never, here).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
