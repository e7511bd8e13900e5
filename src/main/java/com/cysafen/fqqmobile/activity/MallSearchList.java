/*
 * Searches sale products by keyword and keeps a local search history. On creation it loads up to
 * nine stored keys into the history panel and asks the server for recommended items. A search
 * hides those panels, shows a loader and sends a paged request; the request's callback is built
 * with this activity, the refresh flag and the key. The fields page, showLoading and isRequesting
 * are shared by doSearch, the loading methods and that callback, and a search started while one is
 * still running is ignored.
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

import java.util.ArrayList;

import app.adapter.ProductAdapter;
import app.adapter.ShoppingItemAdapter;
import api.ApiRequests;
import app.util.PrefUtil;
import app.util.ToastUtil;

@SuppressWarnings("deprecation")
public class MallSearchList extends BaseTitleActivity implements BlowGuessLayout.GuessItemListener {
    ClearEditText searchEditText;

    /**
     * Set by doSearch for each request and read by startLoading and stopLoading, so both follow
     * the choice made for the request in flight.
     */
    private boolean showLoading;
    Button searchButton;

    HistorySearchLayout historyLayout;
    BlowGuessLayout guessLayout;

    /**
     * Filled by loadHistory from the comma-separated preference and handed to the history panel.
     */
    ArrayList<String> historyList = new ArrayList<String>();

    private CustomLoading loading;
    private PullToRefreshListView refreshList;
    ListView listView;

    ShoppingItemAdapter resultAdapter;
    private ProductAdapter adapter;

    private InputMethodManager inputMethodManager;

    /**
     * Result page to request: 1 for a new search, then one more for each further load.
     */
    private int page = 1;

    /**
     * True from startLoading until stopLoading or showLoadFailed runs; while it is true, doSearch
     * returns without doing anything.
     */
    boolean isRequesting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_search;
    }

    @Override
    protected String getTitleText() {
        return "搜索";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        searchEditText = (ClearEditText) findViewById(R.id.blow_search_cet);
        searchButton = (Button) findViewById(R.id.btn_search);
        loading = (CustomLoading) findViewById(R.id.cl_loading);
        guessLayout = (BlowGuessLayout) findViewById(R.id.guess);
        historyLayout = (HistorySearchLayout) findViewById(R.id.history);
        refreshList = (PullToRefreshListView) findViewById(R.id.blow_search_list);
        listView = refreshList.getRefreshableView();
        // Mode BOTH allows pulling from the top and from the bottom; the list stays hidden until
        // results are shown.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setVisibility(View.INVISIBLE);

        adapter = new ProductAdapter(this, null);

        // History is read before it is shown, and showHistory also starts the recommendation
        // request.
        loadHistory();
        showHistory();
    }

    final void showNoResultToast(String name) {
        if (name.length() > 1) {
            name = name.substring(0, 2);
        }
        ToastUtil.show("很抱歉,没有找到\"" + name + "\"相关的结果~");
    }

    private void bindListeners() {
        refreshList.setOnRefreshListener(new MallSearchRefreshListener(this));
        loading.setOnErrorClickListener(new MallSearchButtonClick(this));
        searchButton.setOnClickListener(new MallSearchRetryClick(this));
        listView.setOnItemClickListener(new MallSearchItemClick(this));
        historyLayout.setSearchListener(new MallSearchHistoryListener(this));
        searchEditText.setListener(new MallSearchClearListener(this));
    }

    @Override
    public void onItemSelected(String name) {
        Intent intent = new Intent(this, MallDetail.class);
        // The guess item's name is parsed as the product id, so a non-numeric name makes parseInt
        // throw NumberFormatException.
        intent.putExtra("id", Integer.parseInt(name));
        startActivity(intent);
    }

    void doSearch(boolean fromClick, boolean showLoading, boolean isRefresh) {
        if (!isRequesting) {
            // The key is trimmed, so a key of only spaces counts as empty.
            String currentKey = searchEditText.getText().toString().trim();
            if (TextUtils.isEmpty(currentKey)) {
                ToastUtil.show(getString(R.string.input_keyword_search));
                refreshList.setVisibility(View.INVISIBLE);
                adapter.clearProducts();
            } else {
                // A click starts again at page 1; any other call asks for the next page, e.g. page
                // 3 after pages 1 and 2.
                if (fromClick) {
                    page = 1;
                } else {
                    page++;
                }
                this.showLoading = showLoading;
                requestSearch(isRefresh, currentKey);
            }
        }
    }

    private void startLoading() {
        hideKeyboard();
        if (showLoading) {
            loading.show();
            guessLayout.setVisibility(View.INVISIBLE);
            historyLayout.setVisibility(View.INVISIBLE);
            refreshList.setVisibility(View.INVISIBLE);
        }
        // The flag and the disabled button are set even when no loader is shown, so a
        // pull-to-refresh request also blocks new searches.
        isRequesting = true;
        searchButton.setEnabled(false);
    }

    final void stopLoading() {
        if (showLoading) {
            loading.hide();
            refreshList.setVisibility(View.VISIBLE);
        }
        isRequesting = false;
        searchButton.setEnabled(true);
        // Ends any pull gesture in progress so the refresh header or footer is released.
        refreshList.onRefreshComplete();
    }

    final void showLoadFailed() {
        // Unlike stopLoading, this ignores showLoading and hides the list and both panels, leaving
        // only the error view whose click listener was set in bindListeners.
        loading.showError();
        isRequesting = false;
        searchButton.setEnabled(true);
        refreshList.onRefreshComplete();
        refreshList.setVisibility(View.INVISIBLE);
        historyLayout.setVisibility(View.INVISIBLE);
        guessLayout.setVisibility(View.INVISIBLE);
    }

    private void requestSearch(boolean isRefresh, final String currentKey) {
        startLoading();
        ApiRequests.searchShopSales(page, currentKey, new MallSearchShopListCallback(this, isRefresh, currentKey));
    }

    final void showHistory() {
        hideKeyboard();
        refreshList.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.INVISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
        loadGuess();
    }

    final void showResult() {
        historyLayout.setVisibility(View.INVISIBLE);
        guessLayout.setVisibility(View.INVISIBLE);
        refreshList.setVisibility(View.VISIBLE);
    }

    final void saveHistory(String key2) {
        // History is one comma-joined string under the key mallHistory; the first key is stored
        // alone and later ones are appended after a comma.
        String history = PrefUtil.getString("mallHistory", null);
        if (history == null) {
            PrefUtil.putString("mallHistory", key2);
        } else {
            // The check is a substring test on the whole string, so with stored "shoes,bag"
            // neither "bag" nor "sho" is appended.
            if (!history.contains(key2)) {
                history += "," + key2;
                PrefUtil.putString("mallHistory", history);
            }
        }
    }

    private void loadHistory() {
        historyLayout.clearHistory();
        // Removing the list from itself empties it, so repeated loads do not duplicate entries.
        historyList.removeAll(historyList);
        int length = 0;
        String orderString = PrefUtil.getString("mallHistory", null);
        if (orderString != null) {
            String[] his = orderString.split(",");

            length = his.length;

            // only the last 9 entries are shown
            if (length > 9) {
                // With 12 stored keys, i runs from 3 to 11, giving the newest nine in stored
                // order.
                for (int i = length - 9; i < length; i++) {
                    historyList.add(his[i]);
                }
            } else {
                for (int i = 0; i < length; i++) {
                    historyList.add(his[i]);
                }
            }
            // The panel is only given a list when some history has been saved.
            historyLayout.setHistory(historyList, false);
        }
    }

    private void hideKeyboard() {
        // Any window token of this activity works here; the search button's is used.
        inputMethodManager.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);
    }

    private void loadGuess() {
        ApiRequests.getRecommendedSales(new MallSearchGuessCallback(this));
    }
}
