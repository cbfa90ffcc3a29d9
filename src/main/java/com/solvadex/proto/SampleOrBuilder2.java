/*
 * Read-only view of Sample2's seven fields. Each field has a has method that reports whether it
 * counts as present and a getter that returns its stored value.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SampleOrBuilder2 extends
        MessageLiteOrBuilder {

    boolean hasUsage();

    EffectKind getUsage();

    boolean hasRatio();

    float getRatio();

    boolean hasRank();

    int getRank();

    boolean hasWeight();

    int getWeight();

    boolean hasLabel();

    String getLabel();

    boolean hasScore();

    int getScore();

    boolean hasPriority();

    int getPriority();
}
