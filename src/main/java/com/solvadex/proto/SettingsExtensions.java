/*
 * Offers a static extension-registration hook whose method leaves the passed registry unchanged;
 * the class cannot be instantiated.
 */
package com.solvadex.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class SettingsExtensions {
  private SettingsExtensions() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
