/*
 * Drives the game activity through Game.call, which invokes JniMomo's static methods by name as
 * native code would, then checks what comes back: lines logged under cocos2dcpp (the game's
 * replies), under Payment and under the plugin tag, plus the dialogs shown, the activities started
 * and the process kill. Each test starts its own activity. Static state outlives a test, so the
 * paid flag is reset after each one.
 */
package com.sydelia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;

import com.qk.plugin.qkfx.AlertDialog;
import com.qk.plugin.qkfx.Manager;
import com.welvenex.Extend;
import com.welvenex.FuncType;
import com.welvenex.Payment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The game's other calls through JniMomo, and what the game is told back. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	/**
	 * The paid flag is static, so leaving it true would make a later test's purchase succeed.
	 */
	@After
	public void unpaid() {
		Payment.setPaid(false);
	}

	@Test
	public void buySendsTheOrderAndTellsTheResult() throws Exception {
		Game.start();
		// The pay line is expected to carry role 5 and level 12 from this report.
		Game.call("onLjLevelUp", 5, 12, 300);
		// String arguments reach JniMomo as UTF-8 bytes. The product ID 56baoshi is expected to
		// show up as count 56 and amount 6.0.
		Game.call("Buy", "56baoshi", 987654321L, "");
		assertEquals(Arrays.asList("pay 56baoshi count 56 amount 6.0 cpOrderID 987654321 role 5 level 12"),
				Game.log("Payment"));
		// Only the second purchase sees paid set, so the told list pairs the first order ID with
		// false and the second with true.
		Payment.setPaid(true);
		Game.call("Buy", "56baoshi", 987654322L, "");
		assertEquals(Arrays.asList("BuyProductResult 987654321 false", "BuyProductResult 987654322 true"), Game.told());
	}

	@Test
	public void roleReportsReachThePlugin() throws Exception {
		Game.start();
		// Both the role creation and the server entry reach the plugin. The expected lines show
		// server 1 and role name 中华铁路7 each time, with created only on the first.
		Game.call("onLjCreateRole", 7);
		Game.call("onLjEnterServer", 7, 3, 0);
		assertEquals(Arrays.asList("registerPlugins", "setGameRole server 1 role 7 中华铁路7 level 1 created",
				"setGameRole server 1 role 7 中华铁路7 level 3"), Game.log(Manager.TAG));
	}

	@Test
	public void agreementVersionAndRealNameState() throws Exception {
		Game.start();
		// GetVersionInfo is called before and after AgreeZCXY, and the third field of
		// SetVersionInfo is expected to flip from false to true.
		Game.call("GetVersionInfo");
		Game.call("AgreeZCXY");
		Game.call("GetVersionInfo");
		// The real-name state is saved for one account key, so the lookup answers true for that
		// key and false for another.
		Game.call("SaveShiMingStatus", "quick:alice");
		Game.call("GetLocalShiMingStatus", "quick:alice");
		Game.call("GetLocalShiMingStatus", "quick:bob");
		assertEquals(Arrays.asList("SetVersionInfo 1.0 1 false quick", "SetVersionInfo 1.0 1 true quick",
				"SetLocalShiMingState true", "SetLocalShiMingState false"), Game.told());
	}

	@Test
	public void userInfoAnswersOnlyAnEmptyId() throws Exception {
		Game.start();
		Game.call("GetUserInfo", "", 7);
		// A non-empty ID is expected to get no answer. That is why told index 1 is the login line
		// and index 2 is the answer after sign-in.
		Game.call("GetUserInfo", "42", 7);
		Game.call("OpenMomo", 0);
		Game.signIn("alice", "30");
		Game.call("GetUserInfo", "", 7);
		// Before sign-in the name is 中华铁路7 and after it the signed-in account; both lines end in
		// true.
		assertEquals("PutMomoUserInfo 0 中华铁路7  0 0 0 0 true", Game.told().get(0));
		assertEquals("PutMomoUserInfo 0 alice  0 0 0 0 true", Game.told().get(2));
		assertEquals(3, Game.told().size());
	}

	@Test
	public void messageBoxesAndTheirButtons() throws Exception {
		Game.start();
		// OpenMsgBox's second argument picks the buttons. For -1 the negative button reads 退出
		// (exit).
		Game.call("OpenMsgBox", "网络断开", -1);
		assertEquals("网络断开", Game.message());
		assertEquals("退出", Game.dialog().getButton(BUTTON_NEGATIVE).getText());
		Game.press(null, BUTTON_POSITIVE);
		Game.call("OpenMsgBox", "有新版本", -3);
		Game.press(null, BUTTON_NEGATIVE);
		Game.call("OpenMsgBox", "好的", 0);
		Game.press(null, BUTTON_NEGATIVE);
		// Checked on the latest dialog, the code-0 box is gone after its negative press.
		assertFalse(Game.dialog().isShowing());
		Game.call("SetHaveLogin", true);
		// With the game marked as logged in, this box's negative button is expected to open the
		// exit confirmation 确定退出吗？ (are you sure to exit).
		Game.call("OpenMsgBox", "账号在别处登录", -2);
		Game.press(null, BUTTON_NEGATIVE);
		assertEquals("确定退出吗？", Game.message());
		// Of the four presses, only two are expected to tell the game anything: ReTry first, then
		// OpenUpdateUrl.
		assertEquals(Arrays.asList("ReTry", "OpenUpdateUrl"), Game.told());
	}

	@Test
	public void openUrlNowOrWhenTheGameEnds() throws Exception {
		chinarailway game = Game.start();
		// A phone without the stock browser, where another app views links.
		shadowOf(game.getApplication()).checkActivities(true);
		ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		// An implicit startActivity only matches filters in the DEFAULT category, and the http
		// scheme must match the link too.
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme("http");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(viewer, links);
		// Mode 0 opens the link at once, unchanged.
		Game.call("OpenUrl", "http://localhost/news", 0);
		assertEquals("http://localhost/news", shadowOf(game).getNextStartedActivity().getDataString());

		Game.call("OpenMomo", 0);
		Game.signIn("alice", "30");
		// Mode -1 after sign-in tells the game Exit, kills the process, and opens the link with
		// chid and chlb set to quick, appended after the existing query.
		Game.call("OpenUrl", "http://localhost/pay?x=1", -1);
		assertTrue(Game.told().contains("Exit"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://localhost/pay?x=1&chid=quick&chlb=quick", browser.getDataString());
	}

	@Test
	public void exitAlertEndsTheGame() throws Exception {
		chinarailway game = Game.start();
		// exitAlert's box, once its negative button is pressed, tells the game Exit and kills the
		// process.
		game.exitAlert();
		assertEquals("您已经退出游戏！", Game.message());
		Game.press(null, BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Exit"), Game.told());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void forbiddenWords() throws Exception {
		Game.start();
		// CheckForbidden reads its list from assets through the running activity's context on
		// first use, so the game must be started first. Matching is by substring: 我是管理员 holds a
		// listed word, 火车头 does not.
		assertTrue(CheckForbidden.isForbidden("我是管理员"));
		assertFalse(CheckForbidden.isForbidden("火车头"));
	}

	@Test
	public void channelQueries() {
		Game.start();
		Extend extend = Extend.getInstance();
		// The channel ID is the same quick that appears in SetVersionInfo and in the URL
		// parameters.
		assertEquals("quick", extend.getExtrasConfig("channel_id"));
		assertEquals(1, extend.getChannelType());
		assertEquals(1, extend.getParentChannelType());
		assertTrue(extend.isFunctionSupported(FuncType.REAL_NAME_REGISTER));
		assertFalse(extend.isFunctionSupported(FuncType.SPLASH));
	}

	@Test
	public void qkfxAlertOffersToCloseTheGame() {
		chinarailway game = Game.start();
		// This is the qkfx AlertDialog, not Android's. The button found by ID 10004 is expected to
		// be AlertDialogLayout's close button with its listener set.
		AlertDialog alert = new AlertDialog(game);
		alert.show();
		Button close = alert.findViewById(10004);
		assertEquals("关闭游戏", close.getText());
		assertTrue(close.hasOnClickListeners());
		assertFalse(shadowOf(alert).isCancelable());
	}
}
