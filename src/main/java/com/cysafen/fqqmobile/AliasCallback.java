/*
 * Receives the push SDK's result for setting the alias after login and only logs the alias,
 * ignoring the code and tags.
 */
package com.cysafen.fqqmobile;

import app.util.AppLog;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
	
	final LoginResponseListener parent;

	AliasCallback(LoginResponseListener p) {
		parent = p;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		AppLog.debug("TagAliasCallback --- >" + alias);
	}
}
