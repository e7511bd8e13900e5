/*
 * Writes the picked gender text into genderTv on MallOrderInputInfo; nothing else is stored, so
 * the label text is the selection.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.SelectDialog;

/**
 * 性别选择监听器
 * 
 * 
 */
class OrderInfoSecondSelectListener implements SelectDialog.SelectListener {

    final MallOrderInputInfo activity;

	OrderInfoSecondSelectListener(MallOrderInputInfo mallOrderInputInfo) {
		activity = mallOrderInputInfo;
	}

	@Override
	public void onItemSelected(String data) {
		activity.genderTv.setText(data);
	}

}
