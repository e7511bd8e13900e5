/*
 * Checkout screen that shows an order's detail text and amount from the launching intent and
 * requests a payment sign for that order from the server. onCreate reads the extras, finds the
 * views, fills them and wires the pay button. It then creates a PayManager whose success callback
 * ends in onPaySuccess. Each sign request shows a ProgressDialog and hands the activity to a
 * response handler class of this package. Pressing back asks for confirmation instead of leaving
 * at once.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.ToastUtil;

import com.cysafen.fqqmobile.PayManager;
import com.cysafen.fqqmobile.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class TicketPay extends BaseTitleActivity implements PayManager.PayListener {

    RadioGroup payMethodGroup;
    private Button payButton;
    private String orderNo;
    /**
     * Stays 0 when the intent carries no "amount" extra, since Bundle.getInt defaults to 0.
     */
    private int amount = 0;
    private TextView amountTv;
    private TextView orderDetailTv;
    ProgressDialog progressDialog;
    private static final String TAG = "CheckstandActy";
    private String orderDetail;
    PayManager payController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntent();
        findViews();
        showOrderInfo();
        setListeners();
        payController = new PayManager(this);
        payController.setPayListener(this);
    }

    /**
     * The extras keys are "order", "amount" and "detial", and the caller must send them spelled
     * exactly this way.
     */
    private void readIntent() {
        orderNo = getIntent().getExtras().getString("order");
        amount = getIntent().getExtras().getInt("amount");
        orderDetail = getIntent().getExtras().getString("detial");
        if (orderNo == null) {
            ToastUtil.show(R.string.no_order_number);
            finish();
        }
    }

    private void findViews() {
        payMethodGroup = (RadioGroup) findViewById(R.id.rg_pay);
        payButton = (Button) findViewById(R.id.btn_pay);
        amountTv = (TextView) findViewById(R.id.tv_money);
        orderDetailTv = (TextView) findViewById(R.id.tv_order_detial);
    }

    /**
     * The amount is appended to the allowance string, so an amount of 300 shows that label
     * followed by 300.
     */
    private void showOrderInfo() {
        orderDetailTv.setText(orderDetail);
        amountTv.setText(getString(R.string.allowance) + amount);
    }


    private void setListeners() {
        payButton.setOnClickListener(new PayMethodClickListener(TicketPay.this));
    }


    /**
     * Sends a GET on a new AsyncHttpClient, with the order number as the po query parameter. The
     * dialog is kept in progressDialog so that the handler, which holds the activity, can reach
     * it.
     */
    final void requestAlipaySign() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("po", orderNo);
        progressDialog = ProgressDialog.show(TicketPay.this, "", getString(R.string.confirming_payment));
        client.get("https://www.flights.example/pay/alipaysign?", params, new AlipayResponseHandler(TicketPay.this));

    }

    final void requestWxpaySign() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("po", orderNo);
        progressDialog = ProgressDialog.show(TicketPay.this, "", getString(R.string.confirming_payment));
        client.get("https://www.flights.example/pay/wxpaysign?", params, new WxPayResponseHandler(TicketPay.this));
    }

    /**
     * Replaces the default back behaviour with a dialog. The positive button hands over to
     * PayFinishDialogListener. The negative button has no listener, so it only closes the dialog
     * and the activity stays.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.ok))
                .setMessage(getString(R.string.give_up_pay))
                .setPositiveButton(getString(R.string.ok), new PayFinishDialogListener(TicketPay.this))
                .setNegativeButton(getString(R.string.cancel), null).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkstand;
    }

    @Override
    protected String getTitleText() {
        return "收银台";
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.show(R.string.payment_complete);
        finish();
    }

    @Override
    public void onPayFailure() {
    }

    /**
     * Unregisters the PayManager created in onCreate before the base class teardown.
     */
    @Override
    protected void onDestroy() {
        payController.unregister();
        super.onDestroy();
    }
}
