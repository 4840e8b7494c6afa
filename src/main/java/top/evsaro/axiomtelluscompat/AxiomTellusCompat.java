package top.evsaro.axiomtelluscompat;

import net.neoforged.fml.common.Mod;

/**
 * AxiomTellusCompat
 *
 * 在 Tellus 启用密集坐标时，通过 Mixin 放宽 Axiom 在 PositionUtils 静态初始化中的
 * 打包断言，并把 MIN_POSITION_LONG 替换为哨兵值 -1；Tellus 未启用时不介入。
 */
@Mod(AxiomTellusCompat.MOD_ID)
public class AxiomTellusCompat {
    public static final String MOD_ID = "axiomtelluscompat";

    /** 密集编码下用来替换 Axiom 的 MIN_POSITION_LONG 的哨兵值。 */
    public static final long DENSE_SAFE_SENTINEL = -1L;

    public AxiomTellusCompat() {
        // Each call repeats the reflective lookup; nothing is cached.
        System.out.println("[" + MOD_ID + "] 补丁已加载；Tellus 密集坐标 = "
            + (tellusDenseEnabled() ? "开" : "关")
            + (tellusDenseEnabled() ? "（会放行 Axiom 的打包断言并把哨兵换成 -1）"
                                     : "（Axiom 维持原版行为，本补丁不介入）"));
    }

    /**
     * 反射调用 Tellus 的运行期探测结果，避免编译期对 Tellus 的硬依赖。
     * Tellus 未安装、未启用密集坐标、或无法加载时，本补丁对 Axiom 一律不介入。
     */
    public static boolean tellusDenseEnabled() {
        try {
            Object v = Class
                .forName("com.yucareux.tellus.worldgen.HighYPackedCoordinateProfile")
                .getMethod("isEnabled")
                .invoke(null);
            // Boolean.TRUE.equals treats a null or non-Boolean result as disabled.
            return Boolean.TRUE.equals(v);
        } catch (Throwable t) {
            return false;
        }
    }
}
