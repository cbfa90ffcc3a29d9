/*
 * Sends a unit to the object it is set to harvest. Planning starts from the point the unit is
 * walking toward, or from its rounded position. Every tile from CommonHelper.getAdventureTiles for
 * that object goes into a priority queue, and the first unvisited tile polled becomes the target.
 * The unit then gets an action state chosen by the object's sprite, and its paths are cleared. Its
 * new path keeps the segment in progress and joins on a route to the target. Saving and loading
 * follow MouseBuildingsEvent, but unitId is always written.
 */
package com.solvadex.game.event;

import android.graphics.Point;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.IsometricHelper;
import com.solvadex.game.PathPoint;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

public class MouseHarvestEvent extends GameEvent 
{
	public AnimatedObjectPosition unit = null;
	/**
	 * Stays -1 while the unit is held directly; it keeps a loaded id only when that id could not
	 * be resolved.
	 */
	public int unitId;
	public Adventure adventure = null;
	public int adventureId;
	
	public MouseHarvestEvent(AnimatedObjectPosition unit, long delay, Adventure adventure)
	{
		this.unit = unit;
		this.unitId = -1;
		repeatCount = 0;
		repeatTimeout = 30;
		eventTime = System.currentTimeMillis() + delay;
		this.adventure = adventure;
	}
	
	public MouseHarvestEvent(Kryo kryo, MyInput input, boolean readTotType)
	{
		// Fields are read only when readTotType is true; the unit id is resolved after the loop,
		// since fields may arrive in any order.
		if(readTotType)
		{
			while(true)
			{
				 String fieldName = input.readFieldName();
				 if(fieldName == null)
					 break;
				 
				 if(fieldName.equals("eventId"))
				 {
					 eventId = input.readInt();
				 }
				 else
				 if(fieldName.equals("eventTime"))
				 {
					 eventTime = input.readLong();
				 }
				 else
				 if(fieldName.equals("repeatCount"))
				 {
					 repeatCount = input.readLong();
				 }
				 else
				 if(fieldName.equals("repeatTimeout"))
				 {
					 repeatTimeout = input.readLong();
				 }
				 else
				 if(fieldName.equals("unitId"))
				 {
					 unitId = input.readInt();
				 }
				 else
				 if(fieldName.equals("adventureId"))
				 {
					 adventureId = input.readInt();
				 }
			}
			
			if(GameState.objectPositionsById.containsKey(unitId))
			{
				unit = (AnimatedObjectPosition) GameState.objectPositionsById.get(unitId);
				unitId = -1;
			}
		}
	}
	
	@Override
	public void writeTo(Kryo kryo, MyOutput output) 
	{
	   output.writeField("TOT", this.getClass().getName());
	   output.writeField("eventId", eventId);
	   output.writeField("eventTime", eventTime);
	   output.writeField("repeatCount", repeatCount);
	   output.writeField("repeatTimeout", repeatTimeout);
	   // A unit not found at load is written by its saved id. MouseBuildingsEvent instead skips a null unit.
	   output.writeField("unitId", unit != null ? unit.getInternalId() : unitId);
	   
	   if(adventure != null)
		   output.writeField("adventureId", adventure.adventureNum);
	}
	
	/**
	 * Copies path1, then appends path2, dropping path2's first point when it equals path1's last.
	 * E.g. [(1,1),(2,1)] and [(2,1),(3,1)] give [(1,1),(2,1),(3,1)]. The drop removes the point
	 * from the caller's path2 list itself.
	 */
	public List joinPaths(List path1, List path2)
	{
		List<Point> result = new ArrayList<Point>();
		
		for(Point point: (List<Point>)path1)
		{
			result.add(point);
		}
		
		// The size checks guard get(size - 1) and get(0); with either list empty, nothing is
		// dropped.
		if(path2 != null && path1 != null && path2.size() > 0 && path1.size() > 0)
		{
			if(result.get(path1.size() - 1).x == ((Point)path2.get(0)).x && result.get(path1.size() - 1).y == ((Point)path2.get(0)).y)
			{
				path2.remove(0);
			}
		}
		
		for(Point point: (List<Point>)path2)
		{
			result.add(point);
		}
		
		
		return result;
	}
	
	@Override
    public void execute() 
	{ 				
		Point startPoint;
		
		// If the unit is mid-segment, planning starts from path[1], the point it is heading to, so
		// the new route continues where the current step ends.
		if(unit.path != null && unit.path.size() > 1)
		{
			startPoint = new Point(Math.round(((Point)unit.path.get(1)).x),  Math.round(((Point)unit.path.get(1)).y));
		}
		else
		{
			startPoint = new Point(Math.round(unit.position.x), Math.round(unit.position.y));
		}
											
		// Tiles are polled in PathPoint's own ordering.
		PriorityQueue<PathPoint> notVisitedTiles = new PriorityQueue<PathPoint>();
		List<PathPoint> visitedTiles = new ArrayList<PathPoint>();
		
		List<Point> tilesToGo = CommonHelper.getAdventureTiles(unit.objectToHarvest, adventure, false, false);
																							
		// Every tile next to the object is a candidate, in the park and in an adventure location.
		if(tilesToGo != null)
		{
			for(Point point: tilesToGo)
			{				
				PathPoint ppoint = new PathPoint(VisibleMap.getTile(point.x, point.y));
				// fScore holds the heuristic distance from the tile to the start point; hScore is
				// fixed at 1 for every candidate.
				ppoint.fScore = ppoint.heuristicDistance(new PathPoint(VisibleMap.getTile(startPoint.x, startPoint.y)));
				ppoint.hScore = 1;
				notVisitedTiles.add(ppoint);
			}
		}

		// The first unvisited tile polled ends the loop, so at most one path is set. With no
		// candidate tiles, the unit keeps its path and action state.
		while(!notVisitedTiles.isEmpty())  
		{
			PathPoint p = notVisitedTiles.poll();
								
			if(p.visited)
			{
				continue;
			}
			
			//keep the segment the unit is walking right now
			List<Point> currentSegment = new ArrayList<Point>();
			if(unit.path != null && unit.path.size() > 1)
			{
				Point segmentStart = new Point((Point)unit.path.get(0));
				Point segmentEnd = new Point((Point)unit.path.get(1));
				currentSegment.add(segmentStart);
				currentSegment.add(segmentEnd);
			}
			
			// Action state by sprite: tree gives 11, strawberry bush 36, and the sprites listed
			// below 12. Any other sprite leaves the state unchanged.
			MapObject harvestObject = (MapObject)unit.objectToHarvest.drawObject;
			if(harvestObject.sprite == EntityType.OBJECT_TYPE_TREE)
			{
				unit.setActionState(11);
			}
			else
			if(harvestObject.sprite == EntityType.OBJECT_TYPE_STRAWBERRY_BUSH)
			{
				unit.setActionState(36);
			}
			else
			if(harvestObject.sprite == EntityType.OBJECT_TYPE_ROOT
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_ROCK
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_MEGA_ROCK
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_TRASH
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_GRASS
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_BONES
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_SEASTAR
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_SEASHELL
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_MUSHROOM
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_POOL
					|| harvestObject.sprite == EntityType.OBJECT_TYPE_BAR)
			{
				unit.setActionState(12);
			}
			
			// Paths are cleared before the joined path is set.
			unit.clearPaths();
			unit.setPath(joinPaths(currentSegment, IsometricHelper.findPathNoBounds(startPoint, new Point(p.column, p.row))));
			break;
		}
    }
}
