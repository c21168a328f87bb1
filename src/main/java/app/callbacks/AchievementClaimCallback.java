/*
 * Pairs an ActivityQuestAchivement screen with an int index; both fields are public, final and set
 * once in the constructor.
 */
package app.callbacks;

import com.welritia.courtpieceoffline.ActivityQuestAchivement;

public final class AchievementClaimCallback {
    public AchievementClaimCallback(ActivityQuestAchivement achivement, int index) {
        this.index = index;
        this.achievement = achivement;
    }

    public final int index;
    public final ActivityQuestAchivement achievement;
}
