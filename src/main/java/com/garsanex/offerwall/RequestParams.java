/*
 * Gathers device, locale, app and screen details into static fields and turns them into the signed
 * query string sent with each offer-wall request. init stores the app id, salt and guid, then
 * builds the singleton, whose constructor reads the other values from the Android context;
 * buildUrlParams can run earlier but then sends empty defaults. Every field is static, so all
 * callers share one set of values and a later init overwrites them. Each request adds a fresh
 * random number and an MD5 hash over key fields, that number and the salt.
 */
package com.garsanex.offerwall;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Locale;

import unnamed.PackageUtil;

final class RequestParams {
    private static Context appContext;
    private static RequestParams instance;
    private static String ANDROID_ID;
    private static String deviceFlag;
    private static String deviceId;
    private static String imsi;
    private static String deviceName;
    private static String deviceType;
    private static String osVersion;
    private static String country;
    private static String language;
    private static String appId;
    private static String appVersion;
    /**
     * Mixed into buildHash only; buildUrlParams never adds it to the query.
     */
    private static String hashSalt;
    private static String scrDensity;
    private static String scrWidth;
    private static String scrHeight;
    private static String referrer;
    private static String guid;
    /**
     * Shared by the rand value and the fallback device id.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    static {
        // Every value starts as an empty string rather than null, so buildUrlParams and buildHash
        // can run before init without a NullPointerException and simply send blanks.
        RequestParams.instance = null;
        RequestParams.ANDROID_ID = "";
        RequestParams.deviceId = "";
        RequestParams.imsi = "";
        RequestParams.deviceName = "";
        // isEmulator always returns false, so the flag is always "0" here.
        RequestParams.deviceFlag = isEmulator() ? "2" : "0";
        RequestParams.deviceType = "";
        RequestParams.osVersion = "";
        RequestParams.country = "";
        RequestParams.language = "";
        RequestParams.appId = "";
        RequestParams.appVersion = "";
        RequestParams.hashSalt = "";
        RequestParams.scrDensity = "";
        RequestParams.scrWidth = "";
        RequestParams.scrHeight = "";
        RequestParams.referrer = "";
        RequestParams.guid = "";
    }

    /**
     * Writes the static context and refills the static fields; constructing another instance
     * overwrites what earlier ones collected.
     */
    public RequestParams(final Context appContext) {
        RequestParams.appContext = appContext;
        this.initialize();
    }

    /**
     * Null until init has run.
     */
    public static RequestParams getInstance() {
        return RequestParams.instance;
    }

    private static String buildHash(final long l) {
        String s = "";
        try {
            // Colon-joins the fields in a fixed order, ending with the salt and the request's
            // random number, and hashes the result; reordering the fields changes every hash, and
            // any exception yields an empty string.
            s = HashUtils.md5(RequestParams.appId + ":" + RequestParams.appVersion + ":" + RequestParams.country + ":" + RequestParams.ANDROID_ID + ":" + RequestParams.language + ":" + RequestParams.deviceName + ":" + RequestParams.osVersion + ":" + RequestParams.deviceType + ":" + RequestParams.deviceFlag + ":" + RequestParams.hashSalt + ":" + l);
        } catch (Exception ex) {
        }
        return s;
    }

    /**
     * Sets the caller-supplied values first; initialize never touches appId, hashSalt or guid, so
     * they survive construction.
     */
    public static void init(final Context context, final String appId, final String hashSalt, final String guid) {
        RequestParams.appId = appId;
        RequestParams.hashSalt = hashSalt;
        RequestParams.guid = guid;
        RequestParams.instance = new RequestParams(context);
    }

    /**
     * Builds name=value pairs in fixed order joined by '&'; only deviceName and appVersion are
     * URL-encoded, the rest go in raw.
     */
    public static String buildUrlParams() {
        String s = "";
        String s2 = s + OfferWallConstants.PARAM_UDID + "=" + RequestParams.deviceId + "&";
        String s3 = s2 + OfferWallConstants.PARAM_ANDROID_ID + "=" + RequestParams.ANDROID_ID + "&";
        String s4 = s3 + OfferWallConstants.PARAM_IMSI + "=" + RequestParams.imsi + "&";
        String s5 = s4 + OfferWallConstants.PARAM_DEV_NAME + "=" + urlEncode(RequestParams.deviceName) + "&";
        String s6 = s5 + OfferWallConstants.PARAM_DEV_TYPE + "=" + RequestParams.deviceType + "&";
        String s7 = s6 + OfferWallConstants.PARAM_FLAGS + "=" + RequestParams.deviceFlag + "&";
        String s8 = s7 + OfferWallConstants.PARAM_OS + "=" + RequestParams.osVersion + "&";
        String s9 = s8 + OfferWallConstants.PARAM_COUNTRY + "=" + RequestParams.country + "&";
        String s10 = s9 + OfferWallConstants.PARAM_LANG + "=" + RequestParams.language + "&";
        String s11 = s10 + OfferWallConstants.PARAM_OFFER_VER + "=" + OfferWallConstants.OFFER_VERSION + "&";
        String s12 = s11 + OfferWallConstants.PARAM_APP_ID + "=" + RequestParams.appId + "&";
        String s13 = s12 + OfferWallConstants.PARAM_APP_VER + "=" + urlEncode(RequestParams.appVersion);
        try {
            // guid is optional and added only when non-null and non-empty.
            if (RequestParams.guid != null && !RequestParams.guid.equals("")) {
                s13 += "&" + OfferWallConstants.PARAM_GUID + "=" + RequestParams.guid;
            }
        } catch (Exception ex) {
        }
        // The screen block is included only when all three values are non-empty; after a failed
        // initialize they stay "" and the block is dropped. When added it ends in '&', ready for
        // the referrer or rand part.
        if (RequestParams.scrDensity.length() > 0 && RequestParams.scrHeight.length() > 0 && RequestParams.scrWidth.length() > 0) {
            final String s14 = s13 + "&";
            final String s15 = s14 + OfferWallConstants.PARAM_SCR_DENSITY + "=" + RequestParams.scrDensity + "&";
            final String s16 = s15 + OfferWallConstants.PARAM_SCR_HEIGHT + "=" + RequestParams.scrHeight + "&";
            s13 = s16 + OfferWallConstants.PARAM_SCR_WIDTH + "=" + RequestParams.scrWidth + "&";
        }
        // Always nine digits: nextInt(899999999) gives 0 to 899999998, so n lies between 100000000
        // and 999999998; e.g. a draw of 5 gives 100000005.
        final long n = 100000000 + RequestParams.RANDOM.nextInt(899999999);
        // The hash covers the stored field values and n, not the query string, so raw and encoded
        // forms of the same value hash alike.
        final String buildHash = buildHash(n);
        String string = s13;
        // The stored referrer is appended as is, with no parameter name added, followed by '&'.
        if (!RequestParams.referrer.equals("")) {
            string = string + RequestParams.referrer + "&";
        }
        return string + OfferWallConstants.PARAM_RAND + "=" + n + "&" + OfferWallConstants.PARAM_HASH + "=" + buildHash;
    }

    /**
     * Falls back to the unencoded text if encoding throws.
     */
    private static String urlEncode(final String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception ex) {
            return s;
        }
    }

    private static boolean isEmulator() {
        return false;
    }

    /**
     * Everything sits in one outer try: the first failure stops the rest and leaves later fields
     * at their earlier values. E.g. if getPackageInfo throws, appVersion and every field after it,
     * screen size included, stay empty.
     */
    private void initialize() {
        final PackageManager packageManager = RequestParams.appContext.getPackageManager();
        try {
            RequestParams.appVersion = PackageUtil.getPackageInfo(packageManager, RequestParams.appContext.getPackageName(), 0).versionName;
            RequestParams.deviceType = OfferWallConstants.PARAM_ANDROID;
            RequestParams.deviceName = Build.MODEL;
            // Build.VERSION.SDK is the API level as a string.
            RequestParams.osVersion = Build.VERSION.SDK;
            RequestParams.country = Locale.getDefault().getCountry();
            RequestParams.language = Locale.getDefault().getLanguage();
            RequestParams.ANDROID_ID = Settings.Secure.getString(RequestParams.appContext.getContentResolver(), "android_id");
            try {
                // Reading phone identifiers can throw, e.g. a SecurityException when the
                // permission is missing; both then fall back to "0", and a null result is mapped
                // to "0" below.
                final TelephonyManager telephonyManager = (TelephonyManager) RequestParams.appContext.getSystemService("phone");
                RequestParams.deviceId = telephonyManager.getDeviceId();
                RequestParams.imsi = telephonyManager.getSubscriberId();
            } catch (Exception ex2) {
                RequestParams.deviceId = "0";
                RequestParams.imsi = "0";
            }
            if (RequestParams.deviceId == null) {
                RequestParams.deviceId = "0";
            }
            if (RequestParams.imsi == null) {
                RequestParams.imsi = "0";
            }
            final SharedPreferences sharedPreferences = RequestParams.appContext.getSharedPreferences("OfferWallPrefrences", 0);
            String string;
            // A stored referrer is loaded only when present and non-empty; otherwise the default
            // "" stays.
            if ((string = sharedPreferences.getString("Referrer", null)) != null && !string.equals("")) {
                RequestParams.referrer = string;
            }
            try {
                // Without a usable device id, use a stored random "EMU" id instead.
                if (RequestParams.deviceId.length() == 0 || RequestParams.deviceId.equals("000000000000000") || RequestParams.deviceId.equals("0")) {
                    final StringBuffer sb = new StringBuffer();
                    sb.append("EMU");
                    // The generated id is created once and saved under emuDevID, so later launches
                    // reuse the same value instead of drawing a new one.
                    if ((string = sharedPreferences.getString("emuDevID", null)) == null || string.equals("")) {
                        for (int i = 0; i < 12; ++i) {
                            // nextInt(30) picks only from the first 30 characters, the digits and
                            // "a" through "t".
                            sb.append("1234567890abcdefghijklmnopqrstuvw".charAt(RequestParams.RANDOM.nextInt(30)));
                        }
                        // Lowercasing turns the prefix into "emu", giving a 15-character id: "emu"
                        // plus 12 drawn chars.
                        RequestParams.deviceId = sb.toString().toLowerCase();
                        final SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("emuDevID", RequestParams.deviceId);
                        edit.commit();
                    } else {
                        RequestParams.deviceId = string;
                    }
                }
            } catch (Exception ex3) {
                // Any failure here falls back to "0" and does not stop the screen metrics below.
                RequestParams.deviceId = "0";
            }
            final DisplayMetrics outMetrics = new DisplayMetrics();
            ((WindowManager) RequestParams.appContext.getSystemService("window")).getDefaultDisplay().getMetrics(outMetrics);
            // Sizes are stored as decimal strings in pixels, density as densityDpi.
            RequestParams.scrWidth = outMetrics.widthPixels + "";
            RequestParams.scrHeight = outMetrics.heightPixels + "";
            RequestParams.scrDensity = outMetrics.densityDpi + "";
        } catch (Exception ex) {
        }
    }
}
