/*
 * Wraps a ViewPager and an Indicator in a FrameLayout. The pager gets a LoopAdapter that repeats
 * the page views LOOP_FACTOR times when there is more than one. setAdViews installs the adapter
 * and jumps to the middle of that virtual range, so the user can swipe far in either direction.
 * Automatic paging is message 1 on BlowTopViewPagerAutoScrollHandler. resumeAutoScroll queues that
 * message only when autoScroll is on and there are several views. The current ad is found by
 * taking the pager position modulo the item count.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cysafen.module.entity.BlowHeadImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部广告轮播 (夺宝首页, 商城首页, 机票搜索页).
 * 一个 ViewPager 加底部的圆点指示器; 页数大于一时可以无限循环, 并定时自动翻页.
 * 触摸时暂停自动翻页, 轻点一页时回调 {@link BannerClickListener#onPageClick()}.
 */
public class BlowTopViewPager extends FrameLayout {

	/** 循环时的虚拟页数倍数 */
	private static final int LOOP_FACTOR = 1000;

	/** 宽高比: 高度 = 宽度 * 2 / 5 (高度未指定时) */
	private static final int RATIO_WIDTH = 5;
	private static final int RATIO_HEIGHT = 2;

	ViewPager viewPager;
	/** 当前的广告数据; 页数可以多于它 (只有两张图时每张图添加两次), 按取模对应 */
	ArrayList<BlowHeadImage> items;
	Indicator indicator;
	/** 自动翻页的间隔 (毫秒) */
	long autoScrollInterval = 4000;
	BannerClickListener clickListener;

	private List<View> views = new ArrayList<View>();
	private BlowTopViewPagerAutoScrollHandler handler;
	/** 调用过 start 之后为 true */
	private boolean autoScroll;

	public BlowTopViewPager(Context context) {
		super(context);
		init(context);
	}

	public BlowTopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		indicator = new Indicator(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// 10 pixels, not dp.
		lp.bottomMargin = 10;
		addView(indicator, lp);

		handler = new BlowTopViewPagerAutoScrollHandler(this);
		viewPager.setOnPageChangeListener(new BlowTopViewPagerPageListener(this));
		viewPager.setOnTouchListener(new BlowTopViewPagerTouchListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 作为列表头部时高度是 wrap_content, ViewPager 无法自己算出高度, 按宽度定高
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			if (width > 0) {
				// For example, a width of 1080 gives a height of 1080 * 2 / 5 = 432, using integer
				// division.
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * RATIO_HEIGHT / RATIO_WIDTH,
						MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnAdClickListener(BannerClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * 点击整个轮播 (例如无障碍服务) 与轻点当前页相同.
	 */
	@Override
	public boolean performClick() {
		// The ad callback fires only when there is a current item, and the method returns true
		// either way.
		super.performClick();
		if (clickListener != null && getCurrentItem() != null) {
			clickListener.onPageClick();
		}
		return true;
	}

	/**
	 * 当前显示的广告; 没有数据时为 null.
	 */
	public BlowHeadImage getCurrentItem() {
		if (items == null || items.size() == 0) {
			return null;
		}
		// For example, 3 items at pager position 1500 give index 0.
		return items.get(viewPager.getCurrentItem() % items.size());
	}

	/**
	 * 设置广告页和对应的数据.
	 * 
	 * @param adViews 每页的 View
	 * @param headImages 广告数据, 页号取模后对应
	 * @param showIndicator 是否显示圆点指示器
	 */
	public void setAdViews(List<View> adViews, ArrayList<BlowHeadImage> headImages, boolean showIndicator) {
		// A null list becomes an empty one, so getCount and resumeAutoScroll never see null.
		views = adViews != null ? adViews : new ArrayList<View>();
		items = headImages;
		int count = items != null ? items.size() : 0;

		// The indicator counts items, not views, so each dot stands for one ad.
		indicator.setCount(count, false);
		indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);

		viewPager.setAdapter(new LoopAdapter());
		if (views.size() > 1) {
			// For example, 4 views start at 4 * 1000 / 2 = 2000, which maps to the first view and
			// leaves 2000 virtual pages on each side.
			viewPager.setCurrentItem(views.size() * LOOP_FACTOR / 2, false);
		}
		if (count > 0) {
			indicator.setCurrentIndex(viewPager.getCurrentItem() % count);
		}
	}

	/** 同 {@link #setAdViews(List, ArrayList, boolean)} */
	public void setData(List<View> adViews, ArrayList<BlowHeadImage> headImages, boolean showIndicator) {
		setAdViews(adViews, headImages, showIndicator);
	}

	/**
	 * 开始自动翻页; 只有一页时不翻.
	 */
	public void start() {
		autoScroll = true;
		// If there are not yet several views, nothing is queued; the message is only sent when
		// resumeAutoScroll runs again, for example on reattaching.
		resumeAutoScroll();
	}

	/** 同 {@link #start()} */
	public void startScroll() {
		start();
	}

	/** 同 {@link #start()} */
	public void startAutoScroll() {
		start();
	}

	/**
	 * 停止自动翻页.
	 */
	public void stop() {
		autoScroll = false;
		pauseAutoScroll();
	}

	void pauseAutoScroll() {
		handler.removeMessages(1);
	}

	void resumeAutoScroll() {
		// Removing first keeps at most one message pending, so repeated calls never speed up
		// paging.
		handler.removeMessages(1);
		if (autoScroll && views.size() > 1) {
			handler.sendEmptyMessageDelayed(1, autoScrollInterval);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		resumeAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		// 离开窗口 (页面销毁或头部被移除) 时不再翻页, 重新加入时继续
		pauseAutoScroll();
		super.onDetachedFromWindow();
	}

	/**
	 * 多于一页时页数放大 LOOP_FACTOR 倍, 按取模显示, 实现循环.
	 */
	private class LoopAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A single page is not multiplied, so one ad cannot be swiped in a loop.
			return views.size() > 1 ? views.size() * LOOP_FACTOR : views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Several positions share one View, so it is detached from any current parent before
			// being added here.
			View view = views.get(position % views.size());
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			// 同一个 View 可能已经被新的位置重新加入, 只移除仍在此处的
			if (view.getParent() == container && !isShownElsewhere(position, view)) {
				container.removeView(view);
			}
		}

		/**
		 * Looks at the current position and its two neighbours, the pages the pager keeps by
		 * default, for the same View at another position. With 2 views and current 2001, position
		 * 1999 maps to the same view as 2001.
		 */
		private boolean isShownElsewhere(int position, View view) {
			int current = viewPager.getCurrentItem();
			for (int p = current - 1; p <= current + 1; p++) {
				if (p != position && p >= 0 && views.size() > 0 && views.get(p % views.size()) == view) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * 广告被点击 (轻点当前页).
	 */
	public interface BannerClickListener {
		void onPageClick();
	}
}
