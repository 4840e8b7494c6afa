/*
 * Checks that Sable's plot containers get origin 8192 on both axes, whatever origin is passed, and
 * that the start output reports the move.
 */
package top.evsaro.telluscoordguard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;

import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import top.evsaro.Host;

class SubLevelContainerTest {

  @Test
  void sablePlotOriginIsMovedAndReportedOnce() {
    assertTrue(Host.startOutput().contains(
        "[telluscoordguard] active: Sable plot origin 10000 -> 8192 (plot area 16777216 .. 17037312 per axis)"));
    Level level = new Level();
    String printed = Host.capture(() -> {
      SubLevelContainer first = new SubLevelContainer(level, 7, 11, SubLevelContainer.DEFAULT_ORIGIN,
          SubLevelContainer.DEFAULT_ORIGIN);
      assertEquals(8192, first.getOriginX());
      assertEquals(8192, first.getOriginZ());
      // The second container is still moved but is not reported again.
      SubLevelContainer second = new SubLevelContainer(level, 7, 11, SubLevelContainer.DEFAULT_ORIGIN,
          SubLevelContainer.DEFAULT_ORIGIN);
      assertEquals(8192, second.getOriginX());
    });
    // split takes a regex, so the parentheses are escaped. Parts minus one counts the reports,
    // which appear once although two containers were built.
    assertEquals(1, printed.split("plot container created with origin was \\(10000, 10000\\) -> now \\(8192, 8192\\)",
        -1).length - 1, printed);
  }
}
