/*
 * Offers three share layouts of one photo in a pager, each with the photo as background, a
 * different overlay drawable and the record's title and subtitle, plus a row of dots that marks
 * the visible page. The record is looked up by the numeric "filename" extra and the image is read
 * from the "path" extra. The share button goes to a ShareClickListener that receives this
 * activity.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysafen.db.RecordDao;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.ShareLayout;

import model.FindPhoto;
import app.util.BitmapUtil;
import app.util.DensityUtil;

import java.util.ArrayList;

public class FindShareModelActivity extends BaseTitleActivity {

	/**
	 * MODEL_COUNT sizes pageLayouts while getCount returns MODEL_DRAWABLES.length, so the two must
	 * stay equal, both 3, or the adapter indexes past the array.
	 */
	private static final int MODEL_COUNT = 3;
	private static final int[] MODEL_DRAWABLES = { R.drawable.model1,
			R.drawable.model2, R.drawable.model3 };
	ViewPager viewPager;
	ShareLayout[] pageLayouts;
	private Context context;
	private Resources resources;
	private LinearLayout dotLayout;
	private Button shareButton;
	private int currentIndex = 0;
	private ArrayList<ImageView> dotViews = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		context = this;
		resources = getResources();
		viewPager = (ViewPager) findViewById(R.id.find_share_viewPager);
		shareButton = (Button) findViewById(R.id.find_share_btn);
		dotLayout = (LinearLayout) findViewById(R.id.find_dot);
		pageLayouts = new ShareLayout[MODEL_COUNT];
		String filename = getIntent().getStringExtra("filename");
		RecordDao database = new RecordDao(context);
		// Integer.parseInt throws NumberFormatException when filename is null or not numeric, so
		// the extra must hold the record id as digits.
		FindPhoto record = database.getDailyById(Integer.parseInt(filename));

		for (int i = 0; i < MODEL_COUNT; i++) {
			// The photo is decoded with bounds of a fifth of the screen, e.g. 216 by 384 on a 1080
			// by 1920 screen, once per page inside the loop.
			Bitmap bp = BitmapUtil.decodeFileScaled(getIntent().getStringExtra("path"),
					FqqApplication.getInstance().screenWidth / 5, DensityUtil.getScreenHeight(this) / 5);
			BitmapDrawable drawable = new BitmapDrawable(bp);
			ShareLayout layout = new ShareLayout(context);
			layout.setBackgroundPic(drawable);
			// The 1-based i + 1 tells the layout which of the three models it shows.
			layout.setModelDrawable(resources.getDrawable(MODEL_DRAWABLES[i]), i + 1);
			layout.setModelText(record.getTitle() + "\n" + record.getSubtitle(), i + 1);
			pageLayouts[i] = layout;

			ImageView dotView = new ImageView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels and are not scaled by density.
			layoutParams.setMargins(10, 0, 10, 0);
			dotView.setLayoutParams(layoutParams);
			// Page 0 is shown first, so its dot starts checked, matching currentIndex = 0.
			if (i == 0) {
				dotView.setImageDrawable(resources.getDrawable(R.drawable.dot_checked));
			} else {
				dotView.setImageDrawable(resources.getDrawable(R.drawable.dot_unchecked));
			}
			dotLayout.addView(dotView);
			dotViews.add(dotView);
		}
		viewPager.setAdapter(new ModelPagerAdapter());
		viewPager.setOnPageChangeListener(new ModelPageChangeListener());
		shareButton.setOnClickListener(new ShareClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_find_model;
	}

	@Override
	protected String getTitleText() {
		return "分享";
	}

	public class ModelPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageLayouts[position]);
		}

		@Override
		public int getCount() {
			return MODEL_DRAWABLES.length;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageLayouts[position], 0);
			return pageLayouts[position];
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	private class ModelPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Clears every dot and then checks the selected one, so exactly one dot stays checked,
			// even when the pager jumps several pages.
			for (ImageView dotView : dotViews) {
				dotView.setImageDrawable(resources.getDrawable(R.drawable.dot_unchecked));
			}
			dotViews.get(position).setImageDrawable(resources.getDrawable(R.drawable.dot_checked));
			currentIndex = position;
		}
	}
}
