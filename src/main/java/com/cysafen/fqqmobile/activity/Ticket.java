/*
 * Shows a two-page ViewPager with one-way and round-trip flight search fragments, switched by
 * tapping the title bar or by swiping. The page-change and title-click listeners receive this
 * activity and share its package-visible view and page fields. Results of started activities are
 * passed to every registered listener before the base class handles them.
 */
package com.cysafen.fqqmobile.activity;

import app.adapter.PagerFragmentAdapter;
import al.OneWayFragment;
import al.RoundTripFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.h_2;
import com.cysafen.fqqmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票查询
 */
public class Ticket extends BaseFragmentActivity {
	/**
	 * Listeners are notified in the order they were added. A listener added twice is called twice,
	 * and none are ever removed.
	 */
	private List<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();

	public void addResultListener(ActivityResultListener l) {
		resultListeners.add(l);
	}

	public static interface ActivityResultListener{
		public void onResult(int requestCode,int resultCode,Intent data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main_layout);
		
		h_2.b(this, "TicketId", "ticket");
		// initViews must run first, because the later steps dereference the views and width it
		// looks up.
		initViews();
		initPager();

		initPageListener();
		bindTitleClicks();
		bindCallButton();
	}
	
	public void bindCallButton(){
		callButton.setOnClickListener(new CustomerServiceCallListener(this));
	}

	private Button callButton;
	private void initViews() {
		callButton = (Button) findViewById(R.id.imgbtn_call);
		// Hidden, though bindCallButton still attaches its click listener.
		this.callButton.setVisibility(View.GONE);

		this.viewPager = (ViewPager) findViewById(R.id.viewPager_air_ticket);
		this.onewayTitle = (TextView) this
				.findViewById(R.id.viewPagerTitle_oneway);
		this.roundTripTitle = (TextView) this
				.findViewById(R.id.viewPagerTitle_roundtrip);
		this.lineIndicator = (ImageView) this
				.findViewById(R.id.viewPager_changeLine);

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		// On a 1080-pixel-wide screen this gives 540, so the indicator line spans one of the two
		// titles.
		halfScreenWidth = metrics.widthPixels / 2;
		lineIndicator.getLayoutParams().width = metrics.widthPixels / 2;
	}

	

	private void bindTitleClicks() {
		// Index 0 and 1 match the fragment order added in initPager.
		this.onewayTitle.setOnClickListener(new TicketTitleClickListener(this, 0));
		this.roundTripTitle.setOnClickListener(new TicketTitleClickListener(this, 1));
	}


	private List<Fragment> fragments;
	private PagerFragmentAdapter pagerAdapter;

	private void initPager() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new OneWayFragment());
		fragments.add(new RoundTripFragment());

		pagerAdapter = new PagerFragmentAdapter(
				this.getSupportFragmentManager(), fragments);

		this.viewPager.setAdapter(pagerAdapter);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Listeners see the result before the base class does.
		for(ActivityResultListener l : resultListeners){
			l.onResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initPageListener() {
		onewayTitle.setTextAppearance(getApplicationContext(),
				R.style.viewpagerTitleSelectedStyle);
		// Starts on page 0, matching the selected style just applied to the one-way title.
		this.selectedPage = 0;
		this.viewPager.setOnPageChangeListener(new PageChangeListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		h_2.c(this, "TicketId", "ticket");
	}

	private TextView viewPagerTitle;
	ImageView lineIndicator;
	TextView onewayTitle, roundTripTitle;

	/**
	 * Package-visible so the listener classes, which receive this activity, can read and update
	 * them.
	 */
	int selectedPage;
	int halfScreenWidth;
	ViewPager viewPager;
}
