// Stand-in for NeoForge's PlayerInteractEvent (part of the host): a player acting on a block.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {
  private final Player player;
  private final BlockPos pos;

  protected PlayerInteractEvent(Player player, BlockPos pos) {
    this.player = player;
    this.pos = pos;
  }

  public Player getEntity() {
    return player;
  }

  public BlockPos getPos() {
    return pos;
  }

  public Level getLevel() {
    return player.level();
  }

  /** Posted when a player left-clicks a block, which starts mining it. */
  public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
    public LeftClickBlock(Player player, BlockPos pos) {
      super(player, pos);
    }
  }
}
