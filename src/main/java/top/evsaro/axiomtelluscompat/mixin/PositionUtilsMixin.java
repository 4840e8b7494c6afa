/*
 * Patches Axiom's PositionUtils static initializer in two steps, each of which acts only when the
 * reflective Tellus dense-coordinate check returns true. During initialization, one packing probe
 * constant is swapped for the value that BlockPos.asLong gives for the listed corner coordinates.
 * After initialization finishes, MIN_POSITION_LONG is overwritten with the sentinel. Each hook
 * repeats the Tellus check on its own.
 */
package top.evsaro.axiomtelluscompat.mixin;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.evsaro.axiomtelluscompat.AxiomTellusCompat;

/**
 * 在 Tellus 密集坐标下调整 Axiom 的 PositionUtils。
 *
 * 1) 把静态初始化块内的打包探测常量 -9223371899415820288L 替换为
 *    BlockPos.asLong(-33554432, -2048, -33554432)，以放行 Axiom 的打包断言。
 * 2) 在静态初始化结束后，把 MIN_POSITION_LONG 改成哨兵值 -1。
 */
@Mixin(targets = "com.moulberry.axiom.utils.PositionUtils")
public abstract class PositionUtilsMixin {

    @Shadow
    @Mutable
    @Final
    public static long MIN_POSITION_LONG;

    @ModifyConstant(
        method = "<clinit>",
        constant = @Constant(longValue = -9223371899415820288L)
    )
    private static long axiomtelluscompat$relaxPackingProbe(long original) {
        // With dense mode off, the original constant is returned and Axiom's check runs unchanged.
        if (!AxiomTellusCompat.tellusDenseEnabled()) return original;
        // Packs the corner with the game's current BlockPos encoding, so the probe matches that
        // encoding rather than a fixed literal.
        long probe = BlockPos.asLong(-33554432, -2048, -33554432);
        System.out.println("[" + AxiomTellusCompat.MOD_ID + "] 放行 Axiom 的打包断言：探测值 "
            + probe + "（原版常量 " + original + "）");
        return probe;
    }

    /**
     * Injecting at RETURN means the initializer's own assignment to MIN_POSITION_LONG has already
     * run and cannot overwrite this one.
     */
    @Inject(method = "<clinit>", at = @At("RETURN"))
    private static void axiomtelluscompat$fixSentinel(CallbackInfo ci) {
        if (!AxiomTellusCompat.tellusDenseEnabled()) return;
        // The previous value is kept only for the log message.
        long before = MIN_POSITION_LONG;
        MIN_POSITION_LONG = AxiomTellusCompat.DENSE_SAFE_SENTINEL;
        System.out.println("[" + AxiomTellusCompat.MOD_ID + "] MIN_POSITION_LONG "
            + before + " -> " + MIN_POSITION_LONG + "（密集编码下不可达）");
    }
}
