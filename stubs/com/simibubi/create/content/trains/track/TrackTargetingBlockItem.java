// Stand-in for Create's TrackTargetingBlockItem (another mod, not served): an item that is placed on a
// track edge, such as a signal or a station, first looks the track up.
package com.simibubi.create.content.trains.track;

import java.util.function.BiConsumer;

import com.simibubi.create.content.trains.graph.TrackGraphHelper;
import com.simibubi.create.content.trains.graph.TrackGraphLocation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TrackTargetingBlockItem {
  public enum OverlapResult {
    VALID, NO_TRACK
  }

  /** Hands the callback the track at pos, straight along axis or on targetBezier when given. */
  public static void withGraphLocation(Level level, BlockPos pos, boolean front, Vec3 axis,
      BezierTrackPointLocation targetBezier, BiConsumer<OverlapResult, TrackGraphLocation> callback) {
    Direction.AxisDirection direction = front ? Direction.AxisDirection.POSITIVE : Direction.AxisDirection.NEGATIVE;
    TrackGraphLocation location = targetBezier != null
      ? TrackGraphHelper.getBezierGraphLocationAt(level, pos, direction, targetBezier)
      : TrackGraphHelper.getGraphLocationAt(level, pos, direction, axis);
    // The edge must still be in the location's graph.
    if (location == null || !location.graph.isConnected(location.edge.getFirst(), location.edge.getSecond())) {
      callback.accept(OverlapResult.NO_TRACK, null);
      return;
    }
    callback.accept(OverlapResult.VALID, location);
  }
}
