/*
 * Guides the player to a map object found by name. If the object exists, the click can close the
 * explanation and collection windows, then centres the view on it and shows a timed arrow. It also
 * reports a quest event and closes the quests window when that window's identifier matches the
 * quest name, and returns OK. If the object is missing and its template is a natural or decorative
 * kind, a new copy is placed at a free spot and queued for focus. Any other kind shows a window
 * instead. The quest report still happens on this path, and CANCEL is returned.
 */
package com.solvadex.game.UI.clicks;

import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.AddableMapObject;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;

public class IMoveToObject implements Click
{

	/**
	 * Overwritten on every execute with the result of the name lookup.
	 */
	private ObjectPosition foundObject = null;
	/**
	 * The quest name and value are set only by the three-argument constructor. The other
	 * constructor leaves them null and 0, which turns quest reporting off.
	 */
	private String questName = null;
	private String objectName = null;
	private int questValue = 0;
	private boolean showWindows = false;
	private ObjectPosition pendingTarget;
	public IMoveToObject( String objectName, String questName, int questValue )
	{
		this.objectName = objectName;
		this.questName = questName;
		this.questValue = questValue;
		showWindows = false;
	}
	public IMoveToObject( String objectName,  boolean showWindows )
	{
		this.objectName = objectName;
		questName = null;
		questValue = 0;
		this.showWindows = showWindows;
	}
	@Override
	public ClickResult execute() 
	{
		 // The lookup uses the current visible map, so an object that is off that map takes the
		 // placement path below.
		 foundObject = VisibleMap.getInstance().objects.findByName(objectName);
		if(  foundObject != null )
		{
			// The explanation and collection windows are closed only when showWindows is set, and
			// each only if WindowManager2 returns it.
			if( showWindows )
			{
				UIWindow window = null;
				window = (UIWindow )WindowManager2.getInstance().getControl("Explication");
				if( window != null)
				{
					window.deactivate();
				}
				UIElement window_ = WindowManager2.getInstance().getControl("CollectionWindow");
				if( window_ != null)
				{
					window_.deactivate();
				}
			}
			ControlHelper.refreshMainButtons();
			CommonHelper.centerOn(foundObject);
            CommonHelper.showTimedArrow(3, foundObject, 5000L);
			
			// The quest event is sent only when a quest name is present and the value is nonzero.
			// Both are passed to the event as strings.
			if( questName != null && questValue != 0 )
			{
				QuestEventHandler.handleEvent(new QuestEvent( 9, 4, String.valueOf(this.questName), String.valueOf(this.questValue), null, null, null));
				// The quests window is closed only when it is showing the same quest that was just
				// reported.
				if(WindowManager2.getInstance().getControl("QuestsWindow").identifier.equals(questName))
				{
					WindowManager2.getInstance().getControl("QuestsWindow").deactivate();
				}

			}
			if(pendingTarget!=null)
			{
			}
			return ClickResult.OK;
		}
		else
		{
			ControlHelper.refreshMainButtons();

            // The template is looked up by the same name, so placement only happens for names that
            // have a map object definition.
            MapObject tempObject=IDrawableObjectCollection.getMapObject(objectName);
            if( tempObject != null )
			{

                // last entity type whose name matches the object's sprite
                EntityType sprite= null;
                for (EntityType type : EntityType.values())
				{
                    if(type.TheName().equalsIgnoreCase(tempObject.sprite.name()))
					{
                        sprite=type;
                    }
                }
				if(sprite!=null&&(sprite.equals(EntityType.OBJECT_TYPE_TREE)||sprite.equals(EntityType.OBJECT_TYPE_TREE)||sprite.equals(EntityType.OBJECT_TYPE_ROCK)||sprite.equals(EntityType.OBJECT_TYPE_TRASH)		
				||sprite.equals(EntityType.OBJECT_TYPE_STRAWBERRY_BUSH)||sprite.equals(EntityType.OBJECT_TYPE_GRASS)||sprite.equals(EntityType.OBJECT_TYPE_BONES)
				||sprite.equals(EntityType.OBJECT_TYPE_SEASTAR)||sprite.equals(EntityType.OBJECT_TYPE_SEASHELL)||sprite.equals(EntityType.OBJECT_TYPE_MUSHROOM)
				||sprite.equals(EntityType.OBJECT_TYPE_POOL)||sprite.equals(EntityType.OBJECT_TYPE_BAR)))
				{
                    // The free-spot search covers the map from (0, 0) up to mapSize for an area of
                    // the template's grid size. A null result means there is no room, and nothing
                    // is placed.
                    PointF freeSpot = CommonHelper.findFreeSpot(new Point(0, 0), VisibleMap.mapSize, tempObject.gridSize);
                    if (freeSpot!=null)
					{
                        AddableMapObject newObject=new AddableMapObject(tempObject,freeSpot, 1,true);

                        VisibleMap.getInstance().objects.addObject(newObject);
                        // The object's name is added to objectsToFocusWhenPlaced only when a new object was
                        // actually placed.
                        GameState.objectsToFocusWhenPlaced.add(tempObject.name);
                    }
                }
				else
				{
					// Shown for template kinds outside the placeable list; nothing is added to the
					// map.
					ControlHelper.showWindow("", 46);
				}
			}
			// The quest event is reported on this path too, even when nothing was found or placed.
			if( questName != null && questValue != 0 )
			{
				QuestEventHandler.handleEvent(new QuestEvent( 9, 4, String.valueOf(questName), String.valueOf(questValue), null, null, null));		
				if(WindowManager2.getInstance().getControl("QuestsWindow").identifier.equals(questName))
				{
					WindowManager2.getInstance().getControl("QuestsWindow").deactivate();
				}

			}
			// CANCEL is returned even when a new copy was placed on the map.
			return ClickResult.CANCEL;
		}
	}
	

}
