/*
 * Adapts PurchaseStatus.valueOf to the protobuf lookup interface, so numbers outside 1 to 12 give
 * null.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

final class PurchaseStatusMap
        implements Internal.EnumLiteMap
{
    public PurchaseStatus forNumber(int number) { return PurchaseStatus.valueOf(number); }

    @Override
    public Internal.EnumLite findValueByNumber(int number) { return forNumber(number); }
}
