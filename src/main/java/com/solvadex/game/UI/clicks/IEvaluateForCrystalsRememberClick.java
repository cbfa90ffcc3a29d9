/*
 * Enqueues a ShowEvaluateControlEventForCrystals built with 900000L and closes the "Explication"
 * window if present; unlike the refuse click, it leaves showEvaluateExplicationForCrystals
 * unchanged.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.ShowEvaluateControlEventForCrystals;

public class IEvaluateForCrystalsRememberClick implements Click {
	@Override
	public ClickResult execute() {
		ShowEvaluateControlEventForCrystals boostEvent = new ShowEvaluateControlEventForCrystals(900000L);
		EventQueue.getInstance().enqueue(boostEvent);
		UIWindow w = (UIWindow) WindowManager2.getInstance().getControl("Explication");
		if (w != null) w.deactivate();
		
		return ClickResult.OK;
	}
}
