/*
 * Opens the BlowSort screen from the Blow activity on click, with no extras passed.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class BlowSortClickListener implements View.OnClickListener {

    final Blow blow;

    BlowSortClickListener(Blow blow) {
        this.blow = blow;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(blow, BlowSort.class);
        blow.startActivity(intent);
    }
}
