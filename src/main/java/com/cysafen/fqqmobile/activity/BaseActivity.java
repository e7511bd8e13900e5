/*
 * Abstract activity base that calls StatService.b after the framework's onPause and StatService.a
 * after onResume, and makes every subclass the click listener type for its views.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.mobstat.StatService;

public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.a(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
    }
}
