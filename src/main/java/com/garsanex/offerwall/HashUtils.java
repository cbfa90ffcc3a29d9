/*
 * Produces a lowercase hex MD5 digest of a string, used for request hashing.
 */
package com.garsanex.offerwall;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class HashUtils {
    public static String md5(final String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest instance = MessageDigest.getInstance("MD5");
        // ISO-8859-1 maps each char to one byte, so s.length() equals the byte count; chars
        // outside that set are replaced rather than widened.
        instance.update(s.getBytes("iso-8859-1"), 0, s.length());
        return toHex(instance.digest());
    }

    private static String toHex(final byte[] array) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            // Each byte yields two digits, high nibble first: the do-while runs twice with n2 at 0
            // then 1, and the second pass uses the low nibble. E.g. byte 0xAB (-85) gives n = 10
            // then 11, written "ab"; the mask after >>> drops the sign-extended bits.
            int n = (array[i] >>> 4 & 0xF);
            int n2 = 0;
            do {
                if (0 <= n && n <= 9) {
                    sb.append((char) (n + "0".charAt(0)));
                } else {
                    sb.append((char) (n - 10 + "a".charAt(0)));
                }
                n = (array[i] & 0xF);
            } while (n2++ < 1);
        }
        return sb.toString();
    }
}
