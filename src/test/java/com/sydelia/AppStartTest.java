/*
 * Runs the launch path under Robolectric: the splash activity shows its image, then starts the
 * game activity with an explicit intent and finishes, and the game activity built from that same
 * intent puts a Cocos2dxGLSurfaceView first in its content and logs 初始化成功 (init succeeded) under
 * its own tag.
 */
package com.sydelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone's part of the start: the launcher activity, its splash, then the game activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void splashThenGameThenSdkInit() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		RelativeLayout container = (RelativeLayout) content.getChildAt(0);
		assertNotNull(((ImageView) container.getChildAt(0)).getDrawable());

		// Advancing the paused main looper runs the tasks due within three seconds, which is where
		// the splash is expected to start the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(chinarailway.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Building from next rather than a fresh intent gives the game activity the exact intent
		// the splash sent.
		chinarailway game = Robolectric.buildActivity(chinarailway.class, next).setup().get();
		content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(Game.log("chinarailway").contains("初始化成功"));
	}
}
