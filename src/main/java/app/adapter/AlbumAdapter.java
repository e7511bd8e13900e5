/*
 * Lists photo albums as rows that show each album's name, its photo count and a cover taken from
 * its first image. getView reuses row views through an AlbumHolder kept in the view tag. It hands
 * cover loading to the shared BitmapCache together with an AlbumImageCallback. Before each load
 * the cover view is tagged with the first image's full path, and the callback compares against
 * that tag so a late result for a recycled row is dropped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.BitmapCache;
import com.cysafen.module.entity.ImageBucket;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
	BitmapCache cache; // 图片缓冲类
	private Context context;
	/**
	 * Holder of the row bound most recently; getView reassigns it on every call.
	 */
	private AlbumHolder holder;
	private List<ImageBucket> buckets;

	@SuppressWarnings("WeakerAccess")
	public AlbumAdapter(List<ImageBucket> buckets, Context context) {
		super();
		this.buckets = buckets;
		this.context = context;
		cache = new BitmapCache();
	}

	public int getCount() {
		// A null list counts as empty, but getItem and getView still need a non-null list.
		return (buckets != null) ? buckets.size() : 0;
	}

	public Object getItem(int arg0) {

		return buckets.get(arg0);
	}

	public long getItemId(int arg0) {

		return arg0;
	}

	/**
	 * 创建相册的显示视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_photoalbum_item, null);
			LinearLayout red = (LinearLayout) convertView;
			holder = new AlbumHolder();
			// 获取该view中的ImageView控件，之后用于显示该相册中的图片
			holder.cover = (ImageView) red
					.findViewById(R.id.photoalbum_item_image);
			// 获取该view中的TextView控件，之后用于显示该相册的名称以及该相册内照片的数量
			holder.albumName = (TextView) red
					.findViewById(R.id.photoalbum_item_name);
			red.setTag(holder);
			convertView = red;
		} else {

			holder = (AlbumHolder) convertView.getTag();
		}
		// The label is the name, a space, then the count in spaced parentheses; a bucket named
		// Camera with 12 photos reads "Camera ( 12 )".
		ImageBucket bucket = buckets.get(position);
		// 显示该相册的名称以及该相册内照片的数量
		holder.albumName.setText(bucket.bucketName + " ( "
				+ bucket.count + " )");
		// 判断相册内是否有图片
		if ((bucket.imageList != null) && (bucket.imageList.size() > 0)) {
			// 得到第一张略缩图的路径
			String thumbPath = bucket.imageList.get(0).thumbnailPath;
			// 得到第一张图片的路径
			String absolutePath = bucket.imageList.get(0).imagePath;
			// 设置tag值，用于图片加载完成后判断是否仍是该视图的图片
			holder.cover.setTag(absolutePath);
			// 设置封面
			cache.loadImage(holder.cover, thumbPath, absolutePath, imageCallback);
		} else {
			// 清空封面
			holder.cover.setImageBitmap(null);
		}
		// 返回view对象
		return convertView;
	}

	BitmapCache.ImageLoadCallback imageCallback = new AlbumImageCallback(this);

	static class AlbumHolder {
		ImageView cover;
		TextView albumName;
	}

}
