/*
 * Opens the one-key share dialog with the classic theme, a fixed title and the page now shown in
 * the view pager as the view to share.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

class ShareClickListener implements View.OnClickListener {
    final FindShareModelActivity activity;

    ShareClickListener(FindShareModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setTitle("云途出行");
        // Share the currently shown page as an image
        oks.setViewToShare(activity.pageLayouts[activity.viewPager.getCurrentItem()]);
        oks.show(activity);
    }
}
