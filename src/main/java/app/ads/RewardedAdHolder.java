/*
 * Wraps a VideoAd in a final field; VideoAd.show builds a new one for each showing.
 */
package app.ads;

/**
 * What FullScreenAdCallback gets for a rewarded video: the video that was shown.
 */
public final class RewardedAdHolder {
    public final VideoAd task;

    public RewardedAdHolder(VideoAd task) {
        this.task = task;
    }
}
