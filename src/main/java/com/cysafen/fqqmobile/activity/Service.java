/*
 * Shows a support chat history and keeps it current. On create it shows a loading dialog and
 * requests the full list. After that load ends, a timer asks every 60 seconds only for messages
 * newer than the newest one held. Every request goes through fetchChats, where the loading flag
 * lets at most one run at a time; each handler's onFinish clears that flag. Both handlers parse
 * the reply into ChatMessage objects, sort chats by time string, move the lastTime cursor to the
 * last entry and refresh ChatAdapter, which puts asks in the left column and answers in the right.
 * The timer thread only posts to a main-thread Handler, so chats and the views are changed on the
 * main thread.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Service extends BaseActivity {
    private static final String TAG = "KefuActy";
    private ImageButton backButton;
    EditText messageInput;
    private Button sendButton;
    ListView chatList;

    LoadingDialog2 loadingDialog;

    ChatAdapter chatAdapter;
    List<ChatMessage> chats = new ArrayList<ChatMessage>();

    /**
     * Cursor sent as the "after" parameter. Null makes the next request ask for the whole list;
     * otherwise it holds the time string of the newest loaded message, as set by updateCursor.
     */
    private String lastTime = null;
    /**
     * Set by fetchChats before posting and cleared only in a handler's onFinish. A poll tick that
     * arrives while a request is still running is dropped, not queued.
     */
    private boolean loading = false;
    /**
     * Cancelled in onDestroy, which stops any further poll ticks after the screen closes.
     */
    private Timer timer = new Timer();
    // 定时通知主线程拉取新消息
    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Built during field initialization on the main thread, so it is bound to that thread's
     * looper. Messages sent from the timer thread run here, and their content is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            fetchChats(new MoreChatsHandler());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        chatAdapter = new ChatAdapter(this);
        initViews();
        setListeners();
        startLoading();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.btn_return);
        sendButton = (Button) findViewById(R.id.btn_send_msg);
        messageInput = (EditText) findViewById(R.id.et_msg);
        chatList = (ListView) findViewById(R.id.lv_chats);
        chatList.setAdapter(chatAdapter);
    }

    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sendButton.setOnClickListener(new SendMessageListener(this));
    }


    private void startLoading() {
        loadingDialog = LoadingDialog2.createDialog(this);
        loadingDialog.setMessage("下载记录...");
        loadingDialog.show();
        // Clearing the cursor makes this a full-list request with no "after" parameter.
        lastTime = null;
        fetchChats(new ChatListHandler());
    }


    /**
     * Posts action=list plus the optional after cursor, using the application's shared cookie
     * store so the request carries the cookies the app already holds. The responseHandler passed
     * in decides whether the reply replaces the list or extends it.
     */
    private void fetchChats(ResponseHandlerInterface responseHandler) {
        if (!loading) {
            loading = true;
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("action", "list");
            if (lastTime != null) {
                params.put("after", lastTime);
            }
            client.setCookieStore(((FqqApplication) getApplication()).getCookieStore());
            client.post("https://www.travel-app.example/user/chats?", params, responseHandler);
        }
    }

    /**
     * Must run after sorting, because it takes the last element as the newest. For example, with
     * times "09:10" and "09:30" it sets lastTime to "09:30". An empty or null list resets it to
     * null, so the next fetch asks for everything again.
     */
    final void updateCursor() {
        if (chats != null && chats.size() > 0) {
            lastTime = chats.get(chats.size() - 1).time;
        } else {
            lastTime = null;
        }
    }

    /**
     * Walks the "chats" array from the last index to the first, so [a, b, c] comes out as [c, b,
     * a] before callers sort it. Type "ASK" marks a question and any other type an answer. A
     * missing key throws JSONException, which both handlers catch and route to onFailure.
     */
    List<ChatMessage> parseChats(JSONObject json) throws JSONException {
        List<ChatMessage> result = new ArrayList<ChatMessage>();
        JSONArray jsonArray = json.getJSONArray("chats");
        for (int i = jsonArray.length() - 1; i >= 0; i--) {
            ChatMessage m = new ChatMessage();
            JSONObject jObj = jsonArray.getJSONObject(i);
            m.time = jObj.getString("time");
            m.msg = jObj.getString("msg");
            m.isAsk = jObj.getString("type").equals("ASK");
            result.add(m);
        }
        return result;
    }


    private class ChatListHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] resonse) {
            try {
                String resp = new String(resonse);
                JSONObject json = new JSONObject(resp);
                // Only status 1 replaces the list. Any other status shows the server's msg text as
                // a toast and leaves the current list as it is.
                if (1 == json.getInt("status")) {
                    chats = parseChats(json);// 倒序插入
                    Collections.sort(chats, chatOrder);
                    updateCursor();
                    chatAdapter.notifyDataSetChanged();
                    // Selecting the position equal to the count scrolls to the end, so the newest
                    // message is in view.
                    chatList.setSelection(chatAdapter.getCount());
                } else {
                    Toast.makeText(Service.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // A parse error goes to onFailure, which here only dismisses the loading dialog.
                this.onFailure(0, null, null, null);
            }
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onFinish() {
            // Dismisses the dialog, clears the flag and starts polling, whether the load succeeded
            // or failed. The first tick comes 60 s (60 * 1000 ms) after the initial load ends, and
            // then one every 60 s.
            if (loadingDialog != null)
                loadingDialog.dismiss();
            loading = false;
            timer.schedule(pollTask, 60 * 1000, 60 * 1000);
        }
    }

    /**
     * 追加最新时间之后的聊天记录
     */
    class MoreChatsHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            try {
                String resp = new String(response);
                JSONObject json = new JSONObject(resp);
                if (1 == json.getInt("status")) {
                    // New messages are appended and the whole list is sorted again, so replies
                    // that arrive out of order still end up in time order. Any status other than 1
                    // is ignored without a message.
                    chats.addAll(parseChats(json));
                    Collections.sort(chats, chatOrder);
                    updateCursor();
                    chatAdapter.notifyDataSetChanged();
                    chatList.setSelection(chatAdapter.getCount());
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.onFailure(0, null, null, null);
            }
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
        }

        @Override
        public void onFinish() {
            // Clearing the flag here lets the next tick fetch again, even after a failure.
            loading = false;
        }
    }


    /**
     * Compares time strings character by character, so the order follows time only while every
     * time string has the same fixed-width format. For example, "10:05" sorts before "9:30".
     */
    private Comparator<ChatMessage> chatOrder = new Comparator<ChatMessage>() {
        @Override
        public int compare(ChatMessage x, ChatMessage y) {
            return x.time.compareTo(y.time);
        }
    };

    class ChatAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public ChatAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return chats != null ? chats.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the message; getView reads chats directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and ignores convertView, so each row starts from
            // the layout defaults before the branch below hides one side.
            View view = inflater.inflate(R.layout.chat_item, null);
            ChatMessage chat = chats.get(position);
            TextView timeTxt = (TextView) view.findViewById(R.id.tv_time);
            timeTxt.setText(chat.time);
            TextView left = (TextView) view.findViewById(R.id.tv_msg_ask);
            TextView right = (TextView) view.findViewById(R.id.tv_msg_answer);
            // Ask rows give the left text weight 3 and the right text weight 1, so the message
            // gets 3 of 4 width parts. The right text and the left icon are hidden. Weights only
            // apply when the TextView's params are LinearLayout params.
            if (chat.isAsk) {
                left.setText(chat.msg);
                ViewGroup.LayoutParams params = left.getLayoutParams();
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = 3;
                }
                left.setLayoutParams(params);

                params = right.getLayoutParams();
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = 1;
                }
                right.setLayoutParams(params);
                right.setVisibility(View.INVISIBLE);
                view.findViewById(R.id.iv_left).setVisibility(View.INVISIBLE);
            } else {
                right.setText(chat.msg);
                ViewGroup.LayoutParams params = left.getLayoutParams();
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = 1;
                }
                left.setLayoutParams(params);
                left.setVisibility(View.INVISIBLE);

                params = right.getLayoutParams();
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = 3;
                }
                right.setLayoutParams(params);
                view.findViewById(R.id.iv_right).setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    /**
     * The time string is both the sort key and the value sent back as the "after" cursor.
     */
    class ChatMessage {
        String time;
        String msg;
        boolean isAsk = false;
    }

}
