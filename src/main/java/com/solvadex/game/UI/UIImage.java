/*
 * Draws a static image at the element position and never takes touch events. Wide images can be
 * stretched to fill a wide box. When the image is the active dialog control or the hovered
 * control, draw darkens its colour over a short time.
 */
package com.solvadex.game.UI;

import android.graphics.PointF;

import com.solvadex.game.OpenglStatic;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.GameState;
import com.solvadex.game.graphics.Image;

import javax.microedition.khronos.opengles.GL10;

public class UIImage extends UIElement {

	// текущий scale для анимации
	public float scale3;
	/**
	 * Uniform stretch factor; it stays 1 unless the constructor widens a narrow image.
	 */
	public float fitScale;

	public UIImage(PointF newPosition, PointF newSize) {
		this(newPosition, newSize, null, null, true, null);
	}

	public UIImage(PointF newPosition, String newImagePath) {
		this(newPosition, null, newImagePath, null, true, null);
	}

	public UIImage(PointF newPosition, PointF newSize, String newImagePath,
			UIElement pParent, boolean pEnabled, String newIdentifier) {
		super(newPosition, newSize, newImagePath, pParent, pEnabled, pEnabled,
				newIdentifier);
		// image control does not handle touch events
		enabled = false;
		// Both factors start neutral; draw resets scale3 to 1 each frame.
		scale3 = 1;
		fitScale = 1;
		// Loads the image here only when no size was given.
		if (newImagePath != null && newSize == null) {
			image = new Image(newImagePath);
		}

		// Stretching applies only to boxes at least 1022 wide, and only upward: a 2044-wide box
		// over a 1022-wide image gives fitScale 2.
		if (image != null && image.picture != null && newSize != null
				&& newSize.x >= 1022.0f) {
			if (newSize.x > image.getWidth()) {
				fitScale = newSize.x / (image.getWidth());
			}
		}

	}

	public void setImage(Image newImage, boolean adjustSize) {
		if (newImage != null) {
			image = newImage;
			if (adjustSize) {
				size = image.getSize();
			}
		}
	}

	@Override
	public boolean onTouchUp(PointF viewPoint) {
		return false;
	}

	@Override
	public boolean onTouchMove(PointF viewPoint) {
		return false;
	}

	@Override
	public synchronized void draw() {
		if (active && image != null) {
			// Индикация сообщения
			float l = 1;
			scale3 = 1;

			// The dimming is timed from GameState.lastMessageTime.
			if (this == GameState.activeDialogControl
					|| this == GameState.hoveredControl) {
				// в диапазоне [0.6; 1]
				long dt = System.currentTimeMillis() - GameState.lastMessageTime;
				// From 300 ms onward, l stays 1 and the colour ends at 0.6.
				if (dt < 300) {
					l = dt / 300.0f;
				}

				// Maps 0..1 to 1..0.6: at 150 ms, l is 0.5, giving 0.8.
				l = 1.0f + (0.6f - 1.0f) * l;
			}

			// Set Matrix Mode
			OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);

			// Push Matrix
			OpenglStatic.getCurrentStack().push();

			// Apply position
			OpenglStatic.getCurrentStack().translate(position.x + 0,
					-position.y - 0, 0.0f);
			// The matrix is only scaled when a factor differs from 1.
			if (fitScale != 1 || scale3 < 1) {
				OpenglStatic.getCurrentStack().scale(scale3 * fitScale, scale3 * fitScale, 1.0f);
			}

			// The dim factor tints all three colour channels, and scale is used as the alpha.
			OpenglStatic.setColor(l, l, l, scale);

			// Gray-flagged images use the shaded draw calls, again with a separate call for the
			// highlighted state.
			if (image.isGrayFlag()) {
				if (highlighted) {
					image.drawShadedAlt(SurfaceView.appContext);
				} else {
					image.drawShaded(SurfaceView.appContext);
				}
			} else {
				if (highlighted) {
					image.release(SurfaceView.appContext);
				} else {
					image.draw(SurfaceView.appContext);
				}
			}

			drawChildren();
			// Pop Matrix
			OpenglStatic.getCurrentStack().pop();
		}
	}
}
