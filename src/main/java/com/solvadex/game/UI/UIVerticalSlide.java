/*
 * Vertical scrolling list that stacks items top to bottom with fixed spacing and draws them under
 * a scroll offset inside a glScissor box. Items can be dragged, keep their momentum and can
 * optionally snap into place. Items are added and removed through queues (pendingAdds,
 * pendingRemoveIds, clearRequested) that draw applies at the start of each frame, so changes take
 * effect at a frame boundary. Touches and clicks are made relative to the slide, shifted by
 * scrollOffset and offered to the items before the ordinary children. Drag distance gathered in
 * onTouchDown becomes a velocity in resetPressed, and updateMomentum advances the scroll from that
 * velocity every frame.
 */
package com.solvadex.game.UI;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public class UIVerticalSlide extends UIElement {

	public UIVerticalSlide(final PointF position, final PointF size,
			final String imageSrc, final UIElement parent,
			final boolean enabled, final int spacing, final String identifier) {

		// The enabled value is used for both enabled and active.
		super(position, size, imageSrc, parent, enabled, enabled, identifier);

		if (scrollOffset == null) {
			scrollOffset = new PointF();
		}

		items = new Vector();

		this.spacing = spacing;
		// The scissor origin is computed here from the parent chain, so layoutItems must run again
		// if the slide or an ancestor moves.
		layoutItems();
		dragDelta = 0;

		pendingAdds = new Vector();
		pendingRemoveIds = new Vector();
		clearRequested = false;
	}

	/**
	 * Returns the live object, so a caller that changes it scrolls the list directly.
	 */
	public PointF getScrollOffset() {
		return scrollOffset;
	}

	/**
	 * Searches this slide, then the laid-out items, then the queued items; ordinary children are
	 * not searched.
	 */
	@Override
	public UIElement findById(final String identifier) {
		UIElement result = this;

		if (!this.identifier.equals(identifier)) {
			result = null;
			if (items != null) {
				synchronized (items) {
					Iterator localIterator = items.iterator();
					do {
						if (!localIterator.hasNext())
							break;
						result = ((UIElement) localIterator.next())
								.findById(identifier);
					} while (result == null);
					if (result != null) {
						return result;
					}
				}
			}

			// items that are queued but not yet laid out are searched too
			if ((pendingAdds != null) && (pendingAdds.size() > 0)) {
				synchronized (pendingAdds) {
					Iterator localIterator = pendingAdds.iterator();
					do {
						if (!localIterator.hasNext())
							break;
						result = ((UIElement) localIterator.next())
								.findById(identifier);
					} while (result == null);
				}
			}
		}
		return result;
	}

	@Override
	public void applyScale(final float scale) {
		// Items are scaled separately because they are not in the children list; each item applies
		// its own 0.01 threshold.
		super.applyScale(scale);

		if (items != null) {
			Iterator localIterator = items.iterator();
			while (localIterator.hasNext()) {
				((UIElement) localIterator.next()).applyScale(scale);
			}
		}

	}

	/**
	 * Centres the matching item with -y + (viewHeight - itemHeight) / 2, so an item at y=300 with
	 * height 100 in a 400-high view gives -150. i counts the match and the items after it, and i1
	 * counts the items before it. A first-item match scrolls to the top, while a last-item match,
	 * or no match at all (i is 0), scrolls to the bottom using the first item's height and a 10 px
	 * margin.
	 */
	public void scrollToItem(String identifier) {
		if (items != null) {
			int i = 0;
			int i1 = 0;

			Iterator localIterator = items.iterator();
			while (localIterator.hasNext()) {
				UIElement uielement = (UIElement) localIterator.next();
				if (uielement.identifier.equals(identifier)) {
					scrollOffset.y = (-uielement.position.y + (size.y - uielement.size.y) / 2.0F);
					i++;
				} else if (i > 0) {
					i++;
				} else {
					i1++;
				}
			}

			if ((i1 == 0) && (i > 0)) {
				scrollOffset.y = (-((UIElement) items.firstElement()).position.y);
			} else if ((i <= 1) && (i1 > 0)) {
				scrollOffset.y = (-((UIElement) items.lastElement()).position.y + size.y - ((UIElement) items
						.firstElement()).size.y - 10.0F);
			}
		}
	}

	/**
	 * Acts only once |velocity| ≤ 0.2 and then returns true even in mode 0, so momentum always
	 * stops there. Mode 1 sets the offset to -y of the first sorted item. Mode 2 puts the centre
	 * of the middle sorted item on the slide's absolute centre. Mode 3 sets the offset to -(y -
	 * height) of the first sorted item.
	 */
	private boolean trySnap() {
		if (Math.abs(velocity) <= 0.2D) {
			if (snapMode == 1) {
				if ((snapItems != null) && (snapItems.size() > 0)) {
					Collections.sort(snapItems,
							new UIVerticalSlideAscYComparator(this));

					UIElement uielement = (UIElement) snapItems.get(0);

					scrollOffset.y -= uielement.position.y + scrollOffset.y;
				}
			} else if (snapMode == 2) {
				if ((snapItems != null) && (snapItems.size() > 0)) {
					Collections.sort(snapItems,
							new UIVerticalSlideOrderedYComparator(this));

					UIElement element = (UIElement) snapItems.get(snapItems
							.size() / 2);

					float f = element.position.y + element.size.y / 2.0F;

					UIElement parent = null;
					float f1 = position.y + size.y / 2.0F;
					for (parent = this.parent; parent != null; parent = parent.parent) {
						f1 += parent.position.y;
					}

					scrollOffset.y -= f + scrollOffset.y - f1;
				}
			} else if (snapMode == 3) {
				if ((snapItems != null) && (snapItems.size() > 0)) {
					Collections.sort(snapItems,
							new UIVerticalSlideDescYComparator(this));

					UIElement element1 = (UIElement) snapItems.get(0);

					scrollOffset.y -= element1.position.y - element1.size.y
							+ scrollOffset.y;
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * Clamps the offset between 0 (top) and -(lastY + lastHeight) + viewHeight - 10 (bottom) and
	 * returns the distance actually moved. For example, at -20 an offset of +50 clamps to 0 and
	 * returns 20. Hitting a limit while not pressed zeroes the velocity, which stops momentum at
	 * the edge.
	 */
	private float scrollBy(float offset) {
		if ((items != null) && (items.size() > 0)) {
			UIElement element = (UIElement) items.get(items.size() - 1);

			if ((scrollOffset.y + offset > 0.0F)
					|| (scrollOffset.y + offset < -element.position.y
							- element.size.y + size.y - 10.0F)) {
				float f1 = scrollOffset.y;
				if (scrollOffset.y + offset > 0.0F) {
					scrollOffset.y = 0.0F;
				} else {
					scrollOffset.y = (-element.position.y - element.size.y
							+ size.y - 10.0F);
				}
				if (!pressed) {
					lastTimeMillis = System.currentTimeMillis();
					velocity = 0.0D;
				}
				offset = scrollOffset.y - f1;
			} else {
				scrollOffset.y += offset;
				if (!pressed) {
					lastTimeMillis = System.currentTimeMillis();
				}
			}
		}

		return offset;
	}

	@Override
	public synchronized boolean onTouchDown(final PointF pointF1, final PointF pointF2) {
		boolean flag = false;
		if ((active) && (enabled) && (items != null) && (items.size() > 0)) {
			float f = items.size();
			int i = spacing;
			UIElement element = (UIElement) items.get(0);

			// Scrolls only when the content is taller than the view, estimated as count × (spacing
			// + first item's height); for example, 5 items of 80 with spacing 10 give 450 > 400.
			if ((i + element.size.y) * f > size.y) {
				if (containsPoint(pointF1)) {
					flag = true;

					// The first touch starts the drag timer, drops any momentum and takes focus.
					if (!pressed) {
						lastTimeMillis = System.currentTimeMillis();
						pressed = true;
						velocity = 0.0D;

						if (GameState.focusedControl != null) {
							GameState.focusedControl.resetPressed();
						}
						GameState.focusedControl = this;
					}

					// pointF2.y is used as the drag step, and only the clamped movement is added
					// to dragDelta, truncated to int.
					float f1 = scrollBy(pointF2.y);
					dragDelta = ((int) (dragDelta + f1));
				}
			}
		}
		return flag;
	}

	/**
	 * Matches on name rather than identifier; removeItem relies on this, so ids given to
	 * queueRemove must be item names.
	 */
	public UIElement findByName(String name) {
		if (items != null) {
			Iterator localIterator = items.iterator();
			while (localIterator.hasNext()) {
				UIElement uielement = (UIElement) localIterator.next();
				if (uielement.name.equals(name)) {
					return uielement;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the y the element will get once laid out: the bottom of the last item plus spacing,
	 * plus height + spacing for each element already queued. For example, a last item at y=100
	 * with height 50 and spacing 10 gives 160, or 210 with one queued element of height 40.
	 */
	public int queueAdd(UIElement element) {
		if (pendingAdds == null) {
			pendingAdds = new Vector();
		}

		int offset = 0;
		if ((items != null) && (items.size() > 0)) {
			offset = (int) (((UIElement) items.lastElement()).size.y
					+ ((UIElement) items.lastElement()).position.y + spacing);
		}

		for (Iterator localIterator = pendingAdds.iterator(); localIterator
				.hasNext();) {
			UIElement e = (UIElement) localIterator.next();

			offset += (int) (e.size.y + spacing);
		}

		pendingAdds.add(element);

		return offset;
	}

	/**
	 * Returns the live vector, not a copy.
	 */
	public Vector getItems() {
		return items;
	}

	public UIElement findItemById(String name) {
		if (items != null) {
			Iterator localIterator = items.iterator();
			while (localIterator.hasNext()) {
				UIElement e = (UIElement) localIterator.next();
				if (e.identifier.equals(name)) {
					return e;
				}
			}
		}

		return null;
	}

	/**
	 * The removal takes effect at the next draw.
	 */
	public void queueRemove(String itemId) {
		if (pendingRemoveIds == null) {
			pendingRemoveIds = new Vector();
		}

		pendingRemoveIds.add(itemId);
	}

	@Override
	public boolean onTouchUp(PointF p) {
		// A touch-up ends any momentum and releases the pressed state.
		if (Math.abs(velocity) > 0.0D) {
			velocity = 0.0D;
			pressed = false;
		}

		boolean flag = false;
		// Items get coordinates shifted by the scroll offset and the first item that claims the
		// touch ends the dispatch.
		if ((active) && (enabled) && (containsPoint(p))) {

			PointF relPos = new PointF(p.x - position.x, p.y - position.y);
			PointF offsetPos = new PointF(relPos.x - scrollOffset.x, relPos.y
					- scrollOffset.y);

			if (items != null) {
				synchronized (items) {
					Iterator localIterator = items.iterator();
					while (localIterator.hasNext()) {
						if (((UIElement) localIterator.next()).touchUpAt(
								touchActive, offsetPos)) {
							touchActive = false;
							return true;
						}
					}

				}

			}

			// children are notified as well; the touch counts as handled either way
			dispatchTouchUp(relPos);
			flag = true;
		}

		return flag;
	}

	@Override
	public boolean onTouchMove(PointF p) {
		boolean flag = false;
		if ((active) && (enabled) && (containsPoint(p))) {

			PointF relPos = new PointF(p.x - position.x, p.y - position.y);
			PointF offsetPos = new PointF(relPos.x - scrollOffset.x, relPos.y
					- scrollOffset.y);

			// Unlike onTouchUp, every item is offered the move, because a claim does not stop the
			// loop.
			if (items != null) {
				synchronized (items) {
					Iterator localIterator = items.iterator();
					while (localIterator.hasNext())
						if (((UIElement) localIterator.next()).touchMoveAt(
								touchActive, offsetPos)) {
							touchActive = false;
						}
				}
			}

			// children are notified as well; the move counts as handled either way
			dispatchTouchMove(relPos);
			flag = true;
		}
		return flag;
	}

	@Override
	public synchronized boolean onClick(PointF p) {
		boolean flag = false;
		if ((active) && (enabled) && (items != null)) {
			// A click that arrives while the list moves with positive velocity only stops the
			// motion and is not handled.
			if (velocity > 0.0D) {
				velocity = 0.0D;
				pressed = false;
				return false;
			}

			if (containsPoint(p)) {
				if (ControlHelper.isControlBlocked(this))
					return true;
				if ((GameState.gameFogMode == 4)
						&& (GameState.fogControl != this) && (!touchActive)) {
					touchActive = false;
				} else {
					touchActive = true;
				}
				PointF relPos = new PointF(p.x - position.x, p.y - position.y);
				PointF offsetPos = new PointF(relPos.x - scrollOffset.x, relPos.y
						- scrollOffset.y);

				// Despite its name, this flag records whether an item or a child handled the
				// click.
				boolean scrolled = false;

				synchronized (items) {
					for(Iterator localIterator = items
							.iterator(); localIterator.hasNext();){
						if (((UIElement) localIterator.next())
								.clickAt(touchActive, offsetPos)) {
							scrolled = true;
							break;
						}
					}
				}

				if (!scrolled) {
					scrolled = dispatchClick(relPos);
				}

				if (scrolled) {
					flag = true;
				} else if (touchActive) {
					flag = true;

					QuestEventHandler
							.handleEvent(new QuestEvent(1, 11,
									getRootName(), identifier, null,
									getRootId(), null));

					if (clickListener != null) {
						clickListener.execute();
					}

				}

			}

		}

		return flag;
	}

	@Override
	@SuppressLint("WrongCall")
	public synchronized void draw() {
		// The queued clear runs first and the adds after it, so elements queued after a clear
		// survive; removals run last.
		if (clearRequested) {
			clearRequested = false;
			items = null;
		}
		applyPendingAdds();
		applyPendingRemoves();

		if ((active) && (items != null)) {
			updateMomentum();

			OpenglStatic.setMatrixMode(5888);
			OpenglStatic.getCurrentStack().push();
			OpenglStatic.getCurrentStack().translate(position.x, -position.y, 0.0F);

			// Drawing is clipped to the slide's rows across the full view width, using the
			// bottom-origin y computed in layoutItems.
			GLES20.glEnable(3089);
			GLES20.glScissor(0, (int) scissorY, ScreenHelper.viewWidth,
					(int) size.y);

			OpenglStatic.getCurrentStack().translate(scrollOffset.x, -scrollOffset.y, 0.0F);

			synchronized (items)
			{
				for(Iterator localiterator = items.iterator(); localiterator
						.hasNext(); )
				{
					UIElement uielement = (UIElement) localiterator.next();

					// Items whose scrolled box does not overlap the visible area are skipped.
					if (CommonHelper.rectsOverlap(0.0F, 0.0F, size.x, size.y,
							uielement.position.x + scrollOffset.x,
							uielement.position.y + scrollOffset.y, uielement.size.x,
							uielement.size.y))
					{
						uielement.draw();
					}
				}
			}

			drawChildren();

			OpenglStatic.getCurrentStack().translate(-scrollOffset.x, scrollOffset.y, 0.0F);

			GLES20.glDisable(3089);

			OpenglStatic.getCurrentStack().pop();
		}
	}

	/**
	 * In the shown code this runs through GameState.focusedControl when another control takes
	 * focus.
	 */
	@Override
	public void resetPressed() {
		pressed = false;

		long l = System.currentTimeMillis();

		// The drag over the elapsed ms, e.g. 150 px in 200 ms gives 0.75. Zero elapsed time uses
		// the raw delta.
		if (l != lastTimeMillis)
			velocity = ((double) dragDelta / (l - lastTimeMillis));
		else {
			velocity = dragDelta;
		}
		lastTimeMillis = l;

		dragDelta = 0;
	}

	/**
	 * Unlike requestClear, this takes effect at once and leaves the queues untouched; it also
	 * re-enables the list and scrolls it to the top.
	 */
	public void clearItems() {
		items = null;

		enabled = true;

		resetScroll();
	}

	public void resetScroll() {
		scrollOffset.x = 0.0F;
		scrollOffset.y = 0.0F;
	}

	/**
	 * Accumulates the absolute position, then turns the top edge into a bottom-origin scissor y.
	 * For example, a view height of 1000, an absolute top of 200 and a height of 300 give 500.
	 */
	public void layoutItems() {
		originX = position.x;
		scissorY = position.y;
		for (UIElement uielement = parent; uielement != null; uielement = uielement.parent) {
			originX += uielement.position.x;
			scissorY += uielement.position.y;
		}

		scissorY = (ScreenHelper.viewHeight - scissorY - size.y);
	}

	public boolean hasItems() {
		return items != null;
	}

	/**
	 * Queued elements are appended in queue order, so each one lands at the y that queueAdd
	 * returned for it.
	 */
	public synchronized void applyPendingAdds() {
		if (pendingAdds.size() > 0) {
			for (Iterator localIterator = pendingAdds.iterator(); localIterator
					.hasNext();) {
				UIElement element = (UIElement) localIterator.next();

				appendItem(element);
			}

			pendingAdds.clear();
		}

	}

	public void requestClear() {
		clearRequested = true;
	}

	public synchronized void applyPendingRemoves() {
		// The clear flag is checked here too, so calling this method on its own also performs a
		// queued clear.
		if (clearRequested) {
			clearRequested = false;
			items = null;
		} else if ((pendingRemoveIds != null) && (pendingRemoveIds.size() > 0)) {
			for (Iterator localIterator = pendingRemoveIds.iterator(); localIterator
					.hasNext();) {
				String id = (String) localIterator.next();
				removeItem(id);
			}

			pendingRemoveIds.clear();
		}
	}

	/**
	 * Queued adds count as content, but queued removals do not.
	 */
	public boolean isEmpty() {
		return ((pendingAdds == null) || (pendingAdds.isEmpty()))
				&& ((items == null) || (items.isEmpty()));
	}

	/**
	 * Each frame moves the list by velocity × elapsed ms, then shrinks the velocity by velocity ×
	 * elapsed / 1000. For example, 1.0 px/ms over 16 ms moves 16 px and leaves 0.984. scrollBy
	 * refreshes lastTimeMillis while not pressed, so the elapsed time is measured frame to frame.
	 * A sign flip, or a value below 0.002, stops the motion.
	 */
	private void updateMomentum() {
		long l = System.currentTimeMillis();
		if (Math.abs(velocity) > 0.002D) {
			if (l != lastTimeMillis) {
				float f = (float) velocity * (System.currentTimeMillis() - lastTimeMillis);

				double d = velocity
						* (System.currentTimeMillis() - lastTimeMillis)
						/ 1000.0D;

				GameState.lastDragTime = l;

				scrollBy(f);

				if (trySnap())
					velocity = 0.0D;
				else {
					velocity -= d;
				}
				if (((d < 0.0D) && (velocity > 0.0D))
						|| ((d > 0.0D) && (velocity < 0.0D)))
					velocity = 0.0D;
			}
		} else
			velocity = 0.0D;
	}

	/**
	 * Changes the element's own position object, setting x to 0 and placing it one spacing below
	 * the last item.
	 */
	private synchronized void appendItem(UIElement element) {
		if (items == null) {
			items = new Vector();
		}

		if (items != null) {
			element.position.x = 0.0F;
			if (items.size() > 0) {
				element.position.y = (((UIElement) items.lastElement()).position.y
						+ ((UIElement) items.lastElement()).size.y + spacing);
			} else {
				element.position.y = 0.0F;
			}

			items.add(element);
		}
	}

	/**
	 * Removes the first item with that name, then repacks the rest from y=0, so heights 50 and 60
	 * with spacing 10 end up at y 0 and 60.
	 */
	private synchronized void removeItem(String itemId) {
		if (items != null) {
			UIElement element = findByName(itemId);

			float f1 = 0.0F;
			if (element != null) {
				items.remove(element);
				for (Iterator localIterator = items.iterator(); localIterator
						.hasNext();) {
					element = (UIElement) localIterator.next();
					element.position.x = 0.0F;
					element.position.y = f1;
					f1 = f1 + element.size.y + spacing;
				}
			}
		}
	}

	public Vector pendingAdds;
	public Vector pendingRemoveIds;
	private boolean clearRequested;
	protected float scissorY;
	protected float originX;
	/**
	 * 0 means no snapping; 1, 2 and 3 pick the alignment rules in trySnap.
	 */
	public int snapMode = 0;
	/**
	 * scrollBy keeps y between 0 and the bottom limit, but scrollToItem and snapping set it
	 * directly.
	 */
	public PointF scrollOffset;
	private ArrayList snapItems;
	public Vector items;
	private int spacing;
	private long lastTimeMillis;
	/**
	 * Scrolled distance gathered during the current drag, reset in resetPressed.
	 */
	private int dragDelta;
	/**
	 * Scroll speed in pixels per millisecond, measured from the drag and decayed in
	 * updateMomentum.
	 */
	private double velocity;
}
