// Stand-in for Minecraft's DataLayer (host): the light levels of one 16x16x16 section.
package net.minecraft.world.level.chunk;

public class DataLayer {
  private final byte[] levels = new byte[4096];

  public int get(int x, int y, int z) {
    return levels[y << 8 | z << 4 | x];
  }

  public void set(int x, int y, int z, int level) {
    levels[y << 8 | z << 4 | x] = (byte) level;
  }
}
