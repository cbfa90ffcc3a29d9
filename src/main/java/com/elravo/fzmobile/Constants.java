/*
 * Holds the enum of game locations from which the FunZay view is opened.
 */
package com.elravo.fzmobile;

/**
 * Constants shared by the FunZay view and its callers.
 */
public class Constants {

	/**
	 * Game location from which FunZay is opened; its name is sent as the URL fragment of the main
	 * page, e.g. "#PAGE_GAMES".
	 */
	public enum Location {
		PAGE_GAMES
	}
}
