/*
 * Lists ongoing sales by category. loadCategories fetches the tab list and SortTabsCallback
 * receives the reply. Each tab tap or Mode event reloads sales for the chosen category through
 * loadSales and SortListCallback. pageNo, category and the clearList flag travel from these entry
 * points into each request, and hideLoading restores the list and tabs once a reply is handled.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowSortSlidingTab;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.adapter.GoingBlowAdapter;
import api.ApiRequests;
import app.event.Mode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p/>
 * 分类查询
 */
public class BlowSort extends BaseTitleActivity implements BlowSortSlidingTab.OnSortTabClickListener {
    BlowSortSlidingTab sortTab;
    PullToRefreshListView resultList;
    ListView listView;

    private CustomLoading loadingView;

    /**
     * Tab entries; onTabClick reads the value at the tapped position from here, so the order must
     * match the tabs.
     */
    ArrayList<com.cysafen.module.entity.BlowSort> categories;
    /**
     * Stays null until a category is assigned; onTabClick calls equals on it, so a tab tap
     * before then would throw.
     */
    String category;

    GoingBlowAdapter adapter;
    boolean requesting;
    boolean loadingMore;

    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        loadCategories();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_sort;
    }

    @Override
    protected String getTitleText() {
        return "分类搜索";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void bindListeners() {
        sortTab.setOnClickTabListener(this);
        loadingView.setOnErrorClickListener(new SortRefreshClickListener(this));
        resultList.setOnRefreshListener(new SortPullRefreshListener(this));
        listView.setOnItemClickListener(new SortItemClickListener(this));
    }

    private void initViews() {
        sortTab = (BlowSortSlidingTab) findViewById(R.id.sort_tab);
        loadingView = (CustomLoading) findViewById(R.id.loading);
        resultList = (PullToRefreshListView) findViewById(R.id.blow_selectionLv);
        resultList.setMode(PullToRefreshBase.Mode.BOTH);
        listView = resultList.getRefreshableView();
        resultList.setShowIndicator(false);
    }

    final void loadCategories() {
        // With false the tab strip is hidden too, as there are no categories to show yet.
        showLoading(false);
        ApiRequests.getCategories(new SortTabsCallback(this));
    }

    /**
     * pageNo is sent as is, so callers set it first; clearList goes to SortListCallback, and
     * showLoading decides whether the loading view covers the list.
     */
    void loadSales(String selectedCategory, final boolean clearList, boolean showLoading) {
        if (showLoading) {
            showLoading(true);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("saleStats", "GOING");
        params.put("category", selectedCategory);
        ApiRequests.getBlowList("https://fs.travel.example/mobile/sale/pagedSearch", params, new SortListCallback(this, clearList));
    }

    @Override
    public void onTabClick(View v, int position) {
        // Tapping the tab already selected does nothing; a new category restarts at page 1 with a
        // cleared list.
        if (!category.equals(categories.get(position).getValue())) {
            category = categories.get(position).getValue();
            loadingMore = false;
            pageNo = 1;
            loadSales(category, true, true);
        }
    }

    /**
     * The list is always hidden; hideTab true keeps the tab strip visible, false hides it.
     */
    private void showLoading(boolean hideTab) {
        resultList.setVisibility(View.INVISIBLE);
        if (!hideTab) {
            sortTab.setVisibility(View.INVISIBLE);
        } else {
            sortTab.setVisibility(View.VISIBLE);
        }
        loadingView.startLoading();
    }

    final void hideLoading() {
        loadingView.stopLoading();
        resultList.setVisibility(View.VISIBLE);
        sortTab.setVisibility(View.VISIBLE);
        requesting = false;
        resultList.onRefreshComplete();
    }

    /**
     * Only the error view changes here; requesting and the list's refresh state are left as they
     * were.
     */
    final void showError() {
        loadingView.showError();
    }

    public void onEvent(Mode mode) {
        // Reloads page 1 of the current category in place, without the loading view, unless
        // requesting is set.
        if (!requesting) {
            pageNo = 1;
            loadSales(category, true, false);
        }
    }
}
