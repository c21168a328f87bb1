// Part of the property-animation stand-in: a dependency between set nodes.
package animation;

/**
 * Ties a node to another, to play with it (rule 0, the only one its caller passes).
 */
public final class AnimatorDependency {
    public final AnimatorNode node;

    public AnimatorDependency(AnimatorNode node, int rule) {
        this.node = node;
    }
}
