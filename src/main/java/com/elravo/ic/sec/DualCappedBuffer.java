/*
 * Keeps two parallel StringBuffers, both seeded from the same TextSource content, and appends
 * either the same text or separate texts to each under one shared length cap. Callers read the
 * results with getFirst and getSecond and can stop feeding once isFull reports both at the cap.
 */
package com.elravo.ic.sec;

// Two buffers that each stop growing once they reach maxLength.
public class DualCappedBuffer {

    public TextSource source;
    public int maxLength;
    public StringBuffer first;
    public StringBuffer second;

    public DualCappedBuffer() {
    }

    public DualCappedBuffer(TextSource textSource, int maxLength) {
        this();
        this.source = textSource;
        // initialContent is called once per buffer, so each starts from its own copy; content
        // already longer than maxLength is kept and not trimmed.
        this.first = new StringBuffer(this.source.initialContent());
        this.second = new StringBuffer(this.source.initialContent());
        this.maxLength = maxLength;
    }

    public void appendFirst(char ch) {
        // A char is dropped, not queued, once the buffer is at the cap.
        if (this.first.length() < this.maxLength) {
            this.first.append(ch);
        }
    }

    public void appendFirst(String s) {
        // leftSpace must not be negative: if the buffer already exceeds maxLength, substring(0,
        // leftSpace) throws StringIndexOutOfBoundsException.
        int leftSpace = this.maxLength - this.first.length();
        if (s.length() <= leftSpace) {
            this.first.append(s);
        } else {
            // Text that does not fit is cut, e.g. maxLength 5 with "abc" held and "xyz" given
            // appends only "xy".
            this.first.append(s.substring(0, leftSpace));
        }
    }

    public void appendSecond(char ch) {
        if (this.second.length() < this.maxLength) {
            this.second.append(ch);
        }
    }

    public void appendSecond(String s) {
        // Same cap logic as appendFirst(String), applied to the second buffer.
        int leftSpace = this.maxLength - this.second.length();
        if (s.length() <= leftSpace) {
            this.second.append(s);
        } else {
            this.second.append(s.substring(0, leftSpace));
        }
    }

    public void append(char ch) {
        this.appendFirst(ch);
        this.appendSecond(ch);
    }

    /**
     * Sends each char to its own buffer, so one can fill while the other still grows.
     */
    public void append(char ch, char ch1) {
        this.appendFirst(ch);
        this.appendSecond(ch1);
    }

    public void append(String s) {
        this.appendFirst(s);
        this.appendSecond(s);
    }

    public void append(String s, String s2) {
        this.appendFirst(s);
        this.appendSecond(s2);
    }

    public String getFirst() {
        return this.first.toString();
    }

    public String getSecond() {
        return this.second.toString();
    }

    /**
     * True only when both buffers have reached the cap; one full buffer alone returns false.
     */
    public boolean isFull() {
        return this.first.length() >= this.maxLength && this.second.length() >= this.maxLength;
    }
}
