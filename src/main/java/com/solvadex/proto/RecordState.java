/*
 * Maps the three record states to the numbers 1 to 3 used on the wire and back again.
 * valueOf(int), and the EnumLiteMap that wraps it, give parsers the lookup from a number they read
 * to a constant.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

/**
 * Life cycle of a statistics record: CREATED when queued, SAVED once written to the local store,
 * SENT once the server has taken it. getNumber gives the wire number.
 */
public enum RecordState implements Internal.EnumLite {
	/**
	 * The first constructor argument is not stored; getNumber returns the second, so CREATED's
	 * number is 1, not 0.
	 */
	CREATED(0, 1), SAVED(1, 2), SENT(2, 3),

	;

	public static final int CREATED_VALUE = 1;
	public static final int SAVED_VALUE = 2;
	public static final int SENT_VALUE = 3;

	public final int getNumber() {
		return value;
	}

	// Unknown numbers map to null.
	public static RecordState valueOf(int value) {
		switch (value) {
		case 1:
			return CREATED;
		case 2:
			return SAVED;
		case 3:
			return SENT;
		default:
			return null;
		}
	}

	public static Internal.EnumLiteMap<RecordState> internalGetValueMap() {
		return internalValueMap;
	}

	/**
	 * Shared lookup handed out by internalGetValueMap, built once when the enum class loads.
	 */
	private static Internal.EnumLiteMap<RecordState> internalValueMap = new Internal.EnumLiteMap<RecordState>() {
		public RecordState findValueByNumber(int number) {
			return RecordState.valueOf(number);
		}
	};

	private final int value;

	private RecordState(int index, int value) {
		this.value = value;
	}
}
