/*
 * Page that hosts three fragments in one container: a home list, a label list and a search record,
 * chosen at start from the jumpFlag intent extra. It sets its own layout after super.onCreate
 * because getLayoutId returns 0, then wires the search, sort and label tab listeners. On the first
 * run, showFirstRunGuide requests the seven-day present data and, after a one-second background
 * delay, sends empty message 0 to GuideHandler. On every resume, the label circle follows the
 * application's showLabelCircle flag.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowLabelLayout;

import annotation.PageTitle;
import api.ApiRequests;
import app.blow.BlowHomeFragment;
import app.blow.BlowListFragment;
import app.blow.BlowRecordFragment;
import app.util.PrefUtil;

/**
 * 一击即中
 */
@PageTitle(value = "一击即中")
public class Blow extends BaseTitleActivity {
    /**
     * Intent extra key that picks the starting fragment. Its values are the JUMP_ constants, with
     * JUMP_DEFAULT used when the extra is absent.
     */
    public static final String EXTRA_JUMP_FLAG = "jumpFlag";
    public static final int JUMP_DEFAULT = 0;
    public static final int JUMP_LABEL = 1;
    public static final int JUMP_SEARCH = 2;// 跳转到搜索
    public LinearLayout titleLayout;
    private RelativeLayout sortLayout;
    private TextView searchView;
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;
    Fragment defaultFragment;
    Fragment labelFragment;
    Context context;
    BlowLabelLayout labelLayout;
    Fragment searchFragment;
    /**
     * Created with this activity, so message 0 from DelayTask is handled on the thread that built
     * the page.
     */
    private Handler handler = new GuideHandler(this);
    public TextView blowText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_blow);
        this.context = this;
        this.initViews();
        this.bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so a change to the flag shows up when the user returns to
        // this page.
        if (FqqApplication.getInstance().showLabelCircle) {
            labelLayout.setCircleShow(true);
        } else {
            labelLayout.setCircleShow(false);
        }

    }

    public void showFirstRunGuide() {
        // The flag is stored as the text true or false, defaults to true when unset, and is set to
        // false right after, so the guide runs once per stored preferences.
        String isFirst = PrefUtil.getString("is_first", "true");
        if (Boolean.parseBoolean(isFirst)) {
            this.loadBlowData();
            // The one-second wait runs on its own thread so that it does not block the thread
            // calling this method.
            new Thread(new DelayTask()).start();
            PrefUtil.putString("is_first", "false");
        }
    }

    private void bindListeners() {
        this.searchView.setOnClickListener(new BlowSearchClickListener(this));
        this.sortLayout.setOnClickListener(new BlowSortClickListener(this));
        this.labelLayout.setListener(new BlowTabListener(this));
    }

    private void initViews() {
        // 初始化默认显示的Fragment为首页的Fragment
        mFragmentManager = getSupportFragmentManager();

        this.sortLayout = (RelativeLayout) findViewById(R.id.sort);
        this.searchView = (TextView) findViewById(R.id.blowSearch);
        this.blowText = (TextView) findViewById(R.id.blow_text);
        this.titleLayout = (LinearLayout) findViewById(R.id.title_layout);

        // 初始化Fragment，并设置Fragment的Arguments
        defaultFragment = new BlowHomeFragment();
        labelFragment = new BlowListFragment();
        searchFragment = new BlowRecordFragment();
        Bundle bundle = new Bundle();
        // The home and label fragments share one empty Bundle. The search fragment gets no
        // arguments.
        defaultFragment.setArguments(bundle);
        labelFragment.setArguments(bundle);

        labelLayout = (BlowLabelLayout) findViewById(R.id.bl_label);

        // 在搜索页面 进行特殊处理
        Intent intent = getIntent();
        intent.getIntExtra(EXTRA_JUMP_FLAG, JUMP_DEFAULT);
        // A flag value other than the three constants matches no case, and no fragment is shown.
        switch (getIntent().getIntExtra(EXTRA_JUMP_FLAG, JUMP_DEFAULT)) {
            case JUMP_DEFAULT:
                showFragment(defaultFragment);

                break;
            case JUMP_LABEL:
                showFragment(labelFragment);
                break;
            // 由别的页面跳转进入搜索页面
            case JUMP_SEARCH:
                // The title layout is set to GONE only on this path and is not restored here.
                this.titleLayout.setVisibility(View.GONE);
                showFragment(searchFragment);
                break;
        }
    }

    void showFragment(Fragment fragment) {
        // 如果当前fragment没被添加过再初始化添加
        if (!fragment.isAdded()) {
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // 替换fragment
            mFragmentTransaction.replace(R.id.fragment_layout, fragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void sleepQuietly(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
        }
    }

    // 显示所有一键中页面
    public void showAllBlows() {
        this.showFragment(defaultFragment);
        // Also selects label 0, so that the label bar matches the home fragment.
        this.labelLayout.selectLabel(0);
    }

    private void loadBlowData() {
        ApiRequests.getSevenDayPresent(new PresentResponseListener(this));
    }

    @Override
    protected int getLayoutId() {
        // Returning 0 makes BaseTitleActivity skip setContentView; onCreate here sets the layout
        // instead.
        return 0;
    }

    @Override
    protected String getTitleText() {

        // Empty title. The base class sets it only if the layout has a title view.
        return "";
    }

    class DelayTask implements Runnable {

        @Override
        public void run() {
            // Sleeps one second off the thread that started it, then posts empty message 0 to
            // GuideHandler.
            sleepQuietly(1000);
            Blow.this.handler.sendEmptyMessage(0);
        }
    }


}
