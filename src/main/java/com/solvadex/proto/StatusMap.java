/*
 * Adapts Status.valueOf to protobuf's EnumLiteMap, returning null for numbers outside 1 to 4.
 */
package com.solvadex.proto;

final class StatusMap implements com.google.protobuf.Internal.EnumLiteMap {
	public Status forNumber(int number) {
		return Status.valueOf(number);
	}

	@Override
	public com.google.protobuf.Internal.EnumLite findValueByNumber(int number) {
		return forNumber(number);
	}
}
