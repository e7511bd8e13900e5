/*
 * Opens MallOrderInputInfo from MallChooseInfo for a result, so any result comes back to
 * MallChooseInfo tagged with request code 100.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class MallChooseInfoAddClickListener implements View.OnClickListener {

    final MallChooseInfo chooseInfo;

    MallChooseInfoAddClickListener(MallChooseInfo info) {
        this.chooseInfo = info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(chooseInfo.context,
                MallOrderInputInfo.class);
        chooseInfo.startActivityForResult(intent, 100);
    }
}
