/*
 * Loads one bitmap off the UI thread: it decodes the local file when asked, falls back to the
 * cache's sampled decode of the url, uses the album placeholder if both give nothing, stores the
 * result in the shared BitmapCache under the key, then hands it to the callback through the
 * cache's handler.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class BitmapLoaderThread extends Thread {
    Bitmap bitmap;
    final BitmapCache cache;
    private final boolean loadFromFile;
    private final String filePath;
    private final String url;
    private final String key;
    private final BitmapCache.ImageLoadCallback callback;
    private final ImageView imageView;

    BitmapLoaderThread(BitmapCache bitmapCache, boolean loadFromFile,
	    String filePath, String url, String key,
	    BitmapCache.ImageLoadCallback callback, ImageView imageView) {

	this.cache = bitmapCache;
	this.loadFromFile = loadFromFile;
	this.filePath = filePath;
	this.url = url;
	this.key = key;
	this.callback = callback;
	this.imageView = imageView;
    }

    @Override
    public void run() {
	try {
	    if (loadFromFile) {
		bitmap = BitmapFactory.decodeFile(filePath);

		if (bitmap == null)
		    bitmap = cache.decodeSampledBitmap(url);

	    } else {
		bitmap = cache.decodeSampledBitmap(url);
	    }
	} catch (Exception e) {
	}

	// A null decode and a swallowed exception both end up here, so a failed load is cached under
	// the key as the placeholder.
	if (bitmap == null) {
	    bitmap = SettingPhotoAlbum.addPicBitmap;
	}

	cache.putCache(key, bitmap);

	if (callback != null) {
	    cache.handler.post(new ImageLoadRunnable(this, callback,
		    imageView, url));
	}
    }
}
