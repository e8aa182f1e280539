/*
 * Stand-in for the channel SDK's device info: a() is the device id (Settings.Secure.ANDROID_ID).
 */
package com.welvenex.utility;

import android.app.Activity;
import android.provider.Settings;

public class f {
	private final Activity activity;

	private f(Activity activity) {
		this.activity = activity;
	}

	public static f a(Activity activity) {
		return new f(activity);
	}

	public String a() {
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
