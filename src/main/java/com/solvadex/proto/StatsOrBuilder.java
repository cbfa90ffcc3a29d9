/*
 * Read-only view of Stats' eleven fields. Each has a has method that reports whether it counts as
 * present and a getter for its stored value. Detail and extra come back as nested OffsetVector
 * messages, and the times come back as long.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StatsOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasCount();

    int getCount();

    boolean hasTotal();

    long getTotal();

    boolean hasDetail();

    OffsetVector getDetail();

    boolean hasLevel();

    int getLevel();

    boolean hasSize();

    long getSize();

    boolean hasExtra();

    OffsetVector getExtra();

    boolean hasCode();

    int getCode();

    boolean hasKind();

    int getKind();

    boolean hasFlags();

    int getFlags();

    boolean hasStartTime();

    long getStartTime();

    boolean hasEndTime();

    long getEndTime();
}
