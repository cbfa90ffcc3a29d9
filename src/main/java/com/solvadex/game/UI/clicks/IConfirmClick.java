/*
 * Runs the action the player confirmed in the "Confirm" window. Each constructor stores an action
 * code plus the data that action needs, and execute switches on that code to call CommonHelper or
 * ControlHelper with the stored fields. Fields the chosen constructor does not set keep their
 * defaults (-1, null, 0 or ""), so the constructor used must match the fields the switch branch
 * reads. After any branch, including a code with no case, the Confirm window is deactivated and OK
 * is returned.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.event.BuildProductEvent;
import com.solvadex.game.event.GameEvent;

public class IConfirmClick implements Click {
	private int actionId = -1;
	private ObjectPosition position = null;
	private GameEvent event = null;
	private Recipe recipe = null;
	private BuildingInfo building = null;
	private Resource resource = null;
	private int productId = -1;
	/**
	 * A float because case 9 negates it; the Integer constructors unbox into it, so passing a null
	 * Integer throws NullPointerException.
	 */
	private float amount = 0;
	private ObjectPosition targetPosition = null;
	private String text = "";
	private int count = -1;
	/**
	 * Extra integer argument that cases 1 and 4 pass on to accelerateGrow and
	 * accelerateProduction; it is set only by the two constructors that take an int after the
	 * position or event.
	 */
	private int extra;
	private ItemData construction;
	private int level;
	
	public IConfirmClick(int action) {
		actionId = action;
	}
	
	public IConfirmClick(int action, int productId, float amount, String text, int count){
		actionId = action;
		this.productId = productId;
		this.amount = amount;
		this.text = text;
		this.count = count;
	}
    
    public IConfirmClick(int action, ObjectPosition position) {
    	actionId = action;
    	this.position = position;
    }
    
    public IConfirmClick(int action, ObjectPosition position, int i) {
    	actionId = action;
    	this.position = position;
    	this.extra = i;
    }
    
    public IConfirmClick(int action, Recipe recipe, BuildingInfo building) {
    	actionId = action;
    	this.recipe = recipe;
    	this.building = building;
    }
    
    /**
     * Used for code 8; it sets building, so case 8 calls launchFullBuilding.
     */
    public IConfirmClick(int action, Resource resource, Integer amount, BuildingInfo building) {
    	actionId = action;
    	this.resource = resource;
    	this.amount = amount;
    	this.building = building;
    }
    
	public IConfirmClick(int action, Resource resource, Integer amount, ObjectPosition targetPosition) {
		actionId = action;
    	this.resource = resource;
    	this.amount = amount;
    	this.targetPosition = targetPosition;
	}
	
	/**
	 * Also used for code 8, but it sets recipe instead, so case 8 calls launchFullRecipe.
	 */
	public IConfirmClick(int action, Resource resource, Integer amount, Recipe recipe) {
		actionId = action;
    	this.resource = resource;
    	this.amount = amount;
    	this.recipe = recipe;
	}

	public IConfirmClick(int action, ItemData item, int level) {
		this.actionId = action;
		this.construction = item;
		this.level = level;
	}
	
	public IConfirmClick(int action, GameEvent event){
		this.actionId = action;
		this.event = event;
	}
	
	public IConfirmClick(int action, GameEvent event, int i){
		this.actionId = action;
		this.event = event;
		this.extra = i;
	}
	
	@Override
	public ClickResult execute() {
		// The bubble is looked up before the action runs and closed after it, so a missing
		// "Confirm" control fails only once the chosen action has already happened.
		UIWindow bubble = (UIWindow) WindowManager2.getInstance().getControl("Confirm");
		
		switch (actionId){
			// Acceleration cases 1, 4 and 12 first detach and hide the acceleration bubble and
			// hide the person window, then apply the acceleration.
			case 1: {
				((UIWindow) WindowManager2.getInstance().getControl("AccelerateBubble")).scheduleDetach();
				((UIWindow) WindowManager2.getInstance().getControl("AccelerateBubble")).deactivate();
				((UIWindow) WindowManager2.getInstance().getControl("PersonInHouse")).deactivate();
				CommonHelper.accelerateGrow(position, extra);
				break;
			}
			
			case 2: {
				CommonHelper.pickupItem(position);
				break;
			}
			
			case 3: {
				// Needs event to be a BuildProductEvent; any other GameEvent stored by the event
				// constructors throws ClassCastException here.
				CommonHelper.accelerateBuild((BuildProductEvent) event);
				break;
			}
			
			case 4: {
				((UIWindow) WindowManager2.getInstance().getControl("AccelerateBubble")).scheduleDetach();
				((UIWindow) WindowManager2.getInstance().getControl("AccelerateBubble")).deactivate();
				((UIWindow) WindowManager2.getInstance().getControl("PersonInHouse")).deactivate();
				CommonHelper.accelerateProduction(event, extra);
				((UIWindow) WindowManager2.getInstance().getControl("ActivatedProduction")).deactivate();
				break;
			}
			
			case 5: {
				CommonHelper.resetSelection();
				WindowManager2.getInstance().getControl("Explication").deactivate();
				// The selection is reset and the info window closed before selling, so neither
				// refers to the removed object.
				ControlHelper.sellObject(position);
				break;
			}
				
			case 6: {
				UIWindow cw = (UIWindow) WindowManager2.getInstance().getControl("Constructor");
				cw.scheduleDetach();
				cw.deactivate();
				
				// With a null position only the Constructor window is closed and nothing is
				// stored.
				if (position != null) {
					CommonHelper.resetSelection();
					CommonHelper.storeObject(position);
					WindowManager2.getInstance().getControl("Explication").deactivate();
					// Decorations are also stored as decorations, and unsorted decorations are
					// too, except the one named "scene_clay.bin".
					if (((MapObject)position.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION ||
							(((MapObject)position.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION_UNSORT &&
							!((MapObject)position.drawObject).name.equals("scene_clay.bin"))) CommonHelper.storeDecoration(position);
				}
				break;
			}
			case 7: {
				CommonHelper.launchRecipe(recipe, building);
				break;
			}
			case 8: {
				// The two checks are independent; each constructor sets only one of building and
				// recipe, so one launch call runs.
				if (building != null) CommonHelper.launchFullBuilding(resource, amount, building);
				if (recipe != null) CommonHelper.launchFullRecipe(resource, amount, recipe);
				break;
			}
			case 9: {
				// The float amount is taken off productId as a negative change before the rare
				// acceleration. text is also the quest whose window is refreshed afterwards.
				CommonHelper.changeResourceById(productId, -amount);
				CommonHelper.accelerateRare(text, count);
				ControlHelper.displayQuestWindow(text);
				break;
			}
			case 10:{
				// Codes 10 and 11 differ only in the currency whose purchase window is opened:
				// soft for 10, hard for 11.
				ControlHelper.showBuyCurrencyWindow(GameItem.CURRENCY_SOFT_CURRENCY);
				break;
			}
			case 11:{
				ControlHelper.showBuyCurrencyWindow(GameItem.CURRENCY_HARD_CURRENCY);
				break;
			}
			case 12: {
				((UIWindow) WindowManager2.getInstance().getControl("AccelerateBubble")).scheduleDetach();
				((UIWindow) WindowManager2.getInstance().getControl("AccelerateBubble")).deactivate();
				((UIWindow) WindowManager2.getInstance().getControl("PersonInHouse")).deactivate();
				CommonHelper.accelerateUpgrade(position);
				break;
			}
			case 13: {
				CommonHelper.sellAllProducts();
				break;
			}
			case 14: {
				CommonHelper.buyConstruction(construction, level);
				UIWindow w = (UIWindow) WindowManager2.getInstance().getControl("Explication");
				// The info window may be absent here, so it is checked before deactivation.
				if (w != null) w.deactivate();
				break;
			}
		}

		// Runs after every branch and also after an unmatched code, so confirming always closes
		// the dialog.
		bubble.deactivate();
		
		return ClickResult.OK;
	}



}
