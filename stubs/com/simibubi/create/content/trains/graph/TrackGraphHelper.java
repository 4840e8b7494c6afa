// Stand-in for Create's TrackGraphHelper (another mod, not served): finds the track graph location of
// the track at a position. As in Create, the graph is found by the edge's first node and the edge is
// then read from that graph, so a location can come back without graph or edge, or with an end node
// that its graph no longer holds.
package com.simibubi.create.content.trains.graph;

import com.simibubi.create.content.trains.track.BezierTrackPointLocation;
import com.simibubi.create.foundation.utility.Couple;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class TrackGraphHelper {
  private TrackGraphHelper() {
  }

  /** The straight track at pos runs along targetAxis, one block long, centred on the block. */
  public static TrackGraphLocation getGraphLocationAt(Level level, BlockPos pos,
      Direction.AxisDirection targetDirection, Vec3 targetAxis) {
    Vec3 center = Vec3.atCenterOf(pos);
    Vec3 half = targetAxis.scale(0.5);
    return locate(new TrackNodeLocation(center.add(half.scale(-1))), new TrackNodeLocation(center.add(half)));
  }

  /** The curved track runs from the centre of pos to the centre of the bezier's target. */
  public static TrackGraphLocation getBezierGraphLocationAt(Level level, BlockPos pos,
      Direction.AxisDirection targetDirection, BezierTrackPointLocation targetBezier) {
    return locate(new TrackNodeLocation(Vec3.atCenterOf(pos)),
      new TrackNodeLocation(Vec3.atCenterOf(targetBezier.curveTarget())));
  }

  private static TrackGraphLocation locate(TrackNodeLocation first, TrackNodeLocation second) {
    TrackGraphLocation location = new TrackGraphLocation();
    for (TrackGraph graph : TrackGraph.NETWORKS) {
      if (graph.locateNode(first) != null) {
        location.graph = graph;
      }
    }
    if (location.graph != null && location.graph.isConnected(first, second)) {
      location.edge = new Couple<>(first, second);
    }
    return location;
  }
}
