/*
 * Builds one zoomable image page per URL when the pager asks for it and removes it when the pager
 * lets it go. The page view itself is the key object the pager keeps. On every primary-page change
 * the current view is stored in the host's touchImage field.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.view.ImageShowViewPager;
import com.cysafen.fqqmobile.view.TouchImageView;

import java.util.ArrayList;

/**
 * 大图浏览 (BlowImageShow) 的 adapter: 每个地址一页, 每页是一个可以缩放拖动的 TouchImageView,
 * 图片用应用的 ImageLoader 加载. 当前页记在 ImageShowViewPager.touchImage 中.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private final Context context;
	private final ArrayList<String> imageUrls;

	public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
		this.context = context;
		// A null list becomes empty, so the pager shows no pages instead of failing on size().
		this.imageUrls = imageUrls != null ? imageUrls : new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so the key and the page view are the same
		// object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TouchImageView imageView = new TouchImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Every page uses the app-wide loader and display options.
		FqqApplication.getInstance().getImageLoader().displayImage(imageUrls.get(position), imageView,
				FqqApplication.getInstance().getDisplayOptions());
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Only an ImageShowViewPager host gets the current page; in any other container nothing
		// more happens.
		if (container instanceof ImageShowViewPager) {
			((ImageShowViewPager) container).touchImage = (TouchImageView) object;
		}
	}
}
