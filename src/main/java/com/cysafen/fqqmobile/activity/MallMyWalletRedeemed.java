/*
 * Lets the user enter a redeem code to exchange it for a coupon, and opens the redeem rules in a
 * web page. onCreate binds views, strings and clicks through ButterKnife and schedules a one-shot
 * task for 500 ms later; onDestroy cancels that timer. A click on the redeem button reads the
 * input and requires exactly 10 characters. It then shows a tagged loading indicator and sends the
 * redeem request with a callback built with this activity.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysafen.fqqmobile.R;

import java.util.Timer;
import java.util.TimerTask;

import api.ApiRequests;
import app.util.ToastUtil;

/**
 * 我的兑换机券页面
 */

public class MallMyWalletRedeemed extends BaseTitleActivity {
    @Bind(R.id.wallet_redeemed_code)
    EditText mRedeemedEt;
    @Bind(R.id.btn_redeemed)
    TextView mRedeemedCodeTv;
    @Bind(R.id.btn_wallet_redeemed_rule)
    TextView mRedeemedRuleTv;
    private String redeemCode = "";
    /**
     * Timer and task are created together in bindAndStartTimer and cleared together in onDestroy;
     * the null check there stops a second call from scheduling the task twice.
     */
    private Timer timer;
    private TimerTask timerTask;

    @BindString(R.string.mall_wallet_code_invalid_bit)
    String codeInvalidString;
    @BindString(R.string.mall_wallet_redeemeding)
    String redeemedingString;
    @BindString(R.string.mall_wallet_redeemed_rule)
    String redeemedRuleString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindAndStartTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void bindAndStartTimer() {
        // Must run before anything reads the bound view or string fields.
        ButterKnife.bind(this);
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new ShowKeyboardTask(this);
            // java.util.Timer runs the task once, on its own background thread, 500 ms after
            // scheduling.
            timer.schedule(timerTask, 500);
        }
    }

    @OnClick(R.id.btn_redeemed)
    public void onClickRedeemed() {
        redeemCode = mRedeemedEt.getText().toString();
        if (validateCode()) {
            // One tag is passed both to the loading indicator and to the request, for example
            // class com.cysafen.fqqmobile.activity.MallMyWalletRedeemed.
            String tag = MallMyWalletRedeemed.class.toString();
            showLoading(tag, "正在兑换");
            ApiRequests.redeemCoupon(
                    redeemCode, new RedeemResultCallback(this), tag);
        }
    }

    @OnClick(R.id.btn_wallet_redeemed_rule)
    public void onClickRedeemedRule() {
        Intent intent = new Intent(this, Web.class);
        intent.putExtra("url", "http://redeem.example/mobile/static/redeemedRule.html");
        intent.putExtra("title", redeemedRuleString);
        // If a Web activity already exists in the task, CLEAR_TOP finishes the activities above it
        // and delivers the intent there instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private boolean validateCode() {
        boolean validate = true;
        // Only the length is checked and nothing is trimmed: ABCDE12345 passes, while the same
        // code with a trailing space, 11 characters, shows the invalid-code toast.
        if (redeemCode.length() != 10) {
            validate = false;
            ToastUtil.showToast(codeInvalidString);
        }
        return validate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_wallet_redeemed;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.mall_wallet_redeemed_title);
    }
}
