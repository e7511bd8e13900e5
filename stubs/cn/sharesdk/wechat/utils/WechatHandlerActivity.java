// Stand-in for the share SDK's chat app callback screen (cn.sharesdk.wechat.utils
// .WechatHandlerActivity). No chat app calls it here; it reads its start intent instead: with
// EXTRA_EXT_INFO it builds a message carrying a WXAppExtendObject of that text and passes it to
// onShowMessageFromWXReq, or to onGetMessageFromWXReq when EXTRA_REQUEST is REQUEST_GET. Then it
// closes. Subclasses override the two callbacks.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	/** The app-extend text of the message. */
	public static final String EXTRA_EXT_INFO = "cn.sharesdk.wechat.utils.EXTRA_EXT_INFO";
	/** REQUEST_SHOW (the default) or REQUEST_GET. */
	public static final String EXTRA_REQUEST = "cn.sharesdk.wechat.utils.EXTRA_REQUEST";
	public static final String REQUEST_SHOW = "show";
	public static final String REQUEST_GET = "get";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
		finish();
	}

	private void handle(Intent intent) {
		if (intent == null) {
			return;
		}
		if (REQUEST_GET.equals(intent.getStringExtra(EXTRA_REQUEST))) {
			onGetMessageFromWXReq(new WXMediaMessage());
		} else if (intent.hasExtra(EXTRA_EXT_INFO)) {
			onShowMessageFromWXReq(new WXMediaMessage(new WXAppExtendObject(intent.getStringExtra(EXTRA_EXT_INFO))));
		}
	}

	/** The chat app asks this app for a message. */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** The chat app asks this app to show a message. */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
