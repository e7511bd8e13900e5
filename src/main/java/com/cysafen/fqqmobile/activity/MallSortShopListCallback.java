/*
 * Handles a MallSort page response: a reset installs a new adapter, any other non-empty page is
 * appended, and pageNo advances in both cases, so a reset from page 1 leaves it at 2; showContent
 * runs whether or not the response succeeded.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.ShopListModule;
import com.cysafen.module.entity.ShoppingItem;

import java.util.ArrayList;

import app.adapter.ShoppingItemAdapter;
import api.BaseRequest;

class MallSortShopListCallback implements
		BaseRequest.ResponseListener<ShopListModule> {

	private final boolean isReset;

	final MallSort mallSort;

	MallSortShopListCallback(MallSort mallSort, boolean isReset) {
		this.mallSort = mallSort;
		this.isReset = isReset;
	}

	@Override
	public void onResponse(ShopListModule response) {
		if (response.isSuccess()) {
			// Setting isRequesting marks that a page has loaded, which stops onError from
			// replacing the list with the error view.
			mallSort.isRequesting = true;
			ArrayList<ShoppingItem> itemList = response.getShoppingList();

			if (isReset) {
				mallSort.adapter = new ShoppingItemAdapter(mallSort, itemList);

				mallSort.listView.setAdapter(mallSort.adapter);
				mallSort.pageNo++;
			} else if (itemList.size() > 0) {
				mallSort.pageNo++;
				mallSort.adapter.addShoppingItems(itemList);
			}
		}
		mallSort.showContent();
	}

	@Override
	public void onError(VolleyError error) {
		mallSort.isLoading = false;
		mallSort.refreshList.onRefreshComplete();
		if (!mallSort.isRequesting)
			mallSort.showError();
	}

}
