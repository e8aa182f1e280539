/*
 * Keeps the local push schedule in a file under the app's files directory, one
 * "<seconds>_:_<text>" line per push, with a single alarm aimed at the first line still in the
 * future. ACTION_SET_MSG rewrites the file and arms that alarm. ACTION_NOTIFY shows the
 * notification unless the game is active, then arms the next one. ACTION_CLEAR_MSG deletes the
 * file, cancels the alarm and removes shown notifications. The lines must be sorted by time, as
 * TrainLocalPushOpter sends them, because only the first future line is ever armed.
 */
package com.sydelia;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class TrainLocalPushAlarmReceiver extends BroadcastReceiver {

	private static final String TAG = "TrainLocalPushAlarmReceiver";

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
	 * Splits each line into time and text. Only the first occurrence counts, so the text may
	 * itself contain the separator.
	 */
	private static final String SPTR = "_:_";
	/**
	 * The platform line separator is used when writing. readLine accepts \n, \r and \r\n, so
	 * reading splits the lines either way.
	 */
	private static final String LSPTR = System.getProperty("line.separator");

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_SET_MSG.equals(action)) {
			setAllLocalNotifications(context, intent.getStringExtra(EXTRA_SET_MSG));
		} else if (ACTION_CLEAR_MSG.equals(action)) {
			clearAllLocalNotifications(context);
		} else if (ACTION_NOTIFY.equals(action)) {
			if (canNotify(context)) {
				doNotify(context, intent.getStringExtra(EXTRA_NOTIFY_MSG), intent.getIntExtra(EXTRA_NOTIFY_MSG_ID, 0));
			}
			// Runs even when the notification was suppressed, so the chain always moves on to the
			// next future line.
			nextLocalPush(context);
		}
	}

	/**
	 * A push is shown only while the game is not in front.
	 */
	private boolean canNotify(Context context) {
		return !chinarailway.isActive;
	}

	/**
	 * The notification id and the PendingIntent request code are both iMsgID. A later push with
	 * the same id therefore replaces the shown one, and tapping opens SplashActivity.
	 */
	public static void doNotify(Context context, String strMsg, int iMsgID) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
		PendingIntent pi = PendingIntent.getActivity(context, iMsgID, new Intent(context, SplashActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android O on, a notification needs a channel. Creating the channel again with
			// the same id is allowed, so this runs on every call.
			nm.createNotificationChannel(new NotificationChannel(TAG, label, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, TAG);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setContentTitle(label).setContentText(strMsg).setSmallIcon(context.getApplicationInfo().icon)
				.setContentIntent(pi).setAutoCancel(true);
		nm.notify(iMsgID, builder.build());
	}

	/**
	 * Sets the alarm for the first line of the push info file whose time is still to come.
	 */
	public static void nextLocalPush(Context context) {
		File file = new File(context.getFilesDir() + PUSH_INFO_FILE);
		if (!file.exists()) {
			return;
		}
		// Times in the file are seconds, so the clock is cut to seconds before comparing.
		long now = System.currentTimeMillis() / 1000;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
			String lineString;
			for (int line = 0; (lineString = reader.readLine()) != null; line++) {
				if (Long.parseLong(lineString.substring(0, lineString.indexOf(SPTR))) > now) {
					alarmLine(context, lineString, line);
					return;
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "nextLocalPush", e);
		}
	}

	/**
	 * One pending alarm at a time: the PendingIntent is the same for every line, so a new alarm
	 * replaces the one before.
	 */
	private static void alarmLine(Context context, String lineString,
			int line) {
		int iSptr = lineString.indexOf(SPTR);
		Intent intent = new Intent(context, TrainLocalPushAlarmReceiver.class).setAction(ACTION_NOTIFY)
				.putExtra(EXTRA_NOTIFY_MSG, lineString.substring(iSptr + SPTR.length()))
				.putExtra(EXTRA_NOTIFY_MSG_ID, line);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// File times are seconds, while AlarmManager wants milliseconds: 200 becomes 200000.
		// RTC_WAKEUP wakes the device for it.
		am.set(AlarmManager.RTC_WAKEUP, Long.parseLong(lineString.substring(0, iSptr)) * 1000, pi);
	}

	/**
	 * Joins the beans in list order. For example, (100, "a") and (200, "b") give "100_:_a", a line
	 * separator, then "200_:_b".
	 */
	public static String formatMsgStr(List<TrainLocalPushAlarmMsgBean> liMsgBean) {
		StringBuilder sb = new StringBuilder();
		for (TrainLocalPushAlarmMsgBean tlpamb : liMsgBean) {
			if (sb.length() > 0) {
				sb.append(LSPTR);
			}
			sb.append(tlpamb.getTm()).append(SPTR).append(tlpamb.getMsg());
		}
		return sb.toString();
	}

	public void setAllLocalNotifications(Context context, String strMsg) {
		// FileOutputStream truncates, so the file holds exactly the new schedule. If writing
		// fails, the alarm is still set from whatever file is left.
		try (FileOutputStream out = new FileOutputStream(context.getFilesDir() + PUSH_INFO_FILE)) {
			out.write(strMsg.getBytes("UTF-8"));
		} catch (IOException e) {
			Log.e(TAG, "setAllLocalNotifications", e);
		}
		nextLocalPush(context);
	}

	public void clearAllLocalNotifications(Context context) {
		new File(context.getFilesDir() + PUSH_INFO_FILE).delete();
		// Intent matching ignores extras, so this intent with request code 0 matches the one
		// alarmLine armed, and cancel removes that alarm.
		Intent intent = new Intent(context, TrainLocalPushAlarmReceiver.class).setAction(ACTION_NOTIFY);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

}
