/*
 * Opens BlowDetail for the tapped search result, passing its sale id as the "saleId" extra;
 * FLAG_ACTIVITY_SINGLE_TOP keeps a BlowDetail already on top from being started again.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.GoingBlow;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final BlowSearchList list;

	SearchItemClickListener(BlowSearchList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items must be GoingBlow objects for this cast to succeed.
		GoingBlow select = (GoingBlow)list.listView.getAdapter().getItem(position);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("saleId", select.getSaleId());
		intent.setClass(list, BlowDetail.class);
		list.startActivity(intent);
	}
}
