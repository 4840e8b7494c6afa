/*
 * Checks that Create's track lookups return usable graph locations unchanged and turn unusable
 * ones into null. It also checks that the track targeting item and the Railways highlighter then
 * report no track. All tracks go into one static GRAPH, registered in TrackGraph.NETWORKS and
 * shared by both tests, which stay apart by using distinct x positions.
 */
package top.evsaro.railxlongtrackfix;

import static net.minecraft.core.Direction.AxisDirection.POSITIVE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lhwdev.minecraft.railx.splitGraph.block.SplitGraphTrack;
import com.railwayteam.railways.content.qol.TrackEdgePointHighlighter;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackGraphHelper;
import com.simibubi.create.content.trains.graph.TrackNodeLocation;
import com.simibubi.create.content.trains.track.BezierTrackPointLocation;
import com.simibubi.create.content.trains.track.TrackTargetingBlockItem;
import com.simibubi.create.content.trains.track.TrackTargetingBlockItem.OverlapResult;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class TrackGraphGuardTest {
  private static final Level LEVEL = new Level();
  private static final Vec3 AXIS = new Vec3(1, 0, 0);
  private static final TrackGraph GRAPH = new TrackGraph();

  static {
    TrackGraph.NETWORKS.add(GRAPH);
  }

  /**
   * Example: pos (0, 64, 0) with -0.5 gives (0.0, 64.5, 0.5), the block centre moved half a block
   * back along AXIS.
   */
  private static TrackNodeLocation node(BlockPos pos, double alongAxis) {
    return new TrackNodeLocation(Vec3.atCenterOf(pos).add(AXIS.scale(alongAxis)));
  }

  /** A straight track at (x, 64, 0) along AXIS, and a curve from it to (x + 10, 64, 0), both in GRAPH. */
  private static BlockPos track(int x) {
    BlockPos pos = new BlockPos(x, 64, 0);
    // These two nodes are the ends getGraphLocationAt computes, centre ∓ half of AXIS. The second
    // edge runs from the centre to the centre ten blocks on, as getBezierGraphLocationAt computes
    // for curveFrom(pos).
    GRAPH.connect(node(pos, -0.5), node(pos, 0.5));
    GRAPH.connect(node(pos, 0), node(pos, 10));
    return pos;
  }

  private static BezierTrackPointLocation curveFrom(BlockPos pos) {
    return new BezierTrackPointLocation(new BlockPos(pos.getX() + 10, 64, 0));
  }

  /** What the straight and the curved lookup of a track targeting item and the highlighter find. */
  private static List<Object> callerResults(BlockPos pos) {
    List<Object> results = new ArrayList<>();
    // Arrays.asList accepts the null that selects the straight lookup. For each pass, results
    // collects the item's OverlapResult, then whether anything was highlighted.
    for (BezierTrackPointLocation bezier : Arrays.asList(null, curveFrom(pos))) {
      TrackTargetingBlockItem.withGraphLocation(LEVEL, pos, true, AXIS, bezier, (result, at) -> results.add(result));
      TrackEdgePointHighlighter.clientTick(LEVEL, pos, AXIS, bezier);
      results.add(TrackEdgePointHighlighter.highlighted != null);
    }
    return results;
  }

  @Test
  void usableLocationsComeBackUnchanged() {
    BlockPos pos = track(0);
    assertSame(GRAPH, TrackGraphHelper.getGraphLocationAt(LEVEL, pos, POSITIVE, AXIS).graph);
    assertSame(GRAPH, TrackGraphHelper.getBezierGraphLocationAt(LEVEL, pos, POSITIVE, curveFrom(pos)).graph);
    assertSame(GRAPH, ((SplitGraphTrack) (level, at) -> GRAPH).getGraphLocation(LEVEL, pos, POSITIVE, AXIS).graph);
    assertEquals(List.of(OverlapResult.VALID, true, OverlapResult.VALID, true), callerResults(pos));
  }

  @Test
  void unusableLocationsAreNoTrack() {
    BlockPos noGraph = new BlockPos(100, 64, 0);
    BlockPos noEdge = new BlockPos(200, 64, 0);
    // A node at -0.5 lets the straight lookup find GRAPH, but that node's only edge goes to -3, so
    // there is no edge to +0.5.
    GRAPH.connect(node(noEdge, -0.5), node(noEdge, -3));
    BlockPos staleEnd = track(300);
    // removeNode keeps the edges, so both lookups still find the graph and an edge whose far end
    // GRAPH no longer holds.
    GRAPH.removeNode(node(staleEnd, 0.5));
    GRAPH.removeNode(node(staleEnd, 10));
    for (BlockPos pos : List.of(noGraph, noEdge, staleEnd)) {
      assertNull(TrackGraphHelper.getGraphLocationAt(LEVEL, pos, POSITIVE, AXIS), pos.toString());
    }
    assertNull(TrackGraphHelper.getBezierGraphLocationAt(LEVEL, noGraph, POSITIVE, curveFrom(noGraph)));
    assertNull(TrackGraphHelper.getBezierGraphLocationAt(LEVEL, staleEnd, POSITIVE, curveFrom(staleEnd)));
    // A split graph that is not built is expected to give no location at all.
    assertNull(((SplitGraphTrack) (level, at) -> null).getGraphLocation(LEVEL, noGraph, POSITIVE, AXIS));
    assertEquals(List.of(OverlapResult.NO_TRACK, false, OverlapResult.NO_TRACK, false), callerResults(noGraph));
  }
}
