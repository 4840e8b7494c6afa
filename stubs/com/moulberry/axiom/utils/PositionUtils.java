// Stand-in for Axiom's PositionUtils (another mod, not served): its static initializer refuses to load
// when BlockPos packs coordinates differently from vanilla.
package com.moulberry.axiom.utils;

import net.minecraft.core.BlockPos;

public final class PositionUtils {
  public static final long MIN_POSITION_LONG = BlockPos.asLong(-33554432, -2048, -33554432);

  static {
    if (MIN_POSITION_LONG != -9223371899415820288L) {
      throw new IllegalStateException("BlockPos packing changed: MIN_POSITION_LONG is " + MIN_POSITION_LONG);
    }
  }

  private PositionUtils() {
  }
}
