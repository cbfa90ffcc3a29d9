/*
 * inner always throws UnsupportedOperationException, whatever object is passed.
 */
package moo;

public class Moo{
    public Object inner(Object obj) {
        throw new UnsupportedOperationException("Not an inner class.");
    }
}
