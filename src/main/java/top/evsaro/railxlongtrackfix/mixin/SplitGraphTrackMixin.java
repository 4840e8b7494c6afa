package top.evsaro.railxlongtrackfix.mixin;

import com.lhwdev.minecraft.railx.splitGraph.block.SplitGraphTrack;
import com.simibubi.create.content.trains.graph.TrackGraphLocation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * {@code SplitGraphTrack.getGraphLocation} can return a location whose graph is null. Callers then
 * dereference {@code location.graph}, so such a location is turned into {@code null}, which they
 * already handle as "no track".
 */
@Mixin(SplitGraphTrack.class)
public interface SplitGraphTrackMixin {

  /**
   * On an interface mixin the handler is a default method. cancellable = true lets setReturnValue
   * take effect.
   */
  @Inject(method = "getGraphLocation", at = @At("RETURN"), cancellable = true)
  default void railx_long_track_fix$sanitizeGraphLocation(
      Level level,
      BlockPos pos,
      Direction.AxisDirection targetDirection,
      Vec3 targetAxis,
      CallbackInfoReturnable<TrackGraphLocation> cir) {
    TrackGraphLocation location = cir.getReturnValue();
    // A null location already means no track and passes through unchanged.
    if (location != null && location.graph == null) {
      // A location without a graph is unusable; report no location instead.
      cir.setReturnValue(null);
    }
  }
}
