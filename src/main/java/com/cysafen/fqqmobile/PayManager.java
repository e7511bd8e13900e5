/*
 * Starts WeChat and Alipay payments for one Activity and reports outcomes through a single
 * PayListener. Alipay runs off the main thread: runAlipay builds the order string, PayRunnable
 * calls the SDK and extracts the status, and PayHandler sends it back to the listener. WeChat
 * outcomes arrive instead as Index events on the EventBus and are handled by onEvent. The
 * constructor subscribes to the EventBus, so unregister is needed when the owner is finished with
 * this manager.
 */
package com.cysafen.fqqmobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import app.event.Index;
import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayManager {

    private static final int MSG_PAY_RESULT = 1;

    private Activity activity;

    private IWXAPI wxApi;

    PayListener listener;

    @SuppressLint("HandlerLeak")
    Handler handler = new PayHandler(this);

    public PayManager(Activity activity) {
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        // From here until unregister is called, Index events posted on the default bus reach
        // onEvent.
        EventBus.getDefault().register(this);
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    public void onEvent(Index index) {
        if (listener != null) {
            // Index 0 counts as success and every other value as failure. With no listener set,
            // the event is dropped.
            if (index.getIndex() == 0) {
                listener.onPaySuccess();
            } else {
                listener.onPayFailure();
            }
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /* ----------------------- 微信支付相关 ----------------------- */

    public void sendWeChatPay(PayReq req) {
        // The request's own appId is registered before every send, so that field must be filled in
        // before this is called.
        wxApi.registerApp(req.appId);
        wxApi.sendReq(req);
    }

    /* ----------------------- 支付宝支付相关 ----------------------- */

    public void payWithAlipay(String data, String sign) {
        runAlipay(activity, handler, data, sign);
    }

    private void runAlipay(Activity activity, Handler handler, String data, String sign) {
        try {
            // The signature is URL-encoded before it is quoted into the order string. If the
            // encoding throws, the raw signature is used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, data "a=1" and sign "x+y" give a=1&sign="x%2By"&sign_type="RSA".
        String payInfo = data + "&sign=\"" + sign + "\"&"+ "sign_type=\"RSA\"";
        // The SDK call blocks, so it runs on a new thread, and its result comes back through the
        // handler passed in.
        new Thread(new PayRunnable(this, activity, payInfo, handler)).start();
    }

    String extractResultStatus(String result) {
        String resultStatus = null;
        // Returns the first semicolon-separated segment that starts with resultStatus, with the
        // key included. For example, "a;resultStatus=X;b" gives "resultStatus=X". It returns null
        // when no segment matches.
        String[] resultParams = result.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = resultParam;
                break;
            }
        }
        return resultStatus;
    }

    /* ----------------------- 支付接口 ----------------------- */

    public interface PayListener {

        void onPaySuccess();

        void onPayFailure();

    }

}
