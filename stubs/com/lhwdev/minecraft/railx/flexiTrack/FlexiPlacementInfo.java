// Stand-in for RailX's FlexiPlacementInfo (another mod, not served): a connection to place, placed
// directly or, with addToPlan, queued into BuildTrak's plan.
package com.lhwdev.minecraft.railx.flexiTrack;

public class FlexiPlacementInfo implements FlexiPlaceResult {
  private boolean addToPlan;

  public FlexiPlacementInfo(boolean addToPlan) {
    this.addToPlan = addToPlan;
  }

  public boolean getAddToPlan() {
    return addToPlan;
  }

  public void setAddToPlan(boolean addToPlan) {
    this.addToPlan = addToPlan;
  }
}
