/*
 * Static helpers shared by the tests. hook sends a GET to a fixed path of the test server and
 * returns the reply body. reset clears process-wide app state by reflection and then asks the
 * server to reset. smsCode reads the latest code through a hook, and waitFor alternates idling the
 * main looper with short sleeps.
 */
package com.cysafen.fqqmobile;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test side of the stand-in server (stubs/server): its hooks, and waiting on the main looper while
 * the app's requests run on their own threads.
 */
public final class StandIn {

	private StandIn() {
	}

	/** Calls a hook of the stand-in server, e.g. hook("reset", "sms=clear"), and returns its reply. */
	public static String hook(String name, String query) {
		try {
			// Only a null query omits the "?", so an empty query is sent as a bare "?".
			URL url = new URL("http://api.travelmall.example/__standin/" + name + (query == null ? "" : "?" + query));
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			// For a status of 400 or above the error stream is read, so the server's error text
			// comes back as the reply instead of an IOException from getInputStream.
			try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				// read returns -1 at the end of the stream; the loop also stops on 0, which a
				// blocking read with a non-empty buffer does not return.
				for (int n; (n = in.read(b)) > 0; ) {
					out.write(b, 0, n);
				}
				// The reply is decoded as UTF-8 whatever content type the server declares.
				return out.toString("UTF-8");
			}
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server hook " + name, e);
		}
	}

	/**
	 * Puts the server back to its data file and empties its message log, and cancels the requests
	 * that an earlier test left running in the app's request queue (a process-wide singleton), so
	 * that their answers do not reach this test's screens; screens of earlier tests stay registered
	 * with the process-wide event bus, so each test starts with a new one; the OrmLite helper is a
	 * process-wide singleton too, dropped so that it opens this test's own database. The app's
	 * static activity stack (BaseTitleActivity registers each screen) is emptied so that
	 * finishActivities does not reach earlier tests' screens, and a login left running by an
	 * earlier test no longer counts as in progress (LoginManager is a singleton; the new
	 * application has already set its own listener on it).
	 */
	public static void reset() {
		try {
			java.lang.reflect.Field orm = com.cysafen.db.OrmLiteHelper.class.getDeclaredField("instance");
			orm.setAccessible(true);
			orm.set(null, null);
			java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
			bus.setAccessible(true);
			bus.set(null, null);
			java.lang.reflect.Field stack = FqqApplication.class.getDeclaredField("activityStack");
			stack.setAccessible(true);
			stack.set(null, new java.util.Stack<Object>());
			java.lang.reflect.Field loggingIn = LoginManager.class.getDeclaredField("loggingIn");
			loggingIn.setAccessible(true);
			loggingIn.set(LoginManager.getInstance(), false);
			java.lang.reflect.Field f = api.CacheManager.class.getDeclaredField("instance");
			f.setAccessible(true);
			Object manager = f.get(null);
			// No manager yet means no queue and nothing to cancel.
			if (manager != null) {
				java.lang.reflect.Field q = api.CacheManager.class.getDeclaredField("requestQueue");
				q.setAccessible(true);
				com.android.volley.RequestQueue queue = (com.android.volley.RequestQueue) q.get(manager);
				if (queue != null) {
					// A filter that accepts every request cancels all of them, whatever their tag.
					queue.cancelAll(new com.android.volley.RequestQueue.RequestFilter() {
						@Override
						public boolean apply(com.android.volley.Request<?> request) {
							return true;
						}
					});
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// The server is reset only after every reflective step succeeds, because an exception
		// above leaves before this line.
		hook("reset", "sms=clear");
	}

	/** The last verify code the server "sent" to this mobile number. */
	public static String smsCode(String mobile) {
		String reply = hook("sms", "mobile=" + mobile);
		// Takes the first "code" member with exactly six digits; e.g. a reply containing "code":
		// "123456" returns "123456".
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"code\"\\s*:\\s*\"(\\d{6})\"").matcher(reply);
		if (!m.find()) {
			throw new IllegalStateException("no code for " + mobile + ": " + reply);
		}
		return m.group(1);
	}

	/** Idles the main looper until the condition holds (requests answer on other threads), 15 s at most. */
	public static void waitFor(Callable<Boolean> condition) {
		// The deadline is wall-clock time, not looper time. The condition is checked right after
		// each idle, so one that already holds returns without sleeping.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
