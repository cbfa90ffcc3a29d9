/*
 * Opens the adventure book at the index given at construction.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;

public class IOpenAdventureBookClick implements Click {

	private int bookIndex;

	public IOpenAdventureBookClick(int index){
		bookIndex = index;
	}
	
	@Override
	public ClickResult execute() {
		CommonHelper.openAdventureBook(bookIndex);
		return ClickResult.OK;
	}

}
