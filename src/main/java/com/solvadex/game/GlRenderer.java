/*
 * Drives each GL frame and the game's start on the render thread. onSurfaceCreated sets blending
 * and resets textures and fonts for the new context. onSurfaceChanged sets the viewport and starts
 * the game only the first time, which the gameLoaded flag tracks. onDrawFrame renders in two
 * passes on OpenglStatic's shared matrix stacks, and the screenshot pixels it reads are handed to
 * the main-thread handler together with this renderer.
 */
package com.solvadex.game;

import android.content.Context;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.event.UpdateChecker;
import com.solvadex.game.graphics.Rectangle;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.TreeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the game's SurfaceView. The first surface starts the game (RunGame.startGame) once
 * the GL state, the fonts and the view size are set up; a new surface reloads fonts and textures. Each frame draws the map (background pictures, objects and
 * characters) in world coordinates, then the windows in view pixels. A screenshot request
 * (GameState.screenshotRequested) dumps the frame into pixelBuffer and hands it to ScreenshotSaver.
 */
public class GlRenderer implements GLSurfaceView.Renderer {
	/** The game activity; windows, textures and saves are loaded through it. */
	public static Context context;
	/** RGBA dump of the last frame asked for by a screenshot, rows bottom-up. */
	public static ByteBuffer pixelBuffer;

	final RunGame game;
	/**
	 * Guards startGame so that later resizes or recreated surfaces never restart the game; nothing
	 * here resets the flag.
	 */
	private boolean gameLoaded = false;

	public GlRenderer(RunGame game) {
		this.game = game;
		context = game;
	}

	/**
	 * Save slot ids found as frdl<id>_<part>.fdl in the files dir: every slot when all is true,
	 * otherwise only the complete ones (their "final" part exists).
	 */
	public static TreeSet<Integer> listSaveIds(Context ctx, boolean all) {
		// The filter fills this map, keyed by slot id, as a side effect of dir.list, and the
		// returned listing is discarded. Because the map has raw types, the keys are cast back to
		// Integer below.
		HashMap slotCounts = new HashMap();
		File dir = ctx.getFilesDir();
		dir.list(new SaveSlotFilter(slotCounts));
		TreeSet<Integer> ids = new TreeSet<Integer>();
		for (Object id : slotCounts.keySet()) {
			// A slot with frdl3_1.fdl but no frdl3_final.fdl counts only when all is true; the
			// TreeSet keeps the ids in ascending order.
			if (all || new File(dir, "frdl" + id + "_final.fdl").exists()) {
				ids.add((Integer) id);
			}
		}
		return ids;
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		OpenglStatic.initGl();
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		GLES20.glEnable(GLES20.GL_BLEND);
		// Standard alpha blending weights the source by its alpha and the destination by one minus
		// it, so transparent picture edges mix with what is already drawn.
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// a new GL context has none of the old textures: they upload again when next drawn
		TexturesCollection.releaseTextures();
		GameState.loadFonts();
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		// The view size is recorded before startGame runs, so the first camera centring and the
		// windows use the real size.
		ScreenHelper.setViewSize(width, height);
		if (!gameLoaded) {
			gameLoaded = true;
			game.startGame();
		}
	}

	@Override
	public void onDrawFrame(GL10 unused) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		// In the first pass the projection spans the visible world rectangle, so the map draws in
		// world units.
		Rectangle world = ScreenHelper.getVisibleRect();
		OpenglStatic.setMatrixMode(GLES10.GL_PROJECTION);
		OpenglStatic.getCurrentStack().loadIdentity();
		OpenglStatic.getCurrentStack().ortho(world.left, world.right, world.bottom, world.top, -1.0f, 1.0f);
		OpenglStatic.setMatrixMode(GLES10.GL_MODELVIEW);
		OpenglStatic.getCurrentStack().loadIdentity();
		OpenglStatic.useProgram();
		// Until startGame sets this flag the map pass is skipped and only the window pass draws.
		if (GameState.isGameStarted) {
			VisibleMap.getInstance().draw(context);
		}

		OpenglStatic.setMatrixMode(GLES10.GL_PROJECTION);
		OpenglStatic.getCurrentStack().loadIdentity();
		// In the second pass top is 0 and bottom is scaledHeight, so y grows downward, and windows
		// are laid out in the scaled size rather than the raw view size.
		OpenglStatic.getCurrentStack().ortho(0.0f, ScreenHelper.scaledWidth, ScreenHelper.scaledHeight, 0.0f, -1.0f, 1.0f);
		OpenglStatic.setMatrixMode(GLES10.GL_MODELVIEW);
		OpenglStatic.getCurrentStack().loadIdentity();
		OpenglStatic.useProgram();
		WindowManager2.getInstance().update();

		if (GameState.screenshotRequested) {
			// The flag is cleared first, so one request produces exactly one capture.
			GameState.screenshotRequested = false;
			// RGBA uses four bytes per pixel: a 1280 by 720 view needs 3,686,400 bytes. The buffer
			// is reused while the view size stays the same.
			int size = ScreenHelper.viewWidth * ScreenHelper.viewHeight * 4;
			if (pixelBuffer == null || pixelBuffer.capacity() != size) {
				pixelBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
			}
			// glReadPixels writes from the buffer's current position, so the buffer is rewound on
			// each capture.
			pixelBuffer.position(0);
			GLES20.glReadPixels(0, 0, ScreenHelper.viewWidth, ScreenHelper.viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
			// ScreenshotSaver runs later on the main thread and reads the shared pixelBuffer,
			// which keeps this frame until the next capture.
			game.handler.post(new ScreenshotSaver(this));
		}
	}

	/** After the game has started: the referral award check, the version check and the daily bonus. */
	void onGameStarted() {
		// This runs on the GL thread from startGame, so work for the UI thread is posted to the
		// main handler; the referral check waits 10,000 ms.
		game.handler.postDelayed(new ReferrerPromoRunnable(this), 10000L);
		// the version check: a newer version on the update server offers the market page
		game.handler.post(UpdateChecker.getInstance());
		// The daily bonus check runs directly on the calling thread and is not posted.
		CommonHelper.checkDailyBonus(); // a new day shows the daily bonus
	}

	/** Back in the game: purchases are synced again. */
	void onGameResumed() {
		// RunGame.onResume calls this on every resume, including the first one.
		new GameResumeCallback(this).onComplete();
	}
}
