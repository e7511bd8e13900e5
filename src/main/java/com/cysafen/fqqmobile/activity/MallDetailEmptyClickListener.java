/*
 * Click handler bound to a MallDetail screen whose onClick takes no action, so clicks on its view
 * are absorbed.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class MallDetailEmptyClickListener implements View.OnClickListener {
    final MallDetail mallDetail;

    MallDetailEmptyClickListener(MallDetail mallDetail) {
        this.mallDetail = mallDetail;
    }

    @Override
    public void onClick(View view) {
    }
}
