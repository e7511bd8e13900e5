/*
 * Handles the paged sale-list response for BlowListFragment. A successful response either replaces
 * the adapter (when clearList is set) or appends to it, then shows the list. A failed response or
 * network error ends the refresh and shows the error view only if no page has loaded yet.
 */
package app.blow;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.PublishBlow;

import java.util.ArrayList;

import api.BaseRequest;
import app.adapter.PublishBlowAdapter;

//请求成功获得数据后的回调监听
class BlowListCallback implements BaseRequest.ResponseListener<BlowListModule> {
    final BlowListFragment owner;
    /**
     * true for page-1 loads (first load, pull-down, retry, dawn reload) and false for pull-up
     * appends.
     */
    private final boolean clearList;

    BlowListCallback(BlowListFragment owner, boolean clearList) {
        this.owner = owner;
        this.clearList = clearList;
    }

    @Override
    public void onResponse(BlowListModule module) {
        if (module.isSuccess()) {
            // Records that data has been shown, so a later failure keeps the existing list instead
            // of showing the error view.
            owner.loaded = true;
            ArrayList<PublishBlow> blows = module.getPublishList();
            //判断ListView是否为新的数据集合
            if (clearList) {
                // A fresh adapter replaces whatever was shown, including the empty initialAdapter,
                // and the fragment is passed to it as its DawnListener.
                owner.adapter = new PublishBlowAdapter(owner.context, blows, owner);
                owner.listView.setAdapter(owner.adapter);
            } else {
                //把追加的添加到Adapter
                owner.adapter.appendBlows(blows);
            }

            // showContent also clears loading and completes the pull refresh.
            if (!owner.destroyed) {
                //显示标题和列表，关闭加载动画
                owner.showContent();
            }
        } else {
            //数据加载结束，没有数据时，显示没有数据页面
            if (!owner.destroyed) {
                owner.loading = false;
                owner.refreshView.onRefreshComplete();

                // Example: if page 3 fails after pages 1 and 2 loaded, the list stays as it is. If
                // the first load fails, the error view appears with its retry handler.
                if (!owner.loaded) {
                    owner.showEmpty();
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        //请求失败，显示图片提示
        if (!owner.destroyed) {
            owner.loading = false;
            owner.refreshView.onRefreshComplete();

            if (!owner.loaded) {
                owner.showEmpty();
            }
        }
    }
}
