/*
 * Keeps two independent stores: whole objects written to and read from private app files with Java
 * serialisation, and three named values in a SharedPreferences file. saveData writes only the
 * arguments that are not null and commits synchronously. loadData returns a copy of everything in
 * that preferences file.
 */
package com.elravo.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Files and preferences of the statistics SDK: Java-serialised objects in the app's files, and the
 * anti-cheat values (time, count, ischeater) in the SharedPreferences file of the given name.
 */
public class IOHelper {

	/**
	 * Reads an object written by saveObjectToFile; a missing file throws FileNotFoundException.
	 */
	public static Object loadObjectFromFile(Context context, String fileName) throws IOException, ClassNotFoundException {
		// The stream is closed in finally even when readObject throws; the caller casts the
		// result.
		ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	public static void saveObjectToFile(Context context, Object object, String fileName, int mode) throws IOException {
		// mode goes straight to openFileOutput, so the caller decides how the file is opened, for
		// example Context.MODE_PRIVATE to replace it.
		ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, mode));
		try {
			out.writeObject(object);
		} finally {
			out.close();
		}
	}

	/**
	 * The stored values under "time" (Long), "count" (Integer) and "ischeater" (Boolean); a value
	 * never stored is absent from the map.
	 */
	public static Map loadData(Context context, String name) {
		// The copy can be changed without touching the preferences; any other keys held in the
		// file appear in the map too.
		return new HashMap<String, Object>(context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
	}

	public static void saveData(Context context, String name, Long time, Integer count, Boolean isCheater) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		if (time != null) editor.putLong("time", time.longValue());
		if (count != null) editor.putInt("count", count.intValue());
		if (isCheater != null) editor.putBoolean("ischeater", isCheater.booleanValue());
		// A null argument leaves the stored value untouched; commit writes synchronously before
		// returning.
		editor.commit();
	}
}
