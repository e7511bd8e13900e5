// Stand-in for the chat app SDK's factory (old SDK package com.tencent.mm.sdk,
// openapi.WXAPIFactory). No chat app is reached: sendReq keeps the request and returns, and no
// answer ever comes by itself, so a payment stays unpaid. Only a test's own call can make an
// answer: payResultIntent(context, errCode) builds the intent the chat app would send to the app's
// wxapi.WXPayEntryActivity (errCode 0 = paid), whose handleIntent then calls onResp with a pay
// answer of that code.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	private static final String TAG = "WXStandIn";

	static final String EXTRA_TYPE = "com.tencent.mm.sdk.openapi.EXTRA_TYPE";
	static final String EXTRA_ERR_CODE = "com.tencent.mm.sdk.openapi.EXTRA_ERR_CODE";

	private static BaseReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(appId);
	}

	/** Test hook: the last request sent through any handle, or null. */
	public static BaseReq getLastReq() {
		return lastReq;
	}

	/** Test hook: the intent carrying a pay answer with this code to the app's pay result screen. */
	public static Intent payResultIntent(Context context, int errCode) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"));
		intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
		intent.putExtra(EXTRA_ERR_CODE, errCode);
		return intent;
	}

	private static class Api implements IWXAPI {

		private String appId;

		Api(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String id) {
			appId = id;
			// The SDK's registerApp can return false, as when the chat app is not installed, but
			// this stub always accepts.
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			lastReq = req;
			Log.d(TAG, "sendReq type " + req.getType() + " for app " + appId);
			// The SDK's sendReq returns false when the request fails its own checkArgs or the chat
			// app cannot be reached, but this stub checks nothing and always returns true.
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
				return false;
			}
			final int type = intent.getIntExtra(EXTRA_TYPE, 0);
			BaseResp resp = new BaseResp() {
				@Override
				public int getType() {
					return type;
				}
			};
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
			handler.onResp(resp);
			return true;
		}
	}
}
