/*
 * Holds the fixed adventure recipe data as enum constants whose arrays are read through positional
 * getters. Each constant packs three phase times, ten numeric values, up to four ingredients and
 * up to six results into arrays, and each getter reads one fixed index. The at helpers turn a
 * missing slot into null, 0 or 0f, so short arrays need no padding. AdventurePlace holds an
 * adventure's id, page and control numbers and resolves its title and description from string ids
 * on each call.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

/**
 * Adventure table: one row per adventure recipe, read by GameState.rebuildRecipes, initAdventures
 * and updateAdventures. Times are seconds; i1..i4 with iq1..iq4 are the ingredients, r1..r6 with
 * rq1..rq6 the results and pr1..pr6 their chances (null item = unused slot). recipeType 6 keeps
 * the adventure's state. Adventure() is the adventure (map page, controls, texts) it belongs to.
 * One adventure: two wood for a 30 s trip out, 10 s there and 30 s back; it brings gold,
 * experience, mice food and rocks.
 */
public enum CraftRecipe {
	/**
	 * Traced through the getters: recipeId 7001, recipeType 1, numMap 1, minLevel 1; timeCost 30,
	 * timeCost2 10, timeCost3 30; mouseCount 2, strawberryNeed 5, softCurrencyNeed 20,
	 * hardCurrencyNeed 3, softCurrencyResult 50, experienceResult 5, strawberiesResult 5 and zero
	 * strawberries, trees and haystacks; i1 is wood with iq1 2; r1 is rocks with rq1 3 and pr1 1f,
	 * so it always drops; every other slot is null or 0.
	 */
	ADVENTURE_1(7001, 1, 1, AdventurePlace.ADVENTURE_1, 1, new int[] {30, 10, 30}, new int[] {2, 5, 20, 3, 50, 5, 5, 0, 0, 0},
			new GameItem[] {GameItem.RESOURCE_WOOD}, new int[] {2}, new GameItem[] {GameItem.RESOURCE_ROCKS}, new int[] {3}, new float[] {1f});

	/** An adventure: id, its page and control counts, title and description string ids. */
	public enum AdventurePlace {
		/**
		 * Arguments in order: id 1, pageNum 1, ctrlNum 1, titleId 5001, descId 5002.
		 */
		ADVENTURE_1(1, 1, 1, 5001, 5002);

		private final int id, pageNum, ctrlNum, titleId, descId;

		AdventurePlace(int id, int pageNum, int ctrlNum, int titleId, int descId) {
			this.id = id;
			this.pageNum = pageNum;
			this.ctrlNum = ctrlNum;
			this.titleId = titleId;
			this.descId = descId;
		}

		public int id() { return id; }
		public int AdventurePageNum() { return pageNum; }
		public int AdventureCtrlNum() { return ctrlNum; }
		/**
		 * The text is resolved through PlatformHelper on every call rather than stored, so nothing
		 * here holds the title or description.
		 */
		public String title() { return PlatformHelper.getSidString(titleId); }
		public String desc() { return PlatformHelper.getSidString(descId); }
	}

	private final int recipeId, recipeType, numMap, minLevel;
	private final AdventurePlace adventure;
	/** timeCost, timeCost2, timeCost3 (seconds). */
	private final int[] times;
	/** mouseCount, strawberryNeed, softCurrencyNeed, hardCurrencyNeed, softCurrencyResult,
	 * experienceResult, strawberiesResult, numStrawberries, numTrees, numHaystacks. */
	private final int[] values;
	/**
	 * These are parallel arrays: ingredientCounts[i] belongs to ingredients[i], and results,
	 * resultCounts and resultChances line up the same way. Their lengths may differ from each
	 * other, because the at helpers fill the gap.
	 */
	private final GameItem[] ingredients;
	private final int[] ingredientCounts;
	private final GameItem[] results;
	private final int[] resultCounts;
	private final float[] resultChances;

	/**
	 * The arrays are stored as given, not copied, and nothing in this enum writes to them after
	 * construction.
	 */
	CraftRecipe(int recipeId, int recipeType, int numMap, AdventurePlace adventure, int minLevel, int[] times, int[] values,
			GameItem[] ingredients, int[] ingredientCounts, GameItem[] results, int[] resultCounts, float[] resultChances) {
		this.recipeId = recipeId;
		this.recipeType = recipeType;
		this.numMap = numMap;
		this.adventure = adventure;
		this.minLevel = minLevel;
		this.times = times;
		this.values = values;
		this.ingredients = ingredients;
		this.ingredientCounts = ingredientCounts;
		this.results = results;
		this.resultCounts = resultCounts;
		this.resultChances = resultChances;
	}

	/**
	 * An index past the end reads as an empty slot (null item, count 0, chance 0f), which is why
	 * i2() on a one-ingredient recipe gives null rather than throwing.
	 */
	private static GameItem at(GameItem[] items, int i) { return i < items.length ? items[i] : null; }
	private static int at(int[] counts, int i) { return i < counts.length ? counts[i] : 0; }
	private static float at(float[] chances, int i) { return i < chances.length ? chances[i] : 0f; }

	public int recipeId() { return recipeId; }
	public int recipeType() { return recipeType; }
	public int numMap() { return numMap; }
	public int minLevel() { return minLevel; }
	public AdventurePlace Adventure() { return adventure; }
	/**
	 * The time and value getters index directly with no fallback, so every constant needs at least
	 * three times and ten values.
	 */
	public int timeCost() { return times[0]; }
	public int timeCost2() { return times[1]; }
	public int timeCost3() { return times[2]; }
	public int mouseCount() { return values[0]; }
	public int strawberryNeed() { return values[1]; }
	public int softCurrencyNeed() { return values[2]; }
	public int hardCurrencyNeed() { return values[3]; }
	public int softCurrencyResult() { return values[4]; }
	public int experienceResult() { return values[5]; }
	public int strawberiesResult() { return values[6]; }
	public int numStrawberries() { return values[7]; }
	public int numTrees() { return values[8]; }
	public int numHaystacks() { return values[9]; }
	public GameItem i1() { return at(ingredients, 0); }
	public GameItem i2() { return at(ingredients, 1); }
	public GameItem i3() { return at(ingredients, 2); }
	public GameItem i4() { return at(ingredients, 3); }
	public int iq1() { return at(ingredientCounts, 0); }
	public int iq2() { return at(ingredientCounts, 1); }
	public int iq3() { return at(ingredientCounts, 2); }
	public int iq4() { return at(ingredientCounts, 3); }
	public GameItem r1() { return at(results, 0); }
	public GameItem r2() { return at(results, 1); }
	public GameItem r3() { return at(results, 2); }
	public GameItem r4() { return at(results, 3); }
	public GameItem r5() { return at(results, 4); }
	public GameItem r6() { return at(results, 5); }
	public int rq1() { return at(resultCounts, 0); }
	public int rq2() { return at(resultCounts, 1); }
	public int rq3() { return at(resultCounts, 2); }
	public int rq4() { return at(resultCounts, 3); }
	public int rq5() { return at(resultCounts, 4); }
	public int rq6() { return at(resultCounts, 5); }
	public float pr1() { return at(resultChances, 0); }
	public float pr2() { return at(resultChances, 1); }
	public float pr3() { return at(resultChances, 2); }
	public float pr4() { return at(resultChances, 3); }
	public float pr5() { return at(resultChances, 4); }
	public float pr6() { return at(resultChances, 5); }
}
