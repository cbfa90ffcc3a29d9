// Part of the server stand-ins: what they share in reading a request, the URL-decoded name=value
// pairs of a query (a pair without '=' has the value "") and the md5 (hex) of a signature text.
package standin;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Map;

final class Query {
    private Query() {
    }

    static <M extends Map<String, String>> M parse(String rawQuery, M into) throws IOException {
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return into;
    }

    static String md5(String text) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
