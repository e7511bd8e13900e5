/*
 * Opens MallSearchList from Mall with FLAG_ACTIVITY_SINGLE_TOP, so an instance already at the top
 * of the task is reused rather than stacked.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class MallSearchClickListener implements View.OnClickListener {
    final Mall mall;

    MallSearchClickListener(Mall mall) {
        this.mall = mall;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(mall.context, MallSearchList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mall.startActivity(intent);
    }
}
