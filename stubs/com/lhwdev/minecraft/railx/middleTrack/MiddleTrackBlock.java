// Stand-in for RailX's MiddleTrackBlock (another mod, not served): a block in the middle of a track.
package com.lhwdev.minecraft.railx.middleTrack;

import net.minecraft.world.level.block.Block;

public class MiddleTrackBlock extends Block {
}
