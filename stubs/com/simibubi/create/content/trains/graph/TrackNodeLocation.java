// Stand-in for Create's TrackNodeLocation (another mod, not served): where a track graph node sits.
package com.simibubi.create.content.trains.graph;

import net.minecraft.world.phys.Vec3;

public record TrackNodeLocation(Vec3 location) {
}
