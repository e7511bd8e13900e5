/*
 * Lists sales with the statuses SALE, DAWNED and TIMEOUT, page by page, in a pull-to-refresh list.
 * onCreateView installs an empty adapter, resets paging, attaches the handler objects and starts
 * the first load with the loading animation. Each loadData call builds its parameters from pageNo
 * and sends them with a BlowListCallback, which swaps or extends the adapter and then calls
 * showContent or showEmpty. The package-private pageNo, loading, loaded and destroyed fields are
 * the state these handlers read and write. The adapter calls back through onBlowDawned to reload
 * from page 1.
 */
package app.blow;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.Blow;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.module.entity.PublishBlow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiRequests;
import app.adapter.PublishBlowAdapter;

public class BlowListFragment extends Fragment implements PublishBlowAdapter.DawnListener {
    /**
     * The inner ListView of refreshView; adapters are set on it.
     */
    ListView listView;
    /**
     * Set by BlowListCallback after a successful page-1 load and null until then, which is why
     * onDestroy checks it.
     */
    PublishBlowAdapter adapter;
    PullToRefreshListView refreshView;
    //context对象
    Context context;

    private CustomLoading loadingView;
    /**
     * Page info
     */
    int pageNo = 1;
    /**
     * While loading is set, pull refreshes are ignored; loaded records that at least one page
     * succeeded; destroyed makes callbacks skip view work.
     */
    boolean loading;
    boolean destroyed;
    boolean loaded;
    /**
     * Empty placeholder so the list has an adapter before any data arrives.
     */
    private PublishBlowAdapter initialAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blow_list, container, false);

        loadingView = (CustomLoading) view.findViewById(R.id.loading);
        refreshView = (PullToRefreshListView) view.findViewById(R.id.blow_selectionLv);
        listView = refreshView.getRefreshableView();
        refreshView.setShowIndicator(false);
        context = getActivity();
        //初始化一个没有数据的Adapter
        initialAdapter = new PublishBlowAdapter(context, new ArrayList<PublishBlow>(), this);
        listView.setAdapter(initialAdapter);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        // Sets page 1 and clears loaded and destroyed before the first request, so the callback
        // treats it as a fresh load.
        resetPaging();

        bindListeners();

        loadData(true, true);

        return view;
    }

    /**
     * Bind listeners for current fragment
     */
    private void bindListeners() {
        refreshView.setOnRefreshListener(new BlowListRefreshListener(this));

        // Item clicks are registered on refreshView rather than on listView.
        refreshView.setOnItemClickListener(new BlowItemClickListener(this));

        loadingView.setOnErrorClickListener(new BlowErrorRetryListener(this));

        // BlowStateChangeListener hides the title during pulls; BlowScrollListener changes the
        // title's color as the list scrolls.
        refreshView.setOnStateChangeListener(new BlowStateChangeListener(this));
        //监听ListView的滚动状态，来改变头部背景和隐藏显示文字
        listView.setOnScrollListener(new BlowScrollListener(this));
    }

    /**
     * Restores the first-page state, and Mode.BOTH turns pull-up paging back on.
     */
    private void resetPaging() {
        loaded = false;
        destroyed = false;
        pageNo = 1;
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Loading data
     *
     * @param clearList    whether clear list or not
     * @param displayLoad  whether show loading animation or not;
     */
    final void loadData(final boolean clearList,
                        final boolean displayLoad) {
        if (displayLoad)
            showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        // Example for page 2: saleStats=SALE,DAWNED,TIMEOUT, orderField[stats]=asc,
        // orderField[winTime]=desc and pageNo=2.
        params.put("saleStats", "SALE,DAWNED,TIMEOUT");
        params.put("orderField[stats]", "asc");//产品状态升序
        params.put("orderField[winTime]", "desc");//揭晓时间倒序
        params.put("pageNo", String.valueOf(pageNo));

        // clearList travels with the callback, which replaces the adapter when it is true and
        // appends when it is false.
        ApiRequests.getBlowList("https://api.auction.example/mobile/sale/pagedSearch", params, new BlowListCallback(this, clearList));
    }

    /**
     * Display loading animation
     */
    private void showLoading() {
        refreshView.setVisibility(View.INVISIBLE);
        ((Blow) getActivity()).titleLayout.setVisibility(View.INVISIBLE);
        loadingView.startLoading();
    }

    /**
     * Called after a successful response. It clears loading so pull refreshes work again, and it
     * ends the pull indicator.
     */
    final void showContent() {
        loadingView.stopLoading();
        ((Blow) getActivity()).titleLayout.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.VISIBLE);

        loading = false;
        refreshView.onRefreshComplete();
    }

    /**
     * Shown only when nothing has loaded. Clicking the error view runs BlowErrorRetryListener,
     * which reloads page 1.
     */
    final void showEmpty() {
        ((Blow) getActivity()).titleLayout.setVisibility(View.INVISIBLE);
        refreshView.setVisibility(View.INVISIBLE);
        refreshView.onRefreshComplete();
        loadingView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks that arrive after this point skip their view updates.
        destroyed = true;
        if (adapter != null) {
            adapter.stop();
        }
    }

    @Override
    public void onBlowDawned() {
        //当一个商品开奖，重置刷新传的参数
        destroyed = false;
        // Resets paging and reloads page 1 with the loading animation; the current list is
        // replaced when the response arrives.
        loaded = false;
        pageNo = 1;
        loadData(true, true);
    }

}
