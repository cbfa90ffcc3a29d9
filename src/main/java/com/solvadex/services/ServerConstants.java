/*
 * A ProtoStore for ClientSettings whose version is the store's own version field: getVersion
 * ignores the builder and setVersion writes the field. restore therefore keeps the version it read
 * from preferences, and store saves the new one beside the message.
 */
package com.solvadex.services;

import com.solvadex.proto.ClientSettings;

/**
 * The client settings the game server sends (evaluate level, routing bucket, statistics key and
 * intervals), kept under "server_constants". ClientSettings has no version field, so the version
 * lives beside the message.
 */
public class ServerConstants extends ProtoStore {
	@Override
	public Object getNewBuilder() {
		return ClientSettings.newBuilder();
	}

	@Override
	public int getVersion(Object aBuilder) {
		return version;
	}

	@Override
	public void setVersion(Object aBuilder, int newVersion) {
		version = newVersion;
	}

	@Override
	public String myKey() {
		return "server_constants";
	}
}
