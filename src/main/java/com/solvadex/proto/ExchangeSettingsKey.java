/*
 * Declares a fixed set of template keys; each constant's ordinal follows declaration order, so
 * reordering the constants changes ordinal() values.
 */
package com.solvadex.proto;

/**
 * Keys of the local-notification templates: the daily arrival and absence reminders and the
 * notices for timers that finish while the game is closed.
 */
public enum ExchangeSettingsKey {
	PERS_ARRIVAL, ABSENT_IN_GAME, KEEPER_UPGRADE, SEARCH_FINISHED, BUILD_BUILDING_FINISHED, PRODUCTION_FINISHED,
	ATTRACTION_FINISHED, MOUSE_HOUSE_FINISHED
}
