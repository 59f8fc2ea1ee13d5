package app.graph;

/**
 * A node whose resolved value, times a dependent's multiplier, is added to that dependent's value.
 */
public class WeightNode extends DependencyNode {

    /**
     * Adds no state of its own; everything comes from DependencyNode.
     */
    public WeightNode(DependencyOwner owner) {
        super(owner);
    }
}
