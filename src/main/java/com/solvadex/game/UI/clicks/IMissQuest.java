/*
 * Shows the buy-currency prompt for the stored quest id and window through ControlHelper, and
 * always returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;

public class IMissQuest implements Click
{

	private int questId;
	private UIElement window;

	public IMissQuest( int questId, UIElement window )
	{
		this.questId = questId;
		this.window = window;
	}
	@Override
	public ClickResult execute()
	{
		ControlHelper.showBuyCurrencyPrompt(this.questId, window);

		return ClickResult.OK;
	}
	
}
