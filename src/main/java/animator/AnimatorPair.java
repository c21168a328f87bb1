package animator;

import animation.Animator2;
import animation.AnimatorNode;
import animation.ViewAnimatorSet;

/**
 * A set and the node of its first animator, which others are tied to.
 */
public final class AnimatorPair {
    public final ViewAnimatorSet set;
    public final AnimatorNode node;

    public AnimatorPair(ViewAnimatorSet set, Animator2 first) {
        this.set = set;
        AnimatorNode found = set.nodeMap.get(first);
        if (found == null) {
            found = new AnimatorNode(first);
            set.nodeMap.put(first, found);
            set.nodes.add(found);
        }
        this.node = found;
    }
}
