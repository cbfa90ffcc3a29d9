/*
 * Enum of three response codes numbered 1 to 3, converted both ways by getNumber and valueOf, with
 * ResponseCodeMap exposing the lookup to protobuf.
 */
package com.solvadex.proto;

public enum ResponseCode implements
		com.google.protobuf.Internal.EnumLite {
	/**
	 * The first constructor argument is discarded; only the second, the wire number, is kept.
	 */
	RES_OK(0, 1), RES_FAIL(1, 2), RES_RETRY(2, 3),;

	private static com.google.protobuf.Internal.EnumLiteMap valueMap = new com.solvadex.proto.ResponseCodeMap();

	public static com.google.protobuf.Internal.EnumLiteMap internalGetValueMap() {
		return valueMap;
	}

	private final int value;

	@Override
	public final int getNumber() {
		return value;
	}

	public static ResponseCode valueOf(int value) {
		switch (value) {
		case 1:
			return RES_OK;
		case 2:
			return RES_FAIL;
		case 3:
			return RES_RETRY;
		default:
			// Unknown numbers, 0 among them, give null rather than an exception.
			return null;
		}
	}

	ResponseCode(int index, int value) {
		this.value = value;
	}

	public static final int RES_OK_VALUE = 1;
	public static final int RES_FAIL_VALUE = 2;
	public static final int RES_RETRY_VALUE = 3;
}
