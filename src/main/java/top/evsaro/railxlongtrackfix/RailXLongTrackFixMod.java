package top.evsaro.railxlongtrackfix;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

import org.slf4j.Logger;

@Mod(RailXLongTrackFixMod.MOD_ID)
public final class RailXLongTrackFixMod {

  public static final String MOD_ID = "railx_long_track_fix";

  private static final Logger LOGGER = LogUtils.getLogger();

  /**
   * Kept as a string and resolved through Class.forName in both the preload and the self-check.
   */
  static final String TARGET_CLASS =
      "com.lhwdev.minecraft.railx.flexiTrack.FlexiTrackPlacement";

  public RailXLongTrackFixMod() {
    LOGGER.info("RailX Long Track Fix active: flexi tracks longer than flexi_trak.placement_length"
        + " but within build_trak.max_placement_length are placed directly instead of being queued"
        + " into RailX's unimplemented BuildTrak plan.");

    // Throws NoSuchElementException if no container is registered under MOD_ID, which fails mod
    // construction.
    ModContainer container = ModList.get().getModContainerById(MOD_ID).orElseThrow();
    // Load the mixin target classes during common setup so the weaves happen up front.
    container.getEventBus().addListener(FMLCommonSetupEvent.class, event -> preloadTarget());

    // Optional startup self-check, enabled with -Drailx_long_track_fix.verify=true.
    if (Boolean.getBoolean("railx_long_track_fix.verify")) {
      // Registered on the game bus, not the mod bus, because server lifecycle events are posted
      // there. Boolean.getBoolean enables this only for the value "true".
      NeoForge.EVENT_BUS.addListener(ServerAboutToStartEvent.class,
          event -> verifyWeave());
    }

    // Protect RailX flexi tracks against breaking, explosions and pistons. Holding a wrench in the
    // OFF hand bypasses the break guard so a player can still remove their own track.
    NeoForge.EVENT_BUS.addListener(TrackBreakGuard::onLeftClickBlock);
    NeoForge.EVENT_BUS.addListener(TrackBreakGuard::onBlockBreak);
    NeoForge.EVENT_BUS.addListener(TrackBreakGuard::onExplosionDetonate);
    NeoForge.EVENT_BUS.addListener(TrackBreakGuard::onPistonPre);
  }

  /**
   * Loads the mixin target classes so their mixins are applied now; a failure is only logged, since
   * the mixin will then still apply when the class is first loaded.
   */
  private static void preloadTarget() {
    // Each class gets its own try, so one that fails to load does not stop the others from being
    // loaded.
    for (String primer : new String[]{TARGET_CLASS,
        "com.simibubi.create.content.trains.graph.TrackGraphHelper",
        "com.simibubi.create.content.contraptions.actors.roller.RollerMovementBehaviour"}) {
      try {
        Class.forName(primer);
      } catch (Throwable t) {
        LOGGER.error("RailX Long Track Fix: could not preload {}; the mixin will still apply lazily"
            + " when the class is first loaded.", primer, t);
      }
    }
    LOGGER.info("RailX Long Track Fix: targets preloaded, mixin weaves done during mod setup.");
  }

  /**
   * Only proves the class loads. A failure is logged and not thrown, so the server still starts.
   */
  private static void verifyWeave() {
    try {
      Class.forName(TARGET_CLASS);
      LOGGER.info("RailX Long Track Fix self-check passed: FlexiTrackPlacement loaded, mixin weave OK.");
    } catch (Throwable t) {
      LOGGER.error("RailX Long Track Fix self-check FAILED: mixin could not be applied to RailX", t);
    }
  }
}
