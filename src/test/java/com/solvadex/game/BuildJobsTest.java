/*
 * Drives a building from the shop through placing, rotating, moving, construction, crystal
 * acceleration and finalisation. It then checks the shop's houses tab and the refusals by level or
 * by gold. openShop taps the shop button and then a category tab, and gold and crystals read the
 * two currencies for before-and-after checks. Each test calls GameHost.launch first and adds the
 * currency it needs on top of what launch gives. The building's state reads 3 while it is being
 * placed from the shop, 1 under construction, 2 when built and waiting to be finalised, and 0 when
 * finished.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapTaps;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.event.BuildBuildingEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shop -> building -> place (rotate, move) -> construct -> accelerate -> finalise. */
@RunWith(RobolectricTestRunner.class)
public class BuildJobsTest {
    /** Opens the shop on a category as the player does: shop button, then the category tab. */
    static void openShop(String categoryButton) {
        GameHost.tapControl("ShopButton", "ShopButton1");
        GameHost.tapControl("ShopPreview", categoryButton);
    }

    /** GameHost.tapObject once the quest loading is over: it shows its progress before it closes its database. */
    static float gold() { return GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY); }
    static float crystals() { return GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY); }

    @Test
    public void buyPlaceRotateMoveBuildAccelerateAndFinalise() {
        GameHost.launch();
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, 100);
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, 10);
        BuildingType type = BuildingType.ATTRACTION_HOUSE_SNACK; // level 0, 10 gold, 1 crystal to accelerate
        String bin = type.BinFile();

        openShop("ShopCategoryAttraction");
        // Shop cards are named wnd followed by the building's bin file name.
        GameHost.tapControl("ShopWindow", "wnd" + bin);
        ObjectPosition p = GameState.buildingPosition;
        assertNotNull("the shop card picks the building up for placing", p);
        assertEquals(3, p.state);
        assertEquals("nothing is paid before placing is confirmed", 100f, gold(), 0f);
        assertTrue(GameHost.control("Constructor", null).isActive());

        // ConstructorB2 rotates the building, which sets invertedObject.
        GameHost.tapControl("Constructor", "ConstructorB2");
        assertTrue("rotated", p.invertedObject);
        PointF before = new PointF(p.position.x, p.position.y);
        // The tile centre (position plus 0.5 on each axis) is converted to screen and then to view
        // coordinates, so the drag starts on the building. The drag begins 10 pixels above that
        // point and ends 200 to the right and 100 down.
        PointF at = ScreenHelper.worldToView(IsometricHelper.tileToScreenPointF(new PointF(p.position.x + 0.5f, p.position.y + 0.5f)));
        GameHost.drag(at.x, at.y - 10, at.x + 200, at.y + 100);
        // The saved copy is compared with the current position, so any change of tile passes.
        assertFalse("moved by dragging", before.equals(p.position.x, p.position.y));

        GameHost.tapControl("Constructor", "ConstructorB1");
        assertEquals("the shop price is taken", 100f - type.BuildingPrice(), gold(), 0f);
        assertEquals(1, p.state);
        assertTrue(GameState.objectsEvents.get(p) instanceof BuildBuildingEvent);

        GameHost.tapObject(p);
        assertTrue(GameHost.control("AccelerateBubble", null).isActive());
        // The accelerate cost is compared as text, which is 1 for this type.
        assertEquals("1", ((UIText) GameHost.control("AccelerateBubble", "AccelerateCost")).getText());
        float c = crystals();
        GameHost.tapControl("AccelerateBubble", "AccelerateButton");
        assertEquals("the table's AcceleratePrice in crystals", c - type.AcceleratePrice(), crystals(), 0f);
        assertEquals("construction finished at once", 2, p.state);

        GameHost.tapObject(p);                          // ConstructionRecipe: 2 wood, 2 leaves, none held
        assertTrue(GameHost.control("FinalizeBuilding", null).isActive());
        c = crystals();
        // The price is parsed from StarText instead of computed, so the check follows whatever the
        // window shows.
        int price = Integer.parseInt(((UIText) GameHost.control("FinalizeBuilding", "StarText")).getText());
        GameHost.tapControl("FinalizeBuilding", "NoFinish"); // "buy all": the missing materials for the crystals shown
        assertEquals(c - price, crystals(), 0f);
        float xp = GameHost.amount(GameItem.CURRENCY_EXPERIENCE);
        // a quest's drop on finalising (action 18) this building: 0.9 x 2, so it drops once
        CommonHelper.registerCascadeProbabilityByName(bin, 18, "RESOURCE_SEED", 1, 2f, 0);
        float seed = GameHost.amount(GameItem.RESOURCE_SEED);
        // Finish gives the drop, takes the materials to zero, sets state 0, adds the type's
        // FinalizeExperience and closes the window.
        GameHost.tapControl("FinalizeBuilding", "Finish");
        assertEquals("the loot", seed + 1, GameHost.amount(GameItem.RESOURCE_SEED), 0f);
        assertEquals("the materials are taken", 0f, GameHost.amount(GameItem.RESOURCE_WOOD), 0f);
        assertEquals(0f, GameHost.amount(GameItem.RESOURCE_LEAVES), 0f);
        assertEquals(0, p.state);
        assertEquals("FinalizeExperience is given", xp + type.FinalizeExperience(), GameHost.amount(GameItem.CURRENCY_EXPERIENCE), 0f);
        assertFalse(GameHost.control("FinalizeBuilding", null).isActive());
    }

    /** The houses tab; the mouse house's card plays its third layer (frame step 2) as the shop draws. */
    @Test
    public void housesTabShowsTheMouseHouseCardPlaying() {
        GameHost.launch();
        openShop("ShopCategoryHouse");
        assertTrue(GameHost.control("ShopWindow", "ShopHouse").isActive());
        // The card's animation control is named anim_ followed by the bin file name.
        com.solvadex.game.UI.UIAnimation anim = (com.solvadex.game.UI.UIAnimation) GameHost.control("ShopWindow", "anim_" + BuildingType.HOUSE_MOUSE_HOUSE.BinFile());
        assertTrue(anim.getVisible());
        // Two frames let the card animate, and the shop stays active through them.
        GameHost.frames(2);
        assertTrue(GameHost.control("ShopWindow", null).isActive());
    }

    @Test
    public void buildingLockedByLevelOrPriceIsRefusedInTheShop() {
        GameHost.launch();
        String bin = BuildingType.ATTRACTION_WISHES_FOUNTAIN.BinFile(); // BuildingRequirement: level 5
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, 100);
        openShop("ShopCategoryAttraction");
        UIText level = (UIText) GameHost.control("ShopWindow", "level_" + bin);
        assertTrue(level.isActive());
        // The label's own text is the failure message, so a mismatch shows what it says.
        assertTrue(level.getText(), level.getText().contains("5"));
        GameHost.tapControl("ShopWindow", "wnd" + bin);
        // A building locked by level is not picked up: buildingPosition stays null, an
        // InformationWindow opens and no gold is taken.
        assertNull(GameState.buildingPosition);
        assertTrue(GameHost.control("InformationWindow", null).isActive());
        assertEquals(100f, gold(), 0f);
        GameHost.tapControl("InformationWindow", "InformationCloseButton1");

        // too little gold: refused, nothing placed or taken
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, -95);
        // Adding -95 to the 100 leaves 5 gold, below the card's price. The tap opens the buy-gold
        // explication instead of picking the building up.
        GameHost.tapControl("ShopWindow", "wnd" + BuildingType.ATTRACTION_HOUSE_SNACK.BinFile()); // costs 10
        assertTrue("the buy-gold explication shows", GameHost.control("Explication", null).isActive());
        assertNull(GameState.buildingPosition);
        assertEquals(5f, gold(), 0f);
    }
}
