package com.sydelia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class TrainLocalPushAlarmReceiver extends BroadcastReceiver {

	private static final String TAG = "TrainLocalPushAlarmReceiver";

	/**
	 * Extra keys and actions carry the package name as a prefix so they stay apart from other
	 * apps' broadcasts.
	 */
	public static final String EXTRA_NOTIFY_MSG = TrainLocalPushAlarmReceiver.class
			.getPackage().getName() + ".NotifyMsg";
	public static final String EXTRA_NOTIFY_MSG_ID = TrainLocalPushAlarmReceiver.class
			.getPackage().getName() + ".NotifyMsgID";
	public static final String EXTRA_SET_MSG = TrainLocalPushAlarmReceiver.class
			.getPackage().getName() + ".SetMsg";
	public static final String ACTION_NOTIFY = TrainLocalPushAlarmReceiver.class
			.getPackage().getName() + ".ActionNotify";
	public static final String ACTION_CLEAR_MSG = TrainLocalPushAlarmReceiver.class
			.getPackage().getName() + ".ActionClearMsg";
	public static final String ACTION_SET_MSG = TrainLocalPushAlarmReceiver.class
			.getPackage().getName() + ".ActionSetMsg";
	private static final String PUSH_INFO_FILE = "/local_push_info.txt";
	/**
	 * Separator between a line's time and message in the push info file; entries are split by the
	 * platform line separator.
	 */
	private static final String SPTR = "_:_";
	private static final String LSPTR = System.getProperty("line.separator");

	/**
	 * Empty body: incoming broadcasts are ignored as it stands.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}

	private boolean canNotify(Context context) {
		// Always false, so nothing passes this check.
		return false;
	}

	public static void doNotify(Context context, String strMsg, int iMsgID) {
	}

	public static void nextLocalPush(Context context) {
	}

	private static void alarmLine(Context context, String lineString,
			int line) {
	}

	public static String formatMsgStr(List<TrainLocalPushAlarmMsgBean> liMsgBean) {
		// Always returns an empty string, whatever the list holds.
		return "";
	}

	public void setAllLocalNotifications(Context context, String strMsg) {
	}

	public void clearAllLocalNotifications(Context context) {
	}

}
