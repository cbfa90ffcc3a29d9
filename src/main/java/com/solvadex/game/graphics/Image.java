/*
 * Draws a textured rectangle from two direct buffers: its own vertices hold four corner positions,
 * the Picture's buffer holds the matching texture coordinates, and both go to SepAlphaShader.
 * setSize writes the corners so x runs from 0 to width and y from 0 down to minus height, and
 * setFlipped swaps the left and right x values to mirror the image. A flags int stores gray in
 * value 1, hide-alpha-offset in 2 and flipped in 4. draw and drawShaded render unmirrored, while
 * release and drawShadedAlt render mirrored.
 */
package com.solvadex.game.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.solvadex.game.OpenglStatic;
import com.solvadex.game.TexturesCollection;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.Texture;
import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Image  extends  BaseDrawableObject  implements KryoWritable{

    public Picture picture = null;
    public Buffer vertices;

    /**
     * Starts at 96, so none of the gray, hide-alpha-offset or flipped bits is set.
     */
    private int flags = 96;

    /**
     * Each vertex takes 12 bytes, three floats; setSize fills x at offsets 0, 12, 24 and 36 and y
     * at 4 and 28, leaving the other floats zero.
     */
    public int getVertexStride() {
        return 12;
    }

    /**
     * Sets a zero size so vertices exists and getWidth and getHeight read 0 instead of failing on
     * a null buffer.
     */
    public Image()
    {
        picture = null;
        setSize(0, 0);
    }
    /**
     * The new Picture covers the full texture rectangle, width and height 1, so multiplying by the
     * texture size gives the bitmap's pixel size, e.g. 256x128.
     */
    public Image(Bitmap bitmap)
    {
        picture = new Picture("pictureBMP");
        picture.setBitmap(bitmap);
        setSize(picture.getWidth()*picture.texture.size.x, picture.getHeight()*picture.texture.size.y);
    }
    /**
     * Attaches the texture to this image.
     * @param texture texture to show
     */
    public Image(Texture texture){
        picture = new Picture("pictureBMP");
        picture.texture = texture;
        picture.init();
        setSize(picture.texture.size.x, picture.texture.size.y);
    }

    /**
     * Flags go through the setters; if no size field arrives, vertices stays null.
     */
    public Image(Kryo kryo, MyInput i, boolean readTypeName) {
        while (true) {
            final String name = i.readFieldName();
            if (name == null) {
                break;
            } else if (name.equals("pictureName")) {
                picture = TexturesCollection.getPicture(i.readString());
            } else if (name.equals("size")) {
                if (JsonCoder.readValue(kryo, i)) {
                    PointF size = (PointF) JsonCoder.getValue();
                    setSize(size.x, size.y);
                }
            } else if (name.equals("hideAlphaOffset")) {
                setHideAlphaOffset(i.readBoolean());

            } else if (name.equals("grayFlag")) {
                setGrayFlag(i.readBoolean());
            }
        }
    }

    public Image(String picname) {
        this(picname, null);
    }

    public Image(String picname, PointF size) {
        this(picname, size, false);
    }

    /**
     * With a null size, the picture's normalised rectangle is scaled by the texture's pixel size,
     * so a region 0.25 wide on a 512-wide texture gives width 128. If picture or its texture is
     * null, the exception is printed and setSize is skipped, leaving vertices null; the
     * hide-alpha-offset flag is already set by then.
     */
    public Image(String picname, PointF size, boolean hideAlphaOffset) {
        try
        {
            setHideAlphaOffset(hideAlphaOffset);
            picture = TexturesCollection.getPicture(picname);
            float w = 0;
            float h = 0;
            if(size == null)
            {
                w=picture.getWidth()* picture.texture.size.x;
                h=picture.getHeight()*picture.texture.size.y;
            }
            else
            {
                w=size.x;
                h=size.y;
            }
            setSize(w,h);
        }
        catch(NullPointerException nex)
        {
            nex.printStackTrace();
        }
    }

    public PointF getSize(){
        return new PointF(getWidth(), getHeight());
    }

    /**
     * Allocates the 48-byte buffer once and afterwards rewrites it in place with absolute puts,
     * keeping the current flip state; unflipped, the left corners get x 0 and the right corners x
     * width.
     */
    public void setSize(float width, float height) {
        if (vertices == null) {
            vertices = ByteBuffer.allocateDirect(4 * getVertexStride()).order(ByteOrder.nativeOrder());
        } else {
            vertices.rewind();
        }

        ((ByteBuffer)vertices).putFloat(4, -height);
        ((ByteBuffer)vertices).putFloat(28, -height);
        if (isFlipped()) {
            ((ByteBuffer)vertices).putFloat(0, width);
            ((ByteBuffer)vertices).putFloat(12, width);
            ((ByteBuffer)vertices).putFloat(24, 0);
            ((ByteBuffer)vertices).putFloat(36, 0);
        } else {
            ((ByteBuffer)vertices).putFloat(0, 0);
            ((ByteBuffer)vertices).putFloat(12, 0);
            ((ByteBuffer)vertices).putFloat(24, width);
            ((ByteBuffer)vertices).putFloat(36, width);
        }
    }

    /**
     * Holds the object lock while setFlipped rewrites vertices and the shader reads them.
     */
    @Override
    public synchronized void draw(Context context) {
        // Skips drawing until the picture exists and its texture has a non-zero GL handle.
        if (picture!=null && picture.texture.glTexture != 0)
        {
            if (!isHideAlphaOffset())
            {

                // Shifts by the picture offset, with y negated because y grows downward as
                // negative values; the matching translate after drawing puts the stack back as it
                // was.
                OpenglStatic.getCurrentStack().translate(picture.offset.x, -picture.offset.y, 0);

            }
            // Forces the unmirrored corners, since release and drawShadedAlt leave the buffer
            // flipped.
            setFlipped(false);
            SepAlphaShader.getInstance().drawTextured(picture.texture.glTexture, picture.texture.transparentTexture, getVertexStride(), vertices, picture.vertices);
            if (!isHideAlphaOffset())
            {

                OpenglStatic.getCurrentStack().translate(-picture.offset.x, picture.offset.y, 0);
            }
        }
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput o) {
        o.writeField("TOT", getClass().getName());
        // Needs a non-null picture; the flipped bit is not written, and the draw methods set it on
        // every call anyway.
        o.writeField("pictureName", picture.name);
        o.writeField("size", getSize(), kryo);

        o.writeField("hideAlphaOffset", isHideAlphaOffset());
        o.writeField("grayFlag", isGrayFlag());
    }

    public void setGrayFlag(boolean value) {
        if (value)
        {
            flags |= 1;
        }
        else
        {
            // Integer.MAX_VALUE ^ 1 is 0x7FFFFFFE, so the and clears the gray bit along with the
            // sign bit, which no setter here uses.
            flags &= Integer.MAX_VALUE ^ 1;
        }
    }

    public float getWidth() {
        // Takes the larger of the two x values, so the width is the same whether or not the
        // corners are flipped: 0 and 64 give 64 either way round.
        return Math.max(((ByteBuffer)vertices).getFloat(0), ((ByteBuffer)vertices).getFloat(24));
    }


    /**
     * Multiplies the current size, e.g. 100x40 scaled by 0.5 and 2 becomes 50x80.
     */
    public void scale(float k_x, float k_y) {
        setSize(getWidth() * k_x, getHeight() * k_y);
    }



    @Override
    public synchronized void release(Context context) {
        if (picture!=null && picture.texture.glTexture != 0)
        {
            if (!isHideAlphaOffset())
            {

                // The mirrored pass moves only by the vertical offset and leaves x unshifted.
                OpenglStatic.getCurrentStack().translate(0, -picture.offset.y, 0);

            }
            setFlipped(true);
            SepAlphaShader.getInstance().drawTextured(picture.texture.glTexture, picture.texture.transparentTexture, getVertexStride(), vertices, picture.vertices);
            if (!isHideAlphaOffset())
            {

                OpenglStatic.getCurrentStack().translate(0, picture.offset.y, 0);
            }
        }
    }

    public void setHideAlphaOffset(boolean hideAlphaOffset) {
        if (hideAlphaOffset)
        {
            flags |= 2;
        }
        else
        {
            flags &= Integer.MAX_VALUE ^ 2;
        }
    }

    public float getHeight() {
        // Vertex 0's y holds minus the height, so negating it returns the positive height.
        return -((ByteBuffer)vertices).getFloat(4);
    }



    public synchronized void drawShaded(Context context) {

        if (picture!=null && picture.texture.glTexture != 0)
        {
            if (!isHideAlphaOffset())
            {

                OpenglStatic.getCurrentStack().translate(picture.offset.x, -picture.offset.y, 0);

            }
            setFlipped(false);
            SepAlphaShader.getInstance().drawAlphaTextured(picture.texture.glTexture, picture.texture.transparentTexture, getVertexStride(), vertices, picture.vertices);
            if (!isHideAlphaOffset())
            {

                OpenglStatic.getCurrentStack().translate(-picture.offset.x, picture.offset.y, 0);
            }
        }

    }

    public void setFlipped(boolean value) {
        // Does nothing when the state already matches; otherwise it reads the current size before
        // rewriting, so width and height survive the swap, e.g. x 64 moves from the right corners
        // to the left ones.
        if(value != this.isFlipped())
        {
            float w = getWidth();
            float h = getHeight();
            ((ByteBuffer)vertices).putFloat(4, -h);
            ((ByteBuffer)vertices).putFloat(28, -h);
            if(value)
            {
                ((ByteBuffer)vertices).putFloat(0, w);
                ((ByteBuffer)vertices).putFloat(12, w);
                ((ByteBuffer)vertices).putFloat(24, 0);
                ((ByteBuffer)vertices).putFloat(36, 0);
            }
            else
            {
                ((ByteBuffer)vertices).putFloat(0, 0);
                ((ByteBuffer)vertices).putFloat(12, 0);
                ((ByteBuffer)vertices).putFloat(24, w);
                ((ByteBuffer)vertices).putFloat(36, w);
            }
            if(value)
            {
                flags |= 4;
            }
            else
            {
                flags &= Integer.MAX_VALUE ^ 4;
            }
        }
    }

    public synchronized void drawShadedAlt(Context context) {
        if (picture!=null && picture.texture.glTexture != 0)
        {
            if (!isHideAlphaOffset())
            {

                OpenglStatic.getCurrentStack().translate(0, -picture.offset.y, 0);

            }
            setFlipped(true);
            SepAlphaShader.getInstance().drawAlphaTextured(picture.texture.glTexture, picture.texture.transparentTexture, getVertexStride(), vertices, picture.vertices);
            if (!isHideAlphaOffset())
            {

                OpenglStatic.getCurrentStack().translate(0, picture.offset.y, 0);
            }
        }
    }

    public boolean isGrayFlag() {
        return ((flags & 1)!=0 );
    }

    public boolean isHideAlphaOffset(){
        return ((flags & 2 )!= 0);
    }

    public boolean isFlipped(){
        return ((flags & 4) != 0);
    }


}
