// Stand-in for the push service SDK's entry class (cn.jpush.android.api.JPushInterface).
// No push server is reached: init only marks the service started, setAlias stores the alias and
// answers success (code 0) at once, and the ACTION_/EXTRA_ constants are the intent action and
// extra names that JpushReceiver reads (each is this package name plus the constant's name), so a
// test or the manifest's intent filter can use them.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static final String TAG = "PushStandIn";

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.api.ACTION_REGISTRATION_ID";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.api.ACTION_MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.api.ACTION_NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.api.ACTION_NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.api.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.api.ACTION_CONNECTION_CHANGE";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.api.EXTRA_REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.api.EXTRA_MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.api.EXTRA_NOTIFICATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.api.EXTRA_EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.api.EXTRA_CONNECTION_CHANGE";

	private static boolean debugMode;
	private static boolean started;
	private static String alias;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		started = true;
		if (debugMode) {
			Log.d(TAG, "init " + context.getPackageName());
		}
	}

	/** Stores the alias and reports success (code 0) to the callback. */
	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		alias = newAlias;
		if (debugMode) {
			Log.d(TAG, "setAlias " + newAlias);
		}
		if (callback != null) {
			callback.gotResult(0, newAlias, null);
		}
	}

	/** The alias last set, for tests. */
	public static String getAlias() {
		return alias;
	}

	/** Whether init has been called, for tests. */
	public static boolean isStarted() {
		return started;
	}
}
