/*
 * Starts a login from the login screen's button. The input is checked first. If it passes, a
 * progress dialog is opened and the shared LoginManager is pointed at the screen's listener. Then
 * login is called with the typed account and password, and that listener later dismisses the
 * dialog.
 */
package com.cysafen.fqqmobile.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.LoginManager;
import com.cysafen.fqqmobile.R;

class LoginClickListener implements View.OnClickListener {
    final SettingLogin owner;
    
    LoginClickListener(final SettingLogin login) {
        this.owner = login;
    }
    
    @Override
    public void onClick(final View v) {
        // validateInput returns an error message or null. It is called twice: once to test and
        // once for the text of the toast.
        if (this.owner.validateInput() != null) {
            app.util.ToastUtil.show(this.owner.validateInput());
        } else {
            // If a login is already in progress, the application's auto-login is enabled before
            // this one starts.
            if (FqqApplication.getInstance().isLoginInProgress()) {
                FqqApplication.getInstance().enableAutoLogin();
            }
            this.owner.progressDialog = ProgressDialog.show(this.owner, "", this.owner.getString(R.string.loading));
            final LoginManager loginManager = LoginManager.getInstance();
            // The listener must be set before login so the result reaches this screen rather than
            // an earlier listener.
            loginManager.setListener(this.owner.loginListener);
            loginManager.login(this.owner.accountEdit.getText().toString(), this.owner.passwordEdit.getText().toString());
        }
    }
}
