// Stand-in for Tellus' HighYPackedCoordinateProfile (another mod, not served): the dense coordinate
// profile, a world setting read here from -Dtellus.denseCoordinates, packs BlockPos with more Y bits.
package com.yucareux.tellus.worldgen;

public final class HighYPackedCoordinateProfile {
  private HighYPackedCoordinateProfile() {
  }

  public static boolean isEnabled() {
    return Boolean.getBoolean("tellus.denseCoordinates");
  }

  /** X in 22 bits at bit 42, Z in 22 bits at bit 20, Y in 20 bits at bit 0. */
  public static long asLong(int x, int y, int z) {
    return ((long) x & 0x3FFFFFL) << 42 | ((long) z & 0x3FFFFFL) << 20 | ((long) y & 0xFFFFFL);
  }
}
