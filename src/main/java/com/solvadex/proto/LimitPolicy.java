/*
 * Maps five policy constants to the protobuf wire numbers 1 through 5 in both directions:
 * getNumber gives the number to write, and valueOf(int) turns a number that was read back into a
 * constant.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

public enum LimitPolicy implements Internal.EnumLite {
	/**
	 * The first constructor argument is discarded and only the second, the wire number, is kept,
	 * so MAJOR writes 1.
	 */
	MAJOR(0, 1), NOT_LIMITED(1, 2), LIMITED(2, 3),

	ONLY_FIRST(3, 4), ONLY_LAST(4, 5),

	;

	public static final int LIMITED_VALUE = 3;
	public static final int MAJOR_VALUE = 1;
	public static final int NOT_LIMITED_VALUE = 2;
	public static final int ONLY_FIRST_VALUE = 4;
	public static final int ONLY_LAST_VALUE = 5;

	public final int getNumber() {
		return value;
	}

	// Unknown numbers map to null.
	public static LimitPolicy valueOf(int value) {
		// A value of 0 returns null, even though MAJOR was declared with index 0.
		switch (value) {
		case 1:
			return MAJOR;
		case 2:
			return NOT_LIMITED;
		case 3:
			return LIMITED;
		case 4:
			return ONLY_FIRST;
		case 5:
			return ONLY_LAST;
		default:
			return null;
		}
	}

	public static Internal.EnumLiteMap internalGetValueMap() {
		return internalValueMap;
	}

	private static Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
		public LimitPolicy findValueByNumber(int number) {
			return LimitPolicy.valueOf(number);
		}
	};

	private final int value;

	private LimitPolicy(int index, int value) {
		this.value = value;
	}
}
