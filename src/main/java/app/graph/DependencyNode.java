/*
 * Resolves integer values through a graph of nodes. Each time a dependency reports, the node
 * checks that all its dependencies are resolved and notifies its listener. It then either hands
 * off to its owner when isRequired or, given exactly one resolved non-WeightNode dependency,
 * resolves to that dependency's value plus an offset. resolve stores the value once and notifies
 * every node in dependents.
 */
package app.graph;

import java.util.ArrayList;
import java.util.Iterator;

public class DependencyNode implements DependencyListener {
    public int resolvedValue;
    public ArrayList dependencies;
    public ArrayList dependents;
    public int weight;
    public int multiplier;
    public boolean resolved;
    public boolean visited;
    public boolean isRequired;
    public WeightNode weightNode;
    public int value;
    public DependencyOwner data;
    public DependencyOwner listener;

    public DependencyNode(DependencyOwner owner) {
        this.listener = null;
        this.isRequired = false;
        this.visited = false;
        this.weight = 1;
        this.multiplier = 1;
        this.weightNode = null;
        this.resolved = false;
        this.dependents = new ArrayList();
        this.dependencies = new ArrayList();
        this.data = owner;
    }

    @Override
    public final String toString() {
        return this.data.element.label + ":" + this.weight + "(" + (this.resolved ? Integer.valueOf(this.resolvedValue) : "unresolved") + ") <t=" + this.dependencies.size() + ":d=" + this.dependents.size() + ">";
    }

    @Override // graph.DependencyListener
    public final void onDependencyResolved(DependencyListener dependencyListener) {
        Iterator it = this.dependencies.iterator();
        while (it.hasNext()) {
            if (!((DependencyNode) it.next()).resolved) {
                return;
            }
        }
        this.visited = true;
        DependencyListener dependencyListener2 = this.listener;
        if (dependencyListener2 != null) {
            dependencyListener2.onDependencyResolved(this);
        }
        if (this.isRequired) {
            this.data.onDependencyResolved(this);
            return;
        }
        // Only non-WeightNode dependencies count; with none or more than one, no value is resolved
        // here.
        Iterator it2 = this.dependencies.iterator();
        DependencyNode dependencyNode = null;
        int i = 0;
        while (it2.hasNext()) {
            DependencyNode dependencyNode2 = (DependencyNode) it2.next();
            if (!(dependencyNode2 instanceof WeightNode)) {
                i++;
                dependencyNode = dependencyNode2;
            }
        }
        if (dependencyNode != null && i == 1 && dependencyNode.resolved) {
            WeightNode weightNode = this.weightNode;
            if (weightNode != null) {
                if (!weightNode.resolved) {
                    return;
                }
                // The offset is the weight node's value times multiplier: a weight node at 5,
                // multiplier 2 and a dependency at 40 resolve this node to 50. Without a weight
                // node, the existing value field is the offset.
                this.value = weightNode.resolvedValue * this.multiplier;
            }
            resolve(dependencyNode.resolvedValue + this.value);
        }
        DependencyListener dependencyListener3 = this.listener;
        if (dependencyListener3 != null) {
            dependencyListener3.onDependencyResolved(this);
        }
    }

    public final void addDependent(DependencyListener dependencyListener) {
        // A dependent added after resolution is notified at once, so it still sees the value.
        this.dependents.add(dependencyListener);
        if (this.resolved) {
            dependencyListener.onDependencyResolved(dependencyListener);
        }
    }

    public final void reset() {
        // Weight, multiplier, weightNode, value, listener and owner survive a reset; only graph
        // links and resolution state are cleared.
        this.dependencies.clear();
        this.dependents.clear();
        this.resolved = false;
        this.resolvedValue = 0;
        this.visited = false;
        this.isRequired = false;
    }

    public void resolve(int i) {
        // Resolution happens once; later calls keep the first value and notify nobody.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.resolvedValue = i;
        Iterator it = this.dependents.iterator();
        while (it.hasNext()) {
            DependencyListener dependencyListener = (DependencyListener) it.next();
            dependencyListener.onDependencyResolved(dependencyListener);
        }
    }
}
