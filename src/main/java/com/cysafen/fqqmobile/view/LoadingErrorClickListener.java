/*
 * Forwards each click to the LoadingErrorView's promptClickListener, read when the click happens
 * so a listener set later still takes effect; with none set, the click is ignored.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class LoadingErrorClickListener implements View.OnClickListener {
    final LoadingErrorView errorView;

    LoadingErrorClickListener(LoadingErrorView errorView) {
        this.errorView = errorView;
    }

    public void onClick(View v) {
        if (errorView.promptClickListener != null) {
            errorView.promptClickListener.onClick(v);
        }
    }
}
