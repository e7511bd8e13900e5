/*
 * Every call fetches the same private SharedPreferences file by name from the application
 * singleton. It works from any class without a Context, but only after the application object
 * exists. Writes use commit, which writes synchronously on the calling thread. get and put are
 * aliases of getString and putString over the same keys.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.AppConstants;

import com.cysafen.fqqmobile.FqqApplication;

/**
 * 偏好设置工具类: reads and writes the app's SharedPreferences file
 * ({@link AppConstants#PREFERENCE_NAME}) through the application context.
 */
public class PrefUtil {
    /* private constructor to prevent instantiation */
    private PrefUtil() {
    }

    /**
     * Fetched on every call rather than held in a field; Android returns the same cached instance
     * for the same name within a process.
     */
    private static SharedPreferences prefs() {
        return FqqApplication.getInstance().getSharedPreferences(AppConstants.PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // Each write opens its own editor and commits at once, so several puts mean several
        // separate disk writes.
        prefs().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    /**
     * After removal, the getters return the caller's default for that key.
     */
    public static void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
