/*
 * target may be any object; both methods act only on a DashBoard and do nothing for other types.
 */
package app.ads;

import com.welritia.courtpieceoffline.DashBoard;

/**
 * Result callback of the rewarded video for the screen in target (kind 10: the dashboard).
 * A watched video marks the dashboard as awaiting its reward, which FullScreenAdCallback hands
 * out on dismissal; a video that cannot show leaves it no longer waiting.
 */
public final class RewardedVideoCallback {
    public final Object target;

    public RewardedVideoCallback(int kind, Object target) {
        this.target = target;
    }

    /**
     * Called by VideoAd.onUserEarnedReward.
     */
    public final void onRewardEarned() {
        if (target instanceof DashBoard) {
            ((DashBoard) target).awaitingAdResult = true;
        }
    }

    public final void onAdFailed() {
        if (target instanceof DashBoard) {
            ((DashBoard) target).awaitingAdResult = false;
        }
    }
}
