/*
 * Carries a finished load back to the callback on the handler's thread.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.ImageView;

/**
 * Runs on the cache's handler thread: hands the decoded bitmap of the loader thread to the
 * callback, with the url as the extra parameter (as on a cache hit).
 */
class ImageLoadRunnable implements Runnable {
    /**
     * The loader is kept instead of its bitmap, so run reads whatever the loader thread holds in
     * bitmap at the moment the handler executes this runnable.
     */
    final BitmapLoaderThread loader;
    private final BitmapCache.ImageLoadCallback callback;
    private final ImageView imageView;
    private final String url;

    ImageLoadRunnable(BitmapLoaderThread loader, BitmapCache.ImageLoadCallback callback,
            ImageView imageView, String url) {
        this.loader = loader;
        this.callback = callback;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void run() {
        callback.onImageLoaded(imageView, loader.bitmap, url);
    }
}
