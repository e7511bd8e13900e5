/*
 * Routes app logging to android.util.Log, but only while the static enabled flag is true. The flag
 * starts false, so every call does nothing until some code sets it. Overloads without a tag use
 * the fixed default tag, debugSecondary uses a second fixed tag, and the tagged overloads pass the
 * caller's tag through. The f-suffixed methods call String.format only inside the enabled check,
 * so a disabled logger skips the formatting cost and never throws on a bad format string.
 */
package app.util;

import android.util.Log;

/**
 * 日志管理类
 */
public class AppLog {
    /* private constructor to prevent instantiation */
    private AppLog() {
    }

    private static final String TAG = "fqq";
    private static final String SECONDARY_TAG = "fqq2";

    /**
     * Global switch checked by every method before logging; setting it true turns on output for
     * all tags at once.
     */
    public static boolean enabled = false;

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void debugSecondary(String message) {
        if (enabled) {
            Log.d(SECONDARY_TAG, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void verbose(String message) {
        if (enabled) {
            Log.v(TAG, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }

    public static void infof(String format, Object... args) {
        if (enabled) {
            Log.i(TAG, String.format(format, args));
        }
    }

    public static void debugf(String format, Object... args) {
        if (enabled) {
            Log.d(TAG, String.format(format, args));
        }
    }

    public static void errorf(String format, Object... args) {
        if (enabled) {
            Log.e(TAG, String.format(format, args));
        }
    }

    public static void verbosef(String format, Object... args) {
        if (enabled) {
            Log.v(TAG, String.format(format, args));
        }
    }
}
