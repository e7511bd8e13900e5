/*
 * LoginFlow view for the home popup. Each outcome of the flow lands in one method here, which
 * dismisses the progress dialog that HomeLoginClickListener opened and then opens Blow, opens the
 * login page, or shows a toast.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.LoginFlow;
import com.cysafen.fqqmobile.R;

import app.util.ToastUtil;

class HomeLoginCallback implements LoginFlow.LoginView {

    final HomeLoginClickListener owner;
    private final PopupWindow popupWindow;

    HomeLoginCallback(HomeLoginClickListener owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    /**
     * 显示开售会
     */
    @Override
    public void showSale() {
        // The application-wide flag is set before Blow is started, so it is already true when that
        // screen is created.
        FqqApplication.getInstance().blowStarted = true;
        owner.homeActivity.startActivity(new Intent(owner.homeActivity, Blow.class));

        // Only showSale and showLoginPage close the popup; the present and error paths leave it
        // open.
        popupWindow.dismiss();
        owner.homeActivity.progressDialog.dismiss();
    }

    @Override
    public void showPresentSuccess() {
        owner.homeActivity.progressDialog.dismiss();
        ToastUtil.show(owner.homeActivity.getString(R.string.present_success));
    }

    @Override
    public void showPresentFailed(String msg) {
        owner.homeActivity.progressDialog.dismiss();
        ToastUtil.show(msg);
    }

    /**
     * 进入登录页
     */
    @Override
    public void showLoginPage() {
        Intent intent = new Intent(owner.homeActivity, SettingLogin.class);
        Bundle bundle = new Bundle();
        // Blow's class name goes under the key "class" in the extras handed to SettingLogin.
        bundle.putString("class", Blow.class.getName());
        intent.putExtras(bundle);
        owner.homeActivity.startActivity(intent);
        owner.homeActivity.progressDialog.dismiss();
        popupWindow.dismiss();
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError(String message) {
        // The message is shown exactly as received, with no fallback text.
        ToastUtil.show(message);
        owner.homeActivity.progressDialog.dismiss();

    }
}
