/*
 * Shows the page of winning-rule calculation details. initViews finds the lottery query text view,
 * and bindListeners gives its click handler, WinningRuleClickListener, this activity, so initViews
 * must run first.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

public class BlowWinningRule extends BaseTitleActivity {

    private final String lotteryUrl = "http://www.lecai.com/lottery/draw/view/200";
    private TextView lotteryQueryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_winning_rule;
    }

    @Override
    protected String getTitleText() {
        return "计算详情";
    }


    private void initViews() {
        lotteryQueryView = (TextView) this.findViewById(R.id.winning_rule_lottery_query);
    }

    private void bindListeners() {
        lotteryQueryView.setOnClickListener(new WinningRuleClickListener(this));
    }
}
