/*
 * Shows the user's going blows in a pull-to-refresh list, with a loading view, an error view with
 * retry, and a no-record panel that can also show a guess list of other going sales. Paging state
 * lives in pageNo, requesting, dataLoaded and destroyed, which the listener and callback classes
 * in this package read and change directly. A refresh sets pageNo to 1 and calls loadPage.
 * GoingFragmentListCallback then fills or extends the adapter, increments pageNo and calls
 * finishLoading. A posted Mode event also reloads the first page.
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
import app.adapter.GoingBlowAdapter;
import app.event.Mode;
import de.greenrobot.event.EventBus;

/**
 * Displays going blows for user
 */
public class GoingBlowFragment extends Fragment implements BlowGuessLayout.GuessItemListener {

    PullToRefreshListView refreshList;

    /**
     * The inner ListView of refreshList; the adapter and the item click listener are set on it.
     */
    ListView listView;
    GoingBlowAdapter goingAdapter;
    LinearLayout noRecordContainer;
    NoRecordLayout noRecordLayout;
    BlowGuessLayout guessLayout;

    private CustomLoading loadingView;
    // True if requesting in current page
    boolean requesting;
    // True once the fragment has been destroyed
    boolean destroyed;
    // True if data had been loaded
    boolean dataLoaded;
    Context context;
    /**
     * The next page to request. It starts at 1 and is incremented by the list callback after each
     * successful non-empty page.
     */
    int pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blow_mygoing,
                container, false);
        refreshList = (PullToRefreshListView) rootView
                .findViewById(R.id.blow_selectionLv);
        loadingView = (CustomLoading) rootView.findViewById(R.id.loading);
        listView = refreshList.getRefreshableView();
        refreshList.setShowIndicator(false);
        noRecordContainer = (LinearLayout) rootView
                .findViewById(R.id.no_record_layout);
        guessLayout = (BlowGuessLayout) rootView.findViewById(R.id.guess);
        noRecordLayout = (NoRecordLayout) rootView.findViewById(R.id.norecord);
        // Order matters. The views must be found first because resetState and bindListeners use
        // them, and resetState must run before loadPage so the first request asks for page 1 with
        // the flags cleared.
        resetState();
        bindListeners();
        loadPage(true, true);
        // Registered here and unregistered in onDestroyView, so each created view gets one
        // matching registration.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void resetState() {
        noRecordContainer.setVisibility(View.INVISIBLE);
        // context comes from the host activity and is used for adapters and intents.
        context = getActivity();
        destroyed = false;
        dataLoaded = false;
        pageNo = 1;
    }

    private void bindListeners() {
        // BOTH allows pull-down refresh and pull-up load-more. The list callback may narrow this
        // to pull-from-start for short lists.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setOnRefreshListener(new GoingRefreshListener2(this));
        listView.setOnItemClickListener(new GoingFragmentItemClick(this));
        loadingView.setOnErrorClickListener(new GoingRetryClickListener(this));
        noRecordLayout.setJoinClickListener(new JoinClickListener(this));
    }

    /**
     * Loads guess list when returned no record.
     */
    final void loadGuessList() {
        // Always asks for the first page of going sales, newest online first, regardless of
        // pageNo.
        final HashMap<String, String> params = new HashMap<>();
        params.put("saleStats", "GOING");
        params.put("pageNo", "1");
        params.put("orderField[product.onlineTime]", "desc");
        ApiRequests.getBlowList("https://api.shop.example/mobile/sale/pagedSearch", params,
                new GuessDataCallback(this));

    }

    /**
     * Gets going blow data
     * 
     * @param refresh
     *            True if refresh data, false if load more
     * @param dim
     *            Show the loading view while requesting
     */
    final void loadPage(boolean refresh, boolean dim) {
        // dim hides the list behind the loading view. Pull gestures and events pass false, so the
        // current list stays visible during the request.
        if (dim) {
            showLoading();
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("saleStats[0]", "GOING");
        // Callers must set pageNo first: refresh paths reset it to 1, and load-more keeps the
        // current value. Example: after the first page succeeds pageNo is 2, so a pull-up requests
        // page 2.
        params.put("pageNo", String.valueOf(pageNo));
        ApiRequests.getBlowList("https://api.shop.example/mobile/sale/pagedSearchMySale", params,
                new GoingFragmentListCallback(this, refresh));
    }

    private void showLoading() {
        refreshList.setVisibility(View.INVISIBLE);
        loadingView.startLoading();
    }

    /**
     * Handle the status of list view after finishing loading
     * 
     * @param listVisible
     *            True if list should be visible,false if not
     */
    final void finishLoading(boolean listVisible) {
        // Called by the list callback for successful and unsuccessful replies. It clears
        // requesting and ends the pull animation.
        loadingView.stopLoading();
        if (listVisible) {
            refreshList.setVisibility(View.VISIBLE);
        } else {
            refreshList.setVisibility(View.INVISIBLE);
        }
        requesting = false;
        refreshList.onRefreshComplete();
    }

    /**
     * Show error when failed to load request
     */
    final void showLoadError() {
        loadingView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks check this flag and skip view updates once it is set.
        destroyed = true;
    }

    /**
     * Handles click for guess items
     */
    @Override
    public void onItemSelected(String saleId) {
        // Guess items open the same detail screen as list rows, keyed by sale id.
        Intent intent = new Intent(context, BlowDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("saleId", saleId);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    // Reloads the first page unless a request is running
    public void onEvent(Mode event) {
        // EventBus calls this for each Mode posted while the fragment is registered, that is,
        // between onCreateView and onDestroyView.
        if (requesting) {
            return;
        }
        // Loads without the loading view, so the current list stays on screen until the reply
        // arrives.
        pageNo = 1;
        loadPage(true, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
