/*
 * Rasterizes a font at one size into a single 1024-pixel-wide OpenGL texture atlas, records each
 * glyph's metrics and atlas rectangle in the shared GameState.eventsById cache (font name, then
 * size, then character code, to SymbolData), and measures and draws strings from that cache.
 * loadFont or loadNumericFont must run for a name and size, on a thread with a current GL context,
 * before measureString or drawText use that pair; otherwise the nested map lookups hit a missing
 * entry. Each loader walks its character set three times with identical wrap arithmetic: once to
 * size the glyphs and the atlas, once to paint them onto a bitmap, and once to cut per-glyph
 * Pictures whose texture rectangles match the painted cells. drawText then steps the current
 * matrix stack glyph by glyph, using each glyph's width, kerning and vertical offset.
 */
package com.solvadex.game.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.TexturesCollection;
import com.solvadex.game.UI.ControlConstants;
import com.solvadex.game.data.FontHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.SymbolData;
import com.solvadex.game.data.TextLineInfo;
import com.solvadex.game.data.Texture;

import java.util.TreeMap;

public class TexFont {
    /**
     * Returns the line height already stored on the line info; nothing is measured here.
     */
    public static float getLineHeight(TextLineInfo text) {
        return text.lineHeight;
    }

    /**
     * A null string measures as zero; otherwise the whole string is measured with the line's font
     * name and size.
     */
    public static float measureText(TextLineInfo text, String string) {
        return string != null ? measureString(text.fontName, text.fontSize, string, 0, string.length()) : 0f;
    }

    /**
     * There is no null guard here, but measureString itself returns 0 for a null string; start and
     * end must lie within the string, or charAt throws.
     */
    public static float measureTextRange(TextLineInfo text, String string, int start, int end) {
        return measureString(text.fontName, text.fontSize, string, start, end);
    }

    /**
     * Sums glyph advance widths (sourceY, as filled in by the loaders) plus the kerning between
     * neighbouring characters, from start inclusive to end exclusive. Each glyph after the first
     * adds the previous glyph's width plus the pair kerning, and the last glyph's width is added
     * after the loop. For "ab" with widths 10 and 12 and kerning -1, the result is (10 + -1) + 12
     * = 21. A character missing from the atlas adds nothing itself but still becomes the previous
     * character for the next kerning lookup.
     */
    public static float measureString(String fileName, int fontSize, String text, int start, int end) {
        float result = 0f;
        // Placeholder only; the first glyph skips the kerning branch, and by the time kerning is
        // read, previous holds the preceding character.
        char previous = 'a';
        float lastWidth = 0f, currentWidth;
        if (text != null) {
            for (int i = start; i < end; i++) {
                char c = text.charAt(i);
                // Throws NullPointerException if the font name or size was never loaded, because
                // the outer maps return null.
                SymbolData symbolData = GameState.eventsById.get(fileName).get(fontSize).get((int) c);
                if (symbolData != null) {
                    if (i > start) {
                        currentWidth = lastWidth + FontHelper.getKerning(fileName, previous, c, fontSize);
                        result += currentWidth;
                    }
                    lastWidth = symbolData.sourceY;
                }
                previous = c;
            }
            // Adds the final glyph's full width, which the loop only adds when a later glyph
            // follows; an empty range returns 0.
            result += lastWidth;
        }
        return result;
    }

    /**
     * Lays the line out on first use and then draws it. If layoutText leaves laidOut false,
     * nothing is drawn.
     */
    public static void drawLine(TextLineInfo text, Context gl) {
        if (text.laidOut == false) {
            text.layoutText();
        }

        if (text.laidOut) {
            // The global color is saved here and put back after the draw, so the values set for
            // this line do not leak into later drawing.
            float[] oldColor = OpenglStatic.getColor();
            float or = oldColor[0];
            float og = oldColor[1];
            float ob = oldColor[2];
            float oa = oldColor[3];
            OpenglStatic.setColor(text.scaleX, text.scaleY, text.spaceWidth, text.lineScale);
            text.draw(gl);
            OpenglStatic.setColor(or, og, ob, oa);
        }
    }

    /**
     * Builds and registers the atlas for one font and size only when the cache does not already
     * hold that pair, so repeated calls return at once.
     */
    public static void loadFont(String fontName, int fontSize) {
        if (!GameState.eventsById.containsKey(fontName) || !GameState.eventsById.get(fontName).containsKey(fontSize)) {
            Texture texture = new Texture(fontName, fontName + ".etc", false);
            texture.name = fontName + "_" + Integer.toString(fontSize);
            texture.size.x = 1024;
            // Fixed set of characters baked into the atlas; characters outside it get no
            // SymbolData, so measureString and drawText skip them.
            String chars = " 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f,.;:!?\"`'^~@\u2116#$%&<>()[]{}_=+-*/|\\\u2019\u2014";
            // Index of the last character; the loops below run from 0 to charCount inclusive and
            // so cover the whole set.
            int charCount = chars.length() - 1;
            if (fontName == null) {
                // Default typeface asset used when no name is given.
                fontName = "Candara.ttf";
            }

            Paint textPaint = new Paint();
            textPaint.setColor(Color.parseColor("white"));
            textPaint.setTextSize(fontSize);
            textPaint.setAntiAlias(true);

            // heightResizeCoeff adds one to every glyph's vertical offset for shadowed sizes;
            // symbolHeightResizeCoeff is the padding added to every cell's width and height. With
            // fontSize 26 the padding is round(3 + 6 / 40) = round(3.15) = 3, and 9 once the
            // shadow adds 6. With fontSize 52 it is round(3.8) = 4, and 10 with the shadow.
            int heightResizeCoeff = 0;
            int symbolHeightResizeCoeff = Math.round(3f + (fontSize - 20) / 40f);

            // Styling depends on the UI scale, and the three blocks use the base sizes 17, 22 and
            // 26 multiplied by 1, 1.5 or 2. Those sizes get fake bold with stroke width 1. The
            // largest (26, 39 or 52) also gets a black shadow (radius 3, offset 3,2) and extra
            // padding. Any other size is drawn plain, and at any other scale no styling is set.
            if (ControlConstants.scale == 1f) {
                if (fontSize == 17 || fontSize == 26) {
                    textPaint.setStrokeWidth(1f);
                    textPaint.setFakeBoldText(true);
                    if (fontSize == 26) {
                        textPaint.setShadowLayer(3f, 3f, 2f, Color.parseColor("#000000"));
                        heightResizeCoeff++;
                        symbolHeightResizeCoeff += 6;
                    }
                } else if (fontSize == 22) {
                    textPaint.setStrokeWidth(1f);
                    textPaint.setFakeBoldText(true);
                } else {
                    textPaint.setStrokeWidth(0f);
                    textPaint.setFakeBoldText(false);
                }
            }
            if (ControlConstants.scale == 1.5f) {
                if (fontSize == 26 || fontSize == 39) {
                    textPaint.setStrokeWidth(1f);
                    textPaint.setFakeBoldText(true);
                    if (fontSize == 39) {
                        textPaint.setShadowLayer(3f, 3f, 2f, Color.parseColor("#000000"));
                        heightResizeCoeff++;
                        symbolHeightResizeCoeff += 6;
                    }
                } else if (fontSize == 33) {
                    textPaint.setStrokeWidth(1f);
                    textPaint.setFakeBoldText(true);
                } else {
                    textPaint.setStrokeWidth(0f);
                    textPaint.setFakeBoldText(false);
                }
            }
            if (ControlConstants.scale == 2f) {
                if (fontSize == 34 || fontSize == 52) {
                    textPaint.setStrokeWidth(1f);
                    textPaint.setFakeBoldText(true);
                    if (fontSize == 52) {
                        textPaint.setShadowLayer(3f, 3f, 2f, Color.parseColor("#000000"));
                        heightResizeCoeff++;
                        symbolHeightResizeCoeff += 6;
                    }
                } else if (fontSize == 44) {
                    textPaint.setStrokeWidth(1f);
                    textPaint.setFakeBoldText(true);
                } else {
                    textPaint.setStrokeWidth(0f);
                    textPaint.setFakeBoldText(false);
                }
            }

            // If the asset cannot be loaded, the exception is swallowed and the Paint keeps its
            // default typeface, so the atlas is still built.
            try {
                Typeface typeface = Typeface.createFromAsset(SurfaceView.getAssetManager(), fontName);
                textPaint.setTypeface(typeface);
            } catch (Exception e) {
            }

            Rect bounds = new Rect();
            // Bounds of the whole character set give the tallest ascent and the overall height
            // that every cell shares; charCount - 0 + 1 is simply the string length.
            textPaint.getTextBounds(chars, 0, charCount - 0 + 1, bounds);

            // bounds.top is negative above the baseline, so negating it gives the distance from
            // the highest glyph top down to the baseline.
            int fontAscent = -bounds.top;
            int fontHeight = bounds.height() + 1;

            int imgWidth = 0;
            int imgHeight = 0;
            int x = 0;
            int y = 0;

            // Prefix for per-glyph picture names. The character code is appended later, so 'A' at
            // size 26 of Candara.ttf becomes Candara.ttf_26_65.
            String glName = fontName + "_" + fontSize + "_";

            // Creates the nested cache maps on first use, so the puts below always have a target.
            if (!GameState.eventsById.containsKey(fontName)) {
                GameState.eventsById.put(fontName, new TreeMap<Integer, TreeMap<Integer, SymbolData>>());
            }
            if (!GameState.eventsById.get(fontName).containsKey(fontSize)) {
                GameState.eventsById.get(fontName).put(fontSize, new TreeMap<Integer, SymbolData>());
            }

            // First pass: measure each glyph, store its SymbolData and simulate the row layout to
            // find how tall the atlas must be.
            for (int a = 0; a <= charCount; a++) {
                char c = chars.charAt(a);
                textPaint.getTextBounds(c + "", 0, 1, bounds);
                SymbolData symbolData = new SymbolData();
                if (c == ' ') {
                    // A space has no ink width, so it gets a fixed advance of two fifths of the
                    // font size in integer math; size 26 gives 10.
                    symbolData.sourceY = fontSize * 2 / 5;
                } else {
                    symbolData.sourceY = bounds.width();
                }
                // sourceY holds the advance width, sourceX the character code (used as the map key
                // and in picture names), sourceWidth the shared cell height (read by
                // getFontLineHeight), and sourceHeight the padding.
                symbolData.sourceHeight = symbolHeightResizeCoeff;
                symbolData.offsetX = 1;
                symbolData.sourceX = c;
                symbolData.sourceWidth = fontHeight;
                symbolData.character = c;
                // Distance from the tallest glyph top to this glyph's top, plus the shadow lift.
                // drawText shifts each glyph vertically by this amount to undo the top alignment
                // used when painting. With fontAscent 20 and a glyph top of -14, the value is 6.
                symbolData.offsetY = bounds.top + fontAscent + heightResizeCoeff;

                GameState.eventsById.get(fontName).get(fontSize).put(symbolData.sourceX, symbolData);

                // Starts a new row when this cell (width + padding + a 1-pixel gap) would cross
                // the 1024-pixel edge; each row is fontHeight + padding + 1 tall. The same test is
                // repeated in the painting and rectangle passes and must stay identical there, or
                // the rectangles would point at the wrong pixels.
                if (symbolData.sourceY + x + symbolHeightResizeCoeff + 1 > 1024) {
                    y += fontHeight + symbolHeightResizeCoeff + 1;
                    x = 0;
                }

                x += symbolData.sourceY + symbolHeightResizeCoeff + 1;
            }

            // The atlas is always 1024 wide. Its height covers all full rows plus the last partial
            // row and is passed through CommonHelper.nextPowerOfTwo; two rows of 40 pixels give y
            // = 40 and a height of 80 before that call.
            imgWidth = 1024;
            if (x == 0) {
                imgHeight = y;
                imgHeight = CommonHelper.nextPowerOfTwo(imgHeight);
            } else {
                imgHeight = y + fontHeight + symbolHeightResizeCoeff + 1;
                imgHeight = CommonHelper.nextPowerOfTwo(imgHeight);
            }
            texture.size.y = imgHeight;

            // The new bitmap starts fully transparent, so only the white glyphs and their shadows
            // carry alpha.
            Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            x = 0;
            y = 0;

            // Second pass: paints each glyph into its cell, using the same wrap arithmetic as the
            // first pass.
            for (int a = 0; a <= charCount; a++) {
                char c = chars.charAt(a);
                String symbolString = c + "";
                SymbolData symbolData = GameState.eventsById.get(fontName).get(fontSize).get((int) c);

                if (symbolData.sourceY + x + symbolHeightResizeCoeff + 1 > 1024) {
                    y += fontHeight + symbolHeightResizeCoeff + 1;
                    x = 0;
                }
                // The y argument is the baseline. -offsetY + fontAscent equals -bounds.top minus
                // heightResizeCoeff, so the glyph's top sits one pixel below the row top, less the
                // shadow lift. In the example above (top -14, fontAscent 20), the baseline is y +
                // 15 and the top is y + 1. offsetX adds a one-pixel left margin.
                canvas.drawText(symbolString, x + 0 + symbolData.offsetX, -symbolData.offsetY + fontAscent + y + 1, textPaint);
                x += symbolData.sourceY + symbolHeightResizeCoeff + 1;
            }

            // Prefix by scale: LD_ at 1, MD_ at 1.5 and HD_ at any other scale; the saved PNG is
            // named prefix plus texture name.
            String imagePrefix = "HD_";
            if (ControlConstants.scale == 1.0f) {
                imagePrefix = "LD_";
            }
            if (ControlConstants.scale == 1.5f) {
                imagePrefix = "MD_";
            }

            CommonHelper.saveBitmap(bitmap, imagePrefix + texture.name + ".png", Bitmap.CompressFormat.PNG);

            int[] textureHandles = new int[1];
            // Needs a current GL context on this thread. Filtering is nearest when minified and
            // linear when magnified, and only level 0 is uploaded.
            GLES20.glGenTextures(1, textureHandles, 0);
            texture.glTexture = textureHandles[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.glTexture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            texture.transparentTexture = -2;

            // texImage2D has already uploaded the pixels to GL, and the bitmap is not read again,
            // so its memory is released here.
            bitmap.recycle();

            x = 0;
            y = 0;

            // Third pass: one Picture per glyph, with a texture rectangle matching the painted
            // cell. Each is registered with the texture and TexturesCollection and linked to its
            // SymbolData through the Image that drawText draws.
            for (int a = 0; a <= charCount; a++) {
                char c = chars.charAt(a);
                SymbolData symbolData = GameState.eventsById.get(fontName).get(fontSize).get((int) c);
                String symbolString = c + "";

                Picture picture = new Picture();
                picture.name = glName + Integer.toString(symbolData.sourceX);
                picture.offset = new Point(0, 0);

                if (symbolData.sourceY + x + symbolHeightResizeCoeff + 1 > 1024) {
                    y += fontHeight + symbolHeightResizeCoeff + 1;
                    x = 0;
                }

                // Rectangle in normalized texture coordinates: left and top divided by the atlas
                // size, then width and height that include the padding but not the 1-pixel gap. A
                // 10-pixel glyph with padding 3 spans 13 / 1024 of the atlas width.
                picture.setRect(
                        (float) x / texture.size.x,
                        (float) y / texture.size.y,
                        ((float) symbolData.sourceY + symbolHeightResizeCoeff) / texture.size.x,
                        ((float) fontHeight + symbolHeightResizeCoeff) / texture.size.y
                );

                x += symbolData.sourceY + symbolHeightResizeCoeff + 1;
                picture.texture = texture;
                // Pictures in the texture are keyed by the hash of their name.
                texture.pictures.put(picture.name.hashCode(), picture);

                picture.init();

                TexturesCollection.addPicture(picture);

                symbolData.image = new com.solvadex.game.graphics.Image(picture.name);
            }

            // The texture is registered last, after all its pictures exist.
            TexturesCollection.addTexture(texture);
        }
    }

    /**
     * Draws text glyph by glyph by moving the current matrix stack, which is moved back by the
     * same total at the end instead of being saved and restored. The given color is applied for
     * the draw and the previous color put back afterwards. A null text draws nothing.
     */
    public static void drawText(String text, String fileName, int fontSize, float r, float g, float b, float a, Context gl) {
        if (text != null) {
            float[] oldColor = OpenglStatic.getColor();
            float or = oldColor[0];
            float og = oldColor[1];
            float ob = oldColor[2];
            float oa = oldColor[3];
            OpenglStatic.setColor(r, g, b, a);

            SymbolData symbolData;
            float compensator = 0f;
            float shift = 0f;
            // Only read for glyphs after the first, and by then it holds the preceding character.
            char lastChar = 'a';
            char c;
            // Vertical offset currently applied to the stack; each glyph removes the previous
            // offset and applies its own.
            int previousOffsetY = 0;

            for (int i = 0; i != text.length(); i++) {
                c = text.charAt(i);
                // Throws if the font or size was never loaded. Characters without SymbolData are
                // skipped without moving the pen, but they still count as the previous character
                // for kerning.
                symbolData = GameState.eventsById.get(fileName).get(fontSize).get((int) c);
                if (symbolData != null) {
                    if (i > 0) {
                        // Moves right by the previous glyph's width (compensator) plus kerning,
                        // and swaps the vertical offset. For offsets 6 then 2, the first glyph
                        // moves by (0, -6) and the second by (width + kerning, 4), leaving a net
                        // vertical shift of -2.
                        OpenglStatic.getCurrentStack().translate(FontHelper.getKerning(fileName, lastChar, c, fontSize) + compensator, previousOffsetY - symbolData.offsetY, 0f);
                        // Totals the horizontal movement so it can be undone after the loop.
                        shift += FontHelper.getKerning(fileName, lastChar, c, fontSize) + compensator;
                    } else {
                        OpenglStatic.getCurrentStack().translate(0f, -symbolData.offsetY, 0f);
                    }
                    previousOffsetY = symbolData.offsetY;
                    symbolData.image.draw(gl);
                    // Width of this glyph, applied before the next one; the last glyph's width is
                    // never added to the stack.
                    compensator = symbolData.sourceY;
                }
                lastChar = c;
            }

            // Undoes the horizontal steps and the last vertical offset, returning the stack to
            // where it started; in the example this is (-(width + kerning), 2).
            OpenglStatic.getCurrentStack().translate(-shift, previousOffsetY, 0f);
            OpenglStatic.setColor(or, og, ob, oa);
        }
    }

    /**
     * Runs the same atlas pipeline as loadFont, but only for digits, comma and period, and without
     * per-scale bold. It shares the cache with loadFont, so once either loader has built a name
     * and size, the other returns without doing anything for that pair.
     */
    public static void loadNumericFont(String fontName, int fontSize) {
        if (!GameState.eventsById.containsKey(fontName) || !GameState.eventsById.get(fontName).containsKey(fontSize)) {
            Texture texture = new Texture(fontName, fontName + ".etc", false);
            texture.name = fontName + "_" + Integer.toString(fontSize);
            texture.size.x = 1024;
            String chars = "0123456789,.";
            int charCount = chars.length() - 1;
            if (fontName == null) {
                fontName = "Candara.ttf";
            }
            int symbolHeightResizeCoeff = Math.round(3f + (fontSize - 20) / 40f);
            Paint textPaint = new Paint();
            textPaint.setColor(Color.parseColor("white"));
            textPaint.setTextSize(fontSize);
            textPaint.setAntiAlias(true);
            textPaint.setStrokeWidth(0f);
            textPaint.setFakeBoldText(false);

            int heightResizeCoeff = 0;
            // Sizes 100, 150 and 200 get the black shadow, the one-pixel offset lift and six extra
            // pixels of padding, matching the shadowed sizes in loadFont.
            if (fontSize == 100 || fontSize == 150 || fontSize == 200) {
                textPaint.setShadowLayer(3f, 3f, 2f, Color.parseColor("#000000"));
                heightResizeCoeff++;
                symbolHeightResizeCoeff += 6;
            }
            try {
                Typeface typeface = Typeface.createFromAsset(SurfaceView.getAssetManager(), fontName);
                textPaint.setTypeface(typeface);
            } catch (Exception e) {
            }
            Rect bounds = new Rect();
            textPaint.getTextBounds(chars, 0, charCount + 1, bounds);
            int fontAscent = -bounds.top;
            int fontHeight = bounds.height() + 1;

            String glName = fontName + "_" + fontSize + "_";

            if (!GameState.eventsById.containsKey(fontName)) {
                GameState.eventsById.put(fontName, new TreeMap<Integer, TreeMap<Integer, SymbolData>>());
            }
            if (!GameState.eventsById.get(fontName).containsKey(fontSize)) {
                GameState.eventsById.get(fontName).put(fontSize, new TreeMap<Integer, SymbolData>());
            }

            int x = 0, y = 0, imgWidth = 0, imgHeight = 0;
            for (int a = 0; a <= charCount; a++) {
                char c = chars.charAt(a);
                textPaint.getTextBounds(c + "", 0, 1, bounds);
                SymbolData symbolData = new SymbolData();
                if (c == ' ') {
                    symbolData.sourceY = fontSize * 2 / 5;
                } else {
                    symbolData.sourceY = bounds.width();
                }
                symbolData.sourceHeight = symbolHeightResizeCoeff;
                symbolData.offsetX = 1;
                symbolData.sourceX = c;
                symbolData.sourceWidth = fontHeight;
                symbolData.character = c;
                symbolData.offsetY = bounds.top + fontAscent + heightResizeCoeff;
                GameState.eventsById.get(fontName).get(fontSize).put(symbolData.sourceX, symbolData);
                // This wrap test must match the painting and rectangle passes below, as in
                // loadFont.
                if (symbolData.sourceY + x + symbolHeightResizeCoeff + 1 > 1024) {
                    x = 0;
                    y += fontHeight + symbolHeightResizeCoeff + 1;
                }
                x += symbolData.sourceY + symbolHeightResizeCoeff + 1;
            }
            imgWidth = 1024;
            if (x == 0) {
                imgHeight = y;
                imgHeight = CommonHelper.nextPowerOfTwo(imgHeight);
            } else {
                imgHeight = y + fontHeight + symbolHeightResizeCoeff + 1;
                imgHeight = CommonHelper.nextPowerOfTwo(imgHeight);
            }
            texture.size.y = imgHeight;

            Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            x = 0;
            y = 0;

            for (int a = 0; a <= charCount; a++) {
                char c = chars.charAt(a);
                String symbolString = c + "";
                SymbolData symbolData = GameState.eventsById.get(fontName).get(fontSize).get((int) c);

                if (symbolData.sourceY + x + symbolHeightResizeCoeff + 1 > 1024) {
                    y += fontHeight + symbolHeightResizeCoeff + 1;
                    x = 0;
                }
                canvas.drawText(symbolString, x + 0 + symbolData.offsetX, -symbolData.offsetY + fontAscent + y + 1, textPaint);
                x += symbolData.sourceY + symbolHeightResizeCoeff + 1;
            }

            String imagePrefix = "HD_";
            if (ControlConstants.scale == 1.0f) {
                imagePrefix = "LD_";
            }

            if (ControlConstants.scale == 1.5f) {
                imagePrefix = "MD_";
            }

            CommonHelper.saveBitmap(bitmap, imagePrefix + texture.name + ".png", Bitmap.CompressFormat.PNG);

            int[] textureHandles = new int[1];
            GLES20.glGenTextures(1, textureHandles, 0);
            texture.glTexture = textureHandles[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.glTexture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            texture.transparentTexture = -2;

            bitmap.recycle();

            x = 0;
            y = 0;
            for (int a = 0; a <= charCount; a++) {
                char c = chars.charAt(a);
                SymbolData symbolData = GameState.eventsById.get(fontName).get(fontSize).get((int) c);
                Picture picture = new Picture();
                picture.name = glName + Integer.toString(symbolData.sourceX);
                picture.offset = new Point(0, 0);
                if (symbolData.sourceY + x + symbolHeightResizeCoeff + 1 > 1024) {
                    y += fontHeight + symbolHeightResizeCoeff + 1;
                    x = 0;
                }
                picture.setRect((float) x / texture.size.x, (float) y / texture.size.y, ((float) symbolData.sourceY + symbolHeightResizeCoeff) / texture.size.x, ((float) fontHeight + symbolHeightResizeCoeff) / texture.size.y);
                x += symbolData.sourceY + symbolHeightResizeCoeff + 1;
                picture.texture = texture;
                texture.pictures.put(picture.name.hashCode(), picture);
                picture.init();
                TexturesCollection.addPicture(picture);
                symbolData.image = new Image(picture.name);
            }
            TexturesCollection.addTexture(texture);
        }
    }

    /**
     * Returns the cell height (fontHeight) stored on a loaded font's glyphs, read from the entry
     * with the lowest character code; every glyph from one load holds the same value, so any entry
     * would do. Falls back to fontSize when the pair is not loaded or is empty.
     */
    public static float getFontLineHeight(String atlasName, int fontSize) {
        if (GameState.eventsById != null && GameState.eventsById.containsKey(atlasName) && GameState.eventsById.get(atlasName).containsKey(fontSize)) {
            if (GameState.eventsById.get(atlasName).get(fontSize).size() > 0) {
                return GameState.eventsById.get(atlasName).get(fontSize).get(GameState.eventsById.get(atlasName).get(fontSize).firstKey()).sourceWidth;
            }
        }
        return fontSize;
    }
}
