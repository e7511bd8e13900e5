/*
 * Handler for HomeActivity messages: what 0 shows the popup anchored at cornerImage with the flag
 * true, and any other what value is ignored.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {
    final HomeActivity homeActivity;

    HomeMessageHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                homeActivity.showPopup(homeActivity.cornerImage, true);
                break;
            }
        }
    }
}
