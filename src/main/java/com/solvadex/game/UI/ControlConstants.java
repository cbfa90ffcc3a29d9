/*
 * Holds only fields, which are read wherever windows are built. None is final, so Java does not
 * fold them into readers as constants, and a value set at start-up is what every later read sees.
 * The int group holds font sizes and vertical text offsets, and the float group holds positions
 * and box sizes. A few zoom and window limits sit apart. maxVisibleWindows is a float holding the
 * whole count 3, so comparing it with an int window count promotes the count to float.
 */
package com.solvadex.game.UI;

/**
 * Layout figures of the windows built in code. They are static and not final, so the start-up can
 * set them for the display. scale is the display scale that picks the LD/MD/HD asset and font sets
 * (1.0, 1.5, 2.0); density and scaleFactor are the same scale read under other names, set with it.
 * Text sizes are the default Candara size of the 1.0 set (TextLineInfo's own default). The
 * positions and box sizes of the windows the jobs open (quest icon column, shop, warehouse and
 * chest cards, mine recipe cards, factory recipe rows, boost rows, quest book rows, a guest's need
 * blocks) fit the placeholder pictures those windows are built from (content/pictures.txt) and
 * the layouts they sit in (content/windows.txt); the others are 0, which places a control at its
 * parent's origin and lets a text box size itself to its text (UIText auto-sizes when both sides
 * are 0).
 */
public class ControlConstants {
	/**
	 * Starts at 1.0, the LD choice, so code that runs before the start-up sets it picks the LD
	 * assets and fonts. 1.5 and 2.0 select the MD and HD sets.
	 */
	public static float scale = 1.0f;
	/**
	 * Kept equal to scale, so code that reads density instead of scale sees the same number after
	 * start-up; on an MD display, for example, it is 1.5.
	 */
	public static float density = 1.0f;
	/**
	 * A third copy of the same scale: on an HD display scale, density and scaleFactor all read
	 * 2.0, and before start-up all three read 1.0.
	 */
	public static float scaleFactor = 1.0f;
	/** Limits of ScreenHelper's zoom. */
	public static float minZoom = 0.5f;
	/**
	 * With minZoom at 0.5, the widest allowed zoom is four times the narrowest.
	 */
	public static float maxZoom = 2.0f;
	/** How many stacked windows of layer 2 WindowManager2 shows at once. */
	public static float maxVisibleWindows = 3;
	/** Text sizes. */
	public static int BUTTON_TEXT_SIZE = 20, CHEST_COST_FONT_SIZE = 20, CHEST_TIME_FONT_SIZE = 20,
		CHEST_TITLE_FONT_SIZE = 20, FLOATING_TEXT_SIZE = 20, FLOATING_TEXT_STYLE = 20, BUBBLE_TEXT_SIZE = 20,
		QUEST_TITLE_TEXT_SIZE = 20, INFO_TEXT_SIZE = 20, RECIPE_BUTTON_TEXT_SIZE = 20, RECIPE_INFO_TEXT_SIZE = 20,
		RECIPE_NAME_TEXT_SIZE = 20, RECIPE_TIME_TEXT_SIZE = 20, RESOURCE_COUNT_TEXT_SIZE = 20, QUEST_STATUS_TEXT_SIZE = 20,
		TEXT_SIZE = 20, TITLE_SIZE = 20, buyTextSize = 20, categoryTextSize = 20, costTextSize = 20,
		decorTextSize = 20, descFontSize = 20, infoTextFontSize = 20, infoTextSize = 20, itemTitleFontSize = 20,
		levelTextSize = 20, needNameFontSize = 20, needValueFontSize = 20, promoButtonTextSize = 20,
		promoDescriptionTextSize = 20, promoPriceTextSize = 20, promoTextSize = 20, promoTimeTextSize = 20,
		promoTimerTextSize = 20, promoTitleTextSize = 20, textHeight = 20, timeFontSize = 20, timeTextSize = 20,
		titleFontSize = 20;
	/** Vertical text offsets of buttons. */
	public static int BUTTON_TEXT_STYLE = 0, BUY_BUTTON_TEXT_STYLE = 0, buyTextStyle = 0;
	/** Positions, offsets, margins and box sizes. */
	public static float AWARD_IMAGE_SHIFT = 0, BUY_BUTTON_X = 5, CAPTION_OFFSET_Y = 30, CHEST_CLOCK_BOTTOM = 30,
		CHEST_CLOCK_TEXT_GAP = -40, CHEST_COST_TEXT_GAP = 2, CHEST_CRYSTAL_BOTTOM = 30, CHEST_CRYSTAL_LEFT = 6,
		CHEST_TEXT_BOTTOM = 30, CHEST_TITLE_MARGIN = 20, CHEST_TITLE_TOP = 4, CLOCK_ICON_X = 2, CLOCK_ICON_Y = 2,
		COST_TEXT_HEIGHT = 20, COST_TEXT_WIDTH = 68, COST_TEXT_X = 28, COST_TEXT_Y = 4, CREATE_BUTTON_X = 5,
		DIAMOND_ICON_X = 4, DIAMOND_ICON_Y = 4, ENOUGH_TEXT_MARGIN = 8, FACTORY_SLIDER_HEIGHT = 276,
		FACTORY_SLIDER_WIDTH = 560, FACTORY_SLIDER_X = 20, FACTORY_SLIDER_Y = 78, HEADER_TEXT_HEIGHT = 20,
		INFO_TEXT_MARGIN = 12, INFO_TEXT_MARGIN_X = 16, INFO_TEXT_MARGIN_Y = 36, INFO_TEXT_X = 6, INFO_TEXT_Y = 6,
		MINE_SLIDER_HEIGHT = 220, MINE_SLIDER_WIDTH = 584, MINE_SLIDER_X = 0, MINE_SLIDER_Y = 0, NUMBER_Y = 110,
		PREVIEW_MARGIN_Y = 70, PREVIEW_Y = 24, QUEST_RECEIVED_ICON_X = 370, QUEST_RECEIVED_ICON_Y = 24, QUEST_STATUS_BOX_X = 276,
		QUEST_STATUS_BOX_Y = 25, QUEST_STATUS_TEXT_X = 276, QUEST_STATUS_TEXT_Y = 25, QUERY_BUTTON_OFFSET_X = -2, QUERY_BUTTON_Y = 2,
		QuestFrameH = 72, QuestFrameW = 72, QuestFrameX = 4, QuestFrameY = 4, QuestTextFrameH = 64,
		QuestTextFramePosX = 84, QuestTextFramePosY = 8, QuestTextFrameW = 190, RECIPE_CLOCK_MARGIN_X = 8,
		RECIPE_CLOCK_MARGIN_Y = 24, RECIPE_IMAGE_OFFSET_Y = 20, RECIPE_INFO_TEXT_MARGIN_X = 16,
		RECIPE_INFO_TEXT_MARGIN_Y = 64, RECIPE_INFO_TEXT_X = 8, RECIPE_INFO_TEXT_Y = 28, RECIPE_LOCK_X = 55,
		RECIPE_LOCK_Y = 60, RECIPE_NAME_HEIGHT = 24, RECIPE_NAME_TEXT_Y = 4, RECIPE_NAME_WIDTH = 300,
		RECIPE_NAME_X = 0, RECIPE_TEXT_HEIGHT = 20, RECIPE_TIME_HEIGHT = 24, RECIPE_TIME_TEXT_MARGIN = 30,
		RECIPE_TIME_TEXT_MARGIN_Y = 24, RECIPE_TIME_TEXT_X = 24, RECIPE_TIME_TEXT_Y = 2, RECIPE_TIME_WIDTH = 110,
		RESOURCE_COUNT_TEXT_Y = 0, RESOURCE_COUNT_WINDOW_Y = 64, RESOURCE_ICON_OFFSET_X = 13, RESOURCE_WINDOW_Y = 23,
		TEXT_BOTTOM_MARGIN = 4, TITLE_Y = 2, awardImageOffset = 0, awardImageOffsetX = 0, awardImageXOffset = 0,
		awardImageYOffset = 0, bottomMargin = 100, buyCountHeight = 0, buyCountWidth = 0, buyCountX = 0,
		buyCountY = 0, buyX = 0, categoryTextPadding = 20, categoryTextY = 2, clockHeight = 0, clockIconBottom = 30,
		clockOffsetX = 0, clockOffsetY = 0, clockWidth = 0, costTextXOffset = 2, countY = 0,
		currencyIconBottom = 30, currencyIconX = 6, decorWindowSize = 0, descInset = 0, descX = 0, descY = 0,
		enoughOffset = 0, iconOffsetX = 0, iconWidth = 88, imageOffsetY = 0, infoTextHeightInset = 0,
		infoTextHeightPadding = 36, infoTextWidthInset = 0, infoTextWidthPadding = 16, infoTextX = 8, infoTextY = 28,
		itemIconOffsetY = 0, itemTitleHeight = 0, itemTitleOffsetY = 0, leftMargin = 92, levelTextBottom = 56,
		limiterY = 0, lineHeight = 0, lockIconX = 45, lockIconY = 50, needAnimationHeight = 64,
		needAnimationWidth = 64, needAnimationX = 33, needAnimationY = 32, needExpTextX = 5, needExpTextY = 146,
		needGoldTextX = 5, needGoldTextY = 124, needNameTextHeight = 24, needNameTextWidth = 120, needNameTextX = 5,
		needNameTextY = 4, needTimeTextX = 5, needTimeTextY = 100, needValueTextHeight = 20, needValueTextWidth = 120,
		numberY = 0, packImageOffset = 0, priceRowBottom = 30, promoButtonTextHeight = 36, promoButtonTextWidth = 80,
		promoButtonTextX = 4, promoButtonTextY = 2, promoButtonX = 250, promoButtonY = 80, promoCrystalIconX = 88,
		promoCrystalIconY = 8, promoDescriptionHeight = 40, promoDescriptionWidth = 380, promoDescriptionX = 10,
		promoDescriptionY = 32, promoIconWindowX = 10, promoIconWindowY = 10, promoIconX = 49, promoIconY = 30,
		promoInfoWindowX = 150, promoInfoWindowY = 10, promoNumberX = 0, promoNumberY = 0, promoPriceHeight = 36,
		promoPriceWidth = 26, promoPriceX = 112, promoPriceY = 2, promoProgressX = 10, promoProgressY = 84,
		promoTextOffsetY = 0, promoTimeHeight = 24, promoTimeWidth = 130, promoTimeX = 0, promoTimeY = 96,
		promoTimerHeight = 24, promoTimerWidth = 200, promoTimerX = 10, promoTimerY = 100, promoTitleHeight = 24,
		promoTitleWidth = 380, promoTitleX = 10, promoTitleY = 6, queryButtonXOffset = -2, queryButtonY = 2,
		resIconOffsetY = 0, resourceIconOffsetY = 0, resourceImageOffsetY = 0, rowY = 0, shopAnimHeightPadding = 70,
		shopAnimY = 24, slidePadding = 0, slotHeight = 0, slotOffsetX = 0, slotWidth = 0, timeTextXOffset = -40,
		timeY = 0, titleY = 0, topMargin = 64, windowSpacing = 0, xLeftPadding = 0, xRightPadding = 0,
		yBottomPadding = 0, yTopPadding = 0;
}
