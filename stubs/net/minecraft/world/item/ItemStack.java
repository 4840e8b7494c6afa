// Stand-in for Minecraft's ItemStack (host): an item held or carried.
package net.minecraft.world.item;

public class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(new Item());

  private final Item item;

  public ItemStack(Item item) {
    this.item = item;
  }

  public Item getItem() {
    return item;
  }
}
