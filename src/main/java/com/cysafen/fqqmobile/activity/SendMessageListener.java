/*
 * Posts one chat question per click through a new AsyncHttpClient. That client uses the
 * application's cookie store, so it sends the same cookies as the app's other requests. The
 * reply's status field decides between clearing the box and showing the server's msg. After a
 * successful send, message 0 goes to Service's handler to refresh the conversation.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.Toast;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Sends the typed question to the chat service (action "ask", field "msg") with the login
 * session; on success the box is cleared and the newer messages are fetched.
 */
class SendMessageListener implements View.OnClickListener {
    final Service service;

    SendMessageListener(Service service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so an empty or whitespace-only box sends nothing.
        String msg = service.messageInput.getText().toString().trim();
        if (msg.length() == 0) {
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "ask");
        params.put("msg", msg);
        client.setCookieStore(((FqqApplication) service.getApplication()).getCookieStore());
        client.post("https://www.travel-app.example/user/chats?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    JSONObject json = new JSONObject(new String(response));
                    // Only status 1 counts as sent. Any other status keeps the typed text and
                    // shows the server's msg as a toast.
                    if (1 == json.getInt("status")) {
                        service.messageInput.setText("");
                        // Same as a poll tick: fetches the messages after the cursor.
                        service.handler.sendEmptyMessage(0);
                    } else {
                        Toast.makeText(service, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A reply that is not JSON, or that lacks status or msg, goes to the same
                    // onFailure toast as a failed request.
                    e.printStackTrace();
                    onFailure(0, null, null, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                Toast.makeText(service, R.string.try_again_later, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
