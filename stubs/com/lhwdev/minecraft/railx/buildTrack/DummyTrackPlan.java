// Stand-in for RailX's DummyTrackPlan (another mod, not served): the placeholder plan, which never
// places what is queued into it.
package com.lhwdev.minecraft.railx.buildTrack;

public class DummyTrackPlan implements TrackPlan {
}
