/*
 * Stacks a title and a seven-column grid for each month from limitStart to limitEnd, counting both
 * end months, and adds them two months at a time behind a "show more" text view. All month
 * adapters share one boolean array, selected, with GRID_SIZE cells per month. onDaySelected,
 * called by the adapters, changes that array to hold either one day or one contiguous run of days,
 * pushes it back to the months that were tapped, and reports a single date or a range through
 * CalendarCallback. Months are indexed relative to the current month through startOffset, and
 * createMonthTitle turns that index back into a year and a month.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.CalendarAdapter;
import app.util.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CalendarView extends LinearLayout implements CalendarAdapter.DaySelectListener,
		View.OnClickListener {

	/**
	 * 每个gridview的gridviewadapter的item最大数量
	 */
	private static final int GRID_SIZE = 42;

	/**
	 * 当前的上下文
	 */
	private Context context;

	/**
	 * 装载当前月视图条目的集合
	 */
	private ArrayList<NoScrollGridView> gridViews;

	/**
	 * 起始的年月份，距离当前所在月份的月数差
	 */
	private int startOffset;

	/**
	 * 需要装载到当前本页面一共装载的月份数量，即gridview的数量
	 */
	private int monthCount;

	/**
	 * 已经填充到gridview的gridviewadapter的数量
	 */
	private int loadedCount;

	/**
	 * 起始日期
	 */
	private String limitStart;

	/**
	 * 截止日期
	 */
	private String limitEnd;

	/**
	 * 数组，用来表示各日期是否被选中
	 * 每个月占GRID_SIZE个位置，索引为：月份索引 * GRID_SIZE + 日期在Grid中的位置
	 */
	private boolean[] selected;

	/**
	 * 用来显示点击加载更多的textview
	 */
	private TextView moreView;

	/**
	 * 回调，单选或是多选日期的结果
	 */
	private CalendarCallback callback;

	/**
	 * 被点击过的最小和最大月份索引，用来刷新对应月份的adapter
	 */
	private int minMonth, maxMonth;

	/**
	 * 用来表示多选模式被选中的范围对应的月份是第几个
	 * 即多选模式下，选择去程和返程，该标识分别对应的月份
	 */
	private int rangeStartMonth, rangeEndMonth;

	/**
	 * True lets a second tap grow the selection into a range; false keeps exactly one selected
	 * day.
	 */
	private boolean rangeMode;

	/**
	 * 传给每个月份adapter的日期列表
	 */
	private ArrayList<String> availableDates;

	/**
	 * The two limits are split on "-" with the year first and the month second, so they must be in
	 * that order. init has to run before addMonthViews because it sizes gridViews and selected and
	 * builds the more view.
	 */
	public CalendarView(Context context, String limitationStart, String limitationEnd,
			ArrayList<String> availableDates, boolean rangeMode, CalendarCallback callback) {
		super(context);
		this.context = context;
		this.limitStart = limitationStart;
		this.limitEnd = limitationEnd;
		this.availableDates = availableDates;
		this.rangeMode = rangeMode;
		this.callback = callback;

		AppLog.debugSecondary("limitationDateStart --- > " + limitationStart);
		AppLog.debugSecondary("limitationDateEnd --- > " + limitationEnd);

		init();

		addMonthViews();
	}

	private void init() {
		// 设置线性布局为垂直方向
		this.setOrientation(LinearLayout.VERTICAL);

		// 设置背景色
		this.setBackgroundColor(Color.WHITE);

		int startYear, startMonth, endYear, endMonth;
		int nowYear, nowMonth;

		// Only the year and month of each limit are used here; any day part is ignored.
		startMonth = Integer.parseInt(this.limitStart.split("-")[1]);
		startYear = Integer.parseInt(this.limitStart.split("-")[0]);
		endMonth = Integer.parseInt(this.limitEnd.split("-")[1]);
		endYear = Integer.parseInt(this.limitEnd.split("-")[0]);

		String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		nowYear = Integer.parseInt(currentTime.split("-")[0]);
		nowMonth = Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(new Date()).split("-")[1]);

		/**
		 * 计算起始日期相对当前月份的月份差
		 */
		if (startYear == nowYear) {
			// Example: the start is 2024-03 and today is 2024-05, so the offset is -2.
			startOffset = startMonth - nowMonth;
		} else if (startYear < nowYear) {
			// Example: the start month is 11 of last year and the current month is 2, so (−1)·12 −
			// (2 − 11) = −3.
			startOffset = (startYear - nowYear) * 12 - (nowMonth - startMonth);
		} else if (startYear > nowYear) {
			int diffYears = startYear - nowYear;
			int diffMonths = startMonth - nowMonth;
			// Example: the start month is 1 of next year and the current month is 10, so 12 + (1 −
			// 10) = 3.
			startOffset = diffYears * 12 + diffMonths;
		}

		/**
		 * 计算总共显示的月份数量
		 */
		if (endYear == startYear) {
			// Example: within one year, months 3 to 7 give 4 here, which becomes 5 after the +1
			// below.
			monthCount = endMonth - startMonth;
		} else if (endMonth == startMonth) {
			monthCount = (endYear - startYear) * 12;
		} else if (endMonth > startMonth) {
			monthCount = endMonth - startMonth + (endYear - startYear) * 12;
		} else if (startMonth > endMonth) {
			// Example: month 11 of one year to month 2 of the next gives 12 − 9 = 3 here, so 4
			// months are shown.
			monthCount = (endYear - startYear) * 12 - (startMonth - endMonth);
		}

		/**
		 * 起止两个月份都包含在内
		 */
		monthCount = monthCount + 1;

		gridViews = new ArrayList<NoScrollGridView>(monthCount);

		// One flag for each grid cell of each month, at index month * GRID_SIZE + cell. A
		// contiguous run of true cells, even one that crosses months, is the selection.
		selected = new boolean[monthCount * GRID_SIZE];

		// Built once and added again at the bottom after each batch while months remain to load.
		moreView = new TextView(getContext());

		LinearLayout.LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		moreView.setTextColor(Color.BLACK);
		moreView.setBackgroundColor(Color.WHITE);
		moreView.setLayoutParams(layoutParams);
		moreView.setPadding(0, 30, 0, 30);
		moreView.setGravity(Gravity.CENTER);
		moreView.setTextSize(15);
		moreView.setText("点击显示更多日期");
		moreView.setOnClickListener(this);
	}

	/**
	 * 每次最多添加两个月的月份标题以及gridview
	 */
	private void addMonthViews() {
		// Example: with monthCount 5 and loadedCount 4, endIdx is 5, so only the last month is
		// added.
		int endIdx = loadedCount + 2 > monthCount ? monthCount : loadedCount + 2;
		for (int i = loadedCount; i < endIdx; i++) {
			// i is the month's position among the shown months and in gridViews; index is its
			// offset from the current month, used for the title and passed to the adapter.
			int index = i + startOffset;
			TextView title = createMonthTitle(index);
			addView(title);

			// Every adapter gets the same selected array and this view as its DaySelectListener.
			CalendarAdapter adapter = new CalendarAdapter(
					context, limitStart, limitEnd,
					i, index, selected, availableDates, this);

			NoScrollGridView gridView = new NoScrollGridView(context);
			gridView.setNumColumns(7);
			gridView.setAdapter(adapter);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			addView(gridView);
			gridViews.add(gridView);
			loadedCount++;
		}

		// Once every month is loaded the more view is not added back, so no further loads can be
		// requested.
		if (loadedCount != monthCount) {
			addView(moreView);
		}
	}

	/**
	 * 创建，每组月份数据的日历的月份标题
	 *
	 * @param monthOffSet 月份偏移量
	 * @return 显示在日历的组的标题
	 */
	private TextView createMonthTitle(int monthOffSet) {
		TextView title = new TextView(getContext());

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		title.setTextColor(Color.BLACK);
		title.setBackgroundColor(Color.WHITE);
		title.setLayoutParams(layoutParams);
		title.setPadding(0, 30, 0, 30);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(15);

		int year, month;
		// The pattern yyyy-M-d has no leading zeros, and parseInt reads the parts either way.
		String dateString = new SimpleDateFormat("yyyy-M-d").format(new Date());

		int nowYear = Integer.parseInt(dateString.split("-")[0]);
		int nowMonth = Integer.parseInt(dateString.split("-")[1]);

		// month now counts from January of the current year as 1, and it is zero or negative for
		// earlier years.
		month = monthOffSet + nowMonth;
		if (month > 0) {
			if (month % 12 == 0) {
				// Example: current month 10 and offset 2 give 12, so the year stays the same and
				// the month is 12.
				year = nowYear + (month / 12) - 1;
				month = 12;
			} else {
				year = nowYear + (month / 12);
				month = month % 12;
			}
		} else {
			// Example: current month 2 and offset −3 give −1, so the year is last year (−1 / 12 is
			// 0) and the month is −1 + 12 = 11.
			year = (nowYear - 1) + month / 12;
			month = month % 12 + 12;
		}

		title.setText(year + "年" + month + "月");

		return title;
	}

	@Override
	public void onDaySelected(int month, int day) {
		// minMonth and maxMonth both start at 0 and widen to cover every month tapped so far, so
		// the refresh loop below reaches each adapter that may still show old flags.
		if (month <= minMonth) {
			minMonth = month;
		}

		if (month >= maxMonth) {
			maxMonth = month;
		}
		// The bounds are read before the array changes; both being −1 means nothing is selected,
		// and equal bounds mean exactly one day.
		int startPos = getCheckStartPosition();
		int endPos = getCheckEndPosition();

		// day is the cell position inside that month's grid; for example, month 1 and cell 10 give
		// 52.
		int selectPos = (month * GRID_SIZE) + day;

		if (startPos == -1 && endPos == -1) {
			//如果两个日子都没有选择
			selected[selectPos] = true;
			rangeStartMonth = month;
		} else if (startPos == endPos) {
			//如果只选择了一个日子
			if (startPos == selectPos) {
				//点击的是已选中的日期，返回
				return;
			}

			// Example: with only cell 45 selected, a tap on 50 sets cells 45 to 50 and forms a
			// range, while a tap on 40 moves the single mark to 40.
			if (rangeMode) {
				//多选模式
				if (startPos > selectPos) {
					selected[startPos] = false;
					selected[selectPos] = true;
					rangeStartMonth = month;
				} else if (startPos < selectPos) {
					for (int i = startPos; i <= selectPos; i++) {
						selected[i] = true;
					}
				}
				rangeEndMonth = month;
			} else {
				//单选模式
				selected[startPos] = false;
				selected[selectPos] = true;
				rangeStartMonth = month;
			}
		} else if (startPos != -1 && endPos != -1 && startPos != endPos) {
			//如果两程的去程，返程都已经选择了
			if (startPos > selectPos) {
				// A tap before the range sets every cell from the tap up to the old start, which
				// extends the run to the left.
				for (int i = selectPos; i < startPos; i++) {
					selected[i] = true;
				}
				rangeStartMonth = month;
			} else if (endPos < selectPos) {
				// A tap after the range sets every cell from the old end through the tap, which
				// extends the run to the right.
				for (int i = endPos; i <= selectPos; i++) {
					selected[i] = true;
				}
				rangeEndMonth = month;
			} else if (endPos >= selectPos && startPos <= selectPos) {
				//清空
				for (int i = startPos; i <= endPos; i++) {
					// A tap inside the range clears it, and only the tapped cell is left selected.
					selected[i] = false;
				}
				rangeStartMonth = month;
				rangeEndMonth = month;
				selected[selectPos] = true;

				// This tells the caller that the earlier range is gone; the new single day is not
				// reported as a range further down.
				callback.onRangeCleared();
			}
		}

		// Recomputed so the range check below sees the state after this tap.
		startPos = getCheckStartPosition();
		endPos = getCheckEndPosition();

		// gridViews is indexed by shown-month position, the same month value the adapters pass in.
		for (int i = minMonth; i <= maxMonth; i++) {
			CalendarAdapter gridAdapter = (CalendarAdapter) gridViews
					.get(i).getAdapter();
			gridAdapter.setDayFlags(selected);
		}

		if (!rangeMode) {
			// In single mode the departure date comes from the tapped month's adapter.
			callback.onSingleDateSelected(
					((CalendarAdapter) gridViews.get(month).getAdapter()).getDepartureDate());
		} else {
			// A range is reported only when start and end differ, so after a tap clears the range
			// nothing is sent here.
			if (startPos != -1 && endPos != -1 && startPos != endPos) {
				//回调选择的多选日期的范围，去程和返程
				callback.onRangeSelected(
						((CalendarAdapter) gridViews.get(rangeStartMonth).getAdapter()).getDepartureDate(),
						((CalendarAdapter) gridViews.get(rangeEndMonth).getAdapter()).getReturnDate());
			}
		}
	}

	/**
	 * 获取起始选择日期标记位置，
	 * 第一个标记为false，而第二个标记为true，
	 * 比如[3,4]，4为true，3为false，则返回4;
	 *
	 * @return 返回选择的起始日期在selected数组中的位置，没有则返回-1
	 */
	private int getCheckStartPosition() {
		// This finds the first place where a false cell is followed by a true one. A true cell
		// at index 0 is returned as the start.
		if (selected.length > 0 && selected[0]) {
			return 0;
		}
		for (int i = 0; i < selected.length - 1; i++) {
			if (!selected[i] && selected[i + 1]) {
				return i + 1;
			}
		}
		return -1;
	}

	/**
	 * 获取截止日期的标记，
	 * 第一标记为true，而第二个标记为false，
	 * 比如[3,4]，3为true，4为false，则返回3；
	 *
	 * @return 返回选择的截止日期在selected数组中的位置，没有则返回-1
	 */
	private int getCheckEndPosition() {
		// Only finds the end of a run that is followed by a false cell. For a single true cell
		// away from the array's end, this returns the same index as getCheckStartPosition, which
		// onDaySelected reads as one selected day.
		for (int i = 0; i < selected.length - 1; i++) {
			if (selected[i] && !selected[i + 1]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Each tap loads up to two more months. The more view is removed first so addMonthViews can
	 * append it again below the new grids.
	 */
	@Override
	public void onClick(View v) {
		//删除已经显示的更多的textView
		this.removeView(moreView);
		//添加新的月份
		addMonthViews();
	}

	//选择结束后的日期回调，单选和多选
	public interface CalendarCallback {
		public void onSingleDateSelected(String date);

		public void onRangeSelected(String startDate, String endDate);

		public void onRangeCleared();
	}
}
