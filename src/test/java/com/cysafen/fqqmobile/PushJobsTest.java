/*
 * Robolectric tests of the push receiver and the chat-app entry screens. push() first proves that
 * the manifest routes each action to JpushReceiver, then broadcasts it. The tests check the
 * receiver's log lines under the tag "JPush" and any activity it starts. WXEntryActivity and
 * WXPayEntryActivity are built from their intents, and their toast, started screen or PayManager
 * listener calls are checked.
 */
package com.cysafen.fqqmobile;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.cysafen.fqqmobile.activity.HomeActivity;
import com.cysafen.fqqmobile.wxapi.WXEntryActivity;
import com.cysafen.fqqmobile.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages reach JpushReceiver as the push service broadcasts them (the manifest's actions, the
 * app's package as category); the chat app's callbacks open the two wxapi screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PushJobsTest {

	private Application app;

	@Before
	public void setUp() {
		StandIn.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** Broadcasts a push intent; the manifest must route it to JpushReceiver. */
	private void push(Intent intent) {
		// The category must be the app's package name to match the receiver's filter. Without it,
		// getReceiversForIntent finds nothing and the assertion fails.
		intent.addCategory(app.getPackageName());
		List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
		assertEquals(1, receivers.size());
		assertTrue(receivers.get(0) instanceof JpushReceiver);
		app.sendBroadcast(intent);
		// The broadcast is delivered on the main looper, so idling runs onReceive before the log
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String lastLog() {
		// There must be at least one entry under the tag; an empty list throws
		// IndexOutOfBoundsException.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JPush");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void pushMessagesAreReceived() {
		push(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-0042"));
		// The line itself is the assertion message, so a failure shows what was logged. endsWith
		// allows for a prefix before the text.
		assertTrue(lastLog(), lastLog().endsWith("接收Registration Id : reg-0042"));

		push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "特价机票上线"));
		assertTrue(lastLog(), lastLog().endsWith("接收到推送下来的自定义消息: 特价机票上线"));

		push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 77));
		assertTrue(lastLog(), lastLog().endsWith("接收到推送下来的通知的ID: 77"));

		push(new Intent(JPushInterface.ACTION_RICHPUSH_CALLBACK).putExtra(JPushInterface.EXTRA_EXTRA, "{\"page\":\"mall\"}"));
		assertTrue(lastLog(), lastLog().endsWith("RICH PUSH CALLBACK: {\"page\":\"mall\"}"));

		push(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
		assertTrue(lastLog(), lastLog().endsWith("connected state change to true"));
		// nothing of these opens a screen
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void openedNotificationOpensHome() {
		push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"page\":\"home\"}"));
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("{\"page\":\"home\"}", home.getStringExtra(JPushInterface.EXTRA_EXTRA));
		// NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP is added
		// with it so that an existing HomeActivity is brought forward with the screens above it
		// removed.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void chatAppMessageShowsItsText() {
		Intent show = new Intent(app, WXEntryActivity.class).putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自好友的行程");
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, show).setup().get();
		assertEquals("来自好友的行程", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());

		// asked for a message, the app opens its start screen
		Intent get = new Intent(app, WXEntryActivity.class).putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_GET);
		entry = Robolectric.buildActivity(WXEntryActivity.class, get).setup().get();
		// REQUEST_GET opens the home screen, while the message intent above only shows its text in
		// a toast and finishes.
		assertEquals(HomeActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chatAppPayResultReachesPayManager() {
		// A plain Activity is enough to construct PayManager and host its listener.
		Activity payer = Robolectric.buildActivity(Activity.class).setup().get();
		PayManager pay = new PayManager(payer);
		final List<String> results = new ArrayList<String>();
		pay.setPayListener(new PayManager.PayListener() {
			@Override
			public void onPaySuccess() {
				results.add("paid");
			}

			@Override
			public void onPayFailure() {
				results.add("failed");
			}
		});
		try {
			// Result code 0 counts as success and -2 as failure. The listener receives both, in
			// this order.
			Activity answer = Robolectric.buildActivity(WXPayEntryActivity.class, WXAPIFactory.payResultIntent(app, 0)).setup().get();
			assertTrue(answer.isFinishing());
			// cancelled in the chat app
			Robolectric.buildActivity(WXPayEntryActivity.class, WXAPIFactory.payResultIntent(app, -2)).setup();
			assertEquals("[paid, failed]", results.toString());
		} finally {
			// unregister runs in finally so the listener does not outlive this test, even when an
			// assertion fails.
			pay.unregister();
		}
	}
}
