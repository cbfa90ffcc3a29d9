/*
 * Holds a no-op extension registration hook; no extensions are registered.
 */
package com.solvadex.game.event;

import com.google.protobuf.ExtensionRegistryLite;

public final class EventProto {
    private EventProto() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}
}
