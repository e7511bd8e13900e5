/*
 * Shows a ticket order fetched by its order number and lets the user pick a payment method and
 * start payment. onCreate binds the views, reads the "po" extra and creates a PayManager that
 * reports back through onPaySuccess and onPayFailure. It then attaches listeners and requests the
 * order info. The listeners and callbacks are classes of this package that receive the activity
 * itself, which is why many members here are package-private rather than private.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import api.ApiRequests;
import app.util.ToastUtil;

import com.cysafen.fqqmobile.PayManager;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.TicketListItem;
import com.cysafen.fqqmobile.view.TicketListRoundTripItem;
import com.cysafen.module.bean.Routing;

public class TicketOrderPay extends BaseTitleActivity implements PayManager.PayListener {

    /**
     * Values for selectedPayType; the field starts at 1, the Alipay choice.
     */
    private static final int PAY_TYPE_ALIPAY = 1;
    private static final int PAY_TYPE_WECHAT = 2;
    @Bind(R.id.aliiv)
    ImageView aliIv;
    @Bind(R.id.alipay_gou)
    ImageView alipayGou;
    @Bind(R.id.ticket_layout)
    TicketListItem ticketLayout;
    @Bind(R.id.btn_pay)
    Button payBtn;
    @Bind(R.id.wxtext)
    TextView wxtext;
    @Bind(R.id.price)
    TextView priceTv;
    @Bind(R.id.loading)
    CustomLoading loading;
    @Bind(R.id.departtime)
    TextView depTimeTv;
    @Bind(R.id.alitext)
    TextView alitext;
    @Bind(R.id.wxpay_rl)
    RelativeLayout wxpayRl;
    @Bind(R.id.alpay_rl)
    RelativeLayout alpayRl;
    @Bind(R.id.wxpay_gou)
    ImageView wxpayGou;
    @Bind(R.id.main)
    LinearLayout mainLayout;
    @Bind(R.id.wxiv)
    ImageView wxIv;
    @Bind(R.id.order_id)
    TextView orderNoTv;
    @Bind(R.id.total_price)
    TextView totalPriceTv;
    @Bind(R.id.ticket_round_trip_layout)
    TicketListRoundTripItem ticketListRoundTripItem;
    @Bind(R.id.passager_no)
    TextView peopleNoTv;

    private String poNumber;
    PayManager payController;
    int selectedPayType = PAY_TYPE_ALIPAY;


    /**
     * The order matters: setListeners needs the bound views, and loadOrder needs poNumber, and
     * bindViews sets both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setListeners();
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payController.unregister();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_order_info;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.order_pay);
    }

    private void bindViews() {
        ButterKnife.bind(this);
        poNumber = getIntent().getStringExtra("po");
        payController = new PayManager(this);
        payController.setPayListener(this);
    }

    private void setListeners() {
        loading.setOnErrorClickListener(new PayButtonClickListener(TicketOrderPay.this));
        wxpayRl.setOnClickListener(new WechatPaySelectListener(TicketOrderPay.this));
        alpayRl.setOnClickListener(new AlipaySelectListener(TicketOrderPay.this));
        payBtn.setOnClickListener(new PayMethodSubmitListener(TicketOrderPay.this));
    }

    /**
     * Uses the inherited two-argument showLoading as a please-wait indicator, unlike the private
     * showLoading() that swaps the whole screen. The sign request's callback is handed the
     * activity.
     */
    final void payByAlipay() {
        showLoading(null, getString(R.string.please_wait));
        ApiRequests.getTicketWxPaySign(poNumber, new WechatPayCallback(TicketOrderPay.this));
    }

    final void payByWechat() {
        showLoading(null, getString(R.string.please_wait));
        ApiRequests.getTicketAliPaySign(poNumber, new AlipayCallback(TicketOrderPay.this));
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.show("支付成功，我们客服会联系你");
        finish();
    }

    @Override
    public void onPayFailure() {
    }


    /**
     * Hides the content and shows the loading view before the request. TicketOrderInfoCallback
     * receives the activity, and showContent, hideContent and showRouting are package-visible for
     * such callers.
     */
    final void loadOrder() {
        showLoading();
        ApiRequests.getTicketOrderInfo(poNumber, new TicketOrderInfoCallback(TicketOrderPay.this));
    }

    /**
     * Exactly two trips count as a round trip: the round-trip item is shown and filled, and the
     * single item is hidden. Any other count, such as 1 or 3, uses the single item instead.
     * routing.trips must not be null, because size() is called on it.
     */
    void showRouting(Routing routing) {
        boolean roundTrip = routing.trips.size() == 2;
        if (roundTrip) {
            ticketLayout.setVisibility(View.GONE);
            ticketListRoundTripItem.setVisibility(View.VISIBLE);
            ticketListRoundTripItem.setRouting(routing);
            ticketListRoundTripItem.bindData();
        } else {
            ticketListRoundTripItem.setVisibility(View.GONE);
            ticketLayout.setVisibility(View.VISIBLE);
            ticketLayout.setRouting(routing);
            ticketLayout.bindData();
        }

    }

    /**
     * INVISIBLE rather than GONE keeps mainLayout's space in the layout while the loading view
     * covers it.
     */
    private void showLoading() {
        mainLayout.setVisibility(View.INVISIBLE);
        loading.showLoading();
    }

    final void showContent() {
        mainLayout.setVisibility(View.VISIBLE);
        loading.hide();
    }

    /**
     * Shows the loading view's error state. Tapping it reaches the PayButtonClickListener set in
     * setListeners.
     */
    final void hideContent() {
        mainLayout.setVisibility(View.INVISIBLE);
        loading.showError();
    }
}
