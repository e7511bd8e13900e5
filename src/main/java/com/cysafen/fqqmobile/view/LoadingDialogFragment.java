/*
 * Supplies only the content view from view_loading_dialog and keeps every other DialogFragment
 * default.
 */
package com.cysafen.fqqmobile.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysafen.fqqmobile.R;

/**
 * 只有进度圈的加载框（布局 view_loading_dialog）。样式与能否取消由调用方设置。
 */
public class LoadingDialogFragment extends DialogFragment {

    public LoadingDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; DialogFragment places the returned view in its dialog.
        return inflater.inflate(R.layout.view_loading_dialog, container, false);
    }
}
