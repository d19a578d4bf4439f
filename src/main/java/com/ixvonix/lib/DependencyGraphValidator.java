/*
 * Checks a list of component specs for duplicate providers and dependency cycles. It builds one
 * GraphNode per component and indexes the nodes by DependencyKey, which pairs a provided interface
 * with a set flag. It then links each component to the providers of its direct dependencies.
 * Kahn's topological sort peels off nodes with no incoming edges; if fewer nodes are visited than
 * there are components, the nodes that still hold both in and out edges are reported in a
 * DependencyCycleException. Edges point from a dependent to the component it depends on.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class DependencyGraphValidator {

    public static void checkDependencies(ArrayList components) {
        HashMap<DependencyKey, Set<GraphNode>> hashMap = new HashMap<>(components.size());

        Iterator componentIterator = components.iterator();
        while (componentIterator.hasNext()) {
            ComponentSpec component = (ComponentSpec) componentIterator.next();
            GraphNode node = new GraphNode(component);
            Iterator deps = component.providedInterfaces.iterator();
            while (deps.hasNext()) {
                Class anInterface = (Class) deps.next();
                // A nonzero kind marks the component as a set contribution, so it is keyed
                // separately from a plain provider of the same interface.
                DependencyKey key = new DependencyKey(anInterface, component.kind != 0);
                hashMap.putIfAbsent(key, new HashSet<>());

                Set<GraphNode> value = hashMap.get(key);
                // A plain key accepts one provider, and a second component providing the same
                // interface throws; set keys collect every contributor.
                if (value.isEmpty() || key.isSet) {
                    value.add(node);
                } else {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", anInterface));
                }
            }
        }
        for (Set<GraphNode> outDependencies : hashMap.values()) {
            Iterator<GraphNode> outNodeIterator = outDependencies.iterator();
            while (outNodeIterator.hasNext()) {
                GraphNode outNode = outNodeIterator.next();
                Iterator depIterator = outNode.component.dependencies.iterator();
                while (depIterator.hasNext()) {
                    Dependency dep = (Dependency) depIterator.next();
                    // Only dependencies with injection 0 create edges, and cycle detection ignores
                    // the rest. type 2 looks up the set key, so the dependent gets an edge to
                    // every contributor.
                    if (dep.injection == 0) {
                        Set<GraphNode> nodes = hashMap.get(new DependencyKey(dep.anInterface, dep.type == 2));
                        // A dependency with no provider in the list adds no edge and is not
                        // reported here.
                        if (nodes != null){
                            Iterator<GraphNode> nodeIterator = nodes.iterator();
                            while (nodeIterator.hasNext()) {
                                GraphNode node = nodeIterator.next();
                                outNode.outEdges.add(node);
                                node.inEdges.add(outNode);
                            }
                        }
                    }
                }
            }
        }
        // A component providing several interfaces sits in several sets; the HashSet keeps a
        // single copy of each node.
        HashSet<GraphNode> allNodes = new HashSet<>();

        for (Set<GraphNode> nodes : hashMap.values()) {
            allNodes.addAll(nodes);
        }

        HashSet<GraphNode> nodesWithNoIncomingEdges = new HashSet<>();
        for (GraphNode node : allNodes) {
            if (!node.inEdges.isEmpty()) {
                continue;
            }
            nodesWithNoIncomingEdges.add(node);
        }

        // Topological sort: nodes never reached are part of a dependency cycle.
        int numVisitedNodes = 0;
        // Removing in-edges as nodes are visited changes the graph, so after the loop only nodes
        // on or behind a cycle keep in-edges. Example: if A depends on B and B depends on A,
        // neither starts with zero in-edges, the loop visits 0 nodes, 0 differs from 2, and both
        // nodes are reported.
        while (!nodesWithNoIncomingEdges.isEmpty()) {
            GraphNode node = nodesWithNoIncomingEdges.iterator().next();
            nodesWithNoIncomingEdges.remove(node);
            ++numVisitedNodes;
            for (GraphNode outNode : node.outEdges) {
                outNode.inEdges.remove(node);
                if (!outNode.inEdges.isEmpty()) {
                    continue;
                }
                nodesWithNoIncomingEdges.add(outNode);
            }
        }
        if (numVisitedNodes == components.size()) {
            return;
        }
        ArrayList nodesWithCyclicDependencies = new ArrayList();
        for (GraphNode node : allNodes) {
            // Dropping nodes with an empty side leaves those that still have both a dependent and
            // a dependency left unresolved.
            if (node.inEdges.isEmpty() || node.outEdges.isEmpty()) {
                continue;
            }
            nodesWithCyclicDependencies.add(node.component);
        }
        throw new DependencyCycleException(nodesWithCyclicDependencies);
    }

    public static final class GraphNode {
        public final ComponentSpec<?> component;
        public final HashSet<GraphNode> outEdges = new HashSet<>();
        public final HashSet<GraphNode> inEdges = new HashSet<>();

        public GraphNode(ComponentSpec<?> component) {
            this.component = component;
        }
    }

    /**
     * Identifies a provider slot: the same interface bound as a plain provider and as a set
     * contribution gives two different keys.
     */
    public static final class DependencyKey {
        public final Class<?> componentClass;
        public final boolean isSet;

        public DependencyKey(Class componentClass, boolean isSet) {
            this.componentClass = componentClass;
            this.isSet = isSet;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof DependencyKey) {
                DependencyKey key = (DependencyKey) obj;
                return key.componentClass.equals(componentClass) && key.isSet == isSet;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Mixes the class hash with the flag's hash (1231 for true, 1237 for false), so keys
            // that are equal under equals hash alike.
            return (componentClass.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(isSet).hashCode();
        }

        public DependencyKey() {
            throw null;
        }
    }
}
