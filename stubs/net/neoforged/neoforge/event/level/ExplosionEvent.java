// Stand-in for NeoForge's ExplosionEvent (part of the host): an explosion in a level.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class ExplosionEvent extends Event {
  private final Level level;

  protected ExplosionEvent(Level level) {
    this.level = level;
  }

  public Level getLevel() {
    return level;
  }

  /** Posted once the explosion knows which blocks it destroys; the list may be changed. */
  public static class Detonate extends ExplosionEvent {
    private final List<BlockPos> affectedBlocks;

    public Detonate(Level level, List<BlockPos> affectedBlocks) {
      super(level);
      this.affectedBlocks = affectedBlocks;
    }

    public List<BlockPos> getAffectedBlocks() {
      return affectedBlocks;
    }
  }
}
