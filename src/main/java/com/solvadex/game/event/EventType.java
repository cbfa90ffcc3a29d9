package com.solvadex.game.event;

/**
 * Names of quest event types (major) and subtypes (minor). Quest data gives both as numbers, so a
 * name is the number's text and parsing reads the number back; an empty minor means 0 (any).
 */
public class EventType {

	public static String majorName(int major) {
		return Integer.toString(major);
	}

	public static String minorName(int major, int minor) {
		return Integer.toString(minor);
	}

	public static String getTypeName(int major) {
		return majorName(major);
	}

	public static String getSubtypeName(int major, int minor) {
		return minorName(major, minor);
	}

	public static String getSubTypeName(int major, int minor) {
		return minorName(major, minor);
	}

	public static int parseMajor(String name) {
		return Integer.parseInt(name.trim());
	}

	public static int parseMinor(String name) {
		return name == null || name.trim().length() == 0 ? 0 : Integer.parseInt(name.trim());
	}

	public static int majorFromName(String name) {
		return parseMajor(name);
	}

	public static int minorFromName(String name) {
		return parseMinor(name);
	}
}
