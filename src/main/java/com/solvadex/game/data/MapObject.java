/*
 * Defines a map sprite made of animated layers, loaded from a binary asset and drawn normally or
 * mirrored. readMapObject splits the stored layers into active and idle layers by name, and merges
 * the idle layers' boxes into origin and extent. Every draw overload ends in drawLayers or
 * drawMirroredLayers. These choose active or idle layers, a single index or all of them, and
 * whether to draw shaded (when the state in use is 1). For saving, writeTo stores only the class
 * name and the object's name, and deserialize looks the object up again by that name.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.EntityType;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.graphics.BaseDrawableObject;
import com.solvadex.game.graphics.Rectangle;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class MapObject extends BaseDrawableObject implements KryoWritable
{
    /**
     * Active layers, drawn when the active argument is true.
     */
    protected List layers;
    /**
     * Layers whose stored names contain "idle", drawn when the active argument is false; only
     * these shape origin and extent.
     */
    protected List idleLayers;
    public List rects;
    public EntityType sprite;

    public Point gridSize;
    public BuildingInfo buildingInfo;
    public BuildingParam buildingParam;
    /**
     * Top-left corner of the idle layers' box, starting from position.
     */
    public PointF origin;
    /**
     * Width and height of that box once loading ends.
     */
    public PointF extent;

    public PointF offset;
    public Rectangle bounds;
    public mPlayer player;
    /**
     * A value of 1 makes layers draw shaded whenever no explicit state is passed.
     */
    public int state;
    public Integer id;
    public int flags;

    private int layerCount = 0;
    public int rectCount = 0;
    public boolean visible = true;
    public String name;

    protected MapObject()
    {
        layers = new ArrayList();
        idleLayers = new ArrayList();
        rects = new ArrayList();

        // -1 means no state, so drawing is not shaded.
        state = -1;

        gridSize = new Point();
        offset = new PointF();

        bounds = new Rectangle(0.0f, 0.0f, 0.0f, 0.0f);
        player = new mPlayer();

        buildingInfo = null;
        buildingParam = null;

        extent = new PointF();
        origin = new PointF();

        flags = 0;
    }

    public MapObject(String name, PointF position)
    {
        this();

        this.name = name;
        this.position.x = position.x;
        this.position.y = position.y;

        // bounds takes position's values as its width and height; its x and y stay 0.
        bounds.setWidth(position.x);
        bounds.setHeight(position.y);
    }

    /**
     * Compares two grid boxes in steps and returns true when a ranks first. Step one compares how
     * many of a's x/y starts are at or before b's ends against the reverse count. Ties then go to
     * the smaller x+y, then the smaller x, then the smaller w+h. For example, a at (0,0) sized 2×2
     * against b at (5,5) sized 1×1: a scores 2 and b scores 0, so the result is true.
     */
    public static boolean collides(Point a, Integer aw, Integer ah, Point b, Integer bw, Integer bh)
    {
        int ac = 0, bc = 0;

        ac += (a.x <= (b.x + bw))?1:0;
        ac += (a.y <= (b.y + bh))?1:0;

        bc += (b.x <= (a.x + aw))?1:0;
        bc += (b.y <= (a.y + ah))?1:0;

        if (ac > bc) return true;

        int aend = a.x + a.y, bend = b.x + b.y;

        if (aend < bend) return true;

        if (aend > bend) return false;

        if (a.x < b.x) return true;

        if (a.x > b.x) return false;

        return (aw + ah) < (bw + bh);
    }

    /**
     * Returns four xyz vertices (12 floats) of an sW×sH rectangle reaching down to -sH. It lists
     * the same corners as quad with x swapped, so the image is flipped left to right.
     */
    public static float[] flippedQuad( float sW, float sH )
    {
        float array[] = new float[] {
            0.0f, -sH, 0.0f,
            0.0f, 0.0f, 0.0f,
            sW, -sH, 0.0f,


            sW, 0.0f, 0.0f,

        };
        return array;
    }

    public static float[] quad( float sW, float sH ) {
        float array[] = new float[] {

            sW, -sH, 0.0f,
            sW, 0.0f, 0.0f,
            0.0f, -sH, 0.0f,

            0.0f, 0.0f, 0.0f,

        };
        return array;
    }

    /**
     * Reads fields until readFieldName returns null, keeping the last "name" string, then resolves
     * it through IDrawableObjectCollection; with no name it returns null. JsonCoder calls this
     * after a "TOT" field that names this class.
     */
    public static MapObject deserialize(Kryo kryo, MyInput input)
    {
        String name = null;
        String field = null;
        while ((field = input.readFieldName()) != null )
        {
            if(field.equals("name"))
            {
                name = input.readString();
            }
        }

        if (name != null)
            return IDrawableObjectCollection.getMapObject(name);

        return null;
    }

    /**
     * Any failure, including a missing asset, returns null instead of throwing.
     */
    public static MapObject load(String layerObjectName)
    {
        final String objectDir = layerObjectName;

        try
        {
            InputStream is = GameState.assets.open2(SurfaceView.appContext, objectDir);
            if (is == null)
            {
                // Turns a null stream into an exception so that it ends in the same null return.
                throw new FileNotFoundException();
            }

            DataInputStream stream = new DataInputStream(is);

            MapObject result = MapObject.readMapObject(stream);

            return result;
        }
        catch (Exception e)
        {

        }

        return null;
    }

    /**
     * Reads in this order: id, name, hidden flag, position, offset, grid size, then the layer
     * count with each layer's name and data, then the rectangle count and rectangles. An
     * IOException stops reading and returns whatever was filled so far.
     */
    private static MapObject readMapObject(DataInputStream dataInputStream)
    {
        MapObject result = new MapObject();
        boolean visible;
        try
        {
            result.id = dataInputStream.readInt();
            result.name = dataInputStream.readUTF();

            // A stored 1 means hidden, so visible ends up false.
            visible = dataInputStream.readInt() == 1;
            if (visible)
            {
                result.visible = false;
            }
            else
            {
                result.visible = true;
            }

            int x = dataInputStream.readInt();
            int y = dataInputStream.readInt();

            result.position = new PointF(x, y);

            x = dataInputStream.readInt();
            y = dataInputStream.readInt();

            result.offset = new PointF(x, y);

            x = dataInputStream.readInt();
            y = dataInputStream.readInt();

            result.gridSize = new Point(x, y);

            // A zero grid dimension becomes 1, so each axis of gridSize is at least 1.
            if (result.gridSize.x == 0)
            {
                result.gridSize.x = 1;
            }

            if (result.gridSize.y == 0)
            {
                result.gridSize.y = 1;
            }

            result.layerCount = dataInputStream.readInt();
            result.extent.x = 0;
            result.extent.y = 0;

            // Because origin starts at position, position stays inside the idle box even if every
            // layer lies to its right or below it.
            result.origin.x = result.position.x;
            result.origin.y = result.position.y;

            for (int i = 0; i < result.layerCount; i++)
            {
                String layerName = dataInputStream.readUTF();

                Layer layer = Layer.readLayer(dataInputStream);

                if (layerName.contains("idle"))
                {
                    result.idleLayers.add(layer);

                    if (result.origin.x > layer.minCorner.x)
                    {
                        result.origin.x = layer.minCorner.x;
                    }
                    if (result.origin.y > layer.minCorner.y)
                    {
                        result.origin.y = layer.minCorner.y;
                    }

                    // extent tracks the far corner here; it becomes a size after the loop.
                    if (result.extent.x < layer.size.x + layer.minCorner.x)
                    {
                        result.extent.x = layer.size.x + layer.minCorner.x;
                    }

                    if (result.extent.y < layer.size.y + layer.minCorner.y)
                    {
                        result.extent.y = layer.size.y + layer.minCorner.y;
                    }
                }
                else
                {
                    result.layers.add(layer);
                }
            }

            // For example, position (10,10) and one idle layer with minCorner (4,6) and size
            // (20,30) give origin (4,6) and extent (24−4, 36−6) = (20,30).
            result.extent.x -= result.origin.x;
            result.extent.y -= result.origin.y;

            result.rectCount = dataInputStream.readInt();

            for (int i = 0; i < result.rectCount; ++i)
            {
                Rectangle rectangle = Rectangle.read(dataInputStream);

                result.rects.add(rectangle);
            }
        }
        catch (IOException e)
        {

        }

        return result;
    }

    public long getDurationMs()
    {
        // Only the first active layer decides the duration; with no active layers it is 0.
        if (layers == null || layers.size() < 1)
        {
            return 0;
        }
        return ((Layer)layers.get(0)).getDurationMs();
    }

    public Layer getLayer(int index)
    {
        return (Layer)layers.get(index);
    }

    public void scale(float scaleFactor)
    {
        Layer layer;
        // The update clause runs after each body, so every layer fetched is scaled before the next
        // one is read.
        for (Iterator iterator = layers.iterator(); iterator.hasNext();layer.scale(scaleFactor))
        {
            layer = (Layer)iterator.next();
        }

        // Idle layers are scaled by the same factor.
        for (Iterator iterator1 = idleLayers.iterator(); iterator1.hasNext(); layer.scale(scaleFactor))
        {
            layer = (Layer)iterator1.next();
        }
    }

    @Override
    public void draw(Context context)
    {
        // Draws all active layers, each from its own start time.
        drawLayerAt(context, true, -1, -1);
    }

    @Override
    public void drawTimed(Context context, long msTime)
    {
        drawLayerAt(context, true, msTime, -1);
    }

    public void drawFlagged(Context context, boolean flagged)
    {
        // The flag is passed on as active, so false draws the idle layers instead.
        drawLayerAt(context, flagged, -1, -1);
    }

    public void drawAtFlagged(Context context, boolean flagged, long msTime)
    {
        drawLayerAt(context, flagged, msTime, -1);
    }

    public void drawLayerAt(Context context, boolean active, long msTime, int actualState)
    {
        // actualState is not passed on, so the object's own state decides shading here.
        drawLayers(context, active, msTime, -1, -1, -1);
    }

    public void drawLayers(Context context, boolean active, long msTime, int actualState, int idleLayerIndex, int layerIndex)
    {
        // This is passed to each Layer as its flag, which selects the shaded draw. It is true when
        // the state in use is 1.
        boolean mirrorRender = false;

        // Without an explicit state the object's own state is used
        if (actualState == -1)
        {
            mirrorRender = state == 1;
        }
        else
        {
            mirrorRender = actualState == 1;
        }

        if (active)
        {
            // An index of -1 means all layers.
            if (layerIndex != -1)
            {
                Layer layer = (Layer)layers.get(layerIndex);

                OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
                OpenglStatic.getCurrentStack().push();

                // An msTime of 0 or below uses the layer's own start time; a positive msTime is
                // used as the animation's start time.
                if (msTime <= 0)
                {
                    layer.drawFlagged(context, mirrorRender);
                }
                else
                {
                    layer.drawAtFlagged(context, msTime, mirrorRender);
                }

                OpenglStatic.getCurrentStack().pop();
            }
            else
            {
                // Layers are drawn last to first, each in its own push/pop, so one layer's frame
                // translate does not carry into the next.
                for (int x = layers.size() - 1; x >= 0; x--)
                {
                    Layer layer = (Layer)layers.get(x);

                    OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
                    OpenglStatic.getCurrentStack().push();

                    if (msTime <= 0)
                    {
                        layer.drawFlagged(context, mirrorRender);
                    }
                    else
                    {
                        layer.drawAtFlagged(context, msTime, mirrorRender);
                    }

                    OpenglStatic.getCurrentStack().pop();
                }
            }
        }
        else if (idleLayerIndex != -1)
        {
            // When inactive, this draws one idle layer by index; the branch below draws all idle
            // layers by the same rules.
            Layer idleLayer = (Layer)idleLayers.get(idleLayerIndex);

            OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
            OpenglStatic.getCurrentStack().push();

            if (msTime <= 0)
            {
                idleLayer.drawFlagged(context, mirrorRender);
            }
            else
            {
                idleLayer.drawAtFlagged(context, msTime, mirrorRender);
            }

            OpenglStatic.getCurrentStack().pop();
        }
        else
        {
            for (int x = idleLayers.size() - 1; x >= 0; x--)
            {
                Layer idleLayer = (Layer)idleLayers.get(x);

                OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
                OpenglStatic.getCurrentStack().push();

                if (msTime <= 0)
                {
                    idleLayer.drawFlagged(context, mirrorRender);
                }
                else
                {
                    idleLayer.drawAtFlagged(context, msTime, mirrorRender);
                }

                OpenglStatic.getCurrentStack().pop();
            }
        }
    }

    public void onRender(Context context)
    {

    }

    @Override
    public void writeTo(Kryo kryo, MyOutput output)
    {
        // Writes the type name as "TOT" so JsonCoder picks deserialize, then writes only the name;
        // no other state is saved.
        output.writeField("TOT", this.getClass().getName());
        output.writeField( "name", name);
    }

    /**
     * Both counts cover active layers only; idle layers are not included.
     */
    public int getLayerTotal()
    {
        return layers.size();
    }

    public int getLayerCount()
    {
        return layers.size();
    }

    public Layer getIdleLayer(int layerIndex)
    {
        return (Layer)idleLayers.get(layerIndex);
    }



    // This is flipped layer coords

    @Override
    public void release(Context context)
    {
        // Draws all active layers mirrored, each from its own start time.
        drawMirroredLayerAt(context, true, -1, -1);
    }

    @Override
    public void drawTimedAlt(Context context, long msTime)
    {
        drawMirroredLayerAt(context, true, msTime, -1);
    }

    public void drawMirroredFlagged(Context context, boolean flagged)
    {
        // As with drawFlagged, the flag selects active (true) or idle (false) layers.
        drawMirroredLayerAt(context, flagged, -1, -1);
    }

    public void drawMirroredAtFlagged(Context context, boolean flagged, long msTime)
    {
        drawMirroredLayerAt(context, flagged, msTime, -1);
    }

    public void drawMirroredLayerAt(Context context, boolean active, long msTime, int actualState)
    {
        // Unlike drawLayerAt, this passes actualState on.
        drawMirroredLayers(context, active, msTime, actualState, -1, -1);
    }

    public void drawMirroredLayers(Context context, boolean active, long msTime, int actualState, int idleLayerIndex, int layerIndex)
    {
        boolean mirrorRender = false;

        if (actualState == -1)
        {
            mirrorRender = state == 1;
        }
        else
        {
            mirrorRender = actualState == 1;
        }

        if (active)
        {
            if (layerIndex != -1)
            {
                Layer layer = (Layer)layers.get(layerIndex);

                OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
                OpenglStatic.getCurrentStack().push();

                // Shifts right by position.x before the layer's mirrored translate, which then
                // moves left by each frame's offset and width.
                OpenglStatic.getCurrentStack().translate(position.x, 0.0f, 0.0f);

                if (msTime <= 0)
                {
                    layer.drawMirroredFlagged(context, mirrorRender);
                }
                else
                {
                    layer.drawMirroredAtFlagged(context, msTime, mirrorRender);
                }

                OpenglStatic.getCurrentStack().pop();
            }
            else
            {
                // Uses the same back-to-front order and per-layer push/pop as drawLayers.
                for (int x = layers.size() - 1; x >= 0; x--)
                {
                    Layer layer = (Layer)layers.get(x);

                    OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
                    OpenglStatic.getCurrentStack().push();

                    OpenglStatic.getCurrentStack().translate(position.x, 0.0f, 0.0f);

                    if (msTime <= 0)
                    {
                        layer.drawMirroredFlagged(context, mirrorRender);
                    }
                    else
                    {
                        layer.drawMirroredAtFlagged(context, msTime, mirrorRender);
                    }

                    OpenglStatic.getCurrentStack().pop();
                }
            }
        }
        else if (idleLayerIndex != -1)
        {
            // When inactive, this draws one idle layer by index, or all idle layers in the branch
            // below.
            Layer idleLayer = (Layer)idleLayers.get(idleLayerIndex);

            OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
            OpenglStatic.getCurrentStack().push();

            OpenglStatic.getCurrentStack().translate(position.x, 0.0f, 0.0f);

            if (msTime <= 0)
            {
                idleLayer.drawMirroredFlagged(context, mirrorRender);
            }
            else
            {
                idleLayer.drawMirroredAtFlagged(context, msTime, mirrorRender);
            }

            OpenglStatic.getCurrentStack().pop();
        }
        else
        {
            for (int x = idleLayers.size() - 1; x >= 0; x--)
            {
                Layer idleLayer = (Layer)idleLayers.get(x);

                OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
                OpenglStatic.getCurrentStack().push();

                OpenglStatic.getCurrentStack().translate(position.x, 0.0f, 0.0f);

                if (msTime <= 0)
                {
                    idleLayer.drawMirroredFlagged(context, mirrorRender);
                }
                else
                {
                    idleLayer.drawMirroredAtFlagged(context, msTime, mirrorRender);
                }

                OpenglStatic.getCurrentStack().pop();
            }
        }
    }
}
