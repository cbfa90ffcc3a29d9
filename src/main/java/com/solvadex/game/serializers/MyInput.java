/*
 * Kryo input that reads the field markers written by MyOutput. A boolean is read before each
 * field: false means a field follows, and true means the field list has ended.
 */
package com.solvadex.game.serializers;

import com.esotericsoftware.kryo.io.Input;

import java.io.InputStream;

public class MyInput extends Input {
    public MyInput() {
    }

    public MyInput(int i) {
        super(i);
    }

    public MyInput(InputStream inputStream) {
        super(inputStream);
    }

    public MyInput(InputStream inputStream, int i) {
        super(inputStream, i);
    }

    public MyInput(byte[] bArr) {
        super(bArr);
    }

    public MyInput(byte[] bArr, int i, int i2) {
        super(bArr, i, i2);
    }

    /**
     * This consumes the marker byte. It returns true when the marker is false, meaning another
     * field follows.
     */
    public boolean isHasField() {
        return !readBoolean();
    }

    /**
     * On the end marker it returns null without reading a string. Otherwise it reads the name that
     * MyOutput.writeStartField or a named writeField wrote.
     */
    public String readFieldName() {
        return readBoolean() ? null : readString();
    }
}
