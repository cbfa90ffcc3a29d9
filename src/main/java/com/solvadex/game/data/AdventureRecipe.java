package com.solvadex.game.data;

import java.util.ArrayList;

public class AdventureRecipe extends Recipe
{
	public String name;
	public long startTime;
	public long endTime;
	public int durationSeconds;
	public int rewardCoins;
	public int rewardXp;
	public int rewardItems;
	public int requiredStrawberries;
	public ArrayList ingredients;
	public int minLevel;
	public int bookCount;
	public int controlCount;
	public int maxLevel;
	public int slotCount;
	public int sortOrder2;
	public int level;
	
	/**
	 * Type, id and the long sort order go to Recipe. sortOrder2 is a separate int kept only here,
	 * and ingredients starts empty.
	 */
	public AdventureRecipe(int $recipeType, int $recipeId, int $level, String $name, int $requiredStrawberries, long $sortOrder, long $startTime, long $endTime, int $duration, int $rewardCoins, int $rewardXp, int $rewardItems, int $minLevel, int $bookCount, int $controlCount, int $maxLevel, int $slotCount, int $sortOrder2)
	{
	
		super($recipeType, $recipeId, $sortOrder);
	
		this.level = $level;
		this.name = $name;
		this.requiredStrawberries = $requiredStrawberries;
		this.durationSeconds = $duration;
		this.rewardCoins = $rewardCoins;
		this.rewardXp = $rewardXp;
		this.rewardItems = $rewardItems;
		this.ingredients = new ArrayList();
		this.minLevel = $minLevel;
		this.bookCount = $bookCount;
		this.controlCount = $controlCount;
		this.maxLevel = $maxLevel;
		this.slotCount = $slotCount;
		this.sortOrder2 = $sortOrder2;
		this.startTime = $startTime;
		this.endTime = $endTime;
	}
	
	/**
	 * Appends the string as given, so duplicates and null are kept.
	 */
	public void addIngredient(String $s)
	{
		this.ingredients.add($s);
	}
}
