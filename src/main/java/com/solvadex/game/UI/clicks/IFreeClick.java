/*
 * Pays hard currency to satisfy a character's pending need at once. When the player can afford the
 * cost, it deducts the cost, records a purchase statistic, and runs the need event stored for the
 * target in GameState.objectsCharNeedEvents. It then takes that event off the EventQueue and
 * corrects the character's build queue at the given slot. When the cost is not affordable, a
 * window is shown instead. Both outcomes return OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.GameEvent;
import com.solvadex.proto.EffectKind;
import com.elravo.StatisticHelper;

public class IFreeClick implements Click
{

	private int cost;
	private ObjectPosition target=null;
	private AnimatedObjectPosition character=null;
	private int slot;
	public IFreeClick( AnimatedObjectPosition character,  ObjectPosition target, int cost, int slot)
	{
		this.target=target;
		this.cost=cost;
		this.character=character;
		this.slot=slot;
	}

	@Override
	public ClickResult execute()
	{
		if( CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, cost))
        {
            CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, -cost);

            // Any exception from the statistics call is caught and printed, so a reporting failure
            // does not stop the event from running.
            try{StatisticHelper.purchaseCrystalEvent(EffectKind.ACCELERATE_CHARACTER_NEED, cost, 1, slot, ((MapObject )character.drawObject).name,0,0);}catch (Exception e){e.printStackTrace();}
            GameEvent event = (GameEvent) GameState.objectsCharNeedEvents.get(target);
            // The event is executed first and only then removed from the queue.
            event.execute();
            EventQueue.getInstance().remove(event);
            ControlHelper.fixBuildQueue( character, slot);
        }
        else
		{
            // Shown when the cost cannot be covered; no currency is deducted and the result is
            // still OK.
            ControlHelper.showWindow("1", 11);
		}
		return ClickResult.OK;
	}


}
