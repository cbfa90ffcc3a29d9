// Stand-in for the in-app billing (v3) helper classes the game keeps in this package (Google's
// IabHelper util classes; no registry serves them).
package com.solvadex.services.billing.util;

import android.util.Base64;

/** Base64 without line breaks: encode(bytes) in the standard alphabet, padded. */
public class Base64Codec {
    public static String encode(byte[] source) {
        return Base64.encodeToString(source, Base64.NO_WRAP);
    }

    /**
     * The web-safe alphabet ('-' and '_' in place of '+' and '/'), as the util's encoding with a
     * padding choice gives it: a transaction id made with it names the transaction's file.
     */
    public static String encode(byte[] source, boolean doPadding) {
        return Base64.encodeToString(source, Base64.NO_WRAP | Base64.URL_SAFE | (doPadding ? 0 : Base64.NO_PADDING));
    }

    /** Throws IllegalArgumentException on text that is not Base64. */
    public static byte[] decode(String source) {
        return Base64.decode(source, Base64.DEFAULT);
    }
}
