/*
 * Checks how the light storage treats a section that has no data layer. Reads return full light
 * 15, writes are dropped, and each such read is counted and logged at a thinning rate. The start
 * output must also show the guard active and the storage preloaded.
 */
package top.evsaro.sablelightguard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.lighting.LayerLightSectionStorage;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import top.evsaro.Host;

/** The hit count lives for the whole JVM, so the logging rule runs first, from no hits. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LayerLightSectionStorageGuardTest {
  private static final long LIT = BlockPos.asLong(3, 70, 5);
  /**
   * x 40 lies in section 2 and x 3 in section 0, and storage() initializes only LIT's section.
   */
  private static final long NO_LAYER = BlockPos.asLong(40, 70, 5);

  private static LayerLightSectionStorage storage() {
    LayerLightSectionStorage storage = new LayerLightSectionStorage();
    storage.initializeSection(SectionPos.blockToSection(LIT));
    return storage;
  }

  @Test
  @Order(1)
  void warnsForHitsOneToFiveThenEveryFiveHundred() {
    LayerLightSectionStorage storage = storage();
    String printed = Host.capture(() -> {
      for (int i = 0; i < 1005; i++) {
        storage.getStoredLevel(NO_LAYER);
      }
    });
    // The 1005 reads are logged only seven times: for hits 1 to 5, then at 505 and 1005, which are
    // 500 apart.
    Matcher totals = Pattern.compile("total (\\d+) hits").matcher(printed);
    List<String> logged = totals.results().map(m -> m.group(1)).toList();
    assertEquals(List.of("1", "2", "3", "4", "5", "505", "1005"), logged);
  }

  @Test
  @Order(2)
  void sectionWithoutDataLayerReadsFullLightAndDropsWrites() {
    LayerLightSectionStorage storage = storage();
    // A section that has a layer keeps writes as usual.
    storage.setStoredLevel(LIT, 7);
    assertEquals(7, storage.getStoredLevel(LIT));

    // The write of 4 is dropped, so the read still gives 15.
    storage.setStoredLevel(NO_LAYER, 4);
    assertEquals(15, storage.getStoredLevel(NO_LAYER));
  }

  @Test
  void startLogsAndPreloadsTheStorage() {
    assertTrue(Host.startOutput().contains("HS Sable Light Guard active"));
    assertFalse(Host.startOutput().contains("Could not preload LayerLightSectionStorage"));
  }
}
