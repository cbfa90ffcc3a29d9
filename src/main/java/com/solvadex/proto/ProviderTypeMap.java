/*
 * Adapts ProviderType.valueOf to the protobuf lookup interface, so numbers other than 1 and 2 give
 * null.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

final class ProviderTypeMap
        implements Internal.EnumLiteMap
{
    public ProviderType forNumber(int number) { return ProviderType.valueOf(number); }

    @Override
    public Internal.EnumLite findValueByNumber(int number) { return forNumber(number); }
}
