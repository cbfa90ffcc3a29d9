/*
 * Base node of a tree of on-screen controls, where each element has a parent-relative position, a
 * size, an optional Image and an optional list of children. Touch-down, move, up and click events
 * enter at a root and are hit-tested against the element's own rectangle. They are then shifted
 * into the element's local coordinates and offered to the children in list order until one claims
 * them; an unclaimed click fires a quest event and the click listener. The touchActive flag is
 * handed down for a single dispatch and cleared afterwards, and GameState.focusedControl and the
 * fog-mode fields are shared by every element. Drawing pushes a matrix, translates by the
 * position, draws the image and then the children, and pops the matrix.
 */
package com.solvadex.game.UI;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.GameState;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.UI.clicks.Click;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class UIElement {
	/**
	 * Makes an element with no image, no parent and identifier "default" that is enabled and
	 * active.
	 */
	protected UIElement(PointF position, PointF size) {
		this(position, size, null, null, true, true, null);
	}

	/**
	 * A null identifier becomes "default" and a null position becomes the origin. A null size
	 * falls back to a copy of the image's size, or to zero when there is no image, and the scale
	 * starts at 1.
	 */
	protected UIElement(PointF position, PointF size, String imagePath,
			UIElement parent, boolean enabled, boolean active,
			String identifier) {
		if (identifier != null) {
			this.identifier = identifier;
		} else {
			this.identifier = "default";
		}

		if (position != null) {
			this.position = position;
		} else {
			this.position = new PointF();
		}

		if (imagePath != null) {
			image = new Image(imagePath, size);
		} else {
			image = null;
		}

		highlighted = false;

		if (size == null) {
			if (image != null) {
				this.size = new PointF(image.getSize().x, image.getSize().y);
			} else {
				this.size = new PointF();
			}
		} else {
			this.size = size;
		}

		this.parent = parent;
		this.enabled = enabled;
		this.active = active;
		clickListener = null;
		touchActive = false;
		pressed = false;
		scale = 1;
	}

	protected UIElement(PointF position, String imagePath) {
		this(position, null, imagePath, null, true, true, null);
	}

	/**
	 * Returns a copy, so changing it does not move the element; setPosition, by contrast, stores
	 * the caller's object itself.
	 */
	public PointF getPosition() {
		return new PointF(position.x, position.y);
	}

	/**
	 * Sets this element as the child's parent, creates the list on first use, and returns the
	 * child so calls can be chained.
	 */
	public UIElement addChild(UIElement child) {
		child.parent = this;
		if (children == null) {
			children = new ArrayList();
		}
		children.add(child);

		return child;
	}

	/**
	 * Depth-first search that checks this element first and then each child subtree in order,
	 * returning the first match or null. The children list is locked while it is searched.
	 */
	public UIElement findById(String identifier) {
		UIElement result = this;

		if (!this.identifier.equals(identifier)) {
			result = null;

			if (children != null) {
				synchronized (children) {
					Iterator localIterator = children.iterator();
					do {
						if (!localIterator.hasNext())
							break;
						UIElement child = (UIElement) localIterator.next();

						result = child.findById(identifier);
					} while (result == null);
				}

			}

		}

		return result;
	}

	/**
	 * The scale is applied only when it differs from the current one by more than 0.01 and scaling
	 * is enabled, so 1 to 1.005 is ignored. Children are updated only when this element itself
	 * changes.
	 */
	public void applyScale(float scale) {
		if ((Math.abs(scale - this.scale) > 0.01D) && scaleEnabled) {
			this.scale = scale;
			if (children != null) {
				for (UIElement child : children) {
					child.applyScale(scale);
				}
			}
		}
	}

	public void setPosition(PointF pos) {
		position = pos;
	}

	public void setClickListener(Click clickListener) {
		this.clickListener = clickListener;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/**
	 * Offers the touch to the children in order and stops at the first one that claims it. pointF2
	 * is passed through unchanged.
	 */
	protected synchronized boolean dispatchTouchDown(PointF pointF1,
			PointF pointF2) {
		if (children != null) {
			synchronized (children) {
				for (UIElement child : children) {
					if (child.onTouchDown(pointF1, pointF2)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * With a rect, the hit box grows by rect.left and rect.top at the top-left and by rect.right
	 * and rect.bottom at the far edges. For example, position (100,50), size (40,20) and insets of
	 * 5 on every side test the box at (95,45) with size (50,30).
	 */
	protected boolean hitTest(PointF pointF, Rect rect) {
		if (rect != null) {
			PointF localViewToScaled = ScreenHelper.viewToScaled(pointF);
			PointF localPointF1 = new PointF();
			localPointF1.x = (position.x - rect.left);
			localPointF1.y = (position.y - rect.top);

			PointF localPointF2 = new PointF();
			localPointF2.x = (size.x + rect.left + rect.right);
			localPointF2.y = (size.y + rect.top + rect.bottom);

			return CommonHelper.isPointInRect2(localPointF1, localPointF2,
					localViewToScaled);
		}

		return containsPoint(pointF);
	}

	/**
	 * The caller's touchActive is in force only for this one onTouchUp call and is cleared
	 * afterwards; touchMoveAt and clickAt follow the same pattern.
	 */
	public boolean touchUpAt(boolean touchActive, PointF pointF) {
		this.touchActive = touchActive;
		boolean bool = onTouchUp(pointF);
		this.touchActive = false;

		return bool;
	}

	public PointF getSize() {
		return new PointF(size.x, size.y);
	}

	public void setSize(PointF size) {
		this.size = size;
	}

	/**
	 * Returns true whenever the point lies inside this active, enabled element, even when a child
	 * claimed it. If no child claims it and the element was not already pressed, this element
	 * takes GameState focus and the previously focused control is released first.
	 */
	public synchronized boolean onTouchDown(PointF pointF1, PointF pointF2) {
		boolean flag = false;
		if ((active) && (enabled) && (containsPoint(pointF1))) {

			flag = true;

			PointF relPos = new PointF(pointF1.x - position.x, pointF1.y
					- position.y);
			boolean bool = dispatchTouchDown(relPos, pointF2);

			if ((!bool) && (!pressed)) {
				pressed = true;

				if (GameState.focusedControl != null) {
					GameState.focusedControl.resetPressed();
				}
				GameState.focusedControl = this;
			}
		}

		return flag;
	}

	/**
	 * The list is set back to null once it is empty, so null stays the only "no children" state,
	 * matching the lazy creation in addChild.
	 */
	public void removeChild(UIElement child) {
		children.remove(child);
		if (children.size() == 0)
			children = null;
	}

	public void setScaleEnabled(boolean scaleEnabled) {
		this.scaleEnabled = scaleEnabled;
	}

	public boolean touchMoveAt(boolean touchActive, PointF pointF) {
		this.touchActive = touchActive;
		boolean bool = onTouchMove(pointF);
		this.touchActive = false;

		return bool;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public boolean getHighlighted() {
		return highlighted;
	}

	/**
	 * The point is converted from view to scaled coordinates and tested against position and size,
	 * which are relative to the parent, so callers must pass parent-relative points.
	 */
	protected boolean containsPoint(PointF pointF) {
		PointF p = ScreenHelper.viewToScaled(pointF);

		return CommonHelper.isPointInRect2(position, size, p);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean clickAt(boolean pressed, PointF pointF) {
		touchActive = pressed;
		boolean local = onClick(pointF);
		touchActive = false;

		return local;
	}

	public void update() {
		if (children != null)
			for (UIElement child : children)
				child.update();
	}

	/**
	 * When a child handles the event, this element's touchActive is cleared, so the flag does not
	 * carry into later events.
	 */
	protected boolean dispatchTouchUp(PointF pointF) {
		if (children != null) {
			synchronized (children) {
				for (UIElement child : children) {
					if (child.touchUpAt(touchActive, pointF)) {
						touchActive = false;
						return true;
					}
				}

			}

		}

		return false;
	}

	/**
	 * update runs after the flag changes so the subtree refreshes its state.
	 */
	public void deactivate() {
		active = false;

		update();
	}

	/**
	 * In fog mode 4, only GameState.fogControl, or an element whose parent handed it touchActive,
	 * passes activity down. The result comes only from the children, because the element itself
	 * never claims a touch-up.
	 */
	public boolean onTouchUp(PointF pointF) {
		boolean retVal = false;

		if ((active) && (enabled) && (containsPoint(pointF))) {
			if ((GameState.gameFogMode == 4)
					&& (GameState.fogControl != this) && (!touchActive)) {
				touchActive = false;
			} else {
				touchActive = true;
			}

			PointF relPos = new PointF(pointF.x - position.x, pointF.y
					- position.y);
			retVal = dispatchTouchUp(relPos);
		}

		return retVal;
	}

	public void activate() {
		active = true;
	}

	protected boolean dispatchTouchMove(PointF pointF) {
		if (children != null) {
			synchronized (children) {
				for (UIElement child : children) {
					if (child.touchMoveAt(touchActive, pointF)) {
						touchActive = false;
						return true;
					}
				}
			}
		}

		return false;
	}

	public boolean isActive() {
		return active;
	}

	public boolean onTouchMove(PointF pointF) {
		boolean local = false;

		if ((active) && (enabled) && (containsPoint(pointF))) {

			if ((GameState.gameFogMode == 4)
					&& (GameState.fogControl != this) && (!touchActive)) {
				touchActive = false;
			} else {
				touchActive = true;
			}

			PointF localPointF1 = new PointF(pointF.x - position.x, pointF.y
					- position.y);
			local = dispatchTouchMove(localPointF1);

		}

		return local;
	}

	/**
	 * Walks up the tree while elements are active. The result is true only when this element and
	 * every ancestor are active.
	 */
	public boolean isInActiveTree() {
		UIElement localUIElement = this;

		while ((localUIElement.isActive()) && (localUIElement.parent != null)) {
			localUIElement = localUIElement.parent;
		}

		return localUIElement.isActive();
	}

	protected synchronized boolean dispatchClick(PointF pointF) {
		if (children != null) {
			synchronized (children) {

				for (UIElement child : children) {
					if (child.clickAt(touchActive, pointF)) {
						touchActive = false;
						return true;
					}
				}
			}

		}

		return false;
	}

	/**
	 * Sums the positions along the parent chain to get an absolute rectangle, truncated to int.
	 * For example, position (10,20) under a parent at (100,200) with size (30,40) gives
	 * Rect(110,220,140,260).
	 */
	public Rect getBounds() {
		float f1 = position.x;
		float f2 = position.y;

		for (UIElement element = parent; element != null; element = element.parent) {
			f1 += element.position.x;
			f2 += element.position.y;
		}

		return new Rect((int) f1, (int) f2, (int) (f1 + size.x),
				(int) (f2 + size.y));
	}

	/**
	 * A blocked control swallows the click by returning true without acting. Otherwise the
	 * children get the first chance; if none handles the click and touchActive holds, a quest
	 * event carrying the root's name and id is raised, the listener runs with its result ignored,
	 * and the click counts as handled.
	 */
	public synchronized boolean onClick(PointF pointF) {
		if ((active) && (enabled) && (containsPoint(pointF))) {

			if (ControlHelper.isControlBlocked(this)) {
				return true;
			}
			if ((GameState.gameFogMode == 4)
					&& (GameState.fogControl != this) && (!touchActive)) {
				touchActive = false;
			} else {
				touchActive = true;
			}

			PointF relPos = new PointF(pointF.x - position.x, pointF.y
					- position.y);
			if (dispatchClick(relPos)) {
				return true;
			}
			if (touchActive) {
				QuestEventHandler.handleEvent(new QuestEvent(
						1, 11, getRootName(), identifier, null,
						getRootId(), null));

				if (clickListener != null) {
					clickListener.execute();
				}

				touchActive = false;
				return true;
			}
		}

		return false;
	}

	public UIElement getParent() {
		return parent;
	}

	/**
	 * Returns the root's name, or the root's identifier when the root has no name.
	 */
	public String getRootName() {
		UIElement localUIElement = this;
		String str = name;

		for (; localUIElement.parent != null; localUIElement = localUIElement.parent)
			;
		String localObject = localUIElement.name;
		if (localObject == null) {
			localObject = localUIElement.identifier;
		}

		return localObject;
	}

	public String getRootId() {
		UIElement localUIElement = this;

		for (; localUIElement.parent != null; localUIElement = localUIElement.parent)
			;
		return localUIElement.identifier;
	}

	public Click getClickListener() {
		return clickListener;
	}

	/**
	 * An element whose identifier is "AdventuresBlock" draws its children in reverse order, so its
	 * first child is drawn last; every other element draws them in list order.
	 */
	@SuppressLint("WrongCall")
	protected void drawChildren() {
		if (children != null) {
			synchronized (children) {
				int i;
				if (identifier.equals("AdventuresBlock")) {
					for (i = children.size() - 1; i >= 0; i--) {
						children.get(i).draw();
					}
				} else {
					for (UIElement child : children) {
						child.draw();
					}
				}

			}

		}

	}

	/**
	 * Translates by (x, -y) because the UI's y axis grows downward while the drawing stack's grows
	 * upward. The push and pop keep this translation from leaking to siblings, and scale doubles
	 * as the image's alpha.
	 */
	public void draw() {
		if (active) {
			OpenglStatic.setMatrixMode(5888);
			OpenglStatic.getCurrentStack().push();

			OpenglStatic.getCurrentStack().translate(position.x, -position.y, 0.0F);
			if (image != null) {
				OpenglStatic.setColor(1.0F, 1.0F, 1.0F, scale);
				// Highlighted elements go through image.release instead of image.draw.
				if (highlighted) {
					image.release(SurfaceView.appContext);
				} else {
					image.draw(SurfaceView.appContext);
				}
			}

			drawChildren();

			OpenglStatic.getCurrentStack().pop();
		}
	}

	public void resetPressed() {
		pressed = false;
	}

	/**
	 * Only passes the reset down to the children; subclasses add their own state.
	 */
	public void reset() {
		if (children != null)
			for (UIElement child : children)
				child.reset();
	}

	public String name;
	public String identifier;
	protected PointF position;
	protected PointF size;
	protected boolean highlighted;
	public boolean active;
	protected boolean enabled;
	/**
	 * Set on an unclaimed touch-down and cleared by resetPressed when focus moves to another
	 * control.
	 */
	protected boolean pressed = false;

	protected Image image;
	protected UIElement parent;
	protected Click clickListener;
	/**
	 * Null means no children, since addChild creates the list and removeChild drops it when it
	 * empties.
	 */
	public ArrayList<UIElement> children = null;

	protected boolean scaleEnabled = true;

	/**
	 * Starts at 1 and is also used as the alpha when the image is drawn.
	 */
	protected float scale;
	/**
	 * Set only for the length of one dispatch, then cleared.
	 */
	protected boolean touchActive;

	public int priority = 0;
	public int layer = 0;
}
