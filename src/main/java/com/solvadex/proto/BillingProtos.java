/*
 * Exposes an empty extension-registration hook; the private constructor blocks instantiation.
 */
package com.solvadex.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class BillingProtos
{
    public static void registerAllExtensions(ExtensionRegistryLite registry)
    {
    }
    private BillingProtos()
    {
    }
}
