package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.elravo.FacebookHelper;
import com.elravo.TwitterHelper;

/**
 * Cures a wounded mouse for ten units of mice food. If the food is affordable, it deducts ten
 * units, completes the cure and posts the cure messages; otherwise it opens a window. The given
 * window is closed in both cases when it is not null. CANCEL is returned only for a null mouse.
 */
public class IMouseWoundedClick implements Click
{

	
	private AnimatedObjectPosition mouse;
	private UIElement window;
	public IMouseWoundedClick( UIElement window, AnimatedObjectPosition mouse)
	{
		this.window = window;
		this.mouse = mouse;
	}
	@Override
	public ClickResult execute()
	{
		if( this.mouse != null )
		{
			// The check and the deduction use the same amount of 10. For example, 12 food leaves
			// 2, while 9 food fails the check and nothing is deducted.
			if( CommonHelper.canAffordCurrency(GameItem.CURRENCY_MICE_FOOD, 10.0F))
			{
				CommonHelper.addCurrencyAmount(GameItem.CURRENCY_MICE_FOOD, -10.0F);
				this.mouse.completeCure();
				TwitterHelper.sendTweet(TextConstants.getMouseCureText() + " " + TextConstants.getTweetSuffix(), "");
				FacebookHelper.sendFb("me/app_namespace:cure", "mouse", TextConstants.getMouseName(), "http://icons.example/fbicons/pers_mouse.bin.png", TextConstants.getMouseCureText());
			}
			else
			{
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
