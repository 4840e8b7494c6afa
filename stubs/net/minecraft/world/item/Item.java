// Stand-in for Minecraft's Item (host): a kind of item.
package net.minecraft.world.item;

public class Item {
}
