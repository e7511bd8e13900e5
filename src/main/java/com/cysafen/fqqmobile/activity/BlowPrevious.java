/*
 * Pages through past draw results for one product, whose id arrives as the "productId" extra.
 * onCreate looks up the views, sets up the pull list and binds the retry click, then requests the
 * first page behind the loading screen. loadPrevious sends pageIndex and productId to ApiRequests
 * with a LuckyDrawCallback that carries isRefresh. finishLoading puts the list back on screen and
 * ends the pull indicator, while showError switches the loading view to its error state.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import annotation.PageTitle;
import api.ApiRequests;
import app.adapter.PublishBlowAdapter;

@PageTitle(value = "一击即中往期揭晓")
public class BlowPrevious extends BaseTitleActivity {
    PullToRefreshListView pullListView;
    ListView listView;

    PublishBlowAdapter adapter;

    private CustomLoading loadingView;
    Context context;
    boolean isLoadingMore; // 防止连续获取数据

    boolean isEmpty;

    boolean isDestroyed;

    /**
     * Page number counted from 1, sent to the API as text.
     */
    int pageIndex = 1;

    private String productId; // 商品ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pullListView = (PullToRefreshListView) findViewById(R.id.blow_selectionLv);

        loadingView = (CustomLoading) findViewById(R.id.loading);

        pullListView.setShowIndicator(false);
        listView = pullListView.getRefreshableView();
        context = this;

        productId = getIntent().getStringExtra("productId");
        initList();
        bindErrorClick();
        loadPrevious(true, true);
    }

    private void bindErrorClick() {
        loadingView.setOnErrorClickListener(new ReloadClickListener(this));
    }

    /**
     * 初始化往期信息列表
     */
    private void initList() {
        isDestroyed = false;

        // BOTH lets the list be pulled from the top and from the bottom, and
        // PreviousPullRefreshListener receives either gesture.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(new PreviousPullRefreshListener(this));
    }

    /**
     * 下载往期信息
     *
     * @param isRefresh
     */
    void loadPrevious(final boolean isRefresh, boolean needLoading) {

        if (needLoading) {
            beginLoading();
        }
        // pageIndex is read at call time, so it must already hold the wanted page. With
        // needLoading false the list stays on screen instead of being covered by the loading view.
        ApiRequests.getLuckyDrawRecordsByProduct(String.valueOf(pageIndex),
                productId, new LuckyDrawCallback(this, isRefresh));

    }

    /**
     * 正式开始加载
     */
    private void beginLoading() {
        pullListView.setVisibility(View.INVISIBLE);
        loadingView.showLoading();
    }

    /**
     * 加载完成
     */
    final void finishLoading() {
        loadingView.hideLoading();
        pullListView.setVisibility(View.VISIBLE);
        isLoadingMore = false;
        // Ends the pull indicator after isLoadingMore is cleared, which resets the guard against
        // back-to-back requests.
        pullListView.onRefreshComplete();
    }

    /**
     * 展示错误信息
     */
    final void showError() {
        loadingView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isDestroyed = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_previous;
    }

    @Override
    protected String getTitleText() {
        return "往期揭晓";
    }
}
