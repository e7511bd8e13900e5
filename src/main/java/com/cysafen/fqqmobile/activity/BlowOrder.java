/*
 * Order screen for a sale. It loads the sale and lets the user set a quantity, then shows half of
 * price times quantity as the amount due. From there it chooses between paying from balance,
 * paying part and topping up the rest, or topping up all of it. CountWatcher keeps the quantity
 * field in step with the count input: it updates the remaining-stock text and calls refreshTotal,
 * which in turn calls updatePayState. Server calls go through ApiRequests with callback objects
 * built on this activity, and on a successful payment the screen posts a Mode event and closes.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.PayManager;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import annotation.PageTitle;
import api.ApiRequests;
import app.event.Mode;
import app.util.DensityUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

@PageTitle(value = "一击即中订单")
public class BlowOrder extends BaseTitleActivity implements View.OnClickListener,
        PayManager.PayListener {

    /** 支付方式：微信 */
    private static final int PAY_WECHAT = 1;
    /** 支付方式：支付宝 */
    private static final int PAY_ALIPAY = 2;

    /** 支付状态：支付 */
    private static final int STATE_PAY = 1;
    /** 支付状态：部分支付 */
    private static final int STATE_PARTIAL = 2;
    /** 支付状态：充值 */
    private static final int STATE_RECHARGE = 3;

    private static final int MAX_COUNT = 500;

    private IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

    ImageView productImage;// 奖品图片
    EditText countInput;// 数量输入EditText
    private TextView appendButton, subtractButton, moneyText, otherPaymentText;
    TextView needText, leftText, productTitle, endTimeText, myCoin, wechatText, alipayText;
    ImageView wechatIcon, alipayIcon, wechatCheck, alipayCheck;// 支付方式图标
    private RelativeLayout wechatRow, alipayRow, choosePaymentRow;
    private Button payButton;

    private CustomLoading loadingView;
    private LinearLayout choosePaymentLayout,mainLayout;

    private Context context;

    String productId;
    String saleId;// 奖品id

    int stock;// 奖品库存
    int balance;// 余额
    int price;
    int payState;// 支付状态，有余额正常支付；部分余额，差额部分充值；无余额，全部充值
    int payMode = PAY_WECHAT;// 支付方式，默认为微信支付
    boolean isChecked;// 是否选中余额支付

    /**
     * Starts at 1. A value of 0 means the input is empty, and non-numeric input briefly sets it to
     * Integer.MAX_VALUE until CountWatcher clamps it to stock.
     */
    private int quantity = 1;

    PayManager paymentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        saleId = getIntent().getExtras().getString("saleId");
        initViews();
        loadSale();
        bindListeners();

        paymentHelper = new PayManager(this);
        paymentHelper.setPayListener(this);
    }

    /**
     * 加载奖品信息
     */
    private void loadSale() {
        beginLoading();
        ApiRequests.getSaleDetail(false, saleId,
                new BlowOrderSaleCallback(this));
    }

    /**
     * 检查余额
     */
    final void fetchBalance() {
        ApiRequests.getBalance(new BalanceCallback(this));
    }

    /**
     * 更新支付状态
     */
    private void updatePayState() {
        // The amount due is half of price times quantity, rounded down by integer division: price
        // 10 and quantity 3 give total 30 and payTotal 15. Balance 0 then gives STATE_RECHARGE
        // showing 15, balance 5 gives STATE_PARTIAL showing 10 to top up, and balance 20 gives
        // STATE_PAY with the payment choice hidden.
        int total = price * quantity;
        int payTotal = total / 2;
        // The non-zero test keeps a zero balance out of the partial case and leaves it for the
        // next branch.
        if (balance != 0 && balance < payTotal) {
            payState = STATE_PARTIAL;
            payButton.setText(getString(R.string.to_recharge));
            choosePaymentRow.setVisibility(View.VISIBLE);
            choosePaymentLayout.setVisibility(View.VISIBLE);
            otherPaymentText.setText((payTotal - balance)
                    + getString(R.string.tour_tickets));
        } else if (balance == 0) {
            payState = STATE_RECHARGE;
            payButton.setText(getString(R.string.to_recharge));
            choosePaymentRow.setVisibility(View.VISIBLE);
            choosePaymentLayout.setVisibility(View.VISIBLE);
            otherPaymentText.setText(payTotal + getString(R.string.tour_tickets));
        } else if (balance * 2 >= payTotal) {
            payState = STATE_PAY;
            payButton.setText(getString(R.string.to_pay));
            choosePaymentLayout.setVisibility(View.GONE);
            choosePaymentRow.setVisibility(View.GONE);
        }
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        payButton.setOnClickListener(new OrderSubmitListener(this));
        wechatRow.setOnClickListener(new WxPaySelectListener(this));
        alipayRow.setOnClickListener(new AliPaySelectListener(this));
    }

    /**
     * 创建订单
     *
     * @param productId id
     * @param count     饭票数
     */
    final void createOrder(String productId, String count) {
        // showLoading comes from a superclass; the count is passed to the API as text.
        showLoading(null);
        ApiRequests.createSnatchOrder(productId, count, new OrderIdCallback(
                this));
    }

    /**
     * 请求付款
     *
     * @param retry
     */
    void requestPayment(final boolean retry) {
        ApiRequests.paySnatchByAliPay(retry, productId,
                new AliPayCallback(this));
    }

    /**
     * 请求充值
     *
     * @param retry
     */
    final void requestRecharge(final boolean retry) {
        ApiRequests.paySnatchByWxPay(retry, productId,
                new WxPayCallback(this));
    }

    /**
     * 余额支付
     */
    final void queryCoin() {
        ApiRequests.payWithBalance(productId, new BuyResultCallback(this));
    }

    private void initViews() {
        productImage = (ImageView) findViewById(R.id.blow_order_img);
        productTitle = (TextView) findViewById(R.id.blow_order_title);
        needText = (TextView) findViewById(R.id.need_tv);
        leftText = (TextView) findViewById(R.id.left_tv);
        moneyText = (TextView) findViewById(R.id.tv_money);
        countInput = (EditText) findViewById(R.id.count_input);
        subtractButton = (TextView) findViewById(R.id.blow_subtract);
        appendButton = (TextView) findViewById(R.id.blow_append);
        payButton = (Button) findViewById(R.id.btn_pay);
        myCoin = (TextView) findViewById(R.id.mycoin);
        // The count field starts at "1" and quantity is read back from it before CountWatcher is
        // attached, so this setup does not fire the watcher.
        countInput.setText("1");
        quantity = Integer.parseInt(countInput.getText().toString());
        // price is still 0 here because loadSale runs after initViews, so this call draws nothing
        // yet.
        refreshTotal();

        countInput.addTextChangedListener(new CountWatcher());

        subtractButton.setOnClickListener(this);
        appendButton.setOnClickListener(this);

        wechatRow = (RelativeLayout) findViewById(R.id.wxpay_rl);
        alipayRow = (RelativeLayout) findViewById(R.id.alpay_rl);

        wechatIcon = (ImageView) findViewById(R.id.wxiv);
        alipayIcon = (ImageView) findViewById(R.id.aliiv);
        wechatText = (TextView) findViewById(R.id.wxtext);
        alipayText = (TextView) findViewById(R.id.alitext);
        wechatCheck = (ImageView) findViewById(R.id.wxpay_gou);
        alipayCheck = (ImageView) findViewById(R.id.alipay_gou);

        endTimeText = (TextView) findViewById(R.id.end_time_tv);
        otherPaymentText = (TextView) findViewById(R.id.other_payment_tv);

        choosePaymentLayout = (LinearLayout) findViewById(R.id.choose_payment_layout);
        choosePaymentRow = (RelativeLayout) findViewById(R.id.choose_payment_tv);

        loadingView = (CustomLoading) findViewById(R.id.loading);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
    }

    /**
     * 刷新數據
     */
    final void refreshTotal() {
        // Nothing is drawn and the pay state is left alone while price is 0.
        if (price != 0) {
            int total = price * quantity;
            String totalStr = getString(R.string.total);
            String coin = getString(R.string.tour_tickets);
            String moneyStr = String.valueOf(total / 2);
            // The amount is half the total. The colour and size spans cover exactly its digits,
            // starting at the end of the prefix text and running for moneyStr.length() characters;
            // an amount of 15, for example, gets a two-character span.
            String str = totalStr + (total / 2) + coin;
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            style.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#EA5415")),
                    totalStr.length(), totalStr.length() + moneyStr.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(
                    new AbsoluteSizeSpan(DensityUtil.dpToPx(this.context, 26f)),
                    totalStr.length(), totalStr.length() + moneyStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyText.setText(style);
            updatePayState();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blow_subtract:
                // This button never takes quantity below 1; at 0 or 1 the click is ignored.
                if (quantity == 1 || quantity == 0) {
                } else {
                    quantity--;
                    int left = stock - quantity;
                    leftText.setText(String.valueOf(left));
                    // Setting the text also fires CountWatcher, which re-parses the same number
                    // and refreshes the total.
                    countInput.setText(String.valueOf(quantity));
                }
                break;
            case R.id.blow_append:
                // From an empty input the button just writes "1", and CountWatcher sets quantity
                // from it.
                if (quantity == 0) {
                    countInput.setText("1");
                } else if (Integer.parseInt(leftText.getText().toString()) > 0) {
                    quantity++;
                    int left = stock - quantity;
                    leftText.setText(String.valueOf(left));
                    countInput.setText(String.valueOf(quantity));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private class CountWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged has parsed the new quantity. With stock 5, typing 9 sets
            // quantity to 9; here it is clamped to 5 and the input is rewritten. That rewrite
            // re-enters the watcher with 5, so quantity equals stock and the recursion stops, and
            // leftText ends at 0.
            if (!s.toString().equals("")
                    && quantity > stock) {
                quantity = stock;
                countInput.setText(String.valueOf(stock));
                leftText.setText(String.valueOf(0));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Empty input means quantity 0, so the remaining count then shows the whole stock.
            if (s.toString().equals("")) {
                quantity = 0;
            } else {
                // Non-numeric or overlong input is treated as above stock and clamped after the change.
                try {
                    quantity = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    quantity = Integer.MAX_VALUE;
                    return;
                }
            }

            // Skipped for unparsable text because of the return above; the clamp in
            // afterTextChanged then rewrites the input with a valid number.
            leftText.setText(String.valueOf(stock - quantity));
            refreshTotal();
        }
    }

    private void beginLoading() {
        mainLayout.setVisibility(View.INVISIBLE);
        loadingView.showLoading();
    }

    final void finishLoading() {
        loadingView.hideLoading();
        mainLayout.setVisibility(View.VISIBLE);
    }

    final void showError() {
        loadingView.showError();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_order;
    }

    @Override
    protected String getTitleText() {
        return "支付";
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.show(R.string.payment_complete);
        // Mode(0) is posted on the default EventBus so handlers taking Mode, such as
        // BlowDetail.onEvent, can reload before this screen closes.
        EventBus.getDefault().post(new Mode(0));
        finish();
    }

    @Override
    public void onPayFailure() {

    }

    @Override
    protected void onDestroy() {
        // Releases the payment helper, which got this activity as its listener in onCreate, before
        // the base teardown runs.
        paymentHelper.unregister();
        super.onDestroy();
    }
}
