// Stand-in for Railways' TrackEdgePointHighlighter (another mod, not served): each client tick it
// looks up the track the player points at and highlights its edge.
package com.railwayteam.railways.content.qol;

import com.simibubi.create.content.trains.graph.TrackGraphHelper;
import com.simibubi.create.content.trains.graph.TrackGraphLocation;
import com.simibubi.create.content.trains.graph.TrackNodeLocation;
import com.simibubi.create.content.trains.track.BezierTrackPointLocation;
import com.simibubi.create.foundation.utility.Couple;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TrackEdgePointHighlighter {
  /** The edge highlighted in the last tick, or null when the player points at no track. */
  public static Couple<TrackNodeLocation> highlighted;

  /** The player points at the track at pos, straight along axis, or on targetBezier when given. */
  public static void clientTick(Level level, BlockPos pos, Vec3 axis, BezierTrackPointLocation targetBezier) {
    highlighted = null;
    TrackGraphLocation location = targetBezier != null
      ? TrackGraphHelper.getBezierGraphLocationAt(level, pos, Direction.AxisDirection.POSITIVE, targetBezier)
      : TrackGraphHelper.getGraphLocationAt(level, pos, Direction.AxisDirection.POSITIVE, axis);
    if (location != null && location.graph.locateNode(location.edge.getFirst()) != null) {
      highlighted = location.edge;
    }
  }
}
