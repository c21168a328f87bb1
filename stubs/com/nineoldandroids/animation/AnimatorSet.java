// Part of the NineOldAndroids stand-in: its AnimatorSet, with the set's nodes, their dependencies and the builder that ties them.
package com.nineoldandroids.animation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays its animators as their dependencies say.
 */
public final class AnimatorSet extends Animator {
    public final HashMap<Animator, Node> nodeMap = new HashMap<>();
    public final ArrayList<Node> nodes = new ArrayList<>();
    /** Set when nodes change; prepare() orders them again. */
    public boolean needsSort;
    public android.animation.AnimatorSet prepared;

    /** Builds the platform set from the nodes and their dependencies. */
    public void prepare() {
        HashMap<Node, android.animation.Animator> built = new HashMap<>();
        for (Node node : nodes) {
            built.put(node, node.animation.build());
        }
        android.animation.AnimatorSet set = new android.animation.AnimatorSet();
        for (Node node : nodes) {
            android.animation.AnimatorSet.Builder builder = set.play(built.get(node));
            for (Dependency dependency : node.dependencies) {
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

    /**
     * Ties a node to another, to play with it (rule 0, the only one its caller passes).
     */
    public static final class Dependency {
        public final Node node;

        public Dependency(Node node, int rule) {
            this.node = node;
        }
    }

    /**
     * One animator of an AnimatorSet with the nodes it depends on.
     */
    public static final class Node {
        public final Animator animation;
        public final ArrayList<Dependency> dependencies = new ArrayList<>();

        public Node(Animator animation) {
            this.animation = animation;
        }

        public void addDependency(Dependency dependency) {
            dependencies.add(dependency);
        }
    }

    /**
     * A set and the node of its first animator, which others are tied to.
     */
    public static final class Builder {
        public final AnimatorSet set;
        public final Node node;

        public Builder(AnimatorSet set, Animator first) {
            this.set = set;
            Node found = set.nodeMap.get(first);
            if (found == null) {
                found = new Node(first);
                set.nodeMap.put(first, found);
                set.nodes.add(found);
            }
            this.node = found;
        }
    }
}
