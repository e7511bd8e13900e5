/*
 * Switches the Blow screen's fragments for its three labels; the second label, ticket search,
 * needs a logged-in user.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.view.BlowLabelLayout;

/**
 * 当用户点击布洛芬下的标签事件（搜索机票内容）.
 */
class BlowTabListener implements BlowLabelLayout.LabelClickListener{
	
	final Blow blow;
	
	BlowTabListener(Blow blow) {
		this.blow = blow;
	}
	
	@Override
	public void onLabelOneClick() {
		blow.showFragment(blow.labelFragment);
	}
	/**
     * 搜索机票，未登录时跳转登录
     */
	@Override
	public void onLabelTwoClick() {
		if (FqqApplication.getInstance().isLoggedIn()) {
			// The label dot flag is cleared on the application object as well as on this layout,
			// and the title bar is hidden before the search fragment shows.
			FqqApplication.getInstance().showLabelCircle = false;
			blow.labelLayout.setCircleShow(false);
			blow.titleLayout.setVisibility(View.GONE);
			blow.showFragment(blow.searchFragment);
		} else {
			// Without login only the login screen opens, and the shown fragment stays the same.
			Intent in = new Intent(blow.context, SettingLogin.class);
			blow.startActivity(in);
		}
	}
	
	@Override
	public void onLabelThreeClick() {
		blow.showFragment(blow.defaultFragment);
	}
}
