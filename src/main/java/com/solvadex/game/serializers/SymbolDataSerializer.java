/*
 * Kryo serializer for SymbolData. The write side stores seven glyph fields, the picture's width,
 * height, left and top, and then its texture name. The read side consumes them in that same order.
 * While reading, it rebuilds a Picture, resolves its texture, and registers the Picture both in
 * that texture and in TexturesCollection before wrapping it in an Image. The read and write field
 * orders must be changed together.
 */
package com.solvadex.game.serializers;

import android.graphics.Point;

import com.solvadex.game.TexturesCollection;
import com.solvadex.game.UI.ControlConstants;
import com.solvadex.game.data.SymbolData;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.graphics.Picture;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class SymbolDataSerializer extends Serializer {
    @Override
    public SymbolData read(Kryo kryo, Input input, Class cls) {
        SymbolData symbolData = new SymbolData();
        // Reading order must match write exactly: char, then the six ints sourceX, sourceY,
        // sourceWidth, sourceHeight, offsetX and offsetY.
        symbolData.character = input.readChar();
        symbolData.sourceX = input.readInt();
        symbolData.sourceY = input.readInt();
        symbolData.sourceWidth = input.readInt();
        symbolData.sourceHeight = input.readInt();
        symbolData.offsetX = input.readInt();
        symbolData.offsetY = input.readInt();
        Picture picture = new Picture();
        // the size is stored before the position
        float width = input.readFloat();
        float height = input.readFloat();
        // Arguments are evaluated from left to right, so the first of these two reads is left and
        // the second is top.
        picture.setRect(input.readFloat(), input.readFloat(), width, height);
        picture.offset = new Point(0, 0);
        String readString = input.readString();
        // The name combines the texture name and sourceX. For example, texture "font" with sourceX
        // 12 gives "font_12". Glyphs from the same texture at different sourceX values therefore
        // get different names.
        picture.name = readString + "_" + Integer.toString(symbolData.sourceX);
        picture.texture = TexturesCollection.getTexture(readString);
        // If the plain name is not found, a scale-specific prefix is tried. Scale 1.0 gives "LD_",
        // 1.5 gives "MD_", 2.0 gives "HD_", and any other scale keeps the default "LD_". For
        // example, "font" at scale 1.5 looks up "MD_font.etc".
        if (picture.texture == null) {
            String str = "LD_";
            if (ControlConstants.scale == 1.0f) {
                str = "LD_";
            } else if (ControlConstants.scale == 1.5f) {
                str = "MD_";
            } else if (ControlConstants.scale == 2.0f) {
                str = "HD_";
            }
            picture.texture = TexturesCollection.getTexture(str + readString + ".etc");
        }
        // Pictures are keyed by the hash of the name, so a later glyph with the same name replaces
        // an earlier entry.
        picture.texture.pictures.put(picture.name.hashCode(), picture);
        picture.init();
        TexturesCollection.addPicture(picture);
        // The Picture is registered in both its texture and TexturesCollection before the Image is
        // built from its name.
        symbolData.image = new Image(picture.name);
        return symbolData;
    }

    @Override
    public void write(Kryo kryo, Output output, Object obj) {
        write(kryo, output, (SymbolData) obj);
    }

    public void write(Kryo kryo, Output output, SymbolData symbolData) {
        output.writeChar(symbolData.character);
        output.writeInt(symbolData.sourceX);
        output.writeInt(symbolData.sourceY);
        output.writeInt(symbolData.sourceWidth);
        output.writeInt(symbolData.sourceHeight);
        output.writeInt(symbolData.offsetX);
        output.writeInt(symbolData.offsetY);
        // Size comes before position, matching the read order above. The last value written is the
        // resolved texture's own name.
        output.writeFloat(symbolData.image.picture.getWidth());
        output.writeFloat(symbolData.image.picture.getHeight());
        output.writeFloat(symbolData.image.picture.getLeft());
        output.writeFloat(symbolData.image.picture.getTop());
        output.writeString(symbolData.image.picture.texture.name);
    }
}
