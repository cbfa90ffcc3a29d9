/*
 * Deactivates the given UI control once the given delay in milliseconds has passed since creation;
 * release does nothing.
 */
package com.solvadex.game.event;

import com.solvadex.game.UI.UIElement;

public class CloseControlEvent extends GameEvent {
	
	public UIElement control;

	public CloseControlEvent(UIElement control, long time) {
		this.control = control;
		this.eventTime = System.currentTimeMillis() + time;
	}

	@Override
	public void execute() {
		control.deactivate();
	}

	public void release() {}

}
