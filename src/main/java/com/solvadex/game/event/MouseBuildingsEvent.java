/*
 * Sends a unit walking between buildings. When run, it counts factories, attractions, mines and
 * houses. With fewer than two, it queues a CharacterRandomPathEvent for the unit. Otherwise it
 * picks two distinct random object points, stores the path between them, routes the unit from its
 * rounded position to the first point, and sets a random pass count. It saves the unit and
 * adventure as ids, and loading resolves only the unit id.
 */
package com.solvadex.game.event;

import android.graphics.Point;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.IsometricHelper;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;

public class MouseBuildingsEvent extends GameEvent 
{
	public AnimatedObjectPosition unit = null;
	/**
	 * Stays -1 while the unit is held directly; it keeps a loaded id only when that id could not
	 * be resolved.
	 */
	public int unitId;
	public Adventure adventure = null;
	public int adventureId;
	
	public MouseBuildingsEvent(AnimatedObjectPosition unit, long delay, Adventure adventure)
	{
		this.unit = unit;
		this.unitId = -1;
		this.adventure = adventure;
		repeatCount = 0;
		repeatTimeout = 30;
		eventTime = System.currentTimeMillis() + delay;
	}
	
	public MouseBuildingsEvent(Kryo kryo, MyInput input, boolean readTotType)
	{
		// Fields are read only when readTotType is true; otherwise every field keeps its default.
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
			
			// Resolved after the loop because unitId may arrive in any order among the fields.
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
	   
	   // The unit and adventure ids are written only when their objects exist; after loading, the
	   // adventure is held only as adventureId.
	   if(unit != null)
		   output.writeField("unitId", unit.getInternalId());
	   
	   if(adventure != null)
		   output.writeField("adventureId", adventure.adventureNum);
	}
	
	@Override
    public void execute() 
	{
		int totalFactoryCount = 0;
		// Each type list counts only if present; e.g. one factory and nothing else gives 1, so the
		// unit wanders randomly, while two houses give 2.
		if(GameState.objects.containsKey(EntityType.OBJECT_TYPE_FACTORY.Id()))
			totalFactoryCount += ((ArrayList)GameState.objects.get(EntityType.OBJECT_TYPE_FACTORY.Id())).size();
		if(GameState.objects.containsKey(EntityType.OBJECT_TYPE_ATTRACTION.Id()))
			totalFactoryCount += ((ArrayList)GameState.objects.get(EntityType.OBJECT_TYPE_ATTRACTION.Id())).size();
		if(GameState.objects.containsKey(EntityType.OBJECT_TYPE_MINE.Id()))
			totalFactoryCount += ((ArrayList)GameState.objects.get(EntityType.OBJECT_TYPE_MINE.Id())).size();
		if(GameState.objects.containsKey(EntityType.OBJECT_TYPE_HOUSE.Id()))
			totalFactoryCount += ((ArrayList)GameState.objects.get(EntityType.OBJECT_TYPE_HOUSE.Id())).size();
		
		//too few buildings to walk between: keep wandering randomly
		if(totalFactoryCount < 2)
		{
			// A delay of 0 makes the follow-up event due at once.
			CharacterRandomPathEvent event = new CharacterRandomPathEvent(unit, 0, adventure);
			EventQueue.getInstance().enqueue(event);
		}
		else
		{
			Point point1 = CommonHelper.getRandomObjectPoint();
			Point point2 = CommonHelper.getRandomObjectPoint();
			
			// With no object point available nothing is planned and no follow-up event is queued.
			if(point1 == null || point2 == null)
				return;
			
			// point2 is drawn again until it differs from point1 in x or y.
			while(point1.x == point2.x && point1.y == point2.y)
			{
				point2 = CommonHelper.getRandomObjectPoint();
			}
			
			// Old routes are cleared before new ones are set. The unit first walks to point1,
			// while pathBetweenBuildings holds the leg from point1 to point2.
			unit.oldPath.clear();
			unit.pathBetweenBuildings.clear();
			unit.pathBetweenBuildings = IsometricHelper.findPathNoBounds(point1, point2);	
			unit.setPath(IsometricHelper.findPathNoBounds(new Point(Math.round(unit.position.x),Math.round(unit.position.y)), point1)); 
			
			// Math.random() times 3 truncates to 0, 1 or 2, giving 1 to 3 passes; e.g. 0.7 gives
			// 2.1, then 2, then 3.
			unit.pathPassesCount = 1 + (int)(Math.random()*3);
		}
    }
}
