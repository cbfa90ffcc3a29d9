/*
 * Routes player taps on the map to game actions through a lazily created singleton. Ground tiles
 * go to handleTileTap, static objects to onObjectTap and animated objects to onAnimatedObjectTap.
 * onObjectTap sends objects whose isDrawn flag is false either to selectObject in game mode 1,
 * which lifts a building off its tiles for moving, or to dispatchObjectTap in game mode 0.
 * dispatchObjectTap switches on the object's sprite type and on its state and actionState to open
 * windows, collect loot, repair or finalize buildings, or start resource harvests through
 * harvestResource, which spends mice food per charge. All handlers read and write shared static
 * GameState fields and post QuestEvents to QuestEventHandler.
 */
package com.solvadex.game.data;

import android.graphics.PointF;

import com.solvadex.game.BuildingCategory;
import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonConstants;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameCharacter;
import com.solvadex.game.GameItem;
import com.solvadex.game.Location;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.TextConstants;
import com.solvadex.game.Tile;
import com.solvadex.game.UI.ControlConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIFloatingText;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.event.BuildProductEvent;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;

import java.util.ArrayList;

public class MapTaps {
	
	/**
	 * The single shared instance, created by getInstance on first use.
	 */
	private static volatile MapTaps instance = null;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MapTaps getInstance() { 
        if (instance == null) { 
            instance = new MapTaps(); 
        } 
        return instance; 
    }

	/**
	 * Handles a tap in game mode 1 by picking up the tapped building so it can be moved. The
	 * switch relies on fall-through. A road whose category is not uncategorized drops into the
	 * unsorted-decoration case. An unsorted decoration not named scene_clay.bin drops into the
	 * decoration case, and decorations fall into the shared lift block. So all three strip tile
	 * bonuses before being lifted. Returns true only when the lift block runs.
	 */
	private boolean selectObject(ObjectPosition position)
	{		
		boolean flag = true;
		
		MapObject obj = (MapObject)position.drawObject;
		
		switch (obj.sprite)
		{	
			case OBJECT_TYPE_ROAD:
			{
				// Uncategorized roads are collected back instead of lifted, and every shop tab is
				// flagged as new; the tap returns false.
				if (obj.buildingInfo.category == BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED)
				{
					CommonHelper.markAllShopTabsNew();
					ControlHelper.collectBuilding(position);
					flag = false;
					break;
				}
			}
			case OBJECT_TYPE_DECORATION_UNSORT:
			{
				// An object named scene_clay.bin stops here with false, so it is never lifted.
				if (obj.name.equals("scene_clay.bin"))
				{
					flag = false;
					break;
				}
			}
			case OBJECT_TYPE_DECORATION:
				CommonHelper.removeBonusFromTiles(position);
			case OBJECT_TYPE_ATTRACTION:
			case OBJECT_TYPE_HOUSE:
			case OBJECT_TYPE_MINE:
			case OBJECT_TYPE_FACTORY:
			{	
				// buildingPosition now holds the lifted object; onObjectTap refuses new mode 1
				// selections while it is non-null.
				GameState.buildingPosition = position;
				// tmpPoint2, and lastTapPoint below, get their own PointF built from the starting
				// pixel coordinates, so later changes to pixelsPosition do not alter them.
				GameState.tmpPoint2 = new PointF(GameState.buildingPosition.pixelsPosition.x, GameState.buildingPosition.pixelsPosition.y);
				GameState.isTapHandled = position.invertedObject;
				// Puts the held object on layer 4 of the visible map's object list.
				VisibleMap.getInstance().objects.changeLayer(GameState.buildingPosition, 4);
				
				// A position without attributes counts as movable; only attributes with canMove
				// false stop the move.
				if ( position.attributes == null || (position.attributes != null && position.attributes.canMove) )
				{
					GameState.buildingPosition.startMoving();
				}
				else 
				{
					GameState.buildingPosition.stopMoving();
				}				
				
				GameState.lastTapPoint = new PointF(GameState.buildingPosition.pixelsPosition.x, GameState.buildingPosition.pixelsPosition.y);
				
				// The building is lifted off its tiles first, and only then is the constructor
				// menu opened for it.
				CommonHelper.liftOffTiles(GameState.buildingPosition);
				ControlHelper.showConstructorMenu(GameState.buildingPosition);
				
				flag = true;
				break;
			}
			// Warehouses, special buildings and every other sprite type cannot be selected and
			// return false.
			case OBJECT_TYPE_WAREHOUSE: 
			case OBJECT_TYPE_SPECIAL_BUILDINGS: 
				{
					flag = false;
					break;
				}
				default:
					{
						flag = false;
						break;
					}
		}
		
		return flag;
	}
	
	/**
	 * Handles a tap in game mode 0 by switching on the tapped object's sprite type. Buildings
	 * branch first on state. State 0 is split further by actionState. States 1, 2, 5 and 6 lead to
	 * the accelerate bubble, the finalize window, the repair path and the upgrade accelerator.
	 * Resource nodes start harvests through harvestResource. A QuestEvent built along the way is
	 * posted once, at the end. Returns false for types that take no action and when a harvest
	 * precondition fails.
	 */
	private boolean dispatchObjectTap(ObjectPosition position)
	{
		boolean flag = true;
		
		MapObject obj = (MapObject)position.drawObject;					
		
		QuestEvent event = null;
		
		// Objects with building info play their own sound first, unless their actionState is 2.
		if (obj.buildingInfo != null)
		{
			if (position.actionState != 2)
			{
				mSoundTrack.playObjectSound(position);
			}
		}

		switch (obj.sprite)
		{
		case OBJECT_TYPE_ATTRACTION: {
				if (position.state == 0) {
					// actionState 0 marks the attraction as tapped and refreshes its window. A
					// mouse house with a pending BuildProductEvent in objectsEvents also shows the
					// product popup, and a pending character need shows its popup too.
					if (position.actionState == 0) {
						// This trio of assignments recurs across the handlers. It records the
						// tapped building and restarts its tick time and pulse count from the
						// current moment.
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
						ControlHelper.refreshAttractionWindow(position);
						if (((MapObject) position.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
							if (GameState.objectsEvents.containsKey(position))
							{
								GameState.tappedPosition = position;
								GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
								GameState.tappedPosition.pulseCount = 0;

								ControlHelper.showBuildProductPopup((BuildProductEvent) GameState.objectsEvents.get(position));
							}
						}
						if (GameState.objectsCharNeedEvents.containsKey(position)) {
							
							ControlHelper.showCharacterNeedPopup(GameState.objectsCharNeedEvents.get(position));
						}
					} else if (position.actionState == 1)
					{
						// actionState 1 refreshes the accelerate bubble. Here the two popups
						// exclude each other, and the mouse-house product popup takes precedence
						// over a character need.
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
						ControlHelper.refreshAccelerateBubble(position);
						if (((MapObject) position.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())
								&& GameState.objectsEvents.containsKey(position)) {
							GameState.tappedPosition = position;
							GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
							GameState.tappedPosition.pulseCount = 0;

							ControlHelper.showBuildProductPopup((BuildProductEvent) GameState.objectsEvents.get(position));
						} else if (GameState.objectsCharNeedEvents.containsKey(position)) {
							
							ControlHelper.showCharacterNeedPopup(GameState.objectsCharNeedEvents.get(position));
						}
					} else if (((MapObject) position.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) && GameState.strawberryMaxCount <= (int) GameState.getCurrencyAmount(GameItem.CURRENCY_MICE_FOOD)) {
						ControlHelper.showBubble("", 34, position);
					} else {
						// Otherwise the popups are shown as for actionState 0. Linked loot is then
						// collected if present and not already being harvested.
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
						
						if (((MapObject) position.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
							if (GameState.objectsEvents.containsKey(position))
							{
								GameState.tappedPosition = position;
								GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
								GameState.tappedPosition.pulseCount = 0;

								ControlHelper.showBuildProductPopup((BuildProductEvent) GameState.objectsEvents.get(position));
							}
						}
						if (GameState.objectsCharNeedEvents.containsKey(position)) {
							
							ControlHelper.showCharacterNeedPopup(GameState.objectsCharNeedEvents.get(position));
						}
						if (GameState.linkedLoot.containsKey(position) && !position.isBeingHarvested()) {
							
							// tappedPosition is cleared once collection starts, undoing the mark
							// set just above.
							GameState.tappedPosition = null;
							
							// Starts a 200 ms bounce: a scaleStartTime of 5000 gives a
							// bounceEndTime of 5200.
							position.scaleStartTime = System.currentTimeMillis();
							position.bounceEndTime = position.scaleStartTime + 200L;
							
							position.startHarvest();
							
							mSoundTrack.playObjectSoundNamed(position, "ingredient_take");
							
							// Only attractions other than the mouse house leave the
							// attraction_finished.bin group and get a chance to break through
							// tryBreakObject.
							if (!((MapObject) position.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
								CommonHelper.unlinkObjectFromGroup("attraction_finished.bin", position);
								ControlHelper.tryBreakObject(position);
							} else {
								ArrayList<Resource> availableLoot = GameState.linkedLoot.get(position);
								if ((availableLoot != null)) {
									for (Resource res : availableLoot) {
										if (res.type == GameState.getItemByType(GameItem.CURRENCY_MICE_FOOD)) {																						
											break;
										}
									}
								}
							}
						}
						// Mouse houses keep their actionState. Every other attraction is reset to
						// 0 after this tap, whether or not loot was taken.
						if (!((MapObject) position.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()))
							position.actionState = 0;
					}
				} else {
					// For non-zero states the checks are separate ifs on the same field. Values
					// other than 1, 2, 5 and 6 do nothing.
					if (position.state == 1) {
						ControlHelper.refreshAccelerateBubble(position);
					}
					if (position.state == 2) {
						ControlHelper.showFinalizeWindow(position);
					}
					if (position.state == 5) {
						// The repair cost in soft currency equals the value from getObjectLevel. A
						// cost of 3 is charged and floats as "-3" followed by the text from
						// getTextLowerL.
						int repairCost = ControlHelper.getObjectLevel(position);
						if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_SOFT_CURRENCY, repairCost)) {
							CommonHelper.repairBuilding(position);
							// The floating text is placed at the pixel position shifted by half of
							// drawObject.position, to the right and upward. Pixels (100, 200) with
							// (40, 60) give (120, 170), which is then converted to view
							// coordinates.
							PointF coords = new PointF(position.pixelsPosition.x + position.drawObject.position.x / 2.0f,
									position.pixelsPosition.y - position.drawObject.position.y / 2.0f);
							PointF viewCoords = ScreenHelper.worldToView(coords);
							
							UIFloatingText floatingText = new UIFloatingText(viewCoords, null, null, null, true, true, "-" + Integer.toString(repairCost) + " " + TextConstants.getTextLowerL(),
									ControlConstants.FLOATING_TEXT_SIZE, null, 1, "#FFFFFF");
							
							WindowManager2.getInstance().queueControlFront(floatingText);
							
							// After the repair the broken tag is removed. If a need event exists,
							// the waiting character's name2 becomes the tag. Otherwise
							// house_idle.bin is added, except on a mouse house, which gets no tag.
							CommonHelper.unlinkObjectFromGroup("house_broken.bin", position);
							if (GameState.objectsCharNeedEvents.containsKey(position)) {
								
								CommonHelper.addObjectTag(((AnimatedObject) GameState.objectsCharNeedEvents.get(position).characterPosition.drawObject).name2, position);
							} else if (!((MapObject) position.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
								CommonHelper.addObjectTag("house_idle.bin", position);
							}
						} else {
							// When the repair cannot be paid, only a window is shown and the state
							// is left as it is here.
							ControlHelper.showWindow("1", 10);
						}
					}
					
					if (position.state == 6) {
						// State 6 refreshes the upgrade accelerator and also shows any pending
						// character need.
						ControlHelper.refreshUpgradeAccelerate(position);			
						if (GameState.objectsCharNeedEvents.containsKey(position)) {						
							ControlHelper.showCharacterNeedPopup(GameState.objectsCharNeedEvents.get(position));
						} 
					}
				}
				break;
			}
		case OBJECT_TYPE_HOUSE: {
				if (position.state == 0) {
					// A pending character need pops up regardless of actionState, so the same tap
					// can still harvest below.
					if (GameState.objectsCharNeedEvents.containsKey(position)) {
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
						ControlHelper.showCharacterNeedPopup(GameState.objectsCharNeedEvents.get(position));
					}
					// actionState 1 only refreshes the accelerate bubble. Any other value harvests
					// at once, with no linkedLoot or isBeingHarvested check, unlike the attraction
					// path.
					if (position.actionState == 1) {
						ControlHelper.refreshAccelerateBubble(position);
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
					} else {
						position.scaleStartTime = System.currentTimeMillis();
						position.bounceEndTime = position.scaleStartTime + 200L;
						position.startHarvest();
						mSoundTrack.playObjectSoundNamed(position, "ingredient_take");
						
						// The finished tag group to unlink depends on whether the house is the
						// mouse house.
						if (obj.name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
							CommonHelper.unlinkObjectFromGroup("mouse_house_finished.bin", position);
						} else {
							CommonHelper.unlinkObjectFromGroup("attraction_finished.bin", position);
						}
						
						// startBuildProduct is called only when tryBreakObject returns false.
						if (!ControlHelper.tryBreakObject(position)) {
							CommonHelper.startBuildProduct(position);
						}
					}
				} else {
					if (position.state == 1) {
						ControlHelper.refreshAccelerateBubble(position);
					}
					if (position.state == 2) {
						ControlHelper.showFinalizeWindow(position);
					}

					if (position.state == 5) {
						int repairCost = ControlHelper.getObjectLevel(position);
						if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_SOFT_CURRENCY, repairCost)) {
							CommonHelper.repairBuilding(position);
							PointF coords = new PointF(position.pixelsPosition.x + position.drawObject.position.x / 2.0f,
									position.pixelsPosition.y - position.drawObject.position.y / 2.0f);
							PointF viewCoords = ScreenHelper.worldToView(coords);
							UIFloatingText floatingText = new UIFloatingText(viewCoords, null, null, null, true, true, "-" + Integer.toString(repairCost) + " " + TextConstants.getTextLowerL(),
									ControlConstants.FLOATING_TEXT_SIZE, null, 1, "#FFFFFF");
							WindowManager2.getInstance().queueControlFront(floatingText);
							CommonHelper.unlinkObjectFromGroup("house_broken.bin", position);							
							// A repaired house with no need event gets no idle tag, unlike
							// attractions, mines and factories.
							if (GameState.objectsCharNeedEvents.containsKey(position)) {
								
								CommonHelper.addObjectTag(((AnimatedObject) GameState.objectsCharNeedEvents.get(position).characterPosition.drawObject).name2, position);
							}
						} else {
							ControlHelper.showWindow("1", 10);
						}
					}
				}
				break;
			}
		case OBJECT_TYPE_MINE: {
				if (position.state == 0) 
				{				
					// actionState 0 opens the mine window. actionState 1 updates the activated
					// production and the accelerate bubble. Any other value collects linked loot.
					if (position.actionState == 0) 
					{
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
						ControlHelper.updateMineWindow(position);
					} 
					else if (position.actionState == 1) 
					{
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
						ControlHelper.updateActivatedProduction(position);
						ControlHelper.refreshAccelerateBubble(position);
					} 
					else 
					{
						if (GameState.linkedLoot.containsKey(position) && !position.isBeingHarvested())
						{
							position.scaleStartTime = System.currentTimeMillis();
							position.bounceEndTime = position.scaleStartTime + 200L;
							
							position.startHarvest();							
							
							mSoundTrack.playObjectSoundNamed(position, "mine_collect");
							
							CommonHelper.unlinkObjectFromGroup("mine_finished.bin", position);
							ControlHelper.tryBreakObject(position);							
						}
						// actionState goes back to 0 even when no loot was linked or a harvest was
						// already running.
						position.actionState = 0;
					}
				} else {
					if (position.state == 1) {
						ControlHelper.refreshAccelerateBubble(position);
					}
					if (position.state == 2) {
						ControlHelper.showFinalizeWindow(position);
					}
					if (position.state == 5) {
						int repairCost = ControlHelper.getObjectLevel(position);
						if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_SOFT_CURRENCY, repairCost)) {
							CommonHelper.repairBuilding(position);
							PointF coords = new PointF(position.pixelsPosition.x + position.drawObject.position.x / 2.0f,
									position.pixelsPosition.y - position.drawObject.position.y / 2.0f);
							PointF viewCoords = ScreenHelper.worldToView(coords);
							UIFloatingText floatingText = new UIFloatingText(viewCoords, null, null, null, true, true, "-" + Integer.toString(repairCost) + " " + TextConstants.getTextLowerL(),
									ControlConstants.FLOATING_TEXT_SIZE, null, 1, "#FFFFFF");
							WindowManager2.getInstance().queueControlFront(floatingText);
							CommonHelper.unlinkObjectFromGroup("house_broken.bin", position);
							// Repaired mines always receive house_idle.bin.
							CommonHelper.addObjectTag("house_idle.bin", position);
						} else {
							ControlHelper.showWindow("1", 10);
						}
					}
					if (position.state == 6) {
						ControlHelper.refreshUpgradeAccelerate(position);
					}
				}
				break;
			}
		case OBJECT_TYPE_FACTORY: {
				if (position.state == 0) {

					if (position.actionState == 0) {
						
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
						ControlHelper.showFactoryWindow(position);
							
						
					} else if (position.actionState == 1) {
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
						ControlHelper.updateActivatedProduction(position);
						ControlHelper.refreshAccelerateBubble(position);
					} else {
						// This follows the mine path, except that factory_finished.bin is unlinked
						// before startHarvest rather than after it.
						if (GameState.linkedLoot.containsKey(position) && !position.isBeingHarvested()) 
						{							
							position.scaleStartTime = System.currentTimeMillis();
							position.bounceEndTime = position.scaleStartTime + 200L;
							
							CommonHelper.unlinkObjectFromGroup("factory_finished.bin", position);
							position.startHarvest();
							
							mSoundTrack.playObjectSoundNamed(position, "mine_collect");
							ControlHelper.tryBreakObject(position);							
						}
						position.actionState = 0;
					}
				} else {
					if (position.state == 1) {
						ControlHelper.refreshAccelerateBubble(position);
					}
					if (position.state == 2) {
						ControlHelper.showFinalizeWindow(position);
					}
					if (position.state == 5) {
						int repairCost = ControlHelper.getObjectLevel(position);
						if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_SOFT_CURRENCY, repairCost)) {
							CommonHelper.repairBuilding(position);
							PointF coords = new PointF(position.pixelsPosition.x + position.drawObject.position.x / 2.0f,
									position.pixelsPosition.y - position.drawObject.position.y / 2.0f);
							PointF viewCoords = ScreenHelper.worldToView(coords);
							UIFloatingText floatingText = new UIFloatingText(viewCoords, null, null, null, true, true, "-" + Integer.toString(repairCost) + " " + TextConstants.getTextLowerL(),
									ControlConstants.FLOATING_TEXT_SIZE, null, 1, "#FFFFFF");
							WindowManager2.getInstance().queueControlFront(floatingText);
							CommonHelper.unlinkObjectFromGroup("house_broken.bin", position);
							CommonHelper.addObjectTag("house_idle.bin", position);
						} else {
							ControlHelper.showWindow("1", 10);
						}
					}
					if (position.state == 6) {
						ControlHelper.refreshUpgradeAccelerate(position);
					}
				}
				break;
			}
			
		case OBJECT_TYPE_TREE: {	
				// The quest event is created before the checks and posted at the end of the
				// method, so it is handled even when the harvest is refused.
				event = new QuestEvent(1, 3, null, null, position, null, null);
				
				// Harvesting needs a mouse house or an active adventure
				if (VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& VisibleMap.getInstance().objects.findByName(BuildingType.SPECIAL_HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& GameState.currentAdventure == null) {
					// A refused tap returns false. A tap that passes the checks returns true even
					// if harvestResource then declines.
					ControlHelper.showWindow("1", 6);
					
					flag = false;
				} else if (CommonHelper.evaluateMouseStatus() == 0 && !GameState.harvestQueue.contains(position) && !position.objectIsBeingHarvested) {
					
					// Reached only when evaluateMouseStatus returns 0 and the position is neither
					// in harvestQueue nor already being harvested.
					mSoundTrack.playObjectSoundNamed(position, "mouse_short");
					
					// Trees set the bounce before calling harvestResource; the other resource
					// cases set it afterwards.
					position.scaleStartTime = System.currentTimeMillis();
					position.bounceEndTime = position.scaleStartTime + 200L;							
												
					// The tool tag is added only when harvestResource accepted and paid for the
					// harvest.
					if (harvestResource(position))
					{
						CommonHelper.addObjectTag("hatchet.bin", position);
					}							
				} else {
					flag = false;
				}
				
				break;
			}
		case OBJECT_TYPE_ROOT: {	
				// Roots follow the tree flow with their own quest event, and they get the hatchet
				// tag as well.
				event = new QuestEvent(1, 4, null, null, position, null, null);
				
				if (VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& VisibleMap.getInstance().objects.findByName(BuildingType.SPECIAL_HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& GameState.currentAdventure == null) {
					ControlHelper.showWindow("1", 6);
					
					flag = false;
				} else if (CommonHelper.evaluateMouseStatus() == 0 && !GameState.harvestQueue.contains(position) && !position.objectIsBeingHarvested) {
					
					mSoundTrack.playObjectSoundNamed(position, "mouse_short");
					
					if (harvestResource(position))
					{
						CommonHelper.addObjectTag("hatchet.bin", position);
					}
					
					position.scaleStartTime = System.currentTimeMillis();
					position.bounceEndTime = position.scaleStartTime + 200L;
				} else {
					flag = false;
				}
				
				break;
			}
		case OBJECT_TYPE_ROCK:
		case OBJECT_TYPE_MEGA_ROCK: {	
				// Regular and mega rocks share this path. They differ only in harvestResource,
				// where a mega rock costs its full charge count.
				event = new QuestEvent(1, 5, null, null, position, null, null);
				
				if (VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& VisibleMap.getInstance().objects.findByName(BuildingType.SPECIAL_HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& GameState.currentAdventure == null) {
					ControlHelper.showWindow("1", 6);
					
					flag = false;
				} else if (CommonHelper.evaluateMouseStatus() == 0 && !GameState.harvestQueue.contains(position) && !position.objectIsBeingHarvested) {
					
					mSoundTrack.playObjectSoundNamed(position, "mouse_short");
					
					if (harvestResource(position))
					{
						CommonHelper.addObjectTag("pick.bin", position);
					}
					
					position.scaleStartTime = System.currentTimeMillis();
					position.bounceEndTime = position.scaleStartTime + 200L;
				} else {
					flag = false;
				}
				
				break;
			}
		case OBJECT_TYPE_TRASH: {	
				// Trash follows the same checks and is tagged with the shovel.
				event = new QuestEvent(1, 12, null, null, position, null, null);
				
				if (VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& VisibleMap.getInstance().objects.findByName(BuildingType.SPECIAL_HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& GameState.currentAdventure == null) {
					ControlHelper.showWindow("1", 6);
					
					flag = false;
				} else if (CommonHelper.evaluateMouseStatus() == 0 && !GameState.harvestQueue.contains(position) && !position.objectIsBeingHarvested) {
					
					mSoundTrack.playObjectSoundNamed(position, "mouse_short");
					
					if (harvestResource(position))
					{
						CommonHelper.addObjectTag("shovel.bin", position);
					}
					
					position.scaleStartTime = System.currentTimeMillis();
					position.bounceEndTime = position.scaleStartTime + 200L;
				} else {
					flag = false;
				}
				
				break;
			}
		case OBJECT_TYPE_GRASS:
		case OBJECT_TYPE_BONES:
		
		case OBJECT_TYPE_SEASTAR:
		case OBJECT_TYPE_SEASHELL:		
		case OBJECT_TYPE_MUSHROOM:
		case OBJECT_TYPE_POOL:
		case OBJECT_TYPE_BAR: {				
				// These minor resources post no quest event, but otherwise use the same checks and
				// the shovel tag.
				if (VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& VisibleMap.getInstance().objects.findByName(BuildingType.SPECIAL_HOUSE_MOUSE_HOUSE.BinFile()) == null
						&& GameState.currentAdventure == null) {
					ControlHelper.showWindow("1", 6);
					
					flag = false;
				} else if (CommonHelper.evaluateMouseStatus() == 0 && !GameState.harvestQueue.contains(position) && !position.objectIsBeingHarvested) {
					mSoundTrack.playObjectSoundNamed(position, "mouse_short");
					if(harvestResource(position))
					{
						CommonHelper.addObjectTag("shovel.bin", position);
					}														
					position.scaleStartTime = System.currentTimeMillis();
					position.bounceEndTime = position.scaleStartTime + 200L;
				} else {
					flag = false;
				}
				break;
			}
			case OBJECT_TYPE_DECORATION: {
				// Haystack and well decorations show window 31. Each decoration tap also becomes
				// currentPosition unless one is already set, and clearSelection later resets it.
				// The tap returns true.
				if (obj.name.startsWith("decor_haystack") || obj.name.startsWith("decor_well"))
				{
					ControlHelper.showWindow("1", 31);								
				}
				if (GameState.currentPosition == null) GameState.currentPosition = position;								
				break;
			}
			// These types take no action and return false.
			case OBJECT_TYPE_PREMIUM:
			case OBJECT_TYPE_KEEPER:
			case OBJECT_TYPE_ITEM_MATERIAL:
			case OBJECT_TYPE_ITEM_RESOURCE:
			case OBJECT_TYPE_ITEM_PRODUCT:
			case OBJECT_TYPE_NONE:
				 flag = false;
				 break;
					
			case OBJECT_TYPE_WAREHOUSE: {
				// In state 0, linked loot is collected if present; otherwise shop category 10
				// opens.
				if (position.state == 0) {
					GameState.tappedPosition = position;
					GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
					GameState.tappedPosition.pulseCount = 0;
					
					if (GameState.linkedLoot.containsKey(position) && !position.isBeingHarvested()) {
						
						// tappedPosition is dropped again once collection starts.
						GameState.tappedPosition = null;
						
						position.scaleStartTime = System.currentTimeMillis();
						position.bounceEndTime = position.scaleStartTime + 200L;
						
						position.startHarvest();
						
						mSoundTrack.playObjectSoundNamed(position, "ingredient_take");
						CommonHelper.unlinkObjectFromGroup("attraction_finished.bin", position);
					} else {
						ControlHelper.showShopCategory(10);
					}
				} else {
					if (position.state == 1) {
						ControlHelper.refreshAccelerateBubble(position);
					}
					if (position.state == 2) {
						ControlHelper.showFinalizeWindow(position);
					}
					if (position.state == 5) {
						int repairCost = ControlHelper.getObjectLevel(position);
						if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_SOFT_CURRENCY, repairCost)) {
							CommonHelper.repairBuilding(position);
							PointF coords = new PointF(position.pixelsPosition.x + position.drawObject.position.x / 2.0f,
									position.pixelsPosition.y - position.drawObject.position.y / 2.0f);
							PointF viewCoords = ScreenHelper.worldToView(coords);
							UIFloatingText floatingText = new UIFloatingText(viewCoords, null, null, null, true, true, "-" + Integer.toString(repairCost) + " " + TextConstants.getTextLowerL(),
									ControlConstants.FLOATING_TEXT_SIZE, null, 1, "#FFFFFF");
							WindowManager2.getInstance().queueControlFront(floatingText);
							// Repaired warehouses receive no idle tag.
							CommonHelper.unlinkObjectFromGroup("house_broken.bin", position);
						} else {
							ControlHelper.showWindow("1", 10);
						}
					}
					if (position.state == 6) {
						ControlHelper.refreshUpgradeAccelerate(position);
					}
				}
				break;
			}	
			case OBJECT_TYPE_SEARCHING_BUILDING: {
				if (position.state == 0)
				{
					if (!position.objectIsBeingHarvested) {
						// getClass().equals accepts only SearchingObjectParam itself, not
						// subclasses. Missing params, other param types or a finished search show
						// window 31 instead of the search window.
						if (position.buildingParams != null &&
								position.buildingParams.getClass().equals(SearchingObjectParam.class) &&
								!((SearchingObjectParam)position.buildingParams).searchingFinished) {
							GameState.tappedPosition = position;
							GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
							GameState.tappedPosition.pulseCount = 0;							
							position.scaleStartTime = System.currentTimeMillis();
							position.bounceEndTime = position.scaleStartTime + 200L;
							
							ControlHelper.showSearchWindow(position);
							
						} else {
							ControlHelper.showWindow("1", 31);
						}
					} else {
						// While the building is being harvested, the tap only refreshes the
						// accelerate bubble.
						ControlHelper.refreshAccelerateBubble(position);
						GameState.tappedPosition = position;
						GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
						GameState.tappedPosition.pulseCount = 0;
					}
				} else {
					if (position.state == 1)
					{
						ControlHelper.refreshAccelerateBubble(position);
					}
					if (position.state == 2) {
						ControlHelper.showFinalizeWindow(position);
					}
					if (position.state == 5) {
						int repairCost = ControlHelper.getObjectLevel(position);
						if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_SOFT_CURRENCY, repairCost)) {
							CommonHelper.repairBuilding(position);
							PointF coords = new PointF(position.pixelsPosition.x + position.drawObject.position.x / 2.0f,
									position.pixelsPosition.y - position.drawObject.position.y / 2.0f);
							PointF viewCoords = ScreenHelper.worldToView(coords);
							UIFloatingText floatingText = new UIFloatingText(viewCoords, null, null, null, true, true, "-" + Integer.toString(repairCost) + " " + TextConstants.getTextLowerL(),
									ControlConstants.FLOATING_TEXT_SIZE, null, 1, "#FFFFFF");
							WindowManager2.getInstance().queueControlFront(floatingText);
							CommonHelper.unlinkObjectFromGroup("house_broken.bin", position);
							CommonHelper.addObjectTag("house_idle.bin", position);
						} else {
							// Searching buildings show window 11 rather than 10 when the repair
							// cannot be paid.
							ControlHelper.showWindow("1", 11);
						}
					}
				}
				// Searching buildings return false whichever branch ran.
				flag = false;
				break;
			}
			case OBJECT_TYPE_TRAVEL: {
				// Travel buildings collect linked loot like warehouses; otherwise the expedition
				// window is refreshed.
				if (position.state == 0) {
					GameState.tappedPosition = position;
					GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
					GameState.tappedPosition.pulseCount = 0;
					
					if (GameState.linkedLoot.containsKey(position) && !position.isBeingHarvested()) {
						
						GameState.tappedPosition = null;
						
						position.scaleStartTime = System.currentTimeMillis();
						position.bounceEndTime = position.scaleStartTime + 200L;
						
						position.startHarvest();
						
						mSoundTrack.playObjectSoundNamed(position, "ingredient_take");
						CommonHelper.unlinkObjectFromGroup("attraction_finished.bin", position);						
					} else {
						ControlHelper.refreshExpeditionWindow();
					}
				} else {
					if (position.state == 1) {
						ControlHelper.refreshAccelerateBubble(position);
					}
					if (position.state == 2) {
						ControlHelper.showFinalizeWindow(position);
					}
					if (position.state == 5) {
						int repairCost = ControlHelper.getObjectLevel(position);
						if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_SOFT_CURRENCY, repairCost)) {
							CommonHelper.repairBuilding(position);
							PointF coords = new PointF(position.pixelsPosition.x + position.drawObject.position.x / 2.0f,
									position.pixelsPosition.y - position.drawObject.position.y / 2.0f);
							PointF viewCoords = ScreenHelper.worldToView(coords);
							UIFloatingText floatingText = new UIFloatingText(viewCoords, null, null, null, true, true, "-" + Integer.toString(repairCost) + " " + TextConstants.getTextLowerL(),
									ControlConstants.FLOATING_TEXT_SIZE, null, 1, "#FFFFFF");
							WindowManager2.getInstance().queueControlFront(floatingText);
							CommonHelper.unlinkObjectFromGroup("house_broken.bin", position);
							CommonHelper.addObjectTag("house_idle.bin", position);
						} else {
							ControlHelper.showWindow("1", 10);
						}
					}
				} 
				break;
			}	
			case OBJECT_TYPE_STRAWBERRY_BUSH:
				// The shovel is used only while mice food, truncated to int, is below
				// strawberryMaxCount. With a maximum of 10, food of 9.7 truncates to 9 and digs,
				// while food of 10 shows bubble 33.
				if (GameState.strawberryMaxCount > (int)GameState.getCurrencyAmount(GameItem.CURRENCY_MICE_FOOD))
					CommonHelper.useShovel(position);
				else 
					ControlHelper.showBubble("1", 33, position);
				
				break;
			// Character taps only play the character's sound and return false.
			case CHARACTER_TYPE_MOUSE:
			case CHARACTER_TYPE_PINO:			
			case CHARACTER_TYPE_JINN:
			case CHARACTER_TYPE_RUMP:
			case CHARACTER_TYPE_DWARF:					
			case CHARACTER_TYPE_PUSS:	
			case CHARACTER_TYPE_SOLDIER:	
			case CHARACTER_TYPE_ROBIN:	
			case CHARACTER_TYPE_TINMAN:	
			case CHARACTER_TYPE_DRAGON:	
			case CHARACTER_TYPE_MERLIN:	
			case CHARACTER_TYPE_WOLF:
			case CHARACTER_TYPE_GULLIVER:
			case CHARACTER_TYPE_SHERLOCK:
			case CHARACTER_TYPE_TIGER:
			case CHARACTER_TYPE_RAPUNZEL:
			case CHARACTER_TYPE_QUEEN:
			case CHARACTER_TYPE_SNOWWHITE:
			case CHARACTER_TYPE_POOH:
			case CHARACTER_TYPE_LITTLEREDRIDINGHOOD:
			{				
				mSoundTrack.playObjectSound(position);
				flag = false;
				break;
			}
			// Each listed special building is forced to state 2 and finalized on tap. The plain
			// scene bridge only plays river ambience, and unlisted names do nothing. Every branch
			// of this case returns true.
			case OBJECT_TYPE_SPECIAL_BUILDINGS: {
				
				if (obj.name.equals(BuildingType.HOUSE_PUSS_HOUSE_DESTROYED.BinFile())) {
					// state is set first, so finalizeHouse and showFinalizeWindow are called with
					// the position already in state 2.
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);					
				}
				else if (obj.name.equals(BuildingType.SPECIAL_OBJECT_SCENE_BRIDGE.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				}
				else if (obj.name.equals(BuildingType.OBJECT_SCENE_BRIDGE.BinFile())) {									
					mSoundTrack.playObjectSoundNamed(position, "ambi_river");
				} 
				else if (obj.name.equals(BuildingType.SPECIAL_DRAGON_TEMPLE.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				} 
				else if (obj.name.equals(BuildingType.SPECIAL_HOUSE_RAPUNZEL_HOUSE.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				} 
				else if (obj.name.equals(BuildingType.SPECIAL_HOUSE_SNOW_QUEEN_HOUSE.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				} 
				else if (obj.name.equals(BuildingType.SPECIAL_HOUSE_ROBIN_THE_HOOD_HOUSE.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				} 
				else if (obj.name.equals(BuildingType.SPECIAL_HOUSE_GULLIVER_HOUSE.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				}
				else if (obj.name.equals(BuildingType.SPECIAL_ATTRACTION_MILL.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				}
				else if (obj.name.equals(BuildingType.SPECIAL_MINE_MINE.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				}
				else if (obj.name.equals(BuildingType.SPECIAL_FABRIC_TOOLS_FACTORY.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				}
				else if (obj.name.equals(BuildingType.SPECIAL_BROKEN_ALCHEMY_FACTORY.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				}
				else if (obj.name.equals(BuildingType.SPECIAL_BROKEN_ATTRACTION_HOUSE_SNACK.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				}
				else if (obj.name.equals(BuildingType.SPECIAL_HOUSE_TOWER_KEEPER.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				}
				else if (obj.name.equals(BuildingType.SPECIAL_HOUSE_PLATFORM.BinFile())) {
					position.state = 2;
					ControlHelper.finalizeHouse(position);
					ControlHelper.showFinalizeWindow(position);
				}
				break;
			} 
				
			default: {
				flag = false;
				break;
			}
		}
		
		// Only tree, root, rock, mega rock and trash taps build an event, so other types post
		// nothing here.
		if (event != null)
		{
			QuestEventHandler.handleEvent(event);
		} 				
		
		return flag;
	}
	
	/**
	 * Spends mice food for one charge of a resource node, then starts or queues its harvest.
	 * position.buildingParams must be non-null. Returns false without any message when no charges
	 * remain. Returns false with a window when the food cannot be paid.
	 */
	private boolean harvestResource(ObjectPosition position)
	{
		boolean flag = true;
		
		if (position.buildingParams.harvestedChargesCount > 0)
		{
			float req = 0;
			
			MapObject mapObj = (MapObject) position.drawObject;
			
			// Regular nodes cost a third of maxChargesCount, using integer division and never less
			// than 1. So 7 charges cost 2, and 2 charges cost 1. A mega rock costs its full
			// maxChargesCount, for example 6.
			if (mapObj.sprite != EntityType.OBJECT_TYPE_MEGA_ROCK) 
			{				
				req = Math.max(1, position.buildingParams.maxChargesCount / 3);
			}
			else
			{
				req = position.buildingParams.maxChargesCount;
			}
													
			if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_MICE_FOOD, req))
			{
				CommonHelper.addCurrencyAmount(GameItem.CURRENCY_MICE_FOOD, -req);
				// harvestedChargesCount drops by one per paid harvest; once it reaches 0, the
				// check above refuses further harvests.
				position.buildingParams.harvestedChargesCount--;
				
				PointF coords = new PointF(position.pixelsPosition.x + position.drawObject.position.x / 2.0f,position.pixelsPosition.y - position.drawObject.position.y / 2.0f);
				PointF viewCoords = ScreenHelper.worldToView(coords);
				// The cost is shown truncated to int with the mice-food title, for example "-2 "
				// followed by the title.
				UIFloatingText floatingText = new UIFloatingText(viewCoords, null, null, null, true, true, "-" + (int)req + " " + GameItem.CURRENCY_MICE_FOOD.Title(), ControlConstants.FLOATING_TEXT_SIZE, null, 1, "#FFFFFF");
				WindowManager2.getInstance().queueControlFront(floatingText);	
				// A node already being harvested is queued. Otherwise tryHarvest is attempted, and
				// the node is queued only if that fails.
				if (position.objectIsBeingHarvested)
				{
					CommonHelper.queuePosition(position);
				}
				else
				{												
					if (!CommonHelper.tryHarvest(position))
					{
						CommonHelper.queuePosition(position);
					}	
				}						
			}
			else
			{
				ControlHelper.showWindow("faceName", 1);
				flag = false;
			}
		}
		else 
		{
			flag = false;
		}					
		
		return flag;
	}
	
	/**
	 * Clears currentPosition and returns true if one was set. Separately, on every call while the
	 * level currency is exactly 0, experience is set to 0.1.
	 */
	public boolean clearSelection(PointF coords)
	{
		boolean flag = false;
		
		if (GameState.currentPosition != null)
		{
			GameState.currentPosition = null;
			flag = true;
		} 
		
		if (GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) == 0.0f)
		{
			GameState.setCurrencyAmount(GameItem.CURRENCY_EXPERIENCE, 0.1f);
		}
		
		return flag;
	}
	
	/**
	 * Handles a tap on a ground tile. Every tap plays a click and posts a quest event with the tap
	 * coordinates. Returns true only when the location-purchase branch is entered, even if no
	 * Location matches and nothing is shown.
	 */
	public boolean handleTileTap(Tile tile, PointF coords)
	{
		boolean flag = false;
		mSoundTrack.playAtTile(tile, "button_click");
		
		QuestEvent event = new QuestEvent(1, 1, null, null, coords, null, null);
		if (event != null) QuestEventHandler.handleEvent(event);
		
		// Plays the wave sound for each entry of waterTileTypes that equals the tile's type.
		for(int i=0; i<CommonConstants.waterTileTypes.length; i++) {
			if (tile !=null && CommonConstants.waterTileTypes[i] == tile.type) {
				mSoundTrack.playAtTile(tile, "ambi_waves");				
			}
		}
		
		// The location purchase flow opens only when all of these hold. The tutorial must be
		// finished. The game must be in mode 0 with fog mode 0. The tile must be non-null with a
		// nonzero type that is not in boughtLocationTypes. locationPurchaseDisabled must be false.
		if (!GameState.locationPurchaseDisabled && GameState.tutorialFinish == 1 && tile != null && tile.type != 0 && GameState.gameMode == 0 && GameState.gameFogMode == 0 && !GameState.boughtLocationTypes.contains(tile.type))
		{
			// Tile type 3 while bridgeIsBroken shows the fairy window instead of a purchase offer.
			if (tile.type == 3 && GameState.bridgeIsBroken)
			{	
				ControlHelper.showWindow(GameCharacter.FAIRY.PortretFrame(), 40);
			}
			else
			{
				Recipe requiredRecipe = null;
				String locationTitle = "";
				int goldAmount = 0;
				// The loop has no break, so if several Locations share the tile's Id, the last one
				// supplies the recipe, title and gold cost.
				for (Location location : Location.values()) {
					if (location.Id() == tile.type) {
						// The Recipe carries the location's recipe id, the values from i1 to q3
						// and its level, with RESOURCE_BOX as its item.
						requiredRecipe = new Recipe(location.recipeId(), 0L, GameItem.RESOURCE_BOX, 1.0f, location.i1(), location.q1(), location.i2(), location.q2(), location.i3(), location.q3(), location.level());
						locationTitle = location.title();
						goldAmount = location.gold_cost();
					}
				}
				if (requiredRecipe != null) {
					// The level currency must cover the recipe's experience value. Otherwise
					// showWindowAtLevel receives that value.
					if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_LEVEL, requiredRecipe.experience))
					{
						ControlHelper.showBuyLocations(requiredRecipe, tile.type, locationTitle, goldAmount);
					} 
					else
					{					
						ControlHelper.showWindowAtLevel("1.png", 26, requiredRecipe.experience);
					}
				}
			}
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * Entry point for taps on static objects. Names in infoOnlyObjectNames only show an info window. An
	 * object that is not drawn is dispatched by game mode. In mode 1, a selection starts only when
	 * no building is already being moved. In mode 0, the tap goes to dispatchObjectTap.
	 */
	public boolean onObjectTap(ObjectPosition position)
	{
		boolean flag = false;
		
		// infoOnlyObjectNames applies only to draw objects whose class is exactly MapObject or
		// AnimatedObject. The scene bridge gets window 44, every other listed name gets window 27,
		// and the tap returns false.
		if (GameState.infoOnlyObjectNames.size() > 0 && (position.drawObject.getClass().equals(MapObject.class) || position.drawObject.getClass().equals(AnimatedObject.class)) && GameState.infoOnlyObjectNames.contains(((MapObject)position.drawObject).name))
		{
			if (((MapObject)position.drawObject).name.equals(BuildingType.SPECIAL_OBJECT_SCENE_BRIDGE.BinFile())) {
				ControlHelper.showWindow("1", 44);
			} else {
				ControlHelper.showWindow("1", 27);
			}
		} 
		else if (!position.isDrawn)
		{			
			MapObject obj = (MapObject)position.drawObject;		
			
			// The quest event carrying the object's name is posted before any mode handling,
			// whatever the mode.
			QuestEvent event = new QuestEvent(1, 2, obj.name, null, position, null, null);
			if (event != null)
			{
				QuestEventHandler.handleEvent(event);
			}
			
			// Modes 1 and 0 exclude each other, so at most one handler runs and its result is
			// returned. In mode 1 a tap while buildingPosition is set returns false.
			if (GameState.gameMode == 1 && GameState.buildingPosition == null)
			{	
				boolean selectFlag = selectObject(position);					
				flag = flag ? true : selectFlag;
			} 
			if (GameState.gameMode == 0)
			{
				boolean dispatchFlag = dispatchObjectTap(position);						
				flag = flag ? true :  dispatchFlag;																
			} 
		}
		return flag;
	}
	
	/**
	 * Handles taps on animated objects. Info-only names show window 27 and return false. Otherwise
	 * a quest event with the object's name is posted. Outside game mode 1, a visible object is
	 * then acted on and the tap returns true. In mode 1, or for an invisible object, the tap
	 * returns false.
	 */
	public boolean onAnimatedObjectTap(ObjectPosition position)
	{
		boolean flag = false;
				
		if (GameState.infoOnlyObjectNames.size() > 0 && (position.drawObject.getClass().equals(MapObject.class) || position.drawObject.getClass().equals(AnimatedObject.class)) && GameState.infoOnlyObjectNames.contains(((MapObject)position.drawObject).name))
		{
			ControlHelper.showWindow("1", 27);
		} 
		else 
		{
			AnimatedObject obj = (AnimatedObject)position.drawObject;	
			QuestEvent event = new QuestEvent(1, 2, obj.name, null, (AnimatedObjectPosition) position, null, null);
			if (event != null)
			{
				QuestEventHandler.handleEvent(event);
			}
			if (GameState.gameMode != 1 && ((AnimatedObjectPosition)position).isVisible())
			{
				flag = true;
				// Linked loot is granted through giveLoot with 30. A second quest event then
				// reports the collection, with the object itself as its payload.
				if (GameState.linkedLoot.containsKey(position))
				{
					CommonHelper.unlinkObjectFromGroup("attraction_finished.bin", position);
					CommonHelper.giveLoot(position, 30);
					QuestEvent questEvent = new QuestEvent(1, 13, obj.name, null, obj, null, null);
					QuestEventHandler.handleEvent(questEvent);
				}
				else
				{
					switch (obj.sprite)
					{
						// Each tap doubles a flying object's speedFactor: 1 becomes 2, then 4 on
						// the next tap. The cast requires the position to be a
						// FlyingObjectPosition.
						case OBJECT_TYPE_FLYING_OBJECT:
						{
							((FlyingObjectPosition)position).speedFactor*=2;
							break;
						}
						default: 
						{
							
							// Other animated objects play their sound, update their tick and
							// become selectedAnimatedPosition.
							mSoundTrack.playObjectSound(position);
							
							((AnimatedObjectPosition)position).updateTick();
							GameState.selectedAnimatedPosition = (AnimatedObjectPosition)position;
							break;
						}
					}	
				}
			}
		}
						
		return flag;		
	}
}
