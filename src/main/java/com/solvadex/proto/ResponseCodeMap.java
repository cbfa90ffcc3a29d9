/*
 * Adapts ResponseCode.valueOf to protobuf's EnumLiteMap, returning null for numbers outside 1 to
 * 3.
 */
package com.solvadex.proto;

final class ResponseCodeMap implements com.google.protobuf.Internal.EnumLiteMap {
	public ResponseCode forNumber(int number) {
		return ResponseCode.valueOf(number);
	}

	@Override
	public com.google.protobuf.Internal.EnumLite findValueByNumber(int number) {
		return forNumber(number);
	}
}
