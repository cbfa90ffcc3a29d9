package com.solvadex.game;

/**
 * Experience range of the repeated player actions; callers give expMin up to expMax - 1. The
 * bounds are the min/max pairs that CommonConstants holds (VALUE_HQ to VALUE_HZ).
 */
public enum ExpActionType {
	ACTION_TYPE_ATTRACTION_COLLECT(CommonConstants.VALUE_HQ, CommonConstants.VALUE_HR),
	ACTION_TYPE_HOUSES_COLLECT(CommonConstants.VALUE_HS, CommonConstants.VALUE_HT),
	ACTION_TYPE_MOUSE_CURE(CommonConstants.VALUE_HW, CommonConstants.VALUE_HX),
	ACTION_TYPE_MOUSE_FEED(CommonConstants.VALUE_HY, CommonConstants.VALUE_HZ);

	private final int expMin;
	private final int expMax;

	ExpActionType(int min, int max) {
		expMin = min;
		expMax = max;
	}

	public int expMin() { return expMin; }
	public int expMax() { return expMax; }
}
