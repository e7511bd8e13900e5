/*
 * Shows the account settings screen: user name, coupon balance, avatar, app version and rows
 * leading to orders, records, contact, password, terms and wallet. The logged-in view is rebuilt
 * on every resume from stored preferences, after which a balance request is sent and the avatar is
 * loaded. The avatar is kept as a JPEG under Fqq/icon on external storage, named after the user
 * name. When that file is missing, the default image is shown while the picture is fetched.
 * saveAvatar writes a bitmap to that same path, which loadAvatar reads on later visits.
 */
package com.cysafen.fqqmobile.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import api.ApiRequests;
import api.CacheManager;
import app.api.AppConstants;
import app.util.AppLog;
import app.util.PrefUtil;

@SuppressLint("SimpleDateFormat")
public class Setting extends BaseTitleActivity {

    private CircleImageView avatarView;

    public static final int REQUEST_CODE_PICK_AVATAR = 100;
    public static final int REQUEST_CODE_CROP_AVATAR = 101;

    RelativeLayout clauseLayout;
    private TextView logoutView;
    private TextView loginView;
    private TextView nameView;
    private TextView balanceView;
    private TextView versionView;
    private RelativeLayout walletLayout;
    private RelativeLayout blowLayout;
    private RelativeLayout orderLayout;
    private RelativeLayout contactLayout;
    private RelativeLayout pwdLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.setting_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        showVersion();
        bindClicks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    private void showVersion() {
        PackageManager pm = getPackageManager();
        PackageInfo packInfo;
        // If the package lookup fails, the version text keeps whatever the layout set.
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
            // The version name is inserted into a formatted string resource.
            versionView.setText(getString(R.string.setting_version, packInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    private void initViews() {
        this.avatarView = (CircleImageView) findViewById(R.id.setting_avater);

        this.logoutView = (TextView) findViewById(R.id.logout);
        this.loginView = (TextView) findViewById(R.id.login);
        this.nameView = (TextView) findViewById(R.id.name);
        this.balanceView = (TextView) findViewById(R.id.balance);
        this.versionView = (TextView) findViewById(R.id.current_version);

        this.orderLayout = (RelativeLayout) findViewById(R.id.setting_order);
        this.blowLayout = (RelativeLayout) findViewById(R.id.setting_blow);
        this.contactLayout = (RelativeLayout) findViewById(R.id.setting_contact);
        this.pwdLayout = (RelativeLayout) findViewById(R.id.setting_pwd);
        this.clauseLayout = (RelativeLayout) findViewById(R.id.centre_clause);
        this.walletLayout = (RelativeLayout) findViewById(R.id.setting_myWallet);

        // In English mode the records, wallet and terms rows are hidden.
        if (FqqApplication.getInstance().isEnglish()) {
            this.blowLayout.setVisibility(View.GONE);
            this.walletLayout.setVisibility(View.GONE);
            this.clauseLayout.setVisibility(View.GONE);
        }
    }

    private void bindClicks() {
        // Each listener is built with this activity.
        this.loginView.setOnClickListener(new SettingLoginClick(this));
        this.orderLayout.setOnClickListener(new SettingOrderClick(this));
        this.blowLayout.setOnClickListener(new SettingRecordClick(this));
        this.contactLayout.setOnClickListener(new SettingContactClick(this));
        this.pwdLayout.setOnClickListener(new SettingChangePwdClick(this));
        this.logoutView.setOnClickListener(new SettingExitClick(this));
        this.avatarView.setOnClickListener(new SettingInfoClick(this));
        this.clauseLayout.setOnClickListener(new SettingClauseClick(this));
        this.walletLayout.setOnClickListener(new SettingWalletClick(this));
    }

    final void refreshUserInfo() {
        // Runs from onResume, so coming back from login or profile screens updates the view.
        if (FqqApplication.getInstance().isLoggedIn()) {
            this.avatarView.setVisibility(View.VISIBLE);
            this.logoutView.setVisibility(View.VISIBLE);
            this.loginView.setVisibility(View.INVISIBLE);
            this.nameView.setVisibility(View.VISIBLE);
            this.balanceView.setVisibility(View.VISIBLE);

            String nickName = PrefUtil.getString("nick_name", "");
            // The nickname is shown when present; an empty nickname falls back to the login user
            // name.
            if (!TextUtils.isEmpty(nickName)) {
                this.nameView.setText(nickName);
            } else {
                this.nameView.setText(PrefUtil.getString("user_name", ""));
            }

            // The coupon value is stored as a string and shown as 0 when none has been saved.
            String conpon = PrefUtil.getString(AppConstants.USER_COUPON, "0");
            this.balanceView.setText(getString(R.string.setting_coupon, conpon));
            this.fetchProfile();
            loadAvatar();
        } else {
            this.avatarView.setVisibility(View.INVISIBLE);
            this.logoutView.setVisibility(View.INVISIBLE);
            this.loginView.setVisibility(View.VISIBLE);
            this.nameView.setVisibility(View.INVISIBLE);
            this.balanceView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void fetchProfile() {
        ApiRequests.getBalance(new SettingBalanceCallback(this));
    }

    private void loadAvatar() {
        // Creates the icon folder first so saveAvatar has a directory to write into.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fqq/icon/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the stored user name plus .jpg, so each account has its own cached
        // image.
        String icon = Environment.getExternalStorageDirectory() + "/Fqq/icon/" + PrefUtil.getString("user_name", "") + ".jpg";
        File file = new File(icon);
        // A cached file is shown without contacting the server.
        if (file.exists()) {
            this.avatarView.setImageDrawable(Drawable.createFromPath(icon));
        } else {
            this.avatarView.setImageResource(R.drawable.user);
            String avatarUrl = PrefUtil.getString("avatar_url", "");
            // Two requests run: the Volley request, whose listener receives the bitmap, and an
            // image-loader display when the URL is non-empty.
            downloadAvatar(avatarUrl);
            AppLog.debugSecondary("avatarUrl" + avatarUrl);
            if (!TextUtils.isEmpty(avatarUrl)) {
                FqqApplication.getInstance().getImageLoader().displayImage(avatarUrl, this.avatarView);
            }
        }
    }

    private void downloadAvatar(String avatarUrl) {
        // The bitmap is decoded at most 200 by 200 in RGB_565, which uses two bytes per pixel
        // instead of four.
        ImageRequest request = new ImageRequest(avatarUrl, new SettingBitmapResponseListener(this), 200, 200, Bitmap.Config.RGB_565, null);
        // Volley's cache is skipped; the copy on external storage serves as the cache.
        request.setShouldCache(false);
        CacheManager.getInstance(this).add(request);
    }

    public void saveAvatar(Bitmap bm) {
        String path = Environment.getExternalStorageDirectory() + "/Fqq/icon/" + PrefUtil.getString("user_name", "") + ".jpg";
        AppLog.debugSecondary("path=" + path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // JPEG at quality 100; any failure, e.g. a missing directory, is printed and the
            // method returns normally.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed only if it was opened.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
