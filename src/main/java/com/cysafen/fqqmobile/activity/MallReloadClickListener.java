/*
 * Click handler that reruns Mall.loadData with the flags true, true, false when its view is
 * clicked.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class MallReloadClickListener implements View.OnClickListener {
    final Mall mall;

    MallReloadClickListener(Mall mall) {
        this.mall = mall;
    }

    @Override
    public void onClick(View view) {
        mall.loadData(true, true, false);
    }
}
