/*
 * Declares the read accessors PurchaseBatch implements: whether type is set, its value, and
 * indexed and whole-list access to the items.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public abstract interface PurchaseBatchOrBuilder
        extends MessageLiteOrBuilder
{
    public abstract boolean hasType();


    public abstract int getType();


    public abstract List getItemsList();


    public abstract PurchaseItem getItems(int paramInt);


    public abstract int getItemsCount();

}
