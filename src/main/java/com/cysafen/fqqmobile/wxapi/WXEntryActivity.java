/*
 * Answers requests that WeChat passes in through the ShareSDK handler: a get-message request
 * reopens this app at its launcher activity, and a show-message request toasts the extra info of
 * an app-extend payload.
 */
package com.cysafen.fqqmobile.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	// 处理微信发出的向第三方应用请求app message
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		String packageName = getPackageName();
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
		startActivity(intent);
	}

	// 处理微信向第三方应用发起的消息
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null) {
			// Other media types, and a missing media object, are ignored with no feedback.
			if (msg.mediaObject != null && msg.mediaObject instanceof WXAppExtendObject) {
				WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
				Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
