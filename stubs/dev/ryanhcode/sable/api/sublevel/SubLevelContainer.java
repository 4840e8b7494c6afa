// Stand-in for Sable's SubLevelContainer (another mod, not served): the grid of sub-level plots of a
// level, 1 << logSideLength plots a side of 1 << logPlotSize blocks, placed at an origin given in
// plots. Only the origin is kept here.
package dev.ryanhcode.sable.api.sublevel;

import net.minecraft.world.level.Level;

public class SubLevelContainer {
  public static final int DEFAULT_ORIGIN = 10000;

  private final int originX;
  private final int originZ;

  public SubLevelContainer(Level level, int logSideLength, int logPlotSize, int originX, int originZ) {
    this.originX = originX;
    this.originZ = originZ;
  }

  public int getOriginX() {
    return originX;
  }

  public int getOriginZ() {
    return originZ;
  }
}
