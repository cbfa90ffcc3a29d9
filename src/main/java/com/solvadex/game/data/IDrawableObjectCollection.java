/*
 * Caches map objects and animated objects loaded from bin files, keyed by file name. On first load
 * it fills in each object's sprite type, building info and production recipes from static game
 * enums. getMapObject and getAnimatedObject both check their cache, load on a miss, store only
 * non-null results and then run initMapObject; getMapObject also indexes buildings by category and
 * by hard-currency shop cost. initMapObject matches the object's name against the scene, building,
 * character and flying tables, registering recipes in the shared GameState.recipesById before
 * attaching them to the building. All state lives in static maps, and the getters return views of
 * those maps' values.
 */
package com.solvadex.game.data;

import android.util.FloatMath;

import com.solvadex.game.FlyingObject;
import com.solvadex.game.AttractionUpgrade;
import com.solvadex.game.BuildingType;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameCharacter;
import com.solvadex.game.GameItem;
import com.solvadex.game.HouseUpgrade;
import com.solvadex.game.ProductionRecipe;
import com.solvadex.game.RecipeDefinition;
import com.solvadex.game.RecipeType;
import com.solvadex.game.SceneObject;
import com.solvadex.game.TextConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class IDrawableObjectCollection {

	/**
	 * Cache of every MapObject loaded through getMapObject, keyed by the bin file name passed in;
	 * a failed load leaves no entry.
	 */
	private static HashMap mapObjects = new HashMap();
	/**
	 * Category id mapped to an inner HashMap of bin file name to MapObject; filled only for
	 * objects that have buildingInfo after initMapObject, with each inner map created the first
	 * time its category is seen.
	 */
	private static HashMap objectsByGroup = new HashMap();
	/**
	 * Bin file name to MapObject for buildings whose shop cost type is the very instance GameState
	 * returns for the hard currency item.
	 */
	private static HashMap hardCurrencyObjects = new HashMap();
	/**
	 * Cache of AnimatedObject instances loaded through getAnimatedObject, keyed by bin name; these
	 * never enter the category or hard-currency indexes.
	 */
	private static HashMap animatedObjects = new HashMap();
		
	/**
	 * Returns the cached object for binFile, or loads, initializes and indexes it on the first
	 * successful call. A null load result is returned without caching, so the next call with the
	 * same name tries the load again.
	 */
	public static MapObject getMapObject(String binFile) {
		// containsKey is enough here because only non-null results are ever stored in this map.
		if (mapObjects.containsKey(binFile)) {
			return (MapObject)mapObjects.get(binFile);
		}
		MapObject res = MapObject.load(binFile);
		if (res != null) {
			mapObjects.put(binFile, res);
			// initMapObject must run before the indexing below, because it is what assigns
			// buildingInfo for names found in GameState.levelsByBinFile; objects left without
			// buildingInfo are cached but never grouped.
			initMapObject(res);
			if(res.buildingInfo != null) {
				// Creates the inner map when a category gets its first object, so an inner map
				// reached through this path always holds at least one entry.
				if (!objectsByGroup.containsKey(res.buildingInfo.category.Id())) {
					objectsByGroup.put(res.buildingInfo.category.Id(), new HashMap());
				}
				// Compared by reference with ==, so the match depends on shopCost.type and
				// GameState.getItemByType returning the same object; matching buildings are listed
				// here and also in their category group.
				if (res.buildingInfo.shopCost.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY))
					hardCurrencyObjects.put(binFile, res);
				((HashMap)objectsByGroup.get(res.buildingInfo.category.Id())).put(binFile, res);
			}
				
		}
		return res;
	}
	
	/**
	 * Returns the live values view of the cache, so it reflects objects loaded after the call and
	 * is empty until the first successful getMapObject.
	 */
	public static Collection getMapObjects() {
		return mapObjects.values(); 
	}
	
	/**
	 * Returns the live view of one category's objects, or null when no object of that category has
	 * been loaded yet, so callers must check for null rather than for an empty collection.
	 */
	public static Collection getObjectsByGroup(int categoryId) {
		if (objectsByGroup.containsKey(categoryId))
			return ((HashMap)objectsByGroup.get(categoryId)).values();
		else
			return null;

	}
	
	/**
	 * Fills in sprite type, building info and recipes for a freshly loaded object. Dispatch uses
	 * the exact runtime class: a plain MapObject goes through the scene and building tables, an
	 * AnimatedObject through the character and flying tables, and any other subclass is left
	 * untouched. Each branch returns at its first name match; only when nothing matches does a
	 * null sprite fall back to OBJECT_TYPE_NONE.
	 */
	private static void initMapObject(MapObject mapObject) {
		// getClass().equals is used instead of instanceof because AnimatedObject is also passed in
		// as a MapObject and would otherwise take this branch.
		if (mapObject.getClass().equals(MapObject.class)) {
			// Scene objects are checked first, so a name present both here and in
			// GameState.levelsByBinFile gets only the scene handling and no building info.
			for (SceneObject obj : SceneObject.values()) {
				if (obj.BinFile().equals(mapObject.name)) {
					switch (obj.TypeOfObject()) {
					// A scene entry typed NONE sets that sprite explicitly and gets no
					// BuildingParam.
					case OBJECT_TYPE_NONE:
						mapObject.sprite = obj.TypeOfObject();
						return;
					case OBJECT_TYPE_TREE:
					case OBJECT_TYPE_ROOT:
					case OBJECT_TYPE_ROCK:
					case OBJECT_TYPE_MEGA_ROCK:
					case OBJECT_TYPE_TRASH:	
					case OBJECT_TYPE_GRASS:
					case OBJECT_TYPE_BONES:
					case OBJECT_TYPE_SEASTAR:
					case OBJECT_TYPE_SEASHELL:
					case OBJECT_TYPE_MUSHROOM:
					case OBJECT_TYPE_POOL:
					case OBJECT_TYPE_BAR:
					case OBJECT_TYPE_STRAWBERRY_BUSH:
					{
						// These scene objects are the only ones given a BuildingParam, whose
						// maxChargesCount is copied from the matching SceneObject entry.
						mapObject.sprite = obj.TypeOfObject();
						mapObject.buildingParam = new BuildingParam();
						mapObject.buildingParam.maxChargesCount = obj.maxChargesCount();
						return;
					}
					// Decoration and road scene objects take only their sprite type, with no
					// BuildingParam.
					case OBJECT_TYPE_DECORATION_UNSORT:
					case OBJECT_TYPE_ROAD:
						mapObject.sprite = obj.TypeOfObject();
						return;
					// Any other scene type keeps a sprite already set on the loaded object and
					// falls back to OBJECT_TYPE_NONE only when it is null.
					default:
						if(mapObject.sprite == null)
							mapObject.sprite = EntityType.OBJECT_TYPE_NONE;						
						return;
					}
				}
			}
			
			// Names that are not scene objects are looked up as buildings; a miss falls through to
			// the null-sprite fallback at the end of this branch.
			BuildingType bType = (BuildingType) GameState.levelsByBinFile.get(mapObject.name);
			if(bType != null) {
				
				// Searching buildings get a SearchingBuildingInfo, which the searching case below
				// relies on when it casts buildingInfo to add its recipes; this constructor takes
				// no sound name, accelerate price or hard currency cost.
				if(bType.TypeOfObject().equals(EntityType.OBJECT_TYPE_SEARCHING_BUILDING)) {
					// BuildingTime is scaled by 60000 into milliseconds and rounded up before the
					// int cast, e.g. 2.5 gives 150000, and 0.00001 gives 0.6, which rounds up to
					// 1.
					mapObject.buildingInfo = new SearchingBuildingInfo(bType.BinFile(),
							bType.Title(),
							bType.Desc(),
							null, 
							null, 
							bType.BuildingPrice(),
							(int)FloatMath.ceil(60000.0f * bType.BuildingTime()),
							bType.CategoryOfBuilding(), 
							bType.BonusRadius(), 
							bType.BonusValue(),
							bType.RepairPrice(),
							bType.FastPlacingFlag(),
							bType.restrictionCost(),
							bType.RepairProb());
				}
				else {
					// All other building types get a plain BuildingInfo with the same fields plus
					// sound name, accelerate price and hard currency cost.
					mapObject.buildingInfo = new BuildingInfo(bType.BinFile(),
							bType.Title(), 
							bType.Desc(),
							null, 
							null, 
							bType.BuildingPrice(),
							(int)FloatMath.ceil(60000.0f * bType.BuildingTime()),
							bType.CategoryOfBuilding(), 
							bType.BonusRadius(), 
							bType.BonusValue(),
							bType.RepairPrice(),
							bType.FastPlacingFlag(),
							bType.restrictionCost(),
							bType.SoundName(),
							bType.AcceleratePrice(),
							bType.HardCurrencyCost(),
							bType.RepairProb());
				}
				// The sprite is set to the building type here, and only the default case below
				// overrides it.
				mapObject.sprite = bType.TypeOfObject();
				switch(bType.TypeOfObject())
				{
				// Houses get one recipe per HouseUpgrade whose TheBuilding is this building type,
				// compared by reference.
				case OBJECT_TYPE_HOUSE:
					for (HouseUpgrade attrUpgrade : HouseUpgrade.values()) {
						if (attrUpgrade.TheBuilding() == bType) {
							// Production time is stored as a RESOURCE_TIME resource in
							// milliseconds, e.g. ProductionTime 1.5 becomes 90000, and the reward
							// is ResourceCount units of ResourceType.
							ArrayList<Resource> prodTime = new ArrayList<Resource>();
							prodTime.add(Resource.ofCurrency(GameItem.RESOURCE_TIME, 60000.0f * attrUpgrade.ProductionTime()));
							ArrayList<Resource> productionReward = new ArrayList<Resource>();
							productionReward.add(Resource.ofType(attrUpgrade.ResourceType(), attrUpgrade.ResourceCount()));
							// House recipes are keyed in the shared registry by the building id
							// itself.
							GameState.recipesById.put(bType.Id(), new Recipe(bType.Id(), prodTime, productionReward, RecipeType.RECIPE_TYPE_ATTRACTION));
							// The building receives the instance read back from
							// GameState.getRecipe, so it holds whatever the registry returns for
							// that id right after the put.
							mapObject.buildingInfo.addRecipe(GameState.getRecipe(bType.Id())); 							
						}
					}
					
					break;
				case OBJECT_TYPE_ATTRACTION:
				{
					// id рецепта: уровень * 10000 + id здания
					for (AttractionUpgrade attrUpgrade : AttractionUpgrade.values()) {
						// As with houses, upgrades are matched to the building by reference, and
						// each match registers and attaches four level recipes.
						if (attrUpgrade.TheBuilding() == bType) {
							// For a building with id 37 the four levels become 10037, 20037, 30037
							// and 40037; these ids stay distinct across levels only while building
							// ids are below 10000.
							int recipeId1 = (1 * 10000 + bType.Id());
							// Each level's time is ceil(60000 × ProductionTime) milliseconds cast
							// to long, e.g. 0.5 gives 30000; money comes from that level's getter,
							// and the produced resource is the same for all four levels.
							GameState.recipesById.put(recipeId1, 
									new Recipe(recipeId1,
											(long)FloatMath.ceil(60000.0f * attrUpgrade.ProductionTime1()), 
											attrUpgrade.ProductionMoney1(), 
											attrUpgrade.ProdactionResource()));
										
							mapObject.buildingInfo.addRecipe(GameState.getRecipe(recipeId1));
							
							int recipeId2 = (2 * 10000 + bType.Id());
							GameState.recipesById.put(recipeId2, 
									new Recipe(recipeId2,
											(long)FloatMath.ceil(60000.0f * attrUpgrade.ProductionTime2()), 
											attrUpgrade.ProductionMoney2(), 
											attrUpgrade.ProdactionResource()));
										
							mapObject.buildingInfo.addRecipe(GameState.getRecipe(recipeId2));
							
							int recipeId3 = (3 * 10000 + bType.Id());
							GameState.recipesById.put(recipeId3, 
									new Recipe(recipeId3,
											(long)FloatMath.ceil(60000.0f * attrUpgrade.ProductionTime3()), 
											attrUpgrade.ProductionMoney3(), 
											attrUpgrade.ProdactionResource()));
										
							mapObject.buildingInfo.addRecipe(GameState.getRecipe(recipeId3));
							
							int recipeId4 = (4 * 10000 + bType.Id());
							GameState.recipesById.put(recipeId4, 
									new Recipe(recipeId4,
											(long)FloatMath.ceil(60000.0f * attrUpgrade.ProductionTime4()), 
											attrUpgrade.ProductionMoney4(), 
											attrUpgrade.ProdactionResource()));
										
							mapObject.buildingInfo.addRecipe(GameState.getRecipe(recipeId4));
						}
					}
					
					break;
				}
			case OBJECT_TYPE_MINE:
				{
					// Every ProductionRecipe is scanned: entries bound to this mine are registered
					// and attached, entries with no building are only registered, and entries for
					// other buildings are skipped.
					for (ProductionRecipe buildingRecipe : ProductionRecipe.values()) {
						if (buildingRecipe.TypeOfObject() == bType) {
							// Mine recipes are keyed by the produced item's id, and the production
							// time is passed exactly as the enum returns it.
							Recipe mineRecipe = new Recipe(buildingRecipe.TheItem().Id(), buildingRecipe.ProductionTime(), 
									buildingRecipe.TheItem(), buildingRecipe.mineLevel(), 
									buildingRecipe.levelRestriction(), buildingRecipe.itemProbability());
							// sortOrder is taken from ProductionExperience, the same source the
							// factory case uses.
							mineRecipe.sortOrder = buildingRecipe.ProductionExperience();
							GameState.recipesById.put(buildingRecipe.TheItem().Id(), mineRecipe);
							mapObject.buildingInfo.addRecipe(GameState.getRecipe(buildingRecipe.TheItem().Id()));
						} else if(buildingRecipe.TypeOfObject() == null)
						{
							// Unbound entries are registered under their item id each time any
							// mine is initialized, replacing any earlier entry with that id, but
							// no building gets them attached.
							Recipe mineRecipe = new Recipe(buildingRecipe.TheItem().Id(), buildingRecipe.ProductionTime(), 
									buildingRecipe.TheItem(), buildingRecipe.mineLevel(), 
									buildingRecipe.levelRestriction(), buildingRecipe.itemProbability());
							mineRecipe.sortOrder = buildingRecipe.ProductionExperience();
							GameState.recipesById.put(buildingRecipe.TheItem().Id(), mineRecipe);
						}
					}	
					break;
				}
				case OBJECT_TYPE_FACTORY:
				{
					// Factory recipes come from RecipeDefinition entries whose ProductType is this
					// building type; time, level and sort order are borrowed from the
					// ProductionRecipe that produces the same item.
					for (RecipeDefinition orof : RecipeDefinition.values()) {
						if (orof.ProductType() == bType) {
							// Defaults kept when no ProductionRecipe produces this item: zero time
							// and level 1.
							long productionTime = 0;
							int recipeLevel = 1;
							// Stops at the first ProductionRecipe for the product, matched by
							// reference, and converts its time to milliseconds, e.g. 4 becomes
							// 240000.
							for(com.solvadex.game.ProductionRecipe pitem : ProductionRecipe.values()) {
								if (pitem.TheItem() == orof.Product()) {
									productionTime = (long)FloatMath.ceil(60000.0f * pitem.ProductionTime());
									recipeLevel = pitem.mineLevel();
									break;
								}
							}
							Recipe recipe = new Recipe(orof.Id(), productionTime, 
										orof.Product(), 1, orof.ResourceName1(), 
										orof.Quantity1(), orof.ResourceName2(), 
										orof.Quantity2(), orof.ResourceName3(),
										orof.Quantity3(),
										recipeLevel);
							
							// This loop has no break, so when several ProductionRecipe entries
							// share the product, the sort order comes from the last one while time
							// and level came from the first; with no match, sortOrder keeps the
							// Recipe default.
							for(com.solvadex.game.ProductionRecipe pitem : ProductionRecipe.values()) {
								if (pitem.TheItem() == orof.Product()) {
									recipe.sortOrder = pitem.ProductionExperience();										
								}
							}
								
							// Keyed by RecipeDefinition.Id() in the same recipesById map that
							// holds the item-id keys of mine recipes and the building-id keys of
							// house and attraction recipes.
							GameState.recipesById.put(orof.Id(), recipe);
								
							mapObject.buildingInfo.addRecipe(GameState.getRecipe(orof.Id()));
							
						}
					}
					break;
				}
				// Each named searching building gets three SearchingRecipe tiers built from
				// literal values. A searching building type not named below gets no recipes, and
				// its buildingInfo still comes from the searching branch above.
				case OBJECT_TYPE_SEARCHING_BUILDING:
				{
					if(bType.equals(BuildingType.DECORATION_HAY_1)) {
						// The weights in each tier's array sum to 1: 0.8 + 0.2 here, 0.5 + 0.4 +
						// 0.1 in the second tier and 0.15 + 0.25 + 0.4 + 0.2 in the third, one
						// more entry per tier.
						float probs1[] = new float[2];
						probs1[0] = 0.8f;
						probs1[1] = 0.2f;
						
						// The three tiers differ in text, duration, one float argument (0.5, 0.7,
						// 0.9) and the weight array; the second argument is 1 in the first two
						// tiers and 2 in the third.
						SearchingRecipe sReceipe = new SearchingRecipe(
								TextConstants.getTextCj(),
								1,
								1800000, //30 минут 
								2,
								1,
								0.5f, 
								probs1,
								1);
						
						// Each tier takes a single mice food cost, which rises by tier: 15, 45 and
						// 90 for this building.
						sReceipe.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 15));//затраты ресурсов								
						
						// Each addProbability call passes its own chance, and these chances do not
						// sum to 1 as the weight arrays do; identical resources such as ROCKS 5
						// are added through separate calls, and the same drop list is repeated in
						// all three tiers.
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 15), 0.7f); //выпадение ресурсов
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WOOD, 5), 0.7f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WOOD, 5), 0.7f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_COAL, 3), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 5), 0.45f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_LEAVES, 4), 0.45f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.PRODUCT_INSTRUMENTS, 1), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe);
						
						// Second tier: three weights, 60 minutes, float argument 0.7.
						float probs2[] = new float[3];
						probs2[0] = 0.5f;
						probs2[1] = 0.4f;
						probs2[2] = 0.1f;
						
						SearchingRecipe sReceipe2 = new SearchingRecipe(
								TextConstants.getTextCk(),
								1,
								3600000, //60 минут 
								2,
								1,
								0.7f, 
								probs2,
								1);
						
						sReceipe2.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 45));//затраты ресурсов						
						
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 15), 0.7f); //выпадение ресурсов
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WOOD, 5), 0.7f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WOOD, 5), 0.7f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_COAL, 3), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 5), 0.45f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_LEAVES, 4), 0.45f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.PRODUCT_INSTRUMENTS, 1), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe2);
						
						// Third tier: four weights, 180 minutes, float argument 0.9 and second
						// argument 2.
						float probs3[] = new float[4];
						probs3[0] = 0.15f;
						probs3[1] = 0.25f;
						probs3[2] = 0.4f;
						probs3[3] = 0.2f;
						
						SearchingRecipe sReceipe3 = new SearchingRecipe(
								TextConstants.getTextCl(),
								2,
								10800000, //180 минут 
								2,
								1,
								0.9f, 
								probs3,
								1);
						
						sReceipe3.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 90));//затраты ресурсов							
						
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 15), 0.7f); //выпадение ресурсов
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WOOD, 5), 0.7f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WOOD, 5), 0.7f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_COAL, 3), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 5), 0.45f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_LEAVES, 4), 0.45f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.PRODUCT_INSTRUMENTS, 1), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe3);
					}
					
					// Same three-tier layout and costs (15, 45, 90) as the first hay building,
					// with a drop list that also returns mice food among its rewards.
					if(bType.equals(BuildingType.DECORATION_HAY_2)) {
						float probs1[] = new float[2];
						probs1[0] = 0.8f;
						probs1[1] = 0.2f;
						
						SearchingRecipe sReceipe = new SearchingRecipe(
								TextConstants.getTextCj(),
								1,
								1800000, //30 минут 
								2,
								1,
								0.5f, 
								probs1,
								1);
						
						sReceipe.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 15));//затраты ресурсов		
						
						// Ten drop entries, with mice food appearing three times at different
						// amounts and chances.
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 15), 0.6f); //выпадение ресурсов
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_FRUITS, 3), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 13), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 50), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SALT, 2), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_HERB, 12), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_PETALS, 5), 0.38f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_HERB, 8), 0.37f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 17), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.PRODUCT_TOBACCO, 1), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe);
						
						float probs2[] = new float[3];
						probs2[0] = 0.5f;
						probs2[1] = 0.4f;
						probs2[2] = 0.1f;
						
						SearchingRecipe sReceipe2 = new SearchingRecipe(
								TextConstants.getTextCk(),
								1,
								3600000, //60 минут 
								2,
								1,
								0.7f, 
								probs2,
								1);
						
						sReceipe2.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 45));//затраты ресурсов							
					
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 15), 0.6f); //выпадение ресурсов
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_FRUITS, 3), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 13), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 50), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SALT, 2), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_HERB, 12), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_PETALS, 5), 0.38f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_HERB, 8), 0.37f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 17), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.PRODUCT_TOBACCO, 1), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe2);
						
						float probs3[] = new float[4];
						probs3[0] = 0.15f;
						probs3[1] = 0.25f;
						probs3[2] = 0.4f;
						probs3[3] = 0.2f;
						
						SearchingRecipe sReceipe3 = new SearchingRecipe(
								TextConstants.getTextCl(),
								2,
								10800000, //180 минут 
								2,
								1,
								0.9f, 
								probs3,
								1);
						
						sReceipe3.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 90));//затраты ресурсов	
						
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 15), 0.6f); //выпадение ресурсов
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_FRUITS, 3), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 13), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 50), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SALT, 2), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_HERB, 12), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_PETALS, 5), 0.38f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_HERB, 8), 0.37f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 17), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.PRODUCT_TOBACCO, 1), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe3);
					}
					
					// Higher costs than the first two hay buildings, 60, 90 and 150 mice food, and
					// an eight-entry drop list.
					if(bType.equals(BuildingType.DECORATION_HAY_3)) {
						float probs1[] = new float[2];
						probs1[0] = 0.8f;
						probs1[1] = 0.2f;
						
						SearchingRecipe sReceipe = new SearchingRecipe(
								TextConstants.getTextCj(),
								1,
								1800000, //30 минут 
								2,
								1,
								0.5f, 
								probs1,
								1);
						
						// The first tier here already costs 60, four times the first tier of the
						// first two hay buildings.
						sReceipe.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 60));//затраты ресурсов		
						
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_FRUITS, 11), 0.65f); //выпадение ресурсов
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 242), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_HERB, 16), 0.65f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 31), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 25), 0.64f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.PRODUCT_SHAMPOO, 1), 0.25f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_PAINT, 6), 0.35f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_COTTON, 2), 0.2f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe);
						
						float probs2[] = new float[3];
						probs2[0] = 0.5f;
						probs2[1] = 0.4f;
						probs2[2] = 0.1f;
						
						SearchingRecipe sReceipe2 = new SearchingRecipe(
								TextConstants.getTextCk(),
								1,
								3600000, //60 минут 
								2,
								1,
								0.7f, 
								probs2,
								1);	
						
						sReceipe2.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 90));//затраты ресурсов	
						
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_FRUITS, 11), 0.65f); //выпадение ресурсов
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 242), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_HERB, 16), 0.65f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 31), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 25), 0.64f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.PRODUCT_SHAMPOO, 1), 0.25f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_PAINT, 6), 0.35f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_COTTON, 2), 0.2f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe2);
						
						float probs3[] = new float[4];
						probs3[0] = 0.15f;
						probs3[1] = 0.25f;
						probs3[2] = 0.4f;
						probs3[3] = 0.2f;
						
						SearchingRecipe sReceipe3 = new SearchingRecipe(
								TextConstants.getTextCl(),
								2,
								10800000, //180 минут 
								2,
								1,
								0.9f, 
								probs3,
								1);		
						
						sReceipe3.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 150));//затраты ресурсов	
						
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_FRUITS, 11), 0.65f); //выпадение ресурсов
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 242), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_HERB, 16), 0.65f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 31), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 25), 0.64f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.PRODUCT_SHAMPOO, 1), 0.25f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_PAINT, 6), 0.35f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_COTTON, 2), 0.2f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe3);
					}
					
					// Same costs as the third hay building, 60, 90 and 150, with a drop list of
					// water, rocks, ice, soft currency, mice food and one product.
					if(bType.equals(BuildingType.DECORATION_HAY_4)) {
						float probs1[] = new float[2];
						probs1[0] = 0.8f;
						probs1[1] = 0.2f;
						
						SearchingRecipe sReceipe = new SearchingRecipe(
								TextConstants.getTextCj(),
								1,
								1800000, //30 минут 
								2,
								1,
								0.5f, 
								probs1,
								1);
						
						sReceipe.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 60));//затраты ресурсов										
						
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 6), 0.6f); //выпадение ресурсов
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 8), 0.6f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 10), 0.6f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 6), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 9), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 7), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 10), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 345), 0.45f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 52), 0.45f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.PRODUCT_ICE_HEART, 1), 0.22f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe);
						
						float probs2[] = new float[3];
						probs2[0] = 0.5f;
						probs2[1] = 0.4f;
						probs2[2] = 0.1f;
						
						SearchingRecipe sReceipe2 = new SearchingRecipe(
								TextConstants.getTextCk(),
								1,
								3600000, //60 минут 
								2,
								1,
								0.7f, 
								probs2,
								1);
						
						sReceipe2.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 90));//затраты ресурсов						
								
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 6), 0.6f); //выпадение ресурсов
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 8), 0.6f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 10), 0.6f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 6), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 9), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 7), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 10), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 345), 0.45f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 52), 0.45f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.PRODUCT_ICE_HEART, 1), 0.22f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe2);
						
						float probs3[] = new float[4];
						probs3[0] = 0.15f;
						probs3[1] = 0.25f;
						probs3[2] = 0.4f;
						probs3[3] = 0.2f;
						
						SearchingRecipe sReceipe3 = new SearchingRecipe(
								TextConstants.getTextCl(),
								2,
								10800000, //180 минут 
								2,
								1,
								0.9f, 
								probs3,
								1);
						
						sReceipe3.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 150));//затраты ресурсов							
						
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 6), 0.6f); //выпадение ресурсов
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 8), 0.6f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 10), 0.6f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 6), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 9), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 7), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ICE, 10), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 345), 0.45f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 52), 0.45f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.PRODUCT_ICE_HEART, 1), 0.22f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe3);
					}
					
					// Unlike the hay and chamber buildings, the fourth constructor argument is 1
					// rather than 2 in all three tiers; costs are 15, 45 and 90, and the drop list
					// has six entries.
					if(bType.equals(BuildingType.OBJECT_SCENE_TUNNEL_ENTRANCE)) {
						float probs1[] = new float[2];
						probs1[0] = 0.8f;
						probs1[1] = 0.2f;
						
						SearchingRecipe sReceipe = new SearchingRecipe(
								TextConstants.getTextCj(),
								1,
								1800000, //30 минут 
								1,
								1,
								0.5f, 
								probs1,
								1);
						
						sReceipe.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 15));//затраты ресурсов		
						
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f); //выпадение ресурсов
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WOOD, 5), 0.7f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_COAL, 2), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 10), 0.5f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe);
						
						float probs2[] = new float[3];
						probs2[0] = 0.5f;
						probs2[1] = 0.4f;
						probs2[2] = 0.1f;
						
						SearchingRecipe sReceipe2 = new SearchingRecipe(
								TextConstants.getTextCk(),
								1,
								3600000, //60 минут 
								1,
								1,
								0.7f, 
								probs2,
								1);
						
						sReceipe2.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 45));//затраты ресурсов	
						
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f); //выпадение ресурсов
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WOOD, 5), 0.7f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_COAL, 2), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 10), 0.5f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe2);
						
						float probs3[] = new float[4];
						probs3[0] = 0.15f;
						probs3[1] = 0.25f;
						probs3[2] = 0.4f;
						probs3[3] = 0.2f;
						
						SearchingRecipe sReceipe3 = new SearchingRecipe(
								TextConstants.getTextCl(),
								2,
								10800000, //180 минут 
								1,
								1,
								0.9f, 
								probs3,
								1);
						
						sReceipe3.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 90));//затраты ресурсов							
								
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f); //выпадение ресурсов
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WOOD, 5), 0.7f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_COAL, 2), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 10), 0.5f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe3);
					}
					
					// Costs 15, 45 and 90 mice food, with a ten-entry drop list made up mostly of
					// water and algae.
					if(bType.equals(BuildingType.DECORATION_CHAMBER_1)) {
						float probs1[] = new float[2];
						probs1[0] = 0.8f;
						probs1[1] = 0.2f;
						
						SearchingRecipe sReceipe = new SearchingRecipe(
								TextConstants.getTextCj(),
								1,
								1800000, //30 минут 
								2,
								1,
								0.5f, 
								probs1,
								1);		
						
						sReceipe.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 15));//затраты ресурсов				
								
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 7), 0.7f); //выпадение ресурсов
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 7), 0.6f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 7), 0.6f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ALGAE, 4), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SAND, 3), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 6), 0.6f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 3), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 20), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ALGAE, 3), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.PRODUCT_VIAL, 1), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe);
						
						float probs2[] = new float[3];
						probs2[0] = 0.5f;
						probs2[1] = 0.4f;
						probs2[2] = 0.1f;
						
						SearchingRecipe sReceipe2 = new SearchingRecipe(
								TextConstants.getTextCk(),
								1,
								3600000, //60 минут 
								2,
								1,
								0.7f, 
								probs2,
								1);
						
						sReceipe2.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 45));//затраты ресурсов		
						
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 7), 0.7f); //выпадение ресурсов
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 7), 0.6f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 7), 0.6f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ALGAE, 4), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SAND, 3), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 6), 0.6f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 3), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 20), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ALGAE, 3), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.PRODUCT_VIAL, 1), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe2);
						
						float probs3[] = new float[4];
						probs3[0] = 0.15f;
						probs3[1] = 0.25f;
						probs3[2] = 0.4f;
						probs3[3] = 0.2f;
						
						SearchingRecipe sReceipe3 = new SearchingRecipe(
								TextConstants.getTextCl(),
								2,
								10800000, //180 минут 
								2,
								1,
								0.9f, 
								probs3,
								1);

						sReceipe3.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 90));//затраты ресурсов		
						
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 7), 0.7f); //выпадение ресурсов
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 7), 0.6f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 7), 0.6f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ALGAE, 4), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SAND, 3), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 6), 0.6f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 3), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 20), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ALGAE, 3), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.PRODUCT_VIAL, 1), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe3);
					}
					
					// Costs 60, 90 and 150 mice food, with a nine-entry drop list.
					if(bType.equals(BuildingType.DECORATION_CHAMBER_2)) {
						float probs1[] = new float[2];
						probs1[0] = 0.8f;
						probs1[1] = 0.2f;
						
						SearchingRecipe sReceipe = new SearchingRecipe(
								TextConstants.getTextCj(),
								1,
								1800000, //30 минут 
								2,
								1,
								0.5f, 
								probs1,
								1);
						
						sReceipe.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 60));//затраты ресурсов							
						
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 10), 0.6f); //выпадение ресурсов
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 120), 0.55f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ALGAE, 10), 0.35f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 15), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ARTESIAN_WATER, 8), 0.35f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 17), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SPARKLING_WATER, 7), 0.3f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 162), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_CLAY, 12), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe);
						
						float probs2[] = new float[3];
						probs2[0] = 0.5f;
						probs2[1] = 0.4f;
						probs2[2] = 0.1f;
						
						SearchingRecipe sReceipe2 = new SearchingRecipe(
								TextConstants.getTextCk(),
								1,
								3600000, //60 минут 
								2,
								1,
								0.7f, 
								probs2,
								1);
						
						sReceipe2.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 90));//затраты ресурсов		
								
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 10), 0.6f); //выпадение ресурсов
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 120), 0.55f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ALGAE, 10), 0.35f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 15), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ARTESIAN_WATER, 8), 0.35f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 17), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SPARKLING_WATER, 7), 0.3f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 162), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_CLAY, 12), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe2);
						
						float probs3[] = new float[4];
						probs3[0] = 0.15f;
						probs3[1] = 0.25f;
						probs3[2] = 0.4f;
						probs3[3] = 0.2f;
						
						SearchingRecipe sReceipe3 = new SearchingRecipe(
								TextConstants.getTextCl(),
								2,
								10800000, //180 минут 
								2,
								1,
								0.9f, 
								probs3,
								1);		
						
						sReceipe3.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 150));//затраты ресурсов					
								
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 10), 0.6f); //выпадение ресурсов
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 120), 0.55f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ALGAE, 10), 0.35f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 15), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ARTESIAN_WATER, 8), 0.35f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_WATER, 17), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SPARKLING_WATER, 7), 0.3f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 162), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_CLAY, 12), 0.35f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe3);
					}
					
					// Like the tunnel entrance, it passes 1 as the fourth argument in every tier,
					// with costs of 15, 45 and 90.
					if(bType.equals(BuildingType.SPECIAL_DRAGON_SEARCHING_TEMPLE)) {//храм дракона
						float probs1[] = new float[2];
						probs1[0] = 0.8f;
						probs1[1] = 0.2f;
						
						SearchingRecipe sReceipe = new SearchingRecipe(
								TextConstants.getTextCj(),
								1,
								1800000, //30 минут 
								1,
								1,
								0.5f, 
								probs1,
								1);
						
						sReceipe.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 15));//затраты ресурсов		
						
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f); //выпадение ресурсов
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 14), 0.7f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_IRON, 6), 0.65f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SAND, 7), 0.55f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_FIRE_STONE, 4), 0.4f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 75), 0.65f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SAND, 9), 0.55f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROOT, 4), 0.41f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 82), 0.5f);
						sReceipe.addProbability(Resource.ofCurrency(GameItem.RESOURCE_DIAMOND, 1), 0.25f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe);
						
						float probs2[] = new float[3];
						probs2[0] = 0.5f;
						probs2[1] = 0.4f;
						probs2[2] = 0.1f;
						
						SearchingRecipe sReceipe2 = new SearchingRecipe(
								TextConstants.getTextCk(),
								1,
								3600000, //60 минут 
								1,
								1,
								0.7f, 
								probs2,
								1);
						
						sReceipe2.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 45));//затраты ресурсов	
						
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f); //выпадение ресурсов
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 14), 0.7f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_IRON, 6), 0.65f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SAND, 7), 0.55f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_FIRE_STONE, 4), 0.4f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 75), 0.65f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SAND, 9), 0.55f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROOT, 4), 0.41f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 82), 0.5f);
						sReceipe2.addProbability(Resource.ofCurrency(GameItem.RESOURCE_DIAMOND, 1), 0.25f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe2);
						
						float probs3[] = new float[4];
						probs3[0] = 0.15f;
						probs3[1] = 0.25f;
						probs3[2] = 0.4f;
						probs3[3] = 0.2f;
						
						SearchingRecipe sReceipe3 = new SearchingRecipe(
								TextConstants.getTextCl(),
								2,
								10800000, //180 минут 
								1,
								1,
								0.9f, 
								probs3,
								1);		
						
						sReceipe3.addCost(Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, 90));//затраты ресурсов					
								
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 5), 0.7f); //выпадение ресурсов
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROCKS, 14), 0.7f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_IRON, 6), 0.65f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SAND, 7), 0.55f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_FIRE_STONE, 4), 0.4f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 75), 0.65f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_SAND, 9), 0.55f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_ROOT, 4), 0.41f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, 82), 0.5f);
						sReceipe3.addProbability(Resource.ofCurrency(GameItem.RESOURCE_DIAMOND, 1), 0.25f);
						((SearchingBuildingInfo)mapObject.buildingInfo).addRecipe(sReceipe3);
					}
					break;
				}
				// These building types keep the sprite set from the building type and get no
				// recipes.
				case OBJECT_TYPE_DECORATION_UNSORT:
				case OBJECT_TYPE_WAREHOUSE:
				case OBJECT_TYPE_TRAVEL:
				case OBJECT_TYPE_DECORATION:
				case OBJECT_TYPE_SPECIAL_BUILDINGS:
				case OBJECT_TYPE_ROAD:
					break;
				// Any other building type keeps its building info, but its sprite is reset to
				// OBJECT_TYPE_NONE.
				default:
					mapObject.sprite = EntityType.OBJECT_TYPE_NONE;
				}				
				// Returning here means a name found among the buildings never reaches the
				// null-sprite fallback below.
				return;
			}
			
			// Reached only when the name matched neither a scene object nor a building; a sprite
			// already set on the object is kept.
			if(mapObject.sprite == null)
				mapObject.sprite = EntityType.OBJECT_TYPE_NONE;			
			
		}
		else if (mapObject.getClass().equals(AnimatedObject.class)) {
			// Characters are checked before flying objects, and the first match by bin file name
			// wins.
			for (GameCharacter obj: GameCharacter.values())
			{
				if(obj.BinFile().equals(((AnimatedObject)mapObject).name))
				{
					
					((AnimatedObject)mapObject).sprite = obj.TypeOfObject();
					
					// name2 is set only when the character's in-house bin file differs from the
					// empty string; otherwise it keeps its loaded value.
					if(!obj.BinFileInTheHouse().equals(""))
					{
						((AnimatedObject)mapObject).name2 = obj.BinFileInTheHouse();
					}
					
					return;
				}
			}
			
			// Flying objects take only a sprite type.
			for (FlyingObject obj: FlyingObject.values())
			{
				if(obj.BinFile().equals(((AnimatedObject)mapObject).name))
				{
					
					((AnimatedObject)mapObject).sprite = obj.TypeOfObject();
					return;
				}
			}
			
			// Without a match the sprite stays as loaded and falls back to OBJECT_TYPE_NONE only
			// if it is null.
			if(mapObject.sprite == null)
				mapObject.sprite = EntityType.OBJECT_TYPE_NONE;	
		}
	}

	/**
	 * Uses the same caching pattern as getMapObject but loads from assets. A null result is not
	 * cached, and the object is initialized through the AnimatedObject branch of initMapObject
	 * without being grouped or checked for hard currency.
	 */
	public static AnimatedObject getAnimatedObject(String binName) {
		if (animatedObjects.containsKey(binName)) {
			return (AnimatedObject)animatedObjects.get(binName);
		}
		AnimatedObject res = AnimatedObject.loadFromAsset(binName);
		if (res != null) {
			animatedObjects.put(binName, res);
			initMapObject(res);
		}
		return res;
	}
	
	/**
	 * Live view of buildings that getMapObject indexed by hard-currency shop cost; animated
	 * objects never appear here.
	 */
	public static Collection getHardCurrencyObjects() {
		return hardCurrencyObjects.values(); 
	}

	/**
	 * Live view of the animated object cache, which grows only through getAnimatedObject.
	 */
	public static Collection getAnimatedObjects() {
		return animatedObjects.values();
	}
}
