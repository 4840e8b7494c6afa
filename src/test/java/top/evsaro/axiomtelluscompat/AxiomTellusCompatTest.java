/*
 * Checks that Axiom's PositionUtils still initializes once Tellus dense coordinates are switched
 * on. Beforehand, the start output reports the setting as off.
 */
package top.evsaro.axiomtelluscompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.moulberry.axiom.utils.PositionUtils;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import top.evsaro.Host;

class AxiomTellusCompatTest {

  @Test
  void axiomLoadsUnderTellusDenseCoordinates() {
    assertTrue(Host.startOutput().contains("[axiomtelluscompat] 补丁已加载；Tellus 密集坐标 = 关"));
    System.setProperty("tellus.denseCoordinates", "true");
    try {
      // Class.forName initializes the class, so its static check runs inside capture with the
      // property set. The property is cleared afterwards for the other tests.
      String printed = Host.capture(() -> Class.forName(PositionUtils.class.getName()));
      long denseProbe = BlockPos.asLong(-33554432, -2048, -33554432);
      assertTrue(printed.contains("探测值 " + denseProbe + "（原版常量 -9223371899415820288）"), printed);
      assertEquals(-1L, PositionUtils.MIN_POSITION_LONG);
    } finally {
      System.clearProperty("tellus.denseCoordinates");
    }
  }
}
