/*
 * Adapts CurrencyType.valueOf to the protobuf lookup interface, so an unknown number such as 7
 * gives null.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

final class CurrencyTypeMap
        implements Internal.EnumLiteMap
{
    public CurrencyType forNumber(int number) { return CurrencyType.valueOf(number); }

    @Override
    public Internal.EnumLite findValueByNumber(int number) { return forNumber(number); }
}
