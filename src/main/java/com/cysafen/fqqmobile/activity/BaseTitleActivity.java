/*
 * Base for pages with the shared title bar. onCreate sets the layout from getLayoutId, fills the
 * title from getTitleText, wires the back button, registers the page with the application and the
 * EventBus, and reports a PageTitle name to StatService. A LoginEvent2 opens SettingLogin and
 * passes along the page to return to. The class also owns one loading dialog whose cache key lets
 * clearPendingKey cancel the pending request through CacheManager. onDestroy undoes the
 * registrations, so subclasses that override it must call super.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.TextLoadingDialogFragment;

import app.event.LoginEvent2;
import app.util.OrderFormatter;
import api.CacheManager;
import annotation.PageTitle;
import de.greenrobot.event.EventBus;

/**
 * 基类
 */
/**
 * @ClassName: BaseTitleActivity
 * @Description: 头部的基类
 */

public abstract class BaseTitleActivity extends FragmentActivity {
    /**
     * Set only when the class carries PageTitle. The null check in onDestroy pairs StatService.c
     * with the StatService.b call made in onCreate.
     */
    private String pageName;
    private TextLoadingDialogFragment loadingDialog;
    /**
     * Key of the request the loading dialog waits on. A null key passed to showLoadingDialog keeps
     * the previous one.
     */
    private String pendingKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero id skips setContentView and leaves the layout to the subclass. The null checks on
        // the title and back views cover layouts without them and the case where no layout has
        // been set yet.
        int id = getLayoutId();
        if (id != 0) {
            setContentView(id);
        }
        TextView title = (TextView) findViewById(R.id.title);
        if (title != null) {
            title.setText(getTitleText());
        }
        // 扩大返回按钮的点击区域
        ImageView backImg = (ImageView) findViewById(R.id.back);
        if (backImg != null) {
            // Widens the back icon's touch area by 20 on each side, without changing its drawn
            // size.
            OrderFormatter.expandTouchArea(backImg, 20, 20, 20, 20);
            backImg.setOnClickListener(new BaseTitleClickListener(this));
        }
        FqqApplication app = FqqApplication.getInstance();
        // Paired with the finishActivities call for this class in onDestroy.
        app.addActivity(this);
        // 订阅登陆事件
        EventBus.getDefault().register(this);

        Class<?> clazz = this.getClass();
        // Read from the runtime class, so the subclass's own PageTitle is used. Without one, no
        // page statistics are sent here.
        PageTitle annotation = clazz.getAnnotation(PageTitle.class);
        if (annotation != null) {
            pageName = annotation.value();
            StatService.b(this, clazz.getSimpleName(), pageName);
        }
    }

    protected void closeActivity() {
        this.finish();
    }

    protected final void setRightText(String text, View.OnClickListener l) {
        // The layout must contain rightTv, or the lookup returns null and the next line throws.
        // setRightIcon and hideRightText have the same requirement.
        TextView right = (TextView) findViewById(R.id.rightTv);
        right.setText(text);
        right.setOnClickListener(l);
        right.setVisibility(View.VISIBLE);
    }

    protected final void setRightIcon(Drawable icon, View.OnClickListener l) {
        ImageView rightIv = (ImageView) findViewById(R.id.rightIv);
        rightIv.setImageDrawable(icon);
        rightIv.setOnClickListener(l);
        rightIv.setVisibility(View.VISIBLE);
    }

    protected void hideRightText() {
        TextView right = (TextView) findViewById(R.id.rightTv);
        right.setVisibility(View.INVISIBLE);
    }

    protected abstract String getTitleText();

    protected abstract int getLayoutId();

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
    protected void onDestroy() {
        // 反注册事件
        EventBus.getDefault().unregister(this);
        FqqApplication.getInstance().finishActivities(this.getClass());
        if (pageName != null) {
            StatService.c(this, this.getClass().getSimpleName(), pageName);
        }
        super.onDestroy();
    }

    // 收到登录事件时打开登录页，登录后回到原先的页面
    public void onEvent(LoginEvent2 event) {
        // The event carries the target page's class name and its extras.
        startLoginThenReturn(event.getBundle(), event.getClassName());
    }

    protected void startLoginThenReturn(Bundle bundle, String className) {
        Intent intent = new Intent(this, SettingLogin.class);
        // The class name goes under the extra key "class", next to the extras from the caller's
        // bundle.
        intent.putExtra("class", className);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * @param key 缓存key值，取消网络请求时用
     * @param loadingMsg 显示在Dialog上的文字
     */
    protected void showLoading(String key, String loadingMsg) {
        this.showLoadingDialog(key, loadingMsg, true);
    }

    /**
     * @param key 缓存key值，取消网络请求时用
     * @param loadingMsg 显示在Dialog上的文字
     * @param cancelable 用户是否可主动取消网络请求
     */
    protected void showLoadingDialog(String key, String loadingMsg, boolean cancelable) {
        if (key != null) {
            pendingKey = key;
        }
        // Each call creates and shows a new dialog and keeps only that one in the field, so
        // dismissLoading dismisses the most recent dialog.
        loadingDialog = new TextLoadingDialogFragment();
        loadingDialog.setCancelableFlag(cancelable);
        if (loadingMsg != null) {
            loadingDialog.setMessage(loadingMsg);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Shown with an empty fragment tag through a fade transaction.
        loadingDialog.show(ft, "");
    }

    protected void showLoading(String loadingMsg, boolean cancelable) {
        this.showLoadingDialog(null, loadingMsg, cancelable);
    }

    protected void showLoading(String key) {
        this.showLoading(key, null);
    }

    protected void dismissLoading() {
        // Dismissing clears the key without cancelling the request, unlike clearPendingKey.
        pendingKey = null;
        if (loadingDialog != null) {
            // Allows state loss, so it can be called after onSaveInstanceState without throwing.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    /**
     * 取消最后一个网络请求
     */
    public void clearPendingKey() {
        if (pendingKey != null) {
            // Cancels by key through the application-wide CacheManager, then clears the key so
            // that a second call does nothing.
            CacheManager.getInstance(FqqApplication.getInstance()).cancel(pendingKey);
            pendingKey = null;
        }
    }

    protected void startActivityNewTask(Class<?> otherActivity, Bundle bundle) {
        Intent intent = new Intent(this, otherActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // FLAG_ACTIVITY_SINGLE_TOP reuses the target if it is already on top of the stack instead
        // of stacking another copy. A null bundle adds no extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
