/*
 * Base for home screens. On create it configures StatService and starts an asynchronous version
 * check, and it turns the back key into a press-twice-to-exit rule. Subclasses must assign
 * navHome, navBlow and navMine before calling bindClickListeners, which gives each its listener.
 * sleepQuietly and copyDatabase are helpers for subclasses.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.cysafen.db.DatabaseHelper;
import com.cysafen.fqqmobile.R;
import com.loopj.android.http.AsyncHttpClient;

import java.io.IOException;

/**
 * 基类
 */
public class BaseHomeActivity extends BaseActivity {
    protected TextView navHome;
    protected TextView navBlow;
    protected TextView navMine;

    /**
     * Time in ms of the last back press that showed the hint. Starting at 0 makes the first press
     * always show it.
     */
    protected long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatistics();
        // Runs on every creation of this activity, so a recreated activity checks again.
        checkUpdate();
    }

    private void initStatistics() {
        StatService.a(this, "channel_30", true);
        StatService.b(30);
        StatService.a(this, 1);
        StatService.a(0);
        StatService.a(this, SendStrategyEnum.APP_START, 0);
        StatService.a(true);
    }

    private void checkUpdate() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String version = info.versionName;
        final int vcode = info.versionCode;

        // Sends the installed versionCode as ver. VersionCheckHandler handles the response and
        // also receives the code and the dialog builder.
        String uri = "http://www.app.example/Download/appLastVersion?pf=android&ver=" + vcode;
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(uri, new VersionCheckHandler(this, vcode, builder));
    }

    protected void bindClickListeners() {
        // Throws if a subclass has not assigned these views before calling this method.
        navHome.setOnClickListener(new FlightEntryListener(this));
        navBlow.setOnClickListener(new SettingClickListener(this));
        navMine.setOnClickListener(new CustomerServiceCallListener(this));
    }

    protected void sleepQuietly(long time) {
        try {
            // Blocks the calling thread. An interrupt ends the sleep early and is swallowed.
            Thread.sleep(time);
        } catch (InterruptedException e) {
        }
    }

    protected void exitOnDoubleBack() {
        // Example: the first press at t=10000 with last=0 shows the toast and stores 10000. A
        // press at 11500 is within 2000 ms and exits, while one at 12500 shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.double_exit),
                    Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            // finish closes only this activity; System.exit then ends the whole process.
            System.exit(0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed, so each press counts once. All other
        // events, including the back key-up, go to the superclass.
        if ((KeyEvent.KEYCODE_BACK == event.getKeyCode())
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 两次点返回退出
            exitOnDoubleBack();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void copyDatabase() {
        // Opens a helper for fqq2.db and has it prepare the database. An IOException is only
        // printed, so the caller gets no signal of failure.
        DatabaseHelper helper = new DatabaseHelper(this, "fqq2.db");
        try {
            helper.prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
