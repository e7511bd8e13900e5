/*
 * Record page that swaps three fragments inside one container as the user picks a tab in the
 * catalog layout. initCatalog must run before initFragments, because initFragments registers the
 * tab listener on the catalog view that initCatalog finds. The first fragment is shown at start,
 * and every switch goes through showFragment.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowCatelogLayout;
import annotation.PageTitle;
import app.blow.GoingBlowFragment;
import app.blow.GoingBlowListFragment;
import app.blow.PublishBlowFragment;

/**
 * 我的记录主页面
 */
@PageTitle(value = "一击即中我的记录")
public class BlowMyRecord extends BaseTitleActivity {

    /** ui */
    private TextView titleView;//标题
    private BlowCatelogLayout catalogLayout;//标签部分
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    Fragment firstFragment;
    Fragment secondFragment;
    Fragment thirdFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initCatalog();
        initFragments();
    }

    /**
     * 初始化标签
     */
    private void initCatalog() {
        catalogLayout = (BlowCatelogLayout) findViewById(R.id.bcl_label);
        catalogLayout.setAnimationEnable(true);//標簽彈出動畫
    }

    /**
     * 初始化界面
     */
    private void initFragments() {
        catalogLayout.setListener(new BlowMyRecordCatelogListener(this));
        fragmentManager = getSupportFragmentManager();
        firstFragment = new GoingBlowFragment();
        secondFragment = new PublishBlowFragment();
        thirdFragment = new GoingBlowListFragment();
        // One empty Bundle is shared as the arguments of the first two fragments; the third
        // fragment gets none.
        Bundle args = new Bundle();
        firstFragment.setArguments(args);
        secondFragment.setArguments(args);
        showFragment(firstFragment);
    }

    /**
     * 替换界面
     */
    void showFragment(Fragment fragment) {
        // Package-private so the catalog listener in this package can reach it. A fresh
        // transaction is needed per switch because a committed transaction can't be reused;
        // replace removes whatever fragment was in fragment_layout before adding the new one.
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_layout, fragment);
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blowrecord;
    }

    @Override
    protected String getTitleText() {
        return "参与记录";
    }

}
