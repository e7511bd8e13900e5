/*
 * Opens MallChooseInfo for the current order, passing its total, and waits for the choice under
 * request code 500.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class OpenChooseInfoListener implements View.OnClickListener {

    final MallOrder order;

    OpenChooseInfoListener(MallOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(order, MallChooseInfo.class);
        intent.putExtra("total", order.total);
        order.startActivityForResult(intent, 500);
    }
}
