package elvarix.opengl;

import android.content.Context;

/**
 * Base of the game's GL view: the platform GLSurfaceView, with b(int) choosing the EGL context
 * client version (2 = OpenGL ES 2.0).
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {

	public GLSurfaceView(Context context) {
		super(context);
	}

	public void b(int version) {
		setEGLContextClientVersion(version);
	}
}
