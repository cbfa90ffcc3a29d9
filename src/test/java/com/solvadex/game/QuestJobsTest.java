package com.solvadex.game;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.event.QuestEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quests from the shipped database, the quest window and chapters book, progress from play, awards, quest help. */
@RunWith(RobolectricTestRunner.class)
public class QuestJobsTest {

    private static int status(String quest) {
        QuestState s = QuestEventHandler.questStates.get(quest);
        return s == null ? -1 : s.status;
    }

    private static String text(String window, String id) {
        return ((UIText) GameHost.control(window, id)).getText();
    }

    /** The first quest loads from the database and starts; its help finds the object; a tap on it accomplishes the quest, pays its award and starts the next. */
    @Test
    public void tapOnMapObjectAccomplishesFirstQuestAndStartsTheNext() {
        GameHost.launch();
        assertEquals("INTRO starts as it loads", 1, status("INTRO"));
        assertEquals("PARK2 waits for INTRO", 0, status("PARK2"));
        // a building to tap: bought in the shop and placed
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, 10);
        GameHost.tapControl("ShopButton", "ShopButton1");
        GameHost.tapControl("ShopPreview", "ShopCategoryAttraction");
        GameHost.tapControl("ShopWindow", "wnd" + BuildingType.ATTRACTION_HOUSE_SNACK.BinFile());
        ObjectPosition p = GameState.buildingPosition;
        GameHost.tapControl("Constructor", "ConstructorB1");
        assertEquals("the building is paid and placed; the quest is not done yet", 1, status("INTRO"));
        assertEquals(0f, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0f);

        // quest help: the quest window's help button moves the camera to the building and closes the window
        openQuestFromBook("INTRO");
        ScreenHelper.shiftCenter(new PointF(300, 300));
        GameHost.tapControl("QuestsWindow", "HelpButton1");
        assertFalse(GameHost.openWindows().contains("QuestsWindow"));
        PointF center = IsometricHelper.tileToScreenF(CommonHelper.getCenterPoint(p).x, CommonHelper.getCenterPoint(p).y);
        assertEquals("the camera is on the building (or at the map's edge next to it)", center.x, ScreenHelper.centerX, 10f);
        assertEquals(center.y, ScreenHelper.centerY, 10f);

        PointF at = ScreenHelper.worldToView(IsometricHelper.tileToScreenPointF(new PointF(p.position.x + 0.5f, p.position.y + 0.5f)));
        GameHost.tap(at.x, at.y);
        assertEquals("INTRO is done", 2, status("INTRO"));
        assertEquals("its award, 100 gold, is paid", 100f, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        assertEquals("PARK2 has started", 1, status("PARK2"));
        GameHost.until(() -> icon("INTRO") == null && icon("PARK2") != null);
        assertNull("INTRO's icon goes with it", icon("INTRO"));
        assertNotNull("PARK2's icon comes", icon("PARK2"));

        // PARK2: 3 water collected, after a stop that no event pass took (as another thread's condition check leaves it)
        QuestEventHandler.stopProcessing();
        CommonHelper.changeResource(GameItem.RESOURCE_WATER, 3);
        GameHost.until(() -> status("PARK2") == 2 && icon("PARK2") == null);
        assertEquals("PARK2 is done", 2, status("PARK2"));
        assertNull(icon("PARK2"));
    }

    private static UIElement icon(String quest) {
        return ((com.solvadex.game.UI.UIVerticalSlide) GameHost.control("QuestIcons", "SliderIcons")).findItemById("qi_" + quest + "_0");
    }

    /** The quest button opens the chapters book at the current quest's chapter; a tap on the quest's entry opens its window. */
    static void openQuestFromBook(String quest) {
        GameHost.tapControl("QuestsButton", "QuestButton1");
        assertTrue(GameHost.openWindows().contains("QuestsBook"));
        UIElement entry = null;
        for (Object o : ((com.solvadex.game.UI.UIVerticalSlide) GameHost.control("QuestsBook", "QuestBookSlider")).items) {
            if (((UIElement) o).getClickListener() != null) entry = (UIElement) o;
        }
        assertNotNull(quest + " is listed", entry);
        GameHost.tapControl(entry);
        assertFalse(GameHost.openWindows().contains("QuestsBook"));
        assertEquals(quest, GameHost.control("QuestsWindow", null).identifier);
    }

    /** Chapters book: the quest button opens it at chapter 1 with the started quest; its entry opens the quest window (title, task, award); Back returns to the book; Close closes it. */
    @Test
    public void questButtonOpensChaptersBookAndItsEntryTheQuestWindow() {
        GameHost.launch();
        openQuestFromBook("INTRO");
        assertEquals(1, GameState.chapter);
        assertEquals("Chapter 1", text("QuestsBook", "ChapterTitle"));
        assertTrue(GameHost.openWindows().contains("QuestsWindow"));
        assertEquals("First steps", text("QuestsWindow", "QuestTitle"));
        assertEquals("Tap an object", text("QuestsWindow", "QuestBlockText1"));
        assertEquals("100", text("QuestsWindow", "Award1"));
        GameHost.tapControl("QuestsWindow", "BackButton");
        assertTrue(GameHost.openWindows().contains("QuestsBook"));
        assertFalse(GameHost.openWindows().contains("QuestsWindow"));
        GameHost.tapControl("QuestsBook", "CloseButton");
        assertEquals("[QuestIcons, QuestsButton, SettingsButton, ShopButton, StatusWindow]", GameHost.openWindows().toString());
    }

    /** INTRO's start shows its icon; a tap on it opens the quest's window; a block's Miss button takes its price in crystals, after a confirm, and does the block (here the quest). */
    @Test
    public void questIconOpensItsQuestAndMissButtonDoesTheBlockForCrystals() {
        GameHost.launch();
        GameHost.frames(2);
        GameHost.tapControl(icon("INTRO"));
        assertTrue(GameHost.openWindows().contains("QuestsWindow"));
        assertEquals("INTRO", GameHost.control("QuestsWindow", null).identifier);

        float price = QuestEventHandler.getQuestBlock("INTRO").getPrice(0);
        assertTrue(price > 0);
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, price - GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY));
        GameHost.tapControl("QuestsWindow", "MissButton1");
        assertTrue(GameHost.control("Confirm", null).isActive());
        GameHost.tapControl("Confirm", "Yes");
        assertEquals(0f, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        GameHost.until(() -> status("INTRO") == 2);
        assertEquals("INTRO is done", 2, status("INTRO"));
        assertEquals("its award is paid", 100f, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        GameHost.tapControl("QuestsWindow", "CloseButton");
    }
}
