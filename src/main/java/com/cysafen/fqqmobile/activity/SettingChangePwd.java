/*
 * Lets the user change the password by entering the old one and the new one twice. The submit
 * button's listener is built with this activity; validateInput checks the three fields, and submit
 * sends the request with a callback built with this activity.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.cysafen.fqqmobile.R;

import api.ApiRequests;
import app.util.ToastUtil;

public class SettingChangePwd extends BaseTitleActivity {

    private EditText oldPwdInput;
    EditText newPwdInput;
    private EditText confirmPwdInput;
    private Button submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.password;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.setting_change_pwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    private void initViews() {
        oldPwdInput = (EditText) findViewById(R.id.install_thispassword);
        newPwdInput = (EditText) findViewById(R.id.install_newpassword);
        confirmPwdInput = (EditText) findViewById(R.id.install_affirmpassword);
        submitButton = (Button) findViewById(R.id.install_button);
    }

    private void bindListeners() {
        submitButton.setOnClickListener(new SettingChangePwdSubmitClick(this));
    }

    /**
     * Shows a toast for the first failed check only: an empty old password, then an empty new
     * password, then a mismatch. It does not call submit itself; it returns whether all checks
     * passed.
     */
    final boolean validateInput() {
        if (oldPwdInput.getText().toString().isEmpty()) {
            ToastUtil.show(R.string.intput_old_password);
            return false;
        } else if (newPwdInput.getText().toString().isEmpty()) {
            ToastUtil.show(R.string.input_new_password);
            return false;
        } else if (!newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
            ToastUtil.show(R.string.psw_not_match);
            return false;
        }
        return true;
    }

    final void submit() {
        // A loader is shown first; only the old and new passwords are sent, since the confirmation
        // is checked locally.
        showLoading(null);
        ApiRequests.changePassword(oldPwdInput.getText().toString(), newPwdInput.getText()
                .toString(), new SettingChangePwdCallback(this));
    }
}
