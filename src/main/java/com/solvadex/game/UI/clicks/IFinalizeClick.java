/*
 * Completes a building whose construction is pending, reading the shared
 * GameState.finalizingPosition rather than a constructor argument. It charges the building cost to
 * the player's resources, resets the position's state, reports a quest event, and grants
 * experience and loot. It then posts build or restore messages through TwitterHelper and
 * FacebookHelper. Next it turns special or broken objects into their finished counterparts, tags
 * productive buildings as idle, and handles the mouse house's berry cap and mouse spawn. Finally
 * it closes the FinalizeBuilding window and refreshes the main buttons. Every execution marks all
 * shop tabs as new, including ones that end in CANCEL.
 */
package com.solvadex.game.UI.clicks;

import android.graphics.PointF;

import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameCharacter;
import com.solvadex.game.GameItem;
import com.solvadex.game.SceneObject;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Resource;
import com.solvadex.game.data.mSoundTrack;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.elravo.FacebookHelper;
import com.elravo.TwitterHelper;

import java.util.ArrayList;

/**
 * Finishes construction of the building held in GameState.finalizingPosition. It acts only for
 * action type 1 and returns CANCEL for any other type.
 */
public class IFinalizeClick implements Click
{

	/**
	 * Only the value 1 leads to finalizing. Any other value makes execute return CANCEL after the
	 * shop tabs are marked.
	 */
	private int actionType;
	
	public IFinalizeClick( int type )
	{
		actionType = type; 
	}
	@Override
	public ClickResult execute()
	{
		// Runs before the action type is checked, so the shop tabs are marked new even when
		// nothing is finalized.
		CommonHelper.markAllShopTabsNew();
		if( actionType==1 )
		{
            ObjectPosition finalizingPosition=GameState.finalizingPosition;
            mSoundTrack.playObjectSoundNamed(finalizingPosition, "building_finished");

			if( finalizingPosition != null && finalizingPosition.drawObject != null )
			{

                // This is an exact class comparison rather than instanceof. An object whose class
                // is a subclass of MapObject fails the test, and the click returns CANCEL.
                if( finalizingPosition.drawObject.getClass().equals( MapObject.class))
                {
                    // This local keeps a reference to the object as it was before any
                    // replaceObject call below. The later name and sprite tests therefore still
                    // see the building that was under construction.
                    MapObject mapObject = (MapObject )finalizingPosition.drawObject;

					ArrayList<Resource> result;
                    // Each cost entry is subtracted by passing its negated value. For example, a
                    // cost entry of 50 of one resource calls changeResource with -50 for that
                    // type.
                    result=(ArrayList<Resource>) CommonHelper.getBuildingCost(mapObject.buildingInfo);
                    for( Resource res : result)
					{
                       CommonHelper.changeResource(res.type, -res.getValue());
					}

                    finalizingPosition.state=0;

                    // Attractions, factories and mines receive the idle tag here. The same tag is
                    // added again by several later branches and by the switch further down.
                    if(    ((MapObject )finalizingPosition.drawObject).sprite.equals(EntityType.OBJECT_TYPE_ATTRACTION)
                        || ((MapObject )finalizingPosition.drawObject).sprite.equals(EntityType.OBJECT_TYPE_FACTORY)
                        || ((MapObject )finalizingPosition.drawObject).sprite.equals(EntityType.OBJECT_TYPE_MINE)
                        )
                    {
                        CommonHelper.addObjectTag("house_idle.bin", finalizingPosition);
                    }


                    // The quest event carries the building's name and the map object itself; its
                    // other arguments are null.
                    QuestEventHandler.handleEvent(new QuestEvent(4, 4, mapObject.name, null, mapObject, null, null));

					// The building type is found by the object's name in levelsByBinFile. A
					// missing entry skips the experience award without failing.
					BuildingType temp = (BuildingType) GameState.levelsByBinFile.get(((MapObject )finalizingPosition.drawObject).name);
					if(temp!=null) 
					{
						// Experience is granted only when FinalizeExperience is 1 or more, so a
						// value of 0 or below gives nothing. The same value is passed as both
						// amount arguments.
						if(temp.FinalizeExperience()>=1)
						{
							CommonHelper.giveExperience(temp.FinalizeExperience(), temp.FinalizeExperience(), finalizingPosition);
						}
					}

                    // Removes the position from the house_finalize.bin group after the cost, quest
                    // and experience steps have run.
                    CommonHelper.unlinkObjectFromGroup("house_finalize.bin", finalizingPosition);

					CommonHelper.giveLoot( finalizingPosition, 18);

					// Special buildings post the restore wording and every other sprite posts the
					// build wording. Both kinds of post use buildingInfo.buildingName, and both
					// form the icon link from the object's name.
					if(mapObject.sprite==EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS)
					{
						TwitterHelper.sendTweet(TextConstants.getRestoreTweetText() + " " + ((MapObject )finalizingPosition.drawObject).buildingInfo.buildingName + " " + TextConstants.getTweetSuffix(), "building");
						FacebookHelper.sendFb("me/app_namespace:restore", "destroyed_object", ((MapObject )finalizingPosition.drawObject).buildingInfo.buildingName, "http://icons.example/fbicons/building_"+((MapObject )finalizingPosition.drawObject).name+".png", TextConstants.getRestoreFbText());
					}
					else
					{
						TwitterHelper.sendTweet(TextConstants.getBuildTweetText() + " " + ((MapObject )finalizingPosition.drawObject).buildingInfo.buildingName + " " + TextConstants.getTweetSuffix(), "building");
						FacebookHelper.sendFb("me/app_namespace:complete", "building", ((MapObject )finalizingPosition.drawObject).buildingInfo.buildingName, "http://icons.example/fbicons/building_"+((MapObject )finalizingPosition.drawObject).name+".png", TextConstants.getBuildFbText());
					}
                    // Finishing the mouse house raises the berry cap by 20 and rewrites the status
                    // text as current/cap. For example, 7 mice food with a cap of 40 shows "7/60"
                    // afterwards. The cast to int drops any fraction of the food amount.
                    if(mapObject.name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()))
                    {
                        GameState.strawberryMaxCount+=20;
                        ((UIText)WindowManager2.getInstance().getControl("StatusWindow").findById("BerryText")).setTextOrBlank(((int)GameState.getCurrencyAmount(GameItem.CURRENCY_MICE_FOOD))	  +"/"+GameState.strawberryMaxCount);
					}
					// transition
					if( mapObject.sprite == EntityType.OBJECT_TYPE_HOUSE )
                    {
                        // Only the first matching branch of this chain runs, so a house starts
                        // building its product and never reaches the replacements below.
                        CommonHelper.startBuildProduct(finalizingPosition);
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_OBJECT_SCENE_BRIDGE.BinFile()) )
					{
						// Repairing the bridge clears bridgeIsBroken, adds a bridge part at map
						// point (37, 41), and swaps the finalized object for the finished bridge.
						GameState.bridgeIsBroken = false; 
						VisibleMap.getInstance().objects.addObject((IDrawableObjectCollection.getMapObject(SceneObject.BRIDGE_PART.BinFile())),new PointF(37, 41), 1, true, true );
						CommonHelper.replaceObject(finalizingPosition, BuildingType.OBJECT_SCENE_BRIDGE.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.HOUSE_PUSS_HOUSE_DESTROYED.BinFile()))
					{
						// Each of these branches swaps the special or destroyed object at the
						// position for its finished counterpart, chosen by name.
						CommonHelper.replaceObject(finalizingPosition, BuildingType.HOUSE_PUSS_HOUSE.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_DRAGON_TEMPLE.BinFile()))
					{
						CommonHelper.replaceObject(finalizingPosition, BuildingType.HOUSE_DRAGON_CAVE.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_HOUSE_RAPUNZEL_HOUSE.BinFile()))
					{
						CommonHelper.replaceObject(finalizingPosition, BuildingType.HOUSE_RAPUNZEL_HOUSE.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_HOUSE_SNOW_QUEEN_HOUSE.BinFile()))
					{
						CommonHelper.replaceObject(finalizingPosition, BuildingType.HOUSE_SNOW_QUEEN_HOUSE.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_HOUSE_ROBIN_THE_HOOD_HOUSE.BinFile()))
					{
						CommonHelper.replaceObject(finalizingPosition, BuildingType.HOUSE_ROBIN_THE_HOOD_HOUSE.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_HOUSE_GULLIVER_HOUSE.BinFile()))
					{
						CommonHelper.replaceObject(finalizingPosition, BuildingType.HOUSE_GULLIVER_HOUSE.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_ATTRACTION_MILL.BinFile()))
					{
						// For the mill, mine and factories, the idle tag is added before
						// replaceObject runs, so the tag is already on the position when the
						// object is swapped.
						CommonHelper.addObjectTag("house_idle.bin", finalizingPosition);
						CommonHelper.replaceObject(finalizingPosition, BuildingType.ATTRACTION_MILL.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_MINE_MINE.BinFile()))
					{
						CommonHelper.addObjectTag("house_idle.bin", finalizingPosition);
						CommonHelper.replaceObject(finalizingPosition, BuildingType.MINE_MINE.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_FABRIC_TOOLS_FACTORY.BinFile()))
					{
						CommonHelper.addObjectTag("house_idle.bin", finalizingPosition);
						CommonHelper.replaceObject(finalizingPosition, BuildingType.FABRIC_TOOLS_FACTORY.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_BROKEN_ALCHEMY_FACTORY.BinFile()))
					{
						CommonHelper.addObjectTag("house_idle.bin", finalizingPosition);
						CommonHelper.replaceObject(finalizingPosition, BuildingType.FABRIC_ALCHEMIC_FACTORY.BinFile());
					}
					else if( mapObject.name.equals(BuildingType.SPECIAL_BROKEN_ATTRACTION_HOUSE_SNACK.BinFile()))
					{
						CommonHelper.addObjectTag("house_idle.bin", finalizingPosition);
						CommonHelper.replaceObject(finalizingPosition, BuildingType.ATTRACTION_HOUSE_SNACK.BinFile());
					}
                    else if( mapObject.name.equals(BuildingType.SPECIAL_HOUSE_TOWER_KEEPER.BinFile()))
                    {
                        CommonHelper.replaceObject(finalizingPosition, BuildingType.HOUSE_TOWER_KEEPER.BinFile());
                    }
                    else if( mapObject.name.equals(BuildingType.SPECIAL_HOUSE_PLATFORM.BinFile()))
                    {
                        CommonHelper.replaceObject(finalizingPosition, BuildingType.HOUSE_PLATFORM.BinFile());

                        // Finishing the platform marks the station as existing and makes the
                        // locomotive visible. The locomotive is found by name and cast to
                        // AnimatedObjectPosition.
                        GameState.stationExists=true;
                        ((AnimatedObjectPosition)(VisibleMap.getInstance().objects.findByName("locomotive.bin"))).setVisible(true);
                    }

                    // house type
                    switch( mapObject.sprite )
                    {
                        // The switch reads the sprite from the local captured before any
                        // replacement, so it tests the original object's kind, not the
                        // replacement's.
                        case OBJECT_TYPE_ATTRACTION:
                        case OBJECT_TYPE_FACTORY:
                        case OBJECT_TYPE_MINE:
                        {
                            CommonHelper.addObjectTag("house_idle.bin", finalizingPosition);
                        }break;
                    }

                    // tutorial
					if(mapObject.name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()))
					{
						// The mouse is spawned at the centre of the building only when
						// tutorialFinish is 1. The populate messages are posted only in that case.
						if(GameState.tutorialFinish==1)
						{
							CommonHelper.spawnCharacter(GameCharacter.MOUSE.BinFile(), new PointF(CommonHelper.getCenterPoint(finalizingPosition).x,CommonHelper.getCenterPoint(finalizingPosition).y));
							
							TwitterHelper.sendTweet(TextConstants.getMousePopulateText() + " " + TextConstants.getTweetSuffix(), "");
							FacebookHelper.sendFb("me/app_namespace:populate", "mouse", TextConstants.getMouseName(), "http://icons.example/fbicons/pers_mouse.bin.png", TextConstants.getMousePopulateText());

						}
					}

					// OK is returned only on this path, after the finalize window is closed and
					// the main buttons are refreshed.
					WindowManager2.getInstance().getControl("FinalizeBuilding").deactivate();
					ControlHelper.refreshMainButtons();
					return ClickResult.OK;
                }
			}
		}
		// Reached when the action type is not 1, when the position or its draw object is null, or
		// when the draw object's class is not exactly MapObject.
		return ClickResult.CANCEL;
	}

}
