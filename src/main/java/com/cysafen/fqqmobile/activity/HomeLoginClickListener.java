/*
 * Starts the login flow from the home popup. It shows a progress dialog stored on HomeActivity,
 * then runs a LoginFlow whose view is a HomeLoginCallback that dismisses that dialog in each of
 * its outcomes.
 */
package com.cysafen.fqqmobile.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.cysafen.fqqmobile.LoginFlow;
import com.cysafen.fqqmobile.R;

class HomeLoginClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;
    private final PopupWindow popupWindow;

    HomeLoginClickListener(HomeActivity homeActivity, PopupWindow popupWindow) {
        this.homeActivity = homeActivity;
        this.popupWindow = popupWindow;
    }

    /**
     * 登陆开售会
     */
    @Override
    public void onClick(View view) {

        homeActivity.progressDialog = ProgressDialog.show(homeActivity, "", homeActivity.getString(R.string.wait_loading));
        LoginFlow loginFlow = new LoginFlow(homeActivity);
        // The view is attached before start, so results reported while the flow runs reach the
        // callback.
        loginFlow.setView(new HomeLoginCallback(this, popupWindow));
        loginFlow.start();
    }
}
