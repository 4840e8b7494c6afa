// Stand-in for Minecraft's SectionPos (host): 16-block sections and their packed keys.
package net.minecraft.core;

public final class SectionPos {
  private SectionPos() {
  }

  public static long asLong(int x, int y, int z) {
    return ((long) x & 0x3FFFFFL) << 42 | ((long) z & 0x3FFFFFL) << 20 | ((long) y & 0xFFFFFL);
  }

  /** The key of the section that holds a packed block position. */
  public static long blockToSection(long packedBlockPos) {
    return asLong(BlockPos.getX(packedBlockPos) >> 4, BlockPos.getY(packedBlockPos) >> 4,
      BlockPos.getZ(packedBlockPos) >> 4);
  }

  public static int sectionRelative(int blockCoordinate) {
    return blockCoordinate & 15;
  }
}
