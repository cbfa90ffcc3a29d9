/*
 * Tests characters on the map: mice searching a haystack for a mice-food cost, strawberry bushes
 * growing and being dug up, a mouse being fed and cured, a mouse carrying a wanted product to a
 * house, random walks, and a guest's need served by a building. Objects go straight into the
 * visible map's collection and characters are spawned through CommonHelper, then a frame or two is
 * drawn. fire takes a queued event out of the queue and runs it at once instead of waiting for its
 * time. Where the event loop's own thread does the work in real time, the tests poll GameHost.idle
 * for up to 30 s.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapTaps;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.ObjectsCollection;
import com.solvadex.game.event.CharacterSearchEvent;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.GameEvent;
import com.solvadex.game.event.StrawberryCreateEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Characters: searching buildings, strawberries, needs. */
@RunWith(RobolectricTestRunner.class)
public class CharacterJobsTest {

    private static ObjectsCollection objects() {
        return VisibleMap.getInstance().objects;
    }

    private static void setAmount(GameItem item, float value) {
        // changeResource applies a change, so adding the difference from the current amount sets
        // the value exactly.
        CommonHelper.changeResource(item, value - GameHost.amount(item));
    }

    /** The event's time has come: it leaves the queue and runs, as the game's event loop runs it. */
    private static void fire(GameEvent e) {
        // The assert fails when the event was not queued. Removing the event first means the queue
        // cannot run it a second time.
        assertTrue(EventQueue.getInstance().remove(e));
        e.execute();
        GameHost.frames(2);
    }

    @Test
    public void miceSearchTheHaystackForTheFoodItCostsAndComeBack() {
        GameHost.launch();
        // Puts a hay decoration at tile 30,30, and the mouse below is spawned at 26,26, nearby.
        ObjectPosition hay = objects().addObject(IDrawableObjectCollection.getMapObject(BuildingType.DECORATION_HAY_1.BinFile()),
                new PointF(30, 30), Integer.valueOf(1), true, false, 0);
        CommonHelper.spawnCharacter(GameCharacter.MOUSE.BinFile(), new PointF(26, 26));
        GameHost.frames(2);
        setAmount(GameItem.CURRENCY_MICE_FOOD, 20);

        GameHost.tapObject(hay);
        // Button1 starts the search. With 20 food held, taking 15 leaves 5.
        GameHost.tapControl("SearchingWindow", "Button1");
        // The first search costs 15 mice food, taken once.
        assertEquals(5f, GameHost.amount(GameItem.CURRENCY_MICE_FOOD), 0.01f);
        assertFalse(WindowManager2.getInstance().getControl("SearchingWindow").isActive());
        CharacterSearchEvent search = (CharacterSearchEvent) GameState.characterSearchEvents.get(hay);
        assertNotNull(search);
        assertEquals(1, search.characters.size());
        AnimatedObjectPosition searcher = (AnimatedObjectPosition) search.characters.get(0);
        // The same search event is stored under both the haystack and its searcher, and the
        // haystack is marked as being harvested.
        assertSame(search, GameState.characterSearchEvents.get(searcher));
        assertTrue(hay.objectIsBeingHarvested);

        fire(search);
        // What was found (one to two drops for this search) shows in the final window.
        assertTrue(WindowManager2.getInstance().getControl("QuestFinalWindow").isActive());
        assertFalse(hay.objectIsBeingHarvested);
        // Running the search clears both map entries and the harvesting flag.
        assertNull(GameState.characterSearchEvents.get(hay));
        assertNull(GameState.characterSearchEvents.get(searcher));
    }

    @Test
    public void strawberryBushesGrowAndAreDugForMiceFood() {
        GameHost.launch();
        // Bushes grow next to what stands in the park: a new game's start objects.
        StrawberryCreateEvent grow = null;
        // Keeps the last StrawberryCreateEvent in the queue's iteration order.
        for (Object e : EventQueue.getInstance()) {
            if (e instanceof StrawberryCreateEvent) grow = (StrawberryCreateEvent) e;
        }
        assertNotNull(grow);
        int bushes = objects().getObjectsOfType(EntityType.OBJECT_TYPE_STRAWBERRY_BUSH).size();
        fire(grow);
        java.util.ArrayList found = objects().getObjectsOfType(EntityType.OBJECT_TYPE_STRAWBERRY_BUSH);
        assertEquals(bushes + 1, found.size());
        // The next bush is due in 200 to 300 seconds.
        StrawberryCreateEvent next = null;
        for (Object e : EventQueue.getInstance()) {
            if (e instanceof StrawberryCreateEvent) next = (StrawberryCreateEvent) e;
        }
        long wait = next.eventTime - System.currentTimeMillis();
        // The wait is measured after the event was queued and run, so time has already passed; the
        // lower bound is 190 s rather than 200.
        assertTrue(wait > 190000 && wait <= 300000);

        float food = GameHost.amount(GameItem.CURRENCY_MICE_FOOD);
        // Taps the last bush in the list. Digging it up gives one mice food and removes it, so the
        // bush count returns to what it was before the event.
        ObjectPosition bush = (ObjectPosition) found.get(found.size() - 1);
        GameHost.tapObject(bush);
        GameHost.frames(2);
        assertEquals(food + 1, GameHost.amount(GameItem.CURRENCY_MICE_FOOD), 0.01f);
        assertEquals(bushes, objects().getObjectsOfType(EntityType.OBJECT_TYPE_STRAWBERRY_BUSH).size());
    }

    @Test
    public void tiredMiceAreFedAndWoundedMiceCuredWithMiceFood() {
        GameHost.launch();
        // At the top level no level-up reward mixes into the amounts.
        CommonHelper.changeResource(GameItem.CURRENCY_EXPERIENCE, PlayerLevel.LEVEL_40.accumulatedExperience());
        GameHost.tapControl("LevelUp", "Ok");
        AnimatedObjectPosition mouse = CommonHelper.spawnCharacter(GameCharacter.MOUSE.BinFile(), new PointF(26, 26));
        GameHost.frames(2);
        // Eleven food: feeding takes 1, leaving 10, and curing then takes the remaining 10.
        setAmount(GameItem.CURRENCY_MICE_FOOD, 11);

        // A mouse on a feed action cannot request a need until it is fed.
        mouse.startFeedAction(60000);
        assertFalse(mouse.canRequestNeed());
        GameHost.frames(2); // the tired mouse plays its layer as it waits
        assertSame(mouse, CommonHelper.findTiredMouse());
        MapTaps.getInstance().onAnimatedObjectTap(mouse);
        // The bubble's accelerate button feeds the mouse for 1 food, gives it three charges and
        // lets it request needs again.
        GameHost.tapControl("AccelerateBubble", "AccelerateButton");
        assertEquals(10f, GameHost.amount(GameItem.CURRENCY_MICE_FOOD), 0.01f);
        assertEquals(3, mouse.chargesCount);
        assertTrue(mouse.canRequestNeed());

        // The medic action likewise blocks needs, and curing through the same bubble costs the 10
        // food left.
        mouse.startMedicAction(60000);
        assertFalse(mouse.canRequestNeed());
        MapTaps.getInstance().onAnimatedObjectTap(mouse);
        GameHost.tapControl("AccelerateBubble", "AccelerateButton");
        assertEquals(0f, GameHost.amount(GameItem.CURRENCY_MICE_FOOD), 0.01f);
        assertTrue(mouse.canRequestNeed());

    }

    /** Move to object: a mouse that wants a product is given one and carries it to a house. */
    @Test
    public void mouseGivenTheProductItWantsCarriesItToAHouse() {
        GameHost.launch();
        ObjectPosition house = objects().addObject(IDrawableObjectCollection.getMapObject(BuildingType.HOUSE_CARLO_HOUSE.BinFile()),
                new PointF(40, 40), Integer.valueOf(1), true, false, 0);
        AnimatedObjectPosition mouse = CommonHelper.spawnCharacter(GameCharacter.MOUSE.BinFile(), new PointF(36, 36));
        GameHost.frames(1);
        setAmount(GameItem.PRODUCT_GOLDEN_STRAW, 2);
        // With 2 golden straw held, findProduct sets the mouse's desired resource to that product.
        mouse.findProduct();
        assertEquals(GameItem.PRODUCT_GOLDEN_STRAW.Id(), mouse.desiredResource.type.id);

        MapTaps.getInstance().onAnimatedObjectTap(mouse);
        // GiveBtn takes one straw, closes the window and makes the house the mouse's object to
        // harvest.
        GameHost.tapControl("NeedWindow", "GiveBtn");
        assertFalse(WindowManager2.getInstance().getControl("NeedWindow").isActive());
        assertEquals(1f, GameHost.amount(GameItem.PRODUCT_GOLDEN_STRAW), 0.01f);
        assertSame(house, mouse.objectToHarvest);
        // the event loop finds the way to the house at once
        for (long end = System.currentTimeMillis() + 30000; mouse.path.isEmpty() && System.currentTimeMillis() < end; ) GameHost.idle();
        assertFalse(mouse.path.isEmpty());
    }

    @Test
    public void charactersSetOffOnRandomPathsToFreeTiles() {
        GameHost.launch();
        AnimatedObjectPosition mouse = CommonHelper.spawnCharacter(GameCharacter.MOUSE.BinFile(), new PointF(26, 26));
        GameHost.frames(1);
        // The quest command "startcharacterrandomactivity" sends the character walking at once.
        mouse.clearPaths();
        CommonHelper.startCharacterRandomActivity(mouse);
        // the event loop runs the walk at once, on its own thread in real time: up to 30 s of it
        for (long end = System.currentTimeMillis() + 30000; mouse.path.size() < 2 && System.currentTimeMillis() < end; ) GameHost.idle();
        java.util.List path = mouse.path;
        assertTrue(path.size() >= 2);
        android.graphics.Point end = (android.graphics.Point) path.get(path.size() - 1);
        // The walk's last tile must not be blocked on the map.
        assertFalse(VisibleMap.getInstance().isBlocked(end.x, end.y));
        // Consecutive steps must differ by exactly one tile on one axis, a Manhattan distance of
        // 1, so no step is diagonal or skips a tile.
        for (int i = 1; i < path.size(); i++) {
            android.graphics.Point a = (android.graphics.Point) path.get(i - 1), b = (android.graphics.Point) path.get(i);
            assertEquals(1, Math.abs(a.x - b.x) + Math.abs(a.y - b.y));
        }
    }

    @Test
    public void guestsNeedIsSentToABuildingAndPaysWhenFulfilled() {
        GameHost.launch();
        objects().addObject(IDrawableObjectCollection.getMapObject(BuildingType.ATTRACTION_HOUSE_SNACK.BinFile()),
                new PointF(40, 40), Integer.valueOf(1), true, false, 0);
        AnimatedObjectPosition guest = CommonHelper.spawnCharacter(GameCharacter.PINO.BinFile(), new PointF(36, 36));
        GameHost.frames(1);
        // A guest arrives with a need that a building in the park serves.
        assertFalse(guest.needs.isEmpty());
        // The first need is a Recipe, and getBinFileById turns its recipe id into the building
        // that serves it.
        com.solvadex.game.data.Recipe need = (com.solvadex.game.data.Recipe) guest.needs.get(0);
        ObjectPosition building = objects().findByName(CommonHelper.getBinFileById(need.getRecipeId()));
        assertNotNull(building);

        MapTaps.getInstance().onAnimatedObjectTap(guest);
        GameHost.frames(1);
        assertTrue(WindowManager2.getInstance().getControl("CharacterNeeds").isActive());
        // The need's button id is its recipe id as text.
        GameHost.tapControl("CharacterNeeds", "" + need.getRecipeId());
        GameHost.tapControl("CharacterNeeds", "SendButton");
        assertFalse(WindowManager2.getInstance().getControl("CharacterNeeds").isActive());
        // The guest is on its way: its stay at the building is queued (timed anew once the walk is known).
        com.solvadex.game.event.CharacterNeedEvent stay = (com.solvadex.game.event.CharacterNeedEvent) GameState.objectsCharNeedEvents.get(building);
        assertNotNull(stay);
        assertSame(guest, stay.characterPosition);

        // The stay is over: what the need yields waits on the guest until it is tapped.
        EventQueue.getInstance().remove(stay);
        // The stay is run by hand, like fire but without the frames. What it yields is held in
        // linkedLoot under the guest.
        stay.execute();
        assertTrue(GameState.linkedLoot.containsKey(guest));
        float gold = GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY);
        // Tapping the guest collects the loot: its linkedLoot entry goes and gold rises.
        MapTaps.getInstance().onAnimatedObjectTap(guest);
        assertFalse(GameState.linkedLoot.containsKey(guest));
        assertTrue(GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY) > gold);
    }
}
