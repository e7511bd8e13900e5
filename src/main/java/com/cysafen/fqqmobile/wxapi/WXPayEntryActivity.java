/*
 * Receives WeChat's callback intents, lets the WeChat API parse them and reacts in onResp.
 * onCreate handles the launching intent, and onNewIntent handles any later intent while the
 * activity exists. Only pay responses are forwarded, and the activity finishes after any response.
 */
package com.cysafen.fqqmobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import app.event.Index;
import de.greenrobot.event.EventBus;

/**
 * 微信支付结果回调页面。WeChat opens it with the result of a PayReq sent by PayManager; the
 * result code is posted on the EventBus as an Index (0 = paid, -1 = error, -2 = cancelled), which
 * PayManager.onEvent turns into onPaySuccess / onPayFailure. The screen shows nothing and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PayManager registers the app id of each request before sending it, so none is given here.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updated so that getIntent returns the newest intent, not the one the activity was
        // created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests started from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are not posted but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is posted unchanged, so codes other than 0, -1 and -2 also reach
            // subscribers.
            EventBus.getDefault().post(new Index(resp.errCode));
        }
        finish();
    }
}
