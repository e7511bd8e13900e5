/*
 * Loads image files into ImageViews off the UI thread and keeps decoded bitmaps in an in-memory
 * LRU cache. displayImage tags the view with the path, then either posts a cached bitmap straight
 * to uiHandler or queues a LoadImageTask. addTask signals the polling thread, whose TaskHandler
 * takes tasks in FIFO or LIFO order and hands them to a fixed pool, throttled by poolSemaphore,
 * which each task releases when it finishes. Each task decodes a downsampled bitmap sized to the
 * view, caches it and posts it back, and UiHandler applies it only if the view's tag still matches
 * the path.
 */
package app.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

@SuppressLint("NewApi")
public class ImageLoader2 {

    /**
     * Single shared loader; whichever of getInstance or getInstanceWithConfig runs first fixes its
     * thread count and queue order.
     */
    private static ImageLoader2 instance;

    /**
     * 队列的调度方式
     *
     */
    public enum QueueType {
        FIFO, LIFO
    }

    /**
     * Keyed by file path; its capacity is measured in bytes, as set in init.
     */
    private LruCache<String, Bitmap> memoryCache;
    // 任务执行线程池
    ExecutorService executor;
    /**
     * With LIFO, the most recently requested path is decoded first.
     */
    private QueueType queueType = QueueType.LIFO;
    // 任务队列
    private LinkedList<Runnable> taskQueue;

    private Thread pollingThread;
    // 轮询线程的Handler
    Handler pollingHandler;
    volatile Semaphore poolSemaphore;// 用于限制线程池的运行线程数量
    volatile Semaphore handlerReadySemaphore = new Semaphore(0);// 等待轮询线程的Handler初始化完成
    /**
     * Created lazily in displayImage with the no-argument Handler constructor, so it is bound to
     * the Looper of the thread that makes the first displayImage call.
     */
    Handler uiHandler;

    private ImageLoader2(int threadCount, QueueType queueType) {
        init(threadCount, queueType);
    }

    /**
     * Default configuration is one pool thread with LIFO order.
     */
    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2(1, QueueType.LIFO);
                }
            }
        }
        return instance;
    }

    /**
     * The polling thread is started first, and its handler appears asynchronously; this is why
     * addTask waits on handlerReadySemaphore.
     */
    private void init(int threadCount, QueueType queueType) {
        // 初始化轮询线程和任务线程池
        pollingThread = new LooperThread(this);
        
        pollingThread.start();

        // 获取应用程序最大可用内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the heap limit, in bytes: a 64 MB limit gives an 8 MB cache.
        int cacheSize = maxMemory / 8;
        memoryCache = new BitmapCache2(this, cacheSize);

        // 创建线程池
        executor = Executors.newFixedThreadPool(threadCount);
        poolSemaphore = new Semaphore(threadCount);
        
        // 队列初始化
        taskQueue = new LinkedList<Runnable>();
        // A null queue type falls back to LIFO, so takeTask always matches one of its branches.
        this.queueType = queueType == null ? QueueType.LIFO : queueType;
    }

    public void displayImage(final String path, ImageView imageView) {
        // The tag records which path this view currently wants; UiHandler compares it with the
        // result's key before setting the bitmap.
        imageView.setTag(path);
        if (uiHandler == null)
            uiHandler = new UiHandler(this);

        Bitmap bitmap = getCachedBitmap(path);
        // Even a cache hit goes through uiHandler, so the bitmap is set later on that handler's
        // thread, not synchronously here.
        if (bitmap != null) {

            LoadResult result = new LoadResult();
            result.bitmap = bitmap;
            result.imageView = imageView;
            result.key = path;
            Message msg = Message.obtain();
            msg.obj=result;
            uiHandler.sendMessage(msg);
        } else {
            addTask(new LoadImageTask(this, imageView, path));
        }
    }

    /**
     * Synchronized with takeTask on this loader, so the two never touch the queue at once. If the
     * polling handler is not ready yet, this call blocks until LooperThread releases the
     * semaphore; an interrupt is ignored.
     */
    private synchronized void  addTask (Runnable task) {
        // 轮询是否完成初始化
        try {
            if (pollingHandler == null)
                handlerReadySemaphore.acquire();
        } catch (InterruptedException e) {
        }

        taskQueue.add(task);

        // Wakes TaskHandler, which ignores the message code and takes exactly one task per
        // message, so the count of queued tasks matches the count of pending messages.
        pollingHandler.sendEmptyMessage(0x110);

    }

    final synchronized Runnable takeTask() {
        if (queueType == QueueType.FIFO)
            return taskQueue.removeFirst();
        else if (queueType == QueueType.LIFO)
            return taskQueue.removeLast();
        return null;
    }

    /**
     * The arguments take effect only if no instance exists yet; otherwise the existing loader is
     * returned unchanged.
     */
    public static ImageLoader2 getInstanceWithConfig(int threadCount,
            QueueType queueType) {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2(threadCount, queueType);

                }
            }
        }

        return instance;
    }

    /**
     * 获取显示image的imageView的宽和高
     */
    ImageSize measureView(ImageView imageView) {
        // Width and height each fall back in this order: the measured size (unless the param is
        // WRAP_CONTENT), the layout param, the view's max size read by reflection, and finally the
        // screen size.
        ImageSize imageSize = new ImageSize();

        DisplayMetrics displayMetrics = imageView.getContext().getResources()
                .getDisplayMetrics();
        ViewGroup.LayoutParams par = imageView.getLayoutParams();

        // 获取imageView宽
        int width = 0;
        if (par.width != ViewGroup.LayoutParams.WRAP_CONTENT)
            width = imageView.getWidth();
        if (width <= 0)
            width = par.width;
        if (width <= 0)
            width = getImageViewLimit(imageView, "mMaxWidth");
        if (width <= 0)
            width = displayMetrics.widthPixels;

        // 获取imageView高
        int height = 0;
        if (par.height != ViewGroup.LayoutParams.WRAP_CONTENT)
            height = imageView.getHeight();
        if (height <= 0)
            height = par.height;
        if (height <= 0)
            height = getImageViewLimit(imageView, "mMaxHeight");
        if (height <= 0)
            height = displayMetrics.heightPixels;

        imageSize.width = width;
        imageSize.height = height;

        return imageSize;
    }

    /**
     * 从应用缓存中获取Bitmap
     */
    Bitmap getCachedBitmap(String path) {
        return memoryCache.get(path);
    }
    
    /**
     * 应用缓存bitmap
     */
    void cacheBitmap(String path, Bitmap bitmap) {
        // Keeps the first bitmap cached for a path and ignores null, so a later decode never
        // replaces an entry that is already cached.
        Bitmap tempBitmap=getCachedBitmap(path);
        	if(tempBitmap==null && bitmap !=null)
            memoryCache.put(path, bitmap);
    }

    class LoadResult {
        Bitmap bitmap;
        ImageView imageView;
        String key;
    }

    class ImageSize {
        int width;
        int height;

        private ImageSize() {
        }
    }

    /**
     * 计算图片合适的采样缩小比例
     */
    private int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Example: a 2000x1500 image for a 500x500 view gives max(round(4.0), round(3.0)) = 4. If
        // either side already fits the request, the factor stays 1.
        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;

        int inSampleSize = 1;
        if (imgWidth > reqWidth && imgHeight > reqHeight) {
            inSampleSize = Math.max(Math.round((float) imgWidth
                    / (float) reqWidth), Math.round((float) imgHeight
                    / (float) reqHeight));
        }

        return inSampleSize;
    }

    /**
     * 根据采样比例解码缩小后的bitmap，这样会占用更少的内存
     */
    Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 只加载边界信息
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inPreferredConfig = Bitmap.Config.RGB_565;// 每个像素2个byte
        options.inJustDecodeBounds = false;

        // The second pass decodes with the sample factor; BitmapFactory returns null if the file
        // cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    // 用反射的方法获取界面上显示图片的限制宽或高
    private static int getImageViewLimit(Object object, String fieldName) {
        // Reads the private ImageView field by name; any reflection failure leaves the result at
        // 0.
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = (Integer) field.get(object);

            // Integer.MAX_VALUE means no limit was set, so it is treated like 0, and measureView
            // moves on to the screen size.
            if (value > 0 && value < Integer.MAX_VALUE) {
                Log.e("TAG", value + "");
            } else
                value = 0;
        } catch (Exception e) {
        }

        return value;
    }
}
