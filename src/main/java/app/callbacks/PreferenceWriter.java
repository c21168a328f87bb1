package app.callbacks;

/**
 * The name QuestManager uses for the single-value preference writers of PrefUtils.
 */
public abstract class PreferenceWriter extends PrefUtils {
}
