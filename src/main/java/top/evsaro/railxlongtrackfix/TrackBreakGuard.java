package top.evsaro.railxlongtrackfix;

import com.lhwdev.minecraft.railx.flexiTrack.FlexiTrackBlock;
import com.lhwdev.minecraft.railx.middleTrack.MiddleTrackBlock;
import com.simibubi.create.content.equipment.wrench.WrenchItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.PistonEvent;

/**
 * Makes RailX's {@link FlexiTrackBlock} hard to destroy by accident:
 * <ul>
 *   <li>players cannot left-click or break it unless they hold a Create wrench in the off hand;</li>
 *   <li>explosions skip flexi and middle track blocks;</li>
 *   <li>pistons are cancelled when they would push or destroy a flexi track block.</li>
 * </ul>
 */
public final class TrackBreakGuard {

  private TrackBreakGuard() {
  }

  /**
   * This guards the click that starts mining. onBlockBreak guards the break itself.
   */
  public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
    if (!isAnchor(event.getLevel().getBlockState(event.getPos()))) {
      return;
    }
    // Only the off hand counts. A wrench in the main hand does not bypass the guard.
    if (hasOffhandWrench(event.getEntity())) {
      return;
    }
    event.setCanceled(true);
  }

  public static void onBlockBreak(BlockEvent.BreakEvent event) {
    // Only FlexiTrackBlock is protected here. Players can still break middle track blocks, which
    // only the explosion guard spares.
    if (!isAnchor(event.getState())) {
      return;
    }
    if (hasOffhandWrench(event.getPlayer())) {
      return;
    }
    event.setCanceled(true);
  }

  public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
    Level level = event.getLevel();
    // Dropping positions from the affected list spares those blocks while the explosion still hits
    // the rest.
    event.getAffectedBlocks().removeIf(pos -> {
      Block block = level.getBlockState(pos).getBlock();
      return block instanceof FlexiTrackBlock || block instanceof MiddleTrackBlock;
    });
  }

  public static void onPistonPre(PistonEvent.Pre event) {
    PistonStructureResolver resolver = event.getStructureHelper();
    // The event hands the resolver over unresolved; its lists are empty until resolve() runs.
    resolver.resolve();
    // The whole piston move is cancelled if any pushed or destroyed block is flexi track. The push
    // list is checked first.
    if (containsAnchor(event, resolver.getToPush()) || containsAnchor(event, resolver.getToDestroy())) {
      event.setCanceled(true);
    }
  }

  private static boolean containsAnchor(PistonEvent event, Iterable<BlockPos> positions) {
    LevelAccessor level = event.getLevel();
    for (BlockPos pos : positions) {
      if (isAnchor(level.getBlockState(pos))) {
        return true;
      }
    }
    return false;
  }

  private static boolean isAnchor(BlockState state) {
    // A null state counts as no anchor.
    return state != null && state.getBlock() instanceof FlexiTrackBlock;
  }

  private static boolean hasOffhandWrench(Player player) {
    return player.getOffhandItem().getItem() instanceof WrenchItem;
  }
}
