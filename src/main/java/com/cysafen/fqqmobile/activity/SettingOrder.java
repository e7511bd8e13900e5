/*
 * Order history screen with two kinds of order. When currentTab is 0 it loads traveler orders
 * through getFullOrderRecords, and when it is 1 it loads ticket orders through getMyTicketOrders;
 * it starts on 1. A title popup switches the kind, while status and time popups set filters. Every
 * choice ends in loadOrders, which shows the spinner and sends a request whose callback is given
 * this activity. Filter values are looked up by popup position in tables indexed by currentTab,
 * and an empty value leaves that filter out of the request.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import api.ApiRequests;
import app.adapter.FullOrderAdapter;
import app.adapter.TicketOrderAdapter;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.NoRecordLayout;
import com.cysafen.fqqmobile.view.PopMenu;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

public class SettingOrder extends BaseTitleActivity
{
  private static final int TAB_TRAVELER = 0;
  private static final int TAB_TICKET = 1;
  /**
   * Index 0 is the ticket title and index 1 the traveler title, the reverse of the currentTab
   * numbers; selectTab converts between them.
   */
  private static final String[] TAB_TITLES = { "机票订单", "特供行者" };
  private static final String[] TIME_LABELS_CN = { "全部时间", "一周内", "一月内", "三个月内", "三个月前" };
  private static final String[] TIME_LABELS_EN = { "All time", "In 1 week", "In 1 month", "In 3 months", "3 months before" };

  /**
   * The row index is currentTab: row 0 holds traveler statuses and row 1 ticket statuses, each
   * aligned with the same row of statusValues.
   */
  private static final String[][] STATUS_LABELS_CN = { { "全部状态", "已支付", "未支付", "已取消", "待退款", "已退款" }, { "全部状态", "等待出票", "出票成功", "出票取消" } };

  private static final String[][] STATUS_LABELS_EN = { { "Status", "Paid", "Unpaid", "Cancel", "Not refund", "Refund" }, { "Status", "Wait for issue", "Issued succeed", "Cancel the ticket" } };

  /**
   * Position 0 of every row is empty and stands for the "all" entry, so no filter parameter is
   * sent for it.
   */
  private static final String[][] timeRangeValues = { { "", "1", "2", "3", "4" }, { "", "1", "2", "3", "4" } };

  /**
   * Values sent as the status parameter for traveler orders and as issuestatus for ticket orders.
   * Each row must keep the same length and order as its label row.
   */
  private static final String[][] statusValues = { { "", "PAY", "NEW", "CANCEL", "PAYUNBUY", "REFUND" }, { "", "1", "2", "3" } };

  /**
   * Starts on the ticket tab, which decides the first status menu and the first request.
   */
  int currentTab = 1;
  private ImageView backButton;
  private TextView allTab;
  TextView stateTab;
  TextView timeTab;
  private NoRecordLayout noRecordLayout;
  private CustomLoading loadingView;
  private PullToRefreshListView pullRefreshList;
  ListView listView;
  PopMenu tabMenu;
  PopMenu stateMenu;
  PopMenu timeMenu;
  private int pageNo;
  private int ticketPageNo;
  FullOrderAdapter fullOrderAdapter;
  TicketOrderAdapter ticketOrderAdapter;
  private String travelerStatus = "";
  private String travelerTimeRange = "";
  private String ticketStatus = "";
  private String ticketTimeRange = "";
  private int pageSize = 30;
  Context context;
  TextView titleText;
  private PopMenu.OnMenuItemClickListener tabMenuListener;
  private PopMenu.OnMenuItemClickListener stateMenuListener;
  private PopMenu.OnMenuItemClickListener timeMenuListener;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The content view is set here directly; getLayoutId below returns 0.
    setContentView(R.layout.activity_setting_order);
    bindViews();
    setupViews();
    bindListeners();
  }

  private void bindViews() {
    this.backButton = ((ImageView)findViewById(R.id.setting_order_back));
    this.allTab = ((TextView)findViewById(R.id.all));
    this.stateTab = ((TextView)findViewById(R.id.state));
    this.timeTab = ((TextView)findViewById(R.id.time));
    this.pullRefreshList = ((PullToRefreshListView)findViewById(R.id.selectionLv));
    // Pull gestures are switched off for this list.
    this.pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
    this.loadingView = ((CustomLoading)findViewById(R.id.loading));
    this.titleText = ((TextView)findViewById(R.id.title));
    this.noRecordLayout = ((NoRecordLayout)findViewById(R.id.norecord));
    
  }

  private void setupViews() {
    this.context = this;
    this.pageNo = 1;
    this.ticketPageNo = 1;
    this.pullRefreshList.setShowIndicator(false);
    this.listView = this.pullRefreshList.getRefreshableView();

    this.tabMenu = new PopMenu(this.context);
    this.timeMenu = new PopMenu(this.context);
    this.stateMenu = new PopMenu(this.context);
    this.tabMenu.addItems(TAB_TITLES);

    if (!(FqqApplication.getInstance().isEnglish())) {
      this.timeMenu.addItems(TIME_LABELS_CN);
      // The status menu starts with the label row for the starting tab.
      this.stateMenu.addItems(STATUS_LABELS_CN[this.currentTab]);
    } else {
      this.timeMenu.addItems(TIME_LABELS_EN);
      this.stateMenu.addItems(STATUS_LABELS_EN[this.currentTab]);
      this.titleText.setCompoundDrawables(null, null, null, null);
    }

    this.tabMenuListener = new OrderTabPopupCallback(this);
    this.stateMenuListener = new FirstTabSelectListener(this);
    this.timeMenuListener = new SecondTabSelectListener(this);
    this.tabMenu.setListener(this.tabMenuListener);
    this.timeMenu.setListener(this.timeMenuListener);
    this.stateMenu.setListener(this.stateMenuListener);
    // Initial request; pageNo and ticketPageNo were set to 1 just above.
    loadOrders(false);
  }

  final void loadOrders(boolean clear)
  {
    showLoading();

    switch (this.currentTab) {
    case 0:
      // Each tab has its own page counter and filter fields, so switching tabs does not mix
      // request parameters.
      ApiRequests.getFullOrderRecords(buildTravelerParams(), new OrderListCallback(this));
      break;
    case 1:
      ApiRequests.getMyTicketOrders(buildTicketParams(), new TicketOrderListCallback(this));
    }
  }

  private HashMap<String, String> buildTravelerParams() {
    HashMap<String, String> params = new HashMap<>();
    // For example, page 1 with status "PAY" and no time filter sends only pageNo=1 and status=PAY.
    params.put("pageNo", String.valueOf(this.pageNo));

    if (!(TextUtils.isEmpty(this.travelerStatus))) {
      params.put("status", this.travelerStatus);
    }

    if (!(TextUtils.isEmpty(this.travelerTimeRange))) {
      params.put("timeRange", this.travelerTimeRange);
    }
    return params;
  }

  private HashMap<String, String> buildTicketParams() {
    HashMap<String, String> params = new HashMap<>();

    params.put("pageNo", String.valueOf(this.ticketPageNo));

    if (!(TextUtils.isEmpty(this.ticketStatus))) {
      // The ticket request sends its status under issuestatus, not status.
      params.put("issuestatus", this.ticketStatus);
    }

    if (!(TextUtils.isEmpty(this.ticketTimeRange))) {
      params.put("timeRange", this.ticketTimeRange);
    }
    return params;
  }

  private void bindListeners() {
    this.pullRefreshList.setOnRefreshListener(new PullRefreshListener(this));

    this.allTab.setOnClickListener(new OrderAllClickListener(this));

    this.stateTab.setOnClickListener(new FirstPanelClickListener(this));

    this.timeTab.setOnClickListener(new SecondPanelClickListener(this));

    this.titleText.setOnClickListener(new OrderTitleClickListener(this));

    this.loadingView.setOnErrorClickListener(new OrderErrorClickListener(this));

    this.noRecordLayout.setJoinClickListener(new OrderJoinClickListener(this));

    this.listView.setOnItemClickListener(new OrderItemClickListener(this));
    this.backButton.setOnClickListener(new FinishClickListener(this));
  }

  final void selectStatus(int position)
  {
    // Both tabs' fields get the value, but only the builder for the current tab reads it. For
    // example, on the ticket tab, position 2 stores "2".
    this.travelerStatus = statusValues[this.currentTab][position];
    this.ticketStatus = statusValues[this.currentTab][position];

    if (!FqqApplication.getInstance().isEnglish())
      this.stateTab.setText(STATUS_LABELS_CN[this.currentTab][position]);
    else {
      this.stateTab.setText(STATUS_LABELS_EN[this.currentTab][position]);
    }
    this.stateMenu.dismiss();
    loadOrders(false);
  }

  final void selectTime(int position) {
    // Both rows of timeRangeValues are equal, so positions 1 to 4 send "1" to "4", and position 0
    // sends no timeRange.
    this.travelerTimeRange = timeRangeValues[this.currentTab][position];
    this.ticketTimeRange = timeRangeValues[this.currentTab][position];

    if (!FqqApplication.getInstance().isEnglish())
      this.timeTab.setText(TIME_LABELS_CN[position]);
    else
      this.timeTab.setText(TIME_LABELS_EN[position]);
    this.timeMenu.dismiss();
    loadOrders(false);
  }

	final void selectTab(int position) {
    // Title position 0 maps to ticket tab 1, and position 1 maps to traveler tab 0. The status
    // menu is rebuilt only when the kind actually changes.
    if ((position == 0) && (this.currentTab != 1)) {
      this.currentTab = 1;
      this.stateMenu.clear();
      if (!FqqApplication.getInstance().isEnglish())
      this.stateMenu.addItems(STATUS_LABELS_CN[1]);
      else
        this.stateMenu.addItems(STATUS_LABELS_EN[1]);
    } else if ((position == 1) && (this.currentTab != 0)) {
      this.currentTab = 0;
      this.stateMenu.clear();
      if (!FqqApplication.getInstance().isEnglish())
        this.stateMenu.addItems(STATUS_LABELS_CN[0]);
      else
        this.stateMenu.addItems(STATUS_LABELS_EN[0]);
    }
    this.tabMenu.dismiss();
    this.titleText.setText(TAB_TITLES[position]);
    // Runs even when the same kind is picked again, so the filters always reset and the list
    // reloads.
    resetFilters();
  }

  final void resetFilters() {
    this.travelerStatus = "";
    this.travelerTimeRange = "";
    this.ticketStatus = "";
    this.ticketTimeRange = "";
    this.stateTab.setText(getString(R.string.setting_status));
    this.timeTab.setText(getString(R.string.setting_time));
    // Reloads the current tab with no status or time filter.
    loadOrders(false);
  }

  private void showLoading() {
    // Hides both result views, so only the spinner shows while a request is pending.
    this.noRecordLayout.setVisibility(View.INVISIBLE);
    this.pullRefreshList.setVisibility(View.INVISIBLE);
    this.loadingView.show();
  }

  final void updateContent(boolean empty) {
    this.loadingView.hide();
    if (empty) {
      // Each tab has its own empty-state image and hint.
      if (this.currentTab == 0) {
        this.noRecordLayout.setImgBackground(getResources().getDrawable(R.drawable.order_blow));
        this.noRecordLayout.setHint("您还没有特供行者订单");
      }

      if (this.currentTab == 1) {
        this.noRecordLayout.setImgBackground(getResources().getDrawable(R.drawable.order_ticket));
        this.noRecordLayout.setHint(getString(R.string.setting_no_orders));
      }

      this.noRecordLayout.setVisibility(View.VISIBLE);
    }
    else this.pullRefreshList.setVisibility(View.VISIBLE);
  }

  final void hideLoading() {
    // Switches the spinner to its error state, whose click listener is bound in bindListeners.
    this.loadingView.showError();
  }

@Override
protected int getLayoutId() {
	return 0;
}

@Override
protected String getTitleText() {
	return null;
}
}
