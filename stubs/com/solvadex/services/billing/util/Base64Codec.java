// Stand-in for the in-app billing (v3) helper classes the game keeps in this package (Google's
// IabHelper util classes; no registry serves them).
package com.solvadex.services.billing.util;

import android.util.Base64;

/** Standard Base64 without line breaks; encode(bytes, false) leaves out the '=' padding. */
public class Base64Codec {
    public static String encode(byte[] source) {
        return encode(source, true);
    }

    public static String encode(byte[] source, boolean doPadding) {
        return Base64.encodeToString(source, Base64.NO_WRAP | (doPadding ? 0 : Base64.NO_PADDING));
    }

    /** Throws IllegalArgumentException on text that is not Base64. */
    public static byte[] decode(String source) {
        return Base64.decode(source, Base64.DEFAULT);
    }
}
