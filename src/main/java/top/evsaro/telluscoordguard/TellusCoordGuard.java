package top.evsaro.telluscoordguard;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Logs the Sable plot origin override taken from {@code -Dsable.plotorigin}
 * and the first plot container origin reported to it.
 *
 * Plots are 2048 blocks wide (origin shifted left by 11), so the logged plot
 * area per axis spans from {@code PLOT_ORIGIN << 11} to {@code (PLOT_ORIGIN + 127) << 11}.
 */
@Mod(TellusCoordGuard.MODID)
public class TellusCoordGuard {
    public static final String MODID = "telluscoordguard";
    public static final Logger LOGGER = LogUtils.getLogger();

    /** Defaults to 8192. Override with -Dsable.plotorigin=N. */
    public static final int PLOT_ORIGIN = Integer.getInteger("sable.plotorigin", 8192);

    /**
     * Integer.MIN_VALUE means "not yet reported". An origin actually reported as that value would
     * stay unset and let a later call overwrite it.
     */
    private static int capturedOriginX = Integer.MIN_VALUE;
    private static int capturedOriginZ = Integer.MIN_VALUE;

    public TellusCoordGuard() {
        // The long casts keep the shifts from overflowing int once the origin passes 1,048,576.
        // With 8192 the area is 16,777,216 .. 17,037,312.
        LOGGER.info("[telluscoordguard] active: Sable plot origin 10000 -> {} (plot area {} .. {} per axis)",
                PLOT_ORIGIN,
                (long) PLOT_ORIGIN << 11,
                ((long) (PLOT_ORIGIN + 127)) << 11);
    }

    /** Records the first reported origin X; later calls are ignored. */
    public static void noteOriginX(int x) {
        if (capturedOriginX == Integer.MIN_VALUE) {
            capturedOriginX = x;
            maybeLog();
        }
    }

    /** Records the first reported origin Z; later calls are ignored. */
    public static void noteOriginZ(int z) {
        if (capturedOriginZ == Integer.MIN_VALUE) {
            capturedOriginZ = z;
            maybeLog();
        }
    }

    private static void maybeLog() {
        // This logs only once both axes are known, so it fires once, on whichever first call
        // completes the pair.
        if (capturedOriginX != Integer.MIN_VALUE && capturedOriginZ != Integer.MIN_VALUE) {
            LOGGER.info("[telluscoordguard] plot container created with origin was ({}, {}) -> now ({}, {})",
                    capturedOriginX, capturedOriginZ, PLOT_ORIGIN, PLOT_ORIGIN);
        }
    }
}
