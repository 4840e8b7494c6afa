// Stand-in for RailX's FlexiTrackBlock (another mod, not served): the block of a flexi track.
package com.lhwdev.minecraft.railx.flexiTrack;

import net.minecraft.world.level.block.Block;

public class FlexiTrackBlock extends Block {
}
