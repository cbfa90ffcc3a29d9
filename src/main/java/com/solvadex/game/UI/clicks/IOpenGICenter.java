/*
 * Asks fzView's controller to show its games page. If that throws FzNotReadyException, the stack
 * trace is printed and the click still returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.RunGame;
import com.elravo.fzmobile.Constants;
import com.elravo.fzmobile.exceptions.FzNotReadyException;

public class IOpenGICenter implements Click {

	@Override
	public ClickResult execute() {
		try {
			RunGame.getInstance().fzView.getController().showFunzay(Constants.Location.PAGE_GAMES);
		} catch (FzNotReadyException e) {
			e.printStackTrace();
		}
		return ClickResult.OK;
	}
}
