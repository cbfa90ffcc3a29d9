/*
 * Wraps another android.database.Cursor and passes every Cursor call straight to it, except that
 * getString first checks isNull and returns null for a NULL column. It also adds getBoolean, which
 * reads the column as an int and treats any non-zero value as true. Callers use it exactly like
 * the wrapped cursor; row position, open state, notification URI and observers all live in the
 * wrapped object, so moving or closing through the wrapper changes the original.
 */
package com.solvadex.game.data;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public class MyCursor implements Cursor {

    /**
     * The wrapped cursor; it is never checked for null, so every call fails if the constructor was
     * given null.
     */
    private Cursor cursor;

    /**
     * Closing or deactivating this wrapper closes or deactivates the passed cursor, so the caller
     * hands over its lifetime.
     */
    public MyCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public void setExtras(Bundle extras) {
        cursor.setExtras(extras);
    }

    @Override
    public Uri getNotificationUri() {
        return cursor.getNotificationUri();
    }

    /**
     * Example: a column holding 1 or 5 gives true and 0 gives false; how non-integer values
     * convert is up to the wrapped cursor's getInt.
     */
    public boolean getBoolean(int columnIndex) {
        return cursor.getInt(columnIndex) != 0;
    }

    @Override
    public void close() {
        cursor.close();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        cursor.copyStringToBuffer(columnIndex, buffer);

    }

    @Override
    public void deactivate() {
        cursor.deactivate();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        return cursor.getBlob(columnIndex);
    }

    @Override
    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Returns -1 for an unknown column name, whereas getColumnIndexOrThrow below throws
        // IllegalArgumentException instead.
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {

        return cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {

        return cursor.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {

        return cursor.getColumnNames();
    }

    @Override
    public int getCount() {

        return cursor.getCount();
    }

    @Override
    public double getDouble(int columnIndex) {

        return cursor.getDouble(columnIndex);
    }

    @Override
    public Bundle getExtras() {

        return cursor.getExtras();
    }

    @Override
    public float getFloat(int columnIndex) {

        return cursor.getFloat(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {

        return cursor.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {

        return cursor.getLong(columnIndex);
    }

    @Override
    public int getPosition() {

        return cursor.getPosition();
    }

    @Override
    public short getShort(int columnIndex) {

        return cursor.getShort(columnIndex);
    }

    /**
     * Because of the isNull check, a NULL column always yields null here, whatever the wrapped
     * cursor's getString would return for it.
     */
    @Override
    public String getString(int columnIndex) {

        return (cursor.isNull(columnIndex) ? null
                : cursor.getString(columnIndex));
    }

    @Override
    public int getType(int columnIndex) {

        return cursor.getType(columnIndex);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {

        return cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isAfterLast() {

        return cursor.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {

        return cursor.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {

        return cursor.isClosed();
    }

    @Override
    public boolean isFirst() {

        return cursor.isFirst();
    }

    @Override
    public boolean isLast() {

        return cursor.isLast();
    }

    @Override
    public boolean isNull(int columnIndex) {

        return cursor.isNull(columnIndex);
    }

    /**
     * The offset is relative to the current row, so -1 steps back one row; false means the move
     * left the row range.
     */
    @Override
    public boolean move(int offset) {

        return cursor.move(offset);
    }

    /**
     * Returns false on an empty result, which makes it the usual check before reading the first
     * row.
     */
    @Override
    public boolean moveToFirst() {

        return cursor.moveToFirst();
    }

    @Override
    public boolean moveToLast() {

        return cursor.moveToLast();
    }

    @Override
    public boolean moveToNext() {

        return cursor.moveToNext();
    }

    @Override
    public boolean moveToPosition(int position) {

        return cursor.moveToPosition(position);
    }

    @Override
    public boolean moveToPrevious() {

        return cursor.moveToPrevious();
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        cursor.registerContentObserver(observer);

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        cursor.registerDataSetObserver(observer);

    }

    @Override
    public boolean requery() {

        return cursor.requery();
    }

    @Override
    public Bundle respond(Bundle extras) {

        return cursor.respond(extras);
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {

        cursor.setNotificationUri(cr, uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        cursor.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        cursor.unregisterDataSetObserver(observer);
    }


}
