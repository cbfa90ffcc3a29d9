package com.solvadex.game.UI;

/**
 * Layout figures of the windows built in code. They are static and not final, so the start-up can
 * set them for the display. scale is the display scale that picks the LD/MD/HD asset and font sets
 * (1.0, 1.5, 2.0); density and scaleFactor are the same scale read under other names, set with it.
 * Text sizes are the default Candara size of the 1.0 set (TextLineInfo's own default);
 * positions, offsets, margins and box sizes are 0, which places a control at its parent's origin
 * and lets a text box size itself to its text (UIText auto-sizes when both sides are 0).
 */
public class ControlConstants {
	public static float scale = 1.0f;
	public static float density = 1.0f;
	public static float scaleFactor = 1.0f;
	/** Limits of ScreenHelper's zoom. */
	public static float minZoom = 0.5f;
	public static float maxZoom = 2.0f;
	/** How many stacked windows of layer 2 WindowManager2 shows at once. */
	public static float maxVisibleWindows = 3;
	/** Text sizes. */
	public static int BUTTON_TEXT_SIZE = 20, CHEST_COST_FONT_SIZE = 20, CHEST_TIME_FONT_SIZE = 20,
		CHEST_TITLE_FONT_SIZE = 20, FLOATING_TEXT_SIZE = 20, FLOATING_TEXT_STYLE = 20, FuniApp = 20,
		FuniCheap = 20, INFO_TEXT_SIZE = 20, RECIPE_BUTTON_TEXT_SIZE = 20, RECIPE_INFO_TEXT_SIZE = 20,
		RECIPE_NAME_TEXT_SIZE = 20, RECIPE_TIME_TEXT_SIZE = 20, RESOURCE_COUNT_TEXT_SIZE = 20, StatusFont = 20,
		TEXT_SIZE = 20, TITLE_SIZE = 20, buyTextSize = 20, categoryTextSize = 20, costTextSize = 20,
		decorTextSize = 20, descFontSize = 20, infoTextFontSize = 20, infoTextSize = 20, itemTitleFontSize = 20,
		levelTextSize = 20, needNameFontSize = 20, needValueFontSize = 20, promoButtonTextSize = 20,
		promoDescriptionTextSize = 20, promoPriceTextSize = 20, promoTextSize = 20, promoTimeTextSize = 20,
		promoTimerTextSize = 20, promoTitleTextSize = 20, textHeight = 20, timeFontSize = 20, timeTextSize = 20,
		titleFontSize = 20;
	/** Vertical text offsets of buttons. */
	public static int BUTTON_TEXT_STYLE = 0, BUY_BUTTON_TEXT_STYLE = 0, buyTextStyle = 0;
	/** Positions, offsets, margins and box sizes. */
	public static float AWARD_IMAGE_SHIFT = 0, BUY_BUTTON_X = 0, CAPTION_OFFSET_Y = 0, CHEST_CLOCK_BOTTOM = 0,
		CHEST_CLOCK_TEXT_GAP = 0, CHEST_COST_TEXT_GAP = 0, CHEST_CRYSTAL_BOTTOM = 0, CHEST_CRYSTAL_LEFT = 0,
		CHEST_TEXT_BOTTOM = 0, CHEST_TITLE_MARGIN = 0, CHEST_TITLE_TOP = 0, CLOCK_ICON_X = 0, CLOCK_ICON_Y = 0,
		COST_TEXT_HEIGHT = 0, COST_TEXT_WIDTH = 0, COST_TEXT_X = 0, COST_TEXT_Y = 0, CREATE_BUTTON_X = 0,
		DIAMOND_ICON_X = 0, DIAMOND_ICON_Y = 0, ENOUGH_TEXT_MARGIN = 0, FACTORY_SLIDER_HEIGHT = 0,
		FACTORY_SLIDER_WIDTH = 0, FACTORY_SLIDER_X = 0, FACTORY_SLIDER_Y = 0, HEADER_TEXT_HEIGHT = 0,
		INFO_TEXT_MARGIN = 0, INFO_TEXT_MARGIN_X = 0, INFO_TEXT_MARGIN_Y = 0, INFO_TEXT_X = 0, INFO_TEXT_Y = 0,
		MINE_SLIDER_HEIGHT = 0, MINE_SLIDER_WIDTH = 0, MINE_SLIDER_X = 0, MINE_SLIDER_Y = 0, NUMBER_Y = 0,
		PREVIEW_MARGIN_Y = 0, PREVIEW_Y = 0, PoppKirjauksenX = 0, PoppKirjauksenY = 0, PoppaPosX = 0,
		PoppaPosY = 0, PoppaTextX = 0, PoppaTextY = 0, QUERY_BUTTON_OFFSET_X = 0, QUERY_BUTTON_Y = 0,
		QuestFrameH = 0, QuestFrameW = 0, QuestFrameX = 0, QuestFrameY = 0, QuestTextFrameH = 0,
		QuestTextFramePosX = 0, QuestTextFramePosY = 0, QuestTextFrameW = 0, RECIPE_CLOCK_MARGIN_X = 0,
		RECIPE_CLOCK_MARGIN_Y = 0, RECIPE_IMAGE_OFFSET_Y = 0, RECIPE_INFO_TEXT_MARGIN_X = 0,
		RECIPE_INFO_TEXT_MARGIN_Y = 0, RECIPE_INFO_TEXT_X = 0, RECIPE_INFO_TEXT_Y = 0, RECIPE_LOCK_X = 0,
		RECIPE_LOCK_Y = 0, RECIPE_NAME_HEIGHT = 0, RECIPE_NAME_TEXT_Y = 0, RECIPE_NAME_WIDTH = 0,
		RECIPE_NAME_X = 0, RECIPE_TEXT_HEIGHT = 0, RECIPE_TIME_HEIGHT = 0, RECIPE_TIME_TEXT_MARGIN = 0,
		RECIPE_TIME_TEXT_MARGIN_Y = 0, RECIPE_TIME_TEXT_X = 0, RECIPE_TIME_TEXT_Y = 0, RECIPE_TIME_WIDTH = 0,
		RESOURCE_COUNT_TEXT_Y = 0, RESOURCE_COUNT_WINDOW_Y = 0, RESOURCE_ICON_OFFSET_X = 0, RESOURCE_WINDOW_Y = 0,
		TEXT_BOTTOM_MARGIN = 0, TITLE_Y = 0, awardImageOffset = 0, awardImageOffsetX = 0, awardImageXOffset = 0,
		awardImageYOffset = 0, bottomMargin = 0, buyCountHeight = 0, buyCountWidth = 0, buyCountX = 0,
		buyCountY = 0, buyX = 0, categoryTextPadding = 0, categoryTextY = 0, clockHeight = 0, clockIconBottom = 0,
		clockOffsetX = 0, clockOffsetY = 0, clockWidth = 0, costTextXOffset = 0, countY = 0,
		currencyIconBottom = 0, currencyIconX = 0, decorWindowSize = 0, descInset = 0, descX = 0, descY = 0,
		enoughOffset = 0, iconOffsetX = 0, iconWidth = 0, imageOffsetY = 0, infoTextHeightInset = 0,
		infoTextHeightPadding = 0, infoTextWidthInset = 0, infoTextWidthPadding = 0, infoTextX = 0, infoTextY = 0,
		itemIconOffsetY = 0, itemTitleHeight = 0, itemTitleOffsetY = 0, leftMargin = 0, levelTextBottom = 0,
		limiterY = 0, lineHeight = 0, lockIconX = 0, lockIconY = 0, needAnimationHeight = 0,
		needAnimationWidth = 0, needAnimationX = 0, needAnimationY = 0, needExpTextX = 0, needExpTextY = 0,
		needGoldTextX = 0, needGoldTextY = 0, needNameTextHeight = 0, needNameTextWidth = 0, needNameTextX = 0,
		needNameTextY = 0, needTimeTextX = 0, needTimeTextY = 0, needValueTextHeight = 0, needValueTextWidth = 0,
		numberY = 0, packImageOffset = 0, priceRowBottom = 0, promoButtonTextHeight = 0, promoButtonTextWidth = 0,
		promoButtonTextX = 0, promoButtonTextY = 0, promoButtonX = 0, promoButtonY = 0, promoCrystalIconX = 0,
		promoCrystalIconY = 0, promoDescriptionHeight = 0, promoDescriptionWidth = 0, promoDescriptionX = 0,
		promoDescriptionY = 0, promoIconWindowX = 0, promoIconWindowY = 0, promoIconX = 0, promoIconY = 0,
		promoInfoWindowX = 0, promoInfoWindowY = 0, promoNumberX = 0, promoNumberY = 0, promoPriceHeight = 0,
		promoPriceWidth = 0, promoPriceX = 0, promoPriceY = 0, promoProgressX = 0, promoProgressY = 0,
		promoTextOffsetY = 0, promoTimeHeight = 0, promoTimeWidth = 0, promoTimeX = 0, promoTimeY = 0,
		promoTimerHeight = 0, promoTimerWidth = 0, promoTimerX = 0, promoTimerY = 0, promoTitleHeight = 0,
		promoTitleWidth = 0, promoTitleX = 0, promoTitleY = 0, queryButtonXOffset = 0, queryButtonY = 0,
		resIconOffsetY = 0, resourceIconOffsetY = 0, resourceImageOffsetY = 0, rowY = 0, shopAnimHeightPadding = 0,
		shopAnimY = 0, slidePadding = 0, slotHeight = 0, slotOffsetX = 0, slotWidth = 0, timeTextXOffset = 0,
		timeY = 0, titleY = 0, topMargin = 0, windowSpacing = 0, xLeftPadding = 0, xRightPadding = 0,
		yBottomtPadding = 0, yTopPadding = 0;
}
