/*
 * Opens MallDetail for a tapped search result, taking the item from the list's adapter by position
 * and passing its id as an int.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.ShoppingItem;

/**
 * 商品详情的点击响应
 * 
 * 
 */
class MallSearchItemClick implements AdapterView.OnItemClickListener {
    final MallSearchList searchList;
    MallSearchItemClick(MallSearchList mallSearchList) {
		searchList = mallSearchList;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int index,
			long arg3) {
		ShoppingItem item = (ShoppingItem) searchList.listView.getAdapter().getItem(
				index);

		Intent intent = new Intent();
		// SINGLE_TOP reuses a MallDetail already at the top of the stack instead of stacking
		// another.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// An id string that is not a plain integer throws NumberFormatException out of this
		// handler.
		intent.putExtra("id", Integer.parseInt(item.getId()));
		intent.setClass(searchList, MallDetail.class);
		searchList.startActivity(intent);
	}
}
