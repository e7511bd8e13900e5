/*
 * Applies one page of Mall's shop list reply. On success it replaces or extends the adapter's
 * items and advances pageNo, then shows content and ends the refresh animation as the constructor
 * flags say; a set pendingRefresh skips all of that. The pull list's refresh state is completed on
 * every reply.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.ShopListModule;
import com.cysafen.module.entity.ShoppingItem;

import app.adapter.ShoppingItemAdapter;
import api.BaseRequest;
import app.util.BlowRefreshHelper;

import java.util.ArrayList;

class MallShopListCallback implements BaseRequest.ResponseListener<ShopListModule> {

    final Mall mall;
    private final boolean replaceList;
    private final boolean showLoading;
    private final boolean finishRefresh;

    MallShopListCallback(Mall mall, boolean replaceList, boolean showLoading, boolean finishRefresh) {
        this.mall = mall;
        this.replaceList = replaceList;
        this.showLoading = showLoading;
        this.finishRefresh = finishRefresh;
    }

    @Override
    public void onResponse(ShopListModule response) {
        if (!mall.pendingRefresh && response.isSuccess()) {
            mall.hasMore = true;
            ArrayList<ShoppingItem> shoppingItems = response.getShoppingList();
            if (replaceList) {
                // The first replacing load creates the adapter and calls addHeaders only after
                // setAdapter; later replacing loads clear and refill the same adapter.
                if (mall.adapter == null) {
                    mall.adapter = new ShoppingItemAdapter(mall.context, shoppingItems);
                    mall.listView.setAdapter(mall.adapter);
                    mall.addHeaders();
                } else {
                    mall.adapter.clearShoppingItems();
                    mall.adapter.addShoppingItems(shoppingItems);
                }
                // A replacing load advances pageNo even for an empty page, while an appending load
                // advances it only when items arrived.
                mall.pageNo++;
            } else {
                if (shoppingItems.size() > 0) {
                    mall.pageNo++;
                    mall.adapter.addShoppingItems(shoppingItems);
                }
            }

        }

        if (!mall.pendingRefresh) {
            if (showLoading) {
                mall.showContent();
            }
            if (finishRefresh) {
                BlowRefreshHelper.dismiss();
            }
        }

        mall.pullListView.onRefreshComplete();
    }

    @Override
    public void onError(VolleyError error) {
        mall.isLoading = false;
        // The error view appears only while hasMore is false, and a successful reply sets hasMore
        // to true.
        if (!mall.hasMore) {
            mall.showError();
        }
        if (finishRefresh) {
            BlowRefreshHelper.dismiss();
        }
    }
}
