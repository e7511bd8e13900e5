// Stand-in for the chat app SDK's API handle (old SDK package com.tencent.mm.sdk, openapi.IWXAPI);
// WXAPIFactory makes the one implementation.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	/** Reads an answer intent and passes the answer to the handler; false if it holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
