// Stand-in for RailX's FlexiPlaceResult (another mod, not served): what placing a flexi track resolves to.
package com.lhwdev.minecraft.railx.flexiTrack;

public interface FlexiPlaceResult {
  /** The connection is refused. */
  record Failed(String reason) implements FlexiPlaceResult {
  }
}
