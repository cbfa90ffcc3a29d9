/*
 * Places one drawable on the isometric map and keeps what it needs to draw it, hit-test it, mirror
 * it and save it. Its position, its bounding box (built from the drawable's rectangles) and a set
 * of timer fields are shared by every method. The constructors fill these fields either from a
 * drawable or from a keyed stream that writeTo produces, and both finish with updateBounds, which
 * must run before draw, invert, uninvert or containsPoint read size and offset. Each frame, draw
 * reads and changes GameState: placement validity, highlight colors, icons, arrows and harvest
 * progress. When a harvest animation has run its full length, draw ends the harvest through
 * CommonHelper.finishAction.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.IsometricHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.Tile;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.event.BuildProductEvent;
import com.solvadex.game.event.CharacterNeedEvent;
import com.solvadex.game.graphics.BaseDrawableObject;
import com.solvadex.game.graphics.Color;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.graphics.Rectangle;
import com.solvadex.game.graphics.Renderable;
import com.solvadex.game.graphics.Rhombus;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ObjectPosition implements KryoWritable, Renderable {

	/**
	 * The drawable being placed. Most methods cast it to MapObject unless its class is exactly
	 * Parallax or Image.
	 */
	public BaseDrawableObject drawObject;
	/**
	 * Width and height of the bounding box, in object-local pixels. updateBounds creates it, and
	 * invert and uninvert overwrite it in place, so it is null until updateBounds has run.
	 */
	protected PointF size;

	/**
	 * Lower-left corner of the bounding box, as (minX, minY), relative to pixelsPosition. Icons,
	 * arrows and the progress bar are placed from it.
	 */
	protected PointF offset;
	
	/**
	 * Tile coordinates, rounded to whole tiles when the object is bound to the grid; otherwise a
	 * copy of the point the constructor was given.
	 */
	public PointF position;
	/**
	 * Screen-space origin. draw translates the model-view matrix by it before drawing the sprite.
	 */
	public PointF pixelsPosition;
    /**
     * One tile below and to the left of position when built from a drawable, and (-100, -100) when
     * read from a stream.
     */
    public PointF cullBoundsMin;

	
	
	/**
	 * Extents of the union of the drawable's rectangles, mirrored when invertedObject is set. draw
	 * uses their midpoint to center the state-1 marker.
	 */
	private float minX;
	private float maxX;
	private float minY;
	private float maxY;
	
	/**
	 * Reset to false on every visible frame in draw.
	 */
	public boolean isDrawn = false;
    /**
     * Passed through to drawLayers. A value of 1 selects shaded drawing for Image and Parallax
     * drawables.
     */
    public int drawMode = -1;
    /**
     * Time of the last tap-pulse step. draw reads and writes it through GameState.tappedPosition.
     */
    public long lastTickTime = -1;
    /**
     * Counts finished tap-pulse cycles. A cycle ends each time brightness falls back to 1.0, and
     * draw stops pulsing after three.
     */
    public int pulseCount = 0;
    public int sortRank = 0;
    public int tempSortRank = 0;
    /**
     * Value of state saved while a harvest forces state to 7. It is -1 when nothing is saved, and
     * it is restored when the harvest completes.
     */
    private int savedActionState = -1;

    /**
     * Charge counts, or search resource amounts, set up by the main constructor. Saved under the
     * key "params".
     */
    public BuildingParam buildingParams = null;

    /**
     * Identity hash code taken at construction, or the value read from the stream.
     */
    protected int internalId;
	
	/**
	 * Starts equal to internalId. The assignId constructor or the stream key "id" replaces it.
	 */
	public int objectId;
	
	public int zLayer = 0;
	public boolean isActive = false;
	public boolean isMoving = false;
	public boolean isBindedToGrid = false;
	public boolean startingObject = false;
	public boolean objectIsBeingHarvested = false;
    /**
     * When this list is non-empty, draw shows no icons and containsPoint gives them no hit area.
     */
    public ArrayList linkedObjects = null;

    public HashMap attributesMap = new HashMap ();
    public UIElement hoverWindow = null;
    public UIElement clickWindow = null;
    public ArrayList extraList = null;



    /**
     * -1 means no harvest is running. startHarvest sets it, and draw clears it once the progress
     * bar animation has run its length.
     */
    public long harvestStartTime = -1;
    public long progressBarStartDrawTime = -1;
    public int progressBarDrawState = 0;
    /**
     * scaleStartTime, bounceTime and bounceEndTime drive a grow-then-shrink animation in draw. A
     * value of -1 marks a phase as inactive.
     */
    public long scaleStartTime = -1;
    public long bounceTime = -1;
    public long bounceEndTime = -1;
	/**
	 * Vertical bob of the icons over an object. Direction 1 moves up and direction 2 moves down,
	 * at 10 px/s; iconDelta is clamped to ±7 px, and iconStartTime is the time of the last step.
	 */
	protected int iconMovingDirection = 1;
	protected float iconDelta = 0.0f;
	protected long iconStartTime = -1;

    /**
     * The state-1 placement pulse uses these fields, and the tap pulse also uses pulseDirection
     * and pulseAlpha, so each can leave the other's pulse mid-cycle.
     */
    protected int pulseDirection = 1;
    protected float pulseAlpha = 0.1f;
    protected long pulseLastTime = -1;

    /**
     * Lifetime in milliseconds, added to createTime. draw removes a strawberry bush once this time
     * has passed.
     */
    public int timeToDel = -1;

    public long createTime = 0;

    /**
     * Drawing state read by draw. Values 1 and 2 show the placement overlay, 5 darkens the sprite,
     * and 7 is forced while a harvest runs.
     */
    public int state = 0;
    /**
     * For attraction, mine, factory and house sprites, selects which drawLayers call draw makes
     * and how mouseHouseState is set.
     */
    public int actionState = 0;

    public float buildingLevel = 1f;
    public float factoryMineLevel = 1f;

    /**
     * Read as 0 when the stream lacks it, and written as 0 when null.
     */
    public Integer locationNum;
    public int drawParam = -1;
    /**
     * Passed to drawLayers. draw sets it to 1 while a mouse house is listed in
     * GameState.mouseHouseObjects, and to 2 when actionState is 2.
     */
    public int mouseHouseState = -1;

    public ObjectAtributes attributes;

    /**
     * Horizontal mirroring. Only invert and uninvert change it after construction; updateBounds
     * and containsPoint mirror coordinates by it.
     */
    public boolean invertedObject;

	/**
	 * draw does nothing while this is false. show and hide set it.
	 */
	public boolean visible;
	/**
	 * Start time passed to every timed and flagged draw call on the drawable.
	 */
	public long startTime;
	
	/**
	 * groupParent is null if object is not part of any group.
	 * groupIndex is 0 if object is not part of group.
	 */
	
	public ObjectPosition groupParent;
	public int groupIndex;
	
	
	/**
	 * Leaves every reference null, including drawObject and size, and does not call updateBounds.
	 * Fields must be filled before draw or the bound methods are used.
	 */
	public ObjectPosition() {
	}
	
	/**
	 * Delegates to the full constructor with layer 0, not bound to the grid and not a starting
	 * object.
	 */
	public ObjectPosition(BaseDrawableObject object, PointF _position) {
		this(object, _position, 0, false, false);
	}
	
	public ObjectPosition(BaseDrawableObject object, PointF _position, int _p) {
		this(object, _position, _p, false, false);
	}
	
	/**
	 * For a grid-bound object the tile is rounded, and the screen point is the tile's screen
	 * position shifted by the MapObject offset. So grid binding needs drawObject to be a
	 * MapObject.
	 */
	public ObjectPosition(BaseDrawableObject object, PointF _position, int _p, boolean _bindToGrid, boolean _startingObject) {
		internalId = this.hashCode();
		objectId = this.internalId;
		invertedObject = false;
		startingObject = _startingObject;
		
		isBindedToGrid = _bindToGrid;
		if (isBindedToGrid) {
			// For example, (2.4, 3.6) rounds to tile (2, 4). Math.round rounds a half up, so 2.5
			// becomes 3.
			position = new PointF(Math.round(_position.x), Math.round(_position.y));
			pixelsPosition = IsometricHelper.tileToScreenPointF(position);
            // The offset's x is subtracted and its y added. uninvert repeats these same two steps
            // when it recomputes the unmirrored position.
            pixelsPosition.x -= ((MapObject)object).offset.x;
            pixelsPosition.y += ((MapObject)object).offset.y;
		} else {
			position = new PointF(_position.x, _position.y);
			pixelsPosition = new PointF(_position.x, _position.y);
		}

        // One tile back along both axes from the unrounded-or-rounded tile position.
        cullBoundsMin = new PointF(position.x - 1.0f, position.y - 1.0f);
		drawObject = object;
		zLayer = _p;
		show();
		
		// The class check is exact, so subclasses such as AnimatedObject skip all building
		// parameter and attribute setup.
		if(drawObject.getClass().equals(MapObject.class)) {
			if (((MapObject)object).buildingParam != null) {
                // Charges start full, copied from the template maximum, but a tree starts with 3.
                // For example, a tree with a maximum of 5 gets chargesCount 3 and
                // harvestedChargesCount 5.
                buildingParams = new BuildingParam();
                buildingParams.maxChargesCount = ((MapObject)object).buildingParam.maxChargesCount;
				buildingParams.chargesCount = buildingParams.maxChargesCount;
				buildingParams.harvestedChargesCount = buildingParams.maxChargesCount;
				if (((MapObject)object).sprite == EntityType.OBJECT_TYPE_TREE) {
					buildingParams.chargesCount = 3;
				}
			}
			// A searching building replaces any BuildingParam created above. For each resource id,
			// resourceAmounts keeps the largest amount found across all recipes. For example, if
			// one recipe lists wood at 2 and another at 5, the entry is 5.
			if (((MapObject)object).sprite.equals(EntityType.OBJECT_TYPE_SEARCHING_BUILDING)) {
				buildingParams = new SearchingObjectParam();
			
				Iterator iter = ((SearchingBuildingInfo)((MapObject)object).buildingInfo).recipes2.iterator();
				while (iter.hasNext()) {
					SearchingRecipe tmpRecipe = (SearchingRecipe) iter.next();
					Iterator res_iter = tmpRecipe.probabilities.iterator();
					while(res_iter.hasNext()) {
						SearchingRecipe.ResourceProbability tmpProb = (SearchingRecipe.ResourceProbability) res_iter.next();
						if (((SearchingObjectParam)buildingParams).resourceAmounts.containsKey(tmpProb.resource.id)) {
							float _amount = (((SearchingObjectParam)buildingParams).resourceAmounts.get(tmpProb.resource.id)).floatValue();
							((SearchingObjectParam)buildingParams).resourceAmounts.put(tmpProb.resource.id, Math.max(_amount, tmpProb.resource.getAmount()));
						} else {
							((SearchingObjectParam)buildingParams).resourceAmounts.put(tmpProb.resource.id, tmpProb.resource.getAmount());
						}
					}
				}
			}
			
			// Starting objects take the plain Can* flags, and shop-placed objects take the
			// FromShop variants. Attributes are set only when the lookup returns a type whose
			// BinFile equals the name, so otherwise they stay null and invert and uninvert are not
			// blocked.
			if (_startingObject) {
	            if(((MapObject)object).buildingInfo != null) {
                    BuildingType bt = (BuildingType) GameState.levelsByBinFile.get(((MapObject)object).buildingInfo.buildingObject.name);
                    if (bt != null && ((MapObject) object).buildingInfo.buildingObject.name.equals(bt.BinFile())) {
                        if (attributes == null) attributes = ObjectAtributes.create();
                        attributes.canRotate = bt.CanRotate();
                        attributes.canMove = bt.CanMove();
                        attributes.canMoveToWarehouse = bt.CanMoveToWarehouse();
                        attributes.canSell = bt.CanSell();
                    }
                }
            } else {
                if (((MapObject) object).buildingInfo != null) {
                    BuildingType bt = (BuildingType) GameState.levelsByBinFile.get(((MapObject)object).buildingInfo.buildingObject.name);
                    if (bt != null && ((MapObject) object).buildingInfo.buildingObject.name.equals(bt.BinFile())) {
                        if (attributes == null) attributes = ObjectAtributes.create();
                        attributes.canRotate = bt.CanRotateFromShop();
                        attributes.canMove = bt.CanMoveFromShop();
                        attributes.canMoveToWarehouse = bt.CanMoveToWarehouseFromShop();
                        attributes.canSell = bt.CanSellFromShop();
                    }
                }
            }
		}
		
		// Runs last so the bounds reflect drawObject with invertedObject still false.
		updateBounds();
	}

    /**
     * The chained constructor sets objectId to internalId first, and this line then replaces it.
     */
    public ObjectPosition(BaseDrawableObject object, PointF _position, int _p, boolean _bindToGrid, boolean _startingObject, int assignId) {
        this(object, _position, _p, _bindToGrid, _startingObject);
        objectId = assignId;
    }
	
	/**
	 * Reads field-name and value pairs until readFieldName returns null. The keys match the ones
	 * writeTo emits. Object-valued fields are assigned only when JsonCoder.readValue reports
	 * success, so on failure they keep their previous value.
	 */
	public ObjectPosition(Kryo kryo, MyInput input, boolean additionalParam) {
        // locationNum defaults to 0. attributes starts null so the check after the loop can tell
        // whether the stream held them.
        this.locationNum = 0;
        this.attributes = null;
		while (true) {
            String key = input.readFieldName ();
            if( key == null ) break;
            if(key.equals("internalId")) {
                this.internalId = input.readInt();
            } else if(key.equals("invertedObject")) {
                this.invertedObject = input.readBoolean();
            } else if(key.equals("visible")) {
                this.visible = input.readBoolean();
            } else if(key.equals("startTime")) {
				this.startTime = input.readLong();
            } else if(key.equals("object")) {
				if (JsonCoder.readValue(kryo, input)) {
					this.drawObject = (BaseDrawableObject) JsonCoder.getValue();
				}
            } else if(key.equals("sortRank")) {
				this.sortRank = input.readInt();
            } else if(key.equals("tempSortRank")) {
				this.tempSortRank = input.readInt();
            } else if(key.equals("position")) {
				if (JsonCoder.readValue(kryo, input)) {
					this.position  = (PointF) JsonCoder.getValue();
				}
            } else if(key.equals("pixelsPosition")) {
				if (JsonCoder.readValue(kryo, input)) {
					this.pixelsPosition = (PointF) JsonCoder.getValue();
				}
            } else if(key.equals("params")) {
				if (JsonCoder.readValue(kryo, input)) {
					this.buildingParams = (BuildingParam) JsonCoder.getValue();
				}
            } else if(key.equals("z")) {
				this.zLayer = input.readInt();
            } else if(key.equals("isActive")) {
				this.isActive = input.readBoolean();
            } else if(key.equals("isMoving")) {
				this.isMoving = input.readBoolean();
            } else if(key.equals("isBindedToGrid")) {
				this.isBindedToGrid = input.readBoolean();
            } else if(key.equals("startingObject")) {
				this.startingObject = input.readBoolean();
            } else if(key.equals("objectIsBeingHarvested")) {
				this.objectIsBeingHarvested = input.readBoolean();
            } else if(key.equals("locationNum")) {
                this.locationNum = input.readInt();
            } else if(key.equals("harvestStartTime")) {
                this.harvestStartTime  = input.readLong();
            } else if(key.equals("progressBarStartDrawTime")) {
                this.progressBarStartDrawTime  = input.readLong();
            } else if(key.equals("progressBarDrawState")) {
                this.progressBarDrawState  = input.readInt();
            } else if(key.equals("iconMovingDirection")) {
                this.iconMovingDirection  = input.readInt();
            } else if(key.equals("progressBarDrawState")) {
                this.progressBarDrawState  = input.readInt();
            } else if(key.equals("iconDelta")) {
                this.iconDelta  = input.readFloat();
            } else if(key.equals("iconStartTime")) {
                this.iconStartTime = input.readLong();
            } else if(key.equals("timeToDel")) {
                this.timeToDel  = input.readInt();
            } else if(key.equals("createTime")) {
                this.createTime  = input.readLong();
            } else if(key.equals("state")) {
                this.state  = input.readInt();
            } else if(key.equals("actionState")) {
                this.actionState = input.readInt();
            } else if(key.equals("buildingLevel")) {
                this.buildingLevel  = input.readFloat();
            } else if(key.equals("factoryMineLevel")) {
                this.factoryMineLevel  = input.readFloat();
            } else if(key.equals("id")) {
				this.objectId = input.readInt();
            } else if(key.equals("objectAtributes")) {
				if (JsonCoder.readValue(kryo, input)) {
                    this.attributes = (ObjectAtributes) JsonCoder.getValue();
				}
			}
		}
		// With no saved attributes, they are rebuilt from the shop flags of the type found by the
		// drawable's name. If the lookup misses, the defaults from ObjectAtributes.create are
		// kept. This cast needs drawObject to be a MapObject.
		if (attributes == null){
            BuildingType bt = (BuildingType) GameState.levelsByBinFile.get(((MapObject)drawObject).name);
            if (attributes == null) attributes = ObjectAtributes.create();
            if (bt != null) {
                attributes.canRotate = bt.CanRotateFromShop();
                attributes.canMove = bt.CanMoveFromShop();
                attributes.canMoveToWarehouse = bt.CanMoveToWarehouseFromShop();
                attributes.canSell = bt.CanSellFromShop();
            }
        }
        // The culling corner is not saved, so a fixed value is used when reading from a stream.
        this.cullBoundsMin = new PointF(-100.0f, -100.0f);
		// group links are not serialized
		this.groupParent = null;
		this.groupIndex = 0;

		/*
		 * updateBounds here cause we need correct object bounds with field size
		 */
		updateBounds();
	}

    /**
     * alphaOverride is when setAlpha used. null is used when no alpha is set
     */
    private Float alphaOverride = null;

    /**
     * When an override is set, draw uses it for all four color channels and leaves the color in
     * place after drawing the sprite.
     */
    private boolean hasAlphaOverride() {
        return (alphaOverride != null ? true : false);
    }

    /**
     * True only when the class is exactly MapObject and it has a sprite type.
     */
    private boolean isMapObjectWithType() {
        return (drawObject != null && drawObject.getClass().equals(MapObject.class) && ((MapObject) drawObject).sprite != null);
    }

    /**
     * Because && binds tighter than ||, the scene_clay.bin exclusion applies only to
     * DECORATION_UNSORT. A DECORATION sprite matches whatever its name.
     */
    private boolean isDecorationObject() {
        return (isMapObjectWithType() && (((MapObject) drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION || ((MapObject) drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION_UNSORT && !((MapObject)drawObject).name.equals("scene_clay.bin")));
    }

    /**
     * invert and uninvert release and re-occupy tiles only for decorations whose grid width and
     * height differ.
     */
    private boolean hasSquareSize() {
        return (isMapObjectWithType() && ((MapObject) drawObject).gridSize.x == ((MapObject) drawObject).gridSize.y);
    }

    /**
     * Alpha value set by setAlpha.
     */
    protected float getAlpha() {
        // Unboxes the override, so it must only be called after hasAlphaOverride returns true, as
        // draw does.
        return alphaOverride.floatValue();
    }

	/**
	 * Creates fresh size and offset objects and resets the extents. A Parallax keeps all zeros. An
	 * Image uses its drawable's position as width and height, with its picture's offset. Any other
	 * drawable uses the union of its MapObject rectangles. For example, rects (10,0)-(40,30) and
	 * (20,-5)-(60,25) give size 50x35 and offset (10,-5). Mirrored across a width of 80, x becomes
	 * 20..70.
	 */
	public void updateBounds() {
		size = new PointF();
		offset = new PointF();
		
		maxY = 0;
		minY = 0;
		maxX = 0;
		minX = 0;
		
		// The class checks are exact, so a Parallax subclass would fall through to the MapObject
		// cast.
		if (drawObject.getClass().equals(Parallax.class)) {
			// specific cases with parallax objects
		} else if (drawObject.getClass().equals(Image.class)) {
			size.x = this.drawObject.position.x;
			size.y = this.drawObject.position.y;
			offset.x = ((Image)this.drawObject).picture.offset.x;
			offset.y = ((Image)this.drawObject).picture.offset.y;
		} else {
			MapObject op = (MapObject)this.drawObject;
			if (op.rects != null && op.rects.size() >=1) {				
				// Seeding from the first rectangle with the min and max of each edge pair accepts
				// edges in either order. The loop then visits that rectangle again, which changes
				// nothing.
				minX = Math.min(((Rectangle) op.rects.get(0)).left, ((Rectangle) op.rects.get(0)).right);
				minY = Math.min(((Rectangle) op.rects.get(0)).top, ((Rectangle) op.rects.get(0)).bottom);
				
				maxX = Math.max(((Rectangle) op.rects.get(0)).left, ((Rectangle) op.rects.get(0)).right);
				maxY = Math.max(((Rectangle) op.rects.get(0)).top, ((Rectangle) op.rects.get(0)).bottom);

				for (Rectangle rect : (List<Rectangle>) op.rects) {
					minX = Math.min(minX, rect.left);
					minX = Math.min(minX, rect.right);
					minY = Math.min(minY, rect.top);
					minY = Math.min(minY, rect.bottom);
					
					maxX = Math.max(maxX, rect.left);
					maxX = Math.max(maxX, rect.right);
					maxY = Math.max(maxY, rect.top);
					maxY = Math.max(maxY, rect.bottom);

				}
				
				// Mirrors the x range across the drawable's width: newMinX = width - maxX and
				// newMaxX = width - minX. The temporary keeps the old maxX from being overwritten
				// before minX is computed.
				if (invertedObject) {
					// When we invert objects create inverted bounds box, so minX is initial maxX and so on.
					float invertedMinX = this.drawObject.position.x - maxX;
					maxX = this.drawObject.position.x - minX;
					minX = invertedMinX;
				}				
				
				size.x = (maxX - minX);
				size.y = (maxY - minY);
				offset.x = minX;
				offset.y = minY;
			} else {
				// No rectangles info in MapObject
				offset.x = 0f;
				offset.y = 0f;
				size.x = this.drawObject.position.x;
				size.y = this.drawObject.position.y;
			}
		}
		
		
		
	}
	
	/**
	 * Tests overlap between the visible rect and the object's span. On x the object spans
	 * pixelsPosition.x to pixelsPosition.x + width. On y it spans pixelsPosition.y - height up to
	 * pixelsPosition.y, with the rect's top taken as its larger y. Edges that only touch count as
	 * on screen.
	 */
	public boolean isOnScreen() {
		Rectangle visibleRect = ScreenHelper.getVisibleRect();
		if (visibleRect.left <= pixelsPosition.x + drawObject.position.x && visibleRect.right >= pixelsPosition.x &&
			visibleRect.top >= pixelsPosition.y - drawObject.position.y && visibleRect.bottom <= pixelsPosition.y	) {
			return true;
		}
		return false;
	} 
	
	public void show() {
		visible = true;
	}
	
	public void hide() {
		visible = false;
	}
	
	/**
	 * draw advances iconDelta by the time elapsed since this stamp. The ±7 clamp limits how far a
	 * stale stamp can move the icon in one step.
	 */
	public void markIconStart() {
		iconStartTime = System.currentTimeMillis();
	}

    /**
     * The state-1 pulse in draw measures elapsed time from this stamp, so setting it just before
     * entering state 1 avoids a large first step.
     */
    public void markPulseTime() {
        this.pulseLastTime = System.currentTimeMillis();
    }

    /**
     * The progress bar starts on the same millisecond, so the bar animation and draw's completion
     * check run on one clock.
     */
    public void startHarvest() {
		harvestStartTime = System.currentTimeMillis();
		progressBarStartDrawTime = harvestStartTime;
		progressBarDrawState = 0;
	}
	
	/**
	 * True from startHarvest until draw finishes the harvest.
	 */
	public boolean isBeingHarvested() {
		return (harvestStartTime != -1 ? true : false);
	}
	
	/**
	 * Does nothing if the object is already mirrored or its attributes forbid rotation. A
	 * grid-bound object's screen point is rebuilt so the mirrored sprite stays on its tile. For
	 * example, with offset.x 10 and width 80, x becomes tileX - 70 instead of tileX - 10.
	 */
	public void invert() {
		if (invertedObject || ((attributes != null) && !attributes.canRotate)) {
			return;
		}
		if (isBindedToGrid) {
			// recompute the pixel position from the tile position, shifted for the mirrored sprite
			IsometricHelper.tileToScreenIntoF(position.x, position.y, pixelsPosition );
			// AnimatedObject is included here and cast to MapObject like a plain MapObject.
			if (drawObject.getClass().equals(MapObject.class) || drawObject.getClass().equals(AnimatedObject.class) ) {
				pixelsPosition.x += ((MapObject)drawObject).offset.x - drawObject.position.x;
                pixelsPosition.y += ((MapObject)drawObject).offset.y;
            }
		}
		
		// The release runs while invertedObject still holds the old orientation, and the occupy
		// runs after it is flipped. The tiles of the old footprint are freed before the new ones
		// are claimed.
		boolean additionalTransformNeeded = false;
		if ((isDecorationObject()) && !hasSquareSize()) {
			additionalTransformNeeded = true;
		}

		if (additionalTransformNeeded) {
			CommonHelper.releaseTiles(this);
		}
		invertedObject = true; 
		if (additionalTransformNeeded) {
			CommonHelper.occupyTiles(this);
		}
		

		// Recomputes the extents in place, reusing the existing size and offset objects, so
		// updateBounds must have run before. Image and Parallax keep their box. A MapObject
		// without rectangles keeps its old size and offset while its extents drop to zero.
		maxY = 0;
		minY = 0;
		maxX = 0;
		minX = 0;
		
		if (drawObject.getClass().equals(Parallax.class) || drawObject.getClass().equals(Image.class)) {
			// specific cases with parallax objects
		} else {
			MapObject op = (MapObject)this.drawObject;
			if (op.rects != null && op.rects.size() > 0) {				
				minX = Math.min(((Rectangle) op.rects.get(0)).left, ((Rectangle) op.rects.get(0)).right);
				minY = Math.min(((Rectangle) op.rects.get(0)).top, ((Rectangle) op.rects.get(0)).bottom);
				
				maxX = Math.max(((Rectangle) op.rects.get(0)).left, ((Rectangle) op.rects.get(0)).right);
				maxY = Math.max(((Rectangle) op.rects.get(0)).top, ((Rectangle) op.rects.get(0)).bottom);

				for (Rectangle rect : (List<Rectangle>) op.rects) {
					minX = Math.min(minX, rect.left);
					minX = Math.min(minX, rect.right);
					minY = Math.min(minY, rect.top);
					minY = Math.min(minY, rect.bottom);
					
					maxX = Math.max(maxX, rect.left);
					maxX = Math.max(maxX, rect.right);
					maxY = Math.max(maxY, rect.top);
					maxY = Math.max(maxY, rect.bottom);

				}
				
				if (invertedObject) {
					// When we invert objects create inverted bounds box, so minX is initial maxX and so on.
					float invertedMinX = this.drawObject.position.x - maxX;
					maxX = this.drawObject.position.x - minX;
					minX = invertedMinX;
				}				
				
				size.x = (maxX - minX);
				size.y = (maxY - minY);
				offset.x = minX;
				offset.y = minY;
			}
		}
		
	
	}
	
	/**
	 * Mirror of invert. It returns early unless the object is mirrored and rotation is allowed,
	 * and the unmirrored screen point uses the same offset shift as the main constructor.
	 */
	public void uninvert() {
		if (!invertedObject || ((attributes != null) && !attributes.canRotate)) {
			return;
		}
		if (isBindedToGrid) {
			// recompute the pixel position from the tile position
			IsometricHelper.tileToScreenIntoF(position.x, position.y, pixelsPosition );
			if (drawObject.getClass().equals(MapObject.class) || drawObject.getClass().equals(AnimatedObject.class) ) {
				pixelsPosition.x -= ((MapObject)drawObject).offset.x;
				pixelsPosition.y += ((MapObject)drawObject).offset.y;
			}
		}
		
		// Same release, flip and occupy order as invert, applied only to non-square decorations.
		boolean additionalTransformNeeded = false;
		if ((isDecorationObject()) && !hasSquareSize()) {
			additionalTransformNeeded = true;
		}

		if (additionalTransformNeeded) {
			CommonHelper.releaseTiles(this);
		}
		invertedObject = false; 
		if (additionalTransformNeeded) {
			CommonHelper.occupyTiles(this);
		}
		

		// Same in-place bounds rebuild as invert. Because invertedObject is now false, the
		// mirroring step is skipped.
		maxY = 0;
		minY = 0;
		maxX = 0;
		minX = 0;
		
		if (drawObject.getClass().equals(Parallax.class) || drawObject.getClass().equals(Image.class)) {
			// specific cases with parallax objects
		} else {
			MapObject op = (MapObject)this.drawObject;
			if (op.rects != null && op.rects.size() > 0) {				
				minX = Math.min(((Rectangle) op.rects.get(0)).left, ((Rectangle) op.rects.get(0)).right);
				minY = Math.min(((Rectangle) op.rects.get(0)).top, ((Rectangle) op.rects.get(0)).bottom);
				
				maxX = Math.max(((Rectangle) op.rects.get(0)).left, ((Rectangle) op.rects.get(0)).right);
				maxY = Math.max(((Rectangle) op.rects.get(0)).top, ((Rectangle) op.rects.get(0)).bottom);

				for (Rectangle rect : (List<Rectangle>) op.rects) {
					minX = Math.min(minX, rect.left);
					minX = Math.min(minX, rect.right);
					minY = Math.min(minY, rect.top);
					minY = Math.min(minY, rect.bottom);
					
					maxX = Math.max(maxX, rect.left);
					maxX = Math.max(maxX, rect.right);
					maxY = Math.max(maxY, rect.top);
					maxY = Math.max(maxY, rect.bottom);

				}
				
				if (invertedObject) {
					// When we invert objects create inverted bounds box, so minX is initial maxX and so on.
					float invertedMinX = this.drawObject.position.x - maxX;
					maxX = this.drawObject.position.x - minX;
					minX = invertedMinX;
				}				
				
				size.x = (maxX - minX);
				size.y = (maxY - minY);
				offset.x = minX;
				offset.y = minY;
			}
		}
	
	}
	
	/**
	 * While moving, draw renders the sprite at 0.6 alpha unless an alpha override is set.
	 */
	public void startMoving() {
		isMoving = true;
	}

	
	public void stopMoving() {
		isMoving = false;
	}
	
	public int getInternalId() {
		return internalId;
	}
	
	/**
	 * Runs once per frame. It is synchronized on this object, the same lock containsPoint takes,
	 * so a hit test never interleaves with the icon-bob updates here. Later color settings replace
	 * earlier ones, so the last matching effect decides the sprite's tint.
	 */
	@Override
	public synchronized void draw(Context context) {
		if (visible) {
            // Inverse zoom keeps markers, icons, arrows and the progress bar at a fixed on-screen
            // size. For example, zoom 2 gives scale 0.5.
            float scale = 1/ScreenHelper.getZoom();
            // Shown for the object being placed, or any object in state 1 or 2. It updates
            // GameState.canBuild and the confirm button from CommonHelper.canPlace. Each occupied
            // tile gets a rhombus: green if passable, otherwise blue in state 2 and red in other
            // states.
            if (GameState.buildingPosition != null && (GameState.buildingPosition == this || this.state == 1 || this.state == 2)) {
                if (CommonHelper.canPlace(this)) {
                    GameState.canBuild = true;
                    GameState.constructorConfirmButton.setEnabled(true);
                } else {
                    GameState.canBuild = false;
                    GameState.constructorConfirmButton.setEnabled(false);
                }

                ArrayList<Tile> tiles = CommonHelper.getOccupiedTiles(this);
                for (int i = 0; i < tiles.size(); i++) {
                    Tile tile = tiles.get(i);
                    Point pos = new Point();
                    pos.x = tile.column;
                    pos.y = tile.row;
                    if (!tile.getPassable()) {
                        if (this.state == 2) {
                            Rhombus rhombus = new Rhombus(pos, Color.BLUE);
                            rhombus.draw(context);
                        } else {
                            Rhombus rhombus = new Rhombus(pos, Color.RED);
                            rhombus.draw(context);
                        }
                    } else {
                        Rhombus rhombus = new Rhombus(pos, Color.GREEN);
                        rhombus.draw(context);
                    }
                }
            }
				// The push here is matched by the pop after the sprite is drawn. Everything drawn
				// after that pushes its own matrix.
				OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
				OpenglStatic.getCurrentStack().push();
				OpenglStatic.getCurrentStack().translate(pixelsPosition.x, pixelsPosition.y, 0); 

				GLES20.glEnable( GLES20.GL_BLEND );
		        GLES20.glDisable( GLES20.GL_DEPTH_TEST );
								
				// The default is opaque white, or 0.6 alpha while moving. An override puts its
				// value in every channel.
				if (!hasAlphaOverride()) {
					if (isMoving) {
						OpenglStatic.setColor(1f, 1f, 1f, 0.6f);
					} else {
						OpenglStatic.setColor(1f, 1f, 1f, 1f);
					}
				} else {
					float a = getAlpha();
					OpenglStatic.setColor(a, a, a, a);
				}

				// While GameState.isSaving is set, these building types fade to 0.3 alpha, and
				// containsPoint ignores them.
				if(GameState.isSaving && drawObject.getClass().equals(MapObject.class) &&
						(((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION
							|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_HOUSE
							|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY
							|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_MINE
							|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_KEEPER
							|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_WAREHOUSE
							|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_SEARCHING_BUILDING
							|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS
							|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_TRAVEL
							)) {
					OpenglStatic.setColor(1f, 1f, 1f, 0.3f);
		    	}
				// Alpha moves between 0.1 and 0.8 at 0.35 per second, so one full rise from 0.1
				// takes 2 s. Each step measures time from pulseLastTime, which it then resets.
				if (state == 1) {
                    if (pulseDirection == 1) {
                        pulseAlpha += (System.currentTimeMillis() - pulseLastTime)/1000f * 0.35f;
                        if (pulseAlpha > 0.8f) {
                            pulseAlpha = 0.8f;
                            pulseDirection = 2;
                        }
                        pulseLastTime = System.currentTimeMillis();
                    }

                    else if (pulseDirection == 2) {
                        pulseAlpha -= (System.currentTimeMillis() - pulseLastTime)/1000f * 0.35f;
                        if (pulseAlpha < 0.1f) {
                            pulseAlpha = 0.1f;
                            pulseDirection = 1;
                        }
                        pulseLastTime = System.currentTimeMillis();
                    }
                    OpenglStatic.setColor(1f, 1f, 1f, pulseAlpha);


                }
                // State 2 draws at a fixed 0.8 alpha. It also sets pulseAlpha to 1.0, which
                // becomes the starting level of any later pulse.
                if (this.state == 2) {
                    pulseAlpha = 1.0f;
                    OpenglStatic.setColor(1f, 1f, 1f, 0.8f);

                }

		    	// While a decoration is being placed, each house within its bonus range turns
		    	// green and shows the decorWnd bonus window, and the window is removed otherwise.
		    	// This assumes the object being placed wraps a MapObject.
		    	if (GameState.buildingPosition != null && (((MapObject)GameState.buildingPosition.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION || ((MapObject)GameState.buildingPosition.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION_UNSORT) && drawObject.getClass().equals(MapObject.class) && ((MapObject)drawObject).sprite != null) {
                    switch(((MapObject)drawObject).sprite) {
                        case OBJECT_TYPE_HOUSE: {
                            if(CommonHelper.isInBonusRange(GameState.buildingPosition, this)) {
                                OpenglStatic.setColor(0f, 1f, 0f, 1f);
                                ControlHelper.showDecorBonus(this, ((MapObject) GameState.buildingPosition.drawObject).buildingInfo.bonus);
                            } else {
                                ControlHelper.removeAttachedElement(this, "decorWnd");
                            }
                            break;
                        }
                    }
                } else {
                    ControlHelper.removeAttachedElement(this, "decorWnd");
                }

                // With nothing being placed but an object selected, houses within the selected
                // object's bonus range are tinted green.
                if (GameState.buildingPosition == null && drawObject.getClass().equals(MapObject.class)  && GameState.currentPosition != null && ((MapObject)drawObject).sprite != null ) {
		    		switch(((MapObject)drawObject).sprite) {
		    		case OBJECT_TYPE_HOUSE: {
		    			if(CommonHelper.isInBonusRange(GameState.currentPosition, this)) {
		    				OpenglStatic.setColor(0f, 1f, 0f, 1f);
		    			}
		    			break;
		    		}
                    }
		    	}

                // Before bounceTime, the sprite holds a 1.1 scale. The translate keeps it centered
                // horizontally and anchored vertically. For a 100x60 sprite the shift is (-5, +6).
                if (bounceTime != -1 && System.currentTimeMillis() < bounceTime) {
                    OpenglStatic.getCurrentStack().scale(1.1f, 1.1f, 1.0f);
                    float multiplier = 1.1f;
                    float left = pixelsPosition.x - (drawObject.position.x*multiplier - drawObject.position.x)/2;
                    float top = pixelsPosition.y - (drawObject.position.y*multiplier - drawObject.position.y);
                    OpenglStatic.getCurrentStack().translate(left + - pixelsPosition.x, pixelsPosition.y - top, 0.0f);
                    OpenglStatic.setColor(2.0f, 2.0f, 2.0f, 2.0f);
                }

                // Grow phase. completion runs from 0 to 1 over the span up to bounceEndTime, and
                // the scale goes from 1.0 to 1.1. Halfway gives a scale of 1.05 and a color of
                // 1.5. At the end it hands over to the shrink phase, which starts 100 ms later and
                // lasts 200 ms.
                if (scaleStartTime != -1) {
                    float completion = (System.currentTimeMillis()  - scaleStartTime)/(float)(bounceEndTime - scaleStartTime) ;
                    float multiplier = 1.0f + (1.1f - 1.0f)* Math.abs(completion);
                    float alphaMult = 1.0f + 1.0f* Math.abs(completion);
                    // The 1.19 cap is reached only when completion reaches 1.9, after the time
                    // check below has already ended this phase.
                    if (multiplier >= 1.19) multiplier = 1.2f;
                    OpenglStatic.getCurrentStack().scale(multiplier, multiplier, 1.0f);
                    OpenglStatic.setColor(alphaMult, alphaMult, alphaMult, alphaMult);

                    float left = pixelsPosition.x - (drawObject.position.x*multiplier - drawObject.position.x)/2;
                    float top = pixelsPosition.y - (drawObject.position.y*multiplier - drawObject.position.y);

                    OpenglStatic.getCurrentStack().translate(left + - pixelsPosition.x, pixelsPosition.y - top, 0.0f);


                    if (bounceEndTime <= System.currentTimeMillis() || multiplier == 1.2f) {
                        scaleStartTime = -1;
                        bounceTime = System.currentTimeMillis() + 100;
                        bounceEndTime = bounceTime + 200;
                    }
                }

                // Shrink phase. Over 200 ms the scale goes from 1.1 to 1.0 and the brightness from
                // 2.0 to 1.0. Both snap to 1.0 once at or below 1.025, which happens from three
                // quarters of the way through. All three timers are cleared at the end.
                if (bounceTime != -1 && System.currentTimeMillis() >= bounceTime) {
                    float completion = ((System.currentTimeMillis()) - bounceTime)/(float)(bounceEndTime - bounceTime) ;
                    float multiplier = 1.0f + (1.1f - 1.0f)*(1.0f -  Math.abs(completion));
                    float alphaMult = 1.0f + 1.0f*(1.0f -  Math.abs(completion));
                    if (multiplier <= 1.025) multiplier = 1.0f;
                    if (alphaMult <= 1.025) alphaMult = 1.0f;

                    OpenglStatic.getCurrentStack().scale(multiplier, multiplier, 1.0f);
                    OpenglStatic.setColor(alphaMult, alphaMult, alphaMult, alphaMult);
                    float left = pixelsPosition.x - (drawObject.position.x*multiplier - drawObject.position.x)/2;
                    float top = pixelsPosition.y - (drawObject.position.y*multiplier - drawObject.position.y);
                    OpenglStatic.getCurrentStack().translate(left + - pixelsPosition.x, pixelsPosition.y - top, 0.0f);
                    if (bounceEndTime <= System.currentTimeMillis()) {
                        scaleStartTime = -1;
                        bounceTime = -1;
                        bounceEndTime = -1;
                    }
                }

                // Brightness swings between 1.0 and 2.0 at 0.35 per 250 ms, about 0.7 s each way,
                // for three full cycles. The timestamp lives on GameState.tappedPosition, which is
                // this object inside the block.
                if (GameState.tappedPosition == this && this.pulseCount < 3) {
                    if (pulseDirection == 1) {
                        pulseAlpha += (System.currentTimeMillis() - GameState.tappedPosition.lastTickTime)/250f * 0.35f;
                        if (pulseAlpha > 2f) {
                            pulseAlpha = 2f;
                            pulseDirection = 2;
                        }
                        GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
                    } else if (pulseDirection == 2) {
                        pulseAlpha -= (System.currentTimeMillis() - GameState.tappedPosition.lastTickTime)/250f * 0.35f;
                        if (pulseAlpha < 1.0f) {
                            pulseAlpha = 1.0f;
                            pulseDirection = 1;
                            pulseCount++;
                        }
                        GameState.tappedPosition.lastTickTime = System.currentTimeMillis();
                    }
                    OpenglStatic.setColor(pulseAlpha, pulseAlpha, pulseAlpha, pulseAlpha);
                }

                // A running harvest dims the sprite to 0.75 alpha. It saves state once, then
                // forces state 7 until completion restores the saved value.
                if (this.harvestStartTime != -1) {
                    OpenglStatic.setColor(1f, 1f, 1f, 0.75f);
                    if (savedActionState == -1) savedActionState = state;
                    state = 7;
                }

				// State 5 greys the sprite to 65% brightness.
				if (state == 5) {
					OpenglStatic.setColor(0.65f, 0.65f, 0.65f, 1f);
				}

                // MapObjects other than attraction, mine, factory and house get one flagged draw.
                // Those four types draw in layers, and actionState 1 or 2 selects the flagged call
                // with mouseHouseState. Reaching actionState 2 also takes a mouse house out of
                // GameState.mouseHouseObjects.
                if (drawObject.getClass().equals(MapObject.class)) {
		    		if (((MapObject)drawObject).sprite != EntityType.OBJECT_TYPE_ATTRACTION
                            && ((MapObject)drawObject).sprite != EntityType.OBJECT_TYPE_MINE
                            && ((MapObject)drawObject).sprite != EntityType.OBJECT_TYPE_FACTORY
                            && ((MapObject)drawObject).sprite != EntityType.OBJECT_TYPE_HOUSE) {
						if (invertedObject) {
							((MapObject)drawObject).drawMirroredAtFlagged(context, true, startTime);
						} else {
							((MapObject)drawObject).drawAtFlagged(context, true, startTime);
						}
		    		} else if (actionState == 1) {
		    			if (((MapObject)drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) && GameState.mouseHouseObjects.contains(this)) {
		    				mouseHouseState = 1;
		    			}
		    			if (invertedObject) {
		    				((MapObject)drawObject).drawMirroredLayers(context, true, startTime, drawMode, drawParam, mouseHouseState);
		    			} else {
		    				((MapObject)drawObject).drawLayers(context, true, startTime, drawMode, drawParam, mouseHouseState);
		    			}
		    		} else if (actionState == 2 && ((MapObject)drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
		    			mouseHouseState = 2;
		    			GameState.mouseHouseObjects.remove(this);
		    			if (invertedObject) {
		    				((MapObject)drawObject).drawMirroredLayers(context, true, startTime, drawMode, drawParam, mouseHouseState);
		    			} else {
		    				((MapObject)drawObject).drawLayers(context, true, startTime, drawMode, drawParam, mouseHouseState);
		    			}
		    		} else if (invertedObject) {
		    			((MapObject)drawObject).drawMirroredLayers(context, false, startTime, drawMode, drawParam, mouseHouseState);
		    		} else {
		    			((MapObject)drawObject).drawLayers(context, false, startTime, drawMode, drawParam, mouseHouseState);
		    		}
		    	} else if (invertedObject) {
					// Drawables that are not exactly MapObject use the Alt draw variants when
					// mirrored. drawMode 1 selects shaded drawing for Image and Parallax only.
					if (drawMode == 1) {
						if (drawObject.getClass().equals(Image.class)) {
							((Image)drawObject).drawShadedAlt(context);
						} else if (drawObject.getClass().equals(Parallax.class)) {
							((Parallax)drawObject).drawShadedAlt(context);
						} else {
							drawObject.drawTimedAlt(context, startTime);
						}
					} else {
						drawObject.drawTimedAlt(context, startTime);
					}
				} else {
					if (drawMode == 1) {
						if (drawObject.getClass().equals(Image.class)) {
							((Image)drawObject).drawShaded(context);
						} else if (drawObject.getClass().equals(Parallax.class)) {
							((Parallax)drawObject).drawShaded(context);
						} else {
							drawObject.drawTimed(context, startTime);
						}
					} else {
						drawObject.drawTimed(context, startTime);
					}
				}

				// Restores white for the overlays that follow. With an override set, the override
				// stays in effect.
				OpenglStatic.getCurrentStack().pop();
				if (!hasAlphaOverride()) {
					OpenglStatic.setColor(1f, 1f, 1f, 1f);
				}

                // In state 1, the bildzzz.bin marker is drawn over the middle of the bounding box,
                // or of the full drawable when it has no rectangles. For example, minX 10, maxX
                // 70, marker width 40 and scale 0.5 put it at pixelsPosition.x + 30.
                if (state == 1) {
                    MapObject arrow = IDrawableObjectCollection.getMapObject("bildzzz.bin");
                    MapObject sc = ((MapObject) drawObject);
                    OpenglStatic.getCurrentStack().push();
                    if (sc.rects != null && sc.rects.size() >= 1) {
                        OpenglStatic.getCurrentStack().translate(pixelsPosition.x + (maxX + minX)/2 - (arrow.position.x*scale)/2,
                                pixelsPosition.y - (maxY + minY)/2 + (arrow.position.y*scale)/2, 0);
                    } else {
                        OpenglStatic.getCurrentStack().translate(pixelsPosition.x + (sc.position.x)/2 - (arrow.position.x*scale)/2,
                                pixelsPosition.y + (sc.position.y)/2 + (arrow.position.y*scale)/2, 0);
                    }
                    OpenglStatic.getCurrentStack().scale(scale, scale, 1f);
                    arrow.draw(context);
                    OpenglStatic.getCurrentStack().pop();
                }


				// Icons listed for this object in GameState.objectIcons are drawn unless it is a
				// Parallax or has linked objects. Names that do not resolve are skipped. Each icon
				// advances the shared bob by the time since the previous step.
				if (!drawObject.getClass().equals(Parallax.class)) {
					if (GameState.objectIcons.containsKey(this) && (linkedObjects == null ||linkedObjects.size() == 0) ) {
						ArrayList images = (ArrayList) GameState.objectIcons.get(this);
						for (int i = 0; i <  images.size(); i++) {
							MapObject op = IDrawableObjectCollection.getMapObject((String)images.get(i));
							if (op == null) continue;
							
							if (iconMovingDirection == 1) {
								iconDelta += (System.currentTimeMillis() - iconStartTime) / 1000.0f * 10.0f;
								if (iconDelta > 7.0f) {
									iconDelta = 7.0f;
									iconMovingDirection = 2;
								}
								iconStartTime = System.currentTimeMillis();
							} else if (iconMovingDirection == 2) {
								iconDelta -= (System.currentTimeMillis() - iconStartTime) / 1000.0f * 10.0f;
								if (iconDelta < -7.0f) {
									iconDelta = -7.0f;
									iconMovingDirection = 1;
								}
								iconStartTime = System.currentTimeMillis();
							}
							OpenglStatic.getCurrentStack().push();
							// Centers the scaled icon over the bounding box and raises it by its
							// scaled height, plus the bob offset.
							OpenglStatic.getCurrentStack().translate(pixelsPosition.x + offset.x + (size.x/2 - (op.position.x*scale)/2), 
								pixelsPosition.y - offset.y + (op.position.y*scale) + 0.0f + iconDelta, 0);
							OpenglStatic.getCurrentStack().scale(scale, scale, 1f);

							// && binds before ||. An "in_the_house" icon during a pending
							// character-need event is drawn at half alpha, and so is any icon on a
							// mouse house with a pending product event.
							if (((String)images.get(i)).contains("in_the_house") && GameState.objectsCharNeedEvents.containsKey(this) && ((GameState.objectsCharNeedEvents.get(this))).eventStartTime > System.currentTimeMillis()
									|| ((MapObject) drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()) && GameState.objectsEvents.containsKey(this) && ((BuildProductEvent)(GameState.objectsEvents.get(this))).startTime > System.currentTimeMillis()) {
								OpenglStatic.setColor(1f, 1f, 1f, 0.5f);
							}
							op.draw(context);
							OpenglStatic.getCurrentStack().pop();
						
						}
					}

					// GameState.objectArrows holds a direction code. Code 4 is placed below the
					// box, 1 to its left, 2 to its right, and 3 or any other code above it.
					if (GameState.objectArrows.containsKey(this)) {
						int arrowDirection = ((Integer) GameState.objectArrows.get(this)).intValue();
						OpenglStatic.getCurrentStack().push();
						MapObject op;
						switch (arrowDirection) {
							case 3: {
								op = IDrawableObjectCollection.getMapObject("arrow_down.bin");
								OpenglStatic.getCurrentStack().translate(pixelsPosition.x + offset.x + (size.x/2 - (op.position.x*scale)/2),
										pixelsPosition.y - offset.y + (op.position.y*scale) + 0.0f, 0);
								break;
							}
							case 4: {
								op = IDrawableObjectCollection.getMapObject("arrow_up.bin");
								OpenglStatic.getCurrentStack().translate(pixelsPosition.x + offset.x + (size.x/2 - (op.position.x*scale)/2),
										pixelsPosition.y - offset.y - size.y  - 0.0f, 0);
								break;
							}
							case 1: {
								op = IDrawableObjectCollection.getMapObject("arrow_right.bin");
								OpenglStatic.getCurrentStack().translate(pixelsPosition.x + offset.x - op.position.x*scale - 0.0f,
										pixelsPosition.y - offset.y - size.y/2 + (op.position.y*scale)/2, 0);
								break;
							}
							case 2: {
								op = IDrawableObjectCollection.getMapObject("arrow_left.bin");
								OpenglStatic.getCurrentStack().translate(pixelsPosition.x + offset.x + size.x + 0.0f,
										pixelsPosition.y - offset.y - (size.y*scale)/2 + op.position.y/2, 0);
								break;
							}
							default: {
								op = IDrawableObjectCollection.getMapObject("arrow_down.bin");
								OpenglStatic.getCurrentStack().translate(pixelsPosition.x + offset.x + (size.x/2 - (op.position.x*scale)/2),
										pixelsPosition.y - offset.y + (op.position.y*scale) + 0.0f, 0);
							}
						}
						OpenglStatic.getCurrentStack().scale(scale, scale, 1f);
						op.draw(context);
						OpenglStatic.getCurrentStack().pop();
					}

				}
			
				// The progress bar position is computed only for exact MapObjects. For other
				// drawables the bar is drawn at the origin.
				float barX = 0, barY = 0;
				MapObject op = IDrawableObjectCollection.getMapObject("progress_bar.bin");
				if (drawObject.getClass().equals(MapObject.class)) {
					barX = pixelsPosition.x + offset.x + (size.x/2 - (op.position.x*scale)/2);
					barY = pixelsPosition.y - offset.y + (op.position.y*scale) + 0.0f;
				}
			
				isDrawn = false;
				// The sprite type chooses the tool-specific progress bar and tool icon. Types not
				// listed use the plain bar with the hatchet icon.
				if (harvestStartTime != -1) {
					if (drawObject.getClass().equals(MapObject.class)) {
						switch(((MapObject)drawObject).sprite) {
							case OBJECT_TYPE_TREE:
							case OBJECT_TYPE_ROOT: {
								op = IDrawableObjectCollection.getMapObject("progress_bar_hatchet.bin");
								CommonHelper.showToolIcon("hatchet.bin", this);
								break;
							}
							case OBJECT_TYPE_BAR:
							case OBJECT_TYPE_BONES:
							case OBJECT_TYPE_SEASTAR:
							case OBJECT_TYPE_SEASHELL:
							case OBJECT_TYPE_MUSHROOM:
							case OBJECT_TYPE_TRASH:
							case OBJECT_TYPE_STRAWBERRY_BUSH:
							case OBJECT_TYPE_GRASS:
							case OBJECT_TYPE_POOL: {
								op = IDrawableObjectCollection.getMapObject("progress_bar_shovel.bin");
								CommonHelper.showToolIcon("shovel.bin", this);
								break;
							}
							case OBJECT_TYPE_ROCK:
							case OBJECT_TYPE_MEGA_ROCK: {
								op = IDrawableObjectCollection.getMapObject("progress_bar_pick.bin");
								CommonHelper.showToolIcon("pick.bin", this);
								break;
							}
							default: {
								op = IDrawableObjectCollection.getMapObject("progress_bar.bin");
								CommonHelper.showToolIcon("hatchet.bin", this);
							}
						}
					}
					OpenglStatic.getCurrentStack().push();
					OpenglStatic.getCurrentStack().translate(barX, barY, 0.0f);
					OpenglStatic.getCurrentStack().scale(scale, scale, 1f);
					op.drawAtFlagged(context, true, progressBarStartDrawTime);
					OpenglStatic.getCurrentStack().pop();
				
					// The harvest ends when more time has passed since harvestStartTime than the
					// chosen bar animation lasts. The saved state is restored first, then
					// finishAction receives a code chosen by sprite type, and houses split between
					// the mouse house and all others.
					if (System.currentTimeMillis() - harvestStartTime > op.getDurationMs() ) {
						if (savedActionState != -1) {
                            state = savedActionState;
                            savedActionState = -1;
                        }
						if (((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_TRAVEL) {
							CommonHelper.finishAction(this, 32);
						}
						if (((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_WAREHOUSE) {
							CommonHelper.finishAction(this, 31);
						}
						if (((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION) {
							CommonHelper.finishAction(this, 21);
						}
						if (((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY) {
							CommonHelper.finishAction(this, 26);
						}
						if (((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_MINE) {
							CommonHelper.finishAction(this, 24);
						}
						if (((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_HOUSE) {
							if (((MapObject)drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
								CommonHelper.finishAction(this, 22);
							}
							else {
								CommonHelper.finishAction(this, 20);
							}
						}
						// After clearing the harvest, a house, attraction, factory or mine plays
						// the animation of the character from a pending need event. Without such
						// an event, only attractions, factories and mines play house_idle.bin,
						// because the inner test excludes houses.
						harvestStartTime = -1;
						if (((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_HOUSE || ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION || ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY || ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_MINE) {
							if (GameState.objectsCharNeedEvents.containsKey(this)) {
								CommonHelper.playAnimation( ((AnimatedObject)((GameState.objectsCharNeedEvents.get(this))).characterPosition.drawObject).name2, this);
							} else {
								if (!(((MapObject) drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) && ((MapObject)drawObject).sprite != EntityType.OBJECT_TYPE_HOUSE ) {
									CommonHelper.playAnimation("house_idle.bin", this);
								}

							}
						}
					}
				
				}
				// A strawberry bush is removed, and the object list refreshed, once createTime +
				// timeToDel has passed and no harvest holds it. For example, createTime 1000 and
				// timeToDel 5000 give removal after 6000.
				if (drawObject.getClass().equals(MapObject.class) && ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_STRAWBERRY_BUSH && timeToDel + createTime < System.currentTimeMillis() && !objectIsBeingHarvested) {
					CommonHelper.removeObject(this, true, false);
					CommonHelper.refreshObjects();
				}
		}
	}
	
	/**
	 * Writes the class name under "TOT", then one keyed entry per saved field, using the keys the
	 * stream constructor reads. Bounds, culling corner, alpha override and the bounce and pulse
	 * timers are not written; reading rebuilds the bounds and leaves the rest at their defaults.
	 */
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
        //always write type tag
        output.writeField("TOT", getClass().getName());

        output.writeField("internalId", this.internalId);
        output.writeField("invertedObject", this.invertedObject);
        output.writeField("visible", this.visible);
        output.writeField("startTime", this.startTime);
        output.writeField("object", this.drawObject, kryo);
        output.writeField("sortRank", this.sortRank);
        output.writeField("tempSortRank", this.tempSortRank);


        output.writeField("position", this.position, kryo);
        output.writeField("pixelsPosition", this.pixelsPosition, kryo);
        output.writeField("params", this.buildingParams, kryo);
        output.writeField("z", this.zLayer);
        output.writeField("isActive", this.isActive);
        output.writeField("isMoving", this.isMoving);
        output.writeField("isBindedToGrid", this.isBindedToGrid);
        output.writeField("startingObject", this.startingObject);
        output.writeField("objectIsBeingHarvested",  this.objectIsBeingHarvested);
        // A null locationNum is written as 0 because the reader expects an int.
        output.writeField("locationNum", this.locationNum == null ? 0 : this.locationNum.intValue());
        output.writeField("harvestStartTime", this.harvestStartTime);
        output.writeField("progressBarStartDrawTime", this.progressBarStartDrawTime);
        output.writeField("progressBarDrawState", this.progressBarDrawState);
        output.writeField("iconMovingDirection", this.iconMovingDirection);
        output.writeField("iconDelta", this.iconDelta);
        output.writeField("iconStartTime", this.iconStartTime);
        output.writeField("timeToDel", this.timeToDel);
        output.writeField("createTime", this.createTime);
        output.writeField("state", this.state);
        output.writeField("actionState", this.actionState);
        output.writeField("buildingLevel", this.buildingLevel);
        output.writeField("factoryMineLevel", this.factoryMineLevel);
        output.writeField("id", this.objectId);
        output.writeField("objectAtributes", this.attributes, kryo);

		// groupParent and groupIndex are not serialized
		
	}

	/**
	 * Checks the rectangles first, then the icon and arrow area. While saving, the building types
	 * that draw faded report no hit at all.
	 */
	public boolean containsPoint(PointF hitCoords) {
		if (GameState.isSaving && drawObject.getClass().equals(MapObject.class) &&
		(((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION
			|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_HOUSE
			|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY
			|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_MINE
			|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_KEEPER
			|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_WAREHOUSE
			|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_SEARCHING_BUILDING
			|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS
			|| ((MapObject)drawObject).sprite == EntityType.OBJECT_TYPE_TRAVEL
			)) {
			return false;
    	}
		// Takes the same lock as draw, so iconDelta is not updated from two places at once.
		synchronized(this) {
			boolean hit = false;
			// Find object related touch coordinates
			for (int i = 0; i < ((MapObject)drawObject).rects.size(); i++ ) {
				PointF tmpP = null;
				if (invertedObject) {
					// Gives the hit in rectangle-local coordinates, with y flipped so it grows
					// downward from the top edge. Unmirrored example: left 10, top 20,
					// pixelsPosition (100, 200) and hit (130, 170) give (20, 10). The mirrored
					// form measures x from the rectangle's right edge across the drawable's width.
					float hitXTmp = hitCoords.x + ((Rectangle) ((MapObject)drawObject).rects.get(i)).right - pixelsPosition.x - drawObject.position.x;
					float hitYTmp = pixelsPosition.y - ((Rectangle) ((MapObject)drawObject).rects.get(i)).top - hitCoords.y;
					tmpP = new PointF(hitXTmp, hitYTmp);
				} else {
					float hitXTmp = hitCoords.x - ((Rectangle) ((MapObject)drawObject).rects.get(i)).left - pixelsPosition.x;
					float hitYTmp = pixelsPosition.y - ((Rectangle) ((MapObject)drawObject).rects.get(i)).top - hitCoords.y;
					tmpP = new PointF(hitXTmp, hitYTmp);
				}
				// The rectangle's extent, right minus left and bottom minus top, which
				// isInsideRect compares against the local point.
				float xTmp = ((Rectangle) ((MapObject)drawObject).rects.get(i)).right - ((Rectangle) ((MapObject)drawObject).rects.get(i)).left;
				float yTmp = ((Rectangle) ((MapObject)drawObject).rects.get(i)).bottom - ((Rectangle) ((MapObject)drawObject).rects.get(i)).top;
				PointF hitTopRightRect = new PointF(xTmp, yTmp);
	
				if (CommonHelper.isInsideRect(hitTopRightRect, tmpP) ) {
					hit = true;
					break;
				}
			}
			if (hit) return hit;
			
			
			// The icon area counts only for the listed building types or AnimatedObject without
			// linked objects. Any object with an arrow also gets an area.
			if (GameState.objectIcons.containsKey(this) && (linkedObjects == null ||linkedObjects.size() == 0) && 
					(drawObject.getClass().equals(AnimatedObject.class) || (drawObject.getClass().equals(MapObject.class) &&
					(((MapObject)drawObject).sprite.equals(EntityType.OBJECT_TYPE_ATTRACTION)
						|| ((MapObject)drawObject).sprite.equals(EntityType.OBJECT_TYPE_FACTORY)
						|| ((MapObject)drawObject).sprite.equals(EntityType.OBJECT_TYPE_HOUSE)
						|| ((MapObject)drawObject).sprite.equals(EntityType.OBJECT_TYPE_KEEPER)
						|| ((MapObject)drawObject).sprite.equals(EntityType.OBJECT_TYPE_MINE)
						|| ((MapObject)drawObject).sprite.equals(EntityType.OBJECT_TYPE_SEARCHING_BUILDING)
						|| ((MapObject)drawObject).sprite.equals(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS)
							|| ((MapObject)drawObject).sprite.equals(EntityType.OBJECT_TYPE_TRAVEL)
							|| ((MapObject)drawObject).sprite.equals(EntityType.OBJECT_TYPE_TRAIN)
						))
					) || 
					GameState.objectArrows.containsKey(this)	
					) {			
				float scale = 1/ScreenHelper.getZoom();
				MapObject op;
				
				// The area takes the largest icon or arrow size seen, scaled by inverse zoom. Only
				// the down-arrow case adds its size.
				float maxY = 0, maxX = 0;
				if (GameState.objectIcons.containsKey(this)) {
					ArrayList images = (ArrayList) GameState.objectIcons.get(this);
					for (Iterator iterator = images.iterator(); iterator.hasNext();) {
						op = IDrawableObjectCollection.getMapObject((String)iterator.next());
						if (maxX < op.position.x) {
							maxX = op.position.x*scale;
						}
						maxY = (maxY < op.position.y ? op.position.y*scale : maxY);
					}
				}
				if (GameState.objectArrows.containsKey(this)) {
					int arrowDirection = ((Integer) GameState.objectArrows.get(this)).intValue();
					switch (arrowDirection) {
						case 3: {
							op = IDrawableObjectCollection.getMapObject("arrow_down.bin");
							if (maxX < op.position.x) {
								maxX = op.position.x*scale;
							}
							maxY = (maxY < op.position.y ? op.position.y*scale : maxY);
							break;
						}
						case 4: {
							op = IDrawableObjectCollection.getMapObject("arrow_down.bin");
							break;
						}
						case 1: {
							op = IDrawableObjectCollection.getMapObject("arrow_down.bin");
							break;
						}
						case 2: {
							op = IDrawableObjectCollection.getMapObject("arrow_down.bin");
							break;
						}
						default: {
							op = IDrawableObjectCollection.getMapObject("arrow_down.bin");
						}
					}
				}
				
				// Positioned the way draw centers its icons: horizontally over the bounding box
				// and raised by the icon height.
				float textureOffsetX = pixelsPosition.x + offset.x + (size.x/2 - (maxX/2));
				float textureOffsetY = pixelsPosition.y - offset.y + (maxY) + 0.0f;
				
				// Advances iconDelta the way draw does so the area follows the bobbing icon. It
				// clamps to ±7 but leaves the direction and iconStartTime for draw to update.
				if (iconMovingDirection == 1) {
					iconDelta += (System.currentTimeMillis() - iconStartTime) / 1000.0f * 10.0f;
					if (iconDelta > 7.0f) {
						iconDelta = 7.0f;
					}
				} else if (iconMovingDirection == 2) {
					iconDelta -= (System.currentTimeMillis() - iconStartTime) / 1000.0f * 10.0f;
					if (iconDelta < -7.0f) {
						iconDelta = -7.0f;
					}
				}
				
				textureOffsetY = textureOffsetY + iconDelta;
				
				// Hit point relative to the icon area's corner, with y flipped to match the
				// rectangle test.
				float xTmp = hitCoords.x - textureOffsetX;
				float yTmp = textureOffsetY - hitCoords.y;
	
				PointF tmpP = new PointF(xTmp, yTmp);
				
				PointF hitTopRightRect = new PointF(maxX, maxY);
	
				if (CommonHelper.isInsideRect(hitTopRightRect, tmpP) ) {
					hit = true;
				}
			}
			return hit;
		}
	}

	/**
	 * Releasing renders the object once more through draw, with the same GameState effects.
	 */
	@Override
	public synchronized void release(Context context) {
		draw(context);		
	}
	
	/**
	 * Once set, draw uses this value for all four color channels and stops resetting the color to
	 * white after each sprite.
	 */
	protected void setAlpha(float _val) {
		alphaOverride = Float.valueOf(_val);
	}

}
