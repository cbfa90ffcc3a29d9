/*
 * Gathers the offer wall's fixed strings: the base request URL, SharedPreferences file and key
 * names, timer intervals, flag values and the query parameter names that RequestParams joins into
 * request strings.
 */
package com.garsanex.offerwall;

final class OfferWallConstants {
    public static final String BASE_URL = "http://api.example/di.php?";
    /**
     * The spelling is part of the stored file name and RequestParams reads the same literal, so
     * renaming it would lose access to saved referrers.
     */
    public static final String PREFS_NAME = "OfferWallPrefrences";
    public static final String PREF_REFERRER = "Referrer";
    /**
     * File and key under which Event keeps its pending event array; SendEventsTask clears the
     * whole file after an accepted send.
     */
    public static final String EVENTS_PREFS_NAME = "OfferWallEvents";
    public static final String PREF_EVENTS_LIST = "EventsList";
    /**
     * Key for the generated fallback device id, reused across launches.
     */
    public static final String PREF_EMU_DEVICE_ID = "emuDevID";
    public static final String OFFER_PREFS = "OfferPrefs";
    /**
     * 15 seconds and 10 minutes, the same values Event passes to Timer.schedule.
     */
    public static final long INITIAL_DELAY_MS = 15000L;
    public static final long PERIOD_MS = 600000L;
    /**
     * deviceFlag values: RequestParams uses "2" for an emulator and "0" otherwise.
     */
    public static final String FLAG_OFF = "0";
    public static final String FLAG_ON = "1";
    public static final String FLAG_EMULATOR = "2";
    public static final String FLAG_VALUE_10 = "10";
    /**
     * Sent as offerVer in every request.
     */
    public static final String OFFER_VERSION = "4";
    public static final String PARAM_UDID = "udid";
    public static final String PARAM_ANDROID_ID = "andID";
    public static final String PARAM_IMSI = "imsi";
    public static final String PARAM_DEV_NAME = "devName";
    public static final String PARAM_DEV_TYPE = "devType";
    public static final String PARAM_OS = "os";
    public static final String PARAM_COUNTRY = "country";
    public static final String PARAM_LANG = "lang";
    public static final String PARAM_FLAGS = "flags";
    public static final String PARAM_APP_ID = "appId";
    public static final String PARAM_APP_VER = "appVer";
    public static final String PARAM_SCR_DENSITY = "scrDensity";
    public static final String PARAM_SCR_WIDTH = "scrWidth";
    public static final String PARAM_SCR_HEIGHT = "scrHeight";
    public static final String PARAM_GUID = "guid";
    public static final String PARAM_RAND = "rand";
    public static final String PARAM_ACTION = "action";
    public static final String PARAM_HASH = "hash";
    /**
     * Used as the devType value rather than as a parameter name.
     */
    public static final String PARAM_ANDROID = "android";
    public static final String PARAM_OFFER_VER = "offerVer";
}
