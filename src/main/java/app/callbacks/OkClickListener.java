package app.callbacks;

/**
 * Marks the claim callback that a QuestAdapter carries (see AchievementClaimCallback).
 */
public interface OkClickListener {
}
