/*
 * Posts an ExitGameTask, given this click, to RunGame's handler so the exit runs later on that
 * handler, and returns OK at once.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.RunGame;

public class IExitClick implements Click {
	private static final String TAG = "SaveGameState.IExitClick";

	@Override
	public ClickResult execute() {
		RunGame.getInstance().handler.post(new ExitGameTask(IExitClick.this));
		return ClickResult.OK;
	}
}
