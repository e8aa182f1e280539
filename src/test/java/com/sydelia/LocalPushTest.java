/*
 * Schedules two local pushes through OptLocalPush, then fires the earlier alarm while the activity
 * is paused. It checks the notification that alarm posts and that the later alarm is still
 * pending. Next it checks that a firing while resumed posts nothing new and that the boot receiver
 * reschedules the pending push. Last, it checks that mode 0 clears the alarms and deletes
 * local_push_info.txt.
 */
package com.sydelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** The game's local pushes: the alarm, the notification, a reboot and clearing them. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
	@Test
	public void pushesAreShownInTurnWhileTheGameIsAway() throws Exception {
		ActivityController<chinarailway> controller = Robolectric.buildActivity(chinarailway.class).setup();
		Context context = controller.get();
		ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
		ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
		// Times go in as epoch seconds and come out as alarms in milliseconds: now+2 s is expected
		// at (now+2)*1000 ms. The nearer push is scheduled next even though it was added second.
		long now = System.currentTimeMillis() / 1000;
		Game.call("OptLocalPush", 1, now + 3600, "火车到站了");
		Game.call("OptLocalPush", 1, now + 2, "体力已满");
		assertEquals((now + 2) * 1000, alarms.peekNextScheduledAlarm().triggerAtTime);

		// The real clock is moved past the earlier push's time before its alarm is fired.
		Thread.sleep(2100);
		controller.pause();
		// getNextScheduledAlarm removes the alarm from the shadow's list, so afterwards only the
		// later push should remain.
		alarms.getNextScheduledAlarm().operation.send();
		Game.idle();
		Notification shown = notifications.getAllNotifications().get(0);
		assertEquals("中华铁路", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("体力已满", shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(SplashActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals((now + 3600) * 1000, scheduled.get(0).triggerAtTime);

		controller.resume();
		// Firing while the activity is resumed is expected to post nothing, so the count stays at
		// one.
		scheduled.get(0).operation.send();
		Game.idle();
		assertEquals(1, notifications.size());

		// Removing the pending alarm first proves that the alarm seen after the boot broadcast was
		// scheduled by TrainBootReceiver.
		alarms.getNextScheduledAlarm();
		new TrainBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals((now + 3600) * 1000, alarms.peekNextScheduledAlarm().triggerAtTime);

		// Mode 0 with zero time and empty text clears every alarm and the saved file.
		Game.call("OptLocalPush", 0, 0L, "");
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertFalse(new File(context.getFilesDir(), "local_push_info.txt").exists());
	}
}
