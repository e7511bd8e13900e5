package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.SelectDialog;

/**
 * 证件类型选择监听器
 * 
 * 
 */
class OrderInfoFirstSelectListener implements SelectDialog.SelectListener {

    final MallOrderInputInfo activity;

	OrderInfoFirstSelectListener(MallOrderInputInfo mallOrderInputInfo) {
		activity = mallOrderInputInfo;
	}

	@Override
	public void onItemSelected(String data) {
		// The chosen text is copied straight into certTypeTv, and its position in the id type
		// list becomes the selected id type saved with the passenger.
		activity.certTypeTv.setText(data);
		int index = java.util.Arrays.asList(activity.idTypes).indexOf(data);
		if (index >= 0) {
			activity.selectedIdType = index;
		}
	}

}
