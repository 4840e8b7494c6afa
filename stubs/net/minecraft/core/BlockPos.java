// Stand-in for Minecraft's BlockPos (host): a block position and its packing into a long.
package net.minecraft.core;

import com.yucareux.tellus.worldgen.HighYPackedCoordinateProfile;

public record BlockPos(int getX, int getY, int getZ) {

  /** X in 26 bits at bit 38, Z in 26 bits at bit 12, Y in 12 bits at bit 0. */
  public static long asLong(int x, int y, int z) {
    // Stands in for Tellus' patch of this method: its dense profile packs Y with more bits.
    if (HighYPackedCoordinateProfile.isEnabled()) {
      return HighYPackedCoordinateProfile.asLong(x, y, z);
    }
    return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
  }

  public static int getX(long packed) {
    return (int) (packed >> 38);
  }

  public static int getY(long packed) {
    return (int) (packed << 52 >> 52);
  }

  public static int getZ(long packed) {
    return (int) (packed << 26 >> 38);
  }
}
