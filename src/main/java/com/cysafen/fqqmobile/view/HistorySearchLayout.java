/*
 * Builds its whole interface in code: a title, a container of keyword rows and an empty-state
 * label. setItems always clears and rebuilds the rows, which keeps the items list and the shown
 * rows in step. Clicks on a keyword go to whichever listener is set when the click happens.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史 (夺宝搜索、商城搜索): 标题下按每行三个显示历史关键字, 点击关键字回调
 * {@link HistorySearchListener#onItemSelected(String)}. 没有历史时只显示 "暂无搜索记录".
 */
public class HistorySearchLayout extends LinearLayout {

	private static final int ITEMS_PER_ROW = 3;

	/**
	 * The keywords in display order, mirrored one for one by the cells in itemsLayout; getItems
	 * hands out a copy.
	 */
	private final ArrayList<String> items = new ArrayList<String>();
	private LinearLayout itemsLayout;
	private TextView emptyView;
	private HistorySearchListener listener;

	public HistorySearchLayout(Context context) {
		super(context);
		init(context);
	}

	public HistorySearchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private int dp(int value) {
		// Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 gives 8.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		TextView title = new TextView(context);
		title.setText("搜索历史");
		title.setTextColor(Color.parseColor("#999999"));
		title.setPadding(dp(10), dp(10), dp(10), dp(6));
		addView(title);

		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(VERTICAL);
		// Adding order places the rows between the title and the empty label.
		addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		emptyView = new TextView(context);
		emptyView.setText("暂无搜索记录");
		emptyView.setTextColor(Color.parseColor("#cccccc"));
		emptyView.setPadding(dp(10), dp(6), dp(10), dp(6));
		addView(emptyView);
	}

	public void setSearchListener(HistorySearchListener listener) {
		this.listener = listener;
	}

	/** 当前显示的关键字 (按显示顺序) */
	public List<String> getItems() {
		return new ArrayList<String>(items);
	}

	/**
	 * 清空显示的关键字.
	 */
	public void clearItems() {
		items.clear();
		itemsLayout.removeAllViews();
		emptyView.setVisibility(VISIBLE);
	}

	/** 同 {@link #clearItems()} */
	public void clearHistory() {
		clearItems();
	}

	/**
	 * 显示关键字.
	 * 
	 * @param keys 按保存顺序 (旧的在前)
	 * @param newestFirst 为 true 时最近的关键字排在最前
	 */
	public void setItems(List<String> keys, boolean newestFirst) {
		// Old rows are removed first, so repeated calls do not stack.
		clearItems();
		if (keys != null) {
			for (String key : keys) {
				// Null and blank keys are skipped, so they neither show nor take a cell.
				if (key != null && key.trim().length() > 0) {
					if (newestFirst) {
						// Inserting each key at the front reverses the order: ["a","b","c"] shows
						// as c, b, a. Duplicates are kept.
						items.add(0, key);
					} else {
						items.add(key);
					}
				}
			}
		}
		LinearLayout row = null;
		for (int i = 0; i < items.size(); i++) {
			// A new row starts at every third item: indexes 0, 3, 6 and so on.
			if (i % ITEMS_PER_ROW == 0) {
				row = new LinearLayout(getContext());
				row.setOrientation(HORIZONTAL);
				row.setPadding(dp(5), 0, dp(5), 0);
				itemsLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			final String key = items.get(i);
			TextView item = new TextView(getContext());
			item.setText(key);
			item.setSingleLine();
			item.setGravity(Gravity.CENTER);
			item.setTextColor(Color.parseColor("#333333"));
			item.setBackgroundColor(Color.parseColor("#f0f0f0"));
			item.setPadding(dp(4), dp(6), dp(4), dp(6));
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so setSearchListener can be called after
					// setItems.
					if (listener != null) {
						listener.onItemSelected(key);
					}
				}
			});
			// Zero width with weight 1 gives every cell an equal share of the row.
			LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			lp.setMargins(dp(5), dp(5), dp(5), dp(5));
			row.addView(item, lp);
		}
		// 最后一行不满时用空位补齐, 使每格宽度相同
		if (row != null) {
			// With 4 items, 4 % 3 = 1, so spacers fill slots 1 and 2; with 6 items the remainder
			// is 0 and the i != 0 test adds none.
			for (int i = items.size() % ITEMS_PER_ROW; i != 0 && i < ITEMS_PER_ROW; i++) {
				LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
				lp.setMargins(dp(5), dp(5), dp(5), dp(5));
				row.addView(new View(getContext()), lp);
			}
		}
		emptyView.setVisibility(items.isEmpty() ? VISIBLE : GONE);
	}

	/** 同 {@link #setItems(List, boolean)} */
	public void setHistory(List<String> keys, boolean newestFirst) {
		setItems(keys, newestFirst);
	}

	/**
	 * 历史关键字被点击.
	 */
	public interface HistorySearchListener {
		void onItemSelected(String key);
	}
}
