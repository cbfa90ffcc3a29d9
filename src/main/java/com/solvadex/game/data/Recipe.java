/*
 * Builds recipe records from several table shapes; every constructor chains to the three-argument
 * one for id, type ordinal and time, then adds its outputs and costs. Costs and outputs are
 * private lists filled only during construction. getCosts hands out the live cost list, while
 * getOutputs always returns fresh Resource copies with any bonus applied. The remaining getters
 * are aliases that route to getOutputs, getDuration or getDurationText.
 */
package com.solvadex.game.data;

import java.util.ArrayList;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.RecipeType;

/**
 * One production rule kept in GameState.recipesById: what it takes (costs), how long it runs
 * (duration, ms) and what it gives (outputs). A RESOURCE_TIME cost is the running time, not a
 * material, so it goes to duration. type is the RecipeType ordinal (1 attraction/house, 2 mine,
 * 3 factory, 4 character need; adventures pass 6 for a kept state). experience is the building
 * level the recipe needs (the player level for land), quantity the player level that unlocks an
 * extra drop and priority its chance; sortOrder the experience it gives.
 */
public class Recipe {
	public int recipeId;
	public int type;
	public long duration;
	public int experience;
	public int quantity;
	public float priority;
	public int sortOrder;
	/**
	 * Holds only material costs; RESOURCE_TIME entries never land here because the list
	 * constructor diverts them into duration.
	 */
	private final ArrayList<Resource> costs = new ArrayList<Resource>();
	private final ArrayList<Resource> outputs = new ArrayList<Resource>();

	/** Adventures: id, type and time. */
	public Recipe(int recipeId, int type, long duration) {
		this.recipeId = recipeId;
		this.type = type;
		this.duration = duration;
	}

	/** Houses and character needs: the time is the RESOURCE_TIME entry of the costs. */
	public Recipe(int recipeId, ArrayList<Resource> costs, ArrayList<Resource> outputs, RecipeType type) {
		// duration starts at 0 so the loop can add up every time entry: RESOURCE_TIME entries of
		// 30000 and 15000 give 45000 ms, and the long cast drops any fraction.
		this(recipeId, type.ordinal(), 0L);
		for (Resource cost : costs) {
			if (cost.type.id == GameItem.RESOURCE_TIME.Id()) {
				this.duration += (long) cost.getValue();
			} else {
				this.costs.add(cost);
			}
		}
		// Outputs are copied into this recipe's own list, so later changes to the caller's list
		// don't alter it, though the Resource objects themselves are shared.
		this.outputs.addAll(outputs);
	}

	/** Attraction tiers: runs for the time and gives money of the resource. */
	public Recipe(int recipeId, long duration, int money, GameItem resource) {
		this(recipeId, RecipeType.RECIPE_TYPE_ATTRACTION.ordinal(), duration);
		this.outputs.add(Resource.ofType(resource, money));
	}

	/** Mines: one of the item in the minutes, from mine level mineLevel; an extra drop above. */
	public Recipe(int recipeId, float minutes, GameItem item, int mineLevel, int levelRestriction, float probability) {
		// Minutes become milliseconds rounded up: 1.5 minutes gives 90000 ms, and any leftover
		// fraction of a millisecond becomes a whole one.
		this(recipeId, RecipeType.RECIPE_TYPE_MINE.ordinal(), (long) Math.ceil(60000.0f * minutes));
		this.outputs.add(Resource.ofType(item, 1));
		this.experience = mineLevel;
		this.quantity = levelRestriction;
		this.priority = probability;
	}

	/** Factories and land: count of the product from up to three ingredients (null is none). */
	public Recipe(int recipeId, long duration, GameItem product, float count, GameItem item1, int quantity1,
			GameItem item2, int quantity2, GameItem item3, int quantity3, int level) {
		this(recipeId, RecipeType.RECIPE_TYPE_FACTORY.ordinal(), duration);
		this.outputs.add(Resource.ofType(product, count));
		// Each ingredient slot is optional; addCost skips null items, so a one-ingredient recipe
		// passes null for the other two and ends up with a single cost.
		addCost(item1, quantity1);
		addCost(item2, quantity2);
		addCost(item3, quantity3);
		this.experience = level;
	}

	private void addCost(GameItem item, int quantity) {
		if (item != null) {
			costs.add(Resource.ofType(item, quantity));
		}
	}

	public int getId() { return recipeId; }

	public int getRecipeId() { return recipeId; }

	public int getType() { return type; }

	/** The material costs, the list itself. */
	public ArrayList<Resource> getCosts() { return costs; }

	/**
	 * Same live cost list as getCosts, not a copy.
	 */
	public ArrayList<Resource> getResources() { return costs; }

	/**
	 * New Resources for the outputs with bonusPercent percent more, rounded up (0 gives the
	 * amounts as they are).
	 */
	public ArrayList<Resource> getOutputs(float bonusPercent) {
		ArrayList<Resource> result = new ArrayList<Resource>(outputs.size());
		for (Resource output : outputs) {
			float value = output.getValue();
			if (bonusPercent != 0) {
				// The bonus is a percent on top of the base, rounded up: 7 with bonusPercent 10
				// gives ceil(7.7) = 8, and a negative bonus shrinks it, e.g. 3 at -50 gives
				// ceil(1.5) = 2.
				value = (float) Math.ceil(value * (1 + bonusPercent / 100f));
			}
			// A new Resource per output keeps callers from changing the stored amounts through
			// setValue.
			result.add(new Resource(output.type, value));
		}
		return result;
	}

	/**
	 * Forwards as float, so getOutputs(10) and getOutputs(10f) give the same result.
	 */
	public ArrayList<Resource> getOutputs(int bonusPercent) { return getOutputs((float) bonusPercent); }

	public ArrayList<Resource> getOutput(float bonusPercent) { return getOutputs(bonusPercent); }

	public ArrayList<Resource> getRewards(float bonusPercent) { return getOutputs(bonusPercent); }

	/** Running time in ms; the tables give one time per recipe, whatever the building level. */
	public long getDuration(float buildingLevel) { return duration; }

	public long getProductionTime(float buildingLevel) { return getDuration(buildingLevel); }

	public String getDurationText(float buildingLevel) { return CommonHelper.formatTime(getDuration(buildingLevel)); }

	public String getFormattedDuration(float buildingLevel) { return getDurationText(buildingLevel); }

	public String getFormattedTime(float buildingLevel) { return getDurationText(buildingLevel); }
}
