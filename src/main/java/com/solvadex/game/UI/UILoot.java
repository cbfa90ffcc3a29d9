/*
 * Animates a loot pickup. On construction the resource's amount is applied through
 * CommonHelper.changeCurrency and an icon is launched from the given position. draw runs a state
 * machine on the state field. In state 1 the icon rises, falls under gravity and bounces off a
 * ground line riseDistance below its start. After the second bounce it idles in state 0 until
 * delay passes, then collect shows a floating amount and switches to state 2, where the icon flies
 * to the counter for that currency and removes itself. Positions are kept in world coordinates
 * between frames so the icon moves with the view.
 */
package com.solvadex.game.UI;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import com.solvadex.game.CommonConstants;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.ItemType;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.Resource;
import com.solvadex.game.data.mSoundTrack;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;

public class UILoot extends UIWindow {

	/**
	 * World position at launch, converted back to view coordinates each frame to locate the ground
	 * line.
	 */
	private PointF lastScreenPosition;
	private float horizSpeed, vertSpeed;
	private float acceleration, drag;
	private float alpha;
	private float scaleX, scaleY;
	private long lastTime, startTime, stageStartTime;
	private int state;	// idle = 0, moving = 1, zooming = 2
	private PointF previousPos, screenPosition;
	public Resource resource;
	private int nextStage;
	/**
	 * Duration in ms of each scale stage (rise, fall, rise after the bounce, fall after the
	 * bounce), used as the divisor when interpolating LOOT_SCALE_STEPS.
	 */
	private long[] phaseTimes = new long[4];
	private float riseDistance;
	private PointF finalScreenPos;
	private float delay;
	private float bounce;
	
	public UILoot(PointF aPosition, PointF aSize) {
		this(aPosition, aSize, null, null, true, null, 0, 0, 0, null, 0);
	}

	public UILoot(PointF aPosition, String aName) {
		this(aPosition, null, aName, null, true, null, 0, 0, 0, null, 0);
	}

	@SuppressLint("FloatMath")
	public UILoot(	PointF aPosition, PointF aSize, String aName, UIElement aParent, boolean aActive,
			Resource aResource, float aRange,
			float aStartY, float anAlpha, PointF aFinalPos, float aDuration) {
		super(aPosition, aSize, aName, aParent, aActive, 0, 1000, -1L, false, null, null);
		if ( aResource != null )
		{
			size.x = aResource.type.bigImage.getSize().x;
			size.y = aResource.type.bigImage.getSize().y;
		}
		resource = aResource;
		// Horizontal speed is random in [-110, 110) px/s; magnitudes under 5 are raised to 5 with
		// the sign kept, so the icon drifts sideways.
		horizSpeed = (float) (Math.random()*220.0-110.0);
		if (Math.abs(horizSpeed) < 5) {
			horizSpeed = 5 * Math.signum(horizSpeed);
		}
		riseDistance = (float) (50.0 + Math.random() * 60.0);
		bounce = 0.85f;
		startTime = -1;
		finalScreenPos = aFinalPos;

		UIElement status = WindowManager2.getInstance().getControl("StatusWindow");
		// The target is the status window child showing that currency, in screen coordinates as
		// window position plus child offset; any other item type flies to the first shop button.
		if (resource.type.id == GameItem.CURRENCY_SOFT_CURRENCY.Id()) {
			float x = status.findById("CoinsText").position.x + status.position.x;
			float y = status.findById("CoinsText").position.y + status.position.y;
			finalScreenPos = new PointF(x, y);
		}
		else if (resource.type.id == GameItem.CURRENCY_HARD_CURRENCY.Id()) {
			float x = status.findById("RealText").position.x + status.position.x;
			float y = status.findById("RealText").position.y + status.position.y;
			finalScreenPos = new PointF(x, y);
		}
		else if (resource.type.id == GameItem.CURRENCY_MICE_FOOD.Id()) {
			float x = status.findById("BerryText").position.x + status.position.x;
			float y = status.findById("BerryText").position.y + status.position.y;
			finalScreenPos = new PointF(x, y);
		}
		else if (resource.type.id == GameItem.CURRENCY_EXPERIENCE.Id()) {
			float x = status.findById("LevelText").position.x + status.position.x;
			float y = status.findById("LevelText").position.y + status.position.y;
			finalScreenPos = new PointF(x, y);
		}
		else {
			UIElement buyMenu = WindowManager2.getInstance().getControl("ShopButton");
			float x = buyMenu.position.x + buyMenu.findById("ShopButton1").position.x;
			float y = buyMenu.position.y + buyMenu.findById("ShopButton1").position.y;
			finalScreenPos = new PointF(x, y);
		}
		
		state = 0;
		acceleration = 900.0f;
		drag = 0.0f;
		alpha = 1.0f;
		// A negative speed moves up the screen; with acceleration 900 the icon stops rising after
		// 320/900 s.
		vertSpeed = -320.0f;
		layer = 4;
		scaleX = CommonConstants.LOOT_SCALE_STEPS[0].x;
		scaleY = CommonConstants.LOOT_SCALE_STEPS[0].y;
		nextStage = 0;
		// phaseTimes[0] is the time to the apex: 320/900*1000 gives 355 ms. phaseTimes[1] is the
		// fall from the apex to the ground line. With riseDistance 50 the apex sits 50 + 320²/1800
		// ≈ 106.9 px above it, which gives sqrt(2*106.9/900) ≈ 0.487 s. phaseTimes[2] reduces to
		// bounce times that fall time, 413 ms, and the last stage reuses it.
		phaseTimes[0] = (int) Math.abs(vertSpeed / acceleration * 1000.0f);
		phaseTimes[1] = (int) Math.abs(Math.sqrt(2.0f * (riseDistance + vertSpeed * vertSpeed / (2 * acceleration)) / acceleration) * 1000);
		phaseTimes[2] = (int) Math.abs(bounce * acceleration * (phaseTimes[1] / 1000.0f) / acceleration * 1000.0f);
		phaseTimes[3] = phaseTimes[2];
		animDuration = 1500L;
		// Idle time in ms before collect runs, measured from the moment the icon comes to rest.
		delay = (int) (5000.0 + Math.random() - 500.0);
		// The currency changes here, once and before any animation; the flight afterwards only
		// shows it.
		CommonHelper.changeCurrency(resource.type, resource.getValue(), false);
		activate();
	}

	/**
	 * Left empty so outside deactivate calls cannot hide the loot mid-animation; it leaves only
	 * through removal at the end of state 2.
	 */
	@Override
	public void deactivate() {}
	
	@Override
	public void activate() {
		// Times and the launch point are recorded only on the first activation, while startTime is
		// still -1. Later calls only re-enter the moving state, which keeps the icon disabled.
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
			lastTime = startTime;
			stageStartTime = startTime;
			previousPos = ScreenHelper.viewToWorld(position);
			lastScreenPosition = ScreenHelper.viewToWorld(position);
		}
		active = true;
		enabled = false;
		state = 1;
	}
	
	@Override
	public synchronized void draw() {
		if (active) {
			OpenglStatic.setMatrixMode(5888); // GL_MODELVIEW
			OpenglStatic.getCurrentStack().push(); // Save the current matrix.
			// Outside the fly-to-target state the color is reset to opaque; state 2 sets its own
			// fading alpha below.
			if ( startTime == -1 || state != 2 ) {
				OpenglStatic.setColor( 1, 1, 1, 1 );
			}
			if (startTime != -1) {
				if (state == 1) {
					// Rebuilt from the stored world position, so scrolling the view carries the
					// icon with it.
					position = ScreenHelper.worldToView(previousPos);
					float derivative = (System.currentTimeMillis() - lastTime) * 1.0f;
					// With drag 0, delV is 0 and horizontal speed stays constant; only vertical
					// speed changes.
					float delV = derivative / 1000 * drag;
					float delA = derivative / 1000 * acceleration;
					if (horizSpeed > 0.0f) {
						horizSpeed -= delV;
					}
					else {
						horizSpeed += delV;
					}
					vertSpeed += delA;
					
					// Speed crossing from upward to downward within this frame marks an apex:
					// stage 0 advances to 1 on the first rise and stage 2 to 3 after the bounce.
					if (vertSpeed > 0.0f && vertSpeed - delA <= 0.0f) {
						if ( nextStage == 0 ) {
							// descending
							nextStage = 1;
							stageStartTime = System.currentTimeMillis();
						}
						else if ( nextStage == 2 ) {
							// descending after the bounce
							nextStage = 3;
							stageStartTime = System.currentTimeMillis();
						}
					}
					
					// Interpolate the scale between the steps of the current stage.
					scaleX = ( CommonConstants.LOOT_SCALE_STEPS[nextStage+1].x - CommonConstants.LOOT_SCALE_STEPS[nextStage].x) * 
							((float)(System.currentTimeMillis() - stageStartTime) / phaseTimes[nextStage]) +
							CommonConstants.LOOT_SCALE_STEPS[nextStage].x; 
					// Stage nextStage reads steps nextStage and nextStage+1, so stage 3 needs at
					// least five entries in LOOT_SCALE_STEPS. For example, 200 ms into a 400 ms
					// stage the scale is halfway between the two steps.
					scaleY = ( CommonConstants.LOOT_SCALE_STEPS[nextStage+1].y - CommonConstants.LOOT_SCALE_STEPS[nextStage].y) * 
							((float)(System.currentTimeMillis() - stageStartTime) / phaseTimes[nextStage]) +
							CommonConstants.LOOT_SCALE_STEPS[nextStage].y;
					
					// Displacement is speed times elapsed seconds: 16 ms at 320 px/s moves about 5
					// px.
					position.x += (System.currentTimeMillis() - lastTime) / 1000f * horizSpeed;
					position.y += (System.currentTimeMillis() - lastTime) / 1000f * vertSpeed;

					lastTime = System.currentTimeMillis();
					previousPos = ScreenHelper.viewToWorld(position);
					screenPosition = ScreenHelper.worldToView(lastScreenPosition);
					// The ground line is the launch y plus riseDistance in view coordinates.
					// Reaching it reflects vertical speed scaled by bounce, so falling at 400 px/s
					// becomes rising at 340 px/s.
					if ((screenPosition.y + riseDistance) <= position.y) {
						vertSpeed = -1.0f * (bounce * vertSpeed);
						// alpha counts bounces rather than fading the image. It drops from 1.0 to
						// 0.5 on the first hit and to exactly 0.0 on the second, which switches to
						// the idle state, restarts the clock for delay and resets the scale to 1.
						alpha -= 0.5f;
						if (alpha == 0.0f) {
							state = 0;
							startTime = System.currentTimeMillis();
							lastTime = this.startTime;
							stageStartTime = this.startTime;
							enabled = true;
							scaleX = 1.0f;
							scaleY = 1.0f;
						}
						// The next rise uses stage 2; after the second hit the idle state no
						// longer reads the stage.
						nextStage = 2;
						stageStartTime = System.currentTimeMillis();
					}
				} 
				else if (state == 0) {
					position = ScreenHelper.worldToView(previousPos);
					// The icon stays pinned to its world position until delay ms have passed since
					// it settled, then collect starts the flight.
					if ((System.currentTimeMillis() - startTime) > delay) {
						collect();
					}
				} else if (state == 2) {
					float dx, dy, fraction;
					// Each frame moves the icon by fraction of the distance still left, so it
					// closes in faster as fraction grows; at fraction 0.5 it covers half the
					// remaining gap. At fraction 1 it snaps onto the target, queues its own
					// removal and reports the collection.
					fraction = ((float) (System.currentTimeMillis() - startTime) / animDuration);
					if (fraction >= 1.0f) {
						dx = finalScreenPos.x - position.x;
						dy = finalScreenPos.y - position.y;
						startTime = -1;
						enabled = false;
						active = false;
						state = 0;
						WindowManager2.getInstance().queueRemoval(this);
						GameState.updateLevelDisplay(resource.type);
						// The quest event's fourth argument marks the category: "0" for resources,
						// "1" for products, null otherwise.
						if (resource.type.category == ItemType.RESOURCE) {
							QuestEventHandler.handleEvent(
									new QuestEvent(1, 6,
									Integer.toString(resource.type.id), Integer
											.toString(0), resource, null, null));
						} else if (resource.type.category == ItemType.PRODUCT) {
							QuestEventHandler.handleEvent(new QuestEvent(
									1, 6,
									Integer.toString(resource.type.id), Integer
											.toString(1), resource, null, null));
						} else {
							QuestEventHandler.handleEvent(new QuestEvent(
									1, 6,
									Integer.toString(resource.type.id), null, resource, null,
									null));
						}
					} else {
						dx = (finalScreenPos.x - position.x) * fraction;
						dy = (finalScreenPos.y - position.y) * fraction;
					}
					position.x = position.x + dx;
					position.y = position.y + dy;
					// Alpha falls from 0.7 as the flight progresses; at fraction 0.35 it is 0.35.
					OpenglStatic.setColor( 1, 1, 1, 0.7f - fraction  );
				}
			}
			// Screen y grows downward while the matrix stack's y grows upward, hence the negated
			// y.
			OpenglStatic.getCurrentStack().translate(position.x, -position.y, 0); // Move it to the current position.
			if ( resource.type.bigImage != null )
			{
				// bigImage belongs to the item type and is shared by every loot of that type, so
				// the scale is undone right after drawing.
				resource.type.bigImage.scale( scaleX, scaleY );
				if ( highlighted )
				{
					resource.type.bigImage.release( SurfaceView.appContext );
				}
				else
				{
					resource.type.bigImage.draw( SurfaceView.appContext );
				}		
				resource.type.bigImage.scale( 1.0f/scaleX, 1.0f/scaleY );
			}
			drawChildren();
			OpenglStatic.getCurrentStack().pop(); // Restore the last saved matrix.
		}
	}
	
	public void collect()
	{
		// Plays the pickup sound, shows the amount and starts the flight to the target.
		mSoundTrack.playAtPoint(new PointF(position.x, position.y), "coin_pickup");
		// Positive amounts get a plus sign and the value is truncated to int, so 25.7 shows as
		// "+25" followed by a space and the title.
		String val = ((resource.getValue() > 0 )?"+":"") + Integer.toString((int)resource.getValue()) + " " + resource.type.title;
		UIFloatingText text = new UIFloatingText(new PointF(position.x, position.y),null,null,null,true, true, val, ControlConstants.FLOATING_TEXT_STYLE, null, 1, "#FFFFFF");
		// Centers the text horizontally on the icon.
		float x = position.x - text.size.x / 2;
		text.setPosition(new PointF(x, position.y));
		WindowManager2.getInstance().queueControlFront(text);
		state = 2;
		enabled = false;
		startTime = System.currentTimeMillis();
		screenPosition = new PointF(position.x, position.y);
	}
}
