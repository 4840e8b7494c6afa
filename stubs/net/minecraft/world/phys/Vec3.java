// Stand-in for Minecraft's Vec3 (host): a point or direction in the world.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record Vec3(double x, double y, double z) {
  public static Vec3 atCenterOf(BlockPos pos) {
    return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
  }

  public Vec3 add(Vec3 other) {
    return new Vec3(x + other.x, y + other.y, z + other.z);
  }

  public Vec3 scale(double factor) {
    return new Vec3(x * factor, y * factor, z * factor);
  }
}
