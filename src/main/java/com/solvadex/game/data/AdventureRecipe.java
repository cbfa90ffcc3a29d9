package com.solvadex.game.data;

import com.solvadex.game.GameItem;

import java.util.ArrayList;

/**
 * An adventure's recipe, built by GameState.rebuildRecipes from CraftRecipe: recipeId, type (6 keeps
 * the adventure's state), the three legs of the trip in ms (duration = baseTime out, middleDuration =
 * startTime there, returnDuration = endTime back), what the trip costs (mice food, soft and hard
 * currency, the ingredients) and what it gives (the results with their chances).
 */
public class AdventureRecipe extends Recipe
{
	public String name;
	public long startTime;
	public long endTime;
	public long baseTime, middleDuration, returnDuration;
	/** The number of mice that go. */
	public int durationSeconds;
	/** The mice food the trip takes along (shown as strawberries, and the adventure's start stock). */
	public int rewardCoins;
	/** The soft currency the trip costs. */
	public int rewardXp;
	/** The hard currency that sends the trip at once. */
	public int rewardItems;
	public int requiredStrawberries, miceFoodCost, softCurrencyCost, hardCurrencyCost, crystalPrice;
	public ArrayList<Resource> ingredients;
	public ArrayList<Resource> results;
	public ArrayList<Float> resultChances;
	public int minLevel;
	public int softCurrencyResult;
	public int experienceResult;
	/** The mice food the trip brings back (the free food card). */
	public int controlCount;
	public int numStrawberries;
	public int numTrees;
	public int numHaystacks;
	/** The adventure map number (adventure_<level>.bmap). */
	public int level;
	
	/**
	 * Arguments in the order GameState.rebuildRecipes passes the CraftRecipe values; the first leg
	 * is the Recipe duration.
	 */
	public AdventureRecipe(int $recipeId, int $recipeType, int $level, String $name, int $minLevel, long $duration, long $startTime, long $endTime, int $mouseCount, int $strawberryNeed, int $softCurrencyNeed, int $hardCurrencyNeed, int $softCurrencyResult, int $experienceResult, int $strawberiesResult, int $numStrawberries, int $numTrees, int $numHaystacks)
	{
	
		super($recipeId, $recipeType, $duration);
	
		this.level = $level;
		this.name = $name;
		this.requiredStrawberries = $strawberryNeed;
		this.miceFoodCost = $strawberryNeed;
		this.rewardCoins = $strawberryNeed;
		this.durationSeconds = $mouseCount;
		this.rewardXp = $softCurrencyNeed;
		this.softCurrencyCost = $softCurrencyNeed;
		this.rewardItems = $hardCurrencyNeed;
		this.hardCurrencyCost = $hardCurrencyNeed;
		this.crystalPrice = $hardCurrencyNeed;
		this.ingredients = new ArrayList<Resource>();
		this.results = new ArrayList<Resource>();
		this.resultChances = new ArrayList<Float>();
		this.minLevel = $minLevel;
		this.softCurrencyResult = $softCurrencyResult;
		this.experienceResult = $experienceResult;
		this.controlCount = $strawberiesResult;
		this.numStrawberries = $numStrawberries;
		this.numTrees = $numTrees;
		this.numHaystacks = $numHaystacks;
		this.baseTime = $duration;
		this.startTime = $startTime;
		this.middleDuration = $startTime;
		this.endTime = $endTime;
		this.returnDuration = $endTime;
	}
	
	/**
	 * Appends the ingredient as given, so duplicates are kept.
	 */
	public void addIngredient(Resource $s)
	{
		this.ingredients.add($s);
	}

	public void addResult(Resource result, float chance)
	{
		this.results.add(result);
		this.resultChances.add(chance);
	}

	@Override
	public ArrayList<Resource> getCosts() { return ingredients; }

	@Override
	public ArrayList<Resource> getResources() { return ingredients; }

	/** The results, with bonusPercent percent more, rounded up (0 gives them as they are). */
	@Override
	public ArrayList<Resource> getOutputs(float bonusPercent) {
		ArrayList<Resource> list = new ArrayList<Resource>(results.size());
		for (Resource result : results)
			list.add(new Resource(result.type, bonusPercent == 0 ? result.getValue() : (float) Math.ceil(result.getValue() * (1 + bonusPercent / 100f))));
		return list;
	}

	/** The mice food the trip takes, which "buy all" buys when short. */
	public Resource getResource() { return Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, requiredStrawberries); }

	public int getRequiredStrawberries() { return requiredStrawberries; }
}
