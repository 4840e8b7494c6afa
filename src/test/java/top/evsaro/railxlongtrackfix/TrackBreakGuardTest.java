/*
 * Posts NeoForge events at three blocks in one level (a flexi track, a middle track and stone) and
 * checks which ones the registered guards cancel or trim. The cases are mining flexi track,
 * explosions over track, and pistons that push or destroy flexi track. JUnit builds a new instance
 * per test, so each test starts with fresh blocks and empty hands.
 */
package top.evsaro.railxlongtrackfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.lhwdev.minecraft.railx.flexiTrack.FlexiTrackBlock;
import com.lhwdev.minecraft.railx.middleTrack.MiddleTrackBlock;
import com.simibubi.create.content.equipment.wrench.WrenchItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.PistonEvent;

import org.junit.jupiter.api.Test;

class TrackBreakGuardTest {
  private final Level level = new Level();
  private final Player player = new Player(level);
  private final BlockPos flexi = new BlockPos(0, 64, 0);
  private final BlockPos middle = new BlockPos(1, 64, 0);
  private final BlockPos stone = new BlockPos(2, 64, 0);

  TrackBreakGuardTest() {
    level.setBlockAndUpdate(flexi, new FlexiTrackBlock().defaultBlockState());
    level.setBlockAndUpdate(middle, new MiddleTrackBlock().defaultBlockState());
    level.setBlockAndUpdate(stone, new Block().defaultBlockState());
  }

  /**
   * Each helper posts a new event and reads the canceled flag from the event that post returns.
   */
  private boolean clickCanceled(BlockPos pos) {
    return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos)).isCanceled();
  }

  private boolean breakCanceled(BlockPos pos) {
    return NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), player)).isCanceled();
  }

  private boolean pistonCanceled(List<BlockPos> toPush, List<BlockPos> toDestroy) {
    // The piston base at (0, 60, 0) lies outside every pushed or destroyed list.
    return NeoForge.EVENT_BUS.post(new PistonEvent.Pre(level, new BlockPos(0, 60, 0),
        new PistonStructureResolver(toPush, toDestroy))).isCanceled();
  }

  @Test
  void flexiTrackIsMinedOnlyWithAWrenchInTheOffHand() {
    assertTrue(clickCanceled(flexi));
    assertTrue(breakCanceled(flexi));
    // Same player and block as above; only the item in the hand has changed.
    player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(new WrenchItem()));
    assertFalse(clickCanceled(flexi));
    assertFalse(breakCanceled(flexi));
  }

  @Test
  void mainHandWrenchDoesNotBypassAndOtherBlocksBreak() {
    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new WrenchItem()));
    assertTrue(clickCanceled(flexi));
    assertTrue(breakCanceled(flexi));
    assertFalse(breakCanceled(middle));
    assertFalse(breakCanceled(stone));
  }

  @Test
  void explosionsSpareTrackAndPistonsLeaveFlexiTrack() {
    // A mutable copy is needed because the explosion listener is expected to drop entries in
    // place, and List.of would throw on removal.
    List<BlockPos> affected = new ArrayList<>(List.of(flexi, middle, stone));
    NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, affected));
    // Both track blocks are removed, and the stone stays to be destroyed.
    assertEquals(List.of(stone), affected);

    // The event is canceled when flexi track is pushed or destroyed. Destroying a middle track
    // while pushing stone goes ahead.
    assertTrue(pistonCanceled(List.of(flexi), List.of()));
    assertTrue(pistonCanceled(List.of(stone), List.of(flexi)));
    assertFalse(pistonCanceled(List.of(stone), List.of(middle)));
  }
}
