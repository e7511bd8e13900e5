/*
 * Finishes a profile field change on SettingChangeInfo: both handlers end the loading state and
 * show a message, and on success the new value is stored in preferences and the screen closes.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BaseModule;

import api.BaseRequest;
import app.util.PrefUtil;
import app.util.ToastUtil;

/**
 * 服务器返回结果
 * 
 * 
 */
class SettingChangeInfoCallback implements
		BaseRequest.ResponseListener<BaseModule> {

	private final String type;
	private final String value;
	final SettingChangeInfo changeInfo;

	SettingChangeInfoCallback(SettingChangeInfo settingChangeInfo, String type, String value) {
		changeInfo = settingChangeInfo;
		this.type = type;
		this.value = value;
	}

	@Override
	public void onResponse(BaseModule response) {
		changeInfo.dismissLoading();
			
		ToastUtil.show(response.getMessage());

		if (response.isSuccess()) {
			// type picks the preference key: "email" goes to user_email and "nickName" to
			// nick_name; any other type closes the screen without storing a value.
			if (type.equals("email")) {
				PrefUtil.put("user_email", value);
			} else if (type.equals("nickName")) {
				PrefUtil.put("nick_name", value);
			}

			changeInfo.finish();
		}
	}

	@Override
	public void onError(VolleyError error) {
		changeInfo.dismissLoading();
		ToastUtil.show(changeInfo.getString(R.string.load_text));
	}
}
