/*
 * Defines twelve purchase status codes numbered 1 to 12 on the wire and converts between those
 * numbers and constants for protobuf-lite. internalGetValueMap exposes the lookup through
 * PurchaseStatusMap.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

public enum PurchaseStatus
        implements Internal.EnumLite
{
    /**
     * The first constructor argument runs from 0 and the second from 1; only the second is stored,
     * so ordered reports 1 and refund_finished reports 12.
     */
    ordered(0, 1),
    purchaseResult(1, 2),
    need_give_resource(2, 3),
    ok_pending(3, 4),
    ok_finished(4, 5),
    error(5, 6),
    need_to_consumm(6, 7),
    consumm_pending(7, 8),
    consumm_finished(8, 9),
    need_refund(9, 10),
    refund_pending(10, 11),
    refund_finished(11, 12);

    public static final int ordered_VALUE = 1;
    public static final int purchaseResult_VALUE = 2;
    public static final int need_give_resource_VALUE = 3;
    public static final int ok_pending_VALUE = 4;
    public static final int ok_finished_VALUE = 5;
    public static final int error_VALUE = 6;
    public static final int need_to_consumm_VALUE = 7;
    public static final int consumm_pending_VALUE = 8;
    public static final int consumm_finished_VALUE = 9;
    public static final int need_refund_VALUE = 10;
    public static final int refund_pending_VALUE = 11;
    public static final int refund_finished_VALUE = 12;

    @Override
    public final int getNumber()
    {
        return value;
    }



    private static Internal.EnumLiteMap VALUE_MAP = new PurchaseStatusMap();

    private final int value;

    /**
     * Each number from 1 to 12 has its own case; 0, 13 or a negative number matches none and
     * returns null, so the result must be checked before use.
     */
    public static PurchaseStatus valueOf(int value)
    {
        switch (value) {
            case 1:
                return ordered;
            case 2:
                return purchaseResult;
            case 3:
                return need_give_resource;
            case 4:
                return ok_pending;
            case 5:
                return ok_finished;
            case 6:
                return error;
            case 7:
                return need_to_consumm;
            case 8:
                return consumm_pending;
            case 9:
                return consumm_finished;
            case 10:
                return need_refund;
            case 11:
                return refund_pending;
            case 12:
                return refund_finished;
        }
        return null;
    }

    public static Internal.EnumLiteMap internalGetValueMap()
    {
        return VALUE_MAP;
    }

    /**
     * The position argument is not kept; getNumber returns only value.
     */
    private PurchaseStatus(int index, int value)
    {
        this.value = value;
    }
}
