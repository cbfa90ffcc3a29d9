/*
 * Static camera state for the map, converting between view pixels and world coordinates. Each
 * mutator saves the old center, changes the zoom, view size or center, and calls clampCamera.
 * clampCamera forces zoom into range, keeps the visible area inside mapBounds and rebuilds
 * visibleRect. The mutator then stores the resulting center change in offset. The conversion
 * methods read visibleRect, so they reflect the last clamp. World y grows upward while view y
 * grows downward. Every public method except clampCamera is static synchronized.
 */
package com.solvadex.game;

import android.graphics.PointF;

import com.solvadex.game.UI.ControlConstants;
import com.solvadex.game.data.GameState;
import com.solvadex.game.graphics.Color;
import com.solvadex.game.graphics.Rectangle;

public class ScreenHelper
{
	/**
	 * Placeholder size that stays in use until setViewSize supplies the real surface size.
	 */
	static public int viewWidth = 100;
	static public int viewHeight = 100;
	public static float scaledWidth = 100.0f;
    public static float scaledHeight = 100.0f;
	/**
	 * Multiplies the view size into scaledWidth/scaledHeight; it is not assigned within this
	 * class.
	 */
	public static float pixelDensity = 1.0f;
	
    static public float minX = -100.0f;
    static public float maxX = 100.0f;
    static public float maxY = 100.0f;
    static public float minY = -100.0f;
    /**
     * World point shown at the middle of the view.
     */
    static public float centerX = 0.0f;
    static public float centerY = 0.0f;
	private static float zoom = 1.0f;
	/**
	 * Private and never reassigned, so the viewport size always equals the view size.
	 */
	private static float pixelScale = 1.0f;
	/**
	 * Center before the current mutation; clampCamera compares against it to detect camera
	 * movement.
	 */
	private static float lastCenterX = centerX;
	private static float lastCenterY = centerY;
	
	/**
	 * Center change caused by the latest mutator after clamping; SurfaceView passes it to
	 * CommonHelper.updateDragOffset after panning.
	 */
	static public PointF offset = new PointF();
	
	static private float viewportWidth = 1.0f;
	static private float viewportHeight = 1.0f; 
	/**
	 * Visible world extent, equal to the viewport size divided by zoom.
	 */
	static private float worldWidth = 1.0f;
	static private float worldHeight = 1.0f;
	
	/**
	 * World rectangle currently on screen, rebuilt by every clamp and returned by reference.
	 */
	static private Rectangle visibleRect = new Rectangle(0.0f, 0.0f, 0.0f, 0.0f);
	
	static public Rectangle mapBounds = new Rectangle(-1567.0f, 235.0f, 1383.0f, -1775.0f, new Color(0.0f, 0.0f, 1.0f, 1.0f));
	static public Rectangle mapBoundsBackup = new Rectangle(-1567.0f, 235.0f, 1383.0f, -1775.0f, new Color(0.0f, 0.0f, 1.0f, 1.0f));

	static public Rectangle lockedBounds = new Rectangle(-430.0f, 130.0f, 430.0f, -430.0f, new Color(0.0f, 0.0f, 1.0f, 1.0f));
	
	/**
	 * Copied from ControlConstants when the class loads and enforced by clampCamera.
	 */
	static public float maxZoom = ControlConstants.maxZoom;
	static public float minZoom = ControlConstants.minZoom;
	
	
	static synchronized public float getZoom() 
	{
		return zoom;
	}
	
	
	/**
	 * No range check is done here; clampCamera applies minZoom, maxZoom and the map fit, so the
	 * stored zoom can differ from newZoom.
	 */
	static synchronized public void setZoom(float newZoom) 
	{
		lastCenterX = centerX;
		lastCenterY = centerY;
		
	    zoom = newZoom;		
	    
	    clampCamera();
	    
	    offset.x = centerX - lastCenterX;
	    offset.y = centerY - lastCenterY;
	}	

	
	
	/**
	 * A larger view shows more world at the same zoom, so clamping may raise the zoom or shift the
	 * center.
	 */
	static synchronized public void setViewSize(int width, int height) 
	{
		lastCenterX = centerX;
		lastCenterY = centerY;
		
		viewWidth = width;
		viewHeight = height;
		
		updateScaledSize();
		clampCamera();
		
	    offset.x = centerX - lastCenterX;
	    offset.y = centerY - lastCenterY;
	}
	
	/**
	 * Pans the camera by view-space coordinates specified in delta
	 * @param delta Offset, in view-coordinates
	 */
	static synchronized public void panBy(PointF delta) 
	{
		lastCenterX = centerX;
		lastCenterY = centerY;
		
		// Dividing by zoom turns pixels into world units: at zoom 2, a 10-pixel pan moves the
		// center by 5.
		centerX += delta.x / zoom;
		centerY += delta.y / zoom;
		
		clampCamera();
		
	    offset.x = centerX - lastCenterX;
	    offset.y = centerY - lastCenterY;
	}
	
	  static public synchronized void updateScaledSize()
	  {
	    // Scaled sizes feed only viewToScaled; clampCamera uses the unscaled view size.
	    scaledWidth = (float) viewWidth * pixelDensity;
	    scaledHeight = (float) viewHeight * pixelDensity;	  
	  }
	
	   
	/**
	 * Zooms the camera by the specified factor
	 * @param delta The scale factor
	 */
	static synchronized public void zoomBy(float delta) 
    {
		lastCenterX = centerX;
		lastCenterY = centerY;
		
		// The factor is multiplicative, so pinch ratios compound before clamping: 1.1 twice gives
		// 1.21.
		zoom *= delta;
		    
		clampCamera();
		
	    offset.x = centerX - lastCenterX;
	    offset.y = centerY - lastCenterY;
	}
	
  	/**
  	 * Moves the center by the map-space vector 'delta'
  	 * @param delta Delta, in san-coordinates
  	 */
  	static synchronized public void shiftCenter(PointF delta) 
  	{
  		lastCenterX = centerX;
  		lastCenterY = centerY;
  		
  		centerX += delta.x;
  		centerY += delta.y;
  		
  		clampCamera();
  		
  	    offset.x = centerX - lastCenterX;
  	    offset.y = centerY - lastCenterY;
  	}

	/**
  	 * Clamps the current camera position to the bounds of the map
  	 */
  	public static void clampCamera() 
  	{
		// Zoom is raised to minZoom before the world size is derived from it.
		viewportWidth = viewWidth * pixelScale;
		viewportHeight = viewHeight * pixelScale;
				
		if (zoom < minZoom)
			zoom = minZoom;

		worldWidth = viewportWidth / zoom;
	    worldHeight = viewportHeight / zoom;

		if (zoom > maxZoom)
		{
	    	zoom = maxZoom;
			worldWidth = viewportWidth / zoom;
		    worldHeight = viewportHeight / zoom;
		}
		else if (worldWidth > mapBounds.getWidth() || worldHeight > mapBounds.getHeight())
		{
			// We're zoomed out too far, let's zoom in so that all the map fits on
			// the screen
			zoom = Math.max(viewportWidth / mapBounds.getWidth(), viewportHeight
					/ mapBounds.getHeight());
			// Taking the larger ratio makes both dimensions fit. For example, an 800x480 view on a
			// 2000x1000 map at zoom 0.2 spans 4000x2400, so zoom becomes max(0.4, 0.48) = 0.48 and
			// the view spans about 1667x1000.
			worldWidth = viewportWidth / zoom;
	  	    worldHeight = viewportHeight / zoom;
		}
		
		// Edges are clamped after the size is settled, so the view never shows area outside
		// mapBounds; y grows upward, so bottom is the smaller value.
		if (centerX - worldWidth/2.0f < mapBounds.left) {
			centerX = mapBounds.left + worldWidth/2.0f;
		}
		
		if (centerX + worldWidth/2.0f > mapBounds.right) {
			centerX = mapBounds.right - worldWidth/2.0f;
		}
		
		if (centerY - worldHeight/2.0f < mapBounds.bottom) {
			centerY = mapBounds.bottom + worldHeight/2.0f;
		}
		
		if (centerY + worldHeight/2.0f > mapBounds.top) {
			centerY = mapBounds.top - worldHeight/2.0f;
		}
		
		// The conversion methods depend on this rectangle, so it is rebuilt after every clamp.
		visibleRect.left = centerX - worldWidth/2.0f;
		visibleRect.right = centerX + worldWidth/2.0f;
		visibleRect.bottom = centerY - worldHeight/2.0f;
		visibleRect.top = centerY + worldHeight/2.0f;
		
		// A building being placed follows the camera movement
		if (GameState.buildingPosition != null && GameState.buildingPosition.isMoving && GameState.viewportMovingState == 0) 
		{
			// The building moves by the same world delta as the camera, so it keeps its spot on
			// screen. This relies on the caller saving lastCenterX/Y just before, as every mutator
			// here does.
			if (centerX != lastCenterX || centerY != lastCenterY) 
			{
				// On the first follow, the tap point starts from the building's current position.
				if (GameState.lastTapPoint == null) 
				{
					GameState.lastTapPoint = new PointF (GameState.buildingPosition.position.x,
														 GameState.buildingPosition.position.y); 
				}
				GameState.lastTapPoint.x += centerX - lastCenterX;
				GameState.lastTapPoint.y += centerY - lastCenterY;
				VisibleMap.getInstance().objects.moveObject(GameState.buildingPosition, 
							   GameState.lastTapPoint.x, 
							   GameState.lastTapPoint.y);
			}
		}
  	}
  	
	static public synchronized float worldToViewX(float x) 
	{
	    // Maps world x linearly across the visible rectangle onto 0..viewWidth.
	    return (x - visibleRect.left) * viewWidth / worldWidth;
	}
	
	static public synchronized float worldToViewY(float y) 
	{
		// Flipped because view y grows downward: with top 100, worldHeight 200 and viewHeight 400,
		// y = 100 maps to 0 and y = 0 maps to 200.
		return (visibleRect.top - y) * viewHeight / worldHeight;
	}
	
	static public synchronized PointF worldToView(PointF wPt) 
	{
		return new PointF(worldToViewX(wPt.x), worldToViewY(wPt.y));
	}
	
	static synchronized public PointF viewToScaled(PointF viewPt) 
	{
		// scaledWidth already includes pixelDensity, so this equals viewPt times pixelDensity
		// squared: at density 1.5, x = 100 gives 225.
		return new PointF(scaledWidth * (0.0f + viewPt.x / viewWidth * pixelDensity),
						  scaledHeight * (viewPt.y / viewHeight * pixelDensity));
	}

	static synchronized public PointF viewToWorld(PointF viewPt) 
	{
		// Inverse of worldToViewX/Y, measured from the rectangle's top-left.
		return new PointF (visibleRect.left + viewPt.x / viewWidth * worldWidth,
						   visibleRect.top - viewPt.y / viewHeight * worldHeight);
	}
	
	static synchronized public Rectangle getVisibleRect() 
  	{
		// Returns the live rectangle, not a copy, so it changes on the next clamp.
		return visibleRect;
	}
	
	
	/**
	 * Divides the given view length by the current zoom factor
	 * @param viewLength The length to be scaled
	 * @return The scaled length
	 */
	static synchronized public float toWorldLength(float viewLength) 
	{
		// For example, at zoom 2, 30 view pixels are 15 world units.
		return (1.0f * viewLength) / zoom;
	}
	
	
	static synchronized public PointF getCenter() 
	{
		return new PointF(centerX, centerY);
	}
}
