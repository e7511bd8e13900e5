// Stand-in for the app's servers: the payment sign data handed to the Alipay / WeChat SDKs. Nothing is
// charged; the order stays unpaid (the SDK stand-ins in stubs/ answer unpaid too).
package standin;

import java.util.Map;

import static standin.Http.o;

final class PaySign {
    static final String APP_ID = "wx-standin-app";
    static final String PARTNER = "standin-partner";

    private PaySign() {
    }

    /** chnl alipay -> {status, orderinfo, sign}; wxpay -> {status, appid, partnerid, prepayid, packageValue, noncestr, timestamp, sign}. */
    static Map<String, Object> sign(String chnl, String orderId, long amountFen, String subject) {
        long ts = System.currentTimeMillis() / 1000;
        if (chnl.equalsIgnoreCase("alipay")) {
            String info = "partner=\"" + PARTNER + "\"&out_trade_no=\"" + orderId + "\"&subject=\"" + subject
                    + "\"&total_fee=\"" + String.format("%.2f", amountFen / 100.0) + "\"&notify_url=\"http://api.travelmall.example/mobile/pay/notify\"";
            // Unlike Alipay, whose order info is signed with the merchant's RSA private key, this
            // sign is a keyless SHA-256 digest.
            return o("status", 1, "msg", "ok", "orderinfo", info, "sign", Store.sha256(info));
        }
        if (chnl.equalsIgnoreCase("wxpay")) {
            String nonce = Store.md5(orderId + ts).substring(0, 16);
            String prepay = "wx" + ts + Store.md5(orderId).substring(0, 10);
            // Unlike WeChat Pay, no merchant key is appended before the MD5.
            String base = "appid=" + APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + PARTNER
                    + "&prepayid=" + prepay + "&timestamp=" + ts;
            return o("status", 1, "msg", "ok", "appid", APP_ID, "partnerid", PARTNER, "prepayid", prepay,
                    "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", Store.md5(base).toUpperCase(),
                    "orderId", orderId, "totalFee", amountFen);
        }
        throw new Http.Fail("400", "未知支付渠道: " + chnl);
    }
}
