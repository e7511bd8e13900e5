/*
 * Shows the user's favorites list. onCreate binds the views and opens a RecordDao3 store.
 * MyOrderLoader then reads every record from that store into a CollectAdapter on the list, and
 * FavoriteItemClickListener handles taps. The back button finishes the activity. Helper methods
 * build request URLs from the current SearchParams and map a journey's segment count to an icon.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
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

public class SettingMyOrder extends BaseActivity implements android.view.View.OnClickListener {
    private ImageButton backButton;
    AsyncHttpClient client;
    DatePickerDialog datePicker;
    private TextView title;
    LoadingDialog2 loadingDialog;

    List<Routing2> orders;
    SparseArray<Object> orderIndex;
    private ListView orderList;
    SearchParams query;
    RecordDao3 orderDao;

    List<CollectItem> trips;
    CollectItem selectedTrip;

    private int[] statusIcons = new int[]{R.drawable.nostop, R.drawable.ordel_trip_one,
            R.drawable.ordel_trip_two, R.drawable.ordel_trip_three, R.drawable.ordel_trip_four,
            R.drawable.ordel_trip_five};

    ResponseHandlerInterface ordersHandler = new OrdersResponseHandler(this);

    ResponseHandlerInterface searchHandler = new FavoriteKeyHandler(this);

    ResponseHandlerInterface statusHandler = new OrdersResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        // initViews must run first, because the loader reads orderDao and orderList, which it
        // assigns.
        initViews();
        MyOrderLoader loader = new MyOrderLoader(this);
        loader.loadOrders();

    }

    private void initViews() {
        title = (TextView) findViewById(R.id.myorder);
        backButton = (ImageButton) findViewById(R.id.order_return);
        orderList = (ListView) findViewById(R.id.lv_orders);
        title.setText("我的收藏");
        backButton.setOnClickListener(this);
        orderDao = new RecordDao3(this);
    }

    class MyOrderLoader {
        Context context;
        final SettingMyOrder activity = SettingMyOrder.this;

        private MyOrderLoader(Context context) {
            this.context = context;
        }

        final void loadOrders() {
            // The empty list is replaced at once, so trips ends up as whatever getAllRecords
            // returns.
            trips = new ArrayList<CollectItem>();
            trips = orderDao.getAllRecords();
            // The adapter gets the application context rather than the activity.
            CollectAdapter trip = new CollectAdapter(getApplicationContext(), trips);
            orderList.setAdapter(trip);
            orderList.setOnItemClickListener(new FavoriteItemClickListener(this));
        }
    }

    // 按航段数选择行程图标
    private int statusIcon(Routing2.Journey group) {
        // Maps 1 to 6 segments to statusIcons[count - 1]. For example, 1 segment gives nostop and
        // 3 segments give index 2, ordel_trip_two. A count of 0 or above 6 returns 0, which names
        // no drawable.
        int count = group.segments.size();
        return count <= 0 || count > statusIcons.length ? 0 : statusIcons[count - 1];
    }

    /**
     * Assumes loadingDialog has already been created; the field stays null until something assigns
     * it.
     */
    final void showNetworkError() {
        loadingDialog.dismiss();
        Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Inserts the query's own parameters, unescaped, between action=status and a trailing t=l.
     */
    String buildStatusUrl(SearchParams query) {
        return "https://www.travel-app.example/s/search/?action=status&" + query.toQueryString() + "&t=l";
    }


    final String verifyUrl() {
        return "https://www.travel-app.example/s/verify";
    }

    final String searchUrl(String validCode) {
        // validCode is appended as-is, so it must already be URL-safe. The request names the
        // search it wants; the key alone carries none.
        return "https://www.travel-app.example/s/s2?key=" + validCode + "&" + query.toQueryString();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_return:
                finish();
                break;
        }
    }
}
