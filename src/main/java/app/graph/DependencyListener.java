package app.graph;

/**
 * Told when a dependency it waits on is resolved.
 */
public interface DependencyListener {
    /**
     * DependencyOwner implements this, so owners can wait on other nodes.
     */
    void onDependencyResolved(DependencyListener dependencyListener);
}
