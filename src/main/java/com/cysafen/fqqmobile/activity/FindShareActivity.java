/*
 * Pages through every file in one date directory under FQQcamera and opens at the photo whose path
 * came with the intent. initViews builds one full-screen ImageView per file before the adapter is
 * set, the adapter only adds and removes those same views, and the page listener keeps
 * selectedIndex matched to the visible page. The "分享" title action goes to a
 * ShareFileClickListener that receives this activity.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysafen.fqqmobile.R;

import app.util.AppUtils;
import app.util.ImageLoader2;

import java.io.File;

/**
 * 分享功能Activity
 */
public class FindShareActivity extends BaseTitleActivity {

    private Context context;
    private Resources resources;
    int selectedIndex;
    private int currentIndex;
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private ImageView[] pageImages;
    private Button shareButton;
    String shareDir;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        context = this;
        resources = getResources();
        viewPager = (ViewPager) findViewById(R.id.find_share_viewPager);
        // The date extra is the directory name that onPhotoClick in FindActivity takes from the
        // photo's parent directory.
        shareDir = AppUtils.cacheDir(this).getAbsolutePath() + File.separator + "FQQcamera" + File.separator + getIntent().getStringExtra("date");
        imagePath = getIntent().getStringExtra("path");
        File[] files = new File(shareDir).listFiles();
        pageImages = new ImageView[files.length];

        for (int i = 0; i < files.length; i++) {
            String path = files[i].getAbsolutePath();
            // Compares absolute paths as strings; if none matches, currentIndex stays 0 and the
            // pager opens on the first file, in listFiles order.
            if(path.equals(imagePath)){
                currentIndex = i;
                selectedIndex = currentIndex;
            }
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageImages[i] = imageView;
            ImageLoader2.getInstanceWithConfig(10, ImageLoader2.QueueType.LIFO).displayImage(path,imageView);
        }
        viewPager.setAdapter(new SharePagerAdapter());
        // This runs before the page listener is attached, so selectedIndex comes from the loop
        // above rather than from a callback.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new SharePageChangeListener());
        setRightText("分享", new ShareFileClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_share;
    }

    @Override
    protected String getTitleText() {
        return "足迹";
    }

    private class SharePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            selectedIndex = position;
        }
    }

    /**
     * The views are made once in initViews and reused: destroyItem detaches one and
     * instantiateItem adds the same instance back, so each view is returned as its own key and
     * isViewFromObject compares identity.
     */
    public class SharePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageImages[position]);
        }

        @Override
        public int getCount() {
            return pageImages.length;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageImages[position], 0);
            return pageImages[position];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
