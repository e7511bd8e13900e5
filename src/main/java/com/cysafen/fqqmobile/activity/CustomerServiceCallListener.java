/*
 * Opens the phone dialer on the customer-service number when some app can take the dial intent,
 * and logs a statistics event for the call.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.baidu.mobstat.StatService;

// 客服点击的监听器
class CustomerServiceCallListener implements View.OnClickListener {
    final Activity activity;

    CustomerServiceCallListener(Activity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://4000000000"));
        // Without this check, startActivity would throw ActivityNotFoundException on a device with
        // no dialer; here the tap does nothing and no event is logged.
        if (this.activity.getPackageManager().queryIntentActivities(i, PackageManager.GET_ACTIVITIES).size() > 0) {
            this.activity.startActivity(i);
            StatService.onEvent(this.activity, "CallId", "客服", 1);
        }
    }
}
