/*
 * Fragment activity base that passes its own simple class name to StatService on resume and pause.
 * It also provides a helper that stores today's date under the is_today_join_blow preference.
 */
package com.cysafen.fqqmobile.activity;

import android.support.v4.app.FragmentActivity;

import com.baidu.mobstat.StatService;

import app.util.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 页面统计所用的基类
 */
public class BaseFragmentActivity extends FragmentActivity {
	@Override
	protected void onResume() {
		super.onResume();
		StatService.a(this, this.getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.b(this, this.getClass().getSimpleName());
	}
	
	protected void recordBlowJoinToday() {
	    String key = "is_today_join_blow";
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	    // Formatted as yyyy-MM-dd in the default time zone. A call on a later day overwrites the
	    // stored value.
	    String value = format.format(new Date());
	    PrefUtil.putString(key, value);
	}
}
