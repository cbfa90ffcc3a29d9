/*
 * Enqueues a ShowEvaluateControlEvent built with 900000L and closes the "Explication" window if
 * present, leaving GameState.showEvaluateExplication set as it was.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.ShowEvaluateControlEvent;

public class IEvaluateRememberClick implements Click {
	@Override
	public ClickResult execute() {
		ShowEvaluateControlEvent boostEvent = new ShowEvaluateControlEvent(900000L);
		EventQueue.getInstance().enqueue(boostEvent);
		UIWindow w = (UIWindow) WindowManager2.getInstance().getControl("Explication");
		if (w != null) w.deactivate();
		
		return ClickResult.OK;
	}
}
