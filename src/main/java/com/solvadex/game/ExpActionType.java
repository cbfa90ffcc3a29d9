/*
 * Pairs each repeated player action with its experience bounds, which are copied from
 * CommonConstants when the enum is first initialised.
 */
package com.solvadex.game;

/**
 * Experience range of the repeated player actions; callers give expMin up to expMax - 1. The
 * bounds are the *_EXP_MIN and *_EXP_MAX pairs that CommonConstants holds.
 */
public enum ExpActionType {
	/**
	 * Each range excludes its max: with a min of 3 and a max of 6, callers give 3, 4 or 5.
	 */
	ACTION_TYPE_ATTRACTION_COLLECT(CommonConstants.ATTRACTION_COLLECT_EXP_MIN, CommonConstants.ATTRACTION_COLLECT_EXP_MAX),
	ACTION_TYPE_HOUSES_COLLECT(CommonConstants.HOUSES_COLLECT_EXP_MIN, CommonConstants.HOUSES_COLLECT_EXP_MAX),
	ACTION_TYPE_MOUSE_CURE(CommonConstants.MOUSE_CURE_EXP_MIN, CommonConstants.MOUSE_CURE_EXP_MAX),
	ACTION_TYPE_MOUSE_FEED(CommonConstants.MOUSE_FEED_EXP_MIN, CommonConstants.MOUSE_FEED_EXP_MAX);

	private final int expMin;
	private final int expMax;

	ExpActionType(int min, int max) {
		expMin = min;
		expMax = max;
	}

	public int expMin() { return expMin; }
	public int expMax() { return expMax; }
}
