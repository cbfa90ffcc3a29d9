package com.solvadex.proto;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Helper utility to register extensions with an extension registry.
 * No extensions are defined here, so nothing is registered.
 */
public final class RegistryUtil {
  /**
   * Not instantiable; the class holds only the static registerAll.
   */
  private RegistryUtil() {}
  public static void registerAll(
      ExtensionRegistryLite registry) {
  }
}
