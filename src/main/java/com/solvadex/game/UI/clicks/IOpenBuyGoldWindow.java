/*
 * Opens the buy-currency window for a currency and an amount.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;

public class IOpenBuyGoldWindow implements Click {
	
	private GameItem currency;
	/**
	 * Stays 0 when the one-argument constructor is used.
	 */
	private int amount;
	
	public IOpenBuyGoldWindow(GameItem item)
	{
		currency=item;
	}
	public IOpenBuyGoldWindow(GameItem item,int _amount)
	{
		currency=item;
		amount=_amount;
	}	

	@Override
	public ClickResult execute() {
		ControlHelper.setBuyCurrencyWindow(currency, amount);
		return ClickResult.OK;
	}

}
