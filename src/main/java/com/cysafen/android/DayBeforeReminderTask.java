/*
 * TimerTask that posts the shared flight reminder under id 202, so it replaces an earlier 202
 * notification but never the 201 one.
 */
package com.cysafen.android;

import java.util.TimerTask;

/**
 * 起飞前24小时提醒：与4小时提醒相同的通知，使用另一个通知编号。
 */
class DayBeforeReminderTask extends TimerTask {

	static final int NOTIFICATION_ID = 202;

	final FqqService service;

	DayBeforeReminderTask(FqqService service) {
		this.service = service;
	}

	@Override
	public void run() {
		FourHourReminderTask.showReminder(service, NOTIFICATION_ID);
	}
}
