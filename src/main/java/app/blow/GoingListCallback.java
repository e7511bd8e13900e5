/*
 * Fills GoingBlowListFragment's guess layout with the ongoing sales fetched by loadGoingList and
 * makes the layout visible, with the fragment as its tap listener. A failed response or a network
 * error leaves the layout unchanged.
 */
package app.blow;

import android.view.View;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.GoingBlow;

import java.util.ArrayList;

import api.BaseRequest;

//请求成功获得数据后的回调监听
class GoingListCallback implements BaseRequest.ResponseListener<BlowListModule> {
    final GoingBlowListFragment owner;

    GoingListCallback(GoingBlowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BlowListModule result) {
        if (result.isSuccess()) {
            ArrayList<GoingBlow> goingList = result.getGoingList();
            owner.guessLayout.setData(goingList);
            // The fragment's onItemSelected opens the tapped sale.
            owner.guessLayout.setListener(owner);
            owner.guessLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        //空实现
    }
}
