/*
 * Full-screen image pager, opened with a list of image urls under "imgsUrl" and a start position
 * under "index". initPager builds the adapter only when the list has items, then jumps to the
 * start page. The page-change listener is attached either way.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.ImageShowViewPager;
import app.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * 图片展示页
 */
public class BlowImageShow extends Activity {

    private Context context;

    private ImageShowViewPager viewPager;

    private ImagePagerAdapter pagerAdapter;

    private ArrayList<String> imageUrls;

    int startIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imageshow);

        initPager();
    }

    private void initPager() {
        context = this;
        imageUrls = getIntent().getExtras().getStringArrayList("imgsUrl");
        // Bundle.getInt returns 0 when "index" is absent, so the pager then opens on the first
        // image.
        startIndex = getIntent().getExtras().getInt("index");
        viewPager = (ImageShowViewPager) findViewById(R.id.imagePager);

        // With a null or empty list the pager gets no adapter and shows nothing.
        if (imageUrls != null && imageUrls.size() != 0) {
            pagerAdapter = new ImagePagerAdapter(context, imageUrls);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(0);
            viewPager.setCurrentItem(startIndex);
        }

        viewPager.setOnPageChangeListener(new BlowImageShowPageListener(this));
    }

}
