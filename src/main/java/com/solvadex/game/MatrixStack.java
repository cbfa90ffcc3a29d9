/*
 * Keeps a stack of up to 32 4x4 float matrices, laid out for android.opengl.Matrix, where every
 * transform edits only the top entry in place. push copies the top into the next slot so later
 * changes can be undone by pop, and both report failures through OpenglStatic's error code rather
 * than throwing.
 */
package com.solvadex.game;

import android.opengl.Matrix;

public class MatrixStack {

	private final int capacity = 32;
	
	private float[][] matrices ;
	private int depth;
	
	public MatrixStack() {
		matrices = new float[capacity][16];
		reset();
	}
	
	public void reset() {
		depth = 0;
		loadIdentity();
	}
	
	public void translate(float x, float y, float z) {
		Matrix.translateM(matrices[depth], 0, x, y, z);
	}

	public void rotate(float angle, float x, float y, float z) {
		Matrix.rotateM(matrices[depth], 0, angle, x, y, z);
	}

	
	public void ortho(float left, float right, float bottom, float top, float near, float far) {
		Matrix.orthoM(matrices[depth], 0, left, right, bottom, top, near, far);
		
	}
	public void multiply(float[] matrix) {
		// Left-multiplies, so the top becomes matrix × top; the clone is needed because multiplyMM
		// must not write into an array it is also reading.
		Matrix.multiplyMM(matrices[depth], 0, matrix, 0, matrices[depth].clone(), 0);
	}

	
	public void scale(float x, float y, float z) {
		Matrix.scaleM(matrices[depth], 0, x, y, z);
	}
	
	public float[] getCurrent() {
		return matrices[depth];
	}

	public int push() {
		// depth runs 0..31; at 31 push sets ERROR_OVERFLOW, returns -1 and leaves the stack
		// unchanged.
		if (depth == capacity-1) {
			OpenglStatic.setErrorCode(OpenglStatic.ERROR_OVERFLOW);
			return -1;
		}
		depth++;
		System.arraycopy(matrices[depth-1], 0, matrices[depth], 0, 16);
		return 0;

	}

	public int pop() {
		if (depth == 0) {
			OpenglStatic.setErrorCode(OpenglStatic.ERROR_UNDERFLOW);
			return -1;
		}

		depth--;
		return 0;
	}


	public void loadIdentity() {
		Matrix.setIdentityM(matrices[depth], 0);
	}
}
