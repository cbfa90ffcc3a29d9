/*
 * Enumerates label keys. Each constant keeps its string id, and s_text looks that id up through
 * PlatformHelper on every call, so the text follows the resources loaded at that moment.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

/**
 * Labels that layouts name by Id() in their s_text (WindowManager2.textById) and that windows set
 * directly; s_text() is the string resource named like the id.
 */
public enum ButtonLabel {
	BUY_TREASURE("buy_treasure"),
	BUY_TREASURE_SALE("buy_treasure_sale"),
	BUY_TREASURE_PACK_NA("buy_treasure_pack_na"),
	BUY_TREASURE_PACK_PRICE_NA("buy_treasure_pack_price_na"),
	HELP("help"),
	SHOP("shop");

	private final String id;

	ButtonLabel(String id) {
		this.id = id;
	}

	public String Id() { return id; }

	public String s_text() { return PlatformHelper.getString(id); }
}
