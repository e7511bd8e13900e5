/*
 * Packages one image-load result as a Runnable. When run, it hands the view, the loader thread's
 * bitmap and the URL to the callback.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.ImageView;

class BitmapLoadTask implements Runnable
{
    private final BitmapCache.ImageLoadCallback loader;
    final BitmapLoaderThread owner;
    private final ImageView imageView;
    private final String url;
    
    BitmapLoadTask(final BitmapLoaderThread thread, final BitmapCache.ImageLoadCallback callback, final ImageView view, final String s) {
        this.owner = thread;
        this.loader = callback;
        this.imageView = view;
        this.url = s;
    }
    
    @Override
    public void run() {
        // The bitmap is read from the thread's field when the task runs, not when it is built, so
        // a later assignment to that field is what the callback sees.
        this.loader.onImageLoaded(this.imageView, this.owner.bitmap, this.url);
    }
}
