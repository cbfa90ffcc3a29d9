/*
 * OpenGL ES 2 view that loads the game's textures and sounds when it is built, and turns touch and
 * key input into camera, selection and building-move actions. The constructor opens the expansion
 * file through AssetsWrapper and loads each .metx texture pack that suits the screen density and
 * locale. onTouchEvent runs a gesture state machine under the VisibleMap lock. A finger starts as
 * a TAP and becomes a scroll, an object move or a pinch; these call ScreenHelper to pan and zoom
 * and VisibleMap to drag objects. Each touch also postpones the automatic hiding of controls, and
 * lastTouchPoint carries the previous point from one event to the next.
 */
package com.solvadex.game;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.solvadex.game.UI.ControlConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.UI.clicks.ICloseAndShowStatusClick;
import com.solvadex.game.data.AssetsWrapper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.MapTaps;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.HideAllControls;
import com.solvadex.services.ServiceConstants;
import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.util.Set;

import android.opengl.GLSurfaceView;

public class SurfaceView extends GLSurfaceView
{
    public MediaPlayer musicPlayer;
	
	/**
	 * A touch held longer than this can become an object move instead of a scroll.
	 */
	private static final long TAP_MAX_DURATION_MS = 200L;
	/**
	 * Minimum gap between taps recorded in lastTapTime.
	 */
	private static final long DOUBLE_TAP_INTERVAL_MS = 500;

	/**
	 * Compared against the pixel distance from the touch-down point; crossing it ends the TAP
	 * state.
	 */
	private static final long TAP_MOVE_THRESHOLD = 15L; // maximum distance allowed during a tap

	// EGL attribute lists: key/value pairs terminated by EGL_NONE
	public static final int[] EGL_CONTEXT_ATTRIBS =	
	{ 
	    12440, 2,
	    12344
	};

	public static final int[] EGL_CONFIG_ATTRIBS = 	
	{
		12337, 0,
		12324, 5,
		12323, 6,
		12322, 5,
		12321, 0,
		12320, 16,
		12325, 16,
		12326, 0,
		12339, 4,
		12352, 4,
		12344
	};

	/**
	 * Same values as the platform's pointer down/up actions for pointer index 0. getAction adds
	 * the pointer index in bits 8 and up, which is why 0x105 and 0x106 stand for the second
	 * pointer.
	 */
	public static final int ACTION_POINTER_DOWN = 0x5;
	public static final int ACTION_POINTER_UP = 0x6;
	public static final int SCALE_POINTER_COUNT = 5;
	
	/**
	 * Set by the constructor and by refreshContext; getAssetManager needs it set before its first
	 * call.
	 */
	public static volatile Context appContext = null;
	private static volatile AssetManager assetManager = null;

	
	private GestureType gestureState = GestureType.NONE;
	/**
	 * touchDownPoint anchors the tap and move distances; lastTouchPoint is the previous event's
	 * point, used for incremental scrolling.
	 */
	private PointF touchDownPoint, lastTouchPoint;
	private long touchDownTime;
	/**
	 * Zero means the current pinch has no reading yet.
	 */
	private float lastPinchDistance;
	private long lastTapTime = 0;
	
	public SurfaceView(Context context) 
	{
		super(context);
		// Requests an OpenGL ES 2 context; GLSurfaceView accepts this only before a renderer is
		// set.
		setEGLContextClientVersion(2);
		appContext = getContext();
		TexturesCollection.clear();
		
		try
		{
			// Builds the main expansion file name for version code 35, then resolves its full path
			// on the device.
			String expPath = Helpers.getExpansionAPKFileName(context, true, 35);
		    String filePath = Helpers.generateSaveFileName(RunGame.getInstance(), expPath);
			GameState.assets = new AssetsWrapper(RunGame.getInstance(), new File(filePath));
			
			Set<String> set = GameState.assets.assetIndices.keySet(); 
			// Only .metx packs load. LD_, MD_ and HD_ packs load only at density 1.0, 1.5 and 2.0
			// respectively, and unprefixed packs load at all three. locale_ packs load only if
			// they start with "locale_" plus ServiceConstants.locale. At 1.5 with ru_RU,
			// "MD_ui.metx" and "locale_ru_RU_a.metx" load, but "HD_ui.metx" and
			// "locale_en_US_a.metx" don't. Other densities load nothing.
			for (String file : set)
			{
				if (file.endsWith(".metx"))
				{
					if (ControlConstants.density == 1.0f)
					{
						if (!file.startsWith("MD_") &&
							!file.startsWith("HD_") &&
							!(file.startsWith("locale_") && !file.startsWith("locale_" + ServiceConstants.locale)))
						{
							TexturesCollection.loadTextures(context, file);
						}
					}
					else if (ControlConstants.density == 1.5f)
					{
						if (!file.startsWith("LD_") &&
							!file.startsWith("HD_") &&
							!(file.startsWith("locale_") && !file.startsWith("locale_" + ServiceConstants.locale)))
						{
							TexturesCollection.loadTextures(context, file);
						}
					}
					else if (ControlConstants.density == 2.0f)
					{
						if (!file.startsWith("LD_") &&
							!file.startsWith("MD_") &&
							!(file.startsWith("locale_") && !file.startsWith("locale_" + ServiceConstants.locale)))
						{
							TexturesCollection.loadTextures(context, file);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure opening the expansion file or loading textures prints the trace and ends
			// the process with status 1.
			System.exit(1);
		}
		
		CommonHelper.loadSounds();
	}

	private float distance(PointF a, PointF b) 
	{
		// Euclidean distance between the two points, in the points' own units.
		float dx = (float)(Math.pow(a.x - b.x, 2));
		float dy = (float)(Math.pow(a.y - b.y, 2));
		return FloatMath.sqrt(dx + dy);
	}
	
	public static AssetManager getAssetManager()
	{
		// Fetched once and cached; later calls reuse it even after refreshContext.
		if (assetManager == null)
		{
			assetManager = appContext.getAssets();
		}
		return assetManager;
	}
	
    
    /**
     * Turns raw action codes, including the second-pointer codes 0x105 and 0x106, into readable
     * names; unlisted codes give UNKNOWN.
     */
    private String actionName(int action) 
    {
    	String name;
    	switch(action) 
    	{
    		case MotionEvent.ACTION_DOWN :
    			name = "DOWN";
    			break;
    		case MotionEvent.ACTION_UP :
    			name = "UP";
    			break;
    		case MotionEvent.ACTION_MOVE :
    			name = "MOVE";
    			break;
    		case ACTION_POINTER_DOWN :
    			name = "POINTER_1_DOWN";
    			break;
    		case ACTION_POINTER_UP:
    			name = "ACTION_POINTER_1_UP";
    			break;
    		case 0x105:
    			name = "POINTER_2_DOWN";
    			break;
    		case 0x106:
    			name = "ACTION_POINTER_2_UP";
    			break;
    		default:
    			name = "UNKNOWN";
    			break;
    	}
    	return name;
    }

    public void refreshContext()
    {
    	appContext = getContext();
    }

	@Override
	public boolean onKeyDown(final int key, KeyEvent event)
	{
		switch(key)
	    {
	        case KeyEvent.KEYCODE_BACK:
	        {
	            // the back key closes the open windows, and the HUD comes back as their close buttons
	            // bring it; with none open it offers to exit
	            if (GameState.isGameStarted && !WindowManager2.getInstance().closeWindows())
	                WindowManager2.getInstance().getControl("ExitWindow").activate();
	            else if (GameState.isGameStarted)
	                new ICloseAndShowStatusClick(null).execute();
	            break;
	        }
	        default:
	          // ignore this event
	          break;
		}
		// True is returned for every key, so no key press, including Back before the game starts,
		// reaches default handling.
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Before the game starts, and while saving or paused, touches return false and are not
		// consumed; after that true is returned even if handling throws.
		if (!GameState.isGameStarted)
    	{
    		return false;
    	}
		try
		{
	    	if (GameState.isSavingInProgress || GameState.isPaused)
	    	{
	    		return false;
	    	}
			
			VisibleMap visibleMap = VisibleMap.getInstance();
	
			int action = event.getAction();
			PointF pt1 = new PointF(event.getX(0), event.getY(0));
			PointF vp1 = ScreenHelper.viewToWorld(pt1);				// world point 1 
			PointF pt2 = null;
			// With a single pointer pt2 is (0,0); it matters only in pinch and pointer-up
			// handling.
			if (event.getPointerCount() > 1)
			{
				pt2 = new PointF(event.getX(1), event.getY(1));
			}
			else
			{
				pt2 = new PointF(0, 0);
			}
			
			// Each touch pushes the auto-hide event 6 seconds into the future by removing the
			// existing event from the queue and re-enqueueing the same object with a new time.
			if (GameState.hideControlsEvent != null)
			{
				EventQueue.getInstance().remove(GameState.hideControlsEvent);
			}
			else
			{
				GameState.hideControlsEvent = new HideAllControls(6000L);
			}
   			GameState.hideControlsEvent.eventTime = System.currentTimeMillis() + 6000L; // hide controls after 6 seconds
   			EventQueue.getInstance().enqueue(GameState.hideControlsEvent);
				
			// Any touch leaves game mode 5, resetting it to mode 0 and refreshing the main
			// buttons.
			if (GameState.gameMode == 5)
			{
				GameState.gameMode = 0;
				ControlHelper.refreshMainButtons();
			}
	
			// Synchronize on the view map so that touch events from
			// separate threads are not processed at the same time
			synchronized (visibleMap) 
			{
				// Every gesture starts as a TAP, recording the touch-down point and time and
				// clearing the drag point.
				if (action == MotionEvent.ACTION_DOWN) 
				{
					touchDownPoint = pt1;
					lastTouchPoint = touchDownPoint;
					gestureState = GestureType.TAP;
					touchDownTime = System.currentTimeMillis();
					
					CommonHelper.resetScrollState();
					GameState.dragPoint = new PointF(0.0f, 0.0f);
					if (GameState.gameFogMode != 3)
					{
						WindowManager2.getInstance().isOverControl(pt1);
					}
				}
				else if (action == ACTION_POINTER_DOWN || action == 0x105) 
				{
					// A second finger ends an object drag at the first finger's world point before
					// pinching starts.
					if (gestureState == GestureType.MOVE) 
					{
						visibleMap.finishMove(vp1);
					}

					CommonHelper.resetScrollState();
					gestureState = GestureType.SCALE;
					// Reset so the first move after this only records a distance and does not
					// zoom.
					lastPinchDistance = 0;
					
					if (GameState.gameFogMode != 3)
					{
						WindowManager2.getInstance().isOverControl(pt1);
					}
				} 
				else if (action == MotionEvent.ACTION_MOVE &&
						(GameState.gameMode == 1 ||
						 (GameState.gameFogMode != 4 &&
						  GameState.gameFogMode != 3 && 
						  !WindowManager2.getInstance().getControl("NullWindow").isActive()) )
				       ) 
				{
					// Moves count only in mode 1, or when fog modes 3 and 4 are off and NullWindow
					// is inactive. A TAP becomes SCROLL beyond 15 px from touch-down, or MOVE if
					// held over 200 ms in mode 1 over a movable object. So 20 px after 100 ms
					// scrolls, and 20 px after 300 ms on a movable building moves it.
					if (gestureState == GestureType.TAP) {
						long thisTime = System.currentTimeMillis();
						if (thisTime - touchDownTime > TAP_MAX_DURATION_MS && distance(touchDownPoint, pt1) > TAP_MOVE_THRESHOLD) 
						{
							if (GameState.gameMode == 1 && visibleMap.hasMovableAt(touchDownPoint))
							{
								gestureState = GestureType.MOVE;
							}
							else
							{
								gestureState = GestureType.SCROLL;
								if (GameState.gameFogMode != 3)
								{
									WindowManager2.getInstance().isPointOnControl(pt1);
								}
							}
						} 
						else if (distance(touchDownPoint, pt1) > TAP_MOVE_THRESHOLD) 
						{
							gestureState = GestureType.SCROLL;
							if (GameState.gameFogMode != 3)
							{
								WindowManager2.getInstance().isPointOnControl(pt1);
							}
						}
					}
					
					if (gestureState != GestureType.TAP) {
						if (gestureState == GestureType.MOVE) {
							PointF dragPoint;
							synchronized (ScreenHelper.class)
							{
								// MOVE uses the total offset since touch-down, not the last step,
								// converted to world units with x negated. It locks the same class
								// monitor that ScreenHelper's synchronized methods use.
								dragPoint = new PointF(-(pt1.x - touchDownPoint.x) / ScreenHelper.getZoom(), (pt1.y - touchDownPoint.y) / ScreenHelper.getZoom());
							}
							visibleMap.dragBy(dragPoint);
						} 
						else if (gestureState == GestureType.SCROLL) {
							
							// The scroll delta is per event, taken from lastTouchPoint. x is
							// negated so the map follows the finger: moving right 10 px gives -10,
							// and panBy then moves the center left.
							PointF dragPoint = new PointF(-(pt1.x - lastTouchPoint.x), pt1.y - lastTouchPoint.y);
							GameState.dragPoint = dragPoint;
							// If the building being placed sits under the previous touch point,
							// the drag moves the building instead of the camera, turning the pixel
							// delta into world units with the current zoom.
							if (GameState.buildingPosition != null && !GameState.objectsCharNeedEvents.containsKey(GameState.buildingPosition) &&
									GameState.buildingPosition.isMoving &&
									CommonHelper.isPointInRect(GameState.buildingPosition.position, ((MapObject) GameState.buildingPosition.drawObject).gridSize, ScreenHelper.viewToWorld(lastTouchPoint)))
							{
								if (GameState.gameFogMode != 3 && 
										GameState.gameFogMode != 4)
								{
									GameState.lastTapPoint.x -= dragPoint.x / ScreenHelper.getZoom();
									GameState.lastTapPoint.y -= dragPoint.y / ScreenHelper.getZoom();
									if (GameState.currentAdventure == null)
									{
										VisibleMap.getInstance().objects.moveObject(GameState.buildingPosition, 
												   GameState.lastTapPoint.x,
												   GameState.lastTapPoint.y);
									}
								}
							}
							else
							{	
								// Pans only when hitTestRect returns false for this point and
								// delta; otherwise only the scroll velocity is updated.
								if (!WindowManager2.getInstance().hitTestRect(pt1, dragPoint))
								{
									if (GameState.focusedControl != null)
									{
										GameState.focusedControl.resetPressed();											
										GameState.focusedControl = null;
									}
									ScreenHelper.panBy(dragPoint);
									
									// offset holds the clamped center change, which can be smaller
									// than dragPoint at a map edge.
									CommonHelper.updateDragOffset(ScreenHelper.offset);
									GameState.zeroPoint.x = dragPoint.x;
									GameState.zeroPoint.y = dragPoint.y;
								}
								else
								{
									CommonHelper.updateScrollVelocity();								
								}
							}
						} 
						else 
						{
							// Zoom changes by the ratio of finger distances between events: 200 px
							// then 220 px gives zoomBy(1.1).
							float pinchDistance = distance(pt1, pt2);
							if (lastPinchDistance != 0) 
							{
								ScreenHelper.zoomBy(pinchDistance / lastPinchDistance);
							}
							lastPinchDistance = pinchDistance;
						}
					}
				} 
				else if (
						action == MotionEvent.ACTION_UP 
						|| action == 0x106
						|| action == MotionEvent.ACTION_POINTER_UP
						) 
				{
					if (GameState.gameFogMode != 3)
					{
						WindowManager2.getInstance().isPointOnControl(pt1);
					}

					// After a pinch the remaining finger carries on as a scroll. When pointer 0
					// lifts, the other finger's point becomes lastTouchPoint, so its next move is
					// measured from where it actually is.
					if (gestureState == GestureType.SCALE) {
						if (action == MotionEvent.ACTION_POINTER_UP) 
						{
							pt1 = pt2;
						} 
						gestureState = GestureType.SCROLL;
					} 
					else if (gestureState == GestureType.TAP) 
					{
						CommonHelper.resetScrollState();
						boolean screenShown = true;
						// A tap that hits a window goes to the UI, not the map; fog mode 4 also
						// keeps taps off the map.
						if ((GameState.gameFogMode != 3 && WindowManager2.getInstance().hitTest(pt1)))
						{
							screenShown = false;
						}
						if (screenShown && (GameState.gameFogMode != 4))
						{
							Tile clickedTile = null;
							boolean showPopup = false;
							boolean showTilePopup = false;
							boolean showAdvPopup = false;
							boolean showObjectPopup = false;
							GameState.tappedPosition = null;
							// Map taps run only when processWindowStates returns false. Objects
							// are looked up only outside adventures. An exact ObjectPosition goes
							// to onObjectTap and any subclass to onAnimatedObjectTap. With no
							// object found, the isometric tile under the point is tried.
							if (!WindowManager2.getInstance().processWindowStates())
							{
								showPopup = MapTaps.getInstance().clearSelection(pt1);
								ObjectPosition pos = null;
								if (GameState.currentAdventure == null)
								{
									pos = VisibleMap.getInstance().objects.findObjectAt(
									        	ScreenHelper.viewToWorld(pt1));
								}
								if (pos != null)
								{
									synchronized (pos)
									{
										if (pos.getClass().equals(ObjectPosition.class))
										{
											showObjectPopup = MapTaps.getInstance().onObjectTap(pos);
										}
										else 
										{
											showAdvPopup = MapTaps.getInstance().onAnimatedObjectTap(pos);
										}
									}
								}
								else
								{
									if (GameState.currentAdventure == null)
									{
										clickedTile = VisibleMap.getTile(
												IsometricHelper.screenToTilePointF(ScreenHelper.viewToWorld(pt1)).x,
												IsometricHelper.screenToTilePointF(ScreenHelper.viewToWorld(pt1)).y);
										showTilePopup = MapTaps.getInstance().handleTileTap(clickedTile, pt1);
									}
								}
							}
							// lastTapTime is updated only when no popup opened and at least 500 ms
							// passed since the last recorded tap.
							if (!showPopup && !showTilePopup && !showObjectPopup && !showAdvPopup)
							{
								long current = System.currentTimeMillis();
								if (current - lastTapTime >= DOUBLE_TAP_INTERVAL_MS) 
								{
									lastTapTime = current;
								} 
							}
						}
						gestureState = GestureType.NONE;
					} 
					else if (gestureState == GestureType.SCROLL) 
					{
						// Ending a scroll either releases a pressed control or, when none is
						// focused, updates the scroll velocity.
						if (GameState.focusedControl != null)
						{
							GameState.focusedControl.resetPressed();											
							GameState.focusedControl = null;
						}
						else
						{
							CommonHelper.updateScrollVelocity();								
						}
							
						gestureState = GestureType.NONE;
					} 
					else if (gestureState == GestureType.MOVE) 
					{
						// Drops the dragged object at the release point and ends the gesture.
						visibleMap.finishMove(pt1);
						gestureState = GestureType.NONE;
					}
					if (event.getPointerCount() == 0) 
					{
						gestureState = GestureType.NONE;
					}
				}
				// Stored after every handled action so the next scroll step is measured from this
				// event.
				lastTouchPoint = pt1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
	}
}
