/*
 * Pays a given crystal cost to fulfil a character need at once. If the crystals can be afforded,
 * they are deducted and logged, and the need is removed from GameState.objectsCharNeedEvents and
 * from the event queue. The need is then executed directly. A null need returns CANCEL; an
 * unaffordable cost also shows a window before returning CANCEL.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.proto.EffectKind;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.event.CharacterNeedEvent;
import com.solvadex.game.event.EventQueue;
import com.elravo.StatisticHelper;

public class IExecutePersonNeed implements Click {
	private CharacterNeedEvent need = null;
	private int crystalCost = 0;
	
	public IExecutePersonNeed(CharacterNeedEvent need, int crystalCost) {
		this.need = need;
		this.crystalCost = crystalCost;
	}
	@Override
	public ClickResult execute() {
		if (need != null) {
			if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, crystalCost)) {
				CommonHelper.changeResource(GameItem.CURRENCY_HARD_CURRENCY, -crystalCost);
				try {
					StatisticHelper.purchaseCrystalEvent(EffectKind.ACCELERATE_CHARACTER_NEED, crystalCost, 1, need.recipe.getRecipeId(), ((MapObject)need.characterPosition.drawObject).name, 0, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// It is removed from both places before running, so the queue no longer holds it
				// when it executes here.
				GameState.objectsCharNeedEvents.remove(need);
				EventQueue.getInstance().remove(need);
				need.execute();
				return ClickResult.OK;
			} else {
				ControlHelper.showWindow("1.png", 11);
			}
		}
		return ClickResult.CANCEL;
	}

}
