/*
 * Supplies a grid of photo thumbnails from a list of image items. Each cell is a PhotoGridItem
 * that is created once and reused when the grid passes it back. Its image view is filled through
 * the BitmapCache with a PhotoGridImageCallback.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.BitmapCache;
import com.cysafen.fqqmobile.view.PhotoGridItem;
import com.cysafen.module.entity.ImageItem;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
	private BitmapCache cache;
	private List<ImageItem> items;
	private Context context;

	public PhotoGridAdapter(Context context, List<ImageItem> items){
		this.context = context;
		this.items = items;
		this.cache = new BitmapCache();
	}
	public int getCount() {
		return items.size();
	}
	
	public Object getItem(int position) {
		return items.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoGridItem grid;
		if (convertView == null) {
			grid = new PhotoGridItem(context);
			grid.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		} else {
			grid = (PhotoGridItem)convertView;
		}
		// The default drawable id is set before each load, and the image view is tagged with the
		// full path; the callback shows a bitmap only when its path still equals this tag.
		grid.setImgResID(R.drawable.new_list_defaulting);
		ImageItem item = items.get(position);
		grid.photoImage.setTag(item.imagePath);
		cache.loadImage(grid.photoImage, item.thumbnailPath, item.imagePath, imageCallback);
		return grid;
	}

	BitmapCache.ImageLoadCallback imageCallback = new PhotoGridImageCallback(this);
}
