/*
 * Read-side interface for the empty message; it adds no accessors.
 */
package com.solvadex.game.event;

import com.google.protobuf.MessageLiteOrBuilder;

@SuppressWarnings("all")
public interface EmptyMessageOrBuilder extends MessageLiteOrBuilder {
}
