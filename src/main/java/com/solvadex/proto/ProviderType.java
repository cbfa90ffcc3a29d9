/*
 * Lists the two provider codes, numbered 1 and 2 on the wire, and converts between those numbers
 * and constants for protobuf-lite.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

public enum ProviderType
        implements Internal.EnumLite
{
    google(0, 1),
    support(1, 2);

    public static final int google_VALUE = 1;
    public static final int support_VALUE = 2;

    @Override
    public final int getNumber()
    {
        return value;
    }



    private static Internal.EnumLiteMap VALUE_MAP = new ProviderTypeMap();

    private final int value;

    /**
     * No constant uses 0, so valueOf(0) returns null just like any other number outside 1 and 2.
     */
    public static ProviderType valueOf(int value)
    {
        switch (value) {
            case 1:
                return google;
            case 2:
                return support;
        }
        return null;
    }

    public static Internal.EnumLiteMap internalGetValueMap()
    {
        return VALUE_MAP;
    }

    private ProviderType(int index, int value)
    {
        this.value = value;
    }
}
