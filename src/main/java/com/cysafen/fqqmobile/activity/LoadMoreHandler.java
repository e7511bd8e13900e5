/*
 * Decides whether SettingOrderList loads another page, using the list's totalCount, pageNo and
 * pageSize fields and advancing pageNo before the request.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0 from SettingOrderList's scroll listener (footer reached): requests the next page while
 * the pages so far were full, and otherwise hides the footer.
 */
class LoadMoreHandler extends Handler {

	final SettingOrderList list;

	LoadMoreHandler(SettingOrderList list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		// Example with totalCount 45 and pageSize 20: at pageNo 0, 45 ≥ 20 loads page 1; at pageNo
		// 1, 45 ≥ 40 loads page 2; at pageNo 2, 45 < 60 hides the footer. A total that is an exact
		// multiple still requests one more page.
		if (list.totalCount >= (list.pageNo + 1) * list.pageSize) {
			list.pageNo++;
			list.startLoadingAnimation();
			list.loadPage(list.pageNo, list.pageSize);
		} else {
			list.footer.setVisibility(View.GONE);
		}
	}
}
