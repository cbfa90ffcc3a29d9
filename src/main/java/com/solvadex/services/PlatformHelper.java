/*
 * Looks up app string resources by name at run time through RunGame's Context and falls back to
 * the name itself.
 */
package com.solvadex.services;

import android.content.Context;

import com.solvadex.game.RunGame;

/**
 * Text from the app's string resources, found by name through the app Context. String id n is the
 * resource "sid_<n>", as ControlHelper.resolveStringId reads quest names.
 */
public class PlatformHelper {
	/** Returns the string resource "sid_<id>"; when the app has none, its resource name. */
	public static String getSidString(int id) {
		// For id 42 this looks up "sid_42" and returns "sid_42" unchanged when no such string
		// exists.
		return getString("sid_" + id);
	}

	/**
	 * Returns the string resource of that name; when the app has none (or there is no app yet,
	 * as while classes load before RunGame starts), the name itself.
	 */
	public static String getString(String name) {
		Context context = RunGame.getInstance();
		// getIdentifier returns 0 for a name with no string resource, and a missing Context is
		// mapped to 0 too, so one test covers both fallbacks.
		int resourceId = context == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
		return resourceId != 0 ? context.getString(resourceId) : name;
	}
}
