/*
 * Provides an extension-registration hook that adds nothing to the given registry.
 */
package com.solvadex.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistrar {
	private ExtensionRegistrar() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}
}
