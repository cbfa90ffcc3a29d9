/*
 * Draws a named map object's animated layers as a UI element, uniformly scaled to fit its box and
 * centred inside it. The constructor looks up the object, picks a scale factor capped at 1 and
 * shifts the position to centre the scaled object, and setVisible switches between two such fits.
 * A touch-down inside the element takes focus from the current GameState.focusedControl. Clicks go
 * first to children and otherwise to the click listener. draw applies position and scale to the
 * model-view stack before drawing the layers and then the children.
 */
package com.solvadex.game.UI;

import android.graphics.PointF;

import com.solvadex.game.OpenglStatic;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;

import javax.microedition.khronos.opengles.GL10;

public class UIAnimation extends UIElement {
	/**
	 * Null when no object name was given; draw then skips the element, and setVisible needs it
	 * non-null.
	 */
	private MapObject animationObject;
	private int frameIndex;
	private int frameStep;
	/**
	 * Passed to the layer drawing as 1 or 0.
	 */
	private boolean flipped;
	private float scaleX;
	private float scaleY;
	/**
	 * Uniform fit factor; scaleX and scaleY are always set equal to it after a fit.
	 */
	private float scale2;
	/**
	 * Selects which fit setVisible applies and is also handed to the layer drawing.
	 */
	private boolean visible;

	public UIAnimation(PointF newPosition, String newObjectName) {
		this(newPosition, null, null, true, newObjectName, null);
	}

	public UIAnimation(PointF newPosition, PointF newSize) {
		this(newPosition, newSize, null, true, null, null);
	}

	/**
	 * Only newObjectName controls the object lookup; with no size, the element takes the object's
	 * extent and a scale of 1.
	 */
	public UIAnimation(PointF newPosition, PointF newSize, UIElement pParent,
			boolean pEnabled, String newObjectName, String newIdentifier) {
		super(newPosition, newSize, null, pParent, false, pEnabled,
				newIdentifier);
		//
		if (newObjectName != null) {
			animationObject = IDrawableObjectCollection
					.getMapObject(newObjectName);
		} else {
			animationObject = null;
		}
		//
		scaleX = 1.0f;
		scaleY = 1.0f;
		scale2 = 1.0f;
		visible = true;
		// Without an object and without a size, the element is zero-sized.
		if (newSize == null) {
			if (animationObject != null) {
				size = animationObject.extent;
			} else {
				size = new PointF();
			}
		} else {
			// Fits by the tighter axis and never enlarges: a 100x50 box over a 200x50 extent gives
			// scaleX 0.5, scaleY 1, so scale2 is 0.5.
			if (animationObject != null) {
				scaleX = newSize.x / animationObject.extent.x;
				scaleY = newSize.y / animationObject.extent.y;
				scale2 = Math.min(scaleX, scaleY);
				if (scale2 > 1.0f) {
					scale2 = 1.0f;
				}
				scaleX = scale2;
				scaleY = scale2;
				// Centres the scaled object by shifting the caller's PointF in place; for the
				// example above x moves by 50 - 200*0.5/2 = 0 and y by 25 - 50*0.5/2 = 12.5.
				newPosition.x += newSize.x / 2.0f - animationObject.extent.x
						* scaleX / 2.0f;
				newPosition.y += newSize.y / 2.0f - animationObject.extent.y
						* scaleY / 2.0f;
			}
		}
		flipped = false;
		// -1 is the default frame index and step handed to the layer drawing until the setters
		// change them.
		frameIndex = -1;
		frameStep = -1;
	}
	
	public void setFrameIndex(int newFrameIndex) {
		frameIndex = newFrameIndex;
	}
	
	public void setAnimationObject(MapObject newAnimationObject) {
		animationObject = newAnimationObject;
	}
	
	public void setFrameStep(int newFrameStep) {
		frameStep = newFrameStep;
	}

	@Override
	public boolean onTouchDown(PointF clickPoint, PointF viewPoint) {
		boolean returnValue = false;

		// Children get the point relative to this element's origin first; the element only takes
		// focus when none of them consumed it.
		if (active && enabled && containsPoint(clickPoint)) {
			if (!dispatchTouchDown(new PointF(clickPoint.x - position.x,
					clickPoint.y - position.y), viewPoint)) {
				// not processed, handle
				if (!pressed) {
					pressed = true;
					// Clears the press state of the previously focused control so that only one
					// control is pressed at a time.
					if (GameState.focusedControl != null)
						GameState.focusedControl.resetPressed();

					GameState.focusedControl = this;
				}
			}
			// A touch inside the element is consumed even when a child handled it.
			returnValue = true;
		}

		return returnValue;
	}
	
	public void setFlipped(boolean newFlipped) {
		flipped = newFlipped;
	}
	
	public void setVisible(boolean newVisible) {
		// Each branch first subtracts the centring shift that the other branch added with the
		// current scale, and only then computes the new fit, so the position offsets do not
		// accumulate over repeated toggles.
		if (newVisible != visible) {
			visible = newVisible;
			if (visible) {
				// Undoes the hidden-state shift, which was based on the object's position and
				// offset.
				position.x -= (size.x / 2.0f - animationObject.position.x * scaleX / 2.0f 
						- animationObject.offset.x * scaleX);
				position.y -= (size.y / 2.0f - animationObject.position.y * scaleY / 2.0f 
						- animationObject.offset.y * scaleY);
				scaleX = size.x / animationObject.extent.x;
				scaleY = size.y / animationObject.extent.y;
				scale2 = Math.min(scaleX, scaleY);
				if (scale2 > 1.0f) {
					scale2 = 1.0f;
				}
				scaleX = scale2;
				scaleY = scale2;
				position.x += (size.x / 2.0f - animationObject.extent.x * scaleX / 2.0f);
				position.y += (size.y / 2.0f - animationObject.extent.y * scaleY / 2.0f);
			} else {
				position.x -= (size.x / 2.0f - animationObject.extent.x * scaleX / 2.0f);
				position.y -= (size.y / 2.0f - animationObject.extent.y * scaleY / 2.0f);
				// The hidden state fits the box to animationObject.position instead of the extent,
				// again capped at 1.
				scaleX = size.x / animationObject.position.x;
				scaleY = size.y / animationObject.position.y;
				scale2 = Math.min(scaleX, scaleY);
				if (scale2 > 1.0f) {
					scale2 = 1.0f;
				}
				scaleX = scale2;
				scaleY = scale2;
				position.x += (size.x / 2.0f - animationObject.position.x * scaleX / 2.0f 
						- animationObject.offset.x * scaleX);
				position.y += (size.y / 2.0f - animationObject.position.y * scaleY / 2.0f 
						- animationObject.offset.y * scaleY);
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
	public boolean onClick(PointF viewPoint) {
		boolean returnValue = false;

		// When GameState.gameFogMode is 4, only GameState.fogControl or an element with
		// touchActive set passes this gate.
		if (active && enabled
				&& (GameState.gameFogMode != 4 || GameState.fogControl == this || touchActive)
				&& containsPoint(viewPoint)) {
			if (!ControlHelper.isControlBlocked(this)) {
				// The click listener runs only when no child handled the click.
				if (!dispatchClick(new PointF(viewPoint.x - position.x,
						viewPoint.y - position.y))) {
					if (clickListener != null)
						clickListener.execute();
				}
			}
			// Returns true for any click inside the gate, even when ControlHelper blocks the
			// action.
			returnValue = true;
		}
		return returnValue;
	}

	@Override
	public synchronized void draw() {

		if (active && animationObject != null) {
			OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
			OpenglStatic.getCurrentStack().push();

			// View y grows downward, so it is negated for the model-view translation.
			OpenglStatic.getCurrentStack().translate(position.x, -position.y,	0.0f);
				
			OpenglStatic.getCurrentStack().scale(scaleX, scaleY, 1.0f);
			// The element's scale field is used as the alpha of the draw colour.
			OpenglStatic.setColor(1.0f, 1.0f, 1.0f, scale);

			// The highlighted state draws the mirrored layer set.
			if (highlighted) {
				animationObject.drawMirroredLayers(SurfaceView.appContext, visible, -1L, (flipped ? 1 : 0), frameIndex, frameStep);
			} else {
				animationObject.drawLayers(SurfaceView.appContext, visible, -1L, (flipped ? 1 : 0), frameIndex, frameStep);
			}
				
			// Children are drawn inside the same pushed matrix, so they inherit this element's
			// translation and fit scale.
			drawChildren();
			OpenglStatic.getCurrentStack().pop();
		}
	}
	
	public boolean getVisible() {
		return visible;
	}	
}
