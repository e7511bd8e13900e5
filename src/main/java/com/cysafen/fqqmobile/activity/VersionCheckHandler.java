/*
 * Reads the version-check reply as JSON. When the server's version number differs from the
 * installed one, it shows an update dialog whose confirm button is given the reply's url.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 检查版本后的处理
 */
class VersionCheckHandler extends AsyncHttpResponseHandler {
    final BaseHomeActivity activity;
    /**
     * The installed version number, compared with the reply's "ver".
     */
    private final int currentVersion;

    /***
     * 弹窗
     */
    private final AlertDialog.Builder dialogBuilder;

    VersionCheckHandler(BaseHomeActivity baseHomeActivity, int currentVersion, AlertDialog.Builder dialogBuilder) {
        this.activity = baseHomeActivity;
        this.currentVersion = currentVersion;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The bytes are decoded with the platform's default charset.
            JSONObject result = new JSONObject(new String(responseBody));
            // getInt and getString throw JSONException when a key is missing, so any missing field
            // means no dialog and only a printed trace.
            int newVersion = result.getInt("ver");
            result.getString("vername");
            String url = result.getString("url");
            String pomp = result.getString("pomp");
            // Any difference, higher or lower, shows the dialog, with "pomp" as its message.
            if (this.currentVersion != newVersion) {
                this.dialogBuilder.setTitle(this.activity.getString(R.string.new_version));
                this.dialogBuilder.setMessage(pomp);
                this.dialogBuilder.setPositiveButton(this.activity.getString(R.string.to_updata), new DialogOpenUrlClickListener(this, url));
                this.dialogBuilder.setNegativeButton(this.activity.getString(R.string.cancel), null);
                this.dialogBuilder.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
