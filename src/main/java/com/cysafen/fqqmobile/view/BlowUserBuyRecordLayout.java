/*
 * Shows the numbers as text lines of three in recordsLayout, above a more button whose listener
 * receives this layout. setRecords copies the list into records, draws the first FOLD_COUNT
 * numbers, and shows the button only when more remain. showRecords rebuilds the lines from scratch
 * each time, so it can be called again with a larger count.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我在本期的夺宝号码: 先显示前几个, 点 "查看全部" 后显示全部号码.
 */
public class BlowUserBuyRecordLayout extends LinearLayout {

	/** 收起时显示的号码个数 */
	public static final int FOLD_COUNT = 6;
	/** 每行的号码个数 */
	private static final int NUMBERS_PER_LINE = 3;

	/** 全部号码 */
	ArrayList<String> records = new ArrayList<String>();
	/** "查看全部" 按钮 */
	TextView moreButton;
	private LinearLayout recordsLayout;

	public BlowUserBuyRecordLayout(Context context) {
		super(context);
		init(context);
	}

	public BlowUserBuyRecordLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		recordsLayout = new LinearLayout(context);
		recordsLayout.setOrientation(VERTICAL);
		addView(recordsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		moreButton = new TextView(context);
		moreButton.setText("查看全部");
		moreButton.setTextColor(Color.parseColor("#00aaee"));
		moreButton.setGravity(Gravity.RIGHT);
		// Padding in pixels, not dp.
		moreButton.setPadding(0, 6, 0, 6);
		moreButton.setOnClickListener(new BlowUserBuyRecordMoreClickListener(this));
		addView(moreButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 设置号码, 显示前 {@link #FOLD_COUNT} 个; 多于这些时显示 "查看全部".
	 */
	public void setRecords(List<String> numbers) {
		// The numbers are copied, so later changes to the caller's list do not change what is
		// shown; null gives an empty list and hides the button.
		records = new ArrayList<String>();
		if (numbers != null) {
			records.addAll(numbers);
		}
		showRecords(records, FOLD_COUNT);
		moreButton.setVisibility(records.size() > FOLD_COUNT ? VISIBLE : GONE);
	}

	/**
	 * 显示 list 的前 count 个号码 (count 大于列表长度时显示全部).
	 */
	void showRecords(List<String> list, int count) {
		recordsLayout.removeAllViews();
		int shown = Math.min(count, list.size());
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < shown; i++) {
			if (line.length() > 0) {
				line.append("    ");
			}
			line.append(list.get(i));
			// A line is emitted after every third number or at the last one: 7 numbers give lines
			// of 3, 3 and 1, while the folded 6 give two full lines.
			if ((i + 1) % NUMBERS_PER_LINE == 0 || i == shown - 1) {
				TextView text = new TextView(getContext());
				text.setText(line.toString());
				text.setTextColor(Color.parseColor("#333333"));
				recordsLayout.addView(text);
				// Cleared so the next line starts empty and without a leading separator.
				line.setLength(0);
			}
		}
	}
}
