/*
 * Base for classes that run onMinuteTick on each system ACTION_TIME_TICK broadcast between
 * register and unregister, keeping the context used to register.
 */
package com.selnelix.react;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class MinuteTickReceiver {

	/**
	 * Returns null until register has been called.
	 */
	protected Context getContext() {
		return context;
	}

	private boolean registered;
	private Context context;

	private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
				onMinuteTick();
			}
		}
	};
	
	public abstract void onMinuteTick();

	public void register(final Context context) {
    	this.context = context;
    	
		context.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		registered = true;
	}

	public void unregister() {
		// The flag makes unregister a no-op before register or when repeated.
		if (registered) {
			registered = false;
			context.unregisterReceiver(timeTickReceiver);
		}
	}
}
