/*
 * Shows the user's saved collection items from a local database in a list. On creation the views
 * are set up, and an OrderLoader reads every record through RecordDao3 into a CollectAdapter and
 * installs the item click listener. The activity also builds status, verify and search URLs and
 * holds the response handlers for those requests, each created with this activity when the object
 * is constructed.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysafen.db.RecordDao3;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CollectAdapter;
import flight.Routing2;
import flight.SearchParams;
import model.CollectItem;

public class SettingCollect extends BaseTitleActivity {

    private ListView ordersList;
    LoadingDialog2 loadingDialog;
    DatePickerDialog datePicker;

    /**
     * Records from the DAO, replaced on each loadOrders call.
     */
    List<CollectItem> orders;
    CollectItem order;

    AsyncHttpClient httpClient;
    List<Routing2> items;

    SparseArray<Object> cache;

    /**
     * buildSearchUrl appends this object's query string, so it has to be set before that call.
     */
    SearchParams query;
    private TextView titleView;

    RecordDao3 orderDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        new OrderLoader(this).loadOrders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderlist;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.myorder);
    }

    private void initViews() {
        this.ordersList = (ListView) findViewById(R.id.lv_orders);
        this.titleView = (TextView) findViewById(R.id.title);
        // The title view's text is replaced with the collection label after the layout is loaded.
        this.titleView.setText(R.string.my_collection);
        this.orderDao = new RecordDao3(this);
    }

    /**
     * One icon per segment count: index 0 for one segment up to index 5 for six.
     */
    private int[] statusIcons = new int[] { R.drawable.nostop, R.drawable.ordel_trip_one, R.drawable.ordel_trip_two,
            R.drawable.ordel_trip_three, R.drawable.ordel_trip_four, R.drawable.ordel_trip_five };

    String buildStatusUrl(SearchParams sp) {
        // The status URL carries the search parameters plus a fixed t=l.
        return "http://www.travelmall.example/s/search/?action=status&" + sp.toQueryString() + "&t=l";
    }

    final String getVerifyUrl() {
        return "http://www.travelmall.example/s/verify";
    }

    /**
     * Handlers are built in field initialisers, so they exist as soon as the activity object does.
     */
    ResponseHandlerInterface statusHandler = new SettingCollectResponseHandler(this);

    int getStatusIcon(Routing2.Journey journey) {
        int depth = journey.segments2.size();
        int icon = 0;
        // Counts outside 1 to 6 return 0, meaning no icon; e.g. 3 segments gives statusIcons[2],
        // ordel_trip_two.
        if (depth > 0 && depth <= statusIcons.length) {
            icon = statusIcons[depth - 1];
        }
        return icon;
    }

    final void onLoadFinished() {
        // loadingDialog must have been assigned before this runs.
        loadingDialog.dismiss();
        Toast.makeText(getApplicationContext(), R.string.load_text, Toast.LENGTH_SHORT).show();
    }

    final String buildSearchUrl(String searchkey) {
        // The results request names the search it wants; the key alone carries none.
        return "http://www.travelmall.example/s/s2?key=" + searchkey + "&" + query.toQueryString();
    }

    ResponseHandlerInterface listHandler = new SettingCollectFlightHandler(this);

    ResponseHandlerInterface refreshHandler = new SettingCollectKeyHandler(this);

    class OrderLoader {
        Context context;
        /**
         * Reference to the outer activity for code that receives this loader.
         */
        final SettingCollect collect = SettingCollect.this;

        private OrderLoader(Context context) {
            this.context = context;
        }

        final void loadOrders() {
            orders = new ArrayList<CollectItem>();
            orders = orderDao.getAllRecords();
            // The adapter is built with the application context, not the activity.
            CollectAdapter adapter = new CollectAdapter(getApplicationContext(), orders);
            ordersList.setAdapter(adapter);
            // The click listener receives this loader and can reach the activity through collect.
            ordersList.setOnItemClickListener(new SearchResultItemClickListener(this));
        }
    }
}
