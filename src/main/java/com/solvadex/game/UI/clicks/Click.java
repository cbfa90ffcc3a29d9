/*
 * Contract for a UI action that runs on a click and reports a ClickResult.
 */
package com.solvadex.game.UI.clicks;

public interface Click {
	ClickResult execute();
}
