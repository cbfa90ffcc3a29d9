/*
 * Offers an extension-registration hook that adds nothing to the registry it is given.
 */
package com.solvadex.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class Extensions2 {
    private Extensions2() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
