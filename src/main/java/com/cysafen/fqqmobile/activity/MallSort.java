/*
 * Lists ongoing sales one category at a time, with a tab for each of five categories. On creation
 * it builds the tabs, checks the one given by the index extra and requests the first page of that
 * category; choosing a different tab resets the page and requests again. Each request sends page
 * number, status GOING and category, and its callback is built with this activity and the refresh
 * flag. pageNo, currentCategory, isRequesting and isLoading are package-visible for the listener
 * and callback objects that receive this activity.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowSortSlidingTab;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

import app.adapter.ShoppingItemAdapter;
import api.ApiRequests;

public class MallSort extends BaseTitleActivity implements BlowSortSlidingTab.OnSortTabClickListener {
    public final static String EXTRA_INDEX = "index";

    /**
     * Page sent with each request; reset to 1 on a tab change.
     */
    int pageNo = 1;

    private BlowSortSlidingTab slidingTab;
    PullToRefreshListView refreshList;

    boolean isRequesting;
    boolean isLoading;
    private CustomLoading loading;
    ListView listView;
    ShoppingItemAdapter adapter;

    /**
     * TAB_TITLES and TAB_CATEGORIES are parallel arrays: the tab at index i requests category
     * TAB_CATEGORIES[i].
     */
    private final static String[] TAB_TITLES = new String[] { "机票", "门票", "签证", "餐券", "其他" };
    private final static String[] TAB_CATEGORIES = new String[] { "AIRTICK", "ENTRANCETICK", "VISA", "VOUCHER",
            "OTHER" };

    String currentCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_sort;
    }

    @Override
    protected String getTitleText() {
        return "分类";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        initTabs();
    }

    private void initTabs() {
        for (int i = 0; i < TAB_TITLES.length; i++) {

            // Tabs are added in array order, so each tab's index matches its position in both
            // arrays.
            TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.view_sort_tab_item, null);
            view.setText(TAB_TITLES[i]);
            slidingTab.addTab(view);
        }

        // The index extra defaults to 0, the first category; a value outside 0 to 4 makes the
        // array lookup throw.
        int currentTab = getIntent().getIntExtra(EXTRA_INDEX, 0);
        slidingTab.setCheck(currentTab);
        currentCategory = TAB_CATEGORIES[currentTab];
        loadSales(currentCategory, true, true);
    }

    private void bindListeners() {
        slidingTab.setOnClickTabListener(this);
        loading.setOnErrorClickListener(new MallSortResetClick(this));
        refreshList.setOnRefreshListener(new MallSortRefreshListener(this));
        listView.setOnItemClickListener(new MallSortItemClick(this));
    }

    @Override
    public void onTabClick(View v, int index) {
        // Clicking the tab already shown does nothing; only a different category clears
        // isRequesting and restarts at page 1.
        if (!currentCategory.equals(TAB_CATEGORIES[index])) {
            currentCategory = TAB_CATEGORIES[index];
            isRequesting = false;
            pageNo = 1;
            loadSales(currentCategory, true, true);
        }
    }

    void loadSales(final String currentCategory, boolean isRefresh, final boolean showLoading) {
        // When showLoading is false, the visible list is left as it is while the request runs.
        if (showLoading) {
            setLoadingVisible(true);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // All values are strings; e.g. page 2 of visas sends pageNo=2, saleStats=GOING,
        // category=VISA.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("saleStats", "GOING");
        params.put("category", currentCategory);
        ApiRequests.getShopList("https://fs.travelmall.example/mobile/mall/sale/pagedSearch", params,
                new MallSortShopListCallback(this, isRefresh));
    }

    private void initViews() {
        slidingTab = (BlowSortSlidingTab) findViewById(R.id.sort_tab);
        loading = (CustomLoading) findViewById(R.id.loading);
        refreshList = (PullToRefreshListView) findViewById(R.id.blow_selectionLv);
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshList.getRefreshableView();
        refreshList.setShowIndicator(false);
    }

    private void setLoadingVisible(boolean visible) {
        // The list is hidden in both cases; the flag only decides whether the tabs stay visible,
        // and the loader is shown either way.
        refreshList.setVisibility(View.INVISIBLE);

        if (!visible) {
            slidingTab.setVisibility(View.INVISIBLE);
        } else {
            slidingTab.setVisibility(View.VISIBLE);
        }
        loading.show();
    }

    final void showError() {
        loading.showError();
    }

    /**
     * Restores the list and tabs after a load and ends the pull gesture; isLoading is cleared here
     * but isRequesting is not.
     */
    final void showContent() {
        loading.hide();
        refreshList.setVisibility(View.VISIBLE);
        slidingTab.setVisibility(View.VISIBLE);
        isLoading = false;
        refreshList.onRefreshComplete();
    }

}
