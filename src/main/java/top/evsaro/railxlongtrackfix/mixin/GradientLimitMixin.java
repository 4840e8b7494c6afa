package top.evsaro.railxlongtrackfix.mixin;

import com.lhwdev.minecraft.railx.flexiTrack.FlexiTrackPlacement;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Redirects the double config reads in {@code FlexiTrackPlacement.validateConnect} so the gradient
 * limit is at least a local floor. railx shares the {@code flexi_trak.max_gradient} key with
 * maxCant, so file values above 90 get corrected away; the floor is set with
 * {@code -Drailx_long_track_fix.minGradient} instead.
 */
@Mixin(value = FlexiTrackPlacement.class, remap = false)
public abstract class GradientLimitMixin {

  /** Permille floor for the gradient limit, 90 by default. Overridable via system property. */
  private static final double railx_long_track_fix$MIN_GRADIENT =
      Double.parseDouble(System.getProperty("railx_long_track_fix.minGradient", "90.0"));

  /**
   * Set on the first call, so the summary is logged only once for the life of the JVM.
   */
  private static boolean railx_long_track_fix$logged = false;

  /**
   * This matches every DoubleValue.get() call inside validateConnect, so each value read that way
   * is raised to the floor.
   */
  @Redirect(
      method = "validateConnect",
      at = @At(value = "INVOKE",
          target = "Lnet/neoforged/neoforge/common/ModConfigSpec$DoubleValue;get()Ljava/lang/Object;"))
  private Object railx_long_track_fix$enforceGradientFloor(ModConfigSpec.DoubleValue instance) {
    double configured = instance.get();
    // With a configured 60 and the default floor of 90, the limit is 90. A configured 120 stays
    // 120.
    double limit = Math.max(configured, railx_long_track_fix$MIN_GRADIENT);
    if (!railx_long_track_fix$logged) {
      railx_long_track_fix$logged = true;
      LoggerFactory.getLogger("railx_long_track_fix").info(
          "Flexi track gradient limit: config value {} permille, enforced floor {} permille "
              + "(effective {}). Note: railx's flexi_trak.max_gradient key is shared with maxCant, "
              + "so file values above 90 get corrected away; tune via -Drailx_long_track_fix.minGradient instead.",
          configured, railx_long_track_fix$MIN_GRADIENT, limit);
    }
    // Boxed back to Double to fit the Object return type of the replaced get().
    return limit;
  }
}
