/*
 * Builds two device ids when constructed and keeps them as byte arrays. The generated id is
 * created only when the preferences hold none, and is read back on every later start, so it stays
 * the same across runs. The custom id is rebuilt from UDIDHelper's hex string on each
 * construction. The getters hand out copies of both ids and their unsigned base-36 forms; getSID
 * joins the two forms with a dot.
 */
package com.elravo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import com.elravo.helpers.UDIDHelper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

/**
 * The player's device ids: the generated id (GU, 16 random bytes made on the first start and kept
 * in the preferences "user_info") and the custom id (CU, the MD5 of maker, model, Android id and
 * WLAN MAC). Their compact forms are the ids in base 36; the SID is "GU.CU".
 */
public class UserInfo {
    private static final String PREFS_NAME = "user_info";
    private static final String KEY_GU = "gu";

    private final Context context;
    private final String androidId;
    private final String macAddress;
    private final byte[] gu;
    private final byte[] cu;

    public UserInfo(Context context) {
        this.context = context;
        this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String mac = UDIDHelper.getMac(context);
        // An empty MAC string is stored as null, so getMacAddressWLAN returns null and never "".
        this.macAddress = mac.length() == 0 ? null : mac;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_GU, null);
        // Runs only on the first start: commit writes the new id synchronously before the decode
        // below, so the same 16 bytes are decoded now and on every later start.
        if (stored == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            stored = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(KEY_GU, stored).commit();
        }
        this.gu = Base64.decode(stored, Base64.NO_WRAP);
        // the custom id's 16 digest bytes from its hex (a leading 0x10 byte keeps the first one whole)
        this.cu = Arrays.copyOfRange(new BigInteger("10" + UDIDHelper.getCustomUDID(context), 16).toByteArray(), 1, 17);
    }

    /** A user id as the support id shows it: in base 36. */
    public static String longIdAsBase36(long id) {
        // Gives digits 0-9 then a-z, with a leading minus for negative ids: 35 gives "z", 36 gives
        // "10", -36 gives "-10".
        return Long.toString(id, 36);
    }

    /** True once the time-cheating counter of the statistics has counted a cheat. */
    public boolean isCheater() {
        // Reads a static counter, so every UserInfo instance gives the same answer.
        return StatisticHelper.Vars.cheaterCounter > 0;
    }

    public String getMacAddressWLAN() {
        return macAddress;
    }

    public String getAndroidIDString() {
        return androidId;
    }

    public Locale getLocale() {
        return context.getResources().getConfiguration().locale;
    }

    public byte[] getBytesGU() {
        // Returns a copy, so a caller that changes the array cannot change the stored id.
        return gu.clone();
    }

    public byte[] getBytesCU() {
        return cu.clone();
    }

    public String getCompactGeneratedUDID() {
        // Signum 1 reads the bytes as unsigned, so a first byte of 0x80 or above gives no minus
        // sign. Leading zero bytes vanish, so the length varies: fifteen 0x00 bytes followed by
        // 0x01 give "1".
        return new BigInteger(1, gu).toString(36);
    }

    public String getCompactCustomUDID() {
        return new BigInteger(1, cu).toString(36);
    }

    public String getSID() {
        // Example: a GU of value 1 and a CU of value 36 give "1.10".
        return getCompactGeneratedUDID() + "." + getCompactCustomUDID();
    }
}
