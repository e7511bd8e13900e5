package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the customer-service chat screen (Service).
 */
class CustomerServiceClickListener implements View.OnClickListener {
    final Activity activity;

    CustomerServiceClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Service.class));
    }
}
