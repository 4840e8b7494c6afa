package top.evsaro.telluscoordguard.mixin;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import top.evsaro.telluscoordguard.TellusCoordGuard;

/**
 * Moves the origin of Sable's sub-level plot container to {@link TellusCoordGuard#PLOT_ORIGIN},
 * reporting the origin Sable asked for.
 */
@Mixin(value = SubLevelContainer.class, remap = false)
public abstract class SubLevelContainerMixin {

    /** originX is the third int parameter; static, since it runs before super(). */
    @ModifyVariable(method = "<init>", at = @At("HEAD"), argsOnly = true, ordinal = 2)
    private static int telluscoordguard$moveOriginX(int originX) {
        TellusCoordGuard.noteOriginX(originX);
        return TellusCoordGuard.PLOT_ORIGIN;
    }

    @ModifyVariable(method = "<init>", at = @At("HEAD"), argsOnly = true, ordinal = 3)
    private static int telluscoordguard$moveOriginZ(int originZ) {
        TellusCoordGuard.noteOriginZ(originZ);
        return TellusCoordGuard.PLOT_ORIGIN;
    }
}
