// Stand-in for RailX's SplitGraphTrack (another mod, not served): a track block whose graph location
// lies in its own split graph, which is null while it is not built.
package com.lhwdev.minecraft.railx.splitGraph.block;

import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackGraphLocation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface SplitGraphTrack {
  TrackGraph getSplitGraph(Level level, BlockPos pos);

  default TrackGraphLocation getGraphLocation(Level level, BlockPos pos, Direction.AxisDirection targetDirection,
      Vec3 targetAxis) {
    TrackGraphLocation location = new TrackGraphLocation();
    location.graph = getSplitGraph(level, pos);
    return location;
  }
}
