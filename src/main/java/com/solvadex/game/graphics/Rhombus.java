/*
 * Marks one isometric tile with a coloured overlay: IsometricHelper converts the tile to screen
 * coordinates, which are then moved left by half a tile width, and setColor picks the overlay
 * image from the colour. draw renders that image at those coordinates with 0.6 alpha inside a
 * pushed matrix, and release draws the same way.
 */
package com.solvadex.game.graphics;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.IsometricHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class Rhombus implements KryoWritable, Renderable {
	public Image image;
	public Point tile = new Point();
	/**
	 * Starts TRANSPARENT, so the first setColor with any other colour loads an image.
	 */
	public Color color = Color.TRANSPARENT;
	private PointF coords;

	public Rhombus(int x, int y, Color color) {
		tile = new Point(x, y);
		coords = IsometricHelper.tileToScreenF(tile.x, tile.y);
		coords.x -= IsometricHelper.halfTileSize.x;
		setColor(color);
	}

	public Rhombus(Point tile, Color color) {
		this(tile.x, tile.y, color);
	}

	public Rhombus(Point tile, String img) {
		// This constructor leaves color transparent.
		this.tile = new Point(tile.x, tile.y);
		coords = IsometricHelper.tileToScreenF(this.tile.x, this.tile.y);
		coords.x -= IsometricHelper.halfTileSize.x;
		image = new Image(img);
	}

	public Rhombus(Kryo kryo, MyInput i, boolean readTypeName) {
		// The read colour is kept apart so that setColor sees a change and picks the image.
		Color readColor = color;
		while (true) {
			final String name = i.readFieldName();
			if (name == null) {
				break;
			} else if (name.equals("tile")) {
				if (JsonCoder.readValue(kryo, i)) {
					tile = (Point) JsonCoder.getValue();
				}
			} else if (name.equals("color")) {
				if (JsonCoder.readValue(kryo, i)) {
					readColor = (Color) JsonCoder.getValue();
				}
			} else if (name.equals("coords")) {
				if (JsonCoder.readValue(kryo, i)) {
					coords = (PointF) JsonCoder.getValue();
				}
			}
		}
		setColor(readColor);
	}

	@Override
	public void draw(Context context) {
		if (image == null) return;
		// The pop at the end undoes the translate, so later draws are unaffected.
		OpenglStatic.getCurrentStack().push();
		OpenglStatic.getCurrentStack().translate(coords.x, coords.y, 0f);
		OpenglStatic.setColor(1f, 1f, 1f, 0.6f);
		image.draw(context);
		OpenglStatic.getCurrentStack().pop();
	}

	/**
	 * Compares by reference: the GREEN, RED and BLUE constants load their own images, and any
	 * other colour that differs from the stored one loads the gray image. The image is reloaded
	 * only when the stored reference changes, so calling setColor(Color.RED) twice loads it once.
	 * An equal-valued copy of a constant counts as another colour and gets the gray image.
	 */
	public void setColor(Color color) {
		if (color == Color.GREEN && this.color != Color.GREEN) {
			image = new Image("tile_green.png");
			this.color = color;
		} else if (color == Color.RED && this.color != Color.RED) {
			image = new Image("tile_red.png");
			this.color = color;
		} else if (color == Color.BLUE && this.color != Color.BLUE) {
			image = new Image("tile_blue.png");
			this.color = color;
		} else if (this.color != color) {
			image = new Image("tile_gray.png");
			this.color = color;
		}
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput o) {
		o.writeField("TOT", getClass().getName());
		o.writeField("tile", tile, kryo);
		o.writeField("color", color, kryo);
		o.writeField("coords", coords, kryo);
	}

	@Override
	public void release(Context context) {
		draw(context);
	}
}
