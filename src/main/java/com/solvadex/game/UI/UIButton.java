/*
 * Draws a clickable button and handles touches for it. The button has normal, pressed and disabled
 * images, optional centred text and an optional direction arrow. Touch-down takes focus through
 * GameState.focusedControl, and touch-up inside the hit area sets pressed2 so that draw shows the
 * pressed image. The click then plays a tap sound, raises a quest event and runs the click
 * listener, and it clears pressed2 again. Every handler offers the event to children first, using
 * coordinates relative to the button. Touch-up and click pass a gate that depends on
 * GameState.gameFogMode and GameState.fogControl.
 */
package com.solvadex.game.UI;

import android.graphics.PointF;
import android.graphics.Rect;

import com.solvadex.game.OpenglStatic;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.TextLineInfo;
import com.solvadex.game.data.mSoundTrack;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Color;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.graphics.TexFont;

import javax.microedition.khronos.opengles.GL10;

public class UIButton extends UIElement {

	/**
	 * Null or empty text leaves textLine null, so no text is drawn.
	 */
	protected String text;
	protected TextLineInfo textLine;
	protected int textSize;
	Color textColor;
	protected Image pressedImage;
	protected Image disabledImage;
	/**
	 * Passed to hitTest for touch-up and click; touch-down uses the plain containsPoint check.
	 */
	protected Rect hitArea;
	//
	protected float textX;
	protected float textY;
	protected float textYOffset;

	//
	public boolean pressed2;

	//
	private long lastTapTime;

	/**
	 * Delegates with a null text colour, which later falls back to black.
	 */
	public UIButton(PointF startPosition, PointF size, String imagePath,
			UIElement pParent, boolean enabled, boolean scaleGraphics,
			String pressedPath, String newIdentifier, String newText,
			int newTextSize, int yOffset, Rect hitArea) {
		this(startPosition, size, imagePath, pParent, enabled, scaleGraphics,
				pressedPath, newIdentifier, newText, newTextSize, null,
				yOffset, hitArea);

	}

	/**
	 * Delegates with no disabled image path, so the disabled state reuses the normal image.
	 */
	public UIButton(PointF startPosition, PointF size, String imagePath,
			UIElement pParent, boolean enabled, boolean scaleGraphics,
			String pressedPath, String newIdentifier, String newText,
			int newTextSize, String newTextColor, int yOffset, Rect hitArea) {
		this(startPosition, size, imagePath, pParent, enabled, scaleGraphics,
				pressedPath, null, newIdentifier, newText, newTextSize,
				newTextColor, yOffset, hitArea);

	}

	/**
	 * The images must be set before setText runs, because text placement reads size and textColor.
	 */
	public UIButton(PointF startPosition, PointF size, String imagePath,
			UIElement pParent, boolean enabled, boolean scaleGraphics,
			String pressedPath, String disabledPath, String newIdentifier,
			String newText, int newTextSize, String newTextColor, int yOffset,
			Rect hitArea) {
		super(startPosition, size, imagePath, pParent, enabled, scaleGraphics,
				newIdentifier);
		// missing pressed/disabled images fall back to the normal image
		pressedImage = null;
		// Loaded at the button size; without a path the pressed look is the normal image.
		if (pressedPath != null) {
			pressedImage = new Image(pressedPath, size);
		} else {
			pressedImage = image;
		}

		disabledImage = null;
		if (disabledPath != null) {
			disabledImage = new Image(disabledPath, size);
		} else {
			disabledImage = image;
		}

		// Colour strings are parsed by android.graphics.Color.parseColor, so a malformed string
		// throws here. Alpha stays at 1.
		if (newTextColor == null)
			newTextColor = "#000000";

		textColor = new Color(0.0f, 0.0f, 0.0f, 1.0f);

		if (newTextColor != null) {
			int color = android.graphics.Color.parseColor(newTextColor);
			textColor.red = android.graphics.Color.red(color) / 255.0f;
			textColor.green = android.graphics.Color.green(color) / 255.0f;
			textColor.blue = android.graphics.Color.blue(color) / 255.0f;
		}

		// Zero or negative sizes fall back to 20.
		if (newTextSize > 0) {
			textSize = newTextSize;
		} else {
			textSize = 20;
		}

		textX = 0.0f;
		textY = 0.0f;
		// The vertical offset is added after centring, in setText.
		textYOffset = yOffset;

		pressed2 = false;

		this.hitArea = hitArea;
		setText(newText);
		//

	}

	@Override
	public void applyScale(float newScale) {
		// Changes under 0.01 are ignored, and the text line scale is kept in step with the button
		// scale.
		if (Math.abs(newScale - scale) > 0.01) {
			if (scaleEnabled) {
				scale = newScale;
				if (textLine != null)
					textLine.lineScale = scale;
			}
		}
	}

	public void setPressedImage(Image newPressedImage) {
		if (newPressedImage != null) {
			pressedImage = newPressedImage;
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

	/**
	 * Rebuilds the text line with the current size and colour. Calling it again after the button
	 * is resized re-centres the text.
	 */
	public void setText(String newText) {
		text = newText;

		if (text != null && !text.equals("")) {
			textLine = new TextLineInfo(null, textSize, textColor.red,
					textColor.green, textColor.blue, textColor.alpha, text);
			textLine.setAlignment(0, 0.0f);
			// center the text inside the button
			textX = (size.x - TexFont.measureText(textLine, text)) / 2.0f;
			// Centring example: a 200x60 button, 120-wide text, a line height of 20 and a yOffset
			// of 3 give textX 40 and textY 23.
			textY = (size.y - TexFont.getLineHeight(textLine)) / 2.0f;
			textY += textYOffset;
		} else {
			textLine = null;
		}
	}

	@Override
	public boolean onTouchDown(PointF clickPoint, PointF viewPoint) {
		boolean returnValue = false;
		// Clears any leftover pressed look from an earlier touch-up before the new gesture.
		if (active && enabled && (containsPoint(clickPoint))) {
			pressed2 = false;
			if (!dispatchTouchDown(new PointF(clickPoint.x - position.x,
					clickPoint.y - position.y), viewPoint)) {
				if (!pressed) {
					// not processed, handle
					pressed = true;
					// Hands focus to this button, resetting the previous focused control's press
					// state.
					if (GameState.focusedControl != null)
						GameState.focusedControl.resetPressed();

					GameState.focusedControl = this;
				}
			}
			returnValue = true;
		}
		return returnValue;
	}

	@Override
	public boolean onTouchUp(PointF viewPoint) {
		boolean returnValue = false;

		// Blocked controls fall through and return false, so the touch-up stays unconsumed.
		if (active && enabled && ((GameState.gameFogMode != 4) || (GameState.fogControl==this) || touchActive) && hitTest(viewPoint, hitArea)) {
			if (!ControlHelper.isControlBlocked(this)) {
				if (dispatchTouchUp(new PointF(viewPoint.x - position.x,
						viewPoint.y - position.y))) {
					returnValue = true;
				} else {
					// No child consumed it, so the button shows its pressed image until the click
					// or a move.
					pressed2 = true;
					returnValue = true;
				}
			}
		}
		return returnValue;
	}

	@Override
	public boolean onTouchMove(PointF viewPoint) {
		boolean returnValue = true;

		// Returns true for any move while the gate passes, whether or not a child handled it.
		if (active && enabled && ((GameState.gameFogMode != 4) || (GameState.fogControl==this) || touchActive)) {
			// Dragging cancels the pressed look.
			pressed2 = false;
			if (dispatchTouchMove(new PointF(viewPoint.x - position.x,
					viewPoint.y - position.y))) {
			}
		} else {
			returnValue = false;
		}

		return returnValue;
	}

	@Override
	public boolean onClick(PointF viewPoint) {
		boolean returnValue = true;

		// Any click that fails the gate returns false; a click that passes is consumed even when
		// blocked or handled by a child.
		if (active && enabled && (GameState.gameFogMode != 4 || GameState.fogControl == this || touchActive) && hitTest(viewPoint, hitArea)) {
			
			if (!ControlHelper.isControlBlocked(this)) {
				if (!dispatchClick(new PointF(viewPoint.x - position.x, viewPoint.y - position.y))) {
	
					// no tap sound for the constructor button
					if (!identifier.equalsIgnoreCase("ConstructorB1"))
						mSoundTrack.playAtPoint(viewPoint, "button_tap");

					// Raised for each click the button handles itself, carrying the root element's
					// name and id and this button's identifier.
					QuestEventHandler.handleEvent(new QuestEvent(
							1, 11,
							getRootName(), identifier, null, getRootId(), null));

					if (clickListener != null) {
						clickListener.execute();
					}
					// Clears the pressed look once the click has been handled.
					pressed2 = false;
					lastTapTime = System.currentTimeMillis();
				}
			}
		} else {
			returnValue = false;
		}

		return returnValue;
	}

	@Override
	public synchronized void draw() {
		if (active) {
			// Set Matrix Mode
			OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);

			// Push Matrix
			OpenglStatic.getCurrentStack().push();

			// Apply position
			OpenglStatic.getCurrentStack().translate(position.x, -position.y, 0.0f);
			// The scale field is used as the draw alpha.
			OpenglStatic.setColor(1.0f, 1.0f, 1.0f, scale);

			// The disabled state wins over pressed; the highlighted state calls release instead of
			// draw for each image.
			if (!enabled) {
				if (highlighted) {
					disabledImage.release(SurfaceView.appContext);
				} else {
					disabledImage.draw(SurfaceView.appContext);
				}
			} else {
				// The button that GameState.currentButton points to is also drawn pressed.
				if (pressed2 || this == GameState.currentButton) {
					if (pressedImage != null) {
						if (highlighted) {
							pressedImage.release(SurfaceView.appContext);
						} else {
							pressedImage.draw(SurfaceView.appContext);
						}
					}
				} else {
					if (image != null) {
						if (highlighted) {
							image.release(SurfaceView.appContext);
						} else {
							image.draw(SurfaceView.appContext);
						}
					}
				}
			}

			// Draw text
			if (textLine != null) {
				// The text offset is undone right after drawing, so children and the arrow are
				// placed from the button origin.
				OpenglStatic.getCurrentStack().translate(textX, -textY, 0);
				TexFont.drawLine(textLine, SurfaceView.appContext);
				OpenglStatic.getCurrentStack().translate(-textX, textY, 0.0f);
			}

			drawChildren();

			// A button with an entry in controlArrowDirections gets an arrow beside it, positioned
			// from the normal image's size.
			if (GameState.controlArrowDirections.containsKey(this)) {
				float xNew = 0;
				float yNew = 0;
				MapObject arrow = null;

				// The arrow choice follows the entry value; any unlisted value is handled like
				// down.
				switch (GameState.controlArrowDirections.get(this)) {
				// left
				case 1:
					arrow = IDrawableObjectCollection.getMapObject("arrow_right.bin");
					xNew = 0.0f - arrow.extent.x - 0.0F;
					yNew = (0.0f - (image.getSize().y / 2.0F)) + (arrow.extent.y / 2.0F);
					break;
				// right
				case 2:
					arrow = IDrawableObjectCollection.getMapObject("arrow_left.bin");
					xNew = image.getSize().x + (0.0f);
					yNew = (0.0f - (image.getSize().y / 2.0F)) + (arrow.extent.y / 2.0F);
					break;
				// down
				case 3:
					arrow = IDrawableObjectCollection.getMapObject("arrow_down.bin");
					// Centres the arrow horizontally: an image 100 wide and an arrow 20 wide give
					// xNew 40.
					xNew = (image.getSize().x / 2.0F) - (arrow.extent.x / 2.0F);
					yNew = arrow.extent.y + (0.0F);
					break;
				// up
				case 4:
					arrow = IDrawableObjectCollection.getMapObject("arrow_up.bin");
					xNew = (image.getSize().x / 2.0F) - (arrow.extent.x / 2.0F);
					yNew = 0.0f - image.getSize().y - (0.0F);
					break;
				// default pointing down
				default:
					arrow = IDrawableObjectCollection.getMapObject("arrow_down.bin");
					xNew = (image.getSize().x / 2.0F) - (arrow.extent.x / 2.0F);
					yNew = arrow.extent.y + (0.0F);
					break;
				}

				// This translation is not reversed; the pop below restores the matrix.
				OpenglStatic.getCurrentStack().translate(xNew, yNew, 0.0f);
				arrow.draw(SurfaceView.appContext);
			}

			// Pop Matrix
			OpenglStatic.getCurrentStack().pop();
		}
	}
	
	public String getText() {
		return text;
	}
}
