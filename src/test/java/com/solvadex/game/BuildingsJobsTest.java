/*
 * Covers storing a building in the warehouse and placing it back, selling it, upgrading it for
 * gold and finishing the upgrade with crystals, and repairing it. onMap scans every list in
 * GameState.objects for a position. tapOnMap centres the camera on the object, draws a frame and
 * taps the view point of its pixel position. select enters constructor mode (gameMode 1) and picks
 * a building, which the warehouse and sell buttons then act on.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.MapTaps;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.event.UpgradeBuildingEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sell, store in and take from the warehouse, upgrade (and accelerate it), repair. */
@RunWith(RobolectricTestRunner.class)
public class BuildingsJobsTest {
    static boolean onMap(ObjectPosition p) {
        // Each value of GameState.objects is cast to a raw list and searched with contains.
        for (Object list : GameState.objects.values()) if (((java.util.List) list).contains(p)) return true;
        return false;
    }

    /** A finger's tap on a map object, the camera moved onto it first. */
    static void tapOnMap(ObjectPosition p) {
        CommonHelper.centerOn(p);
        // A frame after centring lets the camera move take effect before the pixel position is
        // converted to view coordinates.
        GameHost.frames(1);
        PointF at = ScreenHelper.worldToView(p.pixelsPosition);
        GameHost.tap(at.x, at.y);
    }

    /** Constructor mode from the shop button, then a tap on the building selects it. */
    static void select(ObjectPosition p) {
        GameHost.tapControl("ShopButton", "ShopButtonConstructor1");
        assertEquals(1, GameState.gameMode);
        GameHost.tapObject(p);
        assertSame(p, GameState.buildingPosition);
    }

    @Test
    public void sellAndStoreInTheWarehouseAndTakeBack() {
        GameHost.launch();
        BuildingType type = BuildingType.ATTRACTION_HOUSE_SNACK; // 10 gold, may be sold and stored
        ObjectPosition p = ProductionJobsTest.standing(type);
        select(p);
        GameHost.tapControl("ShopButtonConstructorFundament", "WarehouseButton1");
        // Btn3 confirms storing: the building leaves the map and the warehouse counts one of its
        // position.
        GameHost.tapControl("ExplicationBottom", "Btn3");
        assertFalse("stored off the map", onMap(p));
        assertEquals(Integer.valueOf(1), GameState.warehouseBuildings.get(p));

        GameHost.tapControl("ShopBackButton", "ShopBackButton1");
        tapOnMap(AdventureJobsTest.building(BuildingType.HOUSE_TOWER_KEEPER)); // the keeper tower keeps the warehouse
        UIElement card = GameHost.control("ShopWindow", "Warehouse").findById("wnd" + type.BinFile());
        GameHost.tapControl(card);
        ObjectPosition back = GameState.buildingPosition;
        assertEquals("taken out for placing, nothing to pay", 4, back.state);
        PointF at = ScreenHelper.worldToView(back.pixelsPosition);
        GameHost.drag(at.x, at.y, at.x + 200, at.y + 100); // off the tower, to a free place
        // The warehouse is already empty once the building is taken out, before placing is
        // confirmed.
        assertTrue(GameState.warehouseBuildings.isEmpty());
        float gold = BuildJobsTest.gold();
        GameHost.tapControl("Constructor", "ConstructorB1");
        assertEquals(0, back.state);
        assertTrue(onMap(back));
        // Placing a building from the warehouse leaves gold unchanged.
        assertEquals(gold, BuildJobsTest.gold(), 0f);

        select(back);
        GameHost.tapControl("ShopButtonConstructorFundament", "SellButton1");
        gold = BuildJobsTest.gold();
        GameHost.tapControl("ExplicationBottom", "Btn3");
        assertFalse("sold off the map", onMap(back));
        float sold = gold;
        // The sale's coins reach the counter later, so the test waits for gold to change. sold is
        // a final copy for the lambda.
        GameHost.until(() -> BuildJobsTest.gold() != sold); // the coins fly to the counter
        // A quarter is kept back from the price: a 10-gold building sells for 7.5.
        assertEquals("3/4 of the shop price", sold + type.BuildingPrice() * 0.75f, BuildJobsTest.gold(), 0f);
    }

    @Test
    public void upgradeAcceleratedWithCrystalsAndRepair() {
        GameHost.launch();
        ObjectPosition p = ProductionJobsTest.standing(BuildingType.FABRIC_TOOLS_FACTORY);
        ParkItem up = CommonHelper.findBuildingUpgrade(p); // level 2: 5000 gold and time, or 3 crystals to finish now
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, up.q2());
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, up.fastUpgradeCost());

        GameHost.tapObject(p);
        GameHost.tapControl("FabriqueInactive", "UpgradeBtn");
        assertTrue(GameHost.control("UpgradeBuilding", null).isActive());
        float gold = BuildJobsTest.gold();
        GameHost.tapControl("UpgradeBuilding", "UpgradeBtn");
        assertEquals("the table's gold price", gold - up.q2(), BuildJobsTest.gold(), 0f);
        // State 6 marks an upgrade in progress, with an UpgradeBuildingEvent queued for the
        // building.
        assertEquals(6, p.state);
        assertTrue(GameState.objectsEvents.get(p) instanceof UpgradeBuildingEvent);
        GameHost.tapControl("UpgradeBuilding", "CloseButton");
        GameHost.tapControl("FabriqueInactive", "CloseButton");

        GameHost.tapObject(p);
        float c = BuildJobsTest.crystals();
        // Accelerating takes the row's fastUpgradeCost in crystals, raises buildingLevel to 2 and
        // returns the state to 0.
        GameHost.tapControl("AccelerateBubble", "AccelerateButton");
        assertEquals("the row's fastUpgradeCost", c - up.fastUpgradeCost(), BuildJobsTest.crystals(), 0f);
        assertEquals("upgraded at once", 2f, p.buildingLevel, 0f);
        assertEquals(0, p.state);

        // a broken building is repaired for its level in gold when tapped
        ControlHelper.showBrokenHouse(p);
        // Ten gold are added so the repair can be paid, and the tap takes 2 for the level-2
        // building.
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, 10);
        gold = BuildJobsTest.gold();
        GameHost.tapObject(p);
        assertEquals("level 2 costs 2", gold - 2, BuildJobsTest.gold(), 0f);
        assertEquals(0, p.state);
    }
}
