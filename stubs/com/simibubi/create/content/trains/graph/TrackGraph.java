// Stand-in for Create's TrackGraph (another mod, not served): a track network, its nodes and the edges
// between them. Removing a node leaves the edges into it until the network is rebuilt, as Create's
// graphs do while they change.
package com.simibubi.create.content.trains.graph;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackGraph {
  /** Stands in for Create's list of all track networks. */
  public static final List<TrackGraph> NETWORKS = new CopyOnWriteArrayList<>();

  private final Set<TrackNodeLocation> nodes = new HashSet<>();
  private final Map<TrackNodeLocation, Set<TrackNodeLocation>> edges = new HashMap<>();

  public void connect(TrackNodeLocation a, TrackNodeLocation b) {
    nodes.add(a);
    nodes.add(b);
    edges.computeIfAbsent(a, k -> new HashSet<>()).add(b);
    edges.computeIfAbsent(b, k -> new HashSet<>()).add(a);
  }

  public void removeNode(TrackNodeLocation location) {
    nodes.remove(location);
  }

  public boolean isConnected(TrackNodeLocation a, TrackNodeLocation b) {
    return edges.getOrDefault(a, Set.of()).contains(b);
  }

  /** The node at a location, or null when this graph holds none there. */
  public TrackNodeLocation locateNode(TrackNodeLocation location) {
    return nodes.contains(location) ? location : null;
  }
}
