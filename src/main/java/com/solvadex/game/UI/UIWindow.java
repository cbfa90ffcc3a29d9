/*
 * Implements an on-screen window that routes touches and clicks to its children, plays show and
 * hide animations, runs timed moves and can follow a map object on screen. activate and deactivate
 * only record an animation's start time and its start and end points; draw advances it on each
 * frame and clears active once a hide animation ends away from position. moveTo and slideBy set
 * the moving state, and draw turns it into offset, which both drawing and hit tests add to
 * position. attachTo links the window into the anchor's linkedObjects, and scheduleDetach defers
 * the unlinking to the start of the next draw. Quest events, the focused control, fog mode and
 * pending purchases are shared with GameState, QuestEventHandler and WindowManager2.
 */
package com.solvadex.game.UI;

import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.solvadex.game.CommonConstants;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.event.CloseControlEvent;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.graphics.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * draw, onTouchDown, onClick and the image, arrow and progress setters are synchronized on the
 * instance; activate, deactivate, moveTo and slideBy are not.
 */
public class UIWindow extends UIElement {

	/**
	 * The superclass receives active before enabled, which is the reverse of this constructor's
	 * own parameter order.
	 */
	public UIWindow(PointF _position, PointF _size, String _name, UIElement _parent, 
			boolean _enabled, boolean _active, int _animType, int _animDuration, long _closeEventId, 
			boolean _allowTouchDisabled, Rect bounds, String gaEvent) {
		super(_position, _size, _name, _parent, _active, _enabled, gaEvent);
		this.animType = _animType;
		this.animDuration = _animDuration;
		this.closeEventId = _closeEventId;
		// The value -1 means no show or hide animation is running; activate and deactivate only
		// start one while it holds this value.
		this.animStart = -1;
		
		this.bounds = bounds;
		
		// The value -1 turns off the timed arrow hint that layer-2 windows draw.
		this.arrowTime = -1;
		moving = false;
		offset = new PointF();
		moveTarget = new PointF();
	}
	
	public UIWindow(PointF _position, PointF _size, String _name, UIElement _parent, 
			boolean _enabled, int _animType, int _animDuration, long _closeEventId, 
			boolean _allowTouchDisabled, Rect bounds, String gaEvent) {
		// This form passes _enabled as both the enabled and the active flag.
		this(_position, _size, _name, _parent, _enabled, _enabled, _animType, _animDuration, _closeEventId, 
				_allowTouchDisabled, bounds, gaEvent);
	}
	
	public UIWindow(PointF _position, PointF _size, String _name, UIElement _parent, 
			boolean _enabled, int _animType, int _animDuration, int _closeEventId, 
			boolean _allowTouchDisabled) {
		// The int close event id widens to long; bounds and gaEvent are left null.
		this(_position, _size, _name, _parent, _enabled, _enabled, _animType, _animDuration, _closeEventId, _allowTouchDisabled, null, null);
	}
	
	public UIWindow(PointF _position, String _name) {
		// Enabled and active, animation type 0 (no animation), close event -1 (none).
		this(_position, null, _name, null, true, 0, 0, -1, false, null, null);
	}
	
	public UIWindow(PointF _position, PointF _size) {
		this(_position, _size, null, null, true, 0, 0, -1, false, null, null);
	}
	
	/**
	 * The target is absolute. position stays unchanged while draw grows offset toward target minus
	 * position, so the window ends at the target through offset alone. Example: position.x 100,
	 * moveTo(200, y, 500) gives offset.x 50 after 250 ms and 100 at the end. A call made while a
	 * move is running is ignored.
	 */
	public void moveTo(float x, float y, long duration) {
		
		if (!moving) {
			this.moveStart = System.currentTimeMillis();
			this.moveEnd = moveStart + duration;
			moveTarget.x = x;
			moveTarget.y = y;
			
			// Clearing offset here means a window left displaced by an earlier move jumps back to
			// position before the new move starts.
			offset.x = 0;
			offset.y = 0;
			
			moving = true;
			snapToTarget = false;
		}
		
	}
	
	public void setAnimType(int _animType) {
		animType = _animType;
	}
	
	/**
	 * Set by scheduleDetach, consumed at the start of draw, and cleared by attachTo and detach.
	 */
	private boolean pendingDetach;
	
	
	
	/**
	 * This is a System.currentTimeMillis timestamp; draw shows the left arrow for 3000 ms after it
	 * on layer-2 windows.
	 */
	public synchronized void setArrowTime(long arrowTime) {
		this.arrowTime = arrowTime;
	}
	
	public void attachTo(ObjectPosition obj) {
		// By default the window sits above the anchor (side 3) on layer 3.
		attachTo(obj, 3, 3);
	}
	
	public void attachTo(ObjectPosition obj, int side) {
		attachTo(obj, side, 3);
	}
	
	/**
	 * This clears any pending detach, so a window reattached before the next frame stays linked.
	 * add does not check for duplicates: repeated calls add the window again, and detach removes
	 * one entry per call. From then on, draw repositions the window on each frame according to
	 * anchorSide.
	 */
	public void attachTo(ObjectPosition obj, int side, int layer) {
		pendingDetach = false;
		this.layer = layer;
		anchor = obj;
		this.anchorSide = side;
		if (anchor.linkedObjects == null) {
			anchor.linkedObjects = new ArrayList<>();
		}
		anchor.linkedObjects.add(this);
	}
	
	public synchronized void setImage(String name, boolean scale) {
		// When scale is true, Image gets no size; when false, it gets the window's current size. A
		// null name removes the image, and draw then skips it.
		if (name != null) {
			if (scale)
				image = new Image(name, null);
			else 
				image = new Image(name, size);
		}
		else {
			image = null;
		}
	}
	
	/**
	 * This starts at 0, not -1. The first layer-2 draw with arrowTime at -1 finds it more than
	 * 3000 ms old and resets it to -1.
	 */
	private long progressTime;
	
	public synchronized void setProgressTime(long progressTime) {
		this.progressTime = progressTime;
	}
	
	public synchronized void setImage(String name) {
		if (name != null) {
			image = new Image(name, null);
		}
		else {
			image = null;
		}
	}
	
	@Override
	public synchronized boolean onTouchDown(PointF p, PointF scale) {
		// On a hit, children get the point relative to the window's displayed corner, tested from
		// the last child to the first, and the first child to accept it consumes the touch.
		// Example: p (150,80), position (100,50), offset (10,0) gives the child (40,30). Otherwise
		// the window takes over GameState.focusedControl and resets the press on the previous one.
		// Every hit returns true.
		if (active && enabled) {
			if (hitTest(p, offset)) {
				if (children != null) {
					synchronized (children) {
						for (int i = children.size() - 1; i >= 0; i--) {
							UIElement child = children.get(i);
							if (child.onTouchDown(new PointF(p.x - position.x - offset.x, p.y - position.y - offset.y), scale)) {
								return true;
							}
						}
					}
				}
				if (!pressed) {
					pressed = true;
					if (GameState.focusedControl != null) {
						GameState.focusedControl.resetPressed();
					}
					GameState.focusedControl = this;
				}
				return true;
			}
		}
		return false;
	}
	
	protected boolean hitTest(PointF hitPos, PointF offset) {
		// bounds act as margins that enlarge the hit area on each side, and only this branch
		// converts the point with viewToScaled. Example: position (100,50), size (80,40), bounds
		// 10/5/10/5 gives origin (90,45) and size (100,50). The containsPoint branch does not use
		// the offset argument.
		if (bounds != null) {
			hitPos = ScreenHelper.viewToScaled(hitPos);
			PointF position1 = new PointF();
			position1.x = position.x - bounds.left + offset.x;
			position1.y = position.y - bounds.top + offset.y;
			PointF size1 = new PointF();
			size1.x = size.x + bounds.left + bounds.right;
			size1.y = size.y + bounds.top + bounds.bottom;
			return CommonHelper.rectContains(position1, size1, hitPos);
		}
		else {
			return containsPoint(hitPos);
		}
	}
	
	public boolean selected = false;
	
	
	
	/**
	 * This folds the current offset into position, then animates offset from 0 back toward the old
	 * position, and snapToTarget makes draw leave the result in position. Example: position 100,
	 * offset 40: the window is shown at 140 and slides to 100, ending with offset 0.
	 */
	public void slideBy(long duration) {
		if (!moving) {
			this.moveStart = System.currentTimeMillis();
			this.moveEnd = moveStart + duration;
			
			moveTarget.x = position.x;
			moveTarget.y = position.y;
			
			position.x += offset.x;
			position.y += offset.y;
			
			offset.x = 0;
			offset.y = 0;
			
			moving = true;
			snapToTarget = true;
		}
	}
	
	@Override
	public void deactivate() {
		// Nothing in this block runs while the window is already hidden or while an animation is
		// running.
		if (active && animStart == -1) {
			// Closing BuyGoldWindow retries the deferred purchase recorded in GameState, chosen by
			// pendingPurchaseType, and then clears the type.
			if (name != null && name.equals("BuyGoldWindow") && GameState.pendingPurchase) {
				GameState.pendingPurchase = false;
				switch (GameState.pendingPurchaseType) {
				case 1:
					ControlHelper.retryPurchase(GameState.pendingPurchaseKind, GameState.pendingPurchaseObject, GameState.pendingPurchaseAmount, GameState.pendingPurchaseCost);
					break;
				case 2:
					ControlHelper.retryObjectPurchase(GameState.pendingPurchaseObject);
					ControlHelper.refreshObject(GameState.pendingPurchaseObject);
					break;
				case 3:
					ControlHelper.retryItemPurchase(GameState.pendingPurchaseItem);
					break;
				}
				GameState.pendingPurchaseType = 0;
			}
			
			// Types 0 and 6 hide at once through the else branch. Any other type stays active
			// while draw moves it to animTo, and draw clears active once the window ends away from
			// position.
			if (this.animType != 0 && this.animType != 6) {
				this.active = true;
				animStart = System.currentTimeMillis();
				animEnd = animStart + this.animDuration;
				// animFrom is the position object itself, so the hide starts wherever the window
				// currently stands.
				animFrom = position;
				switch (animType) {
				case 1:
					animTo = new PointF(ScreenHelper.viewWidth, position.y);
					break;
				case 2:
					animTo = new PointF(position.x, -size.y);
					break;
				case 3:
					animTo = new PointF(-size.x, position.y);
					break;
				case 4:
					animTo = new PointF(position.x, ScreenHelper.viewHeight);
					break;
				case 5:
					// Type 5 slides down by the window's own height; the scissor rectangle in draw
					// clips it to the window's area, so it appears to sink out of view.
					animTo = new PointF(position.x, position.y + size.y);
					break;
				case 6:
					animEnd = animStart + this.animDuration / 3;
					animTo = position;
					animDirection = -1;
					break;
				case 8:
					animTo = new PointF(position.x + size.x / 2, position.y);
					animDirection = -1;
					break;
				}
			}
			else {
				active = false;
				update();
			}
			
			
			
			// This finds the key under which WindowManager2 registered this window and reports the
			// close as a quest event, except for four named windows.
			if (WindowManager2.getInstance().controlsByName.containsValue(this)) {
				String controlName = null;
				for (Object key : WindowManager2.getInstance().controlsByName.keySet()) {
					UIElement v = (UIElement) WindowManager2.getInstance().controlsByName.get(key);
					if (v.equals(this)) {
						controlName = (String) key;
						break;
					}
				}
				
				if (!controlName.equals("QuestsButton") && !controlName.equals("ShopButton") 
						&& !controlName.equals("SettingsButton") && !controlName.equals("StatusWindow")) {
					QuestEventHandler.handleEvent(new QuestEvent(6, 1, controlName, identifier, this, null, null));
				}
			}
			
			
			
			// active is still true here only when an animated hide has started, so an Explication
			// window hidden this way also hides ExplicationBottom.
			if (name != null && name.equals("Explication") && active && explicationBottom != null && explicationBottom.active) {
				explicationBottom.deactivate();
			}
			
			// This is an exact class match, so subclasses of AnimatedObjectPosition are not
			// resumed.
			if (anchor != null && anchor.getClass().equals(AnimatedObjectPosition.class)) {
				((AnimatedObjectPosition)anchor).onPause = false;
			}
			
			// Layer-7 windows unlink from their anchor on the next draw and are queued for
			// removal.
			if (layer == 7) {
				this.scheduleDetach();
				WindowManager2.getInstance().queueRemoval(this);
			}
		}
		
		// These two calls run on every deactivate call, even when the window was already hidden or
		// animating.
		CommonHelper.onControlDeactivated(this);
		
		ControlHelper.releasePriority(priority);
	}
	
	@Override
	public boolean onTouchUp(PointF p) {
		// Unlike onTouchDown, this gives no focus and returns false unless a child, tested from
		// first to last, consumes the touch.
		if (active && enabled) {
			if (hitTest(p, offset)) {
				// In fog mode 4, touches are passed to children as active only for the fog control
				// or a window already marked touchActive.
				if (GameState.gameFogMode != 4 || GameState.fogControl == this || touchActive) {
					touchActive = true;
				}
				else {
					touchActive = false;
				}
				if (children != null) {
					synchronized (children) {
						for (UIElement child : children) {
							if (child.touchUpAt(touchActive, new PointF(p.x - position.x - offset.x, p.y - position.y - offset.y))) {
								touchActive = false;
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Show and hide animations run from animStart to animEnd, both in milliseconds.
	 */
	private long animStart; 
	private long animEnd;
	private PointF animFrom;
	private PointF animTo;
	private int animType;
	protected Rect bounds;
	/**
	 * The value is 1 while showing, -1 while hiding, and 0 when no animation is running.
	 */
	private float animDirection;
	
	public void makeVisible() {
		// This shows the window without animation and leaves enabled and any running animation as
		// they are.
		if (!active) {
			this.active = true;
			animDirection = 0;
		}
	}
	
	public void makeHidden() {
		// Setting animStart to -1 cancels any running animation, so draw stops advancing it.
		if (active) {
			animStart = -1;
			this.active = false;
			this.enabled = false;
			animDirection = 0;
		}
	}
	
	@Override
	public void activate() {
		// While the show animation runs, the window stays disabled; draw re-enables it when t
		// reaches 1. animTo is the position object, and animFrom places the start off-screen or
		// shrunk according to animType.
		if (!active && animStart == -1) {
			this.active = true;
			this.enabled = true;
			this.animDirection = 1;
			if (this.animType != 0) {
				this.enabled = false;
				animStart = System.currentTimeMillis();
				animEnd = animStart + this.animDuration;
				animTo = position;
				switch (animType) {
				case 1:
					animFrom = new PointF(ScreenHelper.viewWidth, position.y);
					break;
				case 2:
					animFrom = new PointF(position.x, -size.y);
					break;
				case 3:
					animFrom = new PointF(-size.x, position.y);
					break;
				case 4:
					animFrom = new PointF(position.x, ScreenHelper.viewHeight);
					break;
				case 5:
					animFrom = new PointF(position.x, position.y + size.y);
					break;
				case 6:
					// This centres a window shrunk to the first show scale on its final rectangle.
					animFrom = new PointF(position.x + size.x * (1 - CommonConstants.showScales[0])/2, position.y + size.y * (1 - CommonConstants.showScales[0])/2);
					break;
				case 7:
					// Both ends shift 150 ms into the future. Until then t is negative, and draw
					// clamps elapsed time to 0, which keeps the width at 0.
					animStart += 150;
					animEnd += 150;
					animFrom = new PointF(position.x + size.x / 2, position.y);
					break;
				}
			}
			// A close event is queued on each activation whose closeEventId is not -1.
			if (this.closeEventId != -1) {
				CloseControlEvent e = new CloseControlEvent(this, closeEventId);
				EventQueue.getInstance().enqueue(e);
			}
		}
		
		// This event is sent on every call for a top-level window, even if it was already active.
		if (name != null) {
			if (this.parent == null) {
				String controlName = null;
				for (Object key : WindowManager2.getInstance().controlsByName.keySet()) {
					UIElement v = (UIElement) WindowManager2.getInstance().controlsByName.get(key);
					if (v.equals(this)) {
						controlName = (String) key;
						break;
					}
				}

				if (controlName != null && !controlName.equals("QuestsButton") && !controlName.equals("ShopButton") 
								&& !controlName.equals("SettingsButton") && !controlName.equals("StatusWindow")) {
					QuestEventHandler.handleEvent(new QuestEvent(6, 6, name, null, null, null, null));
				}
			}
		}
		
		// The Explication pair is looked up again on each call; deactivate and draw use these
		// references.
		explicationBottom = (UIWindow) WindowManager2.getInstance().getControl("ExplicationBottom");
		explication = (UIWindow) WindowManager2.getInstance().getControl("Explication");
	}
	
	public long animDuration;
	private UIWindow explicationBottom;
	private UIWindow explication;

	@Override
	public boolean onTouchMove(PointF p) {
		// There is no hit test. Every child receives the move, and the method returns false in
		// every case.
		if (active && enabled) {
			if (GameState.gameFogMode != 4 || GameState.fogControl == this || touchActive) {
				touchActive = true;
			}
			else {
				touchActive = false;
			}
			if (children != null) {
				synchronized (children) {
					for (UIElement child : children) {
						if (child.touchMoveAt(touchActive, new PointF(p.x - position.x - offset.x, p.y - position.y - offset.y))) {
							touchActive = false;
						}
					}
				}
			}
		}
		return false;
	}
	
	public ObjectPosition anchor = null;
	public int anchorSide = 3; // 1 - left of the anchor, 2 - right, 3 - above, 4 - below
	
	
	@Override
	public synchronized boolean onClick(PointF clickPos) {
		// Blocked controls swallow the click and do nothing.
		if (active && enabled && hitTest(clickPos, offset)) {
			if (ControlHelper.isControlBlocked(this)) {
				return true;
			}

			if (GameState.gameFogMode != 4 || GameState.fogControl == this || touchActive) {
				touchActive = true;
			}
			else {
				touchActive = false;
			}
			
			if (children != null) {
				synchronized (children) {
					for (int i = children.size() - 1; i >= 0; i--) {
						UIElement child = children.get(i);
						if (child.clickAt(touchActive, new PointF(clickPos.x - position.x - offset.x, clickPos.y - position.y - offset.y))) {
							touchActive = false;
							return true;
						}
					}
				}
			}
			// This quest event reports the click with the window's root name and identifier. The
			// listed dialog identifiers are reported as their NextBtn or Ok element, and a click
			// on layer 2 also turns off the arrow hint.
			if (touchActive) {
				String element = this.identifier;
				if (this.identifier != null && (this.identifier.equals("NullDialogWindow") || this.identifier.equals("NullNullDialogWindow"))) {
					element = "NextBtn";
				}
				if (this.identifier != null && this.identifier.equals("NullLevelUpWindow")) {
					element = "Ok";
				}
				if (this.layer == 2) {
					arrowTime = -1;
				}
				
				QuestEvent uiClick = new QuestEvent(1, 11, this.getRootName(), element, null, this.getRootId(), null);
				QuestEventHandler.handleEvent(uiClick);
				
				if (clickListener != null) {
					clickListener.execute();
				}
				touchActive = false;
				return true;
			}
			return false;
		}
		return false;
	}
	
	protected long moveStart;
	protected long moveEnd;
	protected PointF moveTarget;
	protected boolean moving;
	/**
	 * This is the displacement added to position by moves; draw and the hit tests both add it in.
	 */
	protected PointF offset;
	protected boolean snapToTarget;
	protected long closeEventId;

	/**
	 * This is a start timestamp in milliseconds, or -1 for none; draw resets it to -1 once 3000 ms
	 * have passed.
	 */
	private long arrowTime;
	
	@Override
	public synchronized void draw() {
		// Detaching here runs inside draw's lock, so the anchor is never unlinked in the middle of
		// a frame.
		if (pendingDetach) {
			detach();
		}
		
		if (moving) {
			// t is the fraction of the move that has elapsed. Example: moveStart 1000, moveEnd
			// 1500, now 1250 gives t 0.5.
			float t = (float)(System.currentTimeMillis() - moveStart) / (float)(moveEnd - moveStart);
			
			if (t >= 1) {
				// At the end, offset is fixed at target minus position, so the window stays at the
				// target; snapToTarget moves that distance into position instead.
				offset.x = moveTarget.x - position.x;
				offset.y = moveTarget.y - position.y;
				
				moving = false;
				if (snapToTarget) {
					snapToTarget = false;
					position.x = moveTarget.x;
					position.y = moveTarget.y;
					offset.x = 0;
					offset.y = 0;
				}
			}
			else {
				offset.x = (moveTarget.x - position.x) * t;
				offset.y = (moveTarget.y - position.y) * t;
			}
		}
		
		if (active) {
			
			// ExplicationBottom hides itself once its Explication window is inactive.
			if (name != null && name.equals("ExplicationBottom") && explication != null && !explication.active) {
				deactivate();
			}

			if (animType == 5) {
				Rect r = getBounds();
				GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
				// Drawing is clipped to the window's rectangle. glScissor counts y from the bottom
				// of the viewport, hence viewHeight minus r.bottom. The test is turned off again
				// after the pop.
				GLES20.glScissor(r.left, ScreenHelper.viewHeight - r.bottom, 
						(int) size.x, (int) size.y);
			}
			
			if (anchor != null) {
				
				PointF objPosition = new PointF();
				PointF objSize;
				
				// This finds the anchor's extent. An Image uses drawObject.position as its size
				// and the picture offset as its origin; a MapObject uses the bounding box of its
				// rects, or its position as the size when it has none.
				if (anchor.drawObject.getClass().equals(Image.class)) {
					objSize = anchor.drawObject.position;
					objPosition = new PointF(((Image)anchor.drawObject).picture.offset);
				}
				else {
					MapObject object = (MapObject)anchor.drawObject;
					if (object.rects != null && object.rects.size() >= 1) {
						// The box starts from the first rectangle and takes the min and max of
						// both edges, so rectangles whose left is greater than right are still
						// covered.
						float minX = Math.min(((Rectangle) object.rects.get(0)).left, ((Rectangle) object.rects.get(0)).right);
						float minY = Math.min(((Rectangle) object.rects.get(0)).top, ((Rectangle) object.rects.get(0)).bottom);
						float maxX = Math.max(((Rectangle) object.rects.get(0)).left, ((Rectangle) object.rects.get(0)).right);
						float maxY = Math.max(((Rectangle) object.rects.get(0)).top, ((Rectangle) object.rects.get(0)).bottom);
						
						for (Rectangle rectangle : (List<Rectangle>) object.rects) {
							minX = Math.min(Math.min(minX, rectangle.left), rectangle.right);
							minY = Math.min(Math.min(minY, rectangle.top), rectangle.bottom);
							maxX = Math.max(Math.max(maxX, rectangle.left), rectangle.right);
							maxY = Math.max(Math.max(maxY, rectangle.top), rectangle.bottom);
						}
						
						objSize = new PointF(maxX - minX, maxY - minY);
						objPosition = new PointF(minX, minY);
					}
					else {
						objPosition = new PointF();
						objSize = new PointF(anchor.drawObject.position.x, anchor.drawObject.position.y);
					}
				}
				
				if (anchor != null) {
					PointF worldPosition;
					PointF viewPosition;
					// Each side computes a point on the matching edge of the anchor, converts it
					// to view space and shifts the window to sit beside it. setPosition is called
					// only when the result differs from the current position.
					switch(anchorSide) {
					case 1: //left
						worldPosition = new PointF();
						worldPosition.x = anchor.pixelsPosition.x + objPosition.x;
						worldPosition.y = anchor.pixelsPosition.y - objPosition.y - objSize.y/2;
						viewPosition = ScreenHelper.worldToView(worldPosition);
						viewPosition.x -= size.x;
						viewPosition.y -= size.y / 2;
						
						if (viewPosition.x != position.x || viewPosition.y != position.y) {
							setPosition(viewPosition);
						}
						break;
					case 2://right
						worldPosition = new PointF();
						worldPosition.x = anchor.pixelsPosition.x + objPosition.x + objSize.x;
						worldPosition.y = anchor.pixelsPosition.y - objPosition.y - objSize.y/2;
						viewPosition = ScreenHelper.worldToView(worldPosition);
						viewPosition.y -= size.y / 2;
						
						if (viewPosition.x != position.x || viewPosition.y != position.y) {
							setPosition(viewPosition);
						}
						break;
					case 3: //up
						worldPosition = new PointF();
						worldPosition.x = anchor.pixelsPosition.x + objPosition.x + objSize.x / 2;
						worldPosition.y = anchor.pixelsPosition.y - objPosition.y;
						viewPosition = ScreenHelper.worldToView(worldPosition);
						viewPosition.x -= size.x / 2;
						viewPosition.y -= size.y;
						
						// This converts the window's corners back to world space so they can be
						// compared with the camera rectangle.
						PointF maxPos2 = ScreenHelper.viewToWorld(new PointF(viewPosition.x + size.x, viewPosition.y + size.y));
						PointF minPos2 = ScreenHelper.viewToWorld(viewPosition);
						
						Rectangle cameraRect = ScreenHelper.getVisibleRect();
						// While anchor.state is 3 or 4, an axis on which the window would leave
						// the visible rectangle keeps its current coordinate, so the window stops
						// following along that axis.
						if ((anchor.state == 3 || anchor.state == 4) && (cameraRect.left > minPos2.x || cameraRect.right < maxPos2.x)) {
							viewPosition.x = position.x;
						}
						if ((anchor.state == 3 || anchor.state == 4) && (cameraRect.top < minPos2.y || cameraRect.bottom > maxPos2.y)) {
							viewPosition.y = position.y;
						}
						if (viewPosition.x != position.x || viewPosition.y != position.y) {
							setPosition(viewPosition);
						}
						break;
					case 4://down
						worldPosition = new PointF();
						worldPosition.x = anchor.pixelsPosition.x + objPosition.x + objSize.x / 2;
						worldPosition.y = anchor.pixelsPosition.y - objPosition.y - objSize.y;
						viewPosition = ScreenHelper.worldToView(worldPosition);
						viewPosition.x -= size.x / 2;
						
						if (viewPosition.x != position.x || viewPosition.y != position.y) {
							setPosition(viewPosition);
						}
						break;
					}
				}
			}
			// 5888 = GL_MODELVIEW
			OpenglStatic.setMatrixMode(5888);
			// This is balanced by the pop near the end, so the translate and scale below apply
			// only to this window, its children and its arrows.
			OpenglStatic.getCurrentStack().push();
			
			float drawX = 0;
			float drawY = 0;
			float scale = 1;
			float aspect = 1;
			if (this.animStart != -1) {
				// Example: animDuration 300 with 150 ms elapsed gives t 0.5. For a type 1 show
				// from x 800 to 200, drawX is 500.
				float t = (float)(System.currentTimeMillis() - animStart) / (float)(animEnd - animStart);
				if (t >= 1) {
					drawX = animTo.x;
					drawY = animTo.y;
					
					animStart = -1;
					enabled = true;
					
					// Since && binds tighter than ||, this means a type 6 hide, or any animation
					// that ends away from position. In either case the window is hidden and its
					// scale is restored to 1.
					if (animType == 6 && animDirection < 0 || Math.abs(drawX - position.x) > 0.1 || Math.abs(drawY - position.y) > 0.1) {
						active = false;
						enabled = false;
						if (this.scale != 1) {
							applyScale(1);
						}
					}
					
					// A type 8 animation always ends hidden, and aspect 0 gives this last frame
					// zero width.
					if (animType == 8) {
						active = false;
						enabled = false;
						aspect = 0;
					}
					
					// Once Explication finishes showing, its bottom companion is shown.
					if (name != null && name.equals("Explication") && active && explicationBottom != null && !explicationBottom.active) {
						explicationBottom.activate();
					}
					
					animDirection = 0;
					scale = 1;
				}
				else {
					if (animType < 6) {
					// Types below 6 move in a straight line from animFrom to animTo.
					float destX = (animTo.x - animFrom.x) * t;
					drawX = animFrom.x + destX;
					float destY = (animTo.y - animFrom.y) * t;
					drawY = animFrom.y + destY;
					}
					else if (animType == 6){
						// k - start of the current keyframe segment, f - its end
						int i = -1;
						float k = 0;
						float f = 0;
						float a = 0;
						float b = 1;
						if (animDirection > 0) {
							while (t >= (CommonConstants.showScaleTimes[i + 1] + k)) {
								k += CommonConstants.showScaleTimes[++i];
							}
							
							f = k + CommonConstants.showScaleTimes[i + 1];
							a = CommonConstants.showScales[i];
							b = CommonConstants.showScales[i + 1];
						}
						else {
							while (t >= (CommonConstants.hideScaleTimes[i + 1] + k)) {
								k += CommonConstants.hideScaleTimes[++i];
							}
							
							f = k + CommonConstants.hideScaleTimes[i + 1];
							a = CommonConstants.hideScales[i];
							b = CommonConstants.hideScales[i + 1];
						}
						
						scale = ((b - a) * (t - k) / (f - k) + a);
						
						// Opacity rises linearly with t while showing and falls as 1 - t while
						// hiding. It is passed to applyScale only when it differs from this.scale,
						// which setColor below uses as the alpha.
						float alpha;
						if (animDirection > 0) {
							alpha = t;
						}
						else {
							alpha = 1;
						}
						if (animDirection < 0) {
							alpha = 1 - t;
						}
						
						if (alpha != this.scale) {
							applyScale(alpha);
						}
						
						// This keeps the scaled window centred. Example: width 200 and scale 0.8
						// gives drawX position.x + 20.
						drawX = position.x + size.x * (1 - scale) / 2;
						drawY = position.y + size.y * (1 - scale) / 2;
						aspect = scale;
					}
					else if (animType == 7) {
						// Width grows from 0 to full while x moves left from the window's centre
						// by half the drawn width, so the window opens out from its middle.
						// Example: width 200, k 0.5 gives drawX position.x + 50 and a drawn width
						// of 100.
						long duration = animEnd - animStart;
						long current = System.currentTimeMillis() - animStart;
						if (current > duration) {
							current = duration;
						}
						if (current < 0) {
							current = 0;
						}
						float k = (float) current / duration;
						drawX = animFrom.x - size.x * k * 0.5f;
						drawY = animFrom.y;
						aspect = k;
					}
					else {
						// This mirrors type 7, shrinking toward animTo. For a type 8 hide,
						// animTo.x is the window's centre, so it folds inward; k 0.5 with width
						// 200 draws 100 wide starting 50 left of the centre.
						long duration = animEnd - animStart;
						long current = System.currentTimeMillis() - animStart;
						if (current > duration) {
							current = duration;
						}
						if (current < 0) {
							current = 0;
						}
						float k = 1 - (float) current / duration;
						drawX = animTo.x - size.x * k * 0.5f;
						drawY = animTo.y;
						aspect = k;
					}
				}
			}
			else {
				// With no animation running, the window is drawn at position plus its move offset.
				drawX = position.x + offset.x;
				drawY = position.y + offset.y;
				if (animType == 6) {
					applyScale(1);
				}
			}

			// y is negated because the matrix stack's y axis runs opposite to view y.
			OpenglStatic.getCurrentStack().translate(drawX, -drawY, 0);
			
			// aspect stretches x and scale stretches y. The call is skipped when both are 1 within
			// tolerance.
			if (Math.abs(aspect - 1) > 0.0000001 || Math.abs(scale - 1) > 0.0000001) {
				OpenglStatic.getCurrentStack().scale(aspect, scale, 1);
			}
			
			float r = 1;
			float g = 1;
			float b = 1;
			
			// The alpha comes from the field this.scale, not the local scale.
			OpenglStatic.setColor(r * 1, g * 1, b * 1, this.scale);
			if (animType < 6) {
				OpenglStatic.getCurrentStack().scale(1, 1, 1);
			}
			if (active) {
				if (image != null) {
					if (highlighted) {
						image.release(SurfaceView.appContext);
					}
					else {
						image.draw(SurfaceView.appContext);
					}
				}
				
				drawChildren();
			}
			
			// A layer-2 window shows a timed arrow at its right edge, vertically centred, and
			// arrowTime wins over progressTime. Opacity is elapsed ms divided by 1000, so 500 ms
			// gives 0.5 and the value passes 1 after a second. After 3000 ms the timestamp resets
			// to -1.
			if (layer == 2) {
				float arrowX = 0;
				float arrowY = 0;
				
				MapObject arrowObject = null;
				float arrowTransparency = 0;
			
				if (arrowTime != -1) {
					if (System.currentTimeMillis() - arrowTime < 3000) {
						arrowObject = IDrawableObjectCollection.getMapObject("arrow_new_left.bin");
						arrowTransparency = (System.currentTimeMillis() - arrowTime) / 1000.0f;
					}
					else {
						arrowTime = -1;
						arrowObject = null;
						arrowTransparency = 0;
					}
				}
				else if (progressTime != -1) {
					if (System.currentTimeMillis() - progressTime < 3000) {
						arrowObject = IDrawableObjectCollection.getMapObject("arrow_progress_left.bin");
						arrowTransparency = (System.currentTimeMillis() - progressTime) / 1000.0f;
					}
					else {
						progressTime = -1;
						arrowObject = null;
						arrowTransparency = 0;
					}
				}
				
				if (arrowObject != null) {
					arrowX += size.x;
					arrowY -= size.y / 2;
					arrowY += arrowObject.position.y / 2;

					OpenglStatic.getCurrentStack().translate(arrowX, arrowY, 0);	
					OpenglStatic.setColor(1, 1, 1, Math.abs(arrowTransparency) + 0);
					arrowObject.draw(SurfaceView.appContext);
				}
			}
			
		
			
			// Direction arrows come from GameState.controlArrowDirections. Type 1 sits to the
			// left, 2 to the right and 4 below, each centred on the window, while 3 and any
			// unknown value raise the arrow by its own height above the top edge.
			if (GameState.controlArrowDirections.containsKey(this)) {
				int dir = GameState.controlArrowDirections.get(this);
				MapObject arrow;
				float arrowX;
				float arrowY;
				
				switch(dir) {
					case 1:
						arrow = IDrawableObjectCollection.getMapObject("arrow_right.bin");
						arrowX = 0;
						arrowX -= arrow.position.x;
						arrowY = 0;
						arrowY -= size.y / 2;
						arrowY += arrow.position.y / 2;
						break;
					case 2:
						arrow = IDrawableObjectCollection.getMapObject("arrow_left.bin");
						arrowX = 0;
						arrowX += size.x;
						arrowY = 0;
						arrowY -= size.y / 2;
						arrowY += arrow.position.y / 2;
						break;
					case 3:
						arrow = IDrawableObjectCollection.getMapObject("arrow_down.bin");
						arrowX = size.x / 2;
						arrowX -= arrow.position.x / 2;
						arrowY = arrow.position.y;
						break;
					case 4:
						arrow = IDrawableObjectCollection.getMapObject("arrow_up.bin");
						arrowX = size.x / 2;
						arrowX -= arrow.position.x / 2;
						arrowY = 0;
						arrowY -= size.y;
						break;
					default:
						arrow = IDrawableObjectCollection.getMapObject("arrow_down.bin");
						arrowX = size.x / 2;
						arrowX -= arrow.position.x / 2;
						arrowY = arrow.position.y;
						break;
				}
			
				OpenglStatic.getCurrentStack().translate(arrowX, arrowY, 0);
			
				arrow.draw(SurfaceView.appContext);
			}
			
			OpenglStatic.getCurrentStack().pop();
			
			if (animType == 5) {
				GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
			}
		}
	}
	
	/**
	 * Unlinking is deferred to the start of the next draw.
	 */
	public void scheduleDetach() {
		pendingDetach = true;
	}
	
	public void detach() {
		// Only one entry for this window is removed. An emptied list is set to null, and attachTo
		// creates it again.
		if (anchor != null && anchor.linkedObjects != null) {
			anchor.linkedObjects.remove(this);
			if (anchor.linkedObjects.size() == 0) {
				anchor.linkedObjects = null;
			}
		}
		anchor = null;
		pendingDetach = false;
	}
	
	@Override
	public void reset() {
		// The detach is scheduled before the superclass reset, and draw carries it out on the next
		// frame.
		scheduleDetach();
		super.reset();
	}

}
