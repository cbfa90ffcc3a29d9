/*
 * Description of one search: name, amount, time and start selector are fixed at construction,
 * while costs and per-resource drop chances are appended afterwards through addCost and
 * addProbability.
 */
package com.solvadex.game.data;

import java.util.ArrayList;

/**
 * One search a searching building offers: amount mice search for time ms, paying costs, and each
 * listed resource drops with its probability. minCount picks the start call (1 startSearching,
 * 2 startSearch).
 */
public class SearchingRecipe {
	public final String name;
	public final int amount;
	public final int time;
	public final int duration;
	public final int minCount;
	public final ArrayList<Resource> costs = new ArrayList<Resource>();
	public final ArrayList<ResourceProbability> probabilities = new ArrayList<ResourceProbability>();
	/** countChances[k] is the chance that a search finds k + 1 drops. */
	public final float[] countChances;

	public SearchingRecipe(String name, int amount, int time, int minCount, int maxCount, float chance, float[] probs, int level) {
		this.name = name;
		this.amount = amount;
		// time and duration always hold the same value, so either name can be read.
		this.time = this.duration = time;
		this.minCount = minCount;
		// The array is kept by reference, not copied, so later writes to probs show through
		// countChances.
		this.countChances = probs;
	}

	public void addCost(Resource resource) {
		costs.add(resource);
	}

	public void addProbability(Resource resource, float probability) {
		// Each call appends a new pairing, so a resource added twice appears twice in
		// probabilities.
		probabilities.add(new ResourceProbability(resource, probability));
	}

	public static class ResourceProbability {
		public final Resource resource;
		public final float probability;

		public ResourceProbability(Resource resource, float probability) {
			this.resource = resource;
			this.probability = probability;
		}
	}
}
