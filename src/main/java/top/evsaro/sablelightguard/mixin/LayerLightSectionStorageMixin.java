package top.evsaro.sablelightguard.mixin;

import javax.annotation.Nullable;

import net.minecraft.core.SectionPos;
import net.minecraft.world.level.chunk.DataLayer;
import net.minecraft.world.level.lighting.LayerLightSectionStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.evsaro.sablelightguard.SableLightGuardMod;

/**
 * Guards getStoredLevel and setStoredLevel against sections whose light DataLayer
 * is missing, so they no longer fail on a null layer.
 */
@Mixin(LayerLightSectionStorage.class)
public abstract class LayerLightSectionStorageMixin {

    /**
     * Bound to the target's own lookup; a null result means the section has no light layer.
     */
    @Shadow
    @Nullable
    protected abstract DataLayer getDataLayer(long sectionKey, boolean cached);

    /**
     * Runs before the original body. If a layer exists, nothing is set and the original method
     * runs unchanged.
     */
    @Inject(method = "getStoredLevel(J)I", at = @At("HEAD"), cancellable = true)
    private void hs$guardGetStoredLevel(long packedPos, CallbackInfoReturnable<Integer> cir) {
        // blockToSection turns the packed block position into the section key the layer is stored
        // under.
        DataLayer dataLayer = this.getDataLayer(SectionPos.blockToSection(packedPos), true);
        if (dataLayer == null) {
            // No layer to read from: return 15 instead.
            SableLightGuardMod.onGuardHit("getStoredLevel");
            // 15 is the top light level, so a missing layer reads as fully lit. Setting the value
            // also skips the original body.
            cir.setReturnValue(15);
        }
    }

    @Inject(method = "setStoredLevel(JI)V", at = @At("HEAD"), cancellable = true)
    private void hs$guardSetStoredLevel(long packedPos, int level, CallbackInfo ci) {
        DataLayer dataLayer = this.getDataLayer(SectionPos.blockToSection(packedPos), true);
        if (dataLayer == null) {
            // No layer to write to: the write is dropped.
            SableLightGuardMod.onGuardHit("setStoredLevel");
            // Cancelling skips the original body, so nothing is stored for this position.
            ci.cancel();
        }
    }
}
