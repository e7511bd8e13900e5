/*
 * LRU cache whose entries are weighed in bytes, so the capacity passed in by ImageLoader2 is a
 * byte budget.
 */
package app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapCache2 extends LruCache<String, Bitmap>{
	
	final ImageLoader2 loader;
	
	BitmapCache2(ImageLoader2 l,int cacheSize){
		super(cacheSize);
		loader=l;
	}
	
	@Override
	protected int sizeOf(String key, Bitmap value) {
		return sizeOfBitmap(key, value);
	}
	
	protected int sizeOfBitmap(String key, Bitmap value) {
		// Byte size of the pixel buffer; for example, 200 row bytes times 100 rows counts as
		// 20000.
		return value.getRowBytes() * value.getHeight();
	}

}
