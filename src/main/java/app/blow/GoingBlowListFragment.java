/*
 * Shows the user's winning records page by page in a pull-to-refresh list. When there are none, it
 * shows a no-record image and hint plus a list of ongoing sales to try. Each onResume resets
 * paging, rebinds the handlers and reloads page 1 with the loading animation. loadData sends the
 * current pageNo with a WinningRecordCallback, which fills or extends the adapter, advances pageNo
 * and ends the load through showLoadResult. On an empty first page it calls loadGoingList, whose
 * GoingListCallback fills guessLayout, and taps there come back through onItemSelected.
 */
package app.blow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.BlowDetail;
import com.cysafen.fqqmobile.view.BlowGuessLayout;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.NoRecordLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

import api.ApiRequests;
import app.adapter.WinningRecordAdapter;

//中奖记录列表
public class GoingBlowListFragment extends Fragment implements BlowGuessLayout.GuessItemListener {
    /**
     * The inner list of refreshView; the records adapter is set on it, and item clicks are read
     * from its adapter.
     */
    ListView listView;
    WinningRecordAdapter adapter;
    PullToRefreshListView refreshView;
    //中奖记录为空时显示的输入文本的外部布局
    LinearLayout headerContainer;

    /**
     * Page info
     */
    int pageNo = 1;
    //记录是否是加载状态
    boolean loading;

    //取消请求标志
    boolean destroyed;

    /**
     * 数据是否已加载并显示
     */
    boolean loaded;

    /**
     * 没有中奖记录时显示的猜你可能喜欢的商品集合
     */
    BlowGuessLayout guessLayout;

    /**
     * 没有中奖记录时显示的图标
     */
    NoRecordLayout noRecordLayout;
    /**
     * 当前context
     */
    Context context;

    /**
     * Shows the loading animation, and the error view with its retry handler.
     */
    private CustomLoading loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blow_mygoing, container, false);
        refreshView = (PullToRefreshListView) view.findViewById(R.id.blow_selectionLv);
        loadingView = (CustomLoading) view.findViewById(R.id.loading);
        listView = refreshView.getRefreshableView();
        refreshView.setShowIndicator(false);
        headerContainer = (LinearLayout) view.findViewById(R.id.no_record_layout);
        guessLayout = (BlowGuessLayout) view.findViewById(R.id.guess);
        noRecordLayout = (NoRecordLayout) view.findViewById(R.id.norecord);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // All setup runs on every resume, not just once, so returning to this screen always
        // restarts from page 1 with a full reload.
        resetState();

        bindListeners();

        loadData(true, true);
    }

    /**
     * 重置状态和相应的参数
     */
    private void resetState() {

        // Stays hidden until WinningRecordCallback finds an empty first page.
        headerContainer.setVisibility(View.INVISIBLE);

        context = getActivity();

        destroyed = false;
        loaded = false;

        pageNo = 1;
    }

    /**
     * 绑定列表和各控件的监听器
     */
    private void bindListeners() {
        // BOTH is restored on every resume because WinningRecordCallback may switch to pull-down
        // only after a short first page.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        refreshView.setOnRefreshListener(new GoingRefreshListener(this));

        listView.setOnItemClickListener(new GoingItemClickListener(this));

        loadingView.setOnErrorClickListener(new GoingErrorRetryListener(this));

        // The join button on the empty-state layout sends the user to the full sale list.
        noRecordLayout.setJoinClickListener(new GuessJoinClickListener(this));
    }

    /**
     * 如果没有中奖助力，成长记录要显示的头部信息，猜你可能喜欢的数据列表
     */
    final void loadGoingList() {
        // Always requests the first page of ongoing sales, newest listing first, regardless of
        // pageNo.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("saleStats", "GOING");
        params.put("pageNo", "1");
        //按照上架时间倒序排列
        params.put("orderField[product.onlineTime]", "desc");

        ApiRequests.getBlowList("https://api.auction.example/mobile/sale/pagedSearch", params, new GoingListCallback(this));
    }

    final void loadData(final boolean clearList,
                        final boolean displayLoad) {
        if (displayLoad)
            showLoading();

        // pageNo is not advanced here. WinningRecordCallback increments it after a non-empty page,
        // so the next pull-up asks for the following page.
        ApiRequests.getWinningRecords(String.valueOf(pageNo),
                new WinningRecordCallback(this, clearList));
    }

    /**
     * Display loading animation
     */
    private void showLoading() {
        refreshView.setVisibility(View.INVISIBLE);
        loadingView.startLoading();
    }

    /**
     * When displayContent is false, the list stays hidden for the empty state. In both cases
     * loading is cleared and the pull indicator ends.
     */
    final void showLoadResult(boolean displayContent) {
        loadingView.stopLoading();

        if (displayContent)
            refreshView.setVisibility(View.VISIBLE);
        else
            refreshView.setVisibility(View.INVISIBLE);

        loading = false;
        refreshView.onRefreshComplete();
    }

    /**
     * Only switches the loading view to its error state; clicking it runs GoingErrorRetryListener.
     */
    final void showError() {
        loadingView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // WinningRecordCallback checks this flag before showing results.
        destroyed = true;
    }

    /**
     * Called by guessLayout when a suggested sale is tapped; it opens that sale's detail screen by
     * saleId.
     */
    @Override
    public void onItemSelected(String saleId) {
        //启动夺宝详情的Activity
        Intent intent = new Intent(context, BlowDetail.class);
        Bundle b = new Bundle();
        b.putString("saleId", saleId);
        intent.putExtras(b);
        getActivity().startActivity(intent);//启动Activity
    }
}
