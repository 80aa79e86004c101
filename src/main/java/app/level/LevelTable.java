/*
 * Static catalogue of level definitions plus per-tier lists of map path points, with helpers that
 * clamp level indexes, map a level index to its tier and to a slot on that tier's path, and fetch
 * a path point. Levels 0 and 1 belong to no tier, while indexes 2–11, 12–20 and 21 onward map to
 * tiers 0, 1 and 2.
 */
package app.level;

import android.graphics.PointF;

import app.model.LevelData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Complete level design - 29 levels total
 */
public final class LevelTable {

  public static final LevelTable INSTANCE = new LevelTable ();

  /**
   * Entries are read only by position, so reordering or inserting shifts every later level's tier
   * and path slot.
   */
  public static final List<LevelData> levels = CollectionsKt.listOf (
      new LevelData(1, 3, 1, 0, null, 0, 0, true, 80),
      new LevelData(2, 3, 1, 0, null, 0, 0, true, 80),
      new LevelData(3, 4, 0, 20, null, 0, 0, false, 244),
      new LevelData(4, 4, 0, 20, null, 0, 0, false, 244),
      new LevelData(5, 4, 0, 40, null, 0, 0, false, 244),
      new LevelData(6, 4, 0, 70, null, 0, 0, false, 244),
      new LevelData(7, 4, 0, 0, null, 0, 0, false, 252),
      new LevelData(8, 4, 0, 130, null, 0, 0, false, 244),
      new LevelData(7, 5, 0, 0, null, 0, 0, false, 252),
      new LevelData(9, 4, 0, 160, null, 0, 0, false, 244),
      new LevelData(8, 5, 0, 130, null, 0, 0, false, 244),
      new LevelData(9, 5, 0, 220, null, 0, 0, false, 244),
      new LevelData(10, 4, 3, 150, null, 2, 0, false, 208),
      new LevelData(11, 4, 3, 200, null, 2, 0, false, 208),
      new LevelData(12, 4, 3, 250, null, 2, 0, false, 208),
      new LevelData(10, 5, 3, 100, null, 2, 0, false, 208),
      new LevelData(13, 4, 3, 300, null, 2, 0, false, 208),
      new LevelData(11, 5, 3, 200, null, 2, 0, false, 208),
      new LevelData(14, 4, 3, 200, null, 2, 0, false, 208),
      new LevelData(12, 5, 3, 300, null, 2, 0, false, 208),
      new LevelData(12, 5, 3, 300, null, 2, 0, false, 208),
      new LevelData(15, 4, 3, 3000, null, 2, 0, false, 208),
      new LevelData(16, 4, 3, 3000, null, 2, 0, false, 208),
      new LevelData(17, 4, 3, 4000, null, 2, 0, false, 208),
      new LevelData(18, 4, 3, 5000, null, 2, 0, false, 208),
      new LevelData(16, 5, 3, 3000, null, 2, 0, false, 208),
      new LevelData(17, 5, 3, 4000, null, 2, 0, false, 208),
      new LevelData(18, 5, 3, 5000, null, 2, 0, false, 208),
      new LevelData(18, 5, 3, 3000, null, 2, 0, false, 208)
  );

  public static final Map<Integer, List<PointF>> pathPoints;

  // Path points of the level map, one list per tier
  static {
    // Insertion order keeps tiers 0, 1 and 2 in sequence; tier 0 has 11 points, tier 1 has 10 and
    // tier 2 has 9.
    Map<Integer, List<PointF>> map = new LinkedHashMap<> (MapsKt.mapCapacity (3));
    map.put (0, CollectionsKt.listOf (new PointF (216.0f, 817.0f), new PointF (347.0f, 689.0f), new PointF (277.0f, 560.0f),
        new PointF (393.0f, 621.0f), new PointF (443.0f, 451.0f), new PointF (547.0f, 492.0f),
        new PointF (690.0f, 448.0f), new PointF (552.0f, 387.0f), new PointF (628.0f, 289.0f),
        new PointF (664.0f, 331.0f), new PointF (721.0f, 230.0f)));
    map.put (1, CollectionsKt.listOf (new PointF (248.0f, 718.0f), new PointF (400.0f, 620.0f),
        new PointF (332.0f, 576.0f), new PointF (428.0f, 482.0f), new PointF (528.0f, 508.0f),
        new PointF (514.0f, 428.0f), new PointF (590.0f, 372.0f), new PointF (676.0f, 412.0f),
        new PointF (650.0f, 328.0f), new PointF (700.0f, 288.0f)));
    map.put (2, CollectionsKt.listOf (new PointF (157.0f, 842.0f), new PointF (184.0f, 518.0f),
        new PointF (295.0f, 614.0f), new PointF (388.0f, 507.0f), new PointF (472.0f, 552.0f),
        new PointF (490.0f, 399.0f), new PointF (660.0f, 402.0f), new PointF (616.0f, 288.0f),
        new PointF (716.0f, 198.0f)));
    pathPoints = map;
  }

  public int getMaxIndex () {
    // Last valid position, 28 for the current list.
    return levels.size () - 1;
  }

  public LevelData getLevel (int index) {
    // Out-of-range indexes are clamped to the ends: -3 gives the first level and 100 gives the
    // last.
    return levels.get (Math.min (levels.size () - 1, Math.max (0, index)));
  }

  public Integer getTier (int index) {
    // Indexes past the list return null, as do indexes below 2, including negatives; for example
    // index 15 gives tier 1.
    if (index >= levels.size ()) return null;
    if (index >= 21) return 2;
    else if (index >= 12) return 1;
    else if (index >= 2) return 0;
    else return null;
  }

  public int getClampedIndex (int tier, int index) {
    List<PointF> list = pathPoints.get (tier);
    int result = 0;
    if (list != null) {
      switch (tier) {
        case 0:
          // Subtracts the tier's first level index, so level 5 lands on point 3, while levels at
          // or past the tier's end jump to its last point.
          if (index < 12) result = index - 2;
          else result = list.size () - 1;
          break;
        case 1:
          if (index < 21) result = index - 12;
          else result = list.size () - 1;
          break;
        case 2:
          if (index < 29) result = index - 21;
          else result = list.size () - 1;
          break;
      }
    }
    // An unknown tier leaves result at 0, and the floor at 0 also catches indexes below the tier's
    // start, such as index 7 with tier 1.
    return Math.max (0, result);
  }

  public PointF getPoint (int tier, int index) {
    List<PointF> points = pathPoints.get (tier);
    // Only the upper bound is checked, so the index must be non-negative; an unknown tier or an
    // index past the list yields null.
    if (points != null && index < points.size ()) {
      return points.get (index);
    }
    return null;
  }
}
