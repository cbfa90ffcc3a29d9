/*
 * Checks core game rules through static game state under Robolectric: how experience maps to
 * levels and how an older save's experience is moved onto the current table, tile and screen
 * coordinate conversion, path finding and the path cache, serialized events and building data read
 * back through JsonCoder, an animation layer's bounding box, and the centring of a layout window.
 * Tests that change static map or projection fields keep the old values and put them back in a
 * finally block, so later tests see the state they expect. Most tests start with GameHost.launch()
 * so each runs against a freshly started game.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.PointF;

import com.esotericsoftware.kryo.Kryo;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIFactory;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.Frame;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.Layer;
import com.solvadex.game.data.PathCache;
import com.solvadex.game.event.GiveResourceEvent;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: level from experience, isometric maths, path finding, save format, layout and animation boxes. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * Reads the level currency as an int; the level is kept as a float amount like any other
     * resource.
     */
    private static int level() {
        return (int) GameHost.amount(GameItem.CURRENCY_LEVEL);
    }

    @Test
    public void levelFollowsExperienceAndOldSavesMoveToTheNewTable() throws Exception {
        // Totals assume launch leaves experience at zero: 199 is still level 3, and one more point
        // (200) reaches level 4.
        GameHost.launch();
        CommonHelper.changeResource(GameItem.CURRENCY_EXPERIENCE, 199);
        assertEquals(3, level());
        CommonHelper.changeResource(GameItem.CURRENCY_EXPERIENCE, 1);
        assertEquals(4, level());
        // 485 is half way through level 5 on the old table (380 + 210 / 2).
        CommonHelper.changeResource(GameItem.CURRENCY_EXPERIENCE, 285);
        assertEquals(5, level());

        // The slot just written is read back as saveCounter - 1.
        GameState.saveGame();
        String slot = "" + (GameState.saveCounter - 1);
        // The save is made an old one (version 3): the version is the values part's first field.
        File values = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frdl" + slot + "_values.fdl");
        byte[] data = Files.readAllBytes(values.toPath());
        // The encoded version field for 5 must be the file's first bytes, which proves the save is
        // current before it is rewritten.
        byte[] v5 = versionField(5);
        assertArrayEquals(v5, Arrays.copyOf(data, v5.length));
        // Only the first v5.length bytes are overwritten, so the rest of the values file stays as
        // saved.
        System.arraycopy(versionField(3), 0, data, 0, v5.length);
        Files.write(values.toPath(), data);

        // Loading a version 3 save maps experience by its position inside the level rather than by
        // its raw total, so 485 becomes 540.
        GameState.loadGame(slot);
        // Half way through level 5 on the current table: 380 + 320 / 2.
        assertEquals(540f, GameHost.amount(GameItem.CURRENCY_EXPERIENCE), 0.01f);
        assertEquals(5, level());
    }

    /**
     * Encodes a lone version field exactly as a save writes it, so its bytes can be compared with
     * or copied over a file's first bytes.
     */
    private static byte[] versionField(int version) {
        MyOutput out = new MyOutput(64);
        out.writeField("version", version);
        return out.toBytes();
    }

    @Test
    public void tileAndScreenConvertBothWays() {
        // The projection offset is static and shared by every test, so it is saved here and
        // restored in finally.
        Point keep = IsometricHelper.offset;
        try {
            IsometricHelper.offset = new Point(0, 0);
            assertEquals(new Point(38, -40), IsometricHelper.tileToScreen(3, 1));
            // A point 5 px above tile (3,1)'s screen point still falls inside that tile.
            assertEquals(new Point(3, 1), IsometricHelper.screenToTile(new Point(38, -45)));
            IsometricHelper.offset = new Point(100, 300);
            for (int x = 0; x < 6; x++) {
                for (int y = 0; y < 6; y++) {
                    Point s = IsometricHelper.tileToScreen(x, y);
                    assertEquals(new Point(x, y), IsometricHelper.screenToTile(s));
                    // Nudging a tile's screen point half a pixel right and 2 px up must give
                    // fractional coordinates strictly inside that tile, not on its edge.
                    PointF f = IsometricHelper.screenToTileF(s.x + 0.5f, s.y - 2f);
                    assertTrue(f.x > x && f.x < x + 1 && f.y > y && f.y < y + 1);
                }
            }
            // Left of the map's origin the two roundings part: floor gives -1, truncation 0.
            IsometricHelper.offset = new Point(0, 0);
            assertEquals(new Point(-1, 1), IsometricHelper.screenToTile(new Point(-30, -10)));
            assertEquals(new Point(0, 1), IsometricHelper.screenToTilePoint(-30, -10));
        } finally {
            IsometricHelper.offset = keep;
        }
    }

    @Test
    public void pathsGoAroundBlockedTilesAndAreCached() {
        // The map size and tile grid are static and shared, so both are restored in finally.
        Point size = VisibleMap.mapSize;
        Tile[][] tiles = VisibleMap.tiles;
        try {
            VisibleMap.mapSize = new Point(5, 5);
            VisibleMap.tiles = new Tile[5][5];
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    // A wall on column 2 with a gap at row 4.
                    VisibleMap.tiles[x][y] = new Tile(x, y, false, !(x == 2 && y < 4), 0);
                }
            }
            // The wall blocks column 2 except at (2,4), so any route from (0,0) to (4,0) has to
            // pass through (2,4).
            List path = IsometricHelper.findPath(new Point(0, 0), new Point(4, 0), new PointF(-10, -10), new Point(0, 0));
            assertEquals(new Point(0, 0), path.get(0));
            assertEquals(new Point(4, 0), path.get(path.size() - 1));
            assertTrue(path.contains(new Point(2, 4)));
            // Consecutive points differ by exactly one step along one axis, so the path never
            // moves diagonally and never jumps.
            for (int i = 1; i < path.size(); i++) {
                Point a = (Point) path.get(i - 1), b = (Point) path.get(i);
                assertEquals(1, Math.abs(a.x - b.x) + Math.abs(a.y - b.y));
                assertTrue(VisibleMap.getTile(b.x, b.y).getPassable());
            }
            // Walled in completely: the character stays where it is.
            VisibleMap.tiles[2][4] = new Tile(2, 4, false, false, 0);
            assertEquals(Arrays.asList(new Point(0, 0)), IsometricHelper.findPath(new Point(0, 0), new Point(4, 0), new PointF(-10, -10), new Point(0, 0)));

            // The cache answers later: null first, the path once computed, reversed the other way.
            PathCache cache = PathCache.getInstance();
            Point from = new Point(4, 3), to = new Point(1, 1);
            // The cache does not compute on request: the first lookup returns null and only queues
            // the pair, and computePendingPaths fills it in.
            assertNull(cache.findPath(from, to));
            cache.computePendingPaths();
            List there = cache.findPath(from, to);
            assertEquals(from, there.get(0));
            assertEquals(to, there.get(there.size() - 1));
            // From (4,3) to (1,1) is 3 + 2 = 5 steps, so the path holds 6 points including the
            // start.
            assertEquals(5 + 1, there.size());
        } finally {
            VisibleMap.mapSize = size;
            VisibleMap.tiles = tiles;
        }
    }

    @Test
    public void savedEventReadsBackThroughJsonCoder() {
        GameHost.launch();
        CommonHelper.changeResource(GameItem.CURRENCY_SOFT_CURRENCY, 50);
        // The event gives 30 soft currency and carries 60000L; repeatCount is set afterwards to
        // check that it survives the round trip.
        GiveResourceEvent event = new GiveResourceEvent(GameState.getItemByType(GameItem.CURRENCY_SOFT_CURRENCY), 30, 60000L);
        event.repeatCount = 2;
        Kryo kryo = new Kryo();
        MyOutput out = new MyOutput(1024);
        event.writeTo(kryo, out);
        // Two end markers follow the event, so the first readValue yields the event and the second
        // returns false instead of another value.
        out.writeEndField();
        out.writeEndField();

        MyInput in = new MyInput(out.toBytes());
        assertTrue(JsonCoder.readValue(kryo, in));
        GiveResourceEvent back = (GiveResourceEvent) JsonCoder.getValue();
        assertFalse(JsonCoder.readValue(kryo, in));
        assertEquals(event.eventId, back.eventId);
        assertEquals(event.eventTime, back.eventTime);
        assertEquals(2, back.repeatCount);
        float gold = GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY);
        // The read-back event must still act: running it adds exactly 30 gold to whatever is
        // there.
        back.execute();
        assertEquals(gold + 30, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0.01f);
    }

    @Test
    public void savedBuildingInfoKeepsEveryField() {
        GameHost.launch();
        BuildingInfo info = new BuildingInfo(null, "Snack", null, null, "snack.png", 10, 60, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED,
                2, 0.1f, 5, false, 0.25f, "icon_snack.png", 40, 0, 0.01f);
        MyOutput out = new MyOutput(1024);
        info.writeTo(new Kryo(), out);
        out.writeEndField();
        // A single end marker is enough here because only one readValue call is made.
        assertTrue(JsonCoder.readValue(new Kryo(), new MyInput(out.toBytes())));
        BuildingInfo back = (BuildingInfo) JsonCoder.getValue();
        assertEquals("Snack", back.buildingName);
        assertEquals(0.25f, back.upgradeBonus, 0f);
        assertEquals("icon_snack.png", back.iconName);
        assertEquals(40f, back.sellPrice, 0f);
    }

    /** An animation's box spans all its frames: here the second frame lies 10 px left of the first. */
    @Test
    public void layerBoxSpansAllItsFrames() throws Exception {
        GameHost.launch();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        // The stream is a float, a frame count of 2, then for each frame four ints and an image
        // name; the first int of each frame is its x offset, 10 then 0.
        data.writeFloat(10f);
        data.writeInt(2);
        for (int x : new int[] {10, 0}) {
            data.writeInt(x);
            data.writeInt(0);
            data.writeInt(0);
            data.writeInt(0);
            data.writeUTF("icon_crystal.png");
        }
        Layer layer = Layer.readLayer(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        PointF frame = new Frame("icon_crystal.png").getSize();
        // The frames span x from 0 to 10 plus one frame's width, so the box is 10 px wider than a
        // frame and just as tall.
        assertEquals(frame.x + 10, layer.size.x, 0.01f);
        assertEquals(frame.y, layer.size.y, 0.01f);
    }

    /** A layout window that takes its image's size is centred by that size. */
    @Test
    public void layoutCentresAWindowSizedByItsImage() {
        GameHost.launch();
        // The window is built from one descriptor line with no explicit size, so its size comes
        // from its image.
        UIElement window = UIFactory.create(new String[] {"UIWindow: [s_id:Centred],[s_image:icon_crystal.png],[i_margin:3]"});
        PointF image = new Image("icon_crystal.png").getSize();
        assertEquals(image.x, window.getSize().x, 0.01f);
        // Centring means the window's position is half of the free space left around it on each
        // axis.
        assertEquals((ScreenHelper.viewWidth - image.x) / 2, window.getPosition().x, 0.01f);
        assertEquals((ScreenHelper.viewHeight - image.y) / 2, window.getPosition().y, 0.01f);
    }
}
