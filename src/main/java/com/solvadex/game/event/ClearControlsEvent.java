/*
 * Removes the window manager's pending controls after twice repeatTimeout, for example 2000 ms for
 * a timeout of 1000; loading is left entirely to GameEvent's reading constructor.
 */
package com.solvadex.game.event;

import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.serializers.MyInput;
import com.esotericsoftware.kryo.Kryo;

/**
 * Event handling removing pending controls.
 */

public class ClearControlsEvent extends GameEvent {

	public ClearControlsEvent(long repeatCount, long repeatTimeout) {
		super(System.currentTimeMillis() + 2 * repeatTimeout, repeatCount, repeatTimeout);
	}

	public ClearControlsEvent(Kryo kryo, MyInput input, boolean nextEvent) {
		super(kryo, input, nextEvent);
	}

	@Override
	public void execute() {
		WindowManager2.getInstance().removePendingControls();
	}

}
