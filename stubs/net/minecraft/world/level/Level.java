// Stand-in for Minecraft's Level (host): block states by position, air where none was set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
  private static final BlockState AIR = new Block().defaultBlockState();

  private final Map<BlockPos, BlockState> states = new HashMap<>();

  @Override
  public BlockState getBlockState(BlockPos pos) {
    return states.getOrDefault(pos, AIR);
  }

  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
    states.put(pos, state);
    return true;
  }
}
