/*
 * Wires three DependencyNodes by hand. A node resolves only after every dependency has a value,
 * and its value is the start value plus the weight node's value times the multiplier. A required
 * node added afterwards goes to the owner's onDependencyResolved hook and stays unresolved.
 */
package app.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DependencyNodeTest {

    @Test
    public void nodeResolvesToDependencyPlusWeightedOffsetAndRequiredNodeReachesOwner() {
        List<DependencyListener> handedOff = new ArrayList<>();
        DependencyOwner owner = new DependencyOwner(new DependencyOwner.Element("title")) {
            @Override
            public void onDependencyResolved(DependencyListener node) {
                handedOff.add(node);
            }
        };
        DependencyNode start = new DependencyNode(owner);
        WeightNode margin = new WeightNode(owner);
        DependencyNode end = new DependencyNode(owner);
        end.dependencies.add(start);
        end.dependencies.add(margin);
        end.weightNode = margin;
        end.multiplier = 2;
        start.addDependent(end);
        margin.addDependent(end);

        // With only the weight node resolved, end must wait, since start still has no value.
        margin.resolve(10);
        assertFalse(end.resolved);
        start.resolve(5);
        // Traces 5 + 10 × 2 = 25, the value shown in parentheses.
        assertEquals("title:1(25) <t=2:d=0>", end.toString());

        DependencyNode required = new DependencyNode(owner);
        required.isRequired = true;
        required.dependencies.add(end);
        // The dependent is attached to a node that has already resolved, so the owner's hook
        // receives it here, and the hook only records it.
        end.addDependent(required);
        assertEquals(List.of(required), handedOff);
        assertFalse(required.resolved);
    }
}
