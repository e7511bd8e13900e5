/*
 * Shows the text of the statement.txt asset in an alert dialog titled with the clause string,
 * disabling the clause row while it is open; the OK and cancel listeners both turn the row back
 * on.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.view.View;

import com.cysafen.fqqmobile.R;

import java.io.IOException;
import java.io.InputStream;

// 相关条款
class SettingClauseClick implements View.OnClickListener {

    final Setting setting;

	SettingClauseClick(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		try {
			// Disabling the row stops a second tap from stacking another dialog until one of the
			// listeners re-enables it.
			setting.clauseLayout.setEnabled(false);

			AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(
					setting);
			dialogBuilder.setTitle(
					setting.getResources().getString(R.string.clause));

			InputStream is = setting.getResources().getAssets()
					.open("statement.txt");
			byte[] b = new byte[is.available()];
			is.read(b);
			is.close();
			// The bytes are decoded as GB2312, so the asset has to be stored in that encoding.
			String msg = new String(b, "GB2312");

			dialogBuilder.setMessage(msg);
			dialogBuilder.setNegativeButton(
					setting.getResources().getString(R.string.ok),
					new SettingClauseOkListener(this));
			dialogBuilder
					.setOnCancelListener(new SettingClauseCancelListener(this));
			dialogBuilder.show();
		} catch (IOException e) {
		}
	}
}
