/*
 * Holds string constants shared across the app. These are the numbered and named channel
 * identifiers, key strings for user and first-run values, history keys and icon paths. Nothing
 * here reads or writes storage: the values matter only where other code passes them on. Changing
 * any value changes the key or path that code uses.
 */
package app.api;

public class AppConstants {

    /**
     * The numbered channel constants run from CHANNEL_1 to CHANNEL_30, and each value is its own
     * constant name in lower case; for example CHANNEL_7 is "channel_7". CHANNEL_1 is declared at
     * the end of the class rather than here.
     */
    public static final String CHANNEL_2 = "channel_2";
    public static final String CHANNEL_3 = "channel_3";
    public static final String CHANNEL_4 = "channel_4";
    public static final String CHANNEL_5 = "channel_5";
    public static final String CHANNEL_6 = "channel_6";
    public static final String CHANNEL_7 = "channel_7";
    public static final String CHANNEL_8 = "channel_8";
    public static final String CHANNEL_9 = "channel_9";
    public static final String CHANNEL_10 = "channel_10";
    public static final String CHANNEL_11 = "channel_11";
    public static final String CHANNEL_12 = "channel_12";
    public static final String CHANNEL_13 = "channel_13";
    public static final String CHANNEL_14 = "channel_14";
    public static final String CHANNEL_15 = "channel_15";
    public static final String CHANNEL_16 = "channel_16";
    public static final String CHANNEL_17 = "channel_17";
    public static final String CHANNEL_18 = "channel_18";
    public static final String CHANNEL_19 = "channel_19";
    public static final String CHANNEL_20 = "channel_20";
    public static final String CHANNEL_21 = "channel_21";
    public static final String CHANNEL_22 = "channel_22";
    public static final String CHANNEL_23 = "channel_23";
    public static final String CHANNEL_24 = "channel_24";
    public static final String CHANNEL_25 = "channel_25";
    public static final String CHANNEL_26 = "channel_26";
    public static final String CHANNEL_27 = "channel_27";
    /**
     * Sits between the channel constants but is not one of them, and its value does not follow the
     * channel_N pattern.
     */
    public static final String PREFERENCE_NAME="fqq_preference_name";
    public static final String CHANNEL_28 = "channel_28";
    public static final String CHANNEL_29 = "channel_29";
    public static final String CHANNEL_30 = "channel_30";

    public static final String IS_FIRST="is_first";
    /**
     * Unlike every other field here this one is not final, so code anywhere can reassign the key
     * at runtime and later readers see the new value. It is also not a compile-time constant, so
     * it is not inlined into callers.
     */
    public static String USER_COUPON="user_coupon";

    public static final String IS_FIRST_OPEN="is_first_open";
    public static final String IS_TODAY_JOIN_BLOW="is_today_join_blow";
    public static final String USER_NAME="user_name";
    public static final String USER_PWD="user_pwd";
    public static final String USER_MOBILE="user_mobile";
    public static final String USER_EMAIL="user_email";
    public static final String NICK_NAME="nick_name";
    public static final String AVATAR_URL="avatar_url";
    public static final String BLOW_HISTORY="blowHistory";
    public static final String MALL_HISTORY="mallHistory";
    /**
     * HEAD_ICON_PATH is this directory followed by head.jpg, written out in full rather than built
     * from ICON_DIR, so changing one without the other makes them disagree.
     */
    public static final String ICON_DIR="/Fqq/icon/";
    public static final String HEAD_ICON_PATH="/Fqq/icon/head.jpg";
    /**
     * The named channel values are plain lowercase strings, and CHANNEL_360 is the digits "360"
     * rather than a word.
     */
    public static final String CHANNEL_XIAOMI="xiaomi";
    public static final String CHANNEL_BAIDU="baidu";
    public static final String CHANNEL_YINGYONGHUI="yingyonghui";
    public static final String CHANNEL_360="360";
    public static final String CHANNEL_WANDOUJIA="wandoujia";
    public static final String CHANNEL_JIFENG="jifeng";
    public static final String CHANNEL_PPZHUSHOU="ppzhushou";
    public static final String CHANNEL_MEIZU="meizu";
    public static final String CHANNEL_HUAWEI="huawei";
    public static final String CHANNEL_LIANXIANG="lianxiang";
    public static final String CHANNEL_1="channel_1";
}
