/*
 * Wraps float arrays for GL calls, which read direct native-order buffers rather than Java arrays.
 */
package com.solvadex.game;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OpenglHelper {
	/** Copies the floats into a direct buffer in native order, positioned at 0, for GL. */
	public static Buffer toBuffer(float[] values) {
		// Each float takes four bytes, so 6 values take 24. The float view writes into the same
		// memory without moving the byte buffer's position.
		ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder());
		buffer.asFloatBuffer().put(values);
		return buffer.position(0);
	}
}
