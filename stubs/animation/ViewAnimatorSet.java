// Part of the property-animation stand-in: its AnimatorSet.
package animation;

import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays its animators as their dependencies say.
 */
public final class ViewAnimatorSet extends Animator2 {
    public final HashMap<Animator2, AnimatorNode> nodeMap = new HashMap<>();
    public final ArrayList<AnimatorNode> nodes = new ArrayList<>();
    /** Set when nodes change; prepare() orders them again. */
    public boolean needsSort;
    public AnimatorSet prepared;

    /** Builds the platform set from the nodes and their dependencies. */
    public void prepare() {
        HashMap<AnimatorNode, android.animation.Animator> built = new HashMap<>();
        for (AnimatorNode node : nodes) {
            built.put(node, node.animation.build());
        }
        AnimatorSet set = new AnimatorSet();
        for (AnimatorNode node : nodes) {
            AnimatorSet.Builder builder = set.play(built.get(node));
            for (AnimatorDependency dependency : node.dependencies) {
                builder.with(built.get(dependency.node));
            }
        }
        prepared = set;
        needsSort = false;
    }

    @Override
    public android.animation.Animator build() {
        if (prepared == null || needsSort) {
            prepare();
        }
        return prepared;
    }
}
