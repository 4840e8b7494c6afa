package top.evsaro.sablelightguard;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

/**
 * Keeps the light engine from crashing on sections that have no light DataLayer.
 * Reads and writes to such sections are intercepted (see the mixin) and counted here.
 */
@Mod(SableLightGuardMod.MOD_ID)
public final class SableLightGuardMod {

    public static final String MOD_ID = "sablelightguard";
    private static final Logger LOGGER = LogUtils.getLogger();

    // Rate-limited counters so the guard's activity shows up in the log without flooding it.
    private static long guardHits = 0;
    /**
     * Hit count at the last logged warning; the 500-hit gap is measured from this value.
     */
    private static long lastReported = 0;

    public SableLightGuardMod() {
        LOGGER.info("HS Sable Light Guard active: null light DataLayer sections no longer crash the light engine (MC-233051 class NPE, triggered by Sable sub-level loads).");
        // Construction fails if no container is registered under MOD_ID.
        ModContainer container = ModList.get().getModContainerById(MOD_ID).orElseThrow();
        // The preload is deferred to common setup instead of running in the constructor.
        container.getEventBus().addListener(FMLCommonSetupEvent.class, event -> preloadTarget());
    }

    private static void preloadTarget() {
        try {
            // Load and initialize the mixin target class during common setup.
            Class.forName("net.minecraft.world.level.lighting.LayerLightSectionStorage", true, SableLightGuardMod.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A missing class is only logged; setup continues.
            LOGGER.warn("Could not preload LayerLightSectionStorage", e);
        }
    }

    /**
     * where is only used as a label in the log message.
     */
    public static void onGuardHit(String where) {
        guardHits++;
        // Log the first few hits, then only every 500 hits.
        if (guardHits <= 5 || guardHits - lastReported >= 500) {
            // Hits 1 to 5 all log; after that, the next logged hits are 505, 1005, and so on.
            lastReported = guardHits;
            LOGGER.warn("[HS-SableLightGuard] {} reached for a section with no light DataLayer (total {} hits) - vanilla would have crashed here", where, guardHits);
        }
    }
}
