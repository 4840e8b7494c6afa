// Stand-in for Create's TrackGraphLocation (another mod, not served): a point on an edge of a graph.
package com.simibubi.create.content.trains.graph;

import com.simibubi.create.foundation.utility.Couple;

public class TrackGraphLocation {
  public TrackGraph graph;
  public Couple<TrackNodeLocation> edge;
}
