/*
 * Adapts EventType.valueOf to the protobuf lookup interface, returning whatever that method yields
 * for the number.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

final class ResultCodeMap
        implements Internal.EnumLiteMap
{
    public EventType forNumber(int number) { return EventType.valueOf(number); }

    @Override
    public Internal.EnumLite findValueByNumber(int number) { return forNumber(number); }
}
