/*
 * Lays out UIElement items in one horizontal row and scrolls them by a drag offset, with fling
 * inertia and optional snapping. addItem places each item after the previous one. draw runs
 * updateInertia, clips to the slide's width with a scissor box, shifts by scrollOffset and draws
 * only the items that overlap the slide, recording them in visibleItems. Touch-down drags feed
 * applyScrollDelta and add up in pendingDrag; resetPressed turns that into a velocity, which
 * updateInertia spends frame by frame until settleAlignment snaps the row. Touch-up, move and
 * click points are converted into content coordinates before being offered to each item.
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

public class UISlide extends UIElement {
	/**
	 * Set once the row has been shifted to center content narrower than the slide, so the shift is
	 * not applied again each frame; reset2 clears it.
	 */
	private boolean centeredOnce=false;
	/**
	 * Returns the slide to an empty, unscrolled state; items becomes null, and addItem creates a
	 * new list on its next call.
	 */
	public void reset2(){
		scrollOffset.x=0;
		scrollOffset.y=0;
		items=null;
		this.centeredOnce=false;
	}
	/**
	 * Absolute left edge, and bottom edge in bottom-up view coordinates, both computed once in the
	 * constructor.
	 */
	protected float clipTop,clipLeft;
	public Vector items;

	/**
	 * Snap rule used by settleAlignment: 1 and 3 align the first item of a sorted visible list
	 * with the left edge, and 2 centers the middle visible item; any other value leaves the offset
	 * where inertia stopped.
	 */
	public int alignMode=0;
	
	/**
	 * Time of the last drag or inertia step; resetPressed and updateInertia divide or multiply by
	 * the milliseconds since it.
	 */
	private long lastTouchMillis;
	/**
	 * Pixels per millisecond along x, with the same sign as the offset change it produces.
	 */
	private double scrollVelocity;
	private int itemSpacing;
	/**
	 * Content shift applied when drawing and subtracted from touch points; applyScrollDelta keeps
	 * x between 0 and a negative minimum.
	 */
	protected PointF scrollOffset;

	public UISlide(PointF position, PointF size, String identifier, UIElement parent,
			boolean swipe, int spacing,String legacyId) {
		super(position, size, identifier, parent, swipe, swipe,legacyId);

		if (this.scrollOffset == null) {
			this.scrollOffset = new PointF();
		}
		this.items = new Vector();
		this.itemSpacing = spacing;
		// Sums this element's and every ancestor's position to get the slide's screen position.
		this.clipLeft=position.x;
		this.clipTop=position.y;
		UIElement p=this.parent;
		while(p!=null){
			this.clipLeft+=p.position.x;
			this.clipTop+=p.position.y;
			p=p.parent;
		}


		
		// Flips the top edge into the bottom-origin coordinates that GL scissor boxes use: with
		// viewHeight 800, top 100 and height 200, clipTop becomes 500.
		this.clipTop=ScreenHelper.viewHeight-this.clipTop-size.y;
	}

	/**
	 * Moves scrollOffset.x by d but clamps it between 0 (first item at its laid-out place) and the
	 * offset that leaves the last item's right edge 10 px inside the slide, then returns the part
	 * of d actually applied. Example: a slide 300 wide whose last item sits at x 500 and is 100
	 * wide has a minimum of -310; from -300, a delta of -20 stops at -310 and returns -10.
	 */
	private float applyScrollDelta(float d) {
		float actualDelta;
		actualDelta=d;
		if (items != null) {
			UIElement last = (UIElement) items.get(items.size() - 1);

			if (((scrollOffset.x + d) > 0)
					|| (scrollOffset.x + d < -last.position.x - last.size.x
							+ size.x - 10)) {

				float o = scrollOffset.x;
				if (scrollOffset.x + d > 0) {
					scrollOffset.x = 0;
				} else {
					scrollOffset.x = -last.position.x - last.size.x + size.x
							- 10;
				}

				// Hitting an edge while not being dragged ends any fling at once.
				if (!pressed) {
					lastTouchMillis = System.currentTimeMillis();
					scrollVelocity = 0;
				}
				actualDelta = scrollOffset.x - o;
			} else {
				scrollOffset.x += d;

				// Outside a drag this refreshes the timestamp, so the next inertia step measures
				// only the time since this one.
				if (!pressed) {
					lastTouchMillis = System.currentTimeMillis();
				}
			}

		}
		return actualDelta;
	}

	private ArrayList visibleItems;

	@SuppressLint("WrongCall")
	@Override
	public synchronized void draw() {
		
		
		if (!active || items == null||items.size()==0) {
			return;
		}
		// Inertia runs before drawing so this frame shows the updated offset.
		this.updateInertia();
		// GL_MODELVIEW
		OpenglStatic.setMatrixMode(5888);
		OpenglStatic.getCurrentStack().push();

		// UI y grows downward while GL y grows upward, hence the negated y here and in the later
		// translations.
		OpenglStatic.getCurrentStack().translate(this.position.x, -this.position.y, 0);

		
		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
		
		
		int width=ScreenHelper.viewHeight;
		
		// Clips only horizontally, to the slide's absolute x range; the full view height stays
		// drawable.
		GLES20.glScissor((int)clipLeft, 0, (int)this.size.x,width);
		OpenglStatic.getCurrentStack().translate(scrollOffset.x, -scrollOffset.y, 0);
		// The content width is estimated from the first item's width, so it assumes equally wide
		// items. Example: three items 80 wide with spacing 10 give 280 plus slidePadding; on a
		// 400-wide slide, half of the remaining space is added to every item's x.
		float totalWidth = (((UIElement) items.firstElement()).size.x+itemSpacing)*items.size()+this.itemSpacing+ControlConstants.slidePadding;
		if (!this.centeredOnce && totalWidth < this.size.x){

			int offset = (int) (this.size.x - ((((UIElement) items.firstElement()).size.x+itemSpacing)*items.size()+this.itemSpacing+ControlConstants.slidePadding))/2;
			this.centeredOnce = true;
			synchronized(items){
			Iterator it = items.iterator();
			while (it.hasNext()) {
				((UIElement)it.next()).position.x+=offset;
			}
			}
		}
		
		// Rebuilt every frame from the items that overlap the slide's own rectangle after
		// scrolling; settleAlignment picks its snap target from this list.
		this.visibleItems = new ArrayList();
		synchronized(items){
			for(UIElement e : (Vector<UIElement>)items){
			
			
			if (CommonHelper.rectsOverlap(0, 0, this.size.x, this.size.y, e.position.x
					+ scrollOffset.x, e.position.y + scrollOffset.y,
					e.size.x, e.size.y)) {
				// Visible items take the slide's scale before they are drawn.
				e.applyScale(scale);
				
				visibleItems.add(e);
				e.draw();
			}
			
		}
		}
		
		
		drawChildren();

		// Undoes the scroll translation before the stack is popped.
		OpenglStatic.getCurrentStack().translate(-scrollOffset.x, scrollOffset.y, 0);
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
		
		OpenglStatic.getCurrentStack().pop();

	}

	private int pendingDrag;

	/**
	 * Called when the drag ends or another control takes focus. The velocity is the applied drag
	 * divided by the milliseconds since the last contact, so 60 px over 30 ms gives 2 px/ms;
	 * within the same millisecond the raw drag is used.
	 */
	@Override
	public void resetPressed() {
		pressed = false;
		
		long millis = System.currentTimeMillis();
		if (millis != lastTouchMillis) {
			scrollVelocity = (double) pendingDrag
					/ (millis - lastTouchMillis);
		} else {
			scrollVelocity = pendingDrag;
		}
		lastTouchMillis = millis;
		pendingDrag = 0;
	}
	

	/**
	 * Returns false while the speed exceeds 0.2 px/ms; otherwise it snaps by alignMode and returns
	 * true, so the caller stops the fling.
	 */
	private boolean settleAlignment() {
		boolean settled=false;
		if (Math.abs(scrollVelocity)>0.2) {
			settled=false;
		}
		else{
			settled=true;
		switch (alignMode) {
		case 1:
			if (visibleItems != null && visibleItems.size() > 0) {
				Collections.sort(visibleItems,
						new UISlideAscXComparator(this));

				UIElement u = (UIElement) visibleItems.get(0);
				// Subtracting the item's on-screen x puts its left edge exactly at the slide's
				// left edge.
				float newOffset = u.position.x + scrollOffset.x;

				this.scrollOffset.x -= newOffset;

			}
			break;
		case 2:
			if (visibleItems != null && visibleItems.size() > 0) {
				Collections.sort(visibleItems, new UISlideOrderedXComparator(
						this));

				UIElement u = (UIElement) visibleItems
						.get(visibleItems.size() / 2);

				// Own and ancestor positions are added to both the item center and the slide
				// center, so they cancel out; the net shift puts the item's center at size.x / 2.
				float newOffset = u.position.x + u.size.x / 2 + this.position.x;
				float centerOffset = this.position.x + this.size.x / 2;
				UIElement p = this.parent;
				while (p != null) {
					centerOffset += p.position.x;
					newOffset += p.position.x;
					p = p.parent;
				}

				float delta = newOffset + scrollOffset.x - centerOffset;

				this.scrollOffset.x -= delta;

			}
			break;
		case 3:
			if (visibleItems != null && visibleItems.size() > 0) {
				Collections.sort(visibleItems,
						new UISlideDescXComparator(this));

				UIElement u = (UIElement) visibleItems.get(0);

				// Shifts the row so that the point one item width left of the chosen item's x
				// lands on the slide's left edge.
				float newOffset = u.position.x - u.size.x + scrollOffset.x;
				

				this.scrollOffset.x -= newOffset;

			}
			break;
		}
		}
		return settled;
	}

	/**
	 * Spends scrollVelocity over the time since lastTouchMillis and lets it decay by elapsed/1000
	 * of itself: at 1 px/ms and 16 ms, the row moves 16 px and the speed drops to 0.984. Below
	 * 0.002 the speed is zeroed.
	 */
	private void updateInertia() {
		long now = System.currentTimeMillis();
		if (Math.abs(scrollVelocity) > 0.002) {
			if (now!=lastTouchMillis){
		
					float scrollDelta = (float) scrollVelocity * (System.currentTimeMillis() - lastTouchMillis) ;
					double decay =scrollVelocity * (System.currentTimeMillis() - lastTouchMillis)/1000;
					boolean stop=false;
					// Records this step in GameState.lastDragTime.
					GameState.lastDragTime = now;
					
					applyScrollDelta(scrollDelta);
					stop=settleAlignment();
					
				
					
					if (stop) {
						scrollVelocity=0;
					} else {
						scrollVelocity -= decay;
					}
					// A step longer than one second would push the speed past zero and reverse the
					// direction, so the speed is cleared instead.
					if ((decay<0&&scrollVelocity>0)||(decay>0&&scrollVelocity<0)){
						scrollVelocity=0;
					}

				
			
			}
	
		
		} else {
			scrollVelocity = 0;
		}
		
	}
	

	/**
	 * Centers the item with the given identifier, then corrects near the ends. If centering would
	 * leave a gap before the first item, the item is placed 10 px from the left edge. If the items
	 * from it onward, counted at its width, cover less than (size.x + width) / 2, the last item is
	 * placed 10 px from the right edge.
	 */
	public void scrollToItem(String identifier){
		if (this.items!=null){
			int ind=0;
			float width=0;
			for(UIElement item:(Vector<UIElement>)items){
				width=item.size.x;
				if (item.identifier.equals(identifier)){
					scrollOffset.x=-item.position.x+(this.size.x-item.size.x)/2;
					break;
				}
				ind++;
			}
			int itemsLeft=this.items.size()-ind;
			if (scrollOffset.x>0){
				scrollOffset.x=-((UIElement)this.items.get(ind)).position.x+10;
				return;
			}
			if (itemsLeft*width<(this.size.x+width)/2){
				scrollOffset.x=-((UIElement)this.items.lastElement()).position.x+this.size.x-width-10;
			}
		}
	}

	@Override
	public synchronized boolean onTouchDown(PointF pt, PointF d) {
		boolean touched=false;
		if (active && enabled) {
			float totalWidth = 0;

			if (this.items != null && !this.items.isEmpty()) {
				// Dragging only starts when the estimated content width exceeds the slide's width.
				totalWidth = (((UIElement) items.get(0)).size.x+itemSpacing)*items.size();
				if (totalWidth > this.size.x) {
					if (this.containsPoint(pt)) {

						// First contact of a drag: stop any fling, start timing and take focus,
						// releasing the previously focused control through its resetPressed.
						if (!this.pressed) {
							lastTouchMillis = System.currentTimeMillis();
							scrollVelocity = 0;

							pressed = true;

							if (GameState.focusedControl != null) {
								GameState.focusedControl.resetPressed();
							}
							GameState.focusedControl = this;

						}
						// The finger delta is negated and only the clamped part is counted; the
						// compound assignment narrows it to int, dropping fractions.
						pendingDrag+=applyScrollDelta(-d.x);
						touched= true;
					}
				}
			}

		}
		return touched;
	}

	@Override
	public boolean onTouchUp(PointF pt) {
		boolean handled=false;
		// A touch-up during a fling stops the motion and clears the drag state.
		if (Math.abs(scrollVelocity)>0.0){
			scrollVelocity=0;
			
			pressed=false;
			lastTouchMillis=0;
		
		}
		if (this.active && this.enabled && this.containsPoint(pt)) {
			// p is relative to the slide; d also removes the scroll, so it matches the items' own
			// positions.
			PointF p = new PointF(pt.x - position.x, pt.y - position.y);
			PointF d = new PointF(p.x - scrollOffset.x, p.y - scrollOffset.y);
			boolean handledItem=false;
			if (items!=null){
				UIElement b=null;
				synchronized(items){
				Iterator it = items.iterator();
				while(it.hasNext()){
					b=(UIElement)it.next();
					// The first item that handles the point consumes touchActive; if none does,
					// the slide's children get the slide-relative point.
					if (b.touchUpAt(touchActive, d)){
						this.touchActive=false;
						handledItem=true;
						break;
					}
				}
				}
			}
			// Reports handled for any point inside the slide, even when nothing reacted.
			handled=true;
			if (!handledItem){
				dispatchTouchUp(p);
			}

		}
		return handled;

	}

	@Override
	public boolean onTouchMove(PointF pt) {
		boolean handled=false;
		if (this.active && this.enabled && this.containsPoint(pt)) {
			PointF p = new PointF(pt.x - position.x, pt.y - position.y);
			PointF d = new PointF(p.x - scrollOffset.x, p.y - scrollOffset.y);
			if (items!=null){
				synchronized(items){
				// Unlike touch-up, every item sees the move, and children are always dispatched.
				for(UIElement i:(Vector<UIElement>)items){
				if (i.touchMoveAt(touchActive, d)){
					this.touchActive=false;
				}
				}
				}
			}
			handled=true;
			dispatchTouchMove(p);

		}
		return handled;

	}

	@Override
	public synchronized boolean onClick(PointF pt) {
		boolean handledItem=false;
		if (this.active && this.items != null && enabled) {
			// A click while the row still moves with positive velocity only stops it and is not
			// passed on; a negative velocity does not take this path.
			if (scrollVelocity > 0) {
				scrollVelocity=0;
				pressed = false;
				return false;
			}

			if (this.containsPoint(pt)) {
				if (ControlHelper.isControlBlocked(this)){
					return true;
				}
				// In fog mode 4, a slide that is not the fog control stays inactive unless it
				// already was, and its items then receive false.
				if (GameState.gameFogMode==4 && (GameState.fogControl!=this) && !this.touchActive){
					this.touchActive=false;
				}
				else{
				touchActive=true;}
				PointF p = new PointF(pt.x - this.position.x, pt.y
						- this.position.y);
				PointF d = new PointF(p.x - scrollOffset.x, p.y - scrollOffset.y);
				synchronized(items){
				for(UIElement i:(Vector<UIElement>)items){
				if (i.clickAt( touchActive,d)){
					return true;
				}
				}
				}
				
				
				// Children get the slide-relative point without the scroll removed.
				if (dispatchClick(p)){
					return true;
				}
				else 
				{
					// Only an active slide raises its quest event and runs its click listener, and
					// only when no item or child handled the click.
					if (touchActive){
					QuestEventHandler.handleEvent(new QuestEvent(1,11,this.getRootName(),this.identifier,null,this.getRootId(),null));
					if (this.clickListener != null) {

						this.clickListener.execute();
					}
					return true;
					}
					else{
						return false;
					}
				}
			}

		}
		return handledItem;
	}
	public PointF getScrollOffset(){
		return this.scrollOffset;
	}
	
	/**
	 * Places each item at y 0, either at slidePadding or right after the previous item plus
	 * itemSpacing, and makes the slide its parent.
	 */
	public void addItem(UIElement i) {
		if (this.items == null) {
			this.items = new Vector();
		}
		if (this.items != null) {
			i.position.y = 0;

			if (items.size() > 0) {
				i.position.x = ((UIElement) items.lastElement()).position.x
						+ ((UIElement) items.lastElement()).size.x + itemSpacing;

			} else {
				i.position.x = ControlConstants.slidePadding;

			}
			i.parent = this;
			
			items.add(i);
		}

	}


	/**
	 * Returns this slide on a match; otherwise it searches items depth first and returns the first
	 * hit, or null. Children are not searched here.
	 */
	@Override
	public UIElement findById(String elementIdentifier) {
		UIElement e=this;

		if (!(this.identifier.equals(elementIdentifier))) {
			if (items != null) {
				synchronized(items){
				Iterator it=items.iterator();
				while(it.hasNext()){
					e=(UIElement)it.next();
					e = e.findById(elementIdentifier);
					if (e != null) {
						return e;
					}
				}
				}
			}
			e = null;
		}
		return e;
	}

}
