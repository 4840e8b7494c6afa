/*
 * Drives RailX's flexi track placement through resolveConnection and checks what the loaded mods
 * change. The first change is a gradient floor above the 60 permille setting, logged once. The
 * second is the addToPlan flag, which stays false while BuildTrak holds a DummyTrackPlan.
 */
package top.evsaro.railxlongtrackfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lhwdev.minecraft.railx.buildTrack.BuildTrak;
import com.lhwdev.minecraft.railx.buildTrack.DummyTrackPlan;
import com.lhwdev.minecraft.railx.buildTrack.TrackPlan;
import com.lhwdev.minecraft.railx.flexiTrack.FlexiPlaceResult;
import com.lhwdev.minecraft.railx.flexiTrack.FlexiPlacementInfo;
import com.lhwdev.minecraft.railx.flexiTrack.FlexiTrackPlacement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import top.evsaro.Host;

/** The gradient floor is logged once a JVM, so its test runs first. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FlexiTrackPlacementTest {

  /** A flexi track from (0, 64, 0) to (x, y, 0), with RailX's defaults: placed directly up to 32, refused past 256. */
  private static FlexiPlaceResult connectTo(int x, int y) {
    // The player, target state and caches are left null or empty; only the start and the end
    // position matter here.
    return new FlexiTrackPlacement().resolveConnection(new Level(), null, new BlockPos(x, y, 0), null,
        ItemStack.EMPTY, new FlexiTrackPlacement.Parameter(new BlockPos(0, 64, 0)),
        new FlexiTrackPlacement.CacheStorage());
  }

  @Test
  void startPreloadsTheTargetsAndPassesTheSelfCheck() {
    String started = Host.startOutput();
    assertTrue(started.contains("RailX Long Track Fix: targets preloaded"));
    assertTrue(started.contains("RailX Long Track Fix self-check passed"));
    assertFalse(started.contains("could not preload"), started);
  }

  @Test
  @Order(1)
  void gradientLimitIsRaisedToTheFloor() {
    String printed = Host.capture(() -> {
      // With run 100 and rise 8, 8 × 1000 = 8000 passes a 90 permille floor (9000), though 60
      // alone allows only 6000. Rise 12 gives 12000 and is refused.
      assertInstanceOf(FlexiPlacementInfo.class, connectTo(100, 72));
      assertInstanceOf(FlexiPlaceResult.Failed.class, connectTo(100, 76));
    });
    // Split with limit -1 keeps a trailing empty part, so two parts means the floor line appeared
    // exactly once across both connections.
    assertEquals(2, printed.split("config value 60.0 permille, enforced floor 90.0 permille", -1).length, printed);
  }

  @Test
  void longTrackIsPlacedDirectlyWhileThePlanIsADummy() {
    assertFalse(((FlexiPlacementInfo) connectTo(100, 64)).getAddToPlan());
  }

  @Test
  void longTrackIsStillQueuedIntoARealPlan() {
    // An anonymous TrackPlan is not a DummyTrackPlan. The dummy is put back afterwards because
    // BuildTrak.INSTANCE is shared by every test.
    BuildTrak.INSTANCE.setCurrentPlan(new TrackPlan() { });
    try {
      assertTrue(((FlexiPlacementInfo) connectTo(100, 64)).getAddToPlan());
    } finally {
      BuildTrak.INSTANCE.setCurrentPlan(new DummyTrackPlan());
    }
  }
}
