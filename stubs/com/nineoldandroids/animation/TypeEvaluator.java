// Part of the NineOldAndroids stand-in: the evaluator type of the animation values; its callers only hold one, so it has no members.
package com.nineoldandroids.animation;

public interface TypeEvaluator {
}
