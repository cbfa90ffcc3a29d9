/*
 * Shows a short text that grows, holds and then drifts up while fading, and removes itself when it
 * is done. The text is anchored in world coordinates, so it follows the map as the view moves.
 * Each draw converts the anchor to view space, advances a three-phase timeline, and stores the
 * possibly risen position back as the world anchor. Scale, alpha and duration for each phase come
 * from the FLOATING_TEXT_* tables in CommonConstants. The last phase ends in deactivate, which
 * queues the element for removal.
 */
package com.solvadex.game.UI;

import android.graphics.PointF;

import com.solvadex.game.CommonConstants;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.TextLineInfo;
import com.solvadex.game.graphics.TexFont;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class UIFloatingText extends UIText {

	/**
	 * View units per second; negative values move the text up the screen, because view y grows
	 * downward.
	 */
	private float riseSpeed = -50.0f;
	/**
	 * The world-space anchor. It is rebuilt from position on each activate and after each draw.
	 */
	private PointF screenPosition;
	private float baseOffset = 0.0f;
	private long phaseStartTime;
	private long lastFrameTime;
	/**
	 * 0 grows, 1 keeps scaling with the alpha held, and 2 rises and fades.
	 */
	private int phase = 0;
	public float currentScaleX = CommonConstants.FLOATING_TEXT_SCALE[0].x;
	public float currentScaleY = CommonConstants.FLOATING_TEXT_SCALE[0].y;
	
	public UIFloatingText(PointF newPosition, PointF newSize, String newText, UIElement pParent, boolean pEnabled, boolean pScaleEnabled,
			String newIdentifier, int newAlignment, String newFontName, int newFontSize, String newShadowFontName) {
		// Always drawn in the same yellow, with no shadow font, whatever newShadowFontName holds.
		super(newPosition, newSize, newText, pParent, pEnabled, pScaleEnabled, newIdentifier, newAlignment, newFontName, newFontSize, "#fee96d", null);
		setAlpha(CommonConstants.FLOATING_TEXT_ALPHA[0]);
		layer = 4;
		// Starts the timeline right away, so construction begins the animation.
		activate();
	}	
	
	@Override
	public void deactivate() {
		active = false;
		reset();
		// Removal is queued through WindowManager2, and the phase-2 branch of draw reaches this
		// during its own frame.
		WindowManager2.getInstance().queueRemoval(this);
	}

	@Override
	public void activate() {
		// Floating text never takes touches.
		enabled = false;
		active = true;
		phaseStartTime = System.currentTimeMillis();
		lastFrameTime = phaseStartTime;
		// Converts the current view position to a world anchor for the first draw.
		screenPosition = ScreenHelper.viewToWorld(position);
	}

	@Override
	public synchronized void draw() {
		// Re-derives the view position from the anchor each frame, so camera movement carries the
		// text along.
		position = ScreenHelper.worldToView(screenPosition);
		if (phase == 0)	{
			// The frame that crosses a phase boundary only switches phase; it keeps the previous
			// frame's scale and alpha.
			if (System.currentTimeMillis() - phaseStartTime > CommonConstants.FLOATING_TEXT_TIME[0]) {
				phase = 1;
				phaseStartTime = System.currentTimeMillis();
			} else {
				// Linear interpolation over the elapsed fraction: halfway through TIME[0], the
				// scale sits midway between SCALE[0] and SCALE[1].
				currentScaleX = CommonConstants.FLOATING_TEXT_SCALE[0].x + (CommonConstants.FLOATING_TEXT_SCALE[1].x - CommonConstants.FLOATING_TEXT_SCALE[0].x)*((System.currentTimeMillis() - phaseStartTime)/(float)CommonConstants.FLOATING_TEXT_TIME[0]);
				currentScaleY = CommonConstants.FLOATING_TEXT_SCALE[0].y + (CommonConstants.FLOATING_TEXT_SCALE[1].y - CommonConstants.FLOATING_TEXT_SCALE[0].y)*((System.currentTimeMillis() - phaseStartTime)/(float)CommonConstants.FLOATING_TEXT_TIME[0]);
				setAlpha(CommonConstants.FLOATING_TEXT_ALPHA[0] + (CommonConstants.FLOATING_TEXT_ALPHA[1] - CommonConstants.FLOATING_TEXT_ALPHA[0])*((System.currentTimeMillis() - phaseStartTime)/(float)CommonConstants.FLOATING_TEXT_TIME[0]));
			}
		} else if (phase == 1) {
			// The alpha set in phase 0 is held throughout this phase.
			if (System.currentTimeMillis() - phaseStartTime > CommonConstants.FLOATING_TEXT_TIME[1]) {
				phase = 2;
				phaseStartTime = System.currentTimeMillis();
			} else {
				// Interpolates from SCALE[1] toward SCALE[2] over TIME[1].
				currentScaleX = CommonConstants.FLOATING_TEXT_SCALE[1].x + (CommonConstants.FLOATING_TEXT_SCALE[2].x - CommonConstants.FLOATING_TEXT_SCALE[1].x)*((System.currentTimeMillis() - phaseStartTime)/(float)CommonConstants.FLOATING_TEXT_TIME[1]);
				currentScaleY = CommonConstants.FLOATING_TEXT_SCALE[1].y + (CommonConstants.FLOATING_TEXT_SCALE[2].y - CommonConstants.FLOATING_TEXT_SCALE[1].y)*((System.currentTimeMillis() - phaseStartTime)/(float)CommonConstants.FLOATING_TEXT_TIME[1]);
			}
		} else if (phase == 2) {
			// draw goes on to render this final frame after deactivate returns.
			if (System.currentTimeMillis() - phaseStartTime > CommonConstants.FLOATING_TEXT_TIME[2]) {
				deactivate();
			} else {
				// The rise uses the real interval since the last frame: 20 ms at -50 moves the
				// text 1 unit up.
				position.y += (System.currentTimeMillis() - lastFrameTime)/1000.0f * riseSpeed;
				setAlpha(CommonConstants.FLOATING_TEXT_ALPHA[1] + (CommonConstants.FLOATING_TEXT_ALPHA[2] - CommonConstants.FLOATING_TEXT_ALPHA[1])*((System.currentTimeMillis() - phaseStartTime)/(float)CommonConstants.FLOATING_TEXT_TIME[2]));
			}
		}
		// Stores the risen position as the new anchor, so the rise carries over to later frames.
		screenPosition = ScreenHelper.viewToWorld(position);
		
		// Set Matrix Mode
		OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);

		// Push Matrix
		OpenglStatic.getCurrentStack().push();

		// Apply position and scale factor
		OpenglStatic.getCurrentStack().translate(position.x, -position.y, 0.0f);
		// The phase scale applies to the image, the text lines and the children alike.
		OpenglStatic.getCurrentStack().scale(currentScaleX, currentScaleY, 1.0f);

		if (image != null) { 
			OpenglStatic.setColor(1.0f, 1.0f, 1.0f, scale);
			if (highlighted) {
				image.release(SurfaceView.appContext);
			} else {
				image.draw(SurfaceView.appContext);
			}
		}

		//
		if (targetMillis != 0) {
			// A non-zero targetMillis turns the text into a countdown, refreshed at most once per
			// wall-clock second.
			if ((System.currentTimeMillis()/1000) != lastSecond) {
				lastSecond = System.currentTimeMillis()/1000;
				setText("" + CommonHelper.formatTime(targetMillis - System.currentTimeMillis()), true);
			}
		}
		//
		if (startMillis != 0) {
			if ((System.currentTimeMillis()/1000) != lastSecond) {
				lastSecond = System.currentTimeMillis()/1000;
				setText("" + CommonHelper.formatTime(System.currentTimeMillis() - startMillis), true);
			}
		}
		//
		OpenglStatic.getCurrentStack().translate(0.0f, -scrollY, 0.0f);
		//

		if (lines != null) {
			for (TextLineInfo l_line : (ArrayList<TextLineInfo>) lines){
				TexFont.drawLine(l_line, SurfaceView.appContext);
				// Each line moves the pen down by the line height plus the gap, truncated to whole
				// units.
				OpenglStatic.getCurrentStack().translate(0.0f, -(int) (lineHeight + lineGap), 0.0f);	
			}
		}
		//
		if (needsRefresh) {
			needsRefresh = false;
		}
		//
		drawChildren();
		// Reset scale
		OpenglStatic.getCurrentStack().scale(1.0f, 1.0f, 1.0f);
		// Pop Matrix
		OpenglStatic.getCurrentStack().pop();
		
		// Recorded after drawing so that the next phase-2 step measures a full frame interval.
		lastFrameTime = System.currentTimeMillis();
	}
	
	
}
