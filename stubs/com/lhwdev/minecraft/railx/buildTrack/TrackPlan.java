// Stand-in for RailX's TrackPlan (another mod, not served): a plan that long track pieces are queued into.
package com.lhwdev.minecraft.railx.buildTrack;

public interface TrackPlan {
}
