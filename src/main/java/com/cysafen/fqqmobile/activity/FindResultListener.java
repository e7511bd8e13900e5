/*
 * Receives the result of the multi-choice region dialog and stores the chosen areas, province and
 * note on the find screen; cancel and error leave that state untouched.
 */
package com.cysafen.fqqmobile.activity;

import app.api.MultiChoiceDialog;

class FindResultListener implements MultiChoiceDialog.SelectionListener {
    final FindActivity activity;

    FindResultListener(FindActivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(String[] selStrings, String province, String note) {
        activity.hasRegions = true;
        activity.areaNames = selStrings;
        activity.areaProvince = province;
        activity.shareNote = note;
    }

    @Override
    public void onError(String exceptionInfo) {
    }
}
