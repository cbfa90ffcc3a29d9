/*
 * Starts an adventure at once for hard currency. This happens after the location access check
 * passes and both hard currency and mice food can be afforded. It pays all costs, records a
 * crystal purchase statistic, sets the adventure to state 2, adds its quest icon and enters the
 * location. Unlike the plain recipe start, no AdventureEvent is queued, and state 2 is the state
 * that IOpenAdventureLocationClick removes on a later click.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Resource;
import com.solvadex.game.EntityType;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.proto.EffectKind;
import com.elravo.StatisticHelper;

import java.util.ArrayList;

public class IOpenAdventureLocationFromRecipeForGoldClick implements Click {

	public Adventure adventure;
	
	public IOpenAdventureLocationFromRecipeForGoldClick(Adventure _adventure){
		adventure=_adventure;
	}
	
	@Override
	public ClickResult execute() {
		if (GameState.adventuresById.containsKey(adventure.adventureNum))
		{
			ObjectPosition warehouse = null;
			// Unlike the plain recipe start, access is checked against the object of warehouse
			// type.
			warehouse = CommonHelper.findObjectOfType(EntityType.OBJECT_TYPE_WAREHOUSE);
			if(GameState.adventuresById.get(adventure.adventureNum).state==1 || GameState.adventuresById.get(adventure.adventureNum).state==3) {
				int locAccess=CommonHelper.checkLocationAccess(adventure, warehouse);
				switch (locAccess){
					case 0:
					{
						// Both currencies are checked before anything is deducted, so a failed
						// check leaves the adventure and balances unchanged; too little hard
						// currency shows window 11, too little mice food shows window 1.
						if(CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,adventure.recipe.hardCurrencyCost)) {
							if(CommonHelper.canAffordCurrency(GameItem.CURRENCY_MICE_FOOD,adventure.recipe.miceFoodCost)){
                                QuestEventHandler.handleEvent(new QuestEvent(13,1,adventure.adventureNum+"",
                                        null, null, null, null));
                                CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, -adventure.recipe.hardCurrencyCost);
                                // The statistic call is wrapped so a failure there only prints a
                                // stack trace and the start still completes.
                                try
                                {
                                    StatisticHelper.purchaseCrystalEvent(
                                        EffectKind.ACCELERATE_ADVENTURE,
                                        adventure.recipe.hardCurrencyCost,
                                        1,
                                        adventure.adventureNum, null, 0, 0);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                GameState.adventuresById.get(adventure.adventureNum).state=2;
                                CommonHelper.addQuestIcon(adventure.adventureNum, "questicon_summer_1.png",true);
                                for(Resource resource: adventure.recipe.getCosts())
                                {
                                    CommonHelper.changeResource(resource.type, -resource.getValue());
                                }
                                CommonHelper.addCurrencyAmount(GameItem.CURRENCY_MICE_FOOD, -adventure.recipe.miceFoodCost);

                                // Running animations for this adventure are finished before the
                                // location is entered, and the map is then flagged for re-sorting.
                                CommonHelper.finishAnimationsById(adventure.adventureNum);
                                CommonHelper.enterLocation(GameState.adventuresById.get(adventure.adventureNum));
                                VisibleMap.getInstance().objects.setNeedsSort(true);
							} else {
								ControlHelper.showWindow("1.png", 1);
							}
						} else {
							ControlHelper.showWindow("1.png", 11);
						}
						break;
					}
					case 1:{
						ControlHelper.showWindow("1.png",4);
						break;
					}
					case 6:{
						ControlHelper.showWindow("1.png",30);
						break;
					}
					case 7:{
						ControlHelper.showWindow("1.png",12);
						break;
					}
					case 8:{
						ControlHelper.showWindow("1.png",1);
						break;
					}
				}
			}
		}
		return null;
	}

}
