/*
 * Shows activity.genderPicker through a new support fragment transaction with a fade transition
 * and an empty tag, so the gender picker appears when this view is clicked.
 */
package com.cysafen.fqqmobile.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * 性别选择点击响应
 * 
 * 
 */
class OrderFirstDialogClick implements View.OnClickListener {

    final MallOrderInputInfo activity;

	OrderFirstDialogClick(MallOrderInputInfo mallOrderInputInfo) {
		activity = mallOrderInputInfo;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = activity.getSupportFragmentManager()
				.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		activity.genderPicker.show(ft, "");
	}
}
