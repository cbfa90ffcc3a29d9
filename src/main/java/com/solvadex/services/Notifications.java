/*
 * Keeps notification data in two ProtoStores of ExchangeSettings lists. templates is read at
 * construction. scheduled is the queue, restored or started empty as the caller chooses.
 * getTemplate looks up a template by key ordinal or makes a default one. schedule appends to the
 * queue, and stop writes it to preferences with its version raised by one. schedule and stop both
 * lock on the scheduled store, so an append never runs during a write.
 */
package com.solvadex.services;

import android.content.Context;

import com.solvadex.proto.ExchangeSettings;
import com.solvadex.proto.ExchangeSettingsBuilder;
import com.solvadex.proto.ExchangeSettingsKey;
import com.solvadex.proto.ExchangeSettingsList;
import com.solvadex.proto.ExchangeSettingsSet;

/**
 * Local notifications. templates holds one entry per ExchangeSettingsKey (at the key's ordinal;
 * the game server's data exchange replaces them), scheduled holds the notifications the game
 * queued, each with the time it is due. ShowLocalPushes shows the due ones while the game is
 * closed.
 */
public class Notifications {
	/** A list of ExchangeSettings kept as a ProtoStore under its own key. */
	public static class SettingsStore extends ProtoStore {
		private final String key;

		public SettingsStore(String key) {
			this.key = key;
		}

		public ExchangeSettingsList list() {
			// Casts the current builder; restore or the Notifications constructor must have set it
			// first.
			return (ExchangeSettingsList) builder;
		}

		@Override
		public Object getNewBuilder() {
			return ExchangeSettingsSet.newBuilder();
		}

		@Override
		public int getVersion(Object aBuilder) {
			return ((ExchangeSettingsList) aBuilder).getVersion();
		}

		@Override
		public void setVersion(Object aBuilder, int newVersion) {
			((ExchangeSettingsList) aBuilder).setVersion(newVersion);
		}

		@Override
		public String myKey() {
			return key;
		}
	}

	/** Reminders of the player's absence are type 1 (GameState thins them out); timer notices 2. */
	public static final int TYPE_REMINDER = 1;
	public static final int TYPE_TIMER = 2;

	private final Context context;
	public final SettingsStore templates = new SettingsStore("notification_templates");
	public final SettingsStore scheduled = new SettingsStore("notification_scheduled");

	/**
	 * withScheduled restores the queued notifications too; clearScheduled starts the queue empty.
	 */
	public Notifications(Context context, boolean withScheduled, boolean clearScheduled) {
		// The application Context is kept, so holding this object does not keep an Activity alive.
		this.context = context.getApplicationContext();
		templates.restore(this.context);
		if (withScheduled) {
			scheduled.restore(this.context);
		} else {
			// Without a restore the queue starts as a fresh builder, and scheduled.version stays
			// 0.
			scheduled.builder = scheduled.getNewBuilder();
		}
		// This runs after the restore, so clearScheduled empties the queue even when withScheduled
		// loaded it; the restored version number is kept.
		if (clearScheduled) {
			scheduled.builder = scheduled.getNewBuilder();
		}
	}

	/** A builder of the template for this key (an empty one of its type if none came yet). */
	public ExchangeSettingsBuilder getTemplate(ExchangeSettingsKey key) {
		ExchangeSettingsList list = templates.list();
		// Lookup is by position: entry i is the template for the key with ordinal i. With two
		// stored entries, a key of ordinal 3 gets the default built below.
		if (key.ordinal() < list.getCount()) {
			return list.get(key.ordinal()).toBuilder();
		}
		// The default has type TYPE_REMINDER for the two absence keys and TYPE_TIMER otherwise,
		// priority equal to the ordinal, and empty text.
		boolean reminder = key == ExchangeSettingsKey.PERS_ARRIVAL || key == ExchangeSettingsKey.ABSENT_IN_GAME;
		return ExchangeSettings.newBuilder().setType(reminder ? TYPE_REMINDER : TYPE_TIMER).setPriority(key.ordinal()).setText("");
	}

	public void schedule(ExchangeSettings settings) {
		synchronized (scheduled) {
			scheduled.list().add(settings);
		}
	}

	/** Keeps the queue for ShowLocalPushes. */
	public void stop() {
		synchronized (scheduled) {
			// Each stop raises the version by one and saves it in the same commit as the queue.
			scheduled.store(context, scheduled.version + 1);
		}
	}
}
