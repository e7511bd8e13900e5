/*
 * Lists the user's orders page by page. onCreate adds a loading footer, requests page 0 of 10 rows
 * with the application's cookies, sets a slide-in row animation and binds FqqService. Scrolling
 * tracks the last visible position. When the list comes to rest with the footer row in view, the
 * footer is shown and an empty message goes to LoadMoreHandler. parseOrders appends each parsed
 * Order2 and sets totalCount, which the scroll check compares against. OrderListAdapter draws each
 * order from its first itinerary, using updateStatus to fill shared status fields that getView
 * reads right after.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.android.FqqService;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import flight.Itinerary;
import flight.Order2;

public class SettingOrderList extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private int status;// 订单状态
    private ImageButton backButton;
    ListView orderList;
    int totalCount;// 已加载记录总条数
    private int lastVisibleIndex;// 最后一个可见条目的位置
    List<Order2> orders;
    View footer;
    OrderListAdapter adapter;
    private ImageView loadingImage;// 加载时的动画
    private TextView myOrderTab;
    AlertDialog.Builder dialogBuilder;
    LoadingDialog2 loadingDialog = null;
    private String statusText = null;
    private String statusColor = null;
    /**
     * Sent as pagesize and pageno by loadPage; onCreate starts with page 0 of 10 rows.
     */
    int pageSize = 10;
    int pageNo = 0;
    int loadedPages = 0;

    ServiceConnection serviceConnection = new OrderServiceConnection(this);

    AsyncHttpResponseHandler responseHandler = new OrderPageResponseHandler(this);

    private Handler handler = new LoadMoreHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);

        initViews();
        // The footer is added before any data, so it always sits at the adapter position just
        // after the last order; onScrollStateChanged relies on that position.
        footer = getLayoutInflater().inflate(R.layout.load, null);
        orderList.addFooterView(footer);
        orderList.setOnScrollListener(this);
        loadingImage = (ImageView) findViewById(R.id.loading);
        loadingImage.setBackgroundResource(R.drawable.giftest);
        loadPage(pageNo, pageSize);
        // With these values each row fades in while sliding down from one row-height above into
        // place.
        orderList.setLayoutAnimation(createListAnimation(0.0f, 0.0f, -1f, 0.0f));
        setupService();

    }

    @Override
    protected void onStart() {
        // Set again on every onStart, so rows animate each time the screen becomes visible.
        orderList.setLayoutAnimation(createListAnimation(0.0f, 0.0f, -1f, 0.0f));
        super.onStart();
    }

    private void initViews() {
        myOrderTab = (TextView) findViewById(R.id.myorder);
        orderList = (ListView) findViewById(R.id.lv_orders);
        backButton = (ImageButton) findViewById(R.id.order_return);
        myOrderTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    final void startLoadingAnimation() {
        // The cast needs the background to be an AnimationDrawable, which onCreate sets from
        // giftest. Posting hands the drawable to a runnable on the view's message queue, so it
        // runs after the current pass rather than during it.
        final AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        loadingImage.post(new StartAnimationRunnable(this, animationDrawable));
    }

    public void setupService() {
        dialogBuilder = new AlertDialog.Builder(this);
        Intent intent = new Intent(this, FqqService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running. The same intent is
        // also given to the long-click listener.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        orderList.setOnItemLongClickListener(new OrderLongClickListener(this, intent));
        orderList.setOnItemClickListener(new OrderListItemClickListener(this));

    }

    private LayoutAnimationController createListAnimation(float ficx, float tocx, float ficy, float tocy) {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(100);
        set.addAnimation(animation);
        // Offsets are fractions of each row's own size. For example, fromY -1 with toY 0 starts a
        // row one row-height above its final spot.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, ficx, Animation.RELATIVE_TO_SELF, tocx, Animation.RELATIVE_TO_SELF,
                ficy, Animation.RELATIVE_TO_SELF, tocy);
        animation.setDuration(100);
        set.addAnimation(animation);
        // A delay of 0.5 starts each row half an animation duration (50 ms of the 100 ms) after
        // the one before it.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        return controller;
    }

    final void loadPage(int pageNo, int pageSize) {
        // Creates a new dialog on every call; the field only points to the latest one.
        loadingDialog = LoadingDialog2.createDialog(this);
        loadingDialog.setMessage("  加载中...");
        loadingDialog.showLoading();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("pagesize", pageSize);
        params.put("pageno", pageNo);
        client.setCookieStore(((FqqApplication) getApplication()).getCookieStore());
        // The reply goes to responseHandler.
        client.get("https://www.travel-app.example/user/listOrder?", params, responseHandler);
    }

    void parseOrders(JSONArray orderArray) {
        // Created once, sized to the first batch; later pages are appended to the same list.
        if (orders == null) {
            orders = new ArrayList<Order2>(orderArray.length());
        }
        for (int i = 0; i < orderArray.length(); i++) {
            Order2 orderInfo = new Order2();
            try {
                JSONObject order = orderArray.getJSONObject(i);
                orderInfo.parseJson(order);
                orders.add(orderInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Counts every page loaded so far; for example, two pages of 10 give 20.
        totalCount = orders.size();
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        // The footer sits at adapter position totalCount, so equality means the footer is the last
        // visible row. Checking only on SCROLL_STATE_IDLE fires once per stop instead of on every
        // scroll frame.
        if (lastVisibleIndex == totalCount && scrollState == SCROLL_STATE_IDLE) {
            footer.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(0);
            firstVisible = orderList.getFirstVisiblePosition();
            View v = orderList.getChildAt(0);
            // getChildAt(0) is null when no rows are laid out, so the offset falls back to 0.
            firstVisibleTop = (v == null) ? 0 : v.getTop();
        }
    }

    int firstVisible;// 可视页面上的第一条记录数
    int firstVisibleTop;

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first item 5 with 6 visible gives 10. With 10 orders, that is the footer's
        // position.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_return:
                finish();
                break;
            case R.id.myorder:
                // Only when orders are loaded: jumps to the first row and slides the list up from
                // one list-height below over 300 ms.
                if (orders != null && orders.size() != 0) {
                    orderList.setSelection(0);
                    AnimationSet set = new AnimationSet(true);
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                            0.0f);
                    animation.setDuration(300);
                    set.addAnimation(animation);
                    orderList.setAnimation(set);
                }
                break;
        }
    }

    class OrderListAdapter extends BaseAdapter {
        private Context context;

        public OrderListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return orders != null ? orders.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            OrderViewHolder holder;
            // Inflates and caches the four TextViews only for new rows; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                holder = new OrderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, null);
                holder.fromToView = (TextView) convertView.findViewById(R.id.tv_fromto);
                holder.flightView = (TextView) convertView.findViewById(R.id.tv_flight);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_order_status);
                convertView.setTag(holder);
            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }
            if (holder != null) {
                Order2 order = orders.get(position);
                // Uses only the first itinerary. The route joins the first segment's departure
                // city with the last segment's arrival city, so a multi-stop trip shows only its
                // two ends. At least one itinerary and one segment are required.
                Itinerary iti = order.fare.itineraries.get(0);
                holder.fromToView.setText(new StringBuilder(String.valueOf(iti.segments.get(0).departureCity)).append("-")
                        .append(iti.segments.get(iti.segments.size() - 1).arrivalCity).toString());
                holder.flightView
                        .setText(new StringBuilder(String.valueOf(iti.segments.get(0).airline)).append(iti.segments.get(0).cabin)
                                .append(iti.segments.get(0).flightNumber).toString());
                // Must run before statusText and statusColor are read, because it writes those
                // activity fields for this row.
                updateStatus(position);
                holder.statusView.setText(statusText);
                holder.statusView.setTextColor(Color.parseColor(statusColor));
                String time = iti.segments.get(0).departureTime.toString();
                SpannableStringBuilder style = new SpannableStringBuilder(time);
                // Colors characters 11 up to 16 (end exclusive); the time string must be at least
                // 16 characters long, or setSpan throws.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#029ee9")), 11, 16,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.timeView.setText(style);
            }
            return convertView;
        }

        private class OrderViewHolder {
            public TextView fromToView;
            public TextView flightView;
            public TextView timeView;
            public TextView statusView;
        }

        public void updateStatus(int pos) {
            Order2 order = orders.get(pos);
            // Integer.valueOf throws NumberFormatException if poStatus is not numeric.
            status = Integer.valueOf(order.poStatus);
            switch (status) {
                // Codes 0 and 1 share the same pay label and red color.
                case 0:
                    statusText = "立即付款";
                    statusColor = "#fe0101";
                    break;

                case 1:
                    statusText = "立即付款";
                    statusColor = "#fe0101";
                    break;
                case 2:
                    statusText = "已出票";
                    statusColor = "#000000";
                    break;
                case 4:
                    statusText = "出票中";
                    statusColor = "#fe0101";
                    break;
                case 6:
                    statusText = "已取消";
                    statusColor = "#999999";
                    break;
                case 13:
                    statusText = "已改期";
                    statusColor = "#807200";
                    break;
                // Codes not listed leave statusText and statusColor as the last order that matched
                // set them.
                default:
                    break;
            }
        }
    }
}
