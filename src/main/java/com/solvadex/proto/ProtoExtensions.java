/*
 * Offers registerAllExtensions, which leaves the given registry unchanged.
 */
package com.solvadex.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoExtensions {
    private ProtoExtensions() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

}
