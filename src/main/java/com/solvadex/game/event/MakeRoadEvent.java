/*
 * Builds a road preview for a position. It finds a path from the position's centre point to the
 * nearest road, set the preview object to the first road tile, and fills the shared preview point
 * list with that path minus its last point. It runs without delay and is not saved.
 */
package com.solvadex.game.event;

import android.graphics.Point;

import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.IsometricHelper;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;

import java.util.List;

public class MakeRoadEvent extends GameEvent 
{
	public ObjectPosition position;
	
	public MakeRoadEvent(ObjectPosition position)
	{
		this.position = position;
		// Due at once: the delay is zero.
		eventTime = System.currentTimeMillis() + 0;
	}
	
	public void doNothing() 
	{		
		return;
	}
	
	@Override
    public void execute() 
	{ 
		Point startPoint = CommonHelper.getCenterPoint(position);
		Point endPoint = IsometricHelper.findNearestRoad(startPoint);
		List<Point> path;
		
		// For an inverted object the footprint's x and y are swapped, so a 2 by 3 grid size is
		// passed as 3 by 2.
		if(position.invertedObject)
			path = IsometricHelper.findPath(startPoint, endPoint, position.position, new Point(((MapObject)position.drawObject).gridSize.y, ((MapObject)position.drawObject).gridSize.x));
		else
			path = IsometricHelper.findPath(startPoint, endPoint, position.position, ((MapObject)position.drawObject).gridSize);
	
		// Clearing and refilling happen under the list's own lock, so code synchronized on it
		// never sees it half filled.
		synchronized(VisibleMap.getInstance().objects.previewPoints)
		{
			VisibleMap.getInstance().objects.previewPoints.clear();
			VisibleMap.getInstance().objects.previewObject = IDrawableObjectCollection.getMapObject(BuildingType.DECOR_ROAD_1.BinFile());
			// Counting from 1 skips only the point whose count equals path.size(), the last one; a
			// 4-point path adds three preview points.
			int roadCounter = 1;
			for(Point p: path)
			{
				if(roadCounter != path.size())
					VisibleMap.getInstance().objects.previewPoints.add(p);					
				roadCounter++;
			}
		}
    }
}
