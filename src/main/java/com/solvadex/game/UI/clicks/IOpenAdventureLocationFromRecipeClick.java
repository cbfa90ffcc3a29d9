/*
 * Starts an adventure from its recipe window by paying the recipe's resources and currencies once
 * the location access check passes. On success the adventure moves from state 1 to 5 or from state
 * 3 to 7, and its checkpoints are reset. An AdventureEvent is then queued and recorded, and the
 * recipe window gives way to the adventure window. The other listed access codes show an
 * information window instead.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.BuildingType;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIAdventureWindow;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIImage;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Resource;
import com.solvadex.game.event.AdventureEvent;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Image;

import java.util.ArrayList;

public class IOpenAdventureLocationFromRecipeClick implements Click {

	public Adventure adventure;

	public IOpenAdventureLocationFromRecipeClick(Adventure _adventure){
		adventure=_adventure;
	}

	@Override
	public ClickResult execute() {
		// Adventures no longer in adventuresById, or in a state other than 1 or 3, are ignored.
		if (GameState.adventuresById.containsKey(adventure.adventureNum))
		{
            ObjectPosition warehouse = null;
			// The access check is made against the house platform object, found by its type id and
			// bin file.
			warehouse = CommonHelper.findObjectByName(BuildingType.HOUSE_PLATFORM.TypeOfObject().Id(), BuildingType.HOUSE_PLATFORM.BinFile());
			if(GameState.adventuresById.get(adventure.adventureNum).state==1 || GameState.adventuresById.get(adventure.adventureNum).state==3) {
                int locAccess=CommonHelper.checkLocationAccess(adventure, warehouse);
				// Access codes other than 0, 1, 6, 7 and 8 fall through the switch and do nothing.
				switch (locAccess){
					case 0:
					{
						if(GameState.adventuresById.get(adventure.adventureNum).state==3){
							GameState.adventuresById.get(adventure.adventureNum).state=7;
						}else{
							GameState.adventuresById.get(adventure.adventureNum).state=5;
						}
						// Each recipe resource is subtracted by passing its negated value; mice
						// food and soft currency follow.
						for(Resource resource: adventure.recipe.getCosts())
						{
                            CommonHelper.changeResource(resource.type, -resource.getValue());
						}
						CommonHelper.addCurrencyAmount(GameItem.CURRENCY_MICE_FOOD, -adventure.recipe.miceFoodCost);
						CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, -adventure.recipe.softCurrencyCost);

						UIElement items = ((UIAdventureWindow) WindowManager2.getInstance().getControl("AdventureBook4")).findById("Adventure"+adventure.adventureControlNum);
						// Walks Checkpoint1 to CheckpointN, where N is the child count, resetting
						// each one present; e.g. with 4 children of which Checkpoint1 to 3 exist,
						// three are reset and Checkpoint4 is skipped.
						for(int i=1; i<=items.children.size(); i++){
							if(items.findById("Checkpoint"+i)!=null) {
								((UIImage) items.findById("Checkpoint" + i)).setImage(new Image("adventure_1_point_0.png"), true);
								items.findById("Checkpoint"+i).activate();
							}
						}
						QuestEventHandler.handleEvent(new QuestEvent(13,1,adventure.adventureNum+"",
                                null, null, null, null));
                        GameState.addCurrentLevelBonus();
						AdventureEvent e=new AdventureEvent(adventure);
						EventQueue.getInstance().enqueue(e);
						// The map is written under its own lock, so code that synchronizes on
						// adventureEvents sees the entry consistently.
						synchronized (GameState.adventureEvents) {
							GameState.adventureEvents.put(adventure,e);
						}
						// The recipe window is closed before the adventure window opens.
						WindowManager2.getInstance().getControl("AdventureRecipeNew").deactivate();
						ControlHelper.showAdventureWindow("1.png", 16, adventure);
						break;
					}
					case 1:
					{
						ControlHelper.showWindow("1.png",4);
						break;
					}
					case 6:
					{
						ControlHelper.showWindow("1.png",30);
						break;
					}
					case 7:
					{
						ControlHelper.showWindow("1.png",12);
						break;
					}
					case 8:
					{
						ControlHelper.showWindow("1.png",1);
						break;
					}
				}

			}
		}
		return null;
	}

}
