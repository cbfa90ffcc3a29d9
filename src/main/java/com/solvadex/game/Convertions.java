/*
 * Coerces loosely typed quest arguments into ints, floats, booleans, text, map objects or UI
 * controls. asString is the base step: the position and UI lookups pass their text through it, and
 * asPosition uses asInt for ids, so changing how asString formats numbers changes which object a
 * numeric argument finds. The to* methods only forward to the as* ones.
 */
package com.solvadex.game;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.ObjectPosition;

/**
 * Turns a quest function argument into the type the action needs. The database passes every
 * argument as a String, the text parser passes Float and Boolean literals, and event references
 * pass the event's own field (a String, a Number or a map object).
 */
public class Convertions {

	/**
	 * Null and String come back unchanged, so null stays null here, while the numeric converters
	 * turn null into 0 or false.
	 */
	public static String asString(Object value) {
		if (value == null || value instanceof String)
			return (String) value;
		// A whole Float from the text parser, such as 12.0, stands for the written number 12.
		if ((value instanceof Float || value instanceof Double) && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue()))
			return Long.toString(((Number) value).longValue());
		// Integers, Longs, Booleans and fractional floats fall through to here: 12.5f gives
		// "12.5", Integer 7 gives "7" and true gives "true".
		return String.valueOf(value);
	}

	public static String toText(Object value) {
		return asString(value);
	}

	public static int asInt(Object value) {
		if (value instanceof Number)
			return ((Number) value).intValue();
		if (value instanceof Boolean)
			return ((Boolean) value) ? 1 : 0;
		if (value == null)
			return 0;
		// Trimming lets a database value such as " 7 " parse as 7.
		String text = value.toString().trim();
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// Text with a fraction fails the integer parse and is cut toward zero by the cast:
			// "3.7" gives 3 and "-3.7" gives -3.
			return (int) Float.parseFloat(text);
		}
	}

	public static int toInt(Object value) {
		return asInt(value);
	}

	public static float asFloat(Object value) {
		if (value instanceof Number)
			return ((Number) value).floatValue();
		if (value instanceof Boolean)
			return ((Boolean) value) ? 1 : 0;
		if (value == null)
			return 0;
		return Float.parseFloat(value.toString().trim());
	}

	public static boolean asBoolean(Object value) {
		if (value instanceof Boolean)
			return (Boolean) value;
		if (value instanceof Number)
			return ((Number) value).floatValue() != 0;
		if (value == null)
			return false;
		String text = value.toString().trim();
		// Text that starts with a digit or a minus is read as a number, so "0" and "0.0" are false
		// and "-1" is true; any other text goes to Boolean.parseBoolean, which is true only for
		// "true" in any letter case.
		if (text.length() > 0 && (Character.isDigit(text.charAt(0)) || text.charAt(0) == '-'))
			return Float.parseFloat(text) != 0;
		return Boolean.parseBoolean(text);
	}

	/**
	 * An event's map object is used as it is; a number (or numeric text) is an object id and other
	 * text an object name on the visible map.
	 */
	public static ObjectPosition asPosition(Object value) {
		if (value == null || value instanceof ObjectPosition)
			return (ObjectPosition) value;
		// The pattern accepts "12", " -4 " and "12.000" as ids but not "12.5", which is looked up
		// as a name; asInt then turns "12.000" into 12 through the float parse.
		if (value instanceof Number || asString(value).matches("\\s*-?\\d+(\\.0*)?\\s*"))
			return VisibleMap.getInstance().objects.findById(asInt(value));
		return VisibleMap.getInstance().objects.findByName(asString(value));
	}

	public static AnimatedObjectPosition asAnimatedObject(Object value) {
		ObjectPosition position = asPosition(value);
		// An object that is found but is not animated gives null, the same as one that is not
		// found.
		return position instanceof AnimatedObjectPosition ? (AnimatedObjectPosition) position : null;
	}

	/**
	 * An event's UI element is used as it is; text names a control registered in WindowManager2.
	 */
	public static UIElement asUiElement(Object value) {
		if (value == null || value instanceof UIElement)
			return (UIElement) value;
		return WindowManager2.getInstance().getControl(asString(value));
	}
}
