/*
 * Read accessors that TransactionList implements for its count field and its TransactionRecord
 * items.
 */
package com.solvadex.game.event;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface TransactionListOrBuilder extends MessageLiteOrBuilder {
    int getCount();

    TransactionRecord getItems(int index);

    int getItemsCount();

    List getItemsList();

    boolean hasCount();
}
