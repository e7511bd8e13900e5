/*
 * Opens MallDetail for a tapped product on MallSort, reading the item from the list's adapter by
 * position and passing its id as an int.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.ShoppingItem;

/**
 * 查看商品详情
 * 
 * 
 */
class MallSortItemClick implements AdapterView.OnItemClickListener {

    final MallSort mallSort;

	MallSortItemClick(MallSort mallSort) {
		this.mallSort = mallSort;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long arg3) {
		Intent intent = new Intent(mallSort, MallDetail.class);
		ShoppingItem item = (ShoppingItem) mallSort.listView.getAdapter()
				.getItem(index);
		// An id string that is not a plain integer throws NumberFormatException here.
		intent.putExtra("id", Integer.parseInt(item.getId()));
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mallSort.startActivity(intent);
	}
}
