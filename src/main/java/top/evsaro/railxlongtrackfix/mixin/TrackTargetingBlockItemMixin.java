/*
 * Filters both track-graph lookups made by Create's TrackTargetingBlockItem.withGraphLocation, so
 * a location with no graph reaches that method as null. Each redirect calls the original
 * TrackGraphHelper locator with the same arguments and then filters its result. The two share no
 * state, and each replaces its own call site independently.
 */
package top.evsaro.railxlongtrackfix.mixin;

import com.simibubi.create.content.trains.graph.TrackGraphHelper;
import com.simibubi.create.content.trains.graph.TrackGraphLocation;
import com.simibubi.create.content.trains.track.BezierTrackPointLocation;
import com.simibubi.create.content.trains.track.TrackTargetingBlockItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Null-graph guard for {@code TrackTargetingBlockItem.withGraphLocation}: a location without a graph
 * is returned as {@code null}, so the item simply finds no track instead of using it.
 */
@Mixin(value = TrackTargetingBlockItem.class, remap = false)
public abstract class TrackTargetingBlockItemMixin {

  /**
   * The target descriptor must match the Vec3 overload of getGraphLocationAt exactly, or the
   * redirect cannot find its call site.
   */
  @Redirect(
      method = "withGraphLocation",
      at = @At(value = "INVOKE",
          target = "Lcom/simibubi/create/content/trains/graph/TrackGraphHelper;getGraphLocationAt("
              + "Lnet/minecraft/world/level/Level;"
              + "Lnet/minecraft/core/BlockPos;"
              + "Lnet/minecraft/core/Direction$AxisDirection;"
              + "Lnet/minecraft/world/phys/Vec3;"
              + ")Lcom/simibubi/create/content/trains/graph/TrackGraphLocation;"))
  private static TrackGraphLocation railx_long_track_fix$guardGraphLocationAt(
      Level level,
      BlockPos pos,
      Direction.AxisDirection targetDirection,
      Vec3 targetAxis) {
    // TrackGraphHelperMixin also hooks this locator, so when it applies, this result has already
    // passed its checks on graph, edge and nodes.
    TrackGraphLocation location =
        TrackGraphHelper.getGraphLocationAt(level, pos, targetDirection, targetAxis);
    // A null result stays null, a location whose graph is null becomes null, and any other
    // location is returned unchanged.
    return (location != null && location.graph == null) ? null : location;
  }

  /**
   * Same guard for the bezier overload, matched by its BezierTrackPointLocation parameter.
   */
  @Redirect(
      method = "withGraphLocation",
      at = @At(value = "INVOKE",
          target = "Lcom/simibubi/create/content/trains/graph/TrackGraphHelper;getBezierGraphLocationAt("
              + "Lnet/minecraft/world/level/Level;"
              + "Lnet/minecraft/core/BlockPos;"
              + "Lnet/minecraft/core/Direction$AxisDirection;"
              + "Lcom/simibubi/create/content/trains/track/BezierTrackPointLocation;"
              + ")Lcom/simibubi/create/content/trains/graph/TrackGraphLocation;"))
  private static TrackGraphLocation railx_long_track_fix$guardBezierGraphLocationAt(
      Level level,
      BlockPos pos,
      Direction.AxisDirection targetDirection,
      BezierTrackPointLocation targetBezier) {
    TrackGraphLocation location =
        TrackGraphHelper.getBezierGraphLocationAt(level, pos, targetDirection, targetBezier);
    // Same filter as the axis lookup above.
    return (location != null && location.graph == null) ? null : location;
  }
}
