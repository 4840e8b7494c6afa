package top.evsaro.railxlongtrackfix.mixin;

import com.simibubi.create.content.trains.graph.TrackGraphHelper;
import com.simibubi.create.content.trains.graph.TrackGraphLocation;
import com.simibubi.create.content.trains.graph.TrackNodeLocation;
import com.simibubi.create.content.trains.track.BezierTrackPointLocation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Create's {@link TrackGraphHelper} locators return {@code null} instead of a location that
 * cannot be used: one without a graph or edge, or whose edge nodes cannot be found in its graph.
 */
@Mixin(TrackGraphHelper.class)
public abstract class TrackGraphHelperMixin {

  /**
   * cancellable = true is what allows setReturnValue to replace the locator's result.
   */
  @Inject(method = "getGraphLocationAt", at = @At("RETURN"), cancellable = true)
  private static void sanitizeGraphLocationAt(
      Level level,
      BlockPos pos,
      Direction.AxisDirection targetDirection,
      Vec3 targetAxis,
      CallbackInfoReturnable<TrackGraphLocation> cir) {
    // Only non-null results judged unusable are replaced. Null and complete locations are left as
    // returned.
    if (railx_long_track_fix$isUnusable(cir.getReturnValue())) {
      cir.setReturnValue(null);
    }
  }

  @Inject(method = "getBezierGraphLocationAt", at = @At("RETURN"), cancellable = true)
  private static void sanitizeBezierGraphLocationAt(
      Level level,
      BlockPos pos,
      Direction.AxisDirection targetDirection,
      BezierTrackPointLocation targetBezier,
      CallbackInfoReturnable<TrackGraphLocation> cir) {
    if (railx_long_track_fix$isUnusable(cir.getReturnValue())) {
      cir.setReturnValue(null);
    }
  }

  /**
   * Returns true when the location should become null. That covers a missing graph or edge, an end
   * node absent from the graph, or any throw while checking. Returns false for null.
   */
  private static boolean railx_long_track_fix$isUnusable(TrackGraphLocation location) {
    if (location == null) {
      // Already "no track".
      return false;
    }
    // A location missing its graph or its edge cannot be used.
    if (location.graph == null || location.edge == null) {
      return true;
    }
    try {
      // Both edge nodes must be present in the graph.
      TrackNodeLocation first = location.edge.getFirst();
      TrackNodeLocation second = location.edge.getSecond();
      return location.graph.locateNode(first) == null
          || location.graph.locateNode(second) == null;
    } catch (Throwable t) {
      // Any failure while reading the edge or looking up its nodes counts as unusable. The locator
      // then returns null instead of propagating the error.
      return true;
    }
  }
}
