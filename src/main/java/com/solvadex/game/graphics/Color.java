/*
 * Holds a colour as four float components, offers shared named constants, and moves it through the
 * field-name stream: writeTo emits the class name, then the components under r, g, b and a, which
 * the reading constructor matches back by name.
 */
package com.solvadex.game.graphics;

import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class Color implements KryoWritable {
	/**
	 * These constants are shared instances; Rhombus.setColor compares colours by reference, so
	 * only these exact objects pick its green, red or blue tile images.
	 */
	public static final Color TRANSPARENT = new Color(0f, 0f, 0f, 0f);
	public static final Color RED = new Color(1.0f, 0.0f, 0.0f, 1.0f);
	public static final Color GREEN = new Color(0.0f, 1.0f, 0.0f, 1.0f);
	public static final Color BLUE = new Color(0.0f, 0.0f, 1.0f, 1.0f);
	public static final Color WHITE = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	public static final Color BLACK = new Color(0.0f, 0.0f, 0.0f, 1.0f);
	public static final Color YELLOW = new Color(1.0f, 1.0f, 0f, 1.0f);
	public static final Color MAGENTA = new Color(1.0f, 0f, 1.0f, 1.0f);
	public static final Color WHITE_TRANSPARENT = new Color(1.0f, 1.0f, 1.0f, 0f);
	public static final Color SEMI_TRANSPARENT_YELLOW = new Color(1.0f, 1.0f, 0f, 0.5f);
	public float red = 1.0f;
	public float green = 1.0f;
	public float blue = 1.0f;
	public float alpha = 1.0f;

	public Color(float r, float g, float b, float a) {
		this.red = r;
		this.green = g;
		this.blue = b;
		this.alpha = a;
	}

	/**
	 * Reads named fields until readFieldName returns null; a component whose name never arrives
	 * keeps its default of 1.0, so an empty stream yields opaque white.
	 */
	public Color(Kryo kryo, MyInput i, boolean readTypeName) {
		while (true) {
			final String name = i.readFieldName();
			if (name == null) {
				break;
			}
			if (name.equals("r")) {
				red = i.readFloat();
			} else if (name.equals("g")) {
				green = i.readFloat();
			} else if (name.equals("b")) {
				blue = i.readFloat();
			} else if (name.equals("a")) {
				alpha = i.readFloat();
			}
		}

	}

	public void copyFrom(Color c) {
		red = c.red;
		green = c.green;
		blue = c.blue;
		alpha = c.alpha;

	}

	@Override
	public void writeTo(Kryo kryo, MyOutput o) {
		o.writeField("TOT", getClass().getName());
		o.writeField("r", red);
		o.writeField("g", green);
		o.writeField("b", blue);
		o.writeField("a", alpha);
	}
}
