/*
 * Shows a paged list of sales with pull-to-refresh, topped by three header views: an ad pager, a
 * navigation bar and a three-tab sort bar. onCreate finds the views, attaches listeners and then
 * requests the first page. Each listener is a helper class that holds this activity. loadData
 * sends the current pageNo and sortType as request parameters and passes its three flags on to
 * MallShopListCallback. A tab change resets pageNo to 1 and reloads. showContent and showError are
 * not private, so other classes in the package can switch the screen between the list, the loader
 * and the error view.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowCatelogLayout;
import com.cysafen.fqqmobile.view.BlowTopViewPager;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.ShoppingNavigationBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import api.ApiRequests;
import app.adapter.ShoppingItemAdapter;
import app.util.BlowRefreshHelper;

import java.util.HashMap;

public class Mall extends BaseTitleActivity implements BlowCatelogLayout.CatelogTabListener, ShoppingNavigationBar.OnSelectLabelListener {
    /**
     * Sort codes chosen by the tab handlers. buildParams maps each one to a request parameter, and
     * the starting value is handed to the catalog layout's constructor.
     */
    private static final int SORT_RECOMMEND = 0;
    private static final int SORT_NEWEST = 1;
    private static final int SORT_POPULAR = 2;
    BlowTopViewPager topViewPager;
    private ShoppingNavigationBar navigationBar;
    private BlowCatelogLayout catelogLayout;
    Context context;
    PullToRefreshListView pullListView;
    ListView listView;
    ShoppingItemAdapter adapter;
    private int sortType = SORT_RECOMMEND;
    /**
     * Page to request, sent as "pageNo". It starts at 1 and is set back to 1 whenever the sort
     * changes, so a new sort always starts from the first page.
     */
    int pageNo = 1;
    boolean isLoading = false;
    boolean hasMore;
    private CustomLoading loading;
    boolean pendingRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        loadData(true, true, false);
    }

    /**
     * Each header is removed before it is added, so calling this more than once does not stack
     * duplicate headers. The add order sets the top-to-bottom order: pager, navigation bar, sort
     * tabs. The ad request for key "MALL_HOME" is sent last, and its result goes to
     * MallBlowAdCallback.
     */
    final void addHeaders() {
        this.listView.removeHeaderView(this.topViewPager);
        this.listView.removeHeaderView(this.navigationBar);
        this.listView.removeHeaderView(this.catelogLayout);
        this.listView.addHeaderView(this.topViewPager);
        this.listView.addHeaderView(this.navigationBar);
        this.catelogLayout.setLabels("推荐", "最新", "人气");
        this.catelogLayout.setListener(this);
        this.listView.addHeaderView(this.catelogLayout);
        ApiRequests.getAdByKey(new MallBlowAdCallback(this), "MALL_HOME");
    }

    /**
     * Startup calls this with (true, true, false), which shows the full-screen loader. Tab
     * switches call it with (true, false, true), which keeps the list visible and shows
     * BlowRefreshHelper bound to this activity instead.
     */
    void loadData(boolean justList, boolean showLoading, boolean appendAd) {
        if (showLoading) {
            showLoading();
        }
        if (appendAd) {
            BlowRefreshHelper.setActivity(this);
            BlowRefreshHelper.show();
        }
        // Parameters are built at call time, so the request reflects whatever pageNo and sortType
        // hold at that moment.
        ApiRequests.getShopList("https://fs.mall-app.example/mobile/mall/sale/pagedSearch", buildParams(), new MallShopListCallback(this, justList, showLoading, appendAd));
    }

    private void initViews() {
        this.context = this;
        this.loading = (CustomLoading) findViewById(R.id.loading);
        this.pullListView = (PullToRefreshListView) findViewById(R.id.lv_shopping);
        this.pullListView.setShowIndicator(false);
        // Mode.BOTH lets both a pull down and a pull up reach MallRefreshListener.
        this.pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.listView = this.pullListView.getRefreshableView();
        // The three header views are only created here. addHeaders is what attaches them to the
        // list.
        this.topViewPager = new BlowTopViewPager(this.context);
        this.navigationBar = new ShoppingNavigationBar(this.context);
        this.catelogLayout = new BlowCatelogLayout(this.context, this.sortType);
    }

    private void bindListeners() {
        this.topViewPager.setOnAdClickListener(new MallBlowItemClickListener(this));
        this.listView.setOnItemClickListener(new MallItemClickListener(this));
        this.pullListView.setOnRefreshListener(new MallRefreshListener(this));
        this.loading.setOnErrorClickListener(new MallReloadClickListener(this));
        this.navigationBar.setOnSelectLabelListener(this);
        setRightIcon(getResources().getDrawable(R.drawable.search_a), new MallSearchClickListener(this));
    }

    /**
     * Example: sortType 1 on page 3 gives pageNo=3, saleStats=GOING and
     * orderField[product.onlineTime]=desc. A sortType outside 0 to 2 adds no ordering key.
     */
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap();
        params.put("pageNo", String.valueOf(this.pageNo));
        params.put("saleStats", "GOING");
        switch (this.sortType) {
            case SORT_RECOMMEND /*0*/:
                params.put("recommend", "true");
                break;
            case SORT_NEWEST /*1*/:
                params.put("orderField[product.onlineTime]", "desc");
                break;
            case SORT_POPULAR /*2*/:
                params.put("orderField[saleCount]", "desc");
                break;
        }
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return "特供行者";
    }

    private void showLoading() {
        // The list keeps its layout space while the loader shows.
        this.pullListView.setVisibility(View.INVISIBLE);
        this.loading.showLoading();
    }

    final void showContent() {
        this.loading.hideLoading();
        // Clearing isLoading here lets the next page request go out.
        this.pullListView.setVisibility(View.VISIBLE);
        this.isLoading = false;
    }

    final void showError() {
        this.pullListView.setVisibility(View.INVISIBLE);
        // Ending the pull-to-refresh state here stops the refresh indicator before the error view
        // takes over. Its click goes to MallReloadClickListener.
        this.pullListView.onRefreshComplete();
        this.loading.showError();
    }

    /**
     * This tab selects SORT_RECOMMEND. Like the other two tab handlers, it reloads only when the
     * sort actually changes, so tapping the tab that is already active does nothing.
     */
    @Override
    public void onTabThree() {
        if (this.sortType != 0) {
            this.pageNo = 1;
            this.sortType = 0;
            loadData(true, false, true);
        }
    }

    @Override
    public void onTabOne() {
        if (this.sortType != SORT_NEWEST) {
            this.pageNo = 1;
            this.sortType = SORT_NEWEST;
            loadData(true, false, true);
        }
    }

    @Override
    public void onTabTwo() {
        if (this.sortType != SORT_POPULAR) {
            this.pageNo = 1;
            this.sortType = SORT_POPULAR;
            loadData(true, false, true);
        }
    }

    /**
     * The tapped position is passed to MallSort as the "index" extra.
     */
    @Override
    public void onCategoryClick(int position) {
        Intent i = new Intent(this.context, MallSort.class);
        i.putExtra("index", position);
        startActivity(i);
    }
}
