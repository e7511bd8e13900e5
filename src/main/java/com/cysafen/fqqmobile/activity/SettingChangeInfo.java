/*
 * Edits one profile field chosen by the jump extra: nickname, phone or email. The extra sets the
 * title and decides how the input box is filled from stored preferences. The confirm action in the
 * title bar checks the text and sends an update whose callback gets the field name and the new
 * value. Only nickname and email are submitted; on the phone screen confirm does nothing.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.text.InputFilter;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.ClearEditText;

import api.ApiRequests;
import app.util.AppUtils;
import app.util.PrefUtil;
import app.util.ToastUtil;

public class SettingChangeInfo extends BaseTitleActivity {

    ClearEditText editText;

    public final static int JUMP_NICKNAME = 0;
    public final static int JUMP_PHONE = 1;
    public final static int JUMP_EMAIL = 2;
    /**
     * Read from the intent before the base onCreate; decides the title, the prefill and what
     * confirm does.
     */
    int jumpType = 0;

    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change_info;
    }

    @Override
    protected String getTitleText() {
        return this.title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so title is already set if the base setup calls getTitleText;
        // an unknown jump value leaves it null.
        readTitle();
        super.onCreate(savedInstanceState);
        initEditText();
        bindListeners();
    }

    private void readTitle() {
        jumpType = getIntent().getIntExtra("jump", JUMP_NICKNAME);
        switch (jumpType) {
        case JUMP_NICKNAME:
            title = getString(R.string.setting_nickname);
            break;
        case JUMP_PHONE:
            title = getString(R.string.setting_phonenumber);
            break;
        case JUMP_EMAIL:
            title = getString(R.string.setting_instapaper_email);
            break;
        default:
            break;
        }
    }

    private void initEditText() {
        editText = (ClearEditText) findViewById(R.id.et_name);
        switch (jumpType) {
        case JUMP_NICKNAME:
            String nickName = PrefUtil.getString("nick_name", "");
            // Nicknames are capped at 10 characters while typing.
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
            // An empty stored value shows a hint; otherwise the text is filled in and the cursor
            // is placed at its end.
            if (nickName.equals("")) {
                editText.setHint(getString(R.string.input_name));
            } else {
                editText.setText(nickName);
                editText.setSelection(nickName.length());
            }
            break;
        case JUMP_PHONE:
            String phoneNumber = PrefUtil.getString("user_mobile", "");
            // The stored phone number is always filled in, even when it is empty.
            editText.setText(phoneNumber);
            editText.setSelection(phoneNumber.length());

            break;
        case JUMP_EMAIL:
            String email = PrefUtil.getString("user_email", "");
            if (email.equals("")) {
                editText.setHint(getString(R.string.input_email));
            } else {
                editText.setText(email);
                editText.setSelection(email.length());
            }
            break;
        default:
            break;
        }
    }

    private void bindListeners() {
        editText.addTextChangedListener(new SettingChangeInfoTextWatcher(this));
        // The confirm text in the title bar triggers a listener built with this activity.
        setRightText(getString(R.string.confirm), new SettingChangeInfoClick(this));
    }

    final void onConfirm() {
        switch (jumpType) {
        case JUMP_NICKNAME:
            String name = editText.getText().toString();
            // Only the empty string is rejected; spaces are not trimmed.
            if (!name.equals("")) {
                updateField("nickName", name);
            } else {
                ToastUtil.show(getString(R.string.input_sure_name));
            }
            break;
        case JUMP_EMAIL:
            String email = editText.getText().toString();
            // AppUtils decides validity; invalid input shows a toast and sends nothing.
            if (AppUtils.isValidEmail(email)) {
                updateField("email", email);
            } else {
                ToastUtil.show(getString(R.string.input_sure_email));
            }
            break;
        default:
            break;
        }
    }

    private void updateField(String field, String value) {
        // The loader is shown before the request; the callback gets field and value, e.g.
        // "nickName" and "Tom".
        showLoading(null);
        ApiRequests.updateInfo(field, value, new SettingChangeInfoCallback(this, field, value));
    }
}
