/*
 * Restores the input hint on SettingChangeInfo whenever the field is emptied, choosing the name
 * hint for jumpType 0 and the email hint for jumpType 2.
 */
package com.cysafen.fqqmobile.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cysafen.fqqmobile.R;

/**
 * 输入框内容变化是改变提示
 * 
 * 
 */
class SettingChangeInfoTextWatcher implements TextWatcher {

    final SettingChangeInfo changeInfo;

	SettingChangeInfoTextWatcher(SettingChangeInfo settingChangeInfo) {
		changeInfo = settingChangeInfo;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().equals("")) {
			// Other jumpType values, such as 1, leave the hint as it was; the before and after
			// callbacks do nothing.
			if (changeInfo.jumpType == 0) {
				changeInfo.editText.setHint(changeInfo.getString(R.string.input_name));
			} else if (changeInfo.jumpType == 2) {
				changeInfo.editText.setHint(changeInfo.getString(R.string.input_email));
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
