/*
 * Every method shows a short toast through the application context, so toasts can be raised
 * without an Activity. The showToast, showRes and showToastRes names only forward to the two show
 * overloads.
 */
package app.util;

import android.widget.Toast;

import com.cysafen.fqqmobile.FqqApplication;

/**
 * 提示工具类: short toasts shown with the application context.
 */
public class ToastUtil {
    /* private constructor to prevent instantiation */
    private ToastUtil() {
    }

    public static void show(String message) {
        Toast.makeText(FqqApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int is looked up as a string resource id, so a number meant as text must go through the
     * String overload.
     */
    public static void show(int resId) {
        Toast.makeText(FqqApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }
}
