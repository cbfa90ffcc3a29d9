/*
 * Opens an information window or bubble for whatever context the chosen constructor supplied: an
 * adventure, a building with a detail value, a game item, or nothing beyond the name and level.
 * execute picks one ControlHelper call from which fields are set and always returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.ObjectPosition;

public class IOpenExplicationWindowClick
implements Click {
	private String            windowName;
	private Adventure         adventure;
	private BuildingInfo      building;
	private ObjectPosition    position;
	private GameItem          user;
	private int               level;
	/**
	 * Stays 0 unless the building constructor sets it, so only that constructor can reach the
	 * detailed window.
	 */
	private int               detail           = 0;

	public IOpenExplicationWindowClick(String str, int n) {
		this.windowName = str;
		this.level      = n;
	}

	public IOpenExplicationWindowClick(String str, int n, Adventure adventure) {
		this.windowName = str;
		this.level      = n;
		this.adventure  = adventure;
	}

	public IOpenExplicationWindowClick(String str, int n, BuildingInfo buildingInfo, int n2) {
		this.windowName = str;
		this.level      = n;
		this.building   = buildingInfo;
		this.detail     = n2;
	}

	public IOpenExplicationWindowClick(String str, int n, GameItem gameItem) {
		this.windowName = str;
		this.level      = n;
		this.user       = gameItem;
	}

	@Override
	public ClickResult execute() {
		// Level 51 is checked before everything else and passes user, which only the GameItem
		// constructor sets; with any other constructor it is null here.
		if (this.level == 51) {
			ControlHelper.showBubbleForUnit(this.windowName, this.level, this.user);
			return ClickResult.OK;
		}
		// An adventure takes priority over a building. A building with a detail of 0 or less falls
		// through to the plain window, so new IOpenExplicationWindowClick(name, 3, info, 0) shows
		// the same window as new IOpenExplicationWindowClick(name, 3).
		if (this.adventure != null) {
			ControlHelper.showAdventureWindow(this.windowName, this.level, this.adventure);
		} else if (this.building != null && this.detail > 0) {
			ControlHelper.showWindowDetailed(this.windowName, this.level, this.building, null, null, this.detail);
		} else {
			ControlHelper.showWindow(this.windowName, this.level);
		}
		return ClickResult.OK;
	}
}
