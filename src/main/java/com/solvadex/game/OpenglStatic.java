/*
 * Holds the process-wide OpenGL ES 2.0 drawing state in static fields: a projection and a
 * model-view MatrixStack, the current color, line width, a lock counter and the last stack error.
 * initGl builds the stacks before the shader program, because useProgram uploads the product of
 * both stack tops and would fail on null stacks. Callers pick the stack to edit through
 * setMatrixMode and getCurrentStack, then call useProgram so the new color and matrix reach the
 * shader, whose vertex stage multiplies each position by that matrix.
 */
package com.solvadex.game;

import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.Matrix;

public class OpenglStatic {
    private static MatrixStack projectionStack;
    private static MatrixStack modelViewStack;
    private static int matrixMode;
    
    private static float[] color;
    private static int errorCode = 0;

    private static float lineWidth;
	
	private static int lockCount;

	/**
	 * Written by MatrixStack.push and pop on failure; getErrorCode returns the last one and
	 * nothing here resets it.
	 */
	static final int ERROR_OVERFLOW = -1;
	static final int ERROR_UNDERFLOW = -2;

	static {
		// With mode -1, getCurrentStack resolves to the projection stack until GL_MODELVIEW is
		// selected.
		setMatrixMode(-1);
		projectionStack = null; 
		modelViewStack = null;
		color = new float[4];
		lineWidth = 0;
		lockCount = 0;
	}
    
	/**
	 * Shared result buffer: each computeMvpMatrix call overwrites it, so a caller holding the
	 * returned array sees later results.
	 */
	public static float[] mvpMatrix = new float[16];
	public static float[] tempMatrix = new float[16];

    public static int getAPositionLocation() {
		return aPositionLocation;
	}
	public static int getAColorLocation() {
		return aColorLocation;
	}
	public static float[] getColor() {
		return color;
	}
	public static int getErrorCode() {
		return errorCode;
	}

    private static float[] getModelViewTop() {
    	return modelViewStack.getCurrent();
    }
    
    private static float[] getProjectionTop() {
    	return projectionStack.getCurrent();
    }
    
    /**
     * Returns the compiled shader name, or 0 when creation or compilation fails; a failed shader
     * is deleted so it does not linger.
     */
    private static int loadShader(int type, String shaderCode){
    	int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }
    
    
    public static String describeTransformedPoint(float x, float y, float z) {
        float[] in  = new float[4];
        float[] out = new float[4];
        in[0] = x;
        in[1] = y;
        in[2] = z;
        // w = 1 marks a point rather than a direction, so translations apply; the four outputs are
        // clip-space coordinates before division by w.
        in[3] = 1;
        Matrix.multiplyMV(out, 0, computeMvpMatrix(), 0, in, 0);
        
        String result = "";
        for (int i=0; i<4; i++) {
            result += out[i] + " ";
        }
        return result;
    }
    
	public static float[] computeMvpMatrix() {

		// Projection × model-view, so a vertex is first moved by the model-view matrix and then
		// projected.
		Matrix.multiplyMM(mvpMatrix, 0, getProjectionTop(), 0, getModelViewTop(), 0);
		return mvpMatrix;

	}
	
	public static String formatMatrix(float[] m){
		String result = "";
		for (int i=0; i<16; i++) {
			result+= m[i]+" ; ";
		}
		return result;
	}

	private static int aPositionLocation;
	private static int aColorLocation;
	private static int uMVPLocation;
	private static int colorLocation;
	 
	/**
	 * 0 means not built yet, -1 means building failed, any other value is a linked program.
	 */
	private static int programHandle = 0;
	
	private static String fragmentShaderSource = "#version 100\n"
			+ "precision mediump float;\n"
			+ "uniform vec4 color;\n"
			+ "varying vec4 v_color;\n"
			 + "void main() {\n"
			 + "gl_FragColor = v_color;\n"
			 + "}\n";
	
	private static String vertexShaderSource = "#version 100\n"
			+ "uniform mat4 uMVPMatrix;\n" +
			"attribute vec4 aPosition;\n"
			+ "attribute vec4 aColor;\n"
			+ "varying vec4 v_color;\n"
			+ "void main() {\n"
			 + "gl_Position =  uMVPMatrix * aPosition;"
			 + "v_color = aColor; } \n";
	
	public static void initGl() {

			initStacks();
			createProgram();
			useProgram();

		    setColor(1.0f, 1.0f, 1.0f, 1.0f);

	}

	public static void useProgram() {


		// Builds the program lazily on first use; a failed build leaves -1 so later calls return
		// without setting any state.
		if ( programHandle == 0 ) {
			
			createProgram();
			
		}
		
		if ( programHandle < 0 ) {
			return;
		}


		GLES20.glUseProgram(programHandle);
		checkGlError("glUseProgram");

		// Uniforms apply to the currently bound program, so they are set only after glUseProgram.
		GLES20.glUniform4f(colorLocation, color[0], color[1], color[2], color[3]);
		GLES20.glUniformMatrix4fv(uMVPLocation, 1, false, computeMvpMatrix(), 0);

		
	}
	
	public static void createProgram() {
		int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
	    int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
	    // Without both shaders no program is linked; -1 keeps useProgram from retrying the build.
	    if ( vertexShader == 0 || fragmentShader == 0 )  {
	    	programHandle = -1;
	    	return;
	    }
	    
	    // 1. create a program object, 2. attach the shaders to the object, and 3. link the program object
	    int tempProgramHandle = GLES20.glCreateProgram();
	    if ( tempProgramHandle == 0 ) {
	    	programHandle = tempProgramHandle;
	    } else {
		    GLES20.glAttachShader(tempProgramHandle, vertexShader);
		    GLES20.glAttachShader(tempProgramHandle, fragmentShader);
		    GLES20.glLinkProgram(tempProgramHandle);
		    int[] linkStatus = new int[1];
		    GLES20.glGetProgramiv(
		    		tempProgramHandle, GLES20.GL_LINK_STATUS, linkStatus, 0); 
		    if (linkStatus[0] != GLES20.GL_TRUE) { 
		    	GLES20.glDeleteProgram(tempProgramHandle); 
		    	programHandle = -1;
		    	return;
		    }
    	
		    programHandle = tempProgramHandle;
		
	    }
	    
	    // 4. extract position and color  handles
	    aPositionLocation = GLES20.glGetAttribLocation(tempProgramHandle, "aPosition");
	    aColorLocation =  GLES20.glGetAttribLocation(tempProgramHandle, "aColor");
	    colorLocation = GLES20.glGetUniformLocation(tempProgramHandle, "color");
	    uMVPLocation = GLES20.glGetUniformLocation(tempProgramHandle, "uMVPMatrix");
	}

	public static float getLineWidth() {
		return lineWidth;
	}

	public static void initStacks() {
		projectionStack = new MatrixStack();
		modelViewStack = new MatrixStack();
	}

	public static MatrixStack getCurrentStack() {
		// Any mode other than GL_MODELVIEW, including GL_PROJECTION or the initial -1, selects the
		// projection stack.
		return (matrixMode == GLES10.GL_MODELVIEW) ? modelViewStack : projectionStack;
	}
	
	public static void setErrorCode(int error) {
		errorCode = error;
	}

	public static void checkGlError(String op) {
	    int error;
	    // glGetError reports one flag per call, so it loops until GL_NO_ERROR to clear every
	    // pending flag.
	    while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
	       
	    }
	}

	public static void setLineWidth(float w) {
		lineWidth = w;
	}
	
	public static void setColor(float r, float g, float b, float a)  {
		color[0] = r;
		color[1] = g;
		color[2] = b;
		color[3] = a;
	}
	
	public static void setMatrixMode(int newMode) {
		matrixMode = newMode;
	}

	public static boolean isLocked() {
		return lockCount > 0;
	}

	public static void unlock() {
		if ( isLocked()) {
			
		}
		lockCount--;
	}

	public static void unlockTagged(String tag) {
		if ( isLocked()  ) {
			
		}
		lockCount--;
	}
}
