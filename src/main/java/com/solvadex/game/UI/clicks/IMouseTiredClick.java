/*
 * Feeds a tired mouse for one unit of mice food. If the food is affordable, it deducts one unit,
 * completes the feed and posts the feed messages; otherwise it opens a window. The given window is
 * closed in both cases when it is not null. CANCEL is returned only for a null mouse.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.elravo.FacebookHelper;
import com.elravo.TwitterHelper;

public class IMouseTiredClick implements Click
{

	
	private AnimatedObjectPosition mouse;
	private UIElement window;
	public IMouseTiredClick( UIElement window, AnimatedObjectPosition mouse)
	{
		this.window = window;
		this.mouse = mouse;
	}
	@Override
	public ClickResult execute()
	{
		if( this.mouse != null )
		{
			// The same amount is checked and then deducted. For example, 3 food becomes 2, and
			// with 0 food the window is shown and nothing changes.
			if( CommonHelper.canAffordCurrency(GameItem.CURRENCY_MICE_FOOD, 1.0F))
			{
				CommonHelper.addCurrencyAmount(GameItem.CURRENCY_MICE_FOOD, -1.0F);
				this.mouse.completeFeed();
				TwitterHelper.sendTweet(TextConstants.getMouseFeedText() + " " + TextConstants.getTweetSuffix(), "");
				FacebookHelper.sendFb("me/app_namespace:feed", "mouse", TextConstants.getMouseName(), "http://icons.example/fbicons/pers_mouse.bin.png", TextConstants.getMouseFeedText());
			}
			else
			{
                // Shown when there is too little food; the click still returns OK and closes the
                // window.
                ControlHelper.showWindow("1", 1);
			}
			
			if( window != null)
			{
				window.deactivate();
			}
			return ClickResult.OK;
		}
		
		return ClickResult.CANCEL;
	}

}
