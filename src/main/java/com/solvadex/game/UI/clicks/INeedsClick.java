/*
 * Sends an animated character to fulfil a need using the given recipe at the given map position,
 * then closes the needs window and refreshes the main buttons.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;

public class INeedsClick implements Click {

	private ObjectPosition position;
	private AnimatedObjectPosition animatedPosition;
	private Recipe recipe;

	public INeedsClick(AnimatedObjectPosition animO, ObjectPosition pos, Recipe costs) {
		this.animatedPosition = animO;
		this.position=pos;
		this.recipe=costs;
	}

	@Override
	public ClickResult execute() {
		// The character is sent off before the CharacterNeeds window is closed.
		animatedPosition.goFulfillNeed(recipe, position);
		WindowManager2.getInstance().getControl("CharacterNeeds").deactivate();
		ControlHelper.refreshMainButtons();
		return ClickResult.OK;
	}

}
