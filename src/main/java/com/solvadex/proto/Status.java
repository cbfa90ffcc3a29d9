/*
 * Enum of four status codes numbered 1 to 4, converted both ways by getNumber and valueOf; Report
 * uses it for its required status field, with OK as the default.
 */
package com.solvadex.proto;

public enum Status implements
		com.google.protobuf.Internal.EnumLite {
	/**
	 * The first constructor argument is discarded; getNumber returns the second.
	 */
	OK(0, 1), SIG_ERROR(1, 2), DATA_ERROR(2, 3), TRY_LATER(3, 4),;

	private static com.google.protobuf.Internal.EnumLiteMap valueMap = new com.solvadex.proto.StatusMap();

	public static com.google.protobuf.Internal.EnumLiteMap internalGetValueMap() {
		return valueMap;
	}

	private final int value;

	@Override
	public final int getNumber() {
		return value;
	}

	public static Status valueOf(int value) {
		switch (value) {
		case 1:
			return OK;
		case 2:
			return SIG_ERROR;
		case 3:
			return DATA_ERROR;
		case 4:
			return TRY_LATER;
		default:
			// Any other number, 0 among them, yields null.
			return null;
		}
	}

	Status(int index, int value) {
		this.value = value;
	}

	public static final int OK_VALUE = 1;
	public static final int SIG_ERROR_VALUE = 2;
	public static final int DATA_ERROR_VALUE = 3;
	public static final int TRY_LATER_VALUE = 4;
}
