/*
 * Opens the share model screen for the file chosen on the share screen, passing its absolute path
 * and file name as extras.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import java.io.File;

class ShareFileClickListener implements View.OnClickListener {
    final FindShareActivity activity;

    ShareFileClickListener(FindShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(activity, FindShareModelActivity.class);
        File[] files = new File(activity.shareDir).listFiles();
        // selectedIndex is used as a position in this listing of the share directory.
        File selected = files[activity.selectedIndex];
        String path = selected.getAbsolutePath();
        share.putExtra("path", path);
        share.putExtra("filename", selected.getName());
        activity.startActivity(share);
    }
}
