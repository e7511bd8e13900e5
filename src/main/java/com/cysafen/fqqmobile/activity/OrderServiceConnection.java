/*
 * An empty ServiceConnection: both callbacks ignore their arguments, so binding through it only
 * keeps the service bound and gives the list no state.
 */
package com.cysafen.fqqmobile.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * SettingOrderList's binding to FqqService, which keeps flight reminders. The service hands out no
 * binder; reminders are set by starting it (OrderLongClickListener), so there is nothing to keep.
 */
class OrderServiceConnection implements ServiceConnection {

	final SettingOrderList list;

	OrderServiceConnection(SettingOrderList list) {
		this.list = list;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
