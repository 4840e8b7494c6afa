// Stand-in for Minecraft's Direction (host): only the axis direction that track lookups take.
package net.minecraft.core;

public enum Direction {
  ;

  public enum AxisDirection {
    POSITIVE, NEGATIVE
  }
}
