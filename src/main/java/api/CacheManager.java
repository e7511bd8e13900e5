/*
 * Hands out one lazily built Volley queue and one image loader for each application context.
 * getInstance comes first. The queue is built on the first request or image load, and the loader
 * reuses that queue. A different application context replaces the whole manager, so a queue held
 * from before belongs to the old one.
 */
package api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's single Volley request queue and an image loader with an in-memory bitmap cache.
 * Every request of ApiRequests goes through here, so requests tagged by a screen can be cancelled
 * together.
 */
public class CacheManager {

    private static CacheManager instance;

    /**
     * Taken from getApplicationContext() when that is non-null, so passing an activity does not
     * keep the activity itself.
     */
    private final Context context;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private CacheManager(Context appContext) {
        this.context = appContext;
    }

    /**
     * The manager of the current application; a new application object (as a test host makes for
     * each test) gets a new queue and the old queue is stopped.
     */
    public static synchronized CacheManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compared by identity: the same application always gets the same manager back.
        if (instance == null || instance.context != appContext) {
            if (instance != null && instance.requestQueue != null) {
                // The old queue is stopped before the manager is dropped, so its dispatcher
                // threads stop taking requests.
                instance.requestQueue.stop();
            }
            instance = new CacheManager(appContext);
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on first use, so no threads start until something is requested or loaded.
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * add and addToRequestQueue do the same thing, and both create the queue if needed.
     */
    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return getRequestQueue().add(request);
    }

    public <T> Request<T> add(Request<T> request) {
        return addToRequestQueue(request);
    }

    /**
     * Cancels every queued or running request whose tag equals the given one; a null tag does
     * nothing.
     */
    public void cancel(Object tag) {
        // Before the first request the queue does not exist, so there is nothing to cancel and the
        // call returns.
        if (tag != null && requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // Shares the same queue, so image requests run on the same dispatchers as API calls.
            imageLoader = new ImageLoader(getRequestQueue(), new BitmapLruCache());
        }
        return imageLoader;
    }

    /**
     * Bitmap cache for the image loader: one eighth of the heap, counted in bytes.
     */
    static class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        BitmapLruCache() {
            // The cap is in bytes because sizeOf counts bytes: a heap limit of 256 MB gives a
            // cache of 32 MB.
            super((int) (Runtime.getRuntime().maxMemory() / 8));
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Row bytes times height: a 100 by 100 ARGB_8888 bitmap has 400 bytes per row, so it
            // counts 40000.
            return value.getRowBytes() * value.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
