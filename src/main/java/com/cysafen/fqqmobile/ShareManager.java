/*
 * Opens the OnekeyShare chooser for one piece of content and reports the result through a
 * ShareListener. Each share call takes a Message from this manager's handler and gives it to a
 * ShareCallback. The callback fills in the outcome code and sends it back, and ShareHandler then
 * calls the listener on the thread that created this manager.
 */
package com.cysafen.fqqmobile;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareManager {

    private final int ACTION_COMPLETE = 0;
    private final int ACTION_ERROR = 1;
    private final int ACTION_CANCEL = 2;

    ShareListener listener;

    /**
     * Bound to the looper of the thread that constructs this manager; the listener callbacks run
     * there.
     */
    Handler handler = new ShareHandler(this);

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void shareContent(String url, String title, String text, String imageUrl) {
        // Obtained from this handler so that sending it returns it here. Each share call gets a
        // new one.
        Message message = handler.obtainMessage();
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(imageUrl);
        oks.setTitleUrl(imageUrl);
        oks.setTitle(title);
        oks.setUrl(url);
        oks.setText(text);
        oks.disableSSOWhenAuthorize();
        // Each share gets its own callback bound to its own Message, so outcomes of separate calls
        // do not share state.
        oks.setCallback(new ShareCallback(this, message));
        // 启动分享GUI
        oks.show(FqqApplication.getInstance());
    }

    /* ----------------------- 分享接口 ----------------------- */

    public interface ShareListener {

        void onSuccess();

        void onFailure();

        void onCancel();

    }

}
