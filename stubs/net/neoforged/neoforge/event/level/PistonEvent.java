// Stand-in for NeoForge's PistonEvent (part of the host): a piston moving blocks.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PistonEvent extends BlockEvent {
  private final PistonStructureResolver structure;

  protected PistonEvent(LevelAccessor level, BlockPos pos, PistonStructureResolver structure) {
    super(level, pos, level.getBlockState(pos));
    this.structure = structure;
  }

  public PistonStructureResolver getStructureHelper() {
    return structure;
  }

  /** Posted before the piston moves; cancelling it stops the move. */
  public static class Pre extends PistonEvent implements ICancellableEvent {
    public Pre(LevelAccessor level, BlockPos pos, PistonStructureResolver structure) {
      super(level, pos, structure);
    }
  }
}
