// Stand-in for Minecraft's PistonStructureResolver (host): the blocks a piston move pushes and
// destroys. As in the game, both lists stay empty until resolve() works them out; here resolve()
// takes the blocks given at construction.
package net.minecraft.world.level.block.piston;

import java.util.List;

import net.minecraft.core.BlockPos;

public class PistonStructureResolver {
  private final List<BlockPos> toPush;
  private final List<BlockPos> toDestroy;
  private boolean resolved;

  public PistonStructureResolver(List<BlockPos> toPush, List<BlockPos> toDestroy) {
    this.toPush = toPush;
    this.toDestroy = toDestroy;
  }

  public boolean resolve() {
    resolved = true;
    return true;
  }

  public List<BlockPos> getToPush() {
    return resolved ? toPush : List.of();
  }

  public List<BlockPos> getToDestroy() {
    return resolved ? toDestroy : List.of();
  }
}
