/*
 * Plain holder of one glyph's metrics and atlas picture; it has no constructor or logic, so the
 * font loader sets each public field directly.
 */
package com.solvadex.game.data;

import com.solvadex.game.graphics.Image;

/**
 * One glyph of a loaded font, as TexFont fills it: sourceX is the char code (the map key), sourceY
 * the glyph width, sourceWidth the line height, sourceHeight the padding, offsetX/offsetY the draw
 * offsets, image the glyph's atlas picture.
 */
public class SymbolData {
	public char character;
	public int sourceX;
	public int sourceY;
	public int sourceWidth;
	public int sourceHeight;
	public int offsetX;
	public int offsetY;
	public Image image;
}
