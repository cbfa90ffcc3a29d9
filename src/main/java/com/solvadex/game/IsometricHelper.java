/*
 * Converts between isometric tile coordinates and screen pixels, ranks map objects for drawing
 * order, and searches tile paths and nearby roads on VisibleMap. Every conversion reads the shared
 * static offset and tileSize, so changing either moves all later results; the tile-to-screen
 * methods also fill halfTileSize from tileSize on first use and reuse it afterwards.
 * compareFootprints and the two position comparators return 1, -1 or 0 from footprint geometry,
 * and compareFootprints measures that geometry through tileToScreenF. The two path searches and
 * findNearestRoad read VisibleMap's tiles and map size, and as static synchronized methods they
 * share the class lock, so only one of them runs at a time.
 */
package com.solvadex.game;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.FloatMath;

import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class IsometricHelper {
  /**
   * Tile (0,0) lands at screen (-offset.x, offset.y); the screen-to-tile methods add offset.x and
   * subtract offset.y before inverting the projection.
   */
  public static Point offset = new Point(0, 0);
  /**
   * Pixel width and height of one tile diamond. Each tile step moves half of each, so with 38 by
   * 20 and zero offset, tile (3,1) lands at screen (38, -40).
   */
  public static Point tileSize = new Point(38, 20);
  // lazily computed half of tileSize
  public static PointF halfTileSize = null;

  /**
   * Floors the screen position to the tile that contains it and returns it in a new Point.
   */
  public static Point screenToTile(Point point) {
    Point temp = new Point();

    IsometricHelper.screenToTileInto(point.x, point.y, temp);

    return temp;
  }

  /**
   * Leaves the tile position unfloored, so callers can tell where inside a tile the point falls.
   */
  public static PointF screenToTileF(float x, float y) {
    PointF temp = new PointF();

    screenToTileIntoF(x, y, temp);

    return temp;
  }

  /**
   * Reads the PointF's coordinates and returns a fresh PointF, leaving the argument unchanged.
   */
  public static PointF screenToTileCopy(PointF point) {
    return screenToTileF(point.x, point.y);
  }

  /**
   * Floors like screenToTileInto, taking float screen coordinates from a PointF.
   */
  public static Point screenToTilePointF(PointF point) {
    Point temp = new Point();

    screenToTileInto(point.x, point.y, temp);

    return temp;
  }

  /**
   * Writes into the caller's Point instead of allocating a new one.
   */
  public static void screenToTileInto(Point point, Point go) {
    screenToTileInto(point.x, point.y, go);
  }

  /**
   * Ranks two footprints, each a tile origin footer plus a size in tiles. chop first pulls
   * footprints that do not overlap horizontally on screen toward each other until they overlap by
   * half a tile. With zero offset, footer1 (0,0) and footer2 (3,0), both 1x1, give edge.x 19 and
   * right.x 38, so chop = (19 - 38) - 19 = -38. The later loops then shift footprint 1's edge
   * points 38 to the right and footprint 2's edge points 38 to the left.
   */
  public static int compareFootprints(PointF footer1, Point size1, PointF footer2, Point size2) {
    float chop = 0;
    PointF test, right, left, edge;
    int r1 = 0, r2 = 0;
    int gp;

    // Screen x grows with tile x and shrinks with tile y. So left and edge are footprint 1's
    // leftmost and rightmost screen corners, and right and test are footprint 2's leftmost and
    // rightmost corners, whatever their names suggest.
    left = IsometricHelper.tileToScreenF(footer1.x, footer1.y + size1.y);
    edge = IsometricHelper.tileToScreenF(footer1.x + size1.x, footer1.y);
    right = IsometricHelper.tileToScreenF(footer2.x, footer2.y + size2.y);
    test = IsometricHelper.tileToScreenF(footer2.x + size2.x, footer2.y);

    // Footprint 1 lies wholly left of footprint 2, so chop comes out zero or negative. If
    // footprint 2 lies wholly left of 1, the next test overwrites chop with a positive value, and
    // overlapping footprints keep 0. tileSize.x / 2 is integer division, giving 19 for a width of
    // 38.
    if (edge.x <= right.x) {
      chop = (edge.x - right.x) - IsometricHelper.tileSize.x / 2;
    }
    if (test.x <= left.x) {
      chop = (left.x - test.x) + IsometricHelper.tileSize.x / 2;
    }

    PointF check;
    PointF check2;

    // check starts at footprint 1's far corner, which has the largest tile x and y and the
    // smallest screen y.
    check = IsometricHelper.tileToScreenF(footer1.x + size1.x, footer1.y + size1.y);

    // top right to bottom left
    check.x = check.x - chop;
    // Walks footprint 1's edge at y + size1.y one tile at a time toward smaller x, with check as
    // each segment's right end and test as its left end. A tile corner of footprint 2 counts once
    // when it lies below one end (greater screen y) and on that end's inner side. It counts once
    // more when it falls strictly between both ends.
    for (int x = 0; x < size1.x; x++) {
      test = IsometricHelper.tileToScreenF(footer1.x + size1.x - x - 1, footer1.y + size1.y);
      test.x = test.x - chop;
      for (int xx = 0; xx < size2.x; xx++) {
        for (int yy = 0; yy < size2.y; yy++) {
          check2 = IsometricHelper.tileToScreenF(footer2.x + xx, footer2.y + yy);

          if ((check2.x >= test.x && check2.y > test.y) || (check2.x <= check.x && check2.y > check.y)) {
            r1++;
            if (check2.x > test.x && check2.x < check.x)
              r1++;
          }
        }
      }
      // The segment's left end becomes the next segment's right end, so the segments chain along
      // the whole edge.
      check.x = test.x;
      check.y = test.y;
    }

    // bottom right to top left
    check = IsometricHelper.tileToScreenF(footer1.x + size1.x, footer1.y + size1.y);
    check.x = check.x - chop;
    // Counts the same way along footprint 1's other far edge, at x + size1.x, walking toward
    // smaller y. Screen x grows in that direction, so test is now the right end and check the left
    // end, and the comparisons flip to match.
    for (int y = 0; y < size1.y; y++) {
      test = IsometricHelper.tileToScreenF(footer1.x + size1.x, footer1.y + size1.y - y - 1);
      test.x = test.x - chop;
      for (int xx = 0; xx < size2.x; xx++) {
        for (int yy = 0; yy < size2.y; yy++) {
          check2 = IsometricHelper.tileToScreenF(footer2.x + xx, footer2.y + yy);

          if ((check2.x <= test.x && check2.y > test.y) || (check2.x >= check.x && check2.y > check.y)) {
            r1++;
            if (check2.x < test.x && check2.x > check.x)
              r1++;
          }
        }
      }
      check.x = test.x;
      check.y = test.y;
    }

    // same checks with the two footprints swapped
    check = IsometricHelper.tileToScreenF(footer2.x + size2.x, footer2.y + size2.y);

    // top right to bottom left
    check.x = check.x + chop;
    // With the roles swapped, chop is added rather than subtracted. This shifts footprint 2's edge
    // points the opposite way to footprint 1's above, and the counts go into r2.
    for (int x = 0; x < size2.x; x++) {
      test = IsometricHelper.tileToScreenF(footer2.x + size2.x - x - 1, footer2.y + size2.y);
      test.x = test.x + chop;
      for (int xx = 0; xx < size1.x; xx++) {
        for (int yy = 0; yy < size1.y; yy++) {
          check2 = IsometricHelper.tileToScreenF(footer1.x + xx, footer1.y + yy);

          if ((check2.x >= test.x && check2.y > test.y) || (check2.x <= check.x && check2.y > check.y)) {
            r2++;
            if (check2.x > test.x && check2.x < check.x)
              r2++;
          }
        }
      }
      check.x = test.x;
      check.y = test.y;
    }

    // bottom right to top left
    check = IsometricHelper.tileToScreenF(footer2.x + size2.x, footer2.y + size2.y);
    check.x = check.x + chop;
    for (int y = 0; y < size2.y; y++) {
      test = IsometricHelper.tileToScreenF(footer2.x + size2.x, footer2.y + size2.y - y - 1);
      test.x = test.x + chop;
      for (int xx = 0; xx < size1.x; xx++) {
        for (int yy = 0; yy < size1.y; yy++) {
          check2 = IsometricHelper.tileToScreenF(footer1.x + xx, footer1.y + yy);

          if ((check2.x <= test.x && check2.y > test.y) || (check2.x >= check.x && check2.y > check.y)) {
            r2++;
            if (check2.x < test.x && check2.x > check.x)
              r2++;
          }
        }
      }
      check.x = test.x;
      check.y = test.y;
    }

    // r1 below r2 means fewer of footprint 2's corners lie below footprint 1's far edges than the
    // reverse, which gives 1. A tie falls to the tile sum x + y, where the smaller sum gives 1,
    // and then to the larger y, which gives 1. For example, footer1 (2,3) and footer2 (4,1) tie on
    // sum 5, and the larger y of footer1 returns 1. Identical origins return 0.
    if (r1 < r2) {
      gp = 1;
    } else if (r1 > r2) {
      gp = -1;
    } else {
      float s1 = footer1.x + footer1.y;
      float s2 = footer2.x + footer2.y;

      if (s1 < s2)
        gp = 1;
      else if (s1 > s2)
        gp = -1;
      else if (footer1.y > footer2.y)
        gp = 1;
      else if (footer1.y < footer2.y)
        gp = -1;
      else
        gp = 0;
    }

    return gp;
  }

  /**
   * Returns -1, 0 or 1 by comparing tile footprints. Each drawObject is cast to MapObject for
   * gridSize regardless of its class, so any other type throws ClassCastException.
   */
  public static int compareObjectPositions(ObjectPosition first, ObjectPosition second) {
    // The road rule applies only when both classes are exactly MapObject or AnimatedObject;
    // subclasses are not matched. Roads and unsorted decorations rank apart: 1 when only first is
    // one, -1 when only second is. Two of them go on to the overlap test.
    if (first.drawObject.getClass().equals(MapObject.class) || first.drawObject.getClass().equals(AnimatedObject.class)) {
      if (second.drawObject.getClass().equals(MapObject.class) || second.drawObject.getClass().equals(AnimatedObject.class)) {
        if (((MapObject) first.drawObject).sprite.equals(EntityType.OBJECT_TYPE_ROAD)
            || ((MapObject) first.drawObject).sprite.equals(EntityType.OBJECT_TYPE_DECORATION_UNSORT)) {
          if (!(((MapObject) second.drawObject).sprite.equals(EntityType.OBJECT_TYPE_ROAD))
              && !(((MapObject) second.drawObject).sprite.equals(EntityType.OBJECT_TYPE_DECORATION_UNSORT))) {
            return 1;
          }
        } else {
          if (((MapObject) second.drawObject).sprite.equals(EntityType.OBJECT_TYPE_ROAD)
              || ((MapObject) second.drawObject).sprite.equals(EntityType.OBJECT_TYPE_DECORATION_UNSORT)) {
            return -1;
          }
        }
      }
    }

    PointF pos1 = first.position;
    PointF pos2 = second.position;

    Point dim1;
    Point dim2;

    // An inverted object swaps its grid width and height, so gridSize (3,1) counts as (1,3).
    if (first.invertedObject == false)
      dim1 = ((MapObject) first.drawObject).gridSize;
    else
      dim1 =
          new Point(((MapObject) first.drawObject).gridSize.y,
              ((MapObject) first.drawObject).gridSize.x);

    if (second.invertedObject == false)
      dim2 = ((MapObject) second.drawObject).gridSize;
    else
      dim2 =
          new Point(((MapObject) second.drawObject).gridSize.y,
              ((MapObject) second.drawObject).gridSize.x);

    int gp = 0;

    // Subtracts one when first's footprint passes second's start on one axis and second's far end
    // on the other. For pos1 (0,0) size (2,3) and pos2 (1,0) size (1,1), 2 > 1 and 3 > 1 fire this
    // test while neither mirror test holds, so the result is -1.
    if (((pos1.x + dim1.x) > pos2.x && (pos1.y + dim1.y) > pos2.y + dim2.y)
        || ((pos1.y + dim1.y) > pos2.y && (pos1.x + dim1.x) > pos2.x + dim2.x))
      gp += -1;

    // The mirror tests add one for second reaching past first, so when both directions fire the
    // sum is 0.
    if ((pos2.x + dim2.x) > pos1.x && (pos2.y + dim2.y) > pos1.y + dim1.y) {
      gp++;
    } else if ((pos2.y + dim2.y) > pos1.y && (pos2.x + dim2.x) > pos1.x + dim1.x)
      gp++;

    return gp;
  }

  /**
   * Like compareObjectPositions, but a road or unsorted decoration as first always gives 1.
   * second's footprint is never swapped, and the tests are exclusive, so at most one applies.
   */
  public static int compareAnimatedPositions(ObjectPosition first,
      AnimatedObjectPosition second) {
    int gp = 0;
    if (!(((MapObject) first.drawObject).sprite.equals(EntityType.OBJECT_TYPE_ROAD))
        && !(((MapObject) first.drawObject).sprite.equals(EntityType.OBJECT_TYPE_DECORATION_UNSORT))) {

      PointF pos1 = first.position;
      PointF pos2 = second.position;

      Point dim1;
      Point dim2;

      if (first.invertedObject == false)
        dim1 = ((MapObject) first.drawObject).gridSize;
      else
        dim1 =
            new Point(((MapObject) first.drawObject).gridSize.y,
                ((MapObject) first.drawObject).gridSize.x);
      dim2 = ((MapObject) second.drawObject).gridSize;

      // For pos1 (0,0) size (1,1) and second at (0,1) size (1,2), the first test fails because 1 >
      // 3 and 1 > 1 are both false. The next test holds since 1 > 0 and 3 > 1, so the result is 1.
      if (((pos1.x + dim1.x) > pos2.x && (pos1.y + dim1.y) > pos2.y + dim2.y)
          || ((pos1.y + dim1.y) > pos2.y && (pos1.x + dim1.x) > pos2.x + dim2.x))
        gp += -1;
      else if ((pos2.x + dim2.x) > pos1.x && (pos2.y + dim2.y) > pos1.y
          + dim1.y) {
        gp++;
      } else if ((pos2.y + dim2.y) > pos1.y && (pos2.x + dim2.x) > pos1.x
          + dim1.x)
        gp++;
    } else
      gp++;

    return gp;
  }

  public static void tileToScreenInto(int x, int y, Point point) {
    // Every tile-to-screen method repeats this check because any of them may be the first caller.
    // The screen-to-tile methods read tileSize directly and never need it.
    if (IsometricHelper.halfTileSize == null)
      IsometricHelper.halfTileSize = new PointF((float) (IsometricHelper.tileSize.x / 2.), (float) (IsometricHelper.tileSize.y / 2.));

    // Tile x moves right and up by half a tile, and tile y moves left and up. The result is
    // rounded before the offset is applied, so positions land on whole pixels.
    point.x =
        Math.round(IsometricHelper.halfTileSize.x * (x - y)) - IsometricHelper.offset.x;
    point.y =
        IsometricHelper.offset.y - Math.round(IsometricHelper.halfTileSize.y * (x + y));
  }

  public static void tileToScreenIntoF(PointF source, PointF dest) {
    tileToScreenIntoF(source.x, source.y, dest);
  }

  /**
   * Float tile coordinates are rounded the same way. With zero offset, (0.5, 0) gives x =
   * round(9.5) = 10 and y = -round(5.0) = -5.
   */
  public static void tileToScreenIntoF(float x, float y, PointF dest) {
    if (IsometricHelper.halfTileSize == null)
      IsometricHelper.halfTileSize = new PointF((float) (IsometricHelper.tileSize.x / 2.), (float) (IsometricHelper.tileSize.y / 2.));

    dest.x = (float) Math.round(IsometricHelper.halfTileSize.x * (x - y)) - IsometricHelper.offset.x;
    dest.y = IsometricHelper.offset.y - (float) Math.round(IsometricHelper.halfTileSize.y * (x + y));
  }

  public static PointF tileToScreenPointF(PointF source) {
    return tileToScreenF(source.x, source.y);
  }

  /**
   * Gives the same result as tileToScreenF and allocates a new PointF for it.
   */
  public static PointF tileToScreenFromPointF(PointF source) {
    if (IsometricHelper.halfTileSize == null)
      IsometricHelper.halfTileSize = new PointF((float) (IsometricHelper.tileSize.x / 2.), (float) (IsometricHelper.tileSize.y / 2.));

    PointF dest = new PointF();

    dest.x =
        Math.round(IsometricHelper.halfTileSize.x * (source.x - source.y)) - IsometricHelper.offset.x;
    dest.y =
        IsometricHelper.offset.y - Math.round(IsometricHelper.halfTileSize.y * (source.x + source.y));

    return dest;
  }

  /**
   * compareFootprints calls this for every corner it tests, allocating one PointF per call.
   */
  public static PointF tileToScreenF(float x, float y) {
    if (IsometricHelper.halfTileSize == null)
      IsometricHelper.halfTileSize = new PointF((float) (IsometricHelper.tileSize.x / 2.), (float) (IsometricHelper.tileSize.y / 2.));

    PointF dest = new PointF();

    dest.x = (float) Math.round(IsometricHelper.halfTileSize.x * (x - y)) - IsometricHelper.offset.x;
    dest.y = IsometricHelper.offset.y - (float) Math.round(IsometricHelper.halfTileSize.y * (x + y));

    return dest;
  }

  /**
   * Takes an integer tile and returns integer pixels in a new Point.
   */
  public static Point tileToScreenFromPoint(Point source) {
    if (IsometricHelper.halfTileSize == null)
      IsometricHelper.halfTileSize = new PointF((float) (IsometricHelper.tileSize.x / 2.), (float) (IsometricHelper.tileSize.y / 2.));

    Point dest = new Point();

    dest.x =
        Math.round(IsometricHelper.halfTileSize.x * (source.x - source.y)) - IsometricHelper.offset.x;
    dest.y =
        IsometricHelper.offset.y - Math.round(IsometricHelper.halfTileSize.y * (source.x + source.y));

    return dest;
  }

  /**
   * Takes an integer tile and returns rounded pixels as floats in a new PointF.
   */
  public static PointF tileToScreenPoint(Point source) {
    if (IsometricHelper.halfTileSize == null)
      IsometricHelper.halfTileSize = new PointF((float) (IsometricHelper.tileSize.x / 2.), (float) (IsometricHelper.tileSize.y / 2.));

    PointF dest = new PointF();

    dest.x =
        (float) Math.round(IsometricHelper.halfTileSize.x * (source.x - source.y)) - IsometricHelper.offset.x;
    dest.y =
        (float) IsometricHelper.offset.y - Math.round(IsometricHelper.halfTileSize.y * (source.x + source.y));

    return dest;
  }

  public static Point tileToScreen(int x, int y) {
    if (IsometricHelper.halfTileSize == null)
      IsometricHelper.halfTileSize = new PointF((float) (IsometricHelper.tileSize.x / 2.), (float) (IsometricHelper.tileSize.y / 2.));

    Point dest = new Point();

    dest.x =
        Math.round(IsometricHelper.halfTileSize.x * (x - y)) - IsometricHelper.offset.x;
    dest.y =
        IsometricHelper.offset.y - Math.round(IsometricHelper.halfTileSize.y * (x + y));

    return dest;
  }

  /**
   * Straight-line distance in whatever units the points use; for example, (0,0) to (3,4) gives 5.
   */
  public static float distance(PointF pos1, PointF pos2) {
    return FloatMath.sqrt((pos2.x - pos1.x) * (pos2.x - pos1.x) + (pos2.y - pos1.y) * (pos2.y - pos1.y));
  }

  // A* search over the whole map; only already processed points are skipped.
  public static synchronized List findPathNoBounds(Point pos, Point dest) {
    int i;
    List shortestPath;
    Point location;

    // When the start equals the destination, the method returns an empty list before building any
    // PathPoint.
    if ((pos.x == dest.x) && (pos.y == dest.y)) {
      shortestPath = new ArrayList();
      return shortestPath;
    }

    // No comparator is given, so open polls in PathPoint's natural ordering. inOpen mirrors open
    // so that membership checks do not scan the queue.
    PriorityQueue open = new PriorityQueue();
    HashSet inOpen = new HashSet();
    HashSet closed = new HashSet(); // closed states
    ArrayList edges = new ArrayList();
    Map pathMap = new HashMap(); // keep track of the path points.

    Tile[][] score_map = VisibleMap.tiles;

    // Registers the start and destination so they can be fetched back from pathMap, since Point
    // keys compare by x and y. The edges entries these calls add are cleared before the first
    // expansion reads edges.
    addPathPoint(pos, score_map, pathMap, edges);
    addPathPoint(dest, score_map, pathMap, edges);

    PathPoint start = (PathPoint) pathMap.get(pos);
    PathPoint dst = (PathPoint) pathMap.get(dest);
    PathPoint current;

    open.add(start);
    inOpen.add(start);

    boolean found = false; // have we found the destination.
    boolean failed = false; // flag to signal when no more paths exist

    // The search ends as soon as dst enters the open set rather than when it is polled. dst's
    // parent is therefore the node whose expansion first reached it.
    while (!found && !failed) {
      current = (PathPoint) open.poll();
      inOpen.remove(current); // No longer open or being processed.

      if (current != null) {
        closed.add(current); // Mark as processed
        edges.clear();
        // While GameState.tappedPosition (the path blocker) is set, no neighbours are added. The open set then empties
        // after the start is polled, and the call returns the two-point start-to-dest list.
        if (GameState.tappedPosition == null) {
          // Neighbours are taken in four directions inside VisibleMap.mapSize, with column as tile
          // x and row as tile y. No passability test is made, so any in-bounds tile can end up on
          // the path.
          if (current.row > 0)
            addPathPoint(new Point(current.column, current.row - 1), score_map,
                pathMap, edges);
          if (current.column < VisibleMap.mapSize.x - 1)
            addPathPoint(new Point(current.column + 1, current.row),
                score_map, pathMap, edges);
          if (current.row < VisibleMap.mapSize.y - 1)
            addPathPoint(new Point(current.column, current.row + 1),
                score_map, pathMap, edges);
          if (current.column > 0)
            addPathPoint(new Point(current.column - 1, current.row),
                score_map, pathMap, edges);
        }

        // Consider all nearby nodes.
        Iterator it = edges.iterator();
        int len = edges.size();
        PathPoint point = null;

        // Closed points are skipped. A new point takes current as its parent, with g = parent g +
        // moveCost and f = g + h. A point already open is re-parented only when this route gives
        // it a lower g.
        for (i = 0; i < len; i++) {
          point = (PathPoint) it.next();

          if (closed.contains(point))
            continue;

          if (!inOpen.contains(point)) { // Not been evaluated at all. Add it to
                                         // open list.
            point.self = current;
            point.hScore = point.heuristicDistance(dst);
            point.gScore = current.moveCost(point) + current.gScore;
            point.fScore = point.hScore + point.gScore;
            open.add(point);
            inOpen.add(point);

          } else {
            // Already exists in open, so see if it is faster to come through
            // this route.
            if (point.gScore > current.moveCost(point) + current.gScore) {
              // The point is removed and re-added because PriorityQueue does not reorder an
              // element whose score changes in place.
              open.remove(point);
              point.self = current;
              point.gScore = current.moveCost(point) + current.gScore;
              point.fScore = point.hScore + point.gScore;
              open.add(point);
            }
          }
        }
      }

      if (inOpen.contains(dst))
        found = true;

      // This is checked after found. When dst has just been added the queue is not empty, so found
      // and failed never become true together.
      if (open.isEmpty()) // have we run out of points?
        failed = true;
    } // search loop

    // Rebuilds the path by following self links back from dst and prepending each point, so the
    // list runs from start to dst. A start (0,0), one step (1,0) and dst (2,0) give [(0,0), (1,0),
    // (2,0)].
    shortestPath = new LinkedList();
    if (!failed) {
      shortestPath.add(new Point(dst.column, dst.row));
      current = dst.self;

      while (!current.isSamePosition(start)) {
        location = new Point(current.column, current.row);
        shortestPath.add(0, location);
        current = current.self;

        // A missing parent stops the walk early, and in that case the start is not prepended.
        if (current == null)
          break;
      }

      if (current != null) {
        location = new Point(current.column, current.row);
        shortestPath.add(0, location);
      }
    } else {
      // No path found: go straight from the start to the destination.
      shortestPath.add(new Point(start.column, start.row));
      shortestPath.add(new Point(dst.column, dst.row));
    }

    return shortestPath;
  }

  // A* search that avoids the area starting at min_bounds with size max_bounds.
  public static synchronized List findPath(Point pos, Point dest, PointF min_bounds, Point max_bounds) {
    int i;
    List shortestPath;
    Point location;

    if ((pos.x == dest.x) && (pos.y == dest.y)) {
      shortestPath = new ArrayList();
      return shortestPath;
    }

    PriorityQueue open = new PriorityQueue();
    HashSet inOpen = new HashSet();
    HashSet closed = new HashSet(); // closed states
    ArrayList edges = new ArrayList();
    Map pathMap = new HashMap(); // keep track of the path points.

    Tile[][] score_map = VisibleMap.tiles;

    addPathPoint(pos, score_map, pathMap, edges);
    addPathPoint(dest, score_map, pathMap, edges);

    PathPoint start = (PathPoint) pathMap.get(pos);
    PathPoint dst = (PathPoint) pathMap.get(dest);
    PathPoint current;

    open.add(start);
    inOpen.add(start);

    boolean found = false; // have we found the destination.
    boolean failed = false; // flag to signal when no more paths exist

    while (!found && !failed) {
      current = (PathPoint) open.poll();
      inOpen.remove(current); // No longer open or being processed.

      if (current != null) {
        closed.add(current); // Mark as processed
        edges.clear();
        if (GameState.tappedPosition == null) {
          // Each neighbour is dropped when it falls inside the blocked rectangle. That rectangle
          // covers columns min_bounds.x to min_bounds.x + max_bounds.x - 1 and rows min_bounds.y
          // to min_bounds.y + max_bounds.y - 1. With min_bounds (5,5) and max_bounds (2,3),
          // columns 5 to 6 and rows 5 to 7 are skipped.
          if (current.row > 0)
            if (!(current.row - 1 >= min_bounds.y && current.row - 1 <= (min_bounds.y + max_bounds.y - 1) && current.column >= min_bounds.x && current.column <= (min_bounds.x + max_bounds.x - 1)))
              addPathPoint(new Point(current.column, current.row - 1), score_map,
                  pathMap, edges);
          if (current.column < VisibleMap.mapSize.x - 1)
            if (!(current.row >= min_bounds.y && current.row <= (min_bounds.y + max_bounds.y - 1) && current.column + 1 >= min_bounds.x && current.column + 1 <= (min_bounds.x + max_bounds.x - 1)))
              addPathPoint(new Point(current.column + 1, current.row),
                  score_map, pathMap, edges);
          if (current.row < VisibleMap.mapSize.y - 1)
            if (!(current.row + 1 >= min_bounds.y && current.row + 1 <= (min_bounds.y + max_bounds.y - 1) && current.column >= min_bounds.x && current.column <= (min_bounds.x + max_bounds.x - 1)))
              addPathPoint(new Point(current.column, current.row + 1),
                  score_map, pathMap, edges);
          if (current.column > 0)
            if (!(current.row >= min_bounds.y && current.row <= (min_bounds.y + max_bounds.y - 1) && current.column - 1 >= min_bounds.x && current.column - 1 <= (min_bounds.x + max_bounds.x - 1)))
              addPathPoint(new Point(current.column - 1, current.row),
                  score_map, pathMap, edges);
        }

        // Consider all nearby nodes.
        Iterator it = edges.iterator();
        int len = edges.size();
        PathPoint point = null;

        for (i = 0; i < len; i++) {
          point = (PathPoint) it.next();

          // Every point other than the destination must be unselected, passable and not closed.
          // dst bypasses all three checks, so it is accepted even when its own tile is selected or
          // impassable. This identity test relies on addPathPoint returning one object per tile.
          if (point != dst) {
            if (point.getSelected() || !point.getPassable())
              continue;
            if (closed.contains(point))
              continue;
          }

          if (!inOpen.contains(point)) { // Not been evaluated at all. Add it to
                                         // open list.
            point.self = current;
            point.hScore = point.heuristicDistance(dst);
            // Costs here come from transitionCost, whereas findPathNoBounds uses moveCost.
            point.gScore = current.transitionCost(point) + current.gScore;
            point.fScore = point.hScore + point.gScore;
            open.add(point);
            inOpen.add(point);

          } else {
            // Already exists in open, so see if it is faster to come through
            // this route.
            if (point.gScore > current.transitionCost(point) + current.gScore) {
              open.remove(point);
              point.self = current;
              point.gScore = current.transitionCost(point) + current.gScore;
              point.fScore = point.hScore + point.gScore;
              open.add(point);
            }
          }
        }
      }

      if (inOpen.contains(dst))
        found = true;

      if (open.isEmpty()) // have we run out of points?
        failed = true;
    } // search loop

    // The backward walk is the same as in findPathNoBounds; only the result on failure differs.
    shortestPath = new LinkedList();
    if (!failed) {
      shortestPath.add(new Point(dst.column, dst.row));
      current = dst.self;

      while (!current.isSamePosition(start)) {
        location = new Point(current.column, current.row);
        shortestPath.add(0, location);
        current = current.self;

        if (current == null)
          break;
      }

      if (current != null) {
        location = new Point(current.column, current.row);
        shortestPath.add(0, location);
      }
    } else {
      // No path found: stay at the start.
      shortestPath.add(new Point(start.column, start.row));
    }

    return shortestPath;
  }

  /**
   * Hands out one PathPoint per tile for a whole search. A tile seen before reuses its object, so
   * scores, parent links, set membership and findPath's point != dst test all carry over. Each
   * call also appends the point to edges, which holds the current expansion's neighbours.
   */
  private static void addPathPoint(Point pt, Tile[][] score_map, Map pathMap,
      ArrayList edges) {
    PathPoint point;

    if (pathMap.containsKey(pt)) {

      point = (PathPoint) pathMap.get(pt);
      edges.add(point);

    } else {

      point = new PathPoint(VisibleMap.getTile(pt.x, pt.y));
      edges.add(point);
      pathMap.put(pt, point);

    }
  }

  /**
   * Undoes the projection: with the offset removed, y becomes (tileX + tileY) / 2 and z becomes
   * (tileX - tileY) / 2. Their sum and difference recover the tile, floored to the containing one.
   * Screen (38, -40) with zero offset gives y = 2 and z = 1, which is tile (3,1).
   */
  public static void screenToTileInto(float x, float y, Point ret) {
    x = IsometricHelper.offset.x + x;
    y = -(y - IsometricHelper.offset.y) / IsometricHelper.tileSize.y;
    float z = x / IsometricHelper.tileSize.x;

    ret.x = (int) FloatMath.floor(y + z);
    ret.y = (int) FloatMath.floor(y - z);
  }

  /**
   * Performs the same inversion without flooring, so points inside a tile yield fractional values
   * such as 2.5.
   */
  public static void screenToTileIntoF(float x, float y, PointF ret) {
    x = IsometricHelper.offset.x + x;
    y = -(y - IsometricHelper.offset.y) / IsometricHelper.tileSize.y;
    float z = x / IsometricHelper.tileSize.x;

    ret.x = y + z;
    ret.y = y - z;
  }

  /**
   * Casts instead of flooring, so negative values truncate toward zero: -0.5 becomes 0 here but -1
   * in screenToTileInto.
   */
  public static Point screenToTilePoint(float x, float y) {
    x = IsometricHelper.offset.x + x;
    y = -(y - IsometricHelper.offset.y) / IsometricHelper.tileSize.y;
    float z = x / IsometricHelper.tileSize.x;

    Point temp = new Point();
    temp.x = (int) (y + z);
    temp.y = (int) (y - z);

    return temp;
  }

  // Walks outward in rings from source and returns the closest road tile found.
  public static synchronized Point findNearestRoad(Point source) {
    // op starts as a copy of source and is returned unchanged when no road lies on the map.
    Point op = new Point(source.x, source.y);
    int x, y, c, lx, ly, hx, hy;
    // Starts above any squared distance between two tiles on the map, so the first road found
    // always becomes the best.
    float min_dist = (VisibleMap.mapSize.x * VisibleMap.mapSize.x + VisibleMap.mapSize.y * VisibleMap.mapSize.y);
    // lx, ly, hx and hy bound the tiles walked so far. The walk steps in tile coordinates:
    // DOWNRIGHT is x+1, DOWNLEFT is y+1, UPLEFT is x-1 and UPRIGHT is y-1. Each time it steps past
    // the bound it widens the bound by one, tracing a square spiral.
    Direction dir = Direction.DOWNRIGHT;
    lx = op.x;
    ly = op.y;
    hx = op.x;
    hy = op.y;
    x = op.x;
    y = op.y;
    // Runs until the bound has passed every map edge on all four sides.
    while (lx >= 0 || ly >= 0 || hx < VisibleMap.mapSize.x || hy < VisibleMap.mapSize.y) {
      // Only positions inside the map have their tile items read.
      if (VisibleMap.mapSize.x > x && VisibleMap.mapSize.y > y && x >= 0 && y >= 0) {
        Iterator it = VisibleMap.tiles[x][y].items.iterator();
        while (it.hasNext())
          if (((MapObject) ((ObjectPosition) it.next()).drawObject).sprite == EntityType.OBJECT_TYPE_ROAD) {
            c = (x - source.x) * (x - source.x) + (y - source.y) * (y - source.y);
            // A road farther than the best so far ends the search and returns the best. A road at
            // equal distance neither ends the search nor replaces the best. From (5,5), a road at
            // (6,5) sets min_dist to 1, and a later road at (6,6) with c = 2 returns (6,5).
            if (min_dist < c)
              return op;
            if (min_dist > c) {
              min_dist = c;
              op.x = x;
              op.y = y;
            }
          }
      } else {
        // Off the map, the walk jumps straight past the bound in its current direction, skipping
        // the rest of that side. The bound test below then turns it.
        switch (dir) {
          case DOWNLEFT:
            y = hy + 1;
            break;
          case DOWNRIGHT:
            x = hx + 1;
            break;
          case UPLEFT:
            x = lx - 1;
            break;
          case UPRIGHT:
            y = ly - 1;
            break;
        }
      }
      // Inside the bound the walk keeps stepping; one step outside, it turns and widens the bound
      // on that side. A turn does not move x or y, so the tile reached by that step is read twice,
      // and the second read finds equal distances and changes nothing.
      if (lx <= x && ly <= y && hx >= x && hy >= y) {

        switch (dir) {
          case DOWNLEFT:
            y++;
            break;
          case DOWNRIGHT:
            x++;
            break;
          case UPLEFT:
            x--;
            break;
          case UPRIGHT:
            y--;
            break;
        }
      } else {
        switch (dir) {
          case DOWNLEFT:
            dir = Direction.UPLEFT;
            hy++;
            break;
          case DOWNRIGHT:
            dir = Direction.DOWNLEFT;
            hx++;
            break;
          case UPLEFT:
            dir = Direction.UPRIGHT;
            lx--;
            break;
          case UPRIGHT:
            dir = Direction.DOWNRIGHT;
            ly--;
            break;
        }
      }
    }
    return op;
  }

}
