/*
 * Holds an element together with a visibility flag and a label string.
 */
package com.solvadex.game.UI;

public class AddableControl {
	UIElement control;
	boolean visible;
	String label;

	public AddableControl(UIElement control, boolean visible, String label) {
		this.control = control;
		this.visible = visible;
		this.label = label;
	}
}
