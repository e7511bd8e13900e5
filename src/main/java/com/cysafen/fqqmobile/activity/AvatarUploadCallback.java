/*
 * Handles the server reply to an avatar upload started from the settings info screen. If the
 * request fails, the only effect is a failure toast. On success the body is parsed as JSON. When
 * its "success" field reads "true", the screen is told the avatar was saved, a success toast is
 * shown and the new avatar URL is stored in preferences under "avatar_url".
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends AsyncHttpResponseHandler
{
    final SettingInfo owner;
    
    AvatarUploadCallback(final SettingInfo info) {
        this.owner = info;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        app.util.ToastUtil.show(this.owner.getString(R.string.save_fail));
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        final String response = new String(binaryData);
        try {
			final JSONObject jsonObject = new JSONObject(response);
			// The flag is read with getString, which turns a JSON boolean true into "true", so
			// either form matches. Any other value leaves the screen and preferences unchanged.
			if (jsonObject.getString("success").equals("true")) {
			    this.owner.onAvatarSaved();
			    app.util.ToastUtil.show(this.owner.getString(R.string.save_success));
			    final JSONObject date = jsonObject.getJSONObject("data");
			    app.util.PrefUtil.put("avatar_url", date.getString("avatar"));
			}
		} catch (JSONException e) {
			 
		}
    }
}
