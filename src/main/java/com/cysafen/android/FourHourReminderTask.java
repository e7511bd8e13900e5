/*
 * TimerTask whose run posts the flight reminder under id 201 through the static showReminder,
 * which DayBeforeReminderTask also calls with its own id. The id is used both as the notification
 * id and as the PendingIntent request code, so each reminder kind has its own slot and tap target.
 */
package com.cysafen.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.HomeActivity;

import java.util.TimerTask;

/**
 * 起飞前4小时提醒：FqqService 的 Timer 到点后在通知栏显示航班提醒，点击打开首页。
 */
class FourHourReminderTask extends TimerTask {

	/** 通知编号；一天前的提醒用另一个编号，两条可同时显示 */
	static final int NOTIFICATION_ID = 201;

	final FqqService service;

	FourHourReminderTask(FqqService service) {
		this.service = service;
	}

	@Override
	public void run() {
		showReminder(service, NOTIFICATION_ID);
	}

	/**
	 * Posts the flight reminder notification under the given id; tapping it opens HomeActivity.
	 */
	static void showReminder(Context context, int id) {
		String title = context.getString(R.string.remind);
		String text = context.getString(R.string.remind_flight);
		Intent intent = new Intent(context, HomeActivity.class);
		// NEW_TASK is needed to start an Activity from a non-Activity context such as the service
		// passed in.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Different request codes keep the two reminders' PendingIntents distinct. UPDATE_CURRENT
		// refreshes an existing one, and IMMUTABLE keeps the intent from being changed by the
		// receiver.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(title).setContentText(text).setTicker(text)
				.setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.ic_launcher)
				.setDefaults(Notification.DEFAULT_VIBRATE).setContentIntent(pendingIntent)
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with the same id replaces the earlier notification instead of adding a
		// second one.
		manager.notify(id, builder.build());
	}
}
