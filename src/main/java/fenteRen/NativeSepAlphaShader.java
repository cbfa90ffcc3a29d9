/*
 * Static bridge to native code: initialize calls the native fictive, and drawing passes the frame
 * size, texture id and both buffers' backing arrays to drawTexture.
 */
package fenteRen;

import android.annotation.SuppressLint;

import java.nio.Buffer;

public class NativeSepAlphaShader {

    public static void initialize() {
        fictive();
    }

    /**
     * Both buffers must be backed by float arrays, or array() or the cast throws.
     */
    @SuppressLint("NewApi")
    public static void drawSeparateAlpha(int frameW, int frameH, int texture, Buffer vb, Buffer alphaVb) {
        drawTexture(frameW, frameH, texture, (float[])vb.array(), (float[])alphaVb.array());
    }

    private static native void fictive();
    private static native void drawTexture(int frameW, int frameH, int texture, float[] vb, float[] alphaCoords);
}
