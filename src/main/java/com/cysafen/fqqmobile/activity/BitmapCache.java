/*
 * Activity that loads images into ImageViews through a soft-reference memory cache and starts a
 * BitmapLoaderThread on a miss. When both are given, a file name takes priority over the URL as
 * both the cache key and the source. decodeSampledBitmap reads a file twice: once for its bounds,
 * and once to decode at a power-of-two sample size that keeps both sides within 256 pixels.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {
    public Handler handler = new Handler();
    /**
     * Soft references let the garbage collector drop bitmaps under memory pressure, so an entry
     * can exist but be empty. Entries are never removed here.
     */
    private HashMap<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
    public final String tag = this.getClass().getSimpleName();

    public void putCache(String k, Bitmap b) {
        // Empty keys and null bitmaps are ignored. Putting an existing key replaces its entry.
        if (!TextUtils.isEmpty(k) && b != null) {
            memoryCache.put(k, new SoftReference<Bitmap>(b));
        }
    }

    // File会优于url
    public void loadImage(ImageView iv, String fileName, String urlWithoutParam,
            ImageLoadCallback callback) {
        if (TextUtils.isEmpty(fileName) && TextUtils.isEmpty(urlWithoutParam)) {
            Log.e(tag, "no paths pass in");
            return;
        }
        boolean loadFromFile = false;
        String cKey;
        // The file name wins when both are given. For example, file "a.jpg" plus a URL gives the
        // key "a.jpg" and loads from the file.
        if (!TextUtils.isEmpty(fileName)) {
            loadFromFile = true;
            cKey = fileName;
        } else if (!TextUtils.isEmpty(urlWithoutParam)) {
            cKey = urlWithoutParam;
        } else {
            return;
        }
        if (memoryCache.containsKey(cKey)) {
            // A cleared soft reference yields null and falls through to a fresh load, just like a
            // miss.
            Bitmap b = memoryCache.get(cKey).get();
            if (b != null) {
                if (callback != null) {
                    // The callback runs before the bitmap is set and gets urlWithoutParam as its
                    // extra parameter, even when the key was the file name.
                    callback.onImageLoaded(iv, b, urlWithoutParam);
                }
                iv.setImageBitmap(b);
                Log.d(tag, "hit cache");
                return;
            }
        }

        // Clears the view first so an older image does not stay visible while the thread loads.
        iv.setImageBitmap(null);
        // A new thread starts for every miss and receives this cache, the key, the callback and
        // the view.
        BitmapLoaderThread t = new BitmapLoaderThread(this, loadFromFile, fileName,
                urlWithoutParam, cKey, callback, iv);
        t.start();
    }

    /**
     * 按宽高都不超过256计算2的幂采样率后解码图片
     */
    public Bitmap decodeSampledBitmap(String file) throws IOException {
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(new File(file)));
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, op);
        inputStream.close();

        int reqWidth = 256;
        int reqHeight = 256;
        int rate = 0;

        while (true) {
            // Finds the smallest shift that brings both sides within 256. For example, a 1000x600
            // image needs rate 2 (250x150), so inSampleSize becomes 4.
            if ((op.outWidth >> rate) <= reqWidth && (op.outHeight >> rate) <= reqHeight) {
                break;
            }
            rate++;
        }

        // The file is opened again because the first pass consumed the stream.
        inputStream = new BufferedInputStream(new FileInputStream(new File(file)));
        op.inSampleSize = (int) Math.pow(2, rate);
        op.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, op);
        inputStream.close();
        return bitmap;
    }

    public interface ImageLoadCallback {
        void onImageLoaded(ImageView iv, Bitmap resource, Object... params);
    }
}
