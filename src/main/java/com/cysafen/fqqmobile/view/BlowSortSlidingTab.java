/*
 * Keeps the tabs in one horizontal LinearLayout inside the scroll view and tracks the chosen tab
 * by its index in checkedIndex. setCheck is the only place that changes the selection. It sets
 * each child's selected state, scrolls the chosen tab toward the centre once layout has run, and
 * requests a redraw. dispatchDraw then paints the indicator under that child. Each tab's index is
 * fixed from the child count when it is added.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可以横向滑动的分类标签栏 (夺宝分类、商城分类).
 * 标签由调用者创建后 addTab 加入; 选中的标签 setSelected(true), 下方画一条指示线,
 * 点击标签时选中它并回调 {@link OnSortTabClickListener#onTabClick(View, int)}.
 */
public class BlowSortSlidingTab extends HorizontalScrollView {

	private LinearLayout tabsLayout;
	private OnSortTabClickListener listener;
	private int checkedIndex = -1;
	private final Paint indicatorPaint = new Paint();
	private int indicatorHeight;

	public BlowSortSlidingTab(Context context) {
		super(context);
		init(context);
	}

	public BlowSortSlidingTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setHorizontalScrollBarEnabled(false);
		// Fill viewport stretches the tab row to the full width when the tabs together are
		// narrower than the view.
		setFillViewport(true);
		tabsLayout = new LinearLayout(context);
		tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(Color.parseColor("#FF4501"));
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 加入一个标签; 第一个加入的标签默认选中.
	 */
	public void addTab(View tab) {
		// The child count before adding, so the first tab gets 0; the click handler keeps this
		// value for good.
		final int index = tabsLayout.getChildCount();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		tabsLayout.addView(tab, lp);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setCheck(index);
				if (listener != null) {
					listener.onTabClick(v, index);
				}
			}
		});
		// Only the first tab added is selected automatically. Later tabs are explicitly
		// unselected, so a tab that arrives already selected does not look chosen.
		if (checkedIndex < 0) {
			setCheck(0);
		} else {
			tab.setSelected(false);
		}
	}

	public int getTabCount() {
		return tabsLayout.getChildCount();
	}

	public int getCheckedIndex() {
		return checkedIndex;
	}

	/**
	 * 选中第 index 个标签 (不回调监听器), 并滚动使它可见.
	 */
	public void setCheck(int index) {
		if (index < 0 || index >= tabsLayout.getChildCount()) {
			return;
		}
		checkedIndex = index;
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			tabsLayout.getChildAt(i).setSelected(i == index);
		}
		final View tab = tabsLayout.getChildAt(index);
		// Posted because the tab's position and width are only known after layout. A 100 px tab at
		// left 500 in a 400 px view scrolls to 500 - 150 = 350.
		post(new Runnable() {
			@Override
			public void run() {
				int scrollX = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
				// Clamped at 0 for tabs near the start, where centring would need a negative
				// scroll.
				smoothScrollTo(Math.max(0, scrollX), 0);
			}
		});
		invalidate();
	}

	public void setOnClickTabListener(OnSortTabClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (checkedIndex >= 0 && checkedIndex < tabsLayout.getChildCount()) {
			View tab = tabsLayout.getChildAt(checkedIndex);
			// The bar is drawn after the children so it sits on top, indicatorHeight pixels tall
			// at the bottom edge and spanning the tab's left to right.
			int bottom = getHeight();
			canvas.drawRect(tab.getLeft(), bottom - indicatorHeight, tab.getRight(), bottom, indicatorPaint);
		}
	}

	/**
	 * 标签被点击.
	 */
	public interface OnSortTabClickListener {
		void onTabClick(View v, int index);
	}
}
