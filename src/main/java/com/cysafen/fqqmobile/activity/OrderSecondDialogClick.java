/*
 * Opens the ID type picker on MallOrderInputInfo by showing idTypePicker through a new support
 * fragment transaction with a fade transition and an empty tag, the same way the gender picker is
 * shown.
 */
package com.cysafen.fqqmobile.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * 证件类型选择点击响应
 * 
 * 
 */
class OrderSecondDialogClick implements View.OnClickListener {

    final MallOrderInputInfo activity;

	OrderSecondDialogClick(MallOrderInputInfo mallOrderInputInfo) {
		activity = mallOrderInputInfo;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = activity.getSupportFragmentManager()
				.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		activity.idTypePicker.show(ft, "");
	}
}
