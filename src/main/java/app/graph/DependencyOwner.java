package app.graph;

/**
 * Owns nodes of the graph. A required node hands off to its owner once all of its dependencies
 * are resolved.
 */
public abstract class DependencyOwner implements DependencyListener {
    /**
     * Set once at construction; an owner never switches to another element.
     */
    public final Element element;

    public DependencyOwner(Element element) {
        this.element = element;
    }

    /**
     * What an owner works on; its label names it in a node's toString.
     */
    public static final class Element {
        public final String label;

        public Element(String label) {
            this.label = label;
        }
    }
}
