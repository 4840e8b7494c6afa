// Stand-in for Minecraft's PistonStructureResolver (host): the blocks a piston move pushes and
// destroys, as the game resolved them.
package net.minecraft.world.level.block.piston;

import java.util.List;

import net.minecraft.core.BlockPos;

public class PistonStructureResolver {
  private final List<BlockPos> toPush;
  private final List<BlockPos> toDestroy;

  public PistonStructureResolver(List<BlockPos> toPush, List<BlockPos> toDestroy) {
    this.toPush = toPush;
    this.toDestroy = toDestroy;
  }

  public List<BlockPos> getToPush() {
    return toPush;
  }

  public List<BlockPos> getToDestroy() {
    return toDestroy;
  }
}
