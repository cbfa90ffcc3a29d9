/*
 * Drives an animated map entity frame by frame. draw() first updates it and then renders its
 * current animation at its pixel position: the train is updated before the visibility check, while
 * mouse characters and other characters are updated only while visible. Behavior is an integer
 * state machine held in currentActionType, with startActionTime and currentActionDuration timing
 * each state and setActionState restarting the clocks. Movement consumes path one tile at a time
 * and pushes walked tiles onto oldPath. Route-finding is handed to events on EventQueue, and
 * waitingForPath suspends the state machine until setPath installs the result. Static counters
 * shared by every instance balance how often care events fire, and writeTo and the Kryo
 * constructor save and restore state as named fields.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.BuildingType;
import com.solvadex.game.CharacterAction;
import com.solvadex.game.CommonConstants;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.ExpActionType;
import com.solvadex.game.GameItem;
import com.solvadex.game.IsometricHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UILoot;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.UI.clicks.ICollectLootClick;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.event.CharacterMoveToTileEvent;
import com.solvadex.game.event.CharacterNeedEvent;
import com.solvadex.game.event.CharacterRandomPathEvent;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.MouseBuildingsEvent;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.BaseDrawableObject;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL11;

public class AnimatedObjectPosition extends ObjectPosition
{  
	/**
	 * Parallel lists that share one index: needs holds recipes, needDurations the lifetime of each
	 * entry in ms, and needTimes the timestamp it was added. The constructor, addNeeds and
	 * updateNeeds always append to all three together.
	 */
	public ArrayList needs = new ArrayList();
	public ArrayList needDurations = new ArrayList();
	public ArrayList needTimes = new ArrayList();
	
	private long lastTickTime2 = 0;

	private CharacterAction[] idleActions = new CharacterAction[] {CharacterAction.IDLE_DOWNRIGHT, CharacterAction.IDLE_DOWNLEFT};
	/**
	 * Indexed by getFacingIndex, so the order DOWNRIGHT, DOWNLEFT, UPRIGHT, UPLEFT must match the
	 * indices 0 to 3 that method returns; cleanActions below uses the same order.
	 */
	private CharacterAction[] axeActions = new CharacterAction[] {CharacterAction.AXE_DOWNRIGHT, CharacterAction.AXE_DOWNLEFT, CharacterAction.AXE_UPRIGHT, CharacterAction.AXE_UPLEFT};
	private CharacterAction[] cleanActions = new CharacterAction[] {CharacterAction.CLEAN_DOWNRIGHT, CharacterAction.CLEAN_DOWNLEFT, CharacterAction.CLEAN_UPRIGHT, CharacterAction.CLEAN_UPLEFT};
	/**
	 * actionDirection indexes both this array and idleActions (a start-idle animation is followed
	 * by idleActions[actionDirection]), so both arrays must list the same directions in the same
	 * order.
	 */
	private CharacterAction[] startIdleActions = new CharacterAction[] {CharacterAction.START_IDLE_DOWNRIGHT, CharacterAction.START_IDLE_DOWNLEFT};
	private CharacterAction[] sadActions = new CharacterAction[] {CharacterAction.SAD_DOWNRIGHT, CharacterAction.SAD_DOWNLEFT, CharacterAction.SAD2_DOWNRIGHT, CharacterAction.SAD2_DOWNLEFT};
	/**
	 * updateState picks a random entry that has an image layer; emoteActions[0] is used as the
	 * fixed celebration animation by the attraction, product and finishAttraction flows.
	 */
	private CharacterAction[] emoteActions = new CharacterAction[] {CharacterAction.HAPPY_DOWNLEFT, CharacterAction.HAPPY_DOWNRIGHT, CharacterAction.SAD_DOWNLEFT, CharacterAction.SAD_DOWNRIGHT, CharacterAction.ATTENTION_DOWNLEFT, CharacterAction.ATTENTION_DOWNRIGHT};
	
	public long lastQueueTime = -1;
	public long lastPathQueueTime = -1;
	
	/**
	 * Train only: the earliest time the next queued character may be released at the stop. While
	 * the current time is before it, stepAlongPath is not called, so the train stands still.
	 */
	private long nextTrainEventTime = 0;
	/**
	 * Train only: flipped each time the path runs out, and it selects which end of the slowdown
	 * zone (x 35 or x 57) the braking speed is scaled against.
	 */
	private boolean forward = true;
	/**
	 * Set when characters are queued to arrive; it is cleared only when the train is outside the x
	 * range 35 to 57, so braking continues through the whole zone once it has started.
	 */
	private boolean trainWaiting = false;
	
	/**
	 * Animation drawn each frame. While nextAction is non-null, both update methods copy it here
	 * every tick and skip path movement and the whole state chain.
	 */
	public CharacterAction currentAction;
	public CharacterAction nextAction;
	/**
	 * Saved and loaded under the field name "cicled".
	 */
	public boolean looping;
	/**
	 * Remaining route: path.get(0) is the tile being left and path.get(1) the tile being entered;
	 * it needs at least two tiles to move.
	 */
	public List path;
	/**
	 * Tiles already walked, newest first, because each one is inserted at index 0; passing it to
	 * setPath therefore retraces the route backwards.
	 */
	public List oldPath;
	/**
	 * A route waiting to be installed; updateCharacter applies it before any other per-tick logic
	 * once waitingForPath is false.
	 */
	public List newPath;
	public List pathBetweenBuildings;
	public long startActionTime;
	/**
	 * State code of the state machine. Code 10 is the idle decision state from which both machines
	 * choose what to do next.
	 */
	public int currentActionType;
	/**
	 * Legs left in the between-buildings walk (state 9); -1 means no count is set.
	 */
	public int pathPassesCount;
	/**
	 * Index into startIdleActions and idleActions, chosen when a start-idle animation begins so
	 * the idle that follows faces the same way.
	 */
	public int actionDirection;
	/**
	 * A full mouse has 3 charges. Constructor, completeCure, completeFeed, startFeedAction and the
	 * state-7 timeout report each change to CommonHelper.addMiceCharges.
	 */
	public int chargesCount;
	/**
	 * Start of the current feed or medic episode, or -1 when none is running; checkRecovery
	 * measures the feed timeout from this value.
	 */
	public long startRecoveryTime;
	/**
	 * Two-step idle plan for non-mouse characters: 1 means idle then walk, 2 means walk then idle,
	 * and -1 means no follow-up.
	 */
	public int animationCycle;
	/**
	 * True from the moment a path event is queued until setPath installs its result. Neither
	 * update method runs per-state logic while it is set.
	 */
	public boolean waitingForPath;
	/**
	 * updateDesires waits 120000 ms after this time before a new attraction desire and 300000 ms
	 * after lastResourceDesireTime before a product desire.
	 */
	public long lastAttractionDesireTime;
	public long lastResourceDesireTime;
	/**
	 * Alpha applied to the sprite; fades change it linearly over 700 ms, and setVisible forces it
	 * to 1 or 0.
	 */
	public float opacity;
	public boolean attractionDesireInProgress;
	public boolean resourceDesireInProgress;
	public boolean guestMode;
	/**
	 * checkGuestTimeout sends a guest away once more than 2 minutes have passed since this time.
	 */
	public long guestModeTimestamp;
	/**
	 * maybeSpeak runs at most once every 3 minutes measured from this time.
	 */
	public long lastNeedCheckTime;
	public boolean onPause;
	
	/**
	 * Internal ids of referenced objects that were not yet registered in
	 * GameState.objectPositionsById when this entity was loaded; -1 means nothing is left to
	 * resolve.
	 */
	public int pendingObjectToHarvestId;
	public int pendingDesiredObjectId;
	public int adventureId;
	
	/**
	 * Speed factor applied to both tile movement and animation playback. scaleFps multiplies it
	 * and unscaleFps divides it, so each scale must be paired with an unscale by the same factor:
	 * 1.0 times 2.0 gives 2.0, and dividing by 2.0 returns it to 1.0.
	 */
	public float fpsMultiplier;
	/**
	 * updateNeeds refreshes the needs once more than 60000 ms have passed since this time; loading
	 * sets it to 0 so the first tick refreshes.
	 */
	public long needsUpdateTime;
	/**
	 * Recipe currently being fulfilled; while it is set, updateDesires starts no new desire.
	 */
	public Recipe activeNeed;
	/**
	 * Length in ms of timed states. setPath overwrites it with an estimate of the walk time, and
	 * several idle states reuse it as their duration.
	 */
	public long currentActionDuration;
	/**
	 * Target of work, need and delivery states; getFacingIndex measures the character's position
	 * against it.
	 */
	public ObjectPosition objectToHarvest;
	
	/**
	 * A pending desire expires once the time since currentDesireTime exceeds
	 * currentDesireDuration, which is 10000 to 29999 ms.
	 */
	public long currentDesireTime;
	public long currentDesireDuration;	
	/**
	 * -1 when the character is not happy; otherwise checkHappinessEnd removes the happy tag once
	 * happinessDuration has passed.
	 */
	public long happinessStartTime;
	public long happinessDuration;
	
	/**
	 * Blocks care events in rollCareEvent; decrementCharges clears it once charges reach 0.
	 */
	public boolean mouseInvulnerable;
	public ObjectPosition desiredObject;
	public Resource desiredResource;
	public Resource resourceToHarvest;
	/**
	 * Time the current one-tile step began; the offset into the step grows with the time elapsed
	 * since then.
	 */
	public long startNextTilePathTime;
	
	/**
	 * Creates an entity with default state only: it does not update the global mouse counters and
	 * leaves the needs empty.
	 */
	public AnimatedObjectPosition()
	{
		this.currentAction = CharacterAction.WALK_UPRIGHT;
		pulseAlpha = 1.0f;
		this.nextAction = null;
		this.looping = false;
		this.path = new ArrayList();
		this.oldPath = new ArrayList();
		this.newPath = new ArrayList();
		this.pathBetweenBuildings = new ArrayList();
		this.startActionTime = 0;
		// Starting in the idle decision state lets the first update choose an activity.
		this.currentActionType = 10;
		this.pathPassesCount = -1;
		this.actionDirection = 0;
		this.chargesCount = 3; 
		this.startRecoveryTime = -1;
		this.animationCycle = -1;
		this.waitingForPath = false;
		this.lastAttractionDesireTime = System.currentTimeMillis();
		this.lastResourceDesireTime = System.currentTimeMillis();
		this.opacity = 1.0f;
		this.visible = true;
		attractionDesireInProgress = false;
		resourceDesireInProgress = false;
		guestMode = false;
		guestModeTimestamp = System.currentTimeMillis();
		this.lastNeedCheckTime = System.currentTimeMillis();
		onPause = false;
		pendingObjectToHarvestId = -1;
		pendingDesiredObjectId = -1;
		adventureId = -1;
	}
	
	/**
	 * Creates a live entity on the map at the given tile with its first animation, and fills its
	 * needs from a fresh object list.
	 */
	public AnimatedObjectPosition(BaseDrawableObject object, PointF position, int zLayer, CharacterAction action)
	{
		super(object, position, zLayer, true, false);
		((AnimatedObject)object).velocity = 2.5f; 
		pendingObjectToHarvestId = -1;
		pendingDesiredObjectId = -1;
		this.currentAction = action;
		this.nextAction = null;
		this.looping = false;
		this.path = new ArrayList();
		this.oldPath = new ArrayList();
		this.newPath = new ArrayList();
		this.pathBetweenBuildings = new ArrayList();
		this.startActionTime = 0;
		this.currentActionType = 10;
		this.pathPassesCount = -1;
		this.actionDirection = 0;
		this.chargesCount = 3; 		
		
		// A mouse adds its full 3 charges to the global total and raises miceCount, which later
		// selects the care chance in rollCareEvent.
		if (((MapObject)object).sprite == EntityType.CHARACTER_TYPE_MOUSE)
		{
			CommonHelper.addMiceCharges(this.chargesCount);
			GameState.miceCount++;
		}
		
		this.startRecoveryTime = -1;
		this.animationCycle = -1;
		this.waitingForPath = false;
		this.lastAttractionDesireTime = System.currentTimeMillis();
		this.lastResourceDesireTime = System.currentTimeMillis();
		this.opacity = 1.0f;
		this.visible = true;
		attractionDesireInProgress = false;
		resourceDesireInProgress = false;
		guestMode = false;
		guestModeTimestamp = System.currentTimeMillis();
		this.lastNeedCheckTime = System.currentTimeMillis();
		onPause = false;
		fpsMultiplier = 1.0f;
		
		pulseAlpha = 1.0f;
		
		List objectList = new ArrayList(); 
		objectList = CommonHelper.newObjectList();
		
		this.needs = new ArrayList();
		this.needDurations = new ArrayList();
		this.needTimes = new ArrayList();
		// Each initial need gets a 60000 ms lifetime that starts now.
		for (int i = 0; i < objectList.size(); i++)
		{
			this.needs.add(objectList.get(i));
			this.needDurations.add(new Long(60*1000));
			this.needTimes.add(new Long((System.currentTimeMillis())));
		}
		needsUpdateTime = System.currentTimeMillis();
		
		activeNeed = null;
		
		adventureId = -1;
	}
	
	/**
	 * Restores an entity from named fields, which may come in any order, until readFieldName
	 * returns null. Fields missing from the stream keep the defaults set before the loop.
	 */
	public AnimatedObjectPosition(Kryo kryo, MyInput inputStream, boolean isLoading)
  	{
		super();
		
	  	this.locationNum = 0;
	  	this.attributes = null;
	  	
	  	// Left null unless the stream has "currentAction"; writeTo omits the field when it is
	  	// null.
	  	currentAction = null; 
	  	nextAction = null;
	  	
	  	pendingDesiredObjectId = -1;
  	  	
	  	// Used only for its class, which tells Kryo to read each path as an ArrayList.
	  	ArrayList pathList = new ArrayList();
	  	
		while (true)
		{
			String fieldName = inputStream.readFieldName();
			if (fieldName == null)
				break;
			if (fieldName.equals("internalId"))
				this.internalId = inputStream.readInt();
			else
			if (fieldName.equals("invertedObject"))
				this.invertedObject = inputStream.readBoolean();
			else
			if (fieldName.equals("visible"))
				this.visible = inputStream.readBoolean();
			else
			if (fieldName.equals("startTime"))
				this.startTime = inputStream.readLong();
			else
			if (fieldName.equals("object"))
			{
				// A value is taken only when readValue reports one. Velocity is set here, as in
				// the main constructor, instead of being read from the stream.
				if (JsonCoder.readValue(kryo, inputStream))
				{
					this.drawObject = (BaseDrawableObject)JsonCoder.getValue();
					((AnimatedObject)this.drawObject).velocity = 2.5f; 
				}
			}
			else
			if (fieldName.equals("sortRank"))
				this.sortRank = inputStream.readInt();
			else
			if (fieldName.equals("tempSortRank"))
				this.tempSortRank = inputStream.readInt();
			else
			if (fieldName.equals("position"))
			{
				if (JsonCoder.readValue(kryo, inputStream))
				{
					this.position = (PointF)JsonCoder.getValue();
				}
			}
			else
			if (fieldName.equals("pixelsPosition"))
			{
				if (JsonCoder.readValue(kryo, inputStream))
				{
					this.pixelsPosition = (PointF)JsonCoder.getValue();
				}
			}
			else
			if (fieldName.equals("params"))
			{
				if (JsonCoder.readValue(kryo, inputStream))
				{
					this.buildingParams = (BuildingParam)JsonCoder.getValue();
				}
			}
			else 
			if (fieldName.equals("z"))
				this.zLayer = inputStream.readInt();
			else
			if (fieldName.equals("isActive"))
				this.isActive = inputStream.readBoolean();
			else
			if (fieldName.equals("isMoving"))
				this.isMoving = inputStream.readBoolean();
			else
			if (fieldName.equals("isBindedToGrid"))
				this.isBindedToGrid = inputStream.readBoolean();
			else
			if (fieldName.equals("startingObject"))
				this.startingObject = inputStream.readBoolean();
			else
			if (fieldName.equals("objectIsBeingHarvested"))
				this.objectIsBeingHarvested = inputStream.readBoolean();
			else
			if (fieldName.equals("locationNum"))
				this.locationNum = inputStream.readInt();
			else			
			if (fieldName.equals("harvestStartTime"))
				this.harvestStartTime = inputStream.readLong();
			else
			if (fieldName.equals("progressBarStartDrawTime"))
				this.progressBarStartDrawTime = inputStream.readLong();
			else	
			if (fieldName.equals("progressBarDrawState"))
				this.progressBarDrawState = inputStream.readInt();
			else
			if (fieldName.equals("iconMovingDirection"))
				this.iconMovingDirection = inputStream.readInt();
			else
			if (fieldName.equals("progressBarDrawState"))
				this.progressBarDrawState = inputStream.readInt();
			else
			if (fieldName.equals("iconDelta"))
				this.iconDelta = inputStream.readFloat();
			else						
			if (fieldName.equals("iconStartTime"))
				this.iconStartTime = inputStream.readLong();
			else
			if (fieldName.equals("timeToDel"))
				this.timeToDel = inputStream.readInt();
			else
			if (fieldName.equals("createTime"))
				this.createTime = inputStream.readLong();
			else
			if (fieldName.equals("state"))
				this.state = inputStream.readInt();
			else
			if (fieldName.equals("actionState"))
				this.actionState = inputStream.readInt();
			else
			if (fieldName.equals("buildingLevel"))
				this.buildingLevel = inputStream.readFloat();
			else
			if (fieldName.equals("factoryMineLevel"))
				this.factoryMineLevel = inputStream.readFloat();
			else
			if (fieldName.equals("id"))
				this.objectId = inputStream.readInt();
			else 
			if (fieldName.equals("objectAtributes"))
			{
				if (JsonCoder.readValue(kryo, inputStream))
					this.attributes = (ObjectAtributes)JsonCoder.getValue();
			}
			else
			if (fieldName.equals("path"))
				this.path = (List)kryo.readObject(inputStream, pathList.getClass());	
			else
			if (fieldName.equals("pathBetweenBuildings"))
				this.pathBetweenBuildings = (List)kryo.readObject(inputStream, pathList.getClass());
			else
			if (fieldName.equals("newPath"))
				this.newPath = (List)kryo.readObject(inputStream, pathList.getClass());
			else
			if (fieldName.equals("cicled"))
				this.looping = inputStream.readBoolean();
			else
			if (fieldName.equals("currentActionType"))
				this.currentActionType = inputStream.readInt();
			else
			if (fieldName.equals("currentActionDuration"))
				this.currentActionDuration = inputStream.readLong();
			else
			if (fieldName.equals("chargesCount"))
				this.chargesCount = inputStream.readInt();
			else
			if (fieldName.equals("pathPassesCount"))
				this.pathPassesCount = inputStream.readInt();
			else
			if (fieldName.equals("actionDirection"))
				this.actionDirection = inputStream.readInt();
			else
			if (fieldName.equals("objectToHarvestId"))
			{
				// References are saved as internal ids. The object is bound now if it is already
				// registered; otherwise the id stays in the pending field.
				this.pendingObjectToHarvestId = inputStream.readInt();
				if (this.pendingObjectToHarvestId != -1 && GameState.objectPositionsById.containsKey(this.pendingObjectToHarvestId))
				{
					this.objectToHarvest = GameState.objectPositionsById.get(this.pendingObjectToHarvestId);
					this.pendingObjectToHarvestId = -1;
				}
			}
			else
			if (fieldName.equals("animationCycle"))
				this.animationCycle = inputStream.readInt();
			else
			if (fieldName.equals("waitingForPath"))
				this.waitingForPath = inputStream.readBoolean();
			else
			if (fieldName.equals("lastAttractionDesireTime"))
				this.lastAttractionDesireTime = inputStream.readLong();
			else
			if (fieldName.equals("lastResourceDesireTime"))
				this.lastResourceDesireTime = inputStream.readLong();
			else
			if (fieldName.equals("currentDesireTime"))
				this.currentDesireTime = inputStream.readLong();
			else
			if (fieldName.equals("currentDesireDuration"))
				this.currentDesireDuration = inputStream.readLong();
			else
			if (fieldName.equals("happinessStartTime"))
				this.happinessStartTime = inputStream.readLong();
			else
			if (fieldName.equals("happinessDuration"))
				this.happinessDuration = inputStream.readLong();
			else
			if (fieldName.equals("opacity"))
				this.opacity = inputStream.readFloat();
			else		
			if (fieldName.equals("attractionDesireInProgress"))
				this.attractionDesireInProgress = inputStream.readBoolean();
			else
			if (fieldName.equals("resourceDesireInProgress"))
				this.resourceDesireInProgress = inputStream.readBoolean();
			else
			if (fieldName.equals("guestMode"))
				this.guestMode = inputStream.readBoolean();
			else
			if (fieldName.equals("guestModeTimestamp"))
				this.guestModeTimestamp = inputStream.readLong();
			else
			if (fieldName.equals("onPause"))
				this.onPause = inputStream.readBoolean();
			else
			if (fieldName.equals("mouseInvulnerable"))
				this.mouseInvulnerable = inputStream.readBoolean();
			else
			if (fieldName.equals("startActionTime"))
				this.startActionTime = inputStream.readLong();
			else
			if (fieldName.equals("needsSize"))
			{
			}
			else
			if (fieldName.equals("needs"))
			{
				// Needs are saved as recipe ids, so durations and times restart at 0. At the first
				// updateNeeds refresh, which loading forces, the elapsed time now minus 0 exceeds
				// the 0 ms duration, so every restored need is dropped and a fresh list is drawn.
				ArrayList needsList = (ArrayList)kryo.readObject(inputStream, new ArrayList().getClass());
				
				needs = new ArrayList();
				needDurations = new ArrayList();
				needTimes = new ArrayList();
				
				for (Integer need: (ArrayList<Integer>)needsList)
				{
					needs.add(GameState.getRecipe(need.intValue()));
					needDurations.add(new Long(0));
					needTimes.add(new Long(0));
				}					
			}
			else
			if (fieldName.equals("activeNeedId"))
			{
				// Ids of 0 or less mean no active need; writeTo writes -1 in that case.
				int recipeId = inputStream.readInt();
				if (recipeId > 0)
					this.activeNeed = GameState.getRecipe(recipeId);
				else
					this.activeNeed = null;
			}
			else
			if (fieldName.equals("adventureId"))
			{
				this.adventureId = inputStream.readInt();
			}	
			else	
			if (fieldName.equals("oldPath"))
			{
				this.oldPath = (List)kryo.readObject(inputStream, pathList.getClass());
			}
			else
			if (fieldName.equals("startRecoveryTime"))
			{
				this.startRecoveryTime = inputStream.readLong();
			}
			else
			if (fieldName.equals("desiredObjectId"))
			{
				this.pendingDesiredObjectId = inputStream.readInt();
				if (this.pendingDesiredObjectId != -1 && GameState.objectPositionsById.containsKey(this.pendingDesiredObjectId))
				{
					this.desiredObject = GameState.objectPositionsById.get(this.pendingDesiredObjectId);
					this.pendingDesiredObjectId = -1;
				}
			}
			else
			if (fieldName.equals("desiredResource"))
			{
				if (JsonCoder.readValue(kryo, inputStream))
				{
					this.desiredResource = (Resource)JsonCoder.getValue();
					if (this.desiredResource != null)
						inputStream.isHasField();
				}
			}
			else
			if (fieldName.equals("resourceToHarvest"))
			{
				if (JsonCoder.readValue(kryo, inputStream))
				{
					this.resourceToHarvest = (Resource)JsonCoder.getValue();
					if (this.resourceToHarvest != null)
						inputStream.isHasField();
				}
			}
			else
			if (fieldName.equals("startNextTilePathTime"))
			{
				this.startNextTilePathTime = inputStream.readLong();
			}
			else
			if (fieldName.equals("fpsM"))
			{
				this.fpsMultiplier = inputStream.readFloat();
			}
			else
			if (fieldName.equals("currentAction"))
			{
				// Enum.valueOf throws IllegalArgumentException if the saved name matches no
				// CharacterAction constant.
				this.currentAction = CharacterAction.valueOf(inputStream.readString());
			}
			else
			if (fieldName.equals("nextAction"))
			{
				this.nextAction = CharacterAction.valueOf(inputStream.readString());
			}
		}
				
		// When the save has no attributes, defaults are created and, if the building type named by
		// the drawable is known, its shop permissions are copied in.
		if (this.attributes == null)
		{
			BuildingType objectTypeFile = (BuildingType)GameState.levelsByBinFile.get(((MapObject)this.drawObject).name);
			
			if (this.attributes == null)
			{
				this.attributes = ObjectAtributes.create();	
			}
			
			if (objectTypeFile != null)
			{
				this.attributes.canRotate = objectTypeFile.CanRotateFromShop();
				this.attributes.canMove = objectTypeFile.CanMoveFromShop();
				this.attributes.canMoveToWarehouse = objectTypeFile.CanMoveToWarehouseFromShop();
				this.attributes.canSell = objectTypeFile.CanSellFromShop();	
			}
	  	}
		
		// The cull bounds and group link are reset before updateBounds recomputes the bounds from
		// the restored position.
		cullBoundsMin = new PointF(-100, -100);
		this.groupParent = null;
		this.groupIndex = 0;

		this.updateBounds();

		// Restarts the speech timer from load time, so a loaded character waits a full 3 minutes
		// before its first idle speech.
		lastNeedCheckTime = System.currentTimeMillis();
		needsUpdateTime = 0L;
		
		this.pulseAlpha = 1.0f;
	}
	
	/**
	 * Picks the animation for the step towards path.get(1). A step of more than one tile on either
	 * axis gives TELEPORT. Otherwise decreasing y gives UPRIGHT, increasing x DOWNRIGHT,
	 * increasing y DOWNLEFT and decreasing x UPLEFT, with MOVEBAG variants in state 9. For
	 * example, at (10,5) heading to (10,4) the result is WALK_UPRIGHT, and heading to (12,5) it is
	 * TELEPORT. A diagonal step keeps the current animation. A path of one tile ends the walk.
	 */
	private CharacterAction computeNextAction()
	{
		if (this.path != null && this.path.size() > 1)
		{
			Point nextPoint;
			
			try
			{
				nextPoint = (Point)(this.path.get(1));
			}
			catch (IndexOutOfBoundsException ex)
			{
				return this.currentAction;
			}
			
			// hidden tiles are skipped, which turns the next step into a teleport
			if (((AnimatedObject)this.drawObject).sprite != EntityType.OBJECT_TYPE_TRAIN && GameState.currentAdventure == null)
			while (this.path.size() > 2 && VisibleMap.getInstance().isTileHidden(nextPoint.x, nextPoint.y))
			{
				try
				{
					// Each pass drops one hidden tile. The loop stops when two tiles are left, so
					// the destination itself is never skipped. Neither the train nor a character
					// in an adventure skips tiles.
					this.path.remove(1);
					nextPoint = (Point)(this.path.get(1));
				}
				catch (IndexOutOfBoundsException ex)
				{
					return this.currentAction;
				}
			}

			// Deltas are taken from the live position. Callers reset position to path.get(0) just
			// before calling, so the deltas are whole tile steps.
			float deltaX = nextPoint.x - this.position.x;
			float deltaY = nextPoint.y - this.position.y;
						
			if (Math.abs(deltaX) > 1 || Math.abs(deltaY) > 1)
				return CharacterAction.TELEPORT;
			
			if (currentActionType == 9)
			{
				if (deltaX == 0 && deltaY < 0) {
					return CharacterAction.MOVEBAG_UPRIGHT;
				} else if (deltaX > 0 && deltaY == 0) {
					return CharacterAction.MOVEBAG_DOWNRIGHT;
				} else if (deltaX == 0 && deltaY > 0) {
					return CharacterAction.MOVEBAG_DOWNLEFT;
				} else if (deltaX < 0 && deltaY == 0) {
					return CharacterAction.MOVEBAG_UPLEFT;
				}
			}
			else 
			{
				if (deltaX == 0 && deltaY < 0) {
					return CharacterAction.WALK_UPRIGHT;
				} else if (deltaX > 0 && deltaY == 0) {
					return CharacterAction.WALK_DOWNRIGHT;
				} else if (deltaX == 0 && deltaY > 0) {
					return CharacterAction.WALK_DOWNLEFT;
				} else if (deltaX < 0 && deltaY == 0) {
					return CharacterAction.WALK_UPLEFT;
				}
			}
		}
		else
		{
			if (this.path == null)
			{
				this.path = new ArrayList();
			}
			else
			{				
				// A single remaining tile is where the walk ends; it is recorded in oldPath before
				// the path is cleared.
				if (this.path.size() == 1)
				{
					try
					{
						this.oldPath.add(0, new Point((Point)this.path.get(0)));
					}
					catch (IndexOutOfBoundsException ex)
					{
						return this.currentAction;
					}
				}
				this.path.clear();
			}
		}
		
		return this.currentAction;
	}
	
	/**
	 * Moves the train along its route and reverses it at each end by replaying oldPath. While
	 * characters are queued, it brakes inside x 35 to 57 towards CommonConstants.trainStopPoint,
	 * releases one character every 5 s there, and then departs at 3.5.
	 */
	private synchronized void updateTrain()
	{
		if (!waitingForPath)
		{
			if (this.path != null && this.path.size() > 1)
			{
				if (GameState.emergeCharacterQueue.size() > 0)
					trainWaiting = true;
				
				if (this.position.x >= 35 && this.position.x <= 57 && trainWaiting)
				{
					float velocity;
					
					if (forward)
					{
						// Speed falls linearly with the distance left to the stop: at x 35 going
						// forward it is exactly 3.5, and it nears 0 as x reaches the stop. The
						// backward formula does the same from x 57.
						velocity = Math.abs((CommonConstants.trainStopPoint.x - (int)this.position.x) * 3.5f/(CommonConstants.trainStopPoint.x - 35));
					}
					else
					{
						velocity = Math.abs((CommonConstants.trainStopPoint.x - (int)this.position.x) * 3.5f/(CommonConstants.trainStopPoint.x - 57));
					}
					
					if ((int)this.position.x == CommonConstants.trainStopPoint.x && (int)this.position.y == CommonConstants.trainStopPoint.y)
					{
						// Arriving at the stop releases only the first entry the queue's iterator
						// yields and restarts the 5 s hold; the velocity stays at the braking
						// value, which is 0 at the stop.
						if (System.currentTimeMillis() >= nextTrainEventTime && GameState.emergeCharacterQueue.size() != 0)
						{
							nextTrainEventTime = System.currentTimeMillis() + 5000;
							
							AnimatedObjectPosition positionToRemove = null;
							
							Iterator iterator = GameState.emergeCharacterQueue.entrySet().iterator();
							if (iterator.hasNext())
							{
								Map.Entry entry = (Map.Entry)iterator.next();
								GameState.charQueue queued = (GameState.charQueue)entry.getValue();
								((AnimatedObjectPosition)entry.getKey()).startHappyAt(queued.guestMode, queued.showSpeech, queued.centerCamera, CommonConstants.trainArrivalPoint);
								positionToRemove = (AnimatedObjectPosition)entry.getKey();
							}
							
							if (positionToRemove != null)
							{
								GameState.emergeCharacterQueue.remove(positionToRemove);
							}
						}
						else
						{
							// The expression reduces to 3.5. It applies while the 5 s hold runs or
							// once the queue is empty, but stepAlongPath is skipped until the hold
							// ends, so the train departs only after that.
							velocity = Math.abs((CommonConstants.trainStopPoint.x - 35) * 3.5f/(CommonConstants.trainStopPoint.x - 35));
						}
					}			
					
					((AnimatedObject)this.drawObject).velocity = velocity;
				}
				else
				{
					trainWaiting = false;
					((AnimatedObject)this.drawObject).velocity = 3.5f;
				}
			}
			else
			{
				// At the end of the route the direction flips and the walked tiles, newest first,
				// become the new path, so the train runs the same track back. setPath copies the
				// list, which makes clearing oldPath afterwards harmless.
				if (forward)
					forward = false;
				else
					forward = true;
				this.setPath(this.oldPath);
				this.oldPath.clear();
			}
			
			// This gate is what makes the train stand still for the 5 s after each release.
			if (nextTrainEventTime <= System.currentTimeMillis())
			{
			    stepAlongPath();		    
			}
		}
	}
	
	/**
	 * Per-tick update for characters that are neither mice nor the train. Guest timeout, idle
	 * speech and need refresh run first; the state machine runs only when no path is awaited. A
	 * pending nextAction or a remaining path takes priority over state logic. States 33 to 50 are
	 * handled by a second chain that runs after the first one.
	 */
	private synchronized void updateState()
  	{
		checkGuestTimeout();
		maybeSpeak();
		updateNeeds();
				
		if (!waitingForPath)
		{
		    if (onPause)
		    {
    			currentAction = CharacterAction.IDLE_DOWNRIGHT;
		    }
    		else if (nextAction != null)
    		{
    			currentAction = nextAction;
    		}
  			else
    		if (path != null && path.size() > 1)
    		{
    			moveAlongPath();
    		}
  			else
    		{
  				if (currentActionType == 1)
    			{
    	            // State 1 reports path completion to the quest system once and returns to
    	            // idle.
    	            QuestEvent questEvent = new QuestEvent(9, 2, ((AnimatedObject)this.drawObject).name, null, this, null, null); 
    	            QuestEventHandler.handleEvent(questEvent);
    	            
    				currentActionType = 10;
    			}
    			else
    			if (currentActionType == 10)
    			{
    				// Idle decision: rand at or below 0.05 plays an emote (state 18), rand up to
    				// 0.5 idles and then walks (state 6 with cycle 1), and anything above requests
    				// a random walk followed by an idle (state 19 with cycle 2). For example, 0.03
    				// emotes, 0.3 idles and 0.7 walks.
    				double rand = Math.random(); 
    				
    				if (rand <= 0.05)
    				{
    					int index = (int)(Math.random() * emoteActions.length);
    					
    					// Draws again until the drawable has an image layer for the chosen emote.
    					while (!((AnimatedObject)this.drawObject).layers2.containsKey(emoteActions[index].actionImageName()))
    					{
    						index = (int)(Math.random() * emoteActions.length);
    					}   					
			
    					this.currentActionType = 18;
    					currentAction = emoteActions[index];   

       					this.startActionTime = System.currentTimeMillis();
       					this.startTime = this.startActionTime;
    				}
    				else if (rand > 0.05 && rand <= 0.5)
    				{
    					animationCycle = 1;
    					// The expression yields 3 to 37002 ms: rand 0.5 gives (int)(3 + 18500) =
    					// 18503 ms.
    					this.currentActionDuration = (int)(3.0 + Math.random() * 37.0 * 1000.0);

    					currentAction = idleActions[(int)(Math.random() * (idleActions.length - 1))];
    					this.currentActionType = 6;
       					this.startActionTime = System.currentTimeMillis();
       					this.startTime = this.startActionTime;
    				}
    				else
    				{
    		        	animationCycle = 2;
    		    		this.currentActionType = 19;    		    		
 	    		       	// Setting waitingForPath before enqueuing ensures that no state logic runs
 	    		       	// until the random-path event installs its route.
 	    		       	this.waitingForPath = true;
    				   	CharacterRandomPathEvent newEvent = new CharacterRandomPathEvent(this, 0, GameState.currentAdventure);
    				   	EventQueue.getInstance().enqueue(newEvent);
    				}     
    			}
    			else if (currentActionType == 19)
    			{
    				if (animationCycle == 2)
    				{
    					animationCycle = -1;
    					// Reached when the random walk ends: setPath had set the duration to the
    					// walk estimate, so the idle lasts 90% of it. Eight tiles at velocity 2.5
    					// give 10000 ms, and the idle then lasts 9000 ms.
    					currentActionDuration = (int)(currentActionDuration * 0.9f);

    					currentAction = idleActions[(int)(Math.random() * (idleActions.length - 1))];
    					this.currentActionType = 6;
       					this.startActionTime = System.currentTimeMillis();
       					this.startTime = this.startActionTime;
    				}
    				else
    				{
        				// A walk that followed an idle (cycle 1 already consumed) returns straight
        				// to the idle decision.
        				this.currentActionType = 10;
        				animationCycle = -1;
    				}
    			}
    			else if (currentActionType == 40)
    			{
    				// States 40 and 18 last exactly one play of their animation layer, measured
    				// with getDurationMs.
    				if (System.currentTimeMillis() - startActionTime > ((Layer)((AnimatedObject)this.drawObject).layers2.get(currentAction.actionImageName())).getDurationMs())
    					this.currentActionType = 10;    				
    			}
    			else
    			if (currentActionType == 6)
    			{
    				if (System.currentTimeMillis() - startActionTime > this.currentActionDuration)
    				{
    					// An idle that came from the decision state with cycle 1 goes on to a
    					// random walk; any other idle returns to idle decision.
    					if (animationCycle == 1)
    					{
    						animationCycle = -1;
    						this.currentActionType = 19;
    		    		
    						this.waitingForPath = true;
    						CharacterRandomPathEvent newEvent1 = new CharacterRandomPathEvent(this, 0, GameState.currentAdventure);
    						EventQueue.getInstance().enqueue(newEvent1);
    					}
    					else
    					{
    						this.currentActionType = 10;
    						animationCycle = -1;
    					}
    				}
    			}
    			else
    			if (currentActionType == 18)
    			{
    				if (System.currentTimeMillis() - startActionTime > ((Layer)((AnimatedObject)this.drawObject).layers2.get(currentAction.actionImageName())).getDurationMs())
    					this.currentActionType = 10;    				
    			}
  				
    			if (currentActionType == 33)
    			{
    				// Arrival celebration set by the startHappy methods: it lasts 6 s and then
    				// returns to idle.
    				if (System.currentTimeMillis() - this.startActionTime > (1000 * 6))
    					this.setActionState(10);
    			}
    			else
  				if (currentActionType == 34)
    		    {
  		        	// Reached when the leave path ends: the character stops, shows a random
  		        	// farewell line for 6 s, and the camera centers on it.
  		        	this.setActionState(35);
  					this.currentAction = CharacterAction.IDLE_DOWNRIGHT;
  					ControlHelper.showBubbleWithText(String.valueOf(this.objectId), 3, (ObjectPosition)this,  TextConstants.getTextArrayB()[(int)(Math.random() * (TextConstants.getTextArrayB().length - 1))], 6000);
  					CommonHelper.centerOn((ObjectPosition)this);
    		    }
  				else
  				if (currentActionType == 35)
    			{
  					// After 6 s, any linked loot is paid out with its tag removed. Hiding the
  					// character also stops its updates, because draw runs update logic only while
  					// visible.
  					if (System.currentTimeMillis() - this.startActionTime > (1000 * 6))
  					{
	  					if (GameState.linkedLoot.containsKey(this))
				  		{
	  						CommonHelper.unlinkObjectFromGroup("attraction_finished.bin", this);
	  						CommonHelper.giveLoot((ObjectPosition)this, 30);
	  						QuestEventHandler.handleEvent(new QuestEvent(1, 13, ((AnimatedObject)this.drawObject).name, null, this.drawObject, null, null));
	    				}
	  					
	  					visible = false;
	    			}
    			}
    			else
  				if (currentActionType == 41)
  		  		{
	  				// State 41, set by goFulfillNeed, starts once the path to the target ends: the
	  				// character fades out over 700 ms and is then hidden.
	  				setActionState(42);
	    			currentAction = CharacterAction.IDLE_DOWNRIGHT;
  		  		}
  				else
  				if (currentActionType == 42)
  		  		{
	  	  			if (System.currentTimeMillis() - this.startActionTime > 700)
	  	  			{
	  	  				setActionState(10);
	  	  				this.opacity = 0.0f;
	  	  				visible = false;
	  	  			}
	  		  		else
	  	  			{
	  	  				// Linear fade: 350 ms into the fade, opacity is 1 - 350/700 = 0.5.
	  	  				this.opacity = 1.0f - ((float)(System.currentTimeMillis() - this.startActionTime)/700f);
	  	  			}
  		  		}
  				else
  		  		if (currentActionType == 48)
  		  		{
  	    			// States 48 and 49 fade out over 700 ms and then put the character back on its
  	    			// tile with resetToLocation.
  	    			setActionState(49);
  	    			currentAction = CharacterAction.IDLE_DOWNRIGHT;
  		  		}
  				else
  		  		if (currentActionType == 49)
  		  		{
  		  			if (System.currentTimeMillis() - this.startActionTime > 700)
  	  	  			{
  		  				this.opacity = 0.0f;
  	  					resetToLocation();
  	  	  			}
  	  	  			else
  	  	  			{
  	  	  				this.opacity = 1.0f - ((float)(System.currentTimeMillis() - this.startActionTime)/700f);
  	  	  			}  		  			
  		  		}
  				else
    			if (currentActionType == 50)
    			{
    				// Celebration set by finishAttraction, held for 2 s before returning to idle.
    				if (System.currentTimeMillis() - this.startActionTime > 2000)
    		    	{
    	    			setActionState(10);
    		    	}
    			}
    		}
		}
  	}
	
	/**
	 * Advances along path by one frame. A TELEPORT step jumps a whole tile every 200 ms. A walk
	 * step interpolates from path.get(0) towards path.get(1) and moves to the next tile once
	 * either offset reaches 0.99. Index errors from a path that has shrunk are swallowed, and the
	 * walk then ends quietly.
	 */
	private void moveAlongPath()
	{
		if (currentAction == CharacterAction.TELEPORT)
		{
			if (System.currentTimeMillis() - startNextTilePathTime > 200)
			{
				try
				{
					// The tile being left is recorded newest first before the next tile becomes
					// current. The screen position is recomputed from the tile, minus the
					// drawable's offset.
					oldPath.add(0, new Point((Point)path.get(0)));
					path.remove(0);
					position = new PointF((Point)path.get(0));
					IsometricHelper.tileToScreenIntoF(position, this.pixelsPosition);
					this.pixelsPosition.x -= ((AnimatedObject)this.drawObject).offset.x;
					this.pixelsPosition.y += ((AnimatedObject)this.drawObject).offset.y;
					startTime = System.currentTimeMillis();
					startNextTilePathTime = startTime;
					currentAction = computeNextAction();
				}
				catch (IndexOutOfBoundsException ex)
				{
				}
			}
		}
		else
		{
			try
			{
				// Offset is velocity times tile delta times fpsMultiplier times elapsed seconds.
				// At velocity 2.5 and fps 1, 300 ms gives 0.75 of a tile.
				long elapsed = System.currentTimeMillis() - startNextTilePathTime;
				float deltaX = ((Point)path.get(1)).x - ((Point)path.get(0)).x;
				float stepX = ((AnimatedObject)this.drawObject).velocity * deltaX * fpsMultiplier * elapsed / 1000.0f;
				float deltaY = ((Point)path.get(1)).y - ((Point)path.get(0)).y;
				float stepY = ((AnimatedObject)this.drawObject).velocity * deltaY * fpsMultiplier * elapsed / 1000.0f;
				PointF current = new PointF((Point)path.get(0));
				current.x += stepX;
				current.y += stepY;
				position.x = current.x;
				position.y = current.y;
				IsometricHelper.tileToScreenIntoF(current, this.pixelsPosition);
				this.pixelsPosition.x -= ((AnimatedObject)this.drawObject).offset.x;
				this.pixelsPosition.y += ((AnimatedObject)this.drawObject).offset.y;
				
				// On reaching the next tile any overshoot is discarded: position snaps to the tile
				// and the step clock restarts from now.
				if (Math.abs(stepX) >= 0.99 || Math.abs(stepY) >= 0.99)
				{
					oldPath.add(0, new Point((Point)path.get(0)));
					path.remove(0);
					position = new PointF((Point)path.get(0));
					IsometricHelper.tileToScreenIntoF(position, this.pixelsPosition);
					this.pixelsPosition.x -= ((AnimatedObject)this.drawObject).offset.x;
					this.pixelsPosition.y += ((AnimatedObject)this.drawObject).offset.y;
					startNextTilePathTime = System.currentTimeMillis();
					currentAction = computeNextAction();
				}
			}
			catch (IndexOutOfBoundsException ex)
			{
			}
		}
		
		// A single remaining tile means arrival: the entity snaps onto it, the tile is recorded in
		// oldPath, and the path is cleared so the state logic takes over.
		if (path.size() == 1)
		{
			try
			{
				oldPath.add(0, new Point((Point)path.get(0)));
				position = new PointF((Point)path.get(0));
				IsometricHelper.tileToScreenIntoF(position, this.pixelsPosition);
				this.pixelsPosition.x -= ((AnimatedObject)this.drawObject).offset.x;
				this.pixelsPosition.y += ((AnimatedObject)this.drawObject).offset.y;
				path.clear();
			}
			catch (IndexOutOfBoundsException ex)
			{
			}
		}
	}
	
	/**
	 * Same interpolation as the walk branch of moveAlongPath, without teleport handling or caught
	 * index errors. The path must hold at least two tiles when it is called.
	 */
	private void stepAlongPath()
	{
		long elapsed = System.currentTimeMillis() - startNextTilePathTime;
		float deltaX = ((Point)path.get(1)).x - ((Point)path.get(0)).x;
		float stepX = ((AnimatedObject)this.drawObject).velocity * deltaX * fpsMultiplier * elapsed / 1000.0f;
		float deltaY = ((Point)path.get(1)).y - ((Point)path.get(0)).y;
		float stepY = ((AnimatedObject)this.drawObject).velocity * deltaY * fpsMultiplier * elapsed / 1000.0f;
		PointF current = new PointF((Point)path.get(0));
		current.x += stepX;
		current.y += stepY;
		position.x = current.x;
		position.y = current.y;
		IsometricHelper.tileToScreenIntoF(current, this.pixelsPosition);
		this.pixelsPosition.x -= ((AnimatedObject)this.drawObject).offset.x;
		this.pixelsPosition.y += ((AnimatedObject)this.drawObject).offset.y;
		
		if (Math.abs(stepX) >= 0.99 || Math.abs(stepY) >= 0.99)
		{
			oldPath.add(0, new Point((Point)path.get(0)));
			path.remove(0);
			position = new PointF((Point)path.get(0));
			IsometricHelper.tileToScreenIntoF(position, this.pixelsPosition);
			this.pixelsPosition.x -= ((AnimatedObject)this.drawObject).offset.x;
			this.pixelsPosition.y += ((AnimatedObject)this.drawObject).offset.y;
			startNextTilePathTime = System.currentTimeMillis();
			currentAction = computeNextAction();
		}
		
		if (path.size() == 1)
		{
			oldPath.add(0, new Point((Point)path.get(0)));
			position = new PointF((Point)path.get(0));
			IsometricHelper.tileToScreenIntoF(position, this.pixelsPosition);
			this.pixelsPosition.x -= ((AnimatedObject)this.drawObject).offset.x;
			this.pixelsPosition.y += ((AnimatedObject)this.drawObject).offset.y;
			path.clear();
		}
	}
	
	/**
	 * Counts one trial for rollChance, which divides hitCount by this counter.
	 */
	public static void recordTrial()
	{
		trialCount++;
	}

	/**
	 * Refills charges and reports only the missing amount: from 0 charges this is addMiceCharges(3). It
	 * then clears both care tags and awards experience.
	 */
	public void completeCure()
	{
		CommonHelper.addMiceCharges(3 - this.chargesCount);
	    this.chargesCount = 3;
	    // State 14 plays a start-idle animation once, and updateCharacter then moves to a timed
	    // idle.
	    currentAction = startIdleActions[(int)(Math.random() * (startIdleActions.length - 1))];
		this.currentActionType = 14;
		this.startActionTime = System.currentTimeMillis();
		this.startTime = System.currentTimeMillis();
		this.startRecoveryTime = -1;	
		
		// Both care tags are removed, so a cure also ends a pending feed request; the feed path
		// does the same in the opposite order.
		CommonHelper.unlinkObjectFromGroup("medic.bin", this);
		CommonHelper.unlinkObjectFromGroup("bubblefeed.bin", this);
		QuestEventHandler.handleEvent(new QuestEvent(12, 1, null, null, this, null, null));				
		CommonHelper.processPendingRemovals();
		
		ExpActionType actionType = ExpActionType.ACTION_TYPE_MOUSE_CURE;
		// Experience is expMin plus a truncated random share of the range, so the amount lies from
		// expMin up to but not including expMax whenever expMax is greater than expMin.
		Resource resource = Resource.ofItem(GameItem.CURRENCY_EXPERIENCE, actionType.expMin() + (int) (Math.random()*((actionType.expMax() - actionType.expMin()))));
		// The loot appears at the sprite's center, half its width right and half its height up
		// from the pixel position, converted to view coordinates.
		PointF spawnPosition = ScreenHelper.worldToView(new PointF(pixelsPosition.x + drawObject.position.x/2, pixelsPosition.y - drawObject.position.y/2));

		// Collectible loot with a random value in [-20, 20), clickable so the player can collect
		// it.
		UILoot control = new UILoot(spawnPosition, new PointF(), null, null, true, resource, (float)(Math.random() * 40.0 - 20.0), 100, 40, new PointF(0, 0), 5000);
		control.setClickListener(new ICollectLootClick(control));
		WindowManager2.getInstance().addControlFront(control);
		
		// Closes the first linked window, which is scheduled to detach after being deactivated.
		if (linkedObjects != null && linkedObjects.size() > 0)
		{
			((UIWindow)linkedObjects.get(0)).deactivate();
			((UIWindow)linkedObjects.get(0)).scheduleDetach();
		}
	}
	
	/**
	 * Same as completeCure but for feeding: it reports the quest subtype 2 and awards feed
	 * experience. checkRecovery calls it once the feed time has elapsed.
	 */
	public void completeFeed()
	{
		CommonHelper.addMiceCharges(3 - this.chargesCount);
	    this.chargesCount = 3;
	    currentAction = startIdleActions[(int)(Math.random() * (startIdleActions.length - 1))];
		this.currentActionType = 14;
		this.startActionTime = System.currentTimeMillis();
		this.startTime = System.currentTimeMillis();
		this.startRecoveryTime = -1;    
		
		CommonHelper.unlinkObjectFromGroup("bubblefeed.bin", this);
		CommonHelper.unlinkObjectFromGroup("medic.bin", this);
		QuestEventHandler.handleEvent(new QuestEvent(12, 2, null, null, this, null, null));			
		CommonHelper.processPendingRemovals();
		
		ExpActionType actionType = ExpActionType.ACTION_TYPE_MOUSE_FEED;
		Resource resource = Resource.ofItem(GameItem.CURRENCY_EXPERIENCE, actionType.expMin() + (int) (Math.random()*((actionType.expMax() - actionType.expMin()))));
		PointF spawnPosition = ScreenHelper.worldToView(new PointF(pixelsPosition.x + drawObject.position.x/2, pixelsPosition.y - drawObject.position.y/2));

		UILoot control = new UILoot(spawnPosition, new PointF(), null, null, true, resource, (float)(Math.random() * 40.0 - 20.0), 100, 40, new PointF(0, 0), 5000);
		control.setClickListener(new ICollectLootClick(control));
		WindowManager2.getInstance().addControlFront(control);
		
		if (linkedObjects != null && linkedObjects.size() > 0)
		{
			((UIWindow)linkedObjects.get(0)).deactivate();
			((UIWindow)linkedObjects.get(0)).scheduleDetach();
		}
	}
	
	/**
	 * Ends the happy period: once happinessDuration has passed since the start, the start time
	 * goes back to -1 and the need_off tag is removed.
	 */
	public void checkHappinessEnd(Context context)
	{		
		if (this.happinessStartTime != -1 && System.currentTimeMillis() - this.happinessStartTime > this.happinessDuration)
		{
			this.happinessStartTime = -1;
			
			CommonHelper.unlinkObjectFromGroup("need_off.bin", this);
		}
	}
	
	/**
	 * Auto-completes feeding. Timing from startRecoveryTime, which is set when the feed animation
	 * begins, lets this fire before the state-39 timer in updateCharacter, which counts from the
	 * later start of state 39.
	 */
	private void checkRecovery()
	{
		if (startRecoveryTime != -1 && currentActionType == 39 && System.currentTimeMillis() - startRecoveryTime > this.currentActionDuration)
		{
			completeFeed();
		}
	}
	
	public void maybeSpeak()
	{
	    // The timer resets even when speech is suppressed, so the next attempt comes 3 minutes
	    // later either way.
	    if (System.currentTimeMillis() - this.lastNeedCheckTime > 3 * 60 * 1000)
	    {
	        // Speech is held back while a desire is pending or active, while the character is
	        // happy or leaving, and while a blocking window is open.
	        if (this.desiredObject == null && this.desiredResource == null && !attractionDesireInProgress && !resourceDesireInProgress && happinessStartTime == -1 && currentActionType != 34 && currentActionType != 35 && !WindowManager2.getInstance().hasBlockingWindow())
	        	showSpeech(TextConstants.getTextArrayC()[(int)(Math.random() * (TextConstants.getTextArrayC().length - 1))]);
	         
	    	this.lastNeedCheckTime = System.currentTimeMillis();
	    }
	}
	
	/**
	 * Handles a tap on a mouse. During medic care it offers to pay to speed it up, with no charges
	 * it offers the straw speed-up, and otherwise it acts on a desire that is pending but not yet
	 * in progress.
	 */
	private void handleNeedState()
  	{
		if (currentActionType == 7)
		{
			ControlHelper.showAccelerateTenCost(this);
		}
		else
		if (chargesCount <= 0)
		{			
			ControlHelper.showStrawAccelerate(this);
		}
		else
		if (canRequestNeed() && (desiredObject != null && !attractionDesireInProgress || desiredResource != null && !resourceDesireInProgress))
		{			
			seekNeed();
		}
	}

	/**
	 * States 34 and 35 are the leave sequence; desire and need actions are refused during them.
	 */
	private boolean isBeingRemoved()
	{
		return currentActionType == 34 || currentActionType == 35;
	}

	private static boolean isRateReached(float rate, long count)
	{
	    // Enough trials have been made once their count reaches the rounded inverse of the rate:
	    // rate 0.2 needs 5 trials. A rate of 0 or less never counts as reached.
	    return rate > 0 && count >= Math.round(1.0f / rate);
	}

	private static long trialCount = 0;
	private static long hitCount = 0;

	// Keeps the observed hit rate close to the given chance once enough trials were made.
	private static boolean rollChance(float threshold)
	{
	    boolean doAction = false;
	    
	    // Before any trial the observed rate is taken as the target, so the first rolls follow the
	    // random draw.
	    float currentRate = trialCount > 0
	        ? (float) hitCount / (float) trialCount
	        : threshold;
	    
	    if (Math.random() < threshold)
	    {
	        // A winning draw is granted until enough trials exist or while the observed rate is no
	        // more than 0.01 above target. For threshold 0.25 with 3 hits in 8 trials (0.375), a
	        // winning draw is rejected.
	        if (!isRateReached(threshold, trialCount) || currentRate <= threshold + 0.01f)
	        {
	            doAction = true;
	            hitCount++;
	        }
	    }
	    else
	    {
	        // A losing draw is turned into a hit once the observed rate is more than 0.01 below
	        // target. With 1 hit in 8 trials (0.125) against 0.25, a losing draw still hits.
	        if (isRateReached(threshold, trialCount) && currentRate < threshold - 0.01f)
	        {
	            doAction = true;
	            hitCount++;
	        }
	    }
	    
	    return doAction;
	}

	/**
	 * Both counters start at 20, so the share starts at 0.5 and early outcomes move it only
	 * slowly.
	 */
	private static long lowCount = 20,
	    highCount = 20;

	// Picks one of two outcomes while keeping their share near the threshold.
	private static boolean rollBalance(float threshold)
	{
		boolean viaHighPath = true;
	    
	    // Within 0.1 of the threshold the random draw decides. Outside that band the outcome is
	    // forced back towards it: with threshold 0.5, 26 high and 20 low (share 0.565) follows the
	    // draw, but 31 high and 20 low (share 0.61) always takes the low path.
	    float actualShare = (float)highCount /
	        ((float)highCount + (float)lowCount);
	    
	    if (Math.random() < threshold)
	    {
	        if (actualShare < threshold + 0.1)
	        {
	            highCount++;
	        }
	        else
	        {
	            lowCount++;
	            viaHighPath = false;
	        }
	    }
	    else
	    {
	        if (actualShare > threshold - 0.1)
	        {
	            lowCount++;
	            viaHighPath = false;
	        }
	        else
	        {
	            highCount++;
	        }
	    }
	    
	    return viaHighPath;
	}
	
	/**
	 * Returns true only when a care action actually started, so callers skip their own follow-up
	 * idle. The chance comes from CommonConstants.careChances at the index GameState.miceCount,
	 * and a hit is counted even if the mouse is invulnerable.
	 */
	private boolean rollCareEvent()
	{
	    boolean treatmentAdmitted = false;
	    
	    boolean doAction = rollChance(CommonConstants.careChances
	        [GameState.miceCount]);
	    
	    if (!mouseInvulnerable && doAction)
	    {
	        treatmentAdmitted = true;
	        
	        if (rollBalance(0.5f))
	        {
	        	// The balanced split gives feeding (5 min, 300000 ms) and medic care (15 min,
	        	// 900000 ms) about equal shares.
	        	startFeedAction(1000 * 60 * 5);
	        }
	        else
	        {
	        	startMedicAction(1000 * 60 * 15);
	        }
	    }
	    
	    return treatmentAdmitted;
	}
	
	/**
	 * Per-tick update for mice. The feed timeout and desire bookkeeping run first, then nothing
	 * else until any awaited path has arrived. A pending newPath, pause, nextAction and an active
	 * walk each take priority over the state chain, in that order.
	 */
	private synchronized void updateCharacter()
  	{
		checkRecovery();
		updateDesires();
		
		if (!this.waitingForPath)
    	{
			if (this.newPath != null && this.newPath.size() > 0)
	    	{
	    		// setPath copies the list, so clearing newPath afterwards does not empty the
	    		// installed route.
	    		this.setPath(newPath);
	    		this.newPath.clear();
	    	}
	    	else
			if (onPause)
			{
				currentAction = CharacterAction.IDLE_DOWNRIGHT;
			}
			else if (nextAction != null)
			{
				currentAction = nextAction;
			}
			else
			if (this.path != null && this.path.size() > 1)
			{
				moveAlongPath();
			}
			else
			if (currentActionType == 1 && !this.waitingForPath)
			{
	            QuestEvent questEvent = new QuestEvent(9, 2, ((AnimatedObject)this.drawObject).name, null, this, null, null); 
	            QuestEventHandler.handleEvent(questEvent);
	            
				setActionState(10);
			}
			else
			if (currentActionType == 9 && !this.waitingForPath)
	    	{
	    		// Each arrival uses up one leg. While legs remain, the walked tiles are replayed
	    		// to walk back: a count of 2 gives there, back, then idle, and the default -1
	    		// gives a single leg.
	    		this.pathPassesCount--;
	    		
	    		if (this.pathPassesCount <= 0)
	    		{
	    			this.pathPassesCount = -1;
	    			this.path.clear();
	    			this.oldPath.clear();
	    			this.pathBetweenBuildings.clear();
	    			setActionState(10);
	    		}
	    		else
	    		{    				
	        		this.path.clear();
	        		this.setPath(oldPath);
	        		this.oldPath.clear();

	        		startActionTime = System.currentTimeMillis();
	    		}
	    	}
	    	else
	    	if (currentActionType == 8 && !this.waitingForPath)
	    	{
	    		// Once the buildings event has ended the wait, the between-buildings route is
	    		// installed and the mouse enters state 9 carrying its bag.
	    		this.path.clear();
	    		this.oldPath.clear();
	    		
	    		this.setPath(this.pathBetweenBuildings);
	    		this.pathBetweenBuildings.clear();
	    		
	    		startActionTime = System.currentTimeMillis();
	    		
				this.currentActionType = 9;
	    	}
			else
			if (currentActionType == 10 && !this.waitingForPath)
			{
				// About 40% of decisions idle for 10 to 40 s, starting with a start-idle animation
				// (state 14); the rest request a walk between buildings (state 8).
				if (Math.random() > 0.6f)
				{     					
					double timeDouble = 10 + (Math.random() * (30));
					currentActionDuration = (long)(timeDouble * 1000);
					
					actionDirection = (int)(Math.random() * (startIdleActions.length - 1));
					currentAction = startIdleActions[actionDirection];
					this.currentActionType = 14;
					
					this.startActionTime = System.currentTimeMillis();
					
					this.startTime = System.currentTimeMillis();
				}
				else
				{
					this.currentActionType = 8;
    		       	this.waitingForPath = true;
		    		MouseBuildingsEvent event = new MouseBuildingsEvent(this, 0, GameState.currentAdventure);
		    	    EventQueue.getInstance().enqueue(event);
				}
			}
			else if (currentActionType == 14 && !this.waitingForPath)
			{
				// The start-idle animation lasts one play of its layer and then becomes a timed
				// idle facing the same way; without a matching layer the state does not advance.
				if (((AnimatedObject)this.drawObject).layers2.containsKey(currentAction.actionImageName()))
				{
					if (System.currentTimeMillis() - startActionTime > ((Layer)((AnimatedObject)this.drawObject).layers2.get(currentAction.actionImageName())).getDurationMs())
					{
						currentActionType = 6;
						this.startActionTime = System.currentTimeMillis();
						currentAction = idleActions[actionDirection];
						this.startTime = System.currentTimeMillis();
					}
				}
			}
			else if (currentActionType == 6 && !this.waitingForPath)
			{
				if (System.currentTimeMillis() - this.startActionTime > this.currentActionDuration)
				{
    				this.setActionState(10);
    				this.startRecoveryTime = -1;
				}
			}
			else if (currentActionType == 38 && !this.waitingForPath)
			{
				// State 38 plays the feed start animation once, then state 39 waits for the feed
				// to complete.
				if (System.currentTimeMillis() - this.startActionTime > ((Layer)((AnimatedObject)this.drawObject).layers2.get(currentAction.actionImageName())).getDurationMs())
				{
					currentActionType = 39;
					this.startActionTime = System.currentTimeMillis();
					currentAction = idleActions[actionDirection];
					this.startTime = System.currentTimeMillis();
				}
			}
			else if (currentActionType == 39 && !this.waitingForPath)
			{
				// Fallback end of a feed that does not refill charges; checkRecovery normally
				// completes the feed first.
				if (System.currentTimeMillis() - this.startActionTime > this.currentActionDuration)
				{
					this.setActionState(10);
    				this.startRecoveryTime = -1;
    				QuestEventHandler.handleEvent(new QuestEvent(12, 2, null, null, this, null, null));
				}
			}
			else if (currentActionType == 7 && !this.waitingForPath)
			{
				if (System.currentTimeMillis() - this.startActionTime > currentActionDuration)
				{
					// The medic episode ends by refilling an empty mouse, reporting only the
					// missing charges, then removing both care tags.
					if (chargesCount <= 0)
					{
						CommonHelper.addMiceCharges(3 - chargesCount);
						chargesCount = 3;
					}
							
    				this.setActionState(10);
    				this.startRecoveryTime = -1;
    				
    				CommonHelper.unlinkObjectFromGroup("medic.bin", this);
    				CommonHelper.unlinkObjectFromGroup("bubblefeed.bin", this);
    				CommonHelper.processPendingRemovals();
    				QuestEventHandler.handleEvent(new QuestEvent(12, 1, null, null, this, null, null));			
				}
			}
			else
			if (currentActionType == 11 && !this.waitingForPath)
		    {
				// Entry states 11, 12, 13 and 36 undo the 1.5 speed scale that setActionWithDelay
				// applied and start the matching work animation facing the target.
				unscaleFps((float)1.5);
		        this.startActionTime = System.currentTimeMillis();
		        this.currentActionType = 3;
		        this.currentAction = axeActions[this.getFacingIndex()];
		        
		        this.objectToHarvest.startHarvest();
		        mSoundTrack.playObjectSoundNamed(this, "wood_axe_" + (new Random().nextInt(4) + 1));
		    }
			else
			if (currentActionType == 3 && !this.waitingForPath)
		    {
				// Work lasts 550 * 3 = 1650 ms. A care event may replace the follow-up; otherwise
				// a start-idle animation runs and leads into a 3 s idle.
				if (System.currentTimeMillis() - this.startActionTime > 550 * 3)
		    	{
		    		this.startActionTime = System.currentTimeMillis();
    				
		    		if (!rollCareEvent())
	    	    	{    				
		    			double doubleTime = 3000;
    	      
	    	    		this.currentActionDuration = (long)doubleTime;
	    	    		actionDirection = (int)(Math.random() * (startIdleActions.length - 1));
	    	    		currentAction = startIdleActions[actionDirection];
	    	    		this.setActionState(14);
	    	    	}
		    		
		    		// The target is released whether or not a care event started.
		    		CommonHelper.releasePosition(this.objectToHarvest);
	    	      	recordTrial();
		    	}
	    	}
			else
    		if (currentActionType == 12 && !this.waitingForPath)
		    {
				unscaleFps((float)1.5);
		        this.startActionTime = System.currentTimeMillis();
		        this.currentActionType = 4;
		        this.currentAction = cleanActions[this.getFacingIndex()];
		        
		        this.objectToHarvest.startHarvest();
		        mSoundTrack.playObjectSoundNamed(this, "cleaning");
		    }
			else
			if (currentActionType == 4 && !this.waitingForPath)
		    {
				if (System.currentTimeMillis() - this.startActionTime > 550 * 3)
		    	{
		    		this.startActionTime = System.currentTimeMillis();
    				
		    		if (!rollCareEvent())
	    	    	{    				
    	    			setActionState(10);
    	    			// The duration is set after state 10 has been entered.
    	    			if (this.objectToHarvest.buildingParams.chargesCount > 1)
    	    			{
    	    				this.currentActionDuration = 3000;
    	    			}
	    	    	}
    	    		
    	    		CommonHelper.releasePosition(this.objectToHarvest);
		    	}
	    	}  				
			else
    		if (currentActionType == 13 && !this.waitingForPath)
	    	{
				unscaleFps((float)1.5);

		        this.startActionTime = System.currentTimeMillis();
		        this.currentActionType = 5;
		        this.currentAction = cleanActions[this.getFacingIndex()];
		        
		        this.objectToHarvest.startHarvest();
		        mSoundTrack.playObjectSoundNamed(this, "cleaning");
		    }
			else
			if (currentActionType == 5 && !this.waitingForPath)
	    	{
				if (System.currentTimeMillis() - this.startActionTime > 550 * 3)
		    	{
		    		this.startActionTime = System.currentTimeMillis();
    				
		    		if (!rollCareEvent())
	    	    	{    				
    	    			setActionState(10);
    	    			if (this.objectToHarvest.buildingParams.chargesCount > 1)
    	    			{
    	    				this.currentActionDuration = 3000;
    	    			}
	    	    	}
    	    		
    	    		CommonHelper.releasePosition(this.objectToHarvest);
		    	}
			}
			else
    		if (currentActionType == 36 && !this.waitingForPath)
	    	{
				unscaleFps((float)1.5);
		        this.startActionTime = System.currentTimeMillis();
		        this.currentActionType = 37;
		        this.currentAction = cleanActions[this.getFacingIndex()];
		        
		        this.objectToHarvest.startHarvest();
		        mSoundTrack.playObjectSoundNamed(this, "cleaning");
		    }
			else
			if (currentActionType == 37 && !this.waitingForPath)
	    	{
				if (System.currentTimeMillis() - this.startActionTime > 550 * 3)
		    	{
	    			setActionState(10);
	    			if (this.objectToHarvest.buildingParams.chargesCount > 1)
	    			{
	    				this.currentActionDuration = 3000;
	    			}
    	    		
    	    		CommonHelper.releasePosition(this.objectToHarvest);
		    	}
			}
			else
			if (currentActionType == 43 && !this.waitingForPath)
			{
				// States 43 and 44 fade the mouse out over 700 ms and leave it at opacity 0; state
				// 45 restores full opacity and returns to idle.
				setActionState(44);
				currentAction = CharacterAction.STAND_DOWNLEFT; 
			}
			else
	  		if (currentActionType == 44 && !this.waitingForPath)
	  		{
				if (System.currentTimeMillis() - this.startActionTime > 700)
	  			{
	  				this.opacity = 0.0f;
  	  			}
	  			else
	  			{
	  				this.opacity = 1.0f - ((float)(System.currentTimeMillis() - this.startActionTime)/700f);
	  			}
	  		}
			else
    		if (currentActionType == 45 && !this.waitingForPath)
	    	{
				setActionState(10);
				this.opacity = 1.0f;
				
				CommonHelper.processPendingRemovals();
	    	}
			else
    		if (currentActionType == 46 && !this.waitingForPath)
	    	{
				currentAction = cleanActions[this.getFacingIndex()];
				setActionState(47);
	    	}
			else
			if (currentActionType == 47 && !this.waitingForPath)
    		{
    			// While a search event is registered for this mouse, it re-walks every 5 s to the
    			// first approach tile of its target and cleans again on arrival.
    			if (System.currentTimeMillis() - this.startActionTime > 5000 && GameState.characterSearchEvents.containsKey(this))
    			{
    				setActionState(46);
  
        		   	waitingForPath = true;
        			
        		   	CharacterMoveToTileEvent newEvent = new CharacterMoveToTileEvent(this, 0, ((Point)CommonHelper.getApproachTiles(objectToHarvest, GameState.currentAdventure, true, true).get(0)));
        		   	EventQueue.getInstance().enqueue(newEvent);   					
    			}        			
    		}
		 	else
			if (currentActionType == 48 && !this.waitingForPath)
			{
				setActionState(49);
				currentAction = CharacterAction.STAND_DOWNLEFT; 
			}
			else
	  		if (currentActionType == 49 && !this.waitingForPath)
	  		{
	  			if (System.currentTimeMillis() - this.startActionTime > 700)
  	  			{
	  				this.opacity = 0.0f;
  					resetToLocation();
  	  			}
  	  			else
  	  			{
  	  				this.opacity = 1.0f - ((float)(System.currentTimeMillis() - this.startActionTime)/700f);
  	  			}  		  			
	  		}
			else
			if (currentActionType == 20)
			{
				// Attraction visit, entered once the path from goToAttraction ends. The character
				// fades out over 700 ms (21), stays hidden 1650 ms (22), fades back in over 700 ms
				// (23), then celebrates for 3.5 s (24). The desired object becomes the harvest
				// target so the later loot and quest report can use it.
				objectToHarvest = desiredObject;
				setActionState(21);
				currentAction = CharacterAction.IDLE_DOWNRIGHT;
				desiredObject = null;
			}
			else
			if (currentActionType == 21)
			{
				if (System.currentTimeMillis() - this.startActionTime > 700)
				{
    				setActionState(22);
    				this.opacity = 0.0f;
				}
				else
				{
					this.opacity = 1.0f - ((float)(System.currentTimeMillis() - this.startActionTime)/700f);
				}
			}
			else
			if (currentActionType == 22)
			{
				if (System.currentTimeMillis() - this.startActionTime > 550 * 3)
				{
					setActionState(23);
				}
			}
			else
			if (currentActionType == 23)
			{
				if (System.currentTimeMillis() - this.startActionTime > 700)
		    	{
    				// Undoes the 2.0 speed scale from goToAttraction before the celebration
    				// animation starts.
    				unscaleFps((float)2.0);
    				
    	    		setActionState(24);
    	    		this.currentAction = emoteActions[0];
    	    		this.opacity = 1.0f; 
    	    		
    	    	    CommonHelper.spawnLoot(objectToHarvest, 1, null);
	    		}
				else
				{
					// Fade-in mirrors the fade-out: 350 ms in, opacity is 0.5.
					opacity = ((float)(System.currentTimeMillis() - this.startActionTime)/700f);
				}
			}
			else
			if (currentActionType == 24)
			{
				if (System.currentTimeMillis() - this.startActionTime > 3500)
		    	{
	    			this.attractionDesireInProgress = false;
	    			lastAttractionDesireTime = System.currentTimeMillis();
	    			
	    			setActionState(10);

	        		// Happiness lasts 10000 to 29999 ms; checkHappinessEnd removes the need_off
	        		// tag afterwards.
	        		happinessDuration = (int)(Math.random() * 20000) + 10000;
	        		happinessStartTime = System.currentTimeMillis();
	        		
	        		CommonHelper.addObjectTag("need_off.bin", this);
	        		opacity = 1.0f;
	        		
	        		QuestEventHandler.handleEvent(new QuestEvent(14, 2, ((AnimatedObject)this.drawObject).name, ((MapObject)this.objectToHarvest.drawObject).name, null, null, null));
	    	    	CommonHelper.processPendingRemovals();
	    		}
			}
		    else
    		if (currentActionType == 30)
	    	{
    			// Product delivery, entered once the path from deliverProduct ends. The mouse
    			// idles 1650 ms, then celebrates with loot of the desired resource, and after 3.5
    			// s the desire is cleared and a happy period starts.
    			setActionState(31);
	    		this.currentAction = CharacterAction.IDLE_DOWNRIGHT;
    		}
			else
			if (currentActionType == 31)
			{
				if (System.currentTimeMillis() - this.startActionTime > 550 * 3)
		    	{
					// Undoes the 2.0 speed scale applied in deliverProduct.
					unscaleFps((float)2.0);
	    			setActionState(32);
	    			this.currentAction = emoteActions[0];
	    			
	    			CommonHelper.spawnLoot(objectToHarvest, 1, desiredResource);
		        	QuestEventHandler.handleEvent(new QuestEvent(14, 3, ((AnimatedObject)this.drawObject).name, String.valueOf(desiredResource.type.id), null, null, null));
	    		}
			}
			else
			if (currentActionType == 32)
	    	{
    			if (System.currentTimeMillis() - this.startActionTime > 3500)
	    		{
    				this.resourceDesireInProgress = false;
				  	desiredResource = null;
				  	lastResourceDesireTime = System.currentTimeMillis();
				  	setActionState(10);  					  	

				  	happinessDuration = (int)(Math.random() * 20000) + 10000;
				  	happinessStartTime = System.currentTimeMillis();
				  	
	        		CommonHelper.addObjectTag("need_off.bin", this);
	        		CommonHelper.processPendingRemovals();
	    		}
    		}
			else
			if (currentActionType == 51)
			{
				// State 51, set by goFulfillNeed2, fades the mouse out over 700 ms after arrival
				// and then hides it in state 53.
				setActionState(52);
				currentAction = CharacterAction.IDLE_DOWNRIGHT;
			}
			else
	  		if (currentActionType == 52)
	  		{
  	  			if (System.currentTimeMillis() - this.startActionTime > 700)
  	  			{
  	  				setActionState(53);
  	  				this.opacity = 0.0f;
  	  				visible = false;
  	  			}
  	  			else
  	  			{
  	  				this.opacity = 1.0f - ((float)(System.currentTimeMillis() - this.startActionTime)/700f);
  	  			}
	  		}
    	}
  	}
	
	/**
	 * Marks this entity as selected and restarts its highlight pulse, which draw runs for three
	 * cycles. A mouse then reacts through handleNeedState; every other type shows its needs
	 * bubble.
	 */
	public void updateTick()
	{
	    GameState.selectedAnimatedPosition = this;
	    GameState.selectedAnimatedPosition.lastTickTime = System.currentTimeMillis();
	    GameState.selectedAnimatedPosition.pulseCount = 0;
		
	    switch (((AnimatedObject)drawObject).sprite)
	    {
			case CHARACTER_TYPE_MOUSE:
				handleNeedState();
				break;
				
			case OBJECT_TYPE_TRAIN:
				showNeedsBubble();
				break;
				
			default:
				showNeedsBubble();
				break;
	    }
	}
	
	private void showNeedsBubble()
	{
		// The needs bubble is not shown while the character is leaving or when it has no needs.
		if (!isBeingRemoved() && needs.size() != 0)
		{
			ControlHelper.showCharacterNeeds(this);
		}
	}
	
	/**
	 * Sends the character to fulfill a need at an object. It speeds up by 2.0, which
	 * finishAttraction undoes, and enters state 41 so it fades out on arrival. The need event is
	 * queued first and registered for the object, replacing any earlier one. The move event to the
	 * object's center point then carries that need event.
	 */
	public void goFulfillNeed(Recipe need, ObjectPosition object)
	{
		scaleFps((float)2.0);
		activeNeed = need;
		
		objectToHarvest = object;

		clearPaths();
		setActionState(41);
    	       	
    	waitingForPath = true;

		CharacterNeedEvent needEvent = new CharacterNeedEvent(this, object, need, 1471228928L);
    	EventQueue.getInstance().enqueue(needEvent);
    	
    	GameState.objectsCharNeedEvents.remove(object);
    	GameState.objectsCharNeedEvents.put(object, needEvent);
    	
    	CharacterMoveToTileEvent event = new CharacterMoveToTileEvent(this, 0, CommonHelper.getCenterPoint(object), needEvent);
        EventQueue.getInstance().enqueue(event);
	}
	
	/**
	 * Variant of goFulfillNeed that ends in state 51 and queues the need event with the recipe's
	 * own duration; the move event also receives the recipe.
	 */
	public void goFulfillNeed2(Recipe need, ObjectPosition object)
	{
		activeNeed = need;
		
		objectToHarvest = object;

		clearPaths();
		setActionState(51);
    	       	
    	waitingForPath = true;
    	
    	scaleFps((float)2.0);

		CharacterNeedEvent needEvent = new CharacterNeedEvent(this, object, need, need.duration);
    	EventQueue.getInstance().enqueue(needEvent);
    	
    	GameState.objectsCharNeedEvents.remove(object);
    	GameState.objectsCharNeedEvents.put(object, needEvent);
    	
    	CharacterMoveToTileEvent event = new CharacterMoveToTileEvent(this, 0, CommonHelper.getCenterPoint(object), needEvent, need);
        EventQueue.getInstance().enqueue(event);
	}
	
	/**
	 * Writes the fields the loading constructor reads, under the same names. Object references are
	 * written as internal ids, with -1 for none, and needs as recipe ids. needDurations and
	 * needTimes are not written, so need lifetimes restart after loading.
	 */
	@Override
	public void writeTo(Kryo kryo, MyOutput outputStream)
	{
		super.writeTo(kryo, outputStream);

		if (currentAction != null)
			outputStream.writeField("currentAction", currentAction.toString());
		
		if (nextAction != null)
			outputStream.writeField("nextAction", nextAction.toString());
		
		if (this.path != null)
			outputStream.writeField("path", path, kryo);
		if (this.pathBetweenBuildings != null)
			outputStream.writeField("pathBetweenBuildings", pathBetweenBuildings, kryo);
		if (this.newPath != null)
			outputStream.writeField("newPath", newPath, kryo);
		outputStream.writeField("cicled", this.looping);
		outputStream.writeField("currentActionType", this.currentActionType);
		outputStream.writeField("currentActionDuration", this.currentActionDuration);
		outputStream.writeField("chargesCount", this.chargesCount);
		outputStream.writeField("pathPassesCount", this.pathPassesCount);
		outputStream.writeField("actionDirection", this.actionDirection);
		
		if (this.objectToHarvest != null)
		{
			outputStream.writeField("objectToHarvestId", this.objectToHarvest.getInternalId());
		}
		else 
		{
			outputStream.writeField("objectToHarvestId", -1);
		}
		
		outputStream.writeField("animationCycle", this.animationCycle);
		outputStream.writeField("waitingForPath", this.waitingForPath);
		outputStream.writeField("lastAttractionDesireTime", this.lastAttractionDesireTime);
		outputStream.writeField("lastResourceDesireTime", this.lastResourceDesireTime);
		outputStream.writeField("currentDesireTime", this.currentDesireTime);
		outputStream.writeField("currentDesireDuration", this.currentDesireDuration);
		outputStream.writeField("happinessStartTime", this.happinessStartTime);
		outputStream.writeField("happinessDuration", this.happinessDuration);
		outputStream.writeField("opacity", this.opacity);
		outputStream.writeField("attractionDesireInProgress", this.attractionDesireInProgress);
		outputStream.writeField("resourceDesireInProgress", this.resourceDesireInProgress);
		outputStream.writeField("guestMode", this.guestMode);
		outputStream.writeField("guestModeTimestamp", this.guestModeTimestamp);
		outputStream.writeField("onPause", this.onPause);
		outputStream.writeField("mouseInvulnerable", this.mouseInvulnerable);
		
		ArrayList needIds = new ArrayList();
		for (int i = 0; i < needs.size(); i++)
		{
			// Needs must be Recipe instances here; each contributes only its recipeId.
			needIds.add(Integer.valueOf(((Recipe)(needs.get(i))).recipeId));
		}
		outputStream.writeField("needs", needIds, kryo);
		
		if (activeNeed != null)
			outputStream.writeField("activeNeedId", activeNeed.getRecipeId());
		else
			outputStream.writeField("activeNeedId", -1);
		outputStream.writeField("adventureId", this.adventureId);

		if (this.oldPath != null)
			outputStream.writeField("oldPath", oldPath, kryo);
		
		outputStream.writeField("startActionTime", this.startActionTime);
		outputStream.writeField("startRecoveryTime", this.startRecoveryTime);
		
		if (this.desiredObject != null)
		{
			outputStream.writeField("desiredObjectId", this.desiredObject.getInternalId());
		}
		else 
		{
			outputStream.writeField("desiredObjectId", -1);
		}
		
		outputStream.writeField("desiredResource", this.desiredResource, kryo);
		outputStream.writeField("resourceToHarvest", this.resourceToHarvest, kryo);
		outputStream.writeField("startNextTilePathTime", this.startNextTilePathTime);
		outputStream.writeField("fpsM", this.fpsMultiplier);
	}
	
	/**
	 * Every call must be paired with unscaleFps by the same factor, or the speed drifts: scaling
	 * twice by 2.0 and unscaling once leaves 2.0.
	 */
	public void scaleFps(float k)
	{
		fpsMultiplier *= k;
	}
	
	public void unscaleFps(float k)
	{
		fpsMultiplier /= k;
	}
	
	/**
	 * A mouse may take on a desire only in its idle, walking and start-idle states: 0, 6, 8, 9, 10
	 * and 14.
	 */
	public boolean canRequestNeed()
	{
		return (((AnimatedObject)this.drawObject).sprite == EntityType.CHARACTER_TYPE_MOUSE && (this.currentActionType == 10 || this.currentActionType == 0 || this.currentActionType == 8 || this.currentActionType == 9 || this.currentActionType == 14 || this.currentActionType == 6));
	}
	
	/**
	 * Mirror of canRequestNeed for other characters; guest timeouts apply only in the states 0, 6,
	 * 10, 18 and 19.
	 */
	public boolean isNonMouseIdle()
	{
		return (((AnimatedObject)this.drawObject).sprite != EntityType.CHARACTER_TYPE_MOUSE && (this.currentActionType == 10 || this.currentActionType == 0 || this.currentActionType == 18 || this.currentActionType == 19 || this.currentActionType == 6));
	}
	
	/**
	 * Returns 1 for a mouse being fed (38 or 39), 2 for one under medic care (7) and 0 for any
	 * other mouse state; non-mouse types get -1.
	 */
	public int getAnimationIndex()
	{
		if (((AnimatedObject)this.drawObject).sprite == EntityType.CHARACTER_TYPE_MOUSE)
		{
			if (currentActionType == 38 || currentActionType == 39)
				return 1;
			
			if (currentActionType == 7)
				return 2;
			
			return 0;			
		}
		
		return -1;
	}
	
	/**
	 * Also resets startTime, which draw passes as the animation clock, so the new state's
	 * animation starts from its first frame.
	 */
	public void setActionState(int newState)
	{		
		this.currentActionType = newState;
		this.startActionTime = System.currentTimeMillis();
		this.startTime = this.startActionTime;
	}
	
	/**
	 * Shows a 5 s bubble keyed by objectId; a null text picks a random line from text array C.
	 */
	public void showSpeech(String text)
	{
		if (text != null)
			ControlHelper.showBubbleWithText(String.valueOf(objectId), 3, (ObjectPosition)this, text, 5000);
		else
			ControlHelper.showBubbleWithText(String.valueOf(objectId), 3, (ObjectPosition)this, TextConstants.getTextArrayC()[(int)(Math.random() * (TextConstants.getTextArrayC().length - 1))], 5000);
	}
	
	/**
	 * Enabling sets chargesCount to 9 and the flag; disabling changes only the flag.
	 */
	public void setInvulnerable(boolean inv)
	{
		if (inv)
		{
			mouseInvulnerable = inv;
			chargesCount = 9;
		}
		else
		{
			mouseInvulnerable = inv;
		}
	}
	
	/**
	 * Turns a guest into a leaver: state 34 holds until the path to the guest arrival point ends,
	 * and updateState then runs the farewell.
	 */
	public void startLeave()
	{
		guestMode = false;
		
		setActionState(34);
		clearPaths();
		this.waitingForPath = true;
       	CharacterMoveToTileEvent event = new CharacterMoveToTileEvent(this, 0, CommonConstants.guestArrivalPoint);
        EventQueue.getInstance().enqueue(event);
	}
	
	public void enterGuestMode()
	{
		guestMode = true;
		// Backdating the timestamp by 2 minutes less 1 s makes checkGuestTimeout fire about 1 s
		// later, once the character is idle: 119000 ms have already passed, and the limit is
		// 120000.
		guestModeTimestamp = System.currentTimeMillis() - (2 * 60 * 1000) + 1000;
	}
	
	public void checkGuestTimeout()
	{
		if (guestMode && isNonMouseIdle() && System.currentTimeMillis() - guestModeTimestamp > (2 * 60 * 1000))
		{
			startLeave();
		}
	}
	
	/**
	 * Appends a random need list to the current needs, each new entry lasting 60000 ms. The
	 * current entries are kept only when the random list is non-empty, so an empty draw clears all
	 * needs.
	 */
	public void addNeeds()
	{
		List objectList = CommonHelper.getRandomResourceList(isMapObjectWithType());
		
    	ArrayList tempNeeds = new ArrayList();
    	ArrayList tempDurations = new ArrayList();
    	ArrayList tempTimes = new ArrayList();
    	
    	if (objectList.size() >= 1)
    	{
    		for (int i = 0; i < needs.size(); i++)
    		{
	    		tempNeeds.add(needs.get(i));
	    		tempDurations.add(needDurations.get(i));
	    		tempTimes.add(needTimes.get(i));
    		}
    	}
    		
		for (int i = 0; i < objectList.size(); i++)
		{
			tempNeeds.add(objectList.get(i));
    		tempDurations.add(new Long(60*1000));
    		tempTimes.add(new Long((System.currentTimeMillis())));
		}
		
		needs = tempNeeds;
		needDurations = tempDurations;
		needTimes = tempTimes;
		
		needsUpdateTime = System.currentTimeMillis();
	}
	
	/**
	 * Manages mouse desires while GameState.state is not 0. It handles, in order: an attraction in
	 * progress whose object is gone (cancelled, undoing its speed scale), a pending attraction or
	 * product that expired or became unavailable (dropped, timer reset), and otherwise the start
	 * of a new desire once its cooldown has passed.
	 */
	public void updateDesires()
	{
		if (GameState.state != 0)
		{
			if (desiredObject != null && attractionDesireInProgress)
			{
				// Existence is checked by looking up the target's sprite Id in GameState.objects.
				if (!GameState.objects.containsKey(((MapObject)desiredObject.drawObject).sprite.Id()))
				{
					desiredObject = null;
					attractionDesireInProgress = false;
					unscaleFps((float)2.0);
					clearPaths();
					setActionState(10);
				}
			}
			else if (desiredObject != null && !attractionDesireInProgress)
			{
				if (System.currentTimeMillis() - currentDesireTime > currentDesireDuration || !GameState.objects.containsKey(((MapObject)desiredObject.drawObject).sprite.Id()))
				{
					CommonHelper.unlinkObjectFromGroup("need_attraction.bin", this);
					desiredObject = null;
					lastAttractionDesireTime = System.currentTimeMillis();
				}
			}
			else if (desiredResource != null && !resourceDesireInProgress)
			{
				if (System.currentTimeMillis() - currentDesireTime > currentDesireDuration || !CommonHelper.hasResource(desiredResource.type, 1.0f))
				{
					CommonHelper.unlinkObjectFromGroup("need_product.bin", this);
					desiredResource = null;
					lastResourceDesireTime = System.currentTimeMillis();
				}
			}
			else if (canRequestNeed() && System.currentTimeMillis() - lastAttractionDesireTime > 120000 && desiredObject == null && !attractionDesireInProgress && desiredResource == null && !resourceDesireInProgress
					&& activeNeed == null && System.currentTimeMillis() - lastResourceDesireTime > 300000 && desiredResource == null && !resourceDesireInProgress && desiredObject == null && !attractionDesireInProgress
					&& activeNeed == null)
			{
				// Both cooldowns are due: 90% of the time an attraction is considered, and
				// otherwise a product is considered if the player is at least level 8. Each is
				// picked half the time; the other half only resets its cooldown.
				if (Math.random() < 0.9f)
				{
					if (Math.random() < 0.5)
						findAttraction();
					else
						lastAttractionDesireTime = System.currentTimeMillis();
				}
				else if (GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) >= 8.0f)
				{
					if (Math.random() < 0.5)
						findProduct();
					else
						lastResourceDesireTime = System.currentTimeMillis();
				}
			}
			else if (canRequestNeed() && System.currentTimeMillis() - lastAttractionDesireTime > 120000 && desiredObject == null && !attractionDesireInProgress && desiredResource == null && !resourceDesireInProgress
					&& activeNeed == null)
			{
				// Only the attraction cooldown (120000 ms) is due: half the time an attraction is
				// sought, and otherwise the wait restarts. For example, at 130 s and 200 s since
				// the last desires, this branch is reached.
				if (Math.random() < 0.5)
					findAttraction();
				else
					lastAttractionDesireTime = System.currentTimeMillis();
			}
			else if (canRequestNeed() && System.currentTimeMillis() - lastResourceDesireTime > 300000 && desiredResource == null && !resourceDesireInProgress && desiredObject == null && !attractionDesireInProgress
					&& activeNeed == null && GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) >= 8.0f)
			{
				// Only the product cooldown (300000 ms) is due and the player is at least level 8;
				// half the time a product is sought.
				if (Math.random() < 0.5)
					findProduct();
				else
					lastResourceDesireTime = System.currentTimeMillis();
			}
		}
	}
	
	/**
	 * Every 60000 ms, drops needs whose age exceeds their duration and then appends a fresh random
	 * list, each new entry lasting 60000 ms.
	 */
	public void updateNeeds()
	{
		int i = 0;
		if (System.currentTimeMillis() - needsUpdateTime > 60000)
		{
			ArrayList activeNeeds = new ArrayList();
			for (int j = 0; j < needDurations.size(); j++)
			{
				if (System.currentTimeMillis() - (Long)needTimes.get(j) <= (Long)needDurations.get(j))
					activeNeeds.add(needs.get(j));
			}
			needs = activeNeeds;
			
			List objectList = CommonHelper.getRandomResourceList(isMapObjectWithType());
			ArrayList tempNeeds = new ArrayList();
			ArrayList tempDurations = new ArrayList();
			ArrayList tempTimes = new ArrayList();
			for (int j = 0; j < needs.size(); j++)
			{
				tempNeeds.add(needs.get(j));
				tempDurations.add(needDurations.get(j));
				tempTimes.add(needTimes.get(j));
			}
			for (; i < objectList.size(); i++)
			{
				tempNeeds.add(objectList.get(i));
				tempDurations.add(Long.valueOf(60000L));
				tempTimes.add(Long.valueOf(System.currentTimeMillis()));
			}
			needs = tempNeeds;
			needDurations = tempDurations;
			needTimes = tempTimes;
			needsUpdateTime = System.currentTimeMillis();
		}
		if (isBeingRemoved())
		{
		}
	}
		
	/**
	 * Picks the work animation index from the character's position relative to the target's tile
	 * and width. For a target at (10,10) with width 2: at (10,12) the result is 2 (UPRIGHT), at
	 * (9,12) it is 0 (DOWNRIGHT), at (12,10) it is 3 (UPLEFT), and at (11,9) it is 1 (DOWNLEFT).
	 */
	public int getFacingIndex()
	{
		if (position.y >= objectToHarvest.position.y && position.x < objectToHarvest.position.x + ((MapObject)objectToHarvest.drawObject).gridSize.x)
			return (position.x >= objectToHarvest.position.x && position.y >= objectToHarvest.position.y) ? 2 : 0;
		
		return (position.x >= objectToHarvest.position.x && position.y >= objectToHarvest.position.y) ? 3 : 1;
	}
	
	/**
	 * Formats each tile as "(x;y)" with no separator between tiles; an empty path gives "".
	 */
	public String pathToString(List path)
	{
		String toReturn = "";
		for (Point p: (List<Point>)path)
		{
			toReturn += "(" + String.valueOf(p.x) + ";" + String.valueOf(p.y) + ")";
		}
		
		return toReturn; 
	}
	
	public List hasAlphaOverride()
	{
		return isMapObjectWithType();
	}
	
	/**
	 * Returns the current tile of the route; it throws IndexOutOfBoundsException when the path is
	 * empty.
	 */
	public Point hasSquareSize()
	{
		return (Point)path.get(0);
	}
	
	/**
	 * Returns the needs list object itself. addNeeds and updateNeeds swap in new lists, so a
	 * reference held by a caller stops tracking later changes.
	 */
	public List isMapObjectWithType()
	{
		new ArrayList();
		return needs;
	}
	
	/**
	 * Installs a route copied from the argument, so callers may clear their list afterwards. It
	 * restarts the step clocks, picks the first animation and ends the wait for a path. The
	 * duration estimate is (int)(velocity / 2 * 1000) per tile: 6 tiles at 2.5 give 1250 * 6 =
	 * 7500 ms. It returns the argument's size.
	 */
	public int setPath(List path)
	{
		this.path.clear();
		this.path = new ArrayList(path);
		this.startTime = System.currentTimeMillis();
		this.startNextTilePathTime = this.startTime;
		
		int pathLength = path.size();
		this.currentActionDuration = (((int)(((AnimatedObject)this.drawObject).velocity / 2 * 1000)) * pathLength);
		
		currentAction = computeNextAction();
		
		this.waitingForPath = false;
		
		return path.size();
	}
	
	/**
	 * Sets a product desire for a given item id, with a 10 to 30 s window. If no resource results,
	 * the product cooldown restarts, so the next try comes 5 minutes later.
	 */
	public void setProductResource(int id)
	{
		desiredResource = Resource.ofItem(GameState.getItemById(id), 1.0f);
		
		if (desiredResource != null && currentActionType != 34 && currentActionType != 35)
		{
			CommonHelper.addObjectTag("need_product.bin", this);
			this.currentDesireTime = System.currentTimeMillis();
			currentDesireDuration = (long)(Math.random() * 20000) + 10000;
		}
		
		if (desiredResource == null)
		{
			lastResourceDesireTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Spawns collectible loot of the given id and amount at the sprite's center, like the care
	 * rewards.
	 */
	public void spawnLoot(int id, float amount)
	{
		Resource resource = Resource.ofId(id, amount);
		PointF spawnPosition = ScreenHelper.worldToView(new PointF(pixelsPosition.x + drawObject.position.x/2, pixelsPosition.y - drawObject.position.y/2));

		UILoot control = new UILoot(spawnPosition, new PointF(), null, null, true, resource, (float)(Math.random() * 40.0 - 20.0), 100, 40, new PointF(0, 0), 5000);
		control.setClickListener(new ICollectLootClick(control));
		WindowManager2.getInstance().addControlFront(control);
	}
	
	/**
	 * Runs the frame's update, then draws. The train is updated before the visibility check, while
	 * all other updates and all drawing happen only while visible. The sprite is drawn with
	 * opacity as alpha inside a pushed modelview matrix, then icons and arrows are drawn at 1/zoom
	 * scale so they keep their screen size: at zoom 2 they are drawn at half scale.
	 */
	@Override
	public void draw(Context context)
	{
		if (((AnimatedObject)this.drawObject).sprite == EntityType.OBJECT_TYPE_TRAIN && !GameState.bridgeIsBroken && GameState.stationExists)
		{
			updateTrain();
		}
		
		if (visible)
		{
		    switch (((AnimatedObject)drawObject).sprite)
		    {
				case CHARACTER_TYPE_MOUSE:
					updateCharacter();				
					break;
					
				case OBJECT_TYPE_TRAIN:
					break;
					
				default:
					updateState();
					break;
		    }
	    	
	    	float suppressRatio = 1.0f / ScreenHelper.getZoom();
	    	
			OpenglStatic.setMatrixMode(GL11.GL_MODELVIEW);
			OpenglStatic.getCurrentStack().push();
			OpenglStatic.getCurrentStack().translate(this.pixelsPosition.x, this.pixelsPosition.y, 0.0f);		
			
	    	OpenglStatic.setColor(1.0f, 1.0f, 1.0f, opacity);
		    
		    if (GameState.selectedAnimatedPosition == this)
		    {
		    	// The selected entity pulses its brightness from 1.0 up to 2.0 and back, three
		    	// times in all. The rate is 0.35 per 250 ms, so a 100 ms frame adds 0.14 and one
		    	// rise takes about 714 ms.
		    	if (GameState.selectedAnimatedPosition.pulseCount < 3)
		    	{
		    		if (pulseDirection == 1)
		    		{
	    		        pulseAlpha += 0.35f * ((float)(System.currentTimeMillis() - GameState.selectedAnimatedPosition.lastTickTime)/(float)250);
	    		        if (pulseAlpha > 2.0f)
	    		        {
	    		        	pulseAlpha = 2.0f;
	    		        	pulseDirection = 2;
	    		        }    		        
	    		        GameState.selectedAnimatedPosition.lastTickTime = System.currentTimeMillis();
		    		}
	    		    else if (pulseDirection == 2)
	    		    {
	    		        pulseAlpha -= 0.35f * ((float)(System.currentTimeMillis() - GameState.selectedAnimatedPosition.lastTickTime)/(float)250);
	    		        if (pulseAlpha < 1.0f)
	    		        {
	    		        	pulseAlpha = 1.0f;
	    		        	pulseDirection = 1;
	    		        	GameState.selectedAnimatedPosition.pulseCount++;
	    		        }
	    		        GameState.selectedAnimatedPosition.lastTickTime = System.currentTimeMillis();
	    		    }	    		
	    			
	    			OpenglStatic.setColor(pulseAlpha, pulseAlpha, pulseAlpha, opacity);
		    	}
		    }
			
		    switch (((AnimatedObject)drawObject).sprite)
		    {
				case CHARACTER_TYPE_MOUSE:
					((AnimatedObject)this.drawObject).drawActionScaled(context, currentAction, this.startTime, fpsMultiplier);				
					break;
					
				case OBJECT_TYPE_TRAIN:
			    	if (!GameState.bridgeIsBroken)
			    	{
			    		if (GameState.stationExists)
			    		{
			    			// The train is drawn offset by 4 on y, and the offset is undone right
			    			// away so the later pop and icon translations are unaffected.
			    			OpenglStatic.getCurrentStack().translate(0.0f, 4.0f, 0.0f);
			    			((AnimatedObject)this.drawObject).drawActionScaled(context, currentAction, this.startTime, fpsMultiplier);	
			    			OpenglStatic.getCurrentStack().translate(0.0f, -4.0f, 0.0f);
			    		}
			    	}
					break;
					
				default:
					((AnimatedObject)this.drawObject).drawActionScaled(context, currentAction, this.startTime, fpsMultiplier);				
					break;
		    }

			OpenglStatic.getCurrentStack().pop();
			
			// Resets the color so later draws are not tinted by the pulse.
			OpenglStatic.setColor(1.0f, 1.0f, 1.0f, opacity);
			
			checkHappinessEnd(context);
			
			// Status icons are stacked only while no window is linked to this entity.
			if (GameState.objectIcons.containsKey(this) && (this.linkedObjects == null || this.linkedObjects.size() == 0))
			{
				ArrayList test = (ArrayList)GameState.objectIcons.get(this);
				for (int i = 0; i < test.size(); i++)
				{
					MapObject object = IDrawableObjectCollection.getMapObject((String)test.get(i));
					
					OpenglStatic.getCurrentStack().push();
					OpenglStatic.getCurrentStack().translate(this.pixelsPosition.x + offset.x + ((size.x / 2) - (object.position.x * suppressRatio / 2)), this.pixelsPosition.y - offset.y + (object.position.y * suppressRatio) + -0.0f, 0.0f);
					OpenglStatic.getCurrentStack().scale(suppressRatio, suppressRatio, 1.0f);
					
					object.draw(context);
					
					OpenglStatic.getCurrentStack().pop();
				}
			}
			
			if (GameState.objectArrows.containsKey(this))
			{
				// Values 1 to 4 select the right, left, down and up arrow, each anchored to a
				// different side of the sprite; any other value draws the down arrow.
				int facing = ((Integer)GameState.objectArrows.get(this)).intValue();
				
				OpenglStatic.getCurrentStack().push();
				
				MapObject object;
				
				switch (facing)
				{
					case 1:
						object = IDrawableObjectCollection.getMapObject("arrow_right.bin");
						OpenglStatic.getCurrentStack().translate(this.pixelsPosition.x + offset.x - (object.position.x * suppressRatio) - -0.0f, this.pixelsPosition.y - offset.y - (size.y / 2) + (object.position.y * suppressRatio / 2), 0.0f);
						break;
						
					case 2:
						object = IDrawableObjectCollection.getMapObject("arrow_left.bin");
						OpenglStatic.getCurrentStack().translate(this.pixelsPosition.x + offset.x + size.x + -0.0f, this.pixelsPosition.y - offset.y - (size.y * suppressRatio / 2) + (object.position.y / 2), 0.0f);
						break;
						
					case 3:
						object = IDrawableObjectCollection.getMapObject("arrow_down.bin");
						OpenglStatic.getCurrentStack().translate(this.pixelsPosition.x + offset.x + ((size.x / 2) - (object.position.x * suppressRatio / 2)), this.pixelsPosition.y - offset.y + (object.position.y * suppressRatio) + -0.0f, 0.0f);
						break;
						
					case 4:
						object = IDrawableObjectCollection.getMapObject("arrow_up.bin");
						OpenglStatic.getCurrentStack().translate(this.pixelsPosition.x + offset.x + ((size.x / 2) - (object.position.x * suppressRatio / 2)), this.pixelsPosition.y - offset.y - (size.y) - -0.0f, 0.0f);
						break;
						
					default:
						object = IDrawableObjectCollection.getMapObject("arrow_down.bin");
						OpenglStatic.getCurrentStack().translate(this.pixelsPosition.x + offset.x + ((size.x / 2) - (object.position.x * suppressRatio / 2)), this.pixelsPosition.y - offset.y + (object.position.y * suppressRatio) + -0.0f, 0.0f);
						break;
				}
				
				OpenglStatic.getCurrentStack().scale(suppressRatio, suppressRatio, 1.0f);
				
				object.draw(context);
				
				OpenglStatic.getCurrentStack().pop();
			}
		}
	}

	/**
	 * Starts feeding: all remaining charges are removed from the global total (3 charges report
	 * -3), state 38 plays the start animation, and the recovery clock starts for checkRecovery.
	 */
	public void startFeedAction(int dur)
	{
		clearPaths();
		CommonHelper.addMiceCharges(chargesCount * (-1));
		chargesCount = 0;
		currentActionDuration = dur;
		currentAction = startIdleActions[(int)(Math.random() * (startIdleActions.length - 1))];
		this.currentActionType = 38;
		
		this.startTime = System.currentTimeMillis();
		this.startActionTime = this.startTime;
		this.startRecoveryTime = this.startTime;
		
		CommonHelper.addObjectTag("bubblefeed.bin", this);
	}
	
	/**
	 * Starts medic care in state 7 without touching charges. The mouse shows a sad animation for
	 * the given duration, after which updateCharacter refills it.
	 */
	public void startMedicAction(int dur)
	{
		clearPaths();
		
		currentActionDuration = dur;
		currentAction = sadActions[(int)(Math.random() * (sadActions.length - 1))];
		this.currentActionType = 7;

		this.startTime = System.currentTimeMillis();
		this.startRecoveryTime = this.startTime;
		this.startActionTime = this.startTime;
		
		CommonHelper.addObjectTag("medic.bin", this);
	}
	
	/**
	 * Work states 11, 12, 13 and 36 get a 1.5 speed scale here, which updateCharacter undoes when
	 * the work actually starts.
	 */
	public void setActionWithDelay(int newType)
	{
		if (newType == 11 || newType == 12 || newType == 13 || newType == 36)
			scaleFps((float)1.5);
		
		this.setActionState(newType);
	}
	
	public boolean isVisible()
	{
	    return visible;
	}
	
	public void setVisible(boolean visible)
	{
	    this.visible = visible;
	    
	    if (visible)
	    	opacity = 1.0f;
	    else
	    	opacity = 0.0f;
	}
	
	/**
	 * Charges stop at 0, and reaching 0 also ends invulnerability.
	 */
	public void decrementCharges()
	{
		this.chargesCount--;
		if (this.chargesCount <= 0)
		{
			this.chargesCount = 0;
			mouseInvulnerable = false;
		}
	}
	
	/**
	 * Goes to a pending attraction if there is one; otherwise it shows the product request.
	 */
	public void seekNeed()
	{
		if (!goToAttraction())
			offerProduct();
	}
	
	/**
	 * Returns false when no attraction is desired or the character is leaving. Otherwise it clears
	 * the attraction bubble, speeds up by 2.0 (undone in state 23 or by a cancel in updateDesires)
	 * and queues a walk to the attraction's center, with state 20 set for the arrival.
	 */
	public boolean goToAttraction()
	{
	    boolean willGo = true;
	    
	    if (desiredObject != null && !isBeingRemoved())
	    {
		    CommonHelper.unlinkObjectFromGroup("need_attraction.bin", this);
		    
		    attractionDesireInProgress = true;
			
			clearPaths();
			scaleFps((float)2.0);
			this.waitingForPath = true;
			this.currentActionType = 20;
			CharacterMoveToTileEvent gotoAttractionEvent = new CharacterMoveToTileEvent(this, 0, CommonHelper.getCenterPoint(desiredObject));
    	  	EventQueue.getInstance().enqueue(gotoAttractionEvent);
	    }
	    else
	    {
	        willGo = false;
	    }
	    
		return willGo;
	}
	
	/**
	 * Spends one unit of the desired resource up front, speeds up by 2.0, and walks to the center
	 * of a random house; state 30 takes over on arrival.
	 */
	public void deliverProduct()
	{
	    if (desiredResource != null && !isBeingRemoved())
	    {
	        CommonHelper.unlinkObjectFromGroup("need_product.bin", this);
	  	  	CommonHelper.changeResource(desiredResource.type, -1.0f);

	        resourceDesireInProgress = true;
	        
	        clearPaths();
	        scaleFps((float)2.0);
	        this.waitingForPath = true;
	        this.currentActionType = 30;
	        
	        objectToHarvest = CommonHelper.getRandomObjectOfType(EntityType.OBJECT_TYPE_HOUSE);
	        
	        if (objectToHarvest != null)
	        {
		        CharacterMoveToTileEvent deliverEvent = new CharacterMoveToTileEvent(this, 0, CommonHelper.getCenterPoint(objectToHarvest));
		        EventQueue.getInstance().enqueue(deliverEvent);   
	        }
	    }
	}
	
	/**
	 * Opens the resource request for a pending product desire, unless the character is leaving.
	 */
	public void offerProduct()
	{
		if (desiredResource != null && !isBeingRemoved())
		{
			ControlHelper.showNeedResource(this, null, desiredResource);
		}
	}
	
	/**
	 * Chooses the default resource as a product desire with a 10 to 30 s window; with no resource
	 * the product cooldown restarts instead.
	 */
	public void findProduct()
	{
		desiredResource = CommonHelper.getDefaultResource();
		
		if (desiredResource != null && !isBeingRemoved())
		{
			CommonHelper.addObjectTag("need_product.bin", this);
			this.currentDesireTime = System.currentTimeMillis();
			currentDesireDuration = (long)(Math.random() * 20000) + 10000;
		}
		
		if (desiredResource == null)
		{
			lastResourceDesireTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Chooses a random attraction as a desire with a 10 to 30 s window; with none on the map the
	 * attraction cooldown restarts, so the next try comes 2 minutes later.
	 */
	public void findAttraction()
	{
		desiredObject = CommonHelper.getRandomObjectOfType(EntityType.OBJECT_TYPE_ATTRACTION);
		
		if (desiredObject != null && !isBeingRemoved())
		{
			CommonHelper.addObjectTag("need_attraction.bin", this);
			this.currentDesireTime = System.currentTimeMillis();
			currentDesireDuration = (long)(Math.random() * 20000) + 10000;
		}
		
		if (desiredObject == null)
		{
			lastAttractionDesireTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Ends a need visit. It undoes the 2.0 speed scale of goFulfillNeed, reports it to the quest
	 * system when a target is known, restarts both desire cooldowns, and shows the character again
	 * in the 2 s celebration state 50.
	 */
	public void finishAttraction()
	{
		unscaleFps((float)2.0);

    	if (objectToHarvest != null)
    		QuestEventHandler.handleEvent(new QuestEvent(14, 1, ((AnimatedObject)this.drawObject).name, ((MapObject)this.objectToHarvest.drawObject).name, null, null, null));
		
		this.activeNeed = null;
		lastAttractionDesireTime = System.currentTimeMillis();
		lastResourceDesireTime = System.currentTimeMillis();
		
    	clearPaths();
		setActionState(50);
		currentAction = emoteActions[0];
		setVisible(true);
		
		CommonHelper.addObjectTag("attraction_finished.bin", this);
	}
	
	/**
	 * Drops any route and returns the character, visible and idle, to its current tile,
	 * recomputing its pixel position. The map is flagged for re-sorting so draw order follows the
	 * position.
	 */
	public void resetToLocation()
	{
		clearPaths();
		waitingForPath = false;
		
		setActionState(10);
		
	    this.pixelsPosition = IsometricHelper.tileToScreenPointF(this.position);
	    
	    this.pixelsPosition.x -= ((MapObject)this.drawObject).offset.x;
	    this.pixelsPosition.y += ((MapObject)this.drawObject).offset.y;
	    
	    this.pixelsPosition = IsometricHelper.tileToScreenPointF(this.position);
	    
	    this.pixelsPosition.x -= ((MapObject)this.drawObject).offset.x;
	    this.pixelsPosition.y += ((MapObject)this.drawObject).offset.y;
	    
	    setVisible(true);
	    VisibleMap.getInstance().objects.setNeedsSort(true);
	}
	
	/**
	 * Hidden entities never need attention. A mouse needs it during medic care, while waiting to
	 * be fed, with a pending nextAction or with a pending desire; other characters need it
	 * whenever no need is active.
	 */
	public boolean needsAttention()
	{
		if (opacity == 0.0f || !visible)
			return false;
		
		if (((AnimatedObject)this.drawObject).sprite == EntityType.CHARACTER_TYPE_MOUSE)
			return currentActionType == 7 || currentActionType == 39 || nextAction != null || desiredObject != null || desiredResource != null;
		
		return activeNeed == null;
	}
	
	/**
	 * Empties all four route lists in place; setPath has copied any list it installed, so an
	 * installed route is not affected by callers' lists.
	 */
	public void clearPaths()
	{
		path.clear();
		newPath.clear();
		pathBetweenBuildings.clear();
		oldPath.clear();
	}
	
	/**
	 * Places the character on the given tile in the 6 s happy arrival state (33), optionally with
	 * a random greeting and the camera centered on it. The guest timer restarts only for guests.
	 */
	public void startHappyAt(boolean inGuestMode, boolean showSpeech, boolean centerCam, Point pos)
	{
		guestMode = inGuestMode;
		if (inGuestMode)
		{
			guestModeTimestamp = System.currentTimeMillis();
		}
		
		this.position = new PointF(pos.x, pos.y);
	    this.pixelsPosition = IsometricHelper.tileToScreenPointF(this.position);
	    
	    this.pixelsPosition.x -= ((MapObject)this.drawObject).offset.x;
	    this.pixelsPosition.y += ((MapObject)this.drawObject).offset.y;
	    
		clearPaths();

		this.currentAction = CharacterAction.HAPPY_DOWNRIGHT;	
		currentActionType = 33;
    	this.startActionTime = System.currentTimeMillis();
    	this.startTime = System.currentTimeMillis();
    	
	    setVisible(true);
    	
    	if (showSpeech)
    	{
	    	ControlHelper.showBubbleWithText(String.valueOf(this.objectId), 3, (ObjectPosition)this, TextConstants.getTextArrayD()[(int)(Math.random() * (TextConstants.getTextArrayD().length - 1))], 6000);    		
    	}
    	
    	if (centerCam)
			CommonHelper.centerOn((ObjectPosition)this);
	}
	
	/**
	 * Like startHappyAt, but the tile is the position of the map object named "locomotive.bin"
	 * plus CommonConstants.locomotiveOffset; that object must be on the map.
	 */
	public void startHappyAtLocomotive(boolean inGuestMode, boolean showSpeech, boolean centerCam)
	{
		guestMode = inGuestMode;
		if (inGuestMode)
		{
			guestModeTimestamp = System.currentTimeMillis();
		}
		
		AnimatedObjectPosition trainPosition = (AnimatedObjectPosition)VisibleMap.getInstance().objects.findByName("locomotive.bin");
	    this.position = new PointF(trainPosition.position.x + CommonConstants.locomotiveOffset.x, trainPosition.position.y + CommonConstants.locomotiveOffset.y);
	    this.pixelsPosition = IsometricHelper.tileToScreenPointF(this.position);
	    
	    this.pixelsPosition.x -= ((MapObject)this.drawObject).offset.x;
	    this.pixelsPosition.y += ((MapObject)this.drawObject).offset.y;
	    
		clearPaths();

		this.currentAction = CharacterAction.HAPPY_DOWNRIGHT;	
		currentActionType = 33;
    	this.startActionTime = System.currentTimeMillis();
    	this.startTime = System.currentTimeMillis();
    	
	    setVisible(true);
    	
    	if (showSpeech)
    	{
	    	ControlHelper.showBubbleWithText(String.valueOf(this.objectId), 3, (ObjectPosition)this, TextConstants.getTextArrayD()[(int)(Math.random() * (TextConstants.getTextArrayD().length - 1))], 6000);    		
    	}
    	
    	if (centerCam)
			CommonHelper.centerOn((ObjectPosition)this);
	}
	
	/**
	 * Like startHappyAt, using CommonConstants.guestArrivalPoint as the arrival tile.
	 */
	public void startHappy(boolean inGuestMode, boolean showSpeech, boolean centerCam)
	{
		guestMode = inGuestMode;
		if (inGuestMode)
		{
			guestModeTimestamp = System.currentTimeMillis();
		}
		
		this.position = new PointF(CommonConstants.guestArrivalPoint.x, CommonConstants.guestArrivalPoint.y);
	    this.pixelsPosition = IsometricHelper.tileToScreenPointF(this.position);
	    
	    this.pixelsPosition.x -= ((MapObject)this.drawObject).offset.x;
	    this.pixelsPosition.y += ((MapObject)this.drawObject).offset.y;
	    
		clearPaths();

		this.currentAction = CharacterAction.HAPPY_DOWNRIGHT;	

		currentActionType = 33;
    	this.startActionTime = System.currentTimeMillis();
    	this.startTime = System.currentTimeMillis();
    	
	    setVisible(true);
    	
    	if (showSpeech)
    	{
	    	ControlHelper.showBubbleWithText(String.valueOf(this.objectId), 3, (ObjectPosition)this, TextConstants.getTextArrayD()[(int)(Math.random() * (TextConstants.getTextArrayD().length - 1))], 6000);    		
    	}
    	
    	if (centerCam)
			CommonHelper.centerOn((ObjectPosition)this);
	}
}
