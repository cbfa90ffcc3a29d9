/*
 * Plays the button tap sound on the target object, then passes the amount to the need-selection
 * update; it always returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.mSoundTrack;

public class IChangeNeeds implements Click {

	private AnimatedObjectPosition target = null;
	private int amount = 0;
	
	public IChangeNeeds(AnimatedObjectPosition pos, int amount) {
		this.amount = amount;
		this.target = pos;
	}
	
	@Override
	public ClickResult execute() {
		mSoundTrack.playObjectSoundNamed(target, "button_tap");
		ControlHelper.updateNeedSelection(target,amount);
		return ClickResult.OK;
	}

}
