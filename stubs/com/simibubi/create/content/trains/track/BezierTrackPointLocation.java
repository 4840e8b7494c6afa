// Stand-in for Create's BezierTrackPointLocation (another mod, not served): a point on the curved
// track that runs from a track block to curveTarget.
package com.simibubi.create.content.trains.track;

import net.minecraft.core.BlockPos;

public record BezierTrackPointLocation(BlockPos curveTarget) {
}
