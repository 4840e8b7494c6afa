// Stand-in for Create's WrenchItem (another mod, not served).
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.item.Item;

public class WrenchItem extends Item {
}
