/*
 * The two outcomes a Click's execute can report.
 */
package com.solvadex.game.UI.clicks;

public enum ClickResult {
	OK,
	CANCEL;
}
