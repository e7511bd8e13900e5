package com.cysafen.fqqmobile.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the reply of winRecord/enterWinnerInfo for the old winner info page (BlowInputInfo):
 * {success, code, message}. The progress dialog is closed in every case; a successful reply
 * closes the page.
 */
class EnterWinnerInfoHandler extends AsyncHttpResponseHandler {
    final BlowInputInfo info;

    EnterWinnerInfoHandler(BlowInputInfo info) {
        this.info = info;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] content) {
        dismissProgress();
        try {
            JSONObject json = new JSONObject(new String(content, "UTF-8"));
            if ("true".equalsIgnoreCase(json.optString("success"))) {
                Toast.makeText(info.context, "提交成功", Toast.LENGTH_SHORT).show();
                info.setResult(android.app.Activity.RESULT_OK);
                info.finish();
            } else {
                String message = json.optString("message");
                Toast.makeText(info.context, message.length() > 0 ? message : "提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(info.context, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
        dismissProgress();
        Toast.makeText(info.context, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
    }

    private void dismissProgress() {
        if (info.progressDialog != null && info.progressDialog.isShowing()) {
            info.progressDialog.dismiss();
        }
    }
}
