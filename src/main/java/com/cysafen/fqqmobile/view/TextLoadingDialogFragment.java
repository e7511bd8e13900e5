/*
 * Shows a no-title loading dialog whose text can be set before or after its view exists.
 * setMessage stores the text and, once onCreateView has found the loading_text view, also writes
 * it there; onCreateView applies any text stored earlier. Cancelling the dialog calls
 * clearPendingKey on the hosting activity, but only when that activity is a BaseTitleActivity.
 */
package com.cysafen.fqqmobile.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.BaseTitleActivity;

/**
 * 带文字的加载框（布局 view_text_loading：pb、loading_text）。
 * 用户取消时，取消所在页面最后一个网络请求。
 */
public class TextLoadingDialogFragment extends DialogFragment {

    /**
     * Kept so that text set before the view is inflated can be applied in onCreateView.
     */
    private String message;
    /**
     * Null until onCreateView runs; setMessage checks it, so it can be called at any time.
     */
    private TextView messageView;

    public TextLoadingDialogFragment() {
    }

    /**
     * 用户能否用返回键取消
     */
    public void setCancelableFlag(boolean cancelable) {
        // Passed straight to DialogFragment; when false, the back key does not cancel the dialog,
        // so onCancel is not reached that way.
        setCancelable(cancelable);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBgDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_text_loading, container, false);
        messageView = (TextView) v.findViewById(R.id.loading_text);
        // The null check on message keeps the layout's own text when none was set.
        if (message != null && messageView != null) {
            messageView.setText(message);
        }
        return v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Activity activity = getActivity();
        // Other host activities are left alone; instanceof is also false for a null activity once
        // the fragment is detached.
        if (activity instanceof BaseTitleActivity) {
            ((BaseTitleActivity) activity).clearPendingKey();
        }
    }
}
