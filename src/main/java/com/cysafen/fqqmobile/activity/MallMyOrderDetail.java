/*
 * Shows one mall order, fetched by its id, and lets the buyer pay it through the Wx or Ali payment
 * request. onCreate reads the order id from the intent, starts a page-level load, and registers
 * this activity as the PayManager pay listener. The listener and callback objects are each built
 * with this activity, and its non-private final methods such as parseBuyers, updateState,
 * showContent and showError are left open to classes in this package. The pay bar appears only for
 * a NEW order whose payment has not timed out, and a successful payment closes the screen.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.PayManager;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.MallBuyerInfo;
import com.cysafen.fqqmobile.view.MallCancelTextView;
import com.cysafen.module.entity.MallOrderDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiRequests;
import model.PassengerInfo;
import app.util.DateUtil;
import app.util.ToastUtil;

/**
 * 此Activity是商城订单详情页
 */

public class MallMyOrderDetail extends BaseTitleActivity implements PayManager.PayListener {
    private static final int STATE_NEW = 1;
    private static final int STATE_PAID = 2;

    private String orderId;// 订单号
    /**
     * When true, updateState makes the state label visible; when false, updateState leaves the
     * label's visibility as the layout sets it.
     */
    private boolean showState;
    /**
     * Buyers decoded by parseBuyers; the field is replaced only after a whole JSON array decodes
     * without error.
     */
    private ArrayList<PassengerInfo> personList;

    ImageView topImage;
    TextView detailTitle;
    TextView orderNumberTv;
    private TextView stateTv;
    MallCancelTextView moneyTv;
    TextView dateTv;
    TextView buyTv;
    TextView remarkTv;
    private RelativeLayout wxPayLayout;
    ImageView wxIcon;
    TextView wxTv;
    ImageView wxCheck;
    private RelativeLayout aliPayLayout;
    ImageView aliIcon;
    TextView aliTv;
    ImageView aliCheck;
    private MallBuyerInfo buyerInfo;
    private Button payButton;
    private CustomLoading loading;
    private LinearLayout mainLayout;
    private RelativeLayout bottomBg;
    private LinearLayout payLayout;
    private TextView payTv;
    TextView totalPriceTv;
    TextView actualTotalTv;

    int selectedPayType = 1;

    /**
     * The loaded order; requestWxPay, requestAliPay and the NEW branch of updateState dereference
     * it, so it must be set before any of them runs.
     */
    MallOrderDetail orderDetail;

    PayManager presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up first because bindListeners attaches to them and showLoading hides
        // them. readExtras must run before loadServerData, which sends orderId.
        findViews();
        readExtras();
        bindListeners();
        loadServerData();
        // Created after the request is issued; onDestroy unregisters it, so it must exist by the
        // time the activity is torn down.
        presenter = new PayManager(this);
        presenter.setPayListener(this);
    }

    private void readExtras() {
        orderId = getIntent().getExtras().getString("id");
        showState = getIntent().getBooleanExtra("showState", false);
    }

    private void findViews() {
        topImage = (ImageView) findViewById(R.id.top_image);
        detailTitle = (TextView) findViewById(R.id.detailTitle);
        orderNumberTv = (TextView) findViewById(R.id.orderNumber);
        stateTv = (TextView) findViewById(R.id.state);
        moneyTv = (MallCancelTextView) findViewById(R.id.orderMoney);
        dateTv = (TextView) findViewById(R.id.date);
        buyTv = (TextView) findViewById(R.id.buy);
        remarkTv = (TextView) findViewById(R.id.mall_buyer_remark);
        wxPayLayout = (RelativeLayout) findViewById(R.id.wxpay_rl);
        wxIcon = (ImageView) findViewById(R.id.wxiv);
        wxTv = (TextView) findViewById(R.id.wxtext);
        wxCheck = (ImageView) findViewById(R.id.wxpay_gou);
        aliPayLayout = (RelativeLayout) findViewById(R.id.alpay_rl);
        aliIcon = (ImageView) findViewById(R.id.aliiv);
        aliTv = (TextView) findViewById(R.id.alitext);
        aliCheck = (ImageView) findViewById(R.id.alipay_gou);
        buyerInfo = (MallBuyerInfo) findViewById(R.id.mall_buyer_info);
        payButton = (Button) findViewById(R.id.btn_pay);
        loading = (CustomLoading) findViewById(R.id.loading);
        mainLayout = (LinearLayout) findViewById(R.id.main);
        bottomBg = (RelativeLayout) findViewById(R.id.bottom_bg);
        payLayout = (LinearLayout) findViewById(R.id.pay_layout);
        payTv = (TextView) findViewById(R.id.pay_tv);
        totalPriceTv = (TextView) findViewById(R.id.total_price);
        actualTotalTv = (TextView) findViewById(R.id.actualTotalTv);
    }

    private void bindListeners() {
        wxPayLayout.setOnClickListener(new WxPaySelectListener2(this));
        aliPayLayout.setOnClickListener(new AliPaySelectListener2(this));
        payButton.setOnClickListener(new PaySubmitListener(this));
        loading.setOnErrorClickListener(new MyOrderActionListener(this));
    }

    final void loadServerData() {
        // Hides the whole page, content and pay bar background, behind the loading view before the
        // request goes out.
        showLoading();
        ApiRequests.getMallOrder(orderId,
                new MyOrderDetailCallback(this));
    }

    final void requestWxPay() {
        // The String cast selects the one-argument showLoading overload instead of this class's
        // private page-level showLoading(), so the order content is not hidden while the payment
        // request runs.
        showLoading((String) null);
        ApiRequests.getMallWxPay(orderDetail.orderId,
                new WxPayCallback2(this));
    }

    final void requestAliPay() {
        showLoading((String) null);
        ApiRequests.getMallAliPay(orderDetail.orderId,
                new AliPayCallback2(this));
    }

    /**
     * Switches the background, pay layout and pay text together, so the bottom bar is never left
     * partly shown.
     */
    private void setPayBarVisible(boolean visible) {
        if (visible) {
            bottomBg.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            payTv.setVisibility(View.VISIBLE);
        } else {
            bottomBg.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            payTv.setVisibility(View.GONE);
        }
    }

    /**
     * Each array element must be an object holding every listed key. The first JSONException ends
     * the method, leaving both the field and the buyer view as they were, because both are updated
     * only after the loop finishes.
     */
    final void parseBuyers(String jsonBuyers) {
        try {
            JSONArray array = new JSONArray(jsonBuyers);
            ArrayList<PassengerInfo> personList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                PassengerInfo temp = new PassengerInfo();
                String birthdayStr = obj.getString("birthday");

                // Reformats the birthday from day/month/year to year-month-day. For example,
                // 05/03/1990 is parsed to millis and written back as 1990-03-05.
                temp.setBirthday(DateUtil.formatDateWithPattern(DateUtil.parseDateToMillisWithPattern(birthdayStr, "dd/MM/yyyy"), "yyyy-MM-dd"));
                temp.setFirstName(obj.getString("firstName"));
                temp.setGender(obj.getString("gender"));
                temp.setIdExpirationDate(obj.getString("idExpirationDate"));
                temp.setIdIssueCountryCode(obj.getString("idIssueCountry"));
                temp.setIdNumber(obj.getString("idNumber"));
                temp.setIdType(obj.getString("idType"));
                temp.setLastName(obj.getString("lastName"));
                temp.setNationalityCode(obj.getString("nationality"));
                temp.setPhoneNumber(obj.getString("phoneNumber"));
                personList.add(temp);
            }
            // The local list shadows the field and is published only here, after every element has
            // parsed.
            this.personList = personList;
            buyerInfo.setBuyerCount(this.personList.size());
            buyerInfo.setPersonList(this.personList);
        } catch (JSONException e) {

        }
    }

    /**
     * @param status 订单状态，如 PAY、NEW
     */
    final void updateState(String status) {
        // The status is compared case-insensitively. A status that is neither PAY nor NEW changes
        // neither the label text nor the pay bar.
        if (showState) {
            stateTv.setVisibility(View.VISIBLE);
        }
        if (status.equalsIgnoreCase("PAY")) {
            stateTv.setText("已支付");
            setPayBarVisible(false);
        } else if (status.equalsIgnoreCase("NEW")) {
            // A NEW order past its payment deadline is shown as expired with no pay bar. Only a
            // NEW order that has not timed out gets the red unpaid text and the bar.
            if (orderDetail.payTimeOutFlag) {
                stateTv.setText("已过期");
                setPayBarVisible(false);
            } else {
                stateTv.setText("未付款");
                stateTv.setTextColor(Color.RED);
                setPayBarVisible(true);
            }
        }
    }

    /**
     * bottomBg is hidden here too, and showContent does not restore it, so the pay bar stays
     * hidden until updateState shows it.
     */
    private void showLoading() {
        mainLayout.setVisibility(View.INVISIBLE);
        bottomBg.setVisibility(View.INVISIBLE);
        loading.startLoading();
    }

    final void showContent() {
        loading.finishLoading();
        mainLayout.setVisibility(View.VISIBLE);
    }

    final void showError() {
        loading.loadFailed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    protected String getTitleText() {
        return "订单";
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.showToastRes(R.string.payment_complete);
        // Closes the detail screen once payment completes; onPayFailure does nothing, so after a
        // failure the page stays open.
        finish();
    }

    @Override
    public void onPayFailure() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity from PayManager before the base teardown runs.
        presenter.unregister();
        super.onDestroy();
    }

}
