/*
 * Applies a loaded album cover only when both view and bitmap exist and the path in the first
 * extra argument still equals the view's tag, so a recycled row keeps its newer cover.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cysafen.fqqmobile.activity.BitmapCache;

class AlbumImageCallback implements BitmapCache.ImageLoadCallback {

	final AlbumAdapter owner;

	AlbumImageCallback(AlbumAdapter owner) {
		this.owner = owner;
	}

	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... args) {
		if (imageView == null || bitmap == null)
			return;
		String path = (String)args[0];
		if (path != null && path.equals((String)imageView.getTag()))
			imageView.setImageBitmap(bitmap);
	}
}
