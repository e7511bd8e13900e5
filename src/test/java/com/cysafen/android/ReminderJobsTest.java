/*
 * Robolectric tests of the flight reminder. Each test builds FqqService through create and
 * startCommand with a departure Calendar. It then inspects the shadow NotificationManager and the
 * service's static fields currentTask and scheduledDelays. Those fields are static and keep
 * entries from earlier starts, so the assertions read the last entries of scheduledDelays rather
 * than fixed positions.
 */
package com.cysafen.android;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.cysafen.fqqmobile.StandIn;
import com.cysafen.fqqmobile.activity.HomeActivity;
import com.cysafen.fqqmobile.activity.SettingOrderList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flight reminders: SettingOrderList binds FqqService; a long press on an order starts it with the
 * departure as the Calendar extra "CALENDAR" (as OrderLongClickListener builds it), and the
 * service's timer shows the reminders four hours and a day before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ReminderJobsTest {

	private Application app;

	@Before
	public void setUp() {
		// Clears the process-wide singletons left by earlier tests before the application object
		// is fetched.
		StandIn.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** Starts the service as the order list does, for a departure this many minutes away. */
	private FqqService remind(int minutesAway) {
		// The departure is taken relative to now, so the service's delays differ from the ideal by
		// the milliseconds the test needs; the assertions allow a minute for this.
		Calendar departure = Calendar.getInstance();
		departure.add(Calendar.MINUTE, minutesAway);
		Intent intent = new Intent(app, FqqService.class);
		intent.putExtra(FqqService.calendarKey, departure);
		// startCommand(flags 0, startId 1) runs onStartCommand with the intent, which is where the
		// reminders are scheduled.
		return Robolectric.buildService(FqqService.class, intent).create().startCommand(0, 1).get();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void orderListBindsTheReminderService() {
		SettingOrderList list = Robolectric.buildActivity(SettingOrderList.class).create().get();
		List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
		// Exactly one connection is bound, and it is bound while the list screen is created.
		assertEquals(1, bound.size());
		assertEquals("OrderServiceConnection", bound.get(0).getClass().getSimpleName());
		// the service hands out no binder: reminders are set by starting it
		assertNull(Robolectric.buildService(FqqService.class).create().get().onBind(new Intent(list, FqqService.class)));
	}

	@Test
	public void departureUnderFourHoursAwayIsRemindedAtOnce() {
		// Two hours away is already inside the four-hour window, so the four-hour delay would be
		// negative without clamping.
		remind(2 * 60);
		// the timer runs the four-hour reminder at once (no negative delay)
		StandIn.waitFor(() -> shadowOf(notifications()).getNotification(FourHourReminderTask.NOTIFICATION_ID) != null);
		Notification n = shadowOf(notifications()).getNotification(FourHourReminderTask.NOTIFICATION_ID);
		assertEquals("航班提醒", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(HomeActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// under a day away: no day-before reminder
		assertTrue(FqqService.currentTask instanceof FourHourReminderTask);
		// Only the four-hour notification is posted, because a departure under a day away
		// schedules no day-before task.
		assertEquals(1, shadowOf(notifications()).size());
	}

	@Test
	public void departureTwoDaysAwayGetsTheDayBeforeReminder() {
		remind(48 * 60);
		// For 48 hours away, the day-before task is due at 48 − 24 = 24 hours and the four-hour
		// task at 48 − 4 = 44 hours. The day-before task is scheduled last, so it is the last
		// delay recorded and the four-hour one comes just before it.
		long dayBefore = FqqService.scheduledDelays.get(FqqService.scheduledDelays.size() - 1);
		long fourHours = FqqService.scheduledDelays.get(FqqService.scheduledDelays.size() - 2);
		assertTrue(Math.abs(dayBefore - 24L * 3600 * 1000) < 60000);
		assertTrue(Math.abs(fourHours - 44L * 3600 * 1000) < 60000);
		// Neither delay has elapsed yet, so nothing is shown.
		assertEquals(0, shadowOf(notifications()).size());
		// the timer's day-before task comes due
		FqqService.currentTask.cancel();
		FqqService.currentTask.run();
		Notification n = shadowOf(notifications()).getNotification(DayBeforeReminderTask.NOTIFICATION_ID);
		assertEquals("您预订的航班即将起飞，请合理安排出行时间", n.extras.getString(Notification.EXTRA_TEXT));
	}
}
