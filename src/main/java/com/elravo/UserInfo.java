package com.elravo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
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
        this.macAddress = readMac(context);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_GU, null);
        if (stored == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            stored = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(KEY_GU, stored).commit();
        }
        this.gu = Base64.decode(stored, Base64.NO_WRAP);
        this.cu = md5(Build.MANUFACTURER + Build.MODEL + androidId + macAddress);
    }

    private static String readMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user id as the support id shows it: in base 36. */
    public static String longIdAsBase36(long id) {
        return Long.toString(id, 36);
    }

    /** True once the time-cheating counter of the statistics has counted a cheat. */
    public boolean isCheater() {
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
        return gu.clone();
    }

    public byte[] getBytesCU() {
        return cu.clone();
    }

    public String getCompactGeneratedUDID() {
        return new BigInteger(1, gu).toString(36);
    }

    public String getCompactCustomUDID() {
        return new BigInteger(1, cu).toString(36);
    }

    public String getSID() {
        return getCompactGeneratedUDID() + "." + getCompactCustomUDID();
    }
}
