/*
 * On message 0, overlays a full-screen guide on Blow that marks the title bar and label areas from
 * their current positions. The overlay dismisses itself when tapped; other message codes are
 * ignored.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.cysafen.fqqmobile.view.BlowUserGuideView;

class GuideHandler extends Handler {

    final Blow blow;

    GuideHandler(Blow blow) {
        this.blow = blow;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                final BlowUserGuideView view = new BlowUserGuideView(blow);
                int[] title_location = new int[2];
                // Screen coordinates are read at handling time, so the views must already be laid
                // out for the bounds to be right.
                blow.titleLayout.getLocationOnScreen(title_location);
                int[] label_location = new int[2];
                blow.labelLayout.getRecordLocation(label_location);
                view.setLabelBounds(label_location[0], label_location[1], blow.labelLayout.getLabelWidth(), blow.labelLayout.getLabelHeight());
                view.setTitleBounds(title_location[0], title_location[1], blow.titleLayout.getWidth(), blow.titleLayout.getHeight());
                // The final true makes the popup focusable, so it takes input focus while shown.
                final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT, true);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);

                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Showing a window for an activity that is already finishing can fail, so the
                // guide appears only while Blow is still active.
                if (!blow.isFinishing()) {
                    // Gravity 0 with zero offsets places the popup at the window's top-left; with
                    // MATCH_PARENT it covers the whole screen.
                    popupWindow.showAtLocation(blow.titleLayout, 0, 0, 0);
                }
                break;

            default:
                break;
        }
    }

}
