// Stand-in for the usage-statistics SDK's entry class (com.baidu.mobstat.StatService), called by its
// short (obfuscated) member names. Nothing is sent anywhere: every call only writes a debug log
// line, so the screens run the same with statistics on or off.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

	private static final String TAG = "StatStandIn";

	private static boolean debug;

	private static void log(String what) {
		if (debug) {
			Log.d(TAG, what);
		}
	}

	/** Channel name, and whether it is also written to the manifest. */
	public static void a(Context context, String channel, boolean withManifest) {
		log("channel " + channel);
	}

	/** Session timeout in seconds. */
	public static void b(int seconds) {
		log("session timeout " + seconds);
	}

	/** Delay in seconds before the first send. */
	public static void a(Context context, int seconds) {
		log("send delay " + seconds);
	}

	/** Exception reporting switch. */
	public static void a(int flag) {
		log("exception flag " + flag);
	}

	/** Sending strategy and interval. */
	public static void a(Context context, SendStrategyEnum strategy, int interval) {
		log("strategy " + strategy + " " + interval);
	}

	/** Debug log switch. */
	public static void a(boolean on) {
		debug = on;
	}

	/** Screen resumed. */
	public static void a(Context context) {
		log("resume " + context.getClass().getSimpleName());
	}

	/** Screen paused. */
	public static void b(Context context) {
		log("pause " + context.getClass().getSimpleName());
	}

	/** Named page resumed. */
	public static void a(Context context, String page) {
		log("page resume " + page);
	}

	/** Named page paused. */
	public static void b(Context context, String page) {
		log("page pause " + page);
	}

	/** Page with a title started. */
	public static void b(Context context, String page, String title) {
		log("page start " + page + " " + title);
	}

	/** Page with a title ended. */
	public static void c(Context context, String page, String title) {
		log("page end " + page + " " + title);
	}

	public static void onEvent(Context context, String eventId, String label, int count) {
		log("event " + eventId + " " + label + " x" + count);
	}

	public static void onEventStart(Context context, String eventId, String label) {
		log("event start " + eventId + " " + label);
	}

	public static void onEventEnd(Context context, String eventId, String label) {
		log("event end " + eventId + " " + label);
	}
}
