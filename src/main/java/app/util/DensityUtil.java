/*
 * Static helpers that read the given context's DisplayMetrics on every call; nothing is cached, so
 * each call sees the current values.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类: dp to pixel conversion and screen sizes.
 */
public class DensityUtil {
    /* private constructor to prevent instantiation */
    private DensityUtil() {
    }

    /**
     * Converts a dp value to whole pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 3dp at density 1.5
        // is 4.5 + 0.5 = 5.0, giving 5. For negative dp the cast truncates toward zero, so -3dp
        // gives -4.
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Height of the system status bar in pixels, from the framework's status_bar_height
     * dimension; 0 where the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, which the check below turns into a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }
}
