package com.cysafen.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 后台提醒
 */
public class FqqService extends Service {
	
	public static TimerTask currentTask;
	public static String calendarKey="CALENDAR";
	public static Timer timer = new Timer();
	public static List<Long> scheduledDelays = new ArrayList<Long>();
	public static int counter = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		System.out.println("oncreate");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent,int startId) {
		System.out.println("onstart");
		if (intent == null) {
			return;
		}
		// The start intent must carry a Calendar under calendarKey; without extras this line
		// throws.
		Calendar purchaseDate = (Calendar)intent.getExtras().get(calendarKey);
		Calendar currentDate = Calendar.getInstance();
		
		// Delay is the purchase time minus now minus 4 hours, in milliseconds; e.g. a purchase 10
		// hours ahead gives 6 * 3,600,000 = 21,600,000 ms. Under 4 hours it is 0 (remind at once),
		// since Timer rejects a negative delay.
		scheduledDelays.add(Math.max(0L, purchaseDate.getTime().getTime() - currentDate.getTime().getTime() - 4L*60L*60*1000));
		currentTask = new FourHourReminderTask(this);
		// Schedules the task just appended to scheduledDelays, so the list and the timer stay in
		// step; the timer and list are static and shared by every start.
		timer.schedule(currentTask, scheduledDelays.get(scheduledDelays.size() - 1));
		
		//check if purchase date is at least 24 hours ahead
		if((purchaseDate.getTimeInMillis() - currentDate.getTimeInMillis()) > 24L * 60 * 60 * 1000){
			scheduledDelays.add(purchaseDate.getTime().getTime() - currentDate.getTime().getTime() - 24L*60*60*1000);
			currentTask = new DayBeforeReminderTask(this);
			timer.schedule(currentTask, scheduledDelays.get(scheduledDelays.size() - 1));
			super.onStart(intent, startId);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
