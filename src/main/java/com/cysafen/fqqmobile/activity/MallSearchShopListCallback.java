/*
 * Applies a search page response to MallSearchList: a first page either replaces the result
 * adapter and records the keyword in history or, when empty, returns to history with a no-result
 * toast, while an appended page extends the existing adapter.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.ShopListModule;
import com.cysafen.module.entity.ShoppingItem;

import java.util.ArrayList;

import app.adapter.ShoppingItemAdapter;
import api.BaseRequest;
import app.util.ToastUtil;

class MallSearchShopListCallback implements
		BaseRequest.ResponseListener<ShopListModule> {

	final MallSearchList searchList;
	private final boolean append;
	private final String keyword;

	MallSearchShopListCallback(MallSearchList mallSearchList, boolean append, String string) {
		searchList = mallSearchList;
		this.append = append;
		this.keyword = string;
	}

	@Override
	public void onResponse(ShopListModule response) {

		if (response.isSuccess()) {
			ArrayList<ShoppingItem> items = response.getShoppingList();
			if (!append) {
				// The empty case returns before stopLoading, so it re-enables the search button
				// and clears isRequesting itself.
				if (items.size() == 0) {
					searchList.showHistory();
					searchList.showNoResultToast(keyword);
					searchList.searchButton.setEnabled(true);
					searchList.isRequesting = false;
					return;
				}

				searchList.showResult();
				searchList.saveHistory(keyword);

				searchList.resultAdapter = new ShoppingItemAdapter(searchList, items);
				searchList.listView.setAdapter(searchList.resultAdapter);
			} else {
				// Appending relies on resultAdapter having been built by an earlier non-empty
				// first page.
				searchList.resultAdapter.addShoppingItems(items);
			}
		} else {
			ToastUtil.show(response.getMessage());
		}

		searchList.stopLoading();
	}

	@Override
	public void onError(VolleyError error) {
		searchList.showLoadFailed();
		ToastUtil.show(searchList.getString(R.string.load_text));
	}
}
