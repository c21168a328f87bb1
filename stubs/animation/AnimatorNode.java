// Part of the property-animation stand-in: a node of an animator set.
package animation;

import java.util.ArrayList;

/**
 * One animator of a ViewAnimatorSet with the nodes it depends on.
 */
public final class AnimatorNode {
    public final Animator2 animation;
    public final ArrayList<AnimatorDependency> dependencies = new ArrayList<>();

    public AnimatorNode(Animator2 animation) {
        this.animation = animation;
    }

    public void addDependency(AnimatorDependency dependency) {
        dependencies.add(dependency);
    }
}
