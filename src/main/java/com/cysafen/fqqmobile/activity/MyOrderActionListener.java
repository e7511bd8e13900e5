/*
 * Reloads the order detail from the server on click by calling the screen's loadServerData.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class MyOrderActionListener implements View.OnClickListener {

    final MallMyOrderDetail detail;

    MyOrderActionListener(MallMyOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        detail.loadServerData();
    }
}
