package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.view.View;

/**
 * Title bar back button of the old pages without the common title bar (BlowPlayRule): closes the
 * owning activity, as BaseTitleClickListener does for BaseTitleActivity.
 */
class BackClickListener implements View.OnClickListener {

    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
