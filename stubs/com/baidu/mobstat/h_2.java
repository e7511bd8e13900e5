// Stand-in for the usage-statistics SDK's timed-event helper (com.baidu.mobstat, obfuscated class h_2):
// b starts and c ends a timed event. Both hand on to StatService's event calls, which only log.
package com.baidu.mobstat;

import android.content.Context;

public class h_2 {

	public static void b(Context context, String eventId, String label) {
		StatService.onEventStart(context, eventId, label);
	}

	public static void c(Context context, String eventId, String label) {
		StatService.onEventEnd(context, eventId, label);
	}
}
