/*
 * Plain holder of a capped random drop's counters; it does no counting itself, so callers advance
 * dropped and attempts and compare them with the two limits.
 */
package com.solvadex.game.data;

/**
 * Counters of a limited random drop: dropped items out of maxDropped, attempts out of maxActions,
 * with the chance scaled by multiplier. The no-argument form has no limits set.
 */
public class RandomDrop {
	public int maxDropped;
	/**
	 * Starts at 1, so the no-argument form leaves the drop chance unscaled.
	 */
	public float multiplier = 1;
	public int maxActions;
	public int dropped;
	public int attempts;

	public RandomDrop() {
	}

	public RandomDrop(int maxDropped, float multiplier, int maxActions) {
		this.maxDropped = maxDropped;
		this.multiplier = multiplier;
		this.maxActions = maxActions;
	}
}
