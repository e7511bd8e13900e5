/*
 * Shows the user's sold and drawn blows in a pull-to-refresh list with loading, error-with-retry
 * and no-record states, using the same structure as GoingBlowFragment with its own listener and
 * callback classes. Unlike that fragment, it resets state, binds listeners and loads page 1 in
 * onResume, so each return to the screen reloads from scratch behind the loading view. The
 * listener and callback classes read and change the shared flags pageNo, requesting, dataLoaded
 * and destroyed directly. A dawned blow reported by the adapter also reloads page 1.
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
import app.adapter.PublishBlowAdapter;

/**
 * Displays the user's sold and drawn blows
 */
public class PublishBlowFragment extends Fragment implements PublishBlowAdapter.DawnListener,
        BlowGuessLayout.GuessItemListener {

    PullToRefreshListView refreshList;
    ListView listView;
    PublishBlowAdapter publishAdapter;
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
     * The next page to request. loadPage sends it as is, and resetState, pull-down, retry and
     * onBlowDawned reset it to 1.
     */
    int pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the going layout, so the same view ids are looked up.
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
        // No data is requested here; loading starts in onResume, after the view exists.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen refetches page 1 and binds new
        // listener objects.
        resetState();
        bindListeners();
        loadPage(true, true);
    }

    private void resetState() {
        noRecordContainer.setVisibility(View.INVISIBLE);
        context = getActivity();
        destroyed = false;
        dataLoaded = false;
        pageNo = 1;
    }

    private void bindListeners() {
        // The mode is set back to BOTH on every resume.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setOnRefreshListener(new PublishRefreshListener(this));
        listView.setOnItemClickListener(new PublishFragmentItemClick(this));
        loadingView.setOnErrorClickListener(new PublishRetryClickListener(this));
        noRecordLayout.setJoinClickListener(new BlowButtonListener(this));
    }

    /**
     * Loads guess list when returned no record.
     */
    final void loadGuessList() {
        final HashMap<String, String> params = new HashMap<>();
        // Guess items are the first page of going sales, newest online first, regardless of
        // pageNo.
        params.put("saleStats", "GOING");
        params.put("pageNo", "1");
        params.put("orderField[product.onlineTime]", "desc");
        ApiRequests.getBlowList("https://api.shop.example/mobile/sale/pagedSearch", params,
                new GoingBlowCallback(this));

    }

    /**
     * Gets blow data
     * 
     * @param refresh
     *            True if refresh data, false if load more
     * @param dim
     *            Show the loading view while loading
     */
    final void loadPage(boolean refresh, boolean dim) {
        if (dim) {
            showLoading();
        }
        final HashMap<String, String> params = new HashMap<>();
        // One request covers both the SALE and DAWNED states, sorted by state ascending, then by
        // win time descending.
        params.put("saleStats", "SALE,DAWNED");
        params.put("orderField[stats]", "asc");
        params.put("orderField[winTime]", "desc");
        // Callers set pageNo before calling: the refresh paths reset it to 1, and load-more keeps
        // it.
        params.put("pageNo", String.valueOf(pageNo));
        ApiRequests.getBlowList("https://api.shop.example/mobile/sale/pagedSearchMySale", params,
                new PublishBlowCallback(this, refresh));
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
        // Clears requesting and ends the pull animation whether or not the list is shown.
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
     * Show Load error
     */
    final void showLoadError() {
        loadingView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed lets callbacks skip late replies. The adapter is stopped only if one was
        // created.
        destroyed = true;
        if (publishAdapter != null) {
            publishAdapter.stop();
        }
    }

    /**
     * Reloads the first page
     */
    @Override
    public void onBlowDawned() {
        // Clears destroyed and dataLoaded so the reload starts from the same state as the first
        // load.
        this.destroyed = false;
        this.dataLoaded = false;
        pageNo = 1;
        loadPage(true, true);
    }

    // Handles guess item click
    @Override
    public void onItemSelected(String blowId) {
        // Guess taps open the detail screen by sale id, as list rows do.
        Intent intent = new Intent(context, BlowDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("saleId", blowId);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

}
