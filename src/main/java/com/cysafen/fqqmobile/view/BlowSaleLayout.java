/*
 * Builds the lottery detail header in code and refills it from a BlowSaleDetailModule.
 * setGoingData shows progress for a running round, setDrawData shows either the winner or a
 * countdown, and setBuyNumbers fills in the user's own numbers. Both data setters first call
 * setCommonData, which clears stateLayout, so each call replaces the state lines instead of adding
 * to them. The countdown is countdownTick reposting itself on BlowSaleCountdownHandler every
 * second until dawnAt passes; stopCountdown and onDetachedFromWindow remove it. The three entry
 * rows pass clicks to their own listener classes, each constructed with this layout.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.module.BlowSaleDetailModule;

import java.util.ArrayList;

/**
 * 夺宝详情页 (BlowDetail) 列表的头部: 商品图片、标题、价值, 进行中时的进度与剩余人次,
 * 已揭晓时的中奖者与幸运号码, 我的夺宝号码, 以及 "往期揭晓"、"图文详情"、"计算规则" 三个入口.
 * 界面在代码中创建.
 */
public class BlowSaleLayout extends LinearLayout {

	final Context context;
	/** 图片地址, 点击图片时交给 BlowImageShow */
	ArrayList<String> imageUrls = new ArrayList<String>();
	/** 揭晓倒计时 */
	TextView countdownView;
	BlowSaleListener listener;

	/** 是否来自已揭晓的一期 (决定底部是否显示参与提示) */
	private final boolean fromSale;
	private ImageView imageView;
	private TextView titleView;
	private TextView priceView;
	private LinearLayout stateLayout;
	private TextView buyNumbersHint;
	private BlowUserBuyRecordLayout buyNumbersLayout;

	private final BlowSaleCountdownHandler countdownHandler;
	/** 揭晓时刻 (SystemClock.uptimeMillis) */
	private long dawnAt;
	private final Runnable countdownTick = new Runnable() {
		@Override
		public void run() {
			// dawnAt and this subtraction both use uptimeMillis, so changes to the wall clock do
			// not shift the countdown.
			long left = dawnAt - SystemClock.uptimeMillis();
			if (left <= 0) {
				countdownView.setText("正在揭晓...");
				return;
			}
			// The remaining milliseconds reach the handler as message 0, with a Long as its obj.
			Message msg = countdownHandler.obtainMessage(0, Long.valueOf(left));
			countdownHandler.sendMessage(msg);
			// Reposts itself every second. With dawnAt 90,500 ms ahead, it sends about 91 updates
			// before the remaining time drops to zero or below and the revealing text is set.
			countdownHandler.postDelayed(this, 1000);
		}
	};

	public BlowSaleLayout(Context context, boolean fromSale) {
		super(context);
		this.context = context;
		this.fromSale = fromSale;
		// countdownTick and stopCountdown both use this handler, so it is created before any data
		// setter can run.
		this.countdownHandler = new BlowSaleCountdownHandler(this);
		initViews();
	}

	/**
	 * Converts dp to pixels, rounding to the nearest: at density 1.5, dp(5) is 7.5 + 0.5,
	 * truncated to 8.
	 */
	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private void initViews() {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);

		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(new BlowSaleImageClickListener(this));
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));

		titleView = new TextView(context);
		titleView.setTextSize(16);
		titleView.setTextColor(Color.parseColor("#333333"));
		titleView.setPadding(dp(10), dp(8), dp(10), 0);
		addView(titleView);

		priceView = new TextView(context);
		priceView.setTextColor(Color.parseColor("#999999"));
		priceView.setPadding(dp(10), dp(4), dp(10), dp(4));
		addView(priceView);

		stateLayout = new LinearLayout(context);
		stateLayout.setOrientation(VERTICAL);
		stateLayout.setPadding(dp(10), dp(4), dp(10), dp(4));
		addView(stateLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		countdownView = new TextView(context);
		countdownView.setTextColor(Color.parseColor("#FF4501"));
		countdownView.setTextSize(18);
		// Stays hidden until startCountdown makes it visible.
		countdownView.setVisibility(GONE);
		countdownView.setPadding(dp(10), 0, dp(10), dp(4));
		addView(countdownView);

		// 我的夺宝号码
		LinearLayout numbersLayout = new LinearLayout(context);
		numbersLayout.setOrientation(VERTICAL);
		numbersLayout.setPadding(dp(10), dp(6), dp(10), dp(6));
		numbersLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
		buyNumbersHint = new TextView(context);
		buyNumbersHint.setTextColor(Color.parseColor("#666666"));
		numbersLayout.addView(buyNumbersHint);
		buyNumbersLayout = new BlowUserBuyRecordLayout(context);
		// Stays hidden until setBuyNumbers receives a non-empty list.
		buyNumbersLayout.setVisibility(GONE);
		numbersLayout.addView(buyNumbersLayout);
		addView(numbersLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 入口
		addEntry("往期揭晓", new BlowSaleFirstClickListener(this));
		addEntry("图文详情", new BlowSaleSecondClickListener(this));
		addEntry("计算规则", new BlowSaleRuleClickListener(this));

		TextView recordTitle = new TextView(context);
		recordTitle.setText("所有参与记录");
		recordTitle.setTextColor(Color.parseColor("#333333"));
		recordTitle.setPadding(dp(10), dp(8), dp(10), dp(8));
		addView(recordTitle);
	}

	private void addEntry(String text, View.OnClickListener clickListener) {
		TextView entry = new TextView(context);
		entry.setText(text + "  >");
		entry.setTextColor(Color.parseColor("#333333"));
		entry.setTextSize(15);
		entry.setGravity(Gravity.CENTER_VERTICAL);
		entry.setPadding(dp(10), dp(10), dp(10), dp(10));
		entry.setBackgroundColor(Color.WHITE);
		entry.setOnClickListener(clickListener);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = 1;
		addView(entry, lp);
	}

	public void setListener(BlowSaleListener listener) {
		this.listener = listener;
	}

	private void setCommonData(BlowSaleDetailModule module) {
		// A new list is assigned rather than the old one cleared, so a reference taken earlier
		// keeps its contents. An empty URL leaves the list empty and the image view showing
		// whatever it showed before.
		imageUrls = new ArrayList<String>();
		if (!TextUtils.isEmpty(module.getUrl())) {
			imageUrls.add(module.getUrl());
			FqqApplication.getInstance().getImageLoader().displayImage(module.getUrl(), imageView,
					FqqApplication.getInstance().getDisplayOptions());
		}
		titleView.setText(module.getTitle());
		priceView.setText("价值: " + module.getPrice() + "元");
		// Clearing here is what allows setGoingData and setDrawData to be called repeatedly
		// without lines piling up.
		stateLayout.removeAllViews();
	}

	private TextView addStateLine(String text) {
		TextView line = new TextView(context);
		line.setText(text);
		line.setTextColor(Color.parseColor("#666666"));
		stateLayout.addView(line);
		return line;
	}

	/**
	 * 进行中的一期: 进度条, 总需与剩余人次, 结束时间.
	 */
	public void setGoingData(BlowSaleDetailModule module) {
		setCommonData(module);
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// A total of 0 or less falls back to a maximum of 100, so the sale count is then shown
		// against 100.
		progressBar.setMax(module.getTotal() > 0 ? module.getTotal() : 100);
		progressBar.setProgress(module.getSaleCount());
		stateLayout.addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(8)));
		addStateLine("总需" + module.getTotal() + "人次    剩余" + module.getLeft() + "人次");
		if (!TextUtils.isEmpty(module.getEndTime())) {
			addStateLine("结束时间: " + module.getEndTime());
		}
		// Switching to the going state cancels any countdown left behind by an earlier
		// setDrawData.
		stopCountdown();
	}

	/**
	 * 已售完或已揭晓的一期: 已揭晓时显示中奖者、幸运号码和揭晓时间; 未揭晓时显示倒计时.
	 */
	public void setDrawData(BlowSaleDetailModule module) {
		setCommonData(module);
		String luckyNo = module.getLuckyNo();
		// Both an empty value and the literal text "null" count as no lucky number and lead to the
		// waiting branch.
		if (!TextUtils.isEmpty(luckyNo) && !"null".equals(luckyNo)) {
			stopCountdown();
			addStateLine("获奖者: " + module.getWinUser());
			addStateLine("幸运号码: " + luckyNo);
			addStateLine("揭晓时间: " + module.getWinTime());
			addStateLine("本期参与: " + module.getJoinCount() + "人次");
		} else {
			addStateLine("总需" + module.getTotal() + "人次, 已满员, 等待揭晓");
			startCountdown(module.getDawnedSecond());
		}
	}

	/**
	 * 开始揭晓倒计时; seconds 不大于 0 时直接显示 "正在揭晓".
	 */
	void startCountdown(int seconds) {
		// Cancels any earlier countdown first, so two ticks never run at the same time.
		stopCountdown();
		countdownView.setVisibility(VISIBLE);
		// Multiplying by 1000L keeps the product a long; for example, 125 seconds puts dawnAt
		// 125,000 ms after now.
		dawnAt = SystemClock.uptimeMillis() + seconds * 1000L;
		// The first tick runs at once on the calling thread. A value of zero or less therefore
		// shows the revealing text immediately and schedules nothing.
		countdownTick.run();
	}

	void stopCountdown() {
		countdownHandler.removeCallbacks(countdownTick);
		// Also drops message 0 updates already queued, so no stale remaining time reaches the
		// handler after stopping.
		countdownHandler.removeMessages(0);
		countdownView.setVisibility(GONE);
	}

	@Override
	protected void onDetachedFromWindow() {
		// 头部被移除 (重新加载) 或页面销毁后不再计时
		countdownHandler.removeCallbacks(countdownTick);
		super.onDetachedFromWindow();
	}

	/**
	 * 我的夺宝号码.
	 * 
	 * @param loggedIn 是否已登录; 未登录时 numbers 不用
	 * @param numbers 我的号码, 可以为空
	 */
	public void setBuyNumbers(boolean loggedIn, ArrayList<String> numbers) {
		// Three states: logged out, logged in with a null or empty list, and numbers present,
		// which are handed to buyNumbersLayout for display.
		if (!loggedIn) {
			buyNumbersHint.setText("登录后可以查看您的夺宝号码");
			buyNumbersLayout.setVisibility(GONE);
		} else if (numbers == null || numbers.size() == 0) {
			buyNumbersHint.setText(fromSale ? "您没有参与本期夺宝" : "您还没有参与本期夺宝哦");
			buyNumbersLayout.setVisibility(GONE);
		} else {
			buyNumbersHint.setText("您参与了" + numbers.size() + "人次, 夺宝号码:");
			buyNumbersLayout.setRecords(numbers);
			buyNumbersLayout.setVisibility(VISIBLE);
		}
	}

	/**
	 * 头部入口的点击.
	 */
	public interface BlowSaleListener {
		/** 往期揭晓 */
		void openPrevious();

		/** 图文详情 */
		void openDetailPage();
	}
}
