/*
 * Wires MallMyWalletRedeemed to its layout for ButterKnife. bind finds the redeem button, the code
 * input and the rule button by id, stores them in the target's fields, routes the two button
 * clicks to onClickRedeemed and onClickRedeemedRule, and copies three string resources into the
 * target. unbind clears only the view fields; the strings stay set.
 */
package com.cysafen.fqqmobile.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cysafen.fqqmobile.R;

public class MallMyWalletRedeemed$$ViewBinder<T extends MallMyWalletRedeemed> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, using the quoted description, if the id is absent. A layout
        // without this view therefore fails at bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.btn_redeemed, "field 'mRedeemedCodeTv' and method 'onClickRedeemed'");
        target.mRedeemedCodeTv = finder.castView(view, R.id.btn_redeemed, "field 'mRedeemedCodeTv'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap triggers onClickRedeemed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRedeemed();
            }
        });
        target.mRedeemedEt = finder.castView(finder.findRequiredView(source, R.id.wallet_redeemed_code, "field 'mRedeemedEt'"), R.id.wallet_redeemed_code, "field 'mRedeemedEt'");
        view = finder.findRequiredView(source, R.id.btn_wallet_redeemed_rule, "field 'mRedeemedRuleTv' and method 'onClickRedeemedRule'");
        target.mRedeemedRuleTv = finder.castView(view, R.id.btn_wallet_redeemed_rule, "field 'mRedeemedRuleTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRedeemedRule();
            }
        });
        // The three strings are read from the resources of the bound source's context.
        Resources res = finder.getContext(source).getResources();
        target.codeInvalidString = res.getString(R.string.mall_wallet_code_invalid_bit);
        target.redeemedingString = res.getString(R.string.mall_wallet_redeemeding);
        target.redeemedRuleString = res.getString(R.string.mall_wallet_redeemed_rule);
    }

    @Override
    public void unbind(T target) {
        target.mRedeemedCodeTv = null;
        target.mRedeemedEt = null;
        target.mRedeemedRuleTv = null;
    }
}
