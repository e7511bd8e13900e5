/*
 * Looks up a position and its place names on a new background thread for each start() or show()
 * call. It then posts the outcome to the main looper, so every SelectionListener callback runs on
 * the UI thread. The lookup (findLatLng, then findNames) can block on file, location and Geocoder
 * calls, which is why it stays off the main thread. Runs share no mutable state, so calling
 * start() or show() again before an earlier run ends gives a second, independent set of callbacks.
 */
package app.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 地点选择：先取当天照片目录里最新一张照片的 GPS 位置（没有时取系统最后一次定位），
 * 再把它解析成市、区、街道、省、国家等地名。
 * start() 在后台取得全部地名后直接回调 onSelect；show() 取得地名后弹出多选框让用户选择。
 * 回调的经纬度是字符串，取不到位置时回调 onError。
 */
public class MultiChoiceDialog {

    /** 解析不到地点时给出的唯一选项 */
    private static final String UNKNOWN_AREA = "未知区域";

    /**
     * 两套回调名都可以用：onSelect 默认转给 onResult。
     */
    public interface SelectionListener {
        /** 选定的地名（至少一个）和所在位置的纬度、经度 */
        default void onSelect(String[] values, String latitude, String longitude) {
            onResult(values, latitude, longitude);
        }

        /**
         * Receives every result when onSelect is not overridden; overriding onSelect bypasses it
         * entirely.
         */
        default void onResult(String[] values, String latitude, String longitude) {
        }

        /** 多选框里某一项被勾选或取消 */
        default void onItemChanged(String item) {
        }

        /**
         * In start() mode this is the only callback on failure; in show() mode the dialog still
         * follows with a single unknown-area option.
         */
        default void onError(String message) {
        }

        /**
         * The only abstract method, so a listener can be a lambda. It is called for the negative
         * button, for a back-press or outside-touch cancel, and for a confirm with nothing
         * checked.
         */
        void onCancel();
    }

    private final Context context;
    private final String dir;
    private final SelectionListener listener;
    /**
     * Bound to the main looper whatever thread builds the dialog, so results always come back on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MultiChoiceDialog(Context context, String dir, SelectionListener listener) {
        this.context = context;
        this.dir = dir;
        this.listener = listener;
    }

    /**
     * 后台取得地点，全部地名都作为结果回调，不弹框。
     */
    public void start() {
        resolve(false);
    }

    /**
     * 后台取得地点后弹出多选框。
     */
    public void show() {
        resolve(true);
    }

    private void resolve(final boolean ask) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                double[] latLng = findLatLng();
                final String[] names = latLng == null ? null : findNames(latLng[0], latLng[1]);
                // Empty strings mark a missing position, and deliver uses the empty latitude to
                // pick its error message. A position read from EXIF is a widened float, so its
                // text may carry extra digits.
                final String lat = latLng == null ? "" : String.valueOf(latLng[0]);
                final String lng = latLng == null ? "" : String.valueOf(latLng[1]);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(ask, names, lat, lng);
                    }
                });
            }
        }).start();
    }

    private void deliver(boolean ask, String[] names, String lat, String lng) {
        // Two failure cases: no position gives an empty lat and the first message; a position
        // Geocoder could not name gives a non-empty lat and the second message.
        if (names == null || names.length == 0) {
            listener.onError(lat.length() == 0 ? "无法获取当前位置" : "无法解析当前地点");
            if (!ask) {
                return;
            }
            // show() still opens the dialog with one option so the user can confirm an unknown
            // place; lat and lng may then be empty strings.
            names = new String[]{UNKNOWN_AREA};
        }
        if (!ask) {
            listener.onSelect(names, lat, lng);
            return;
        }
        // The background lookup can outlast the screen, and a dialog on a finishing Activity can
        // fail to show. The result is dropped here with no further callback, not even onCancel.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        showChoices(names, lat, lng);
    }

    private void showChoices(final String[] names, final String lat, final String lng) {
        // Shared with the dialog, which reads the initial ticks from it; the item listener keeps
        // it current and the confirm handler reads it back.
        final boolean[] checked = new boolean[names.length];
        // names is never empty here because deliver substitutes the unknown-area option; the first
        // name, the locality when Geocoder gave one, starts checked.
        checked[0] = true;
        new AlertDialog.Builder(context)
                .setTitle("选择地点")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                        listener.onItemChanged(names[which]);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps dialog order: with names {A, B, C} and only B and C checked,
                        // onSelect gets {B, C}.
                        List<String> selected = new ArrayList<String>();
                        for (int i = 0; i < names.length; i++) {
                            if (checked[i]) {
                                selected.add(names[i]);
                            }
                        }
                        // Unticking everything and confirming reports a cancel, so onSelect never
                        // receives an empty array.
                        if (selected.isEmpty()) {
                            listener.onCancel();
                        } else {
                            listener.onSelect(selected.toArray(new String[selected.size()]), lat, lng);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Button clicks dismiss rather than cancel the dialog, so this fires only
                        // for a back-press or outside touch, and each close is reported once.
                        listener.onCancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * 目录里最新照片的 GPS 位置，没有时用系统最后一次定位；都没有返回 null。
     */
    private double[] findLatLng() {
        // listFiles gives null for a missing or unreadable directory, which goes straight to the
        // system fallback.
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            File newest = null;
            for (File f : files) {
                // Only plain files count and the newest by modification time wins. Only that file
                // is tried, so an older photo with GPS tags is never used when the newest has
                // none.
                if (f.isFile() && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
            if (newest != null) {
                try {
                    float[] latLong = new float[2];
                    // getLatLong fills the array with latitude then longitude and returns false
                    // when the GPS tags are absent.
                    if (new ExifInterface(newest.getAbsolutePath()).getLatLong(latLong)) {
                        return new double[]{latLong[0], latLong[1]};
                    }
                } catch (Exception e) {
                    // 没有可读的 EXIF，改用系统定位
                }
            }
        }
        // Without location permission getLastKnownLocation throws SecurityException; it is caught
        // here and the method returns null.
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location best = null;
            // Only enabled providers are asked, and no new fix is requested. Among their cached
            // fixes the latest time wins, e.g. a network fix from a minute ago beats a GPS fix
            // from an hour ago.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                return new double[]{best.getLatitude(), best.getLongitude()};
            }
        } catch (SecurityException e) {
            // 没有定位权限
        }
        return null;
    }

    /**
     * 地名：市在最前（作为默认选中的地点），然后是区、街道、地点、省、国家，去掉空的和重复的。
     */
    private String[] findNames(double latitude, double longitude) {
        List<String> names = new ArrayList<String>();
        try {
            // Asks for at most one address in a blocking call; any exception, such as an
            // IOException, leaves the list empty.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                // Array order sets the dialog order and the default pick: locality first, country
                // last.
                String[] parts = {a.getLocality(), a.getSubLocality(), a.getThoroughfare(), a.getFeatureName(),
                        a.getSubAdminArea(), a.getAdminArea(), a.getCountryName()};
                for (String part : parts) {
                    // Trimmed copies are compared, so a locality and a sub-admin area with the
                    // same text appear once, at the earlier spot; null and blank parts are
                    // skipped.
                    if (part != null && part.trim().length() > 0 && !names.contains(part.trim())) {
                        names.add(part.trim());
                    }
                }
            }
        } catch (Exception e) {
            // 地名解析失败
        }
        return names.toArray(new String[names.size()]);
    }
}
