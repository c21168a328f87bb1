package evaluator;

/**
 * Computes the value at a fraction between a start and an end value.
 */
public interface ValueEvaluator {
    Object evaluate(float fraction, Object startValue, Object endValue);
}
