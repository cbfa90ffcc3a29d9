/*
 * Receives the SaveScreen service's result on the thread of the handler it was built with and, on
 * success, records the saved picture before opening the screenshot window.
 */
package com.solvadex.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;

/**
 * Answer of the SaveScreen service: 0 with the PNG's "filepath". The picture becomes the last
 * destination the share buttons send, and the screenshot window opens.
 */
public class ScreenShotResultReceiver extends ResultReceiver {
	public ScreenShotResultReceiver(Handler handler) {
		super(handler);
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		// Any other code, a null bundle or a bundle without the path is ignored, so no window
		// opens and lastDestination keeps its earlier value.
		if (resultCode == 0 && resultData != null && resultData.containsKey("filepath")) {
			GameState.lastDestination = resultData.getString("filepath");
			// Runs after the assignment above, so the window it opens already sees the new path.
			ControlHelper.bindScreenshotButtons();
		}
	}
}
