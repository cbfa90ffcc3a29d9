/*
 * Guides the player to a map object, shop entry or warehouse item when clicked, choosing the
 * action from the key given at construction. The key "objecttype" finds the object of an entity
 * type whose pending event ends soonest, or places a new one when none exists. The keys "shop",
 * "warehouseb" and "warehouse" open a shop tab, add an arrow and scroll to the named entry. Any
 * other key is used as a map object name. The objectType field is written by the search loops and
 * read afterwards to pick which building window to open.
 */
package com.solvadex.game.UI.clicks;

import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.ItemType;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UISlide;
import com.solvadex.game.UI.UIVerticalSlide;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.AddableMapObject;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.event.GameEvent;

import java.util.ArrayList;
import java.util.Random;

public class IMoveToObjectInBuilding implements Click {

	/**
	 * Selects the branch in execute: "objecttype", "shop", "warehouseb", "warehouse", or otherwise
	 * an object name looked up on the map.
	 */
	private String key = null;
	/**
	 * Means an entity type name, a shop object name or a numeric item id, depending on key; in the
	 * last branch it is the entry scrolled to in the building window.
	 */
	private String objectName = null;
	/**
	 * Compared with the QuestsWindow identifier; the second constructor sets it to null.
	 */
	private String tabName = null;
	private int slotIndex;
	/**
	 * When true and an object is found in the objecttype branch, the Explication and
	 * CollectionWindow controls are closed before centering.
	 */
	private boolean showExplication = false;
	private EntityType objectType;

	/**
	 * Takes a tab name so a click can close the quests window whose identifier matches it.
	 */
	public IMoveToObjectInBuilding(String objectName2, String string,
			String objectName3, int slot) {
		key = objectName2;
		objectName=string;
		tabName=objectName3;
		slotIndex=slot;
		showExplication = false;
	}
	public IMoveToObjectInBuilding(String objectName2, String string, boolean showExplication) {
		key = objectName2;
		objectName = string;
		tabName = null;
		slotIndex = -1;
		this.showExplication = showExplication;
	}

	@Override
	public ClickResult execute() {
		ControlHelper.refreshMainButtons();
		
		// String.equals(null) is false, so with a null tabName the quests window stays active.
		if(WindowManager2.getInstance().getControl("QuestsWindow").identifier.equals(tabName))
		{
			WindowManager2.getInstance().getControl("QuestsWindow").deactivate();
		}
		if (key.equals("objecttype"))
		{
			EntityType type = null;
			// The match on TheName() ignores case; if several values match the last one wins, and
			// type stays null when none do.
			for (EntityType type2 : EntityType.values())
			{
				if (type2.TheName().equalsIgnoreCase(objectName))
					type = type2;
			}
			long timeToComplete=-1;
			ObjectPosition nearestPos = null;
			ArrayList<ObjectPosition> objectsOfType = VisibleMap.getInstance().objects.getObjectsOfType(type);
			// pick the object whose pending event finishes first
			for (ObjectPosition objectPosition : objectsOfType)
			{
				objectType = ((MapObject)objectPosition.drawObject).sprite;
				// Objects with no entry in objectsEvents count as 0 ms remaining, so they beat any
				// object with a future event.
				long t=0;
				if (GameState.objectsEvents.get(objectPosition)!=null)
				{
					t=GameState.objectsEvents.get(objectPosition).eventTime-System.currentTimeMillis();
				}
				// The earlier best is kept when its time is less or equal, so ties go to the first
				// listed object; e.g. remaining 5000, 0 and 3000 ms: the second gives 0 since
				// 5000<=0 fails, and the third is rejected since 0<=3000 holds.
				if(timeToComplete!=-1&&timeToComplete<=t)
				{
					t=timeToComplete;
					objectPosition=nearestPos;
				}
				timeToComplete=t;
				nearestPos=objectPosition;
			}
			// No object of the type is on the map, so a fresh one of a random variant is placed
			// for the player to go to.
			if (nearestPos==null) {
				if (type!=null)
				{
					MapObject mo=null;
						
					switch (type)
					{
						// nextInt(9)+1 yields 1 to 9, so one of tree_1.bin to tree_9.bin is
						// chosen; the other cases follow the same pattern with their own counts.
						case OBJECT_TYPE_TREE: mo = IDrawableObjectCollection.getMapObject("tree_"+(new Random().nextInt(9)+1)+".bin"); break;
						case OBJECT_TYPE_ROCK: mo = IDrawableObjectCollection.getMapObject("rock_"+(new Random().nextInt(2)+1)+".bin"); break;
						case OBJECT_TYPE_TRASH: mo = IDrawableObjectCollection.getMapObject("trash_1.bin"); break;
						case OBJECT_TYPE_STRAWBERRY_BUSH: mo=IDrawableObjectCollection.getMapObject("bush_strawberries_"+(new Random().nextInt(5)+1)+".bin"); break;
						case OBJECT_TYPE_GRASS: mo = IDrawableObjectCollection.getMapObject("grass_"+(new Random().nextInt(2)+1)+".bin"); break;
						case OBJECT_TYPE_BONES: mo =IDrawableObjectCollection.getMapObject("bone_1.bin"); break;
						case OBJECT_TYPE_SEASTAR: mo = IDrawableObjectCollection.getMapObject("star_green.bin"); break;
						case OBJECT_TYPE_SEASHELL: mo = IDrawableObjectCollection.getMapObject("clamshell_1.bin"); break;
						case OBJECT_TYPE_MUSHROOM: mo = IDrawableObjectCollection.getMapObject("mushroom_"+(new Random().nextInt(3)+1)+".bin"); break;
						case OBJECT_TYPE_POOL: mo = IDrawableObjectCollection.getMapObject("puddle_1.bin"); break;
						case OBJECT_TYPE_BAR: mo=IDrawableObjectCollection.getMapObject("gold_bar_"+(new Random().nextInt(2)+1)+".bin"); break;
					}
					if (mo!=null)
					{
						AddableMapObject o=null;																				
						// Searches the map from the origin for a space that fits the object's grid
						// size; if none is found nothing is placed and no message is shown.
						PointF freePlace = com.solvadex.game.CommonHelper.findFreePoint(new Point(0,0), VisibleMap.mapSize, mo.gridSize);
						if (freePlace!=null) {
							o = new AddableMapObject(mo, freePlace, 1, true);
							VisibleMap.getInstance().objects.addObject(o);
							GameState.objectsToFocusWhenPlaced.add(mo.name);
						}
					}
					else ControlHelper.showWindow("",46);
				}
				else ControlHelper.showWindow("",46);
			} else {
				// Explanation windows are closed only for an object that already exists, not for
				// one just placed.
				if (showExplication)	{
					UIWindow explicationWindow = (UIWindow) WindowManager2.getInstance().getControl("Explication");
					if (explicationWindow != null)	{
						explicationWindow.deactivate();
					}
					UIElement collectionWindow = WindowManager2.getInstance().getControl("CollectionWindow");
					if (collectionWindow != null)	{
						collectionWindow.deactivate();
					}
				}
				CommonHelper.centerOn(nearestPos);
				CommonHelper.showTimedArrow(3, nearestPos, 5000L);
			}
			return ClickResult.OK;
		}
		else if(key.equals("shop"))
		{
			// Only a building in state 1 or 2 is pointed at; the first such one in list order is
			// used and execute returns at once.
			ArrayList<ObjectPosition> objectsOfName = VisibleMap.getInstance().objects.getAllByName(objectName);
			for (ObjectPosition objectPosition : objectsOfName) {
				if (objectPosition.state == 1 || objectPosition.state == 2) {
					CommonHelper.centerOn(objectPosition);
					CommonHelper.showTimedArrow(3, objectPosition, 5000L);
					return ClickResult.OK;
				}
			}
			// No building in state 1 or 2 exists, so the shop tab for the building's category is
			// opened and its entry pointed at there.
			MapObject mo = IDrawableObjectCollection.getMapObject(objectName);
			ControlHelper.showShopCategory(mo.buildingInfo.category.Id());
			CommonHelper.addArrowToUiObjectBySid(3, "ShopWindow", objectName);
			UIWindow shopWindow = (UIWindow) WindowManager2.getInstance().getControl("ShopWindow");
			// ShopAttraction is the default, so category ids not listed below (5 to 10, and above
			// 12) scroll in that slide.
			UISlide slide = (UISlide) shopWindow.findById("ShopAttraction");
			switch (mo.buildingInfo.category.Id()) {
					case 0:
						slide = (UISlide) shopWindow.findById("ShopAttraction");
						break;
					case 1:
						slide = (UISlide) shopWindow.findById("ShopHouse");
						break;
					case 2:
						slide = (UISlide) shopWindow.findById("ShopFactory");
						break;
					case 3:
						slide = (UISlide) shopWindow.findById("ShopMine");
						break;
					case 4:
						slide = (UISlide) shopWindow.findById("ShopDecoration");
						break;
					case 11:
						slide = (UISlide) shopWindow.findById("ShopDecorationStatue");
						break;
					case 12:
						slide = (UISlide) shopWindow.findById("ShopDecorationRoad");
						break;
				}
			slide.scrollToItem(objectName);
			return ClickResult.OK;
		}
		else if(key.equals("warehouseb"))
		{
			// Category 10 is the shop tab holding the Warehouse slide scrolled below.
			ControlHelper.showShopCategory(10);
			CommonHelper.addArrowToUiObjectBySid(3, "ShopWindow", objectName);
			UIWindow shopWindow = (UIWindow) WindowManager2.getInstance().getControl("ShopWindow");
			UISlide slider = (UISlide) shopWindow.findById("Warehouse");
			slider.scrollToItem(objectName);
			return ClickResult.OK;
		}
		else if(key.equals("warehouse"))
		{			
			CommonHelper.addArrowToUiObjectBySid(3, "ShopWindow", objectName);
			UIWindow shop=(UIWindow)WindowManager2.getInstance().getControl("ShopWindow");
			// Here objectName must be a decimal item id, or Integer.parseInt throws
			// NumberFormatException; products go to tab 9 and anything else to the ingredient tab
			// 8.
			if (GameState.getItemById(Integer.parseInt(objectName)).category==ItemType.PRODUCT) {
				
				ControlHelper.showShopCategory(9);
				UISlide slider=(UISlide)shop.findById("WarehouseProduct");
				slider.scrollToItem(objectName);
			} else {
				ControlHelper.showShopCategory(8);
				UISlide slide=(UISlide)shop.findById("WarehouseIngridient");
				slide.scrollToItem(objectName);
			}
			return ClickResult.OK;
		} else {
			long timeToComplete=-1;
			ObjectPosition nearestPos = null;
			// The key itself is an object name here; the same soonest-event selection as the
			// objecttype branch runs over the objects with that name.
			ArrayList<ObjectPosition> objectsOfType = VisibleMap.getInstance().objects.getAllByName(key);
			for (ObjectPosition objectPosition : objectsOfType)
			{
				objectType = ((MapObject)objectPosition.drawObject).sprite;
				long t=0;
				if (GameState.objectsEvents.get(objectPosition)!=null)
				{
					t=GameState.objectsEvents.get(objectPosition).eventTime-System.currentTimeMillis();
				}
				if(timeToComplete!=-1&&timeToComplete<=t)
				{
					t=timeToComplete;
					objectPosition=nearestPos;
				}
				timeToComplete=t;
				nearestPos=objectPosition;
			}
			if (nearestPos==null)
			{
				ControlHelper.showWindow("", 46);
			}
			CommonHelper.centerOn(nearestPos);
			// Only an object with no pending event (0 ms remaining) gets its building window
			// opened; with an empty list timeToComplete stays -1 and no window opens.
			if(timeToComplete==0)
			{
				// objectType comes from the selection loop; the factory, mine and attraction
				// windows each get an arrow on the objectName entry, and the factory and mine
				// slides also scroll to it.
				if (objectType == EntityType.OBJECT_TYPE_FACTORY) {
					ControlHelper.showFactoryWindow(nearestPos);
					CommonHelper.addArrowToUiObjectBySid(2, "FabriqueInactive",objectName);
					UIVerticalSlide slider = (UIVerticalSlide)((UIWindow)WindowManager2.getInstance().getControl("FabriqueInactive")).findById("SliderFactory");
					slider.scrollToItem(objectName);
				} else if (objectType == EntityType.OBJECT_TYPE_MINE) {
					ControlHelper.updateMineWindow(nearestPos);
					CommonHelper.addArrowToUiObjectBySid(3, "MineInactive",objectName);
					UISlide slider = (UISlide)((UIWindow)WindowManager2.getInstance().getControl("MineInactive")).findById("SliderMine");
					slider.scrollToItem(objectName);
				} else if (objectType == EntityType.OBJECT_TYPE_ATTRACTION) {
					ControlHelper.refreshAttractionWindow(nearestPos);
					CommonHelper.addArrowToUiObjectBySid(3, "AttractionInactive",objectName);
				}
			}
			return ClickResult.OK;
		}
	}

}
