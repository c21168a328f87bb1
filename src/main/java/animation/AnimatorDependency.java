package animation;

/**
 * Ties a node to another: rule 0 plays it with that node, rule 1 after that node.
 */
public final class AnimatorDependency {
    public static final int WITH = 0;
    public static final int AFTER = 1;

    public final AnimatorNode node;
    public final int rule;

    public AnimatorDependency(AnimatorNode node, int rule) {
        this.node = node;
        this.rule = rule;
    }
}
