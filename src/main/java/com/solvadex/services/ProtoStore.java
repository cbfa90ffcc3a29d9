/*
 * Base for stores that keep one protobuf builder in app preferences. restore reads and decodes the
 * builder, and store encodes and writes it. Subclasses supply the builder type, the key and where
 * the version number lives. builder must be set, by restore, setFromProto or direct assignment,
 * before store is called.
 */
package com.solvadex.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.protobuf.MessageLite;

/**
 * Keeps one protobuf message builder in the SharedPreferences "<package>.ProtoStore" under
 * myKey(), as Base64 of the message bytes, with a version number.
 */
public abstract class ProtoStore {
	/**
	 * Must be a MessageLite.Builder, since restore and store cast it to one.
	 */
	public Object builder;
	public int version;

	public abstract Object getNewBuilder();

	public abstract int getVersion(Object aBuilder);

	public abstract void setVersion(Object aBuilder, int version);

	public abstract String myKey();

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(context.getApplicationContext().getPackageName() + ".ProtoStore", Context.MODE_PRIVATE);
	}

	/** Takes a builder as the stored one. */
	public void setFromProto(Object aBuilder) {
		builder = aBuilder;
		version = getVersion(aBuilder);
	}

	public void restore(Context context) {
		SharedPreferences p = prefs(context);
		// Read before getVersion is called, so a subclass that keeps its version in this field, as
		// ServerConstants does, gets the stored number; for others the assignment below replaces
		// it.
		version = p.getInt(myKey() + ".version", 0);
		Object b = getNewBuilder();
		String stored = p.getString(myKey(), "");
		if (stored.length() != 0) {
			try {
				((MessageLite.Builder) b).mergeFrom(Base64.decode(stored, Base64.NO_WRAP));
			} catch (Exception e) {
				e.printStackTrace();
				b = getNewBuilder();
			}
		}
		builder = b;
		version = getVersion(b);
	}

	public boolean store(Context context, int newVersion) {
		setVersion(builder, newVersion);
		version = newVersion;
		// buildPartial lets a message with missing required fields still be saved.
		byte[] bytes = ((MessageLite.Builder) builder).buildPartial().toByteArray();
		// commit writes synchronously and returns whether both values were saved.
		return prefs(context).edit().putString(myKey(), Base64.encodeToString(bytes, Base64.NO_WRAP))
				.putInt(myKey() + ".version", newVersion).commit();
	}
}
