/*
 * Handler, bound to the thread that creates it, that applies loaded bitmaps to their ImageViews.
 * It sets the bitmap only while the view's tag still equals the result's key, so a view reused for
 * another path keeps its newer request.
 */
package app.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class UiHandler extends Handler{
	
	final ImageLoader2 loader;
	
	UiHandler(ImageLoader2 l){
		super();
		loader=l;
	}

	@Override
	public void handleMessage(Message msg) {
		ImageLoader2.LoadResult result = (ImageLoader2.LoadResult) msg.obj;
		final ImageView imageView = result.imageView;
		final Bitmap bitmap = result.bitmap;
		final String key = result.key;

		if (imageView.getTag().toString().equals(key))
			imageView.setImageBitmap(bitmap);
	};

};
