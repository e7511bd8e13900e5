/*
 * Opens the in-app web screen on a fixed draw results page with a fixed title.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

/**
 * The on click listener for opening the draw results web page.
 *
 */
class WinningRuleClickListener implements View.OnClickListener {
    final BlowWinningRule rule;

    WinningRuleClickListener(BlowWinningRule rule) {
        this.rule = rule;
    }

    @Override
    public void onClick(View v) {
        Intent web = new Intent(rule, Web.class);
        web.putExtra("url",
                "http://www.lecai.com/lottery/draw/view/200");
        web.putExtra("title", "开奖查询");
        // CLEAR_TOP reuses a web screen already in the task and closes the screens above it,
        // instead of stacking another copy.
        web.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        rule.startActivity(web);
    }
}
