// Stand-in for RailX's FlexiTrackPlacement (another mod, not served): resolves a flexi track from the
// start that the player chose to the position now targeted, against RailX's length and gradient settings.
package com.lhwdev.minecraft.railx.flexiTrack;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ModConfigSpec;

public class FlexiTrackPlacement {
  /** RailX's settings: flexi_trak.placement_length, build_trak.max_placement_length, flexi_trak.max_gradient. */
  public static final ModConfigSpec.DoubleValue PLACEMENT_LENGTH = new ModConfigSpec.DoubleValue(32);
  public static final ModConfigSpec.DoubleValue MAX_PLACEMENT_LENGTH = new ModConfigSpec.DoubleValue(256);
  public static final ModConfigSpec.DoubleValue MAX_GRADIENT = new ModConfigSpec.DoubleValue(60);

  /** The start of the track, chosen before its end is targeted. */
  public record Parameter(BlockPos from) {
  }

  /** RailX's per-player placement caches; the stand-in keeps nothing in them. */
  public static class CacheStorage {
  }

  public FlexiPlaceResult resolveConnection(Level level, Player player, BlockPos toPos, BlockState toState,
      ItemStack item, Parameter parameter, CacheStorage cacheStorage) {
    BlockPos from = parameter.from();
    double dx = toPos.getX() - from.getX();
    double dz = toPos.getZ() - from.getZ();
    double run = Math.sqrt(dx * dx + dz * dz);
    double rise = toPos.getY() - from.getY();
    double length = Math.sqrt(run * run + rise * rise);
    if (length > MAX_PLACEMENT_LENGTH.get()) {
      return new FlexiPlaceResult.Failed("longer than build_trak.max_placement_length");
    }
    if (!validateConnect(run, rise)) {
      return new FlexiPlaceResult.Failed("steeper than flexi_trak.max_gradient");
    }
    return new FlexiPlacementInfo(length > PLACEMENT_LENGTH.get());
  }

  private boolean validateConnect(double run, double rise) {
    return Math.abs(rise) * 1000 <= MAX_GRADIENT.get() * run;
  }
}
