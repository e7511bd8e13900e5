/*
 * Pool task that measures the target view, decodes a downscaled bitmap from the file path, caches
 * it and posts the cached result to the loader's uiHandler.
 */
package app.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class LoadImageTask implements Runnable {

    private final ImageView imageView;
    private final String key;
    
    final ImageLoader2 loader;
    
    LoadImageTask(ImageLoader2 l, ImageView iv, String k) {
        loader=l;
        imageView=iv;
        key=k;
    }

    @Override
    public void run() {
    	ImageLoader2.ImageSize imageSize = loader.measureView(imageView);

        int width = imageSize.width;
        int height = imageSize.height;

        Bitmap bitmap = loader.decodeSampledBitmap(key, width, height);
        loader.cacheBitmap(key, bitmap);

        ImageLoader2.LoadResult result = loader.new LoadResult();
        // The bitmap is read back from the cache, so if another task cached this path first, that
        // bitmap is the one shown.
        result.bitmap = loader.getCachedBitmap(key);
        result.imageView = imageView;
        result.key = key;
        Message msg = Message.obtain();
        msg.obj = result;
        loader.uiHandler.sendMessage(msg);

        // Returns the permit the polling thread took when it dispatched a task, which lets it
        // dispatch the next one.
        loader.poolSemaphore.release();
    }


}
