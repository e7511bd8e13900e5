/*
 * Receives the outcome of a login started by the login screen. Every outcome first dismisses the
 * progress dialog that LoginClickListener opened, so a result must not arrive before that dialog
 * exists. On success it marks the app logged in and saves the typed account, the password and the
 * returned profile fields in preferences. It then either continues to a requested activity or
 * returns RESULT_OK, posts an event, reopens registration when registering, and finishes the login
 * screen.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.LoginManager;
import com.cysafen.fqqmobile.R;

import de.greenrobot.event.EventBus;

class LoginResultCallback implements LoginManager.LoginListener
{
    final SettingLogin owner;
    
    LoginResultCallback(final SettingLogin login) {
        this.owner = login;
    }
    
    @Override
    public void onLoginCancelled() {
        this.owner.progressDialog.dismiss();
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.owner.context, R.string.setting_account_number_or_password_fail, 1).show();
    }
    
    @Override
    public void onLoginSuccess(final String uid, final String sessionToken, final String email, final String mobile, final String nickName, final String avatarUrl, final boolean registering) {
        this.owner.progressDialog.dismiss();
        if (!registering) {
            // A duration of 0 is Toast.LENGTH_SHORT. Logins that are part of registration skip
            // this toast.
            Toast.makeText(this.owner, R.string.setting_login_success, 0).show();
        }
        FqqApplication.getInstance().setLoggedIn(true);
        app.util.PrefUtil.put("user_name", this.owner.accountEdit.getText().toString());
        app.util.PrefUtil.put("user_pwd", this.owner.passwordEdit.getText().toString());
        app.util.PrefUtil.put("user_mobile", mobile);
        app.util.PrefUtil.put("user_email", email);
        app.util.PrefUtil.put("nick_name", nickName);
        app.util.PrefUtil.put("avatar_url", avatarUrl);
        // When className is set, that activity is started with the screen's saved extras instead
        // of returning a result to the caller. An unknown class name means neither happens.
        if (this.owner.className != null) {
            try {
                final Class<?> target = Class.forName(this.owner.className);
                final Intent intent = new Intent(this.owner.context, target);
                intent.putExtras(this.owner.extras);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.owner.startActivity(intent);
            }
            catch (ClassNotFoundException classNotFoundException) {}
        }
        else {
            this.owner.setResult(Activity.RESULT_OK);
        }
        // Posted on every successful login, whichever branch ran above, so EventBus subscribers
        // are notified.
        EventBus.getDefault().post(new app.event.Mode(1));
        // When the login came from registration, SettingRegister is reopened with mode 2 before
        // the login screen finishes.
        if (registering) {
            final Intent intent2 = new Intent();
            intent2.setClass(this.owner, SettingRegister.class);
            intent2.putExtra("isRegister", 2);
            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.owner.startActivity(intent2);
        }
        this.owner.finish();
    }
    
    @Override
    public void onLoginFailed() {
        this.owner.progressDialog.dismiss();
        // A failure shows a different message from a cancellation and uses the long duration.
        Toast.makeText(this.owner.context, R.string.try_again_later, 1).show();
    }
}
