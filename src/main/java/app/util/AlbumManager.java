/*
 * Builds an in-memory album index from MediaStore. One query loads image-id-to-thumbnail-path
 * pairs; a second walks all external images newest first and files each into an ImageBucket keyed
 * by bucket id. init must run before getBuckets can return anything, because without a resolver
 * build leaves both maps empty and built false, so a later call after init retries. The singleton
 * keeps the result across screens. Each getBuckets call returns a new outer list, but the
 * ImageBucket objects and their image lists are the shared cached ones.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.cysafen.module.entity.ImageBucket;
import com.cysafen.module.entity.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册管理：从 MediaStore 读取图片，按所在文件夹（bucket）分组，附上缩略图路径。
 * 结果缓存在单例里，getBuckets(true) 重新读取。
 */
public class AlbumManager {
    private static AlbumManager instance;

    private ContentResolver resolver;
    /**
     * Image id to thumbnail file path. It is rebuilt on every build and read only while filing
     * images, so an image with no thumbnail row gets a null thumbnailPath.
     */
    private final Map<String, String> thumbnails = new HashMap<String, String>();
    /**
     * LinkedHashMap keeps buckets in the order their first image appears; since the query is
     * newest first, the bucket holding the most recent image comes first.
     */
    private final Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
    private boolean built = false;

    private AlbumManager() {
    }

    public static AlbumManager getInstance() {
        if (instance == null) {
            instance = new AlbumManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first context's resolver is kept; later calls do nothing.
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
    }

    /**
     * @param refresh true 时重新从 MediaStore 读取
     * @return 各文件夹，图片列表为 ArrayList（可序列化传给下一页）
     */
    public List<ImageBucket> getBuckets(boolean refresh) {
        if (refresh || !built) {
            build();
        }
        // A copy of the values, so callers can reorder or trim the outer list without touching the
        // cache.
        return new ArrayList<ImageBucket>(buckets.values());
    }

    private void build() {
        // Clearing first means a null cursor or a missing resolver leaves empty results rather
        // than stale ones from the last build.
        thumbnails.clear();
        buckets.clear();
        if (resolver == null) {
            return;
        }
        readThumbnails();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cur = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cur != null) {
            try {
                while (cur.moveToNext()) {
                    String id = cur.getString(0);
                    String bucketId = cur.getString(1);
                    String bucketName = cur.getString(2);
                    String path = cur.getString(3);
                    // Rows without a file path are skipped, so every ImageItem has a non-null
                    // imagePath.
                    if (path == null) {
                        continue;
                    }
                    ImageBucket bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = bucketName;
                        bucket.imageList = new ArrayList<ImageItem>();
                        buckets.put(bucketId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imageId = id;
                    item.imagePath = path;
                    item.thumbnailPath = thumbnails.get(id);
                    bucket.imageList.add(item);
                    // Updated after every add, so count equals the list size wherever the loop
                    // stops.
                    bucket.count = bucket.imageList.size();
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                cur.close();
            }
        }
        built = true;
    }

    private void readThumbnails() {
        String[] columns = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cur = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cur != null) {
            try {
                while (cur.moveToNext()) {
                    // A later row with the same image id overwrites an earlier one, so the last
                    // thumbnail row for an image wins.
                    thumbnails.put(cur.getString(0), cur.getString(1));
                }
            } finally {
                cur.close();
            }
        }
    }
}
