/*
 * Runs one production cycle of a building. A constructor fixes the start and fire times from the
 * recipe duration at the building's level, or from a pending one-time acceleration, and picks a
 * reward coefficient from active subscriptions. When the event fires, execute releases the
 * attached mouse if there is one. It then computes the recipe outputs with the production bonus,
 * adjusts them for attractions, adds experience by building type, stores the loot in
 * GameState.linkedLoot and reports a quest event. cancel refunds the recipe costs unless the
 * recipe type is 1 and resets the building. Building and mouse are saved by id and resolved from
 * GameState.objectPositionsById on load.
 */
package com.solvadex.game.event;

import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.ExpActionType;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;

/**
 * Событие обработки очереди строительства продукта.&nbsp;
 *
 */
public class BuildProductEvent extends GameEvent {

	/**
	 * Модель здания.
	 */
	public ObjectPosition building;
	
	/**
	 * Ключ модели здания.
	 */
	public int buildingKey;
	
	/**
	 * Рецепт.
	 */
	public Recipe recipe;
	
	/**
	 * Дополнительный ресурс.
	 */
	public Resource additionalResource;
	
	/**
	 * Коэффициент подписки.
	 */
	public float subscribeCoef = 1.0f;
	
	/**
	 * Модель анимированного объекта.
	 */
	public AnimatedObjectPosition mouse;
	
	/**
	 * Время старта.
	 */
	public long startTime;
	
	/**
	 * Признак применённого разового ускорения.
	 */
	private boolean accelerated;
	
	/**
	 * Конструктор.
	 * 
	 * @param building
	 *            Здание
	 * @param recipe
	 *            Рецепт
	 */
	public BuildProductEvent(ObjectPosition building, Recipe recipe) {
		// Delegates with no additional resource, so a mine finishing this event gets only its
		// outputs and experience.
		this(building, recipe, null);
	}
	
	/**
	 * Конструктор.
	 * 
	 * @param building
	 *            Здание
	 * @param recipe
	 *            Рецепт
	 * @param mouse
	 *            Анимированный объект (мышка)
	 * @param duration
	 *            Длительность
	 */
	public BuildProductEvent(ObjectPosition building, Recipe recipe,
			AnimatedObjectPosition mouse,
			long duration) {
		// Delegates with no extra resource, then overrides both times: production starts after
		// duration, and the recipe time at level 1.0 follows, or the one-time acceleration time if
		// one was applied. E.g. duration 5000 and recipe 20000 give eventTime now + 25000.
		this(building, recipe, null);
		// acceleratedTime is read before startTime moves, because the delegated constructor set
		// eventTime relative to the old startTime; with no acceleration it holds the level-based
		// duration and goes unused.
		long acceleratedTime = this.eventTime - this.startTime;
		this.mouse = mouse;
		this.startTime = System.currentTimeMillis() + duration;
		if (accelerated) {
			this.eventTime = this.startTime + acceleratedTime;
		} else {
			this.eventTime = System.currentTimeMillis() + recipe.getDuration(1.0f) + duration;
		}
		
		// The mouse's tag is put on the building only when the building's actionState is 0 or 1
		// and a mouse was given.
		if(building.actionState == 1 || building.actionState == 0) {
			if(mouse != null) {
				CommonHelper.addObjectTag(((AnimatedObject) mouse.drawObject).name2, building);
			}
		}
	}
	
	/**
	 * Конструктор.
	 * 
	 * @param building
	 *            Здание
	 * @param recipe
	 *            Рецепт
	 * @param additionalResource
	 *            Дополнительный ресурс
	 */
	public BuildProductEvent(ObjectPosition building, Recipe recipe,
			Resource additionalResource) {
		this.building = building;
		this.buildingKey = -1;

		this.recipe = recipe;
		this.additionalResource = additionalResource;

		this.startTime = System.currentTimeMillis();
		
		// The idle tag is taken off the building as soon as production is queued, before the
		// timing is decided.
		CommonHelper.unlinkObjectFromGroup("house_idle.bin", building);	

		// A pending one-time acceleration replaces the whole computed duration and is consumed,
		// and accelerated records it for the four-argument constructor; no subscription applies
		// then, so subscribeCoef stays 1.0.
		if(GameState.oneTimeAccelerate != -1) {		
			this.eventTime = startTime + GameState.oneTimeAccelerate;
			GameState.oneTimeAccelerate = -1;
			this.accelerated = true;
		}else {
			// Duration comes from the recipe at the building's level; e.g. 40000 with a
			// fast-produce coefficient of 0.75 on a factory or mine gives 30000.
			long time = recipe.getDuration(building.buildingLevel);
	
			if(GameState.subscribeEndFastProduce > System.currentTimeMillis() && 
					(((MapObject)building.drawObject).sprite.equals(EntityType.OBJECT_TYPE_FACTORY) || 
					((MapObject)building.drawObject).sprite.equals(EntityType.OBJECT_TYPE_MINE))) {
				time=(long) (time * GameState.subscribeCoefFastProduce);
				
			}
			
			// Attractions other than the mouse house get the fast-attraction time coefficient and,
			// separately, the more-gold reward coefficient; the mouse house gets only the
			// more-strawberry reward coefficient, which execute applies to outputs, not to time.
			if(((MapObject)building.drawObject).sprite.equals(EntityType.OBJECT_TYPE_ATTRACTION) 
					&& !((MapObject)building.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) 
					&& GameState.subscribeEndFastAttraction > System.currentTimeMillis() ) {
				time=(long) (time * GameState.subscribeCoefFastAttraction);		
			}
			if(((MapObject)building.drawObject).sprite.equals(EntityType.OBJECT_TYPE_ATTRACTION) 
					&& ! ((MapObject)building.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) 
					&& GameState.subscribeEndMoreGold > System.currentTimeMillis()){
				this.subscribeCoef=GameState.subscribeCoefMoreGold;
			}
			
			if(((MapObject)building.drawObject).sprite.equals(EntityType.OBJECT_TYPE_ATTRACTION) 
					&& ((MapObject)building.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) 
					&&  GameState.subscribeEndMoreStrawberry > System.currentTimeMillis()){
				this.subscribeCoef= GameState.subscribeCoefMoreStrawberry;				
			}
							
			this.eventTime = startTime + time;
		}
	}

	/**
	 * Конструктор.
	 * 
	 * @param kryo
	 *            Сериализатор
	 * @param input
	 *            Буфер ввода
	 * @param forClient
	 *            Флаг клиента
	 */
	public BuildProductEvent(Kryo kryo, MyInput input, boolean forClient) {
		// mouseKey stays -1 when the input has no mouseId, which leaves mouse null after the loop.
		int mouseKey = -1;
		
		while (true) {
			String attName = input.readFieldName();
			if (attName==null) {
				break;
			} else if (attName.equals("eventId")) {
				this.eventId = input.readInt();
			} else if (attName.equals("eventTime")) {
				this.eventTime = input.readLong();
			} else if (attName.equals("repeatCount")) {
				this.repeatCount = input.readLong();
			} else if (attName.equals("repeatTimeout")) {
				this.repeatTimeout = input.readLong();
			} else if (attName.equals("eventStartTime")) {
				this.startTime = input.readLong();
			} else if (attName.equals("recipeId")) {
				// The recipe is resolved from its id through GameState as soon as it is read,
				// while building and mouse wait until all fields are in.
				this.recipe = GameState.getRecipe(input.readInt());
			} else if (attName.equals("buildingId")) {
				this.buildingKey = input.readInt();
			} else if (attName.equals("mouseId")) {
				mouseKey = input.readInt();
			} else if (attName.equals("subscribeCoef")) {
				this.subscribeCoef = input.readFloat();
			} else if (attName.equals("additionalResource")) {
				// additionalResource is decoded through JsonCoder and taken only when readValue
				// reports success; isHasField is then called only for a non-null resource.
				if (JsonCoder.readValue(kryo, input)) {
					this.additionalResource = (Resource)JsonCoder.getValue();
					if (this.additionalResource!=null) {
						input.isHasField();
					}
				}
			} 
		}
		// When the building is found, it is registered in objectsEvents against this event;
		// otherwise building stays null, execute returns at once, and writeTo keeps the saved key.
		if (GameState.objectPositionsById.containsKey(this.buildingKey))
		{
			this.building = GameState.objectPositionsById.get(this.buildingKey);
			GameState.objectsEvents.put(this.building, this);
			this.buildingKey = -1;

		}
		
		// An id of -1 or one not in objectPositionsById leaves mouse null, so execute skips the
		// mouse release.
		if ((mouseKey != -1) && (GameState.objectPositionsById.containsKey(mouseKey)))
		{
			this.mouse = (AnimatedObjectPosition)GameState.objectPositionsById.get(mouseKey);
		} else 
		{
			this.mouse = null;
		}
		
		
	}
	
		
	/**
	 * Выполняет событие.
	 */
	@Override
	public void execute() {
		// An unresolved building makes the event do nothing, with no loot and no quest event.
		if (building == null) {
			return;
		}
		// The mouse is put back on the map: its need entry for the building is dropped, its paths
		// and need are cleared, it gets action state 10, is made visible and has its frame rate
		// unscaled by 2.0.
		if(mouse!=null) {
			GameState.objectsCharNeedEvents.remove(building);
			mouse.clearPaths();
			mouse.activeNeed = null;
			mouse.setActionState(10);
			mouse.setVisible(true);
			mouse.unscaleFps(2.0f);
			CommonHelper.processPendingRemovals();
		}
		// Outputs are computed with the bonus from the BONUS_PERCENT item and copied into a new
		// list, so the additions below change only this list.
		float bonus = CommonHelper.getProductionBonus(building, GameState.getItemByType(GameItem.BONUS_PERCENT));
		ArrayList<Resource> resources = new ArrayList<Resource>(recipe.getOutputs(bonus));
		
		// Each building type gets its own finished tag; types not listed get no tag and keep their
		// outputs unchanged.
		switch (((MapObject)building.drawObject).sprite) {
			case OBJECT_TYPE_MINE:
				CommonHelper.addObjectTag("mine_finished.bin", building);
				break;
			case OBJECT_TYPE_FACTORY:
				CommonHelper.addObjectTag("factory_finished.bin", building);
				break;
			case OBJECT_TYPE_HOUSE:
				if(((MapObject)building.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {						
					CommonHelper.addObjectTag("mouse_house_finished.bin", building);
				} else {
					CommonHelper.addObjectTag("attraction_finished.bin", building);
				}
				break;
			case OBJECT_TYPE_ATTRACTION:
				if(((MapObject)building.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
					CommonHelper.addObjectTag("mouse_house_finished.bin", building);
					// For the mouse house, extra resources worth the reward coefficient minus one
					// are appended: an output of 10 with coefficient 1.5 adds 5 more, while at
					// coefficient 1.0 the value is 0, falls under 1e-6 and nothing is added.
					ArrayList<Resource> newResources = new ArrayList<Resource>();
					for(Resource res : resources) {
						float value = (float)Math.ceil(res.getValue()*(subscribeCoef-1));

						if(value > 1e-6f) {
							newResources.add(new Resource(res.type , value));
						}
					}		
					resources.addAll(newResources);
				} else {
					
					CommonHelper.addObjectTag("attraction_finished.bin", building);
					// For other attractions, each output is replaced by its value times the
					// coefficient, rounded up: 7 at coefficient 1.5 becomes 11, and at 1.0 whole
					// values stay the same.
					ArrayList<Resource> newResources = new ArrayList<Resource>();
					for(Resource res : resources) {
						float value = (float)Math.ceil(res.getValue()*subscribeCoef);					
						newResources.add(new Resource(res.type , value));
					}
					resources = newResources;
				}
				break;
		}		

		// The building leaves objectsEvents and gets actionState 2 before the experience is added;
		// houses set state 2 again further down.
		GameState.objectsEvents.remove(building);
		building.actionState = 2;
		
		UIWindow preWind = null;
		if(((MapObject)building.drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY)
		{
			// Удаляем информационное окно о продукте
			preWind = (UIWindow) WindowManager2.getInstance().getControl("ActivatedProduction");
			// Factories and mines give experience equal to the recipe's sortOrder; mines also add
			// the additional resource when one is set.
			resources.add(Resource.ofCurrency(GameItem.CURRENCY_EXPERIENCE, recipe.sortOrder));
		} else {
			if (((MapObject)building.drawObject).sprite == EntityType.OBJECT_TYPE_MINE)
			{
				preWind = (UIWindow) WindowManager2.getInstance().getControl("ActivatedProduction");
				resources.add(Resource.ofCurrency(GameItem.CURRENCY_EXPERIENCE, recipe.sortOrder));
				if(additionalResource!= null) {
					resources.add(additionalResource);
				}
			} else 	if(((MapObject)building.drawObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION) {
				float xp;
				
				// Attractions and houses get a random whole amount from expMin up to just below
				// expMax of their action type; e.g. a range of 10 to 20 gives 10 to 19.
				xp=ExpActionType.ACTION_TYPE_ATTRACTION_COLLECT.expMin()+(int)(Math.random() 
						* (ExpActionType.ACTION_TYPE_ATTRACTION_COLLECT.expMax()-
						ExpActionType.ACTION_TYPE_ATTRACTION_COLLECT.expMin()));
				
				resources.add(Resource.ofCurrency(GameItem.CURRENCY_EXPERIENCE, xp));
					
			} else {
				if (((MapObject)building.drawObject).sprite == EntityType.OBJECT_TYPE_HOUSE)
				{
					float xp=ExpActionType.ACTION_TYPE_HOUSES_COLLECT.expMin()+(int)(Math.random() 
							* (ExpActionType.ACTION_TYPE_HOUSES_COLLECT.expMax()-
							ExpActionType.ACTION_TYPE_HOUSES_COLLECT.expMin()));
					resources.add(Resource.ofCurrency(GameItem.CURRENCY_EXPERIENCE, xp));
					building.actionState = 2;
				}
			}
		}
		
		// Only factories and mines have picked up the ActivatedProduction window, and it is closed
		// only while active.
		if (preWind!=null && preWind.isActive())
			preWind.deactivate();
		 
		// The final outputs are stored against the building in GameState.linkedLoot, then the
		// quest event carries the building name and the recipe id as text.
		GameState.linkedLoot.put(building, resources);
		QuestEventHandler.handleEvent(new QuestEvent(8, 4,
				((MapObject)building.drawObject).name, Long.toString(recipe.getRecipeId()), building));		
		

		
		if(building.linkedObjects!= null) {
			((UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble")).scheduleDetach();
			((UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble")).deactivate();
			((UIWindow)WindowManager2.getInstance().getControl("PersonInHouse")).deactivate();
		}
	}
	
	@Override
	public void writeTo(Kryo kryo, MyOutput output){
		output.writeField("TOT", this.getClass().getName());
		output.writeField("eventId", this.eventId);
		output.writeField("eventTime", this.eventTime);
		output.writeField("repeatCount", this.repeatCount);
		output.writeField("repeatTimeout", this.repeatTimeout);
		output.writeField("eventStartTime", this.startTime);
		// A building not found at load is written by its saved key; a missing mouse is written as -1.
		output.writeField("buildingId", this.building != null ? this.building.getInternalId() : this.buildingKey);
		if (this.mouse!=null) {
			output.writeField("mouseId", this.mouse.getInternalId());
		} else
		{
			output.writeField("mouseId", -1); 
		}
		// recipeId is written with no null check, so recipe must be set before saving; the
		// additional resource goes through Kryo and may be null.
		output.writeField("recipeId", this.recipe.getRecipeId());
		output.writeField("subscribeCoef", this.subscribeCoef);
		
		output.writeField("additionalResource", this.additionalResource, kryo);		
	}

	public void cancel() {
		// The building goes back to actionState 0, and each recipe cost is returned through
		// setResourceWithLevelUp unless the recipe type is 1.
		building.actionState = 0;
		
		if(recipe.getType() != 1) {			
			for(Resource costs : recipe.getCosts()){
				GameState.setResourceWithLevelUp(costs.type, costs.getValue(), false);			
			}		
		}
		
		GameState.objectsEvents.remove(building);
		
		UIWindow preWind = null;
		// cancel closes FabriqueActive for factories and MineActivated for mines and attractions,
		// unlike execute, which closes ActivatedProduction.
		if(((MapObject)building.drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY)
		{
			preWind = (UIWindow) WindowManager2.getInstance().getControl("FabriqueActive");
			
		} else if(((MapObject)building.drawObject).sprite == EntityType.OBJECT_TYPE_MINE){
			preWind = (UIWindow)WindowManager2.getInstance().getControl("MineActivated");
		}else if(((MapObject)building.drawObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION) {
			preWind = (UIWindow)WindowManager2.getInstance().getControl("MineActivated");
		}
		
		if (preWind!=null && preWind.isActive())
			preWind.deactivate();
	}
}
