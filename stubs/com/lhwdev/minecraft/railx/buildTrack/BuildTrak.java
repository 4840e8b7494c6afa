// Stand-in for RailX's BuildTrak (another mod, not served): holds the current track plan, a
// DummyTrackPlan until one is set.
package com.lhwdev.minecraft.railx.buildTrack;

public final class BuildTrak {
  public static final BuildTrak INSTANCE = new BuildTrak();

  private TrackPlan currentPlan = new DummyTrackPlan();

  private BuildTrak() {
  }

  public TrackPlan getCurrentPlan() {
    return currentPlan;
  }

  public void setCurrentPlan(TrackPlan currentPlan) {
    this.currentPlan = currentPlan;
  }
}
