/*
 * Re-enables the clause row on Setting when the clause dialog is cancelled, undoing the disable
 * done when the dialog opened.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;

class SettingClauseCancelListener implements DialogInterface.OnCancelListener {
	final SettingClauseClick clauseClick;
    SettingClauseCancelListener(SettingClauseClick settingClauseClick) {
		clauseClick = settingClauseClick;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
        clauseClick.setting.clauseLayout.setEnabled(true);
    }
}
