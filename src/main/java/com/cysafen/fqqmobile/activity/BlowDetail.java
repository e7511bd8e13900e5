/*
 * Shows one prize in two steps: it loads the prize detail and shows it as a list header, in either
 * the in-progress or the drawn form, then pages buyer records into the list below. onCreate runs
 * initViews, initData, then bindListeners. The order matters because initData configures the list
 * views that initViews looks up, and initData also starts the first loadDetail. The loaders and
 * header builders work from shared fields such as page, saleId, productId and detailModule. The
 * header calls back into openPrevious and openDetailPage through BlowSaleListener.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.ShareManager;
import com.cysafen.fqqmobile.view.BlowSaleLayout;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.module.BlowSaleDetailModule;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import annotation.PageTitle;
import api.ApiRequests;
import app.adapter.BlowBuyerAdapter;
import app.event.Mode;

import java.util.ArrayList;

@PageTitle(value = "一击即中详细")
public class BlowDetail extends BaseTitleActivity implements
        BlowSaleLayout.BlowSaleListener {

    private RelativeLayout mainLayout;
    private CustomLoading loadingView;
    PullToRefreshListView pullListView;
    ListView listView;
    BlowSaleLayout headerLayout;
    Context context;
    BlowBuyerAdapter adapter;
    /**
     * Current buyer-list page, counted from 1; initData and onEvent reset it to 1 before a fresh
     * load.
     */
    int page = 1;
    /**
     * 奖品id
     */
    String saleId;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 底部布局
     */
    private LinearLayout bottomLayout;
    /**
     * 购买按钮
     */
    private TextView buyButton;
    boolean fromSale;
    /**
     * 详情信息
     */
    BlowSaleDetailModule detailModule;

    boolean needRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initData();
        bindListeners();
    }


    /**
     * 初始化界面
     */
    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        loadingView = (CustomLoading) findViewById(R.id.loading);
        //init listview
        pullListView = (PullToRefreshListView) findViewById(R.id.blow_selectionLv);
        pullListView.setShowIndicator(false);
        // Headers and the adapter go on the inner ListView, not on the pull-to-refresh wrapper.
        listView = pullListView.getRefreshableView();
        //bottom views
        buyButton = (TextView) findViewById(R.id.blow_blowbtn);
        bottomLayout = (LinearLayout) findViewById(R.id.blow_buttom);
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        buyButton.setOnClickListener(new BlowDetailOrderClickListener(this));

        loadingView.setOnErrorClickListener(new BlowDetailClickListener(this));

    }


    /**
     * 初始化数据
     */
    private void initData() {
        context = this;
        page = 1;

        // Both ids come from the launching Intent's extras; with no extras Bundle this throws,
        // while a missing key just gives null.
        saleId = getIntent().getExtras().getString("saleId");
        productId = getIntent().getExtras().getString("productId");

        // Only pulling at the end of the list is enabled, so the refresh gesture is available only
        // at the bottom.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullListView.setOnRefreshListener(new BlowDetailRefreshListener(this));

        adapter = new BlowBuyerAdapter(context, new ArrayList<>(),
                true);

        listView.setAdapter(adapter);

        loadDetail();

        setRightText("分享", new BlowDetailRetryClickListener(this));

    }

    /**
     * 加载详情
     */
    final void loadDetail() {
        beginLoading();
        // productId wins when present: with productId "p1" the call is getSaleDetail(true, "p1");
        // with only saleId "s1" it is getSaleDetail(false, "s1"). The flag tells the API which
        // kind of id it gets.
        String sid = (productId == null ? saleId : productId);
        ApiRequests.getSaleDetail(productId != null, sid,
                new BlowSaleDetailCallback(this));

    }


    /**
     * 显示正在进行的详情页
     */
    void showGoingDetail(BlowSaleDetailModule module) {
        pullListView.onRefreshComplete();

        // The previous header is removed before a new one is added, so a reload replaces it
        // instead of stacking headers; showDrawDetail does the same.
        listView.removeHeaderView(headerLayout);

        headerLayout = new BlowSaleLayout(context, fromSale);
        headerLayout.setListener(this);
        headerLayout.setGoingData(module);
        listView.addHeaderView(headerLayout);
        // The buy bar shows only while the sale is still going; showDrawDetail hides it.
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示已开奖详情页
     */
    final void showDrawDetail(BlowSaleDetailModule module) {
        pullListView.onRefreshComplete();

        listView.removeHeaderView(headerLayout);

        headerLayout = new BlowSaleLayout(context, fromSale);
        headerLayout.setListener(this);
        headerLayout.setDrawData(module);

        listView.addHeaderView(headerLayout);
        bottomLayout.setVisibility(View.GONE);
    }


    /**
     * 加载我的购买号码
     */
    final void loadSaleInfo() {
        ApiRequests.getMyBuyNumbers(saleId, new BlowBuyNumbersCallback(this));
    }

    /**
     * 加载购买列表
     *
     * @param isRefresh 是否刷新
     */
    void loadPage(final boolean isRefresh) {

        // The page number is read from the page field at call time, and isRefresh is forwarded to
        // the callback.
        ApiRequests.getSnatchBuyers(page, saleId,
                new BlowBuyerCallback(this, isRefresh));

    }

    /**
     * 正在加载
     */
    private void beginLoading() {
        // INVISIBLE keeps the layout's space while the loading view covers it; finishLoading
        // reverses both steps.
        mainLayout.setVisibility(View.INVISIBLE);
        loadingView.showLoading();
    }

    /**
     * 完成加载
     */
    final void finishLoading() {
        mainLayout.setVisibility(View.VISIBLE);
        loadingView.hideLoading();
    }

    /**
     * 加载失败
     */
    final void showError() {
        loadingView.showError();
    }

    @Override
    public void openPrevious() {
        // Requires detailModule to be set; if it is null this throws NullPointerException.
        // openDetailPage and shareSale have the same precondition.
        String pid = detailModule.getProductId();
        Intent intent = new Intent(this, BlowPrevious.class);
        intent.putExtra("productId", pid);
        startActivity(intent);
    }

    @Override
    public void openDetailPage() {
        //详细信息
        String url = detailModule.getDetailUrl();
        Intent intent = new Intent(this, Web.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "行程详细");
        startActivity(intent);
    }

    /**
     * 分享这条奖品
     */
    final void shareSale() {
        ShareManager manager = new ShareManager();
        manager.setShareListener(new BlowShareCallback(this));
        // The share link carries only the detail's id as a query parameter; the title and the
        // image url come from the same module.
        String url = "http://fs.example/mobile/static/saleInfo.html?" +
                "id=" + detailModule.getId();
        manager.shareContent(url, "一击即中", detailModule.getTitle(),
                detailModule.getUrl());
    }


    /**
     * Named for greenrobot EventBus's onEvent convention. A Mode event, such as the one BlowOrder
     * posts after a successful payment, restarts paging at 1 and reloads the whole detail.
     */
    public void onEvent(Mode mode) {
        page = 1;
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_detail;
    }

    @Override
    protected String getTitleText() {
        return "奖品详细";
    }
}
