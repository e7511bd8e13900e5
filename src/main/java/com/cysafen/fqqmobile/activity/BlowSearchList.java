/*
 * Runs a keyword search over sales. On entry it shows saved keywords, kept as one comma-joined
 * preference string, and requests the newest ongoing sales. Each search goes through
 * performSearch, requestSearch and ApiRequests.searchSales, and SearchLoadCallback receives the
 * clearList flag and the keyword. The requesting flag is set in showLoading and cleared in
 * hideLoading or showError, so performSearch ignores calls while a request is in flight. pageNo
 * and loadingMore carry paging and loading-view choices into each request.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowGuessLayout;
import com.cysafen.fqqmobile.view.ClearEditText;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.HistorySearchLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.adapter.GoingBlowAdapter;
import annotation.PageTitle;
import api.ApiRequests;
import app.util.PrefUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

@PageTitle(value = "一击即中搜索")
public class BlowSearchList extends BaseTitleActivity implements BlowGuessLayout.GuessItemListener {

    GoingBlowAdapter searchAdapter;
    ClearEditText searchInput;
    Button searchButton;
    ListView listView;
    private PullToRefreshListView resultList;
    private CustomLoading loadingView;

    BlowGuessLayout guessLayout;
    HistorySearchLayout historyLayout;

    /**
     * True from showLoading until hideLoading or showError; while it is set, performSearch does
     * nothing.
     */
    boolean requesting;
    ArrayList<String> historyList = new ArrayList<String>();
    /**
     * Copied from performSearch's morePage argument; when true, showLoading and hideLoading also
     * toggle the full-screen loading view and hide or show the other panels.
     */
    private boolean loadingMore;
    private int pageNo = 1;

    private InputMethodManager inputMethodManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_search;
    }

    @Override
    protected String getTitleText() {
        return "搜索";
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        searchInput = (ClearEditText) findViewById(R.id.blow_search_cet);
        searchButton = (Button) findViewById(R.id.btn_search);
        loadingView = (CustomLoading) findViewById(R.id.cl_loading);
        guessLayout = (BlowGuessLayout) findViewById(R.id.guess);
        historyLayout = (HistorySearchLayout) findViewById(R.id.history);
        resultList = (PullToRefreshListView) findViewById(R.id.blow_search_list);
        listView = resultList.getRefreshableView();
        resultList.setMode(PullToRefreshBase.Mode.BOTH);
        // Results stay hidden until a search reveals them; the history panel is what shows first.
        resultList.setVisibility(View.INVISIBLE);
        searchAdapter = new GoingBlowAdapter(this, null, false);
        loadHistory();
        showHistory();

    }


    private void bindListeners() {

        resultList.setOnRefreshListener(new SearchPullRefreshListener(this));
        loadingView.setOnErrorClickListener(new SearchClickListener(this));
        searchButton.setOnClickListener(new SearchRetryClickListener(this));
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        historyLayout.setSearchListener(new SearchHistoryClickListener(this));
        searchInput.setListener(new SearchClearListener(this));

    }


    /**
     * Called from the guess layout with the chosen sale id, which BlowDetail receives under the
     * "saleId" extra.
     */
    @Override
    public void onItemSelected(String saleId) {
        Intent intent = new Intent(this, BlowDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("saleId", saleId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void requestSearch(final boolean clearList, String search) {

        showLoading();
        // pageNo is read at this point, so performSearch must update it before calling here.
        ApiRequests.searchSales(pageNo, search, new SearchLoadCallback(this, clearList, search));

    }

    final void showNotFound(String searchStr) {
        // only the first two characters of the keyword are shown
        String keyword = searchStr.length() > 1 ? searchStr.substring(0, 2) : searchStr;
        ToastUtil.show("很抱歉,没有找到\"" + keyword +"\"相关的结果~");
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);

    }

    /**
     * Returns to the idle screen: keyboard closed, results and loading hidden, history shown, and
     * a fresh request for hot sales issued on each call.
     */
    final void showHistory() {
        hideKeyboard();
        resultList.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
        loadHotSales();
    }

    final void showResults() {

        historyLayout.setVisibility(View.INVISIBLE);
        guessLayout.setVisibility(View.INVISIBLE);
        resultList.setVisibility(View.VISIBLE);
    }

    final void saveHistory(String searchStr) {

        // History is one comma-separated string under "blowHistory"; a null read means nothing has
        // been saved yet.
        String historyDatas = PrefUtil.getString("blowHistory", null);
        if (historyDatas == null) {
            PrefUtil.putString("blowHistory", searchStr);
        } else if (!historyDatas.contains(searchStr)) {
            historyDatas = new StringBuffer().append(historyDatas).append(",").append(searchStr).toString();
            PrefUtil.putString("blowHistory", historyDatas);
        }
    }


    private void loadHistory() {
        historyLayout.clearItems();
        // Removing the list from itself empties it, so repeated loads do not duplicate entries.
        historyList.removeAll(historyList);
        String historyDatas = PrefUtil.getString("blowHistory", null);
        if (historyDatas != null) {
            String[] datas = historyDatas.split(",");
            // only the last 9 entries are shown
            if (datas.length > 9) {
                // Example: 12 stored keywords give i from 3 to 11, the newest 9 in saved order.
                for (int i = datas.length - 9; i < datas.length; i++) {
                    historyList.add(datas[i]);
                }
            } else {
                for (int i = 0; i < datas.length; i++) {
                    historyList.add(datas[i]);
                }
            }

            historyLayout.setItems(historyList, true);
        }

    }

    /**
     * Requests page 1 of sales with status GOING, newest product online time first;
     * HotListCallback handles the reply.
     */
    private void loadHotSales() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("saleStats", "GOING");
        params.put("pageNo", "1");
        params.put("orderField[product.onlineTime]", "desc");
        String url = "https://fs.travel.example/mobile/sale/pagedSearch";
        ApiRequests.getBlowList(url, params, new HotListCallback(this));

    }

    /**
     * keyboardEvent restarts at page 1, otherwise the next page is fetched; morePage picks whether
     * the full loading view is used, and clearList is passed on to the callback.
     */
    void performSearch(boolean keyboardEvent, final boolean morePage, final boolean clearList) {
        if (!requesting) {
            String searchStr = searchInput.getText().toString().trim();
            // Trimming first means a keyword of only spaces counts as empty, and the current
            // results are cleared.
            if (TextUtils.isEmpty(searchStr)) {
                ToastUtil.show(getString(R.string.input_keyword_search));
                resultList.setVisibility(View.INVISIBLE);
                searchAdapter.removeAllBlows();
            } else {
                if (keyboardEvent) {
                    pageNo = 1;
                } else {
                    pageNo++;
                }
                // Must be set before requestSearch, because showLoading reads it right away.
                loadingMore = morePage;
                requestSearch(clearList, searchStr);
            }
        }
    }

    private void showLoading() {
        hideKeyboard();
        if (loadingMore) {
            loadingView.startLoading();
            guessLayout.setVisibility(View.INVISIBLE);
            historyLayout.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.INVISIBLE);
        }

        // Disabling the button and setting requesting together block a second search until the
        // reply arrives.
        requesting = true;
        searchButton.setEnabled(false);
    }

    final void hideLoading() {
        if (loadingMore) {
            loadingView.stopLoading();
            resultList.setVisibility(View.VISIBLE);
        }
        requesting = false;
        searchButton.setEnabled(true);
        resultList.onRefreshComplete();
    }

    /**
     * Shows the error view in place of every panel and releases the requesting lock so another
     * search can start.
     */
    final void showError() {
        loadingView.showError();
        requesting = false;
        searchButton.setEnabled(true);
        resultList.onRefreshComplete();
        resultList.setVisibility(View.INVISIBLE);
        historyLayout.setVisibility(View.INVISIBLE);
        guessLayout.setVisibility(View.INVISIBLE);
    }
}
