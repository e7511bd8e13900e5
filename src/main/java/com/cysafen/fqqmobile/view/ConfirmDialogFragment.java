/*
 * Builds an AlertDialog from strings kept in the fragment arguments, so the title and texts
 * survive re-creation but the listener does not. Both buttons go through onClick, which closes the
 * dialog first and then calls onConfirm or onCancel depending on the button.
 */
package com.cysafen.fqqmobile.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 确认对话框：标题、内容、确定和取消两个按钮。The buttons report to a ConfirmListener
 * (onConfirm / onCancel) and close the dialog. It cannot be dismissed any other way, so one of the
 * two callbacks always runs.
 */
@SuppressLint("ValidFragment")
public class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_OK = "ok";
    private static final String KEY_CANCEL = "cancel";

    /**
     * 按钮点击回调
     */
    public interface ConfirmListener {

        void onConfirm();

        void onCancel();
    }

    // Not kept across re-creation; a re-created dialog still closes on either button.
    private ConfirmListener listener;

    public ConfirmDialogFragment() {
    }

    /**
     * Texts go into the arguments, which the no-arg constructor's instance reads back through the
     * same keys when the fragment is re-created.
     */
    public ConfirmDialogFragment(String title, String message, String okText, String cancelText) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_OK, okText);
        args.putString(KEY_CANCEL, cancelText);
        setArguments(args);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments every key reads as null, giving no title or message and the default
        // button labels.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Blocks the back key and outside taps, so only the two buttons close the dialog.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(args.getString(KEY_OK, getString(android.R.string.ok)), this)
                .setNegativeButton(args.getString(KEY_CANCEL, getString(android.R.string.cancel)), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing with state loss allowed keeps the click from failing after the activity state
        // has been saved; the callback runs after the dialog is already closing.
        dismissAllowingStateLoss();
        if (listener == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
