/*
 * Switches the record screen's fragment when a catalog tab is chosen: tab one shows
 * secondFragment, tab two thirdFragment and tab three firstFragment.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.BlowCatelogLayout;

class BlowMyRecordCatelogListener implements BlowCatelogLayout.CatelogTabListener {
	
	final BlowMyRecord record;
	
	BlowMyRecordCatelogListener(BlowMyRecord blowmyrecord) {
		record = blowmyrecord;
    }
	
	@Override
	public void onTabOne() {
        record.showFragment(record.secondFragment);
    }
	
	@Override
	public void onTabThree() {
        record.showFragment(record.firstFragment);
    }
	
	@Override
	public void onTabTwo() {
        record.showFragment(record.thirdFragment);
    }
}
