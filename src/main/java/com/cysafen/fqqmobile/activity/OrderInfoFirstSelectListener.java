package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.SelectView;

/**
 * 证件类型选择监听器
 * 
 * 
 */
class OrderInfoFirstSelectListener implements SelectView.SelectListener {

    final MallOrderInputInfo activity;

	OrderInfoFirstSelectListener(MallOrderInputInfo mallOrderInputInfo) {
		activity = mallOrderInputInfo;
	}

	@Override
	public void onItemSelected(String data) {
		// The chosen text is copied straight into certTypeTv, with no check on the value.
		activity.certTypeTv.setText(data);
	}

}
