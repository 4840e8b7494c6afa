// Stand-in for Minecraft's LayerLightSectionStorage (host): light DataLayers by section key. Reading or
// writing a level in a section without a layer fails, as in the game.
package net.minecraft.world.level.lighting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.chunk.DataLayer;

public class LayerLightSectionStorage {
  private final Map<Long, DataLayer> layers = new HashMap<>();

  public void initializeSection(long sectionKey) {
    layers.put(sectionKey, new DataLayer());
  }

  protected DataLayer getDataLayer(long sectionKey, boolean cached) {
    return layers.get(sectionKey);
  }

  public int getStoredLevel(long packedPos) {
    DataLayer layer = getDataLayer(SectionPos.blockToSection(packedPos), true);
    return layer.get(SectionPos.sectionRelative(BlockPos.getX(packedPos)),
      SectionPos.sectionRelative(BlockPos.getY(packedPos)), SectionPos.sectionRelative(BlockPos.getZ(packedPos)));
  }

  public void setStoredLevel(long packedPos, int level) {
    DataLayer layer = getDataLayer(SectionPos.blockToSection(packedPos), true);
    layer.set(SectionPos.sectionRelative(BlockPos.getX(packedPos)),
      SectionPos.sectionRelative(BlockPos.getY(packedPos)), SectionPos.sectionRelative(BlockPos.getZ(packedPos)), level);
  }
}
