// Stand-in for Minecraft's Player (host): a player in a level, with what each hand holds.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
  private final Level level;
  private ItemStack mainHand = ItemStack.EMPTY;
  private ItemStack offhand = ItemStack.EMPTY;

  public Player(Level level) {
    this.level = level;
  }

  public Level level() {
    return level;
  }

  public void setItemInHand(InteractionHand hand, ItemStack stack) {
    if (hand == InteractionHand.MAIN_HAND) {
      mainHand = stack;
    } else {
      offhand = stack;
    }
  }

  public ItemStack getOffhandItem() {
    return offhand;
  }
}
