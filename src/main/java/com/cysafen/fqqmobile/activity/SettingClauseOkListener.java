/*
 * Re-enables the clause row when the clause dialog's OK button is pressed, reaching Setting
 * through the SettingClauseClick that built the dialog.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;

class SettingClauseOkListener implements DialogInterface.OnClickListener {

    final SettingClauseClick clauseClick;
    SettingClauseOkListener(SettingClauseClick settingClauseClick) {
		clauseClick = settingClauseClick;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        clauseClick.setting.clauseLayout.setEnabled(true);
    }
}
