package top.evsaro.railxlongtrackfix.mixin;

import com.railwayteam.railways.content.qol.TrackEdgePointHighlighter;
import com.simibubi.create.content.trains.graph.TrackGraphHelper;
import com.simibubi.create.content.trains.graph.TrackGraphLocation;
import com.simibubi.create.content.trains.track.BezierTrackPointLocation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Railways' {@code TrackEdgePointHighlighter.clientTick} looks up track graph locations for the
 * track the player is pointing at. Both lookups are wrapped so a location without a graph is
 * returned as {@code null}, which the highlighter treats as "no track".
 */
@Mixin(value = TrackEdgePointHighlighter.class, remap = false)
public abstract class TrackEdgePointHighlighterMixin {

  /**
   * Only calls made from clientTick are replaced. Other callers of getGraphLocationAt are not
   * touched by this redirect.
   */
  @Redirect(
      method = "clientTick",
      at = @At(value = "INVOKE",
          target = "Lcom/simibubi/create/content/trains/graph/TrackGraphHelper;getGraphLocationAt("
              + "Lnet/minecraft/world/level/Level;"
              + "Lnet/minecraft/core/BlockPos;"
              + "Lnet/minecraft/core/Direction$AxisDirection;"
              + "Lnet/minecraft/world/phys/Vec3;"
              + ")Lcom/simibubi/create/content/trains/graph/TrackGraphLocation;"))
  private static TrackGraphLocation guardGetGraphLocationAt(
      Level level,
      BlockPos pos,
      Direction.AxisDirection targetDirection,
      Vec3 targetAxis) {
    // This call still passes through TrackGraphHelperMixin's return check. The null-graph test
    // below keeps the rule local to this caller as well.
    TrackGraphLocation location = TrackGraphHelper.getGraphLocationAt(level, pos, targetDirection, targetAxis);
    // Collapse a location without a graph to plain "no track" so the caller takes its null branch.
    return (location != null && location.graph == null) ? null : location;
  }

  /**
   * This applies the same rule to the bezier lookup, whose signature differs only in its last
   * parameter.
   */
  @Redirect(
      method = "clientTick",
      at = @At(value = "INVOKE",
          target = "Lcom/simibubi/create/content/trains/graph/TrackGraphHelper;getBezierGraphLocationAt("
              + "Lnet/minecraft/world/level/Level;"
              + "Lnet/minecraft/core/BlockPos;"
              + "Lnet/minecraft/core/Direction$AxisDirection;"
              + "Lcom/simibubi/create/content/trains/track/BezierTrackPointLocation;"
              + ")Lcom/simibubi/create/content/trains/graph/TrackGraphLocation;"))
  private static TrackGraphLocation guardGetBezierGraphLocationAt(
      Level level,
      BlockPos pos,
      Direction.AxisDirection targetDirection,
      BezierTrackPointLocation targetBezier) {
    TrackGraphLocation location =
        TrackGraphHelper.getBezierGraphLocationAt(level, pos, targetDirection, targetBezier);
    // Null stays null, a location without a graph becomes null, and any other location is returned
    // as is.
    return (location != null && location.graph == null) ? null : location;
  }
}
