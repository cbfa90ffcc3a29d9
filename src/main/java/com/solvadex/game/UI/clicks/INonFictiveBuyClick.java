/*
 * Starts a real-money purchase for one price list element after checking the network status, a
 * client-settings gate and billing readiness. The purchase itself runs in PurchaseTask, which is
 * posted to the game's handler and given this click.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.RunGame;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.PriceList;
import com.solvadex.proto.ClientSettingsBuilder;
import com.solvadex.services.billing.BillingManager;

public class INonFictiveBuyClick implements Click {
	PriceList.PriceListElement priceElement=null;
	
	public INonFictiveBuyClick(PriceList.PriceListElement _priceElement)
	{
		priceElement=_priceElement;
	}
	
	@Override
	public ClickResult execute() {
		// Without a network connection the click is cancelled before any window is touched.
		if (!RunGame.refreshNetworkStatus()) {
			return ClickResult.CANCEL;
		}

		UIWindow buyGold=(UIWindow)WindowManager2.getInstance().getControl("BuyGoldWindow");
		if (buyGold!=null)
			buyGold.deactivate();
			
		// Purchases go ahead only when the client settings sample rate is even; an odd rate
		// cancels silently, with no message.
		if(((ClientSettingsBuilder)RunGame.getInstance().clientSettings.builder).getSampleRate()%2 == 0)
		{
			if(BillingManager.isSetUp())
			{
				// When isPremiumEnabled is true, the player is told the store app is busy.
				if(!BillingManager.isPremiumEnabled())
				{
					// Posting puts the purchase on the handler's queue, so execute returns OK
					// before it runs; wasBuy is set at once.
					RunGame.getInstance().handler.post(new PurchaseTask(this));
					GameState.wasBuy=true;
					return ClickResult.OK;
				}
				else
				{
					ControlHelper.showInformationWindow("Play Market is busy", "Sorry, Google Play Market app is busy now. Please wait a bit and try again.");
					return ClickResult.CANCEL;
				}
			}
			else
			{
				ControlHelper.showInformationWindow("Play Market error", "Sorry, Google Play Market app is not functional. So you can't make any payments now.");
				return ClickResult.CANCEL;
			}
		}
		else
			return ClickResult.CANCEL;
	}

}
