/*
 * Applies a loaded bitmap to a grid cell only when both view and bitmap exist and the path in the
 * first extra argument still equals the view's tag.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cysafen.fqqmobile.activity.BitmapCache;

class PhotoGridImageCallback implements BitmapCache.ImageLoadCallback {

	final PhotoGridAdapter owner;

	PhotoGridImageCallback(PhotoGridAdapter owner) {
		this.owner = owner;
	}

	public void onImageLoaded(ImageView imageView, Bitmap image, Object... args) {
		if (imageView == null || image == null)
			return;
		String path = (String)args[0];
		if (path != null && path.equals((String)imageView.getTag()))
			imageView.setImageBitmap(image);
	}
}
