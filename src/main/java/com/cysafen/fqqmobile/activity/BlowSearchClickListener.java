/*
 * Opens the BlowSearchList screen from the Blow activity when the bound view is tapped.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class BlowSearchClickListener implements View.OnClickListener {

    final Blow blow;

    BlowSearchClickListener(Blow blow) {
        this.blow = blow;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(blow.context, BlowSearchList.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        blow.startActivity(intent);

    }
}
