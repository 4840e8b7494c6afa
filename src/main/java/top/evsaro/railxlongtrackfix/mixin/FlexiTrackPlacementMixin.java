package top.evsaro.railxlongtrackfix.mixin;

import com.lhwdev.minecraft.railx.buildTrack.BuildTrak;
import com.lhwdev.minecraft.railx.buildTrack.DummyTrackPlan;
import com.lhwdev.minecraft.railx.flexiTrack.FlexiPlaceResult;
import com.lhwdev.minecraft.railx.flexiTrack.FlexiPlacementInfo;
import com.lhwdev.minecraft.railx.flexiTrack.FlexiTrackPlacement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * RailX's {@code FlexiTrackPlacement.resolveConnection} flags connections longer than
 * {@code flexi_trak.placement_length} with {@code addToPlan = true}, queueing them into
 * {@link BuildTrak}. While BuildTrak's current plan is only a {@link DummyTrackPlan} such pieces are
 * never placed, so in that case this mixin clears the flag and the track is placed directly.
 */
@Mixin(FlexiTrackPlacement.class)
public abstract class FlexiTrackPlacementMixin {

  /**
   * This runs at every return of resolveConnection, after RailX has set addToPlan. It edits the
   * result the caller receives.
   */
  @Inject(method = "resolveConnection", at = @At("RETURN"))
  private void railx_long_track_fix$placeDirectlyWhenPlanIsDummy(Level level, Player player, BlockPos toPos,
      BlockState toState, ItemStack item, FlexiTrackPlacement.Parameter parameter,
      FlexiTrackPlacement.CacheStorage cacheStorage, CallbackInfoReturnable<FlexiPlaceResult> cir) {
    FlexiPlaceResult result = cir.getReturnValue();
    // Only FlexiPlacementInfo carries the flag, so other result types pass through. The flag is
    // cleared only while the plan is a DummyTrackPlan, so a real plan still gets long pieces.
    if (result instanceof FlexiPlacementInfo info
        && info.getAddToPlan()
        && BuildTrak.INSTANCE.getCurrentPlan() instanceof DummyTrackPlan) {
      // The returned object is changed in place. The return value itself is not replaced.
      info.setAddToPlan(false);
    }
  }
}
