package evaluator;

/**
 * The evaluator type of the animation values; its callers only hold one, so it has no members.
 */
public interface ValueEvaluator {
}
