/*
 * Checks the sign-in flows the game starts. OpenMomo brings up the account dialog, Game.signIn
 * answers it and then the real-name age dialog, and the game is told either LoginSuccess with a
 * channel-prefixed account ID or LoginFail. Other tests cover the storage permission request and
 * its settings fallback, logout, account switching and the exit confirmation. Told lines
 * accumulate within a test even across a fresh Game.start, so later indexes count the earlier
 * lines.
 */
package com.sydelia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.welvenex.Extend;
import com.welvenex.FuncType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in, real-name check, logout, switch account and exit, from the game's calls. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * An age of 30 passes the real-name check, while 12 below fails it.
	 */
	private static final String ADULT = "30";

	@Test
	public void adultLogsInWithTheChannelId() throws Exception {
		Game.start();
		Game.call("OpenMomo", 0);
		Game.signIn("alice", ADULT);
		List<String> told = Game.told();
		assertEquals(1, told.size());
		// The line is LoginSuccess, the ID quick: plus the account, a word token, then two spaces
		// with nothing after them.
		assertTrue(told.get(0), told.get(0).matches("LoginSuccess quick:alice \\w+ {2}"));
	}

	@Test
	public void realNameAnswersDecideTheLogin() throws Exception {
		Game.start();
		Game.call("OpenMomo", 0);
		// Age 12 is refused: the game is told LoginFail and the dialog says players under 18
		// cannot enter the game.
		Game.signIn("kid", "12");
		assertEquals(Arrays.asList("LoginFail"), Game.told());
		assertEquals("未满18周岁的玩家无法进入游戏", Game.message());
		// Because told lines accumulate, the successful retry is at index 1.
		Game.call("OpenMomo", 0);
		Game.signIn("alice", ADULT);
		assertTrue(Game.told().get(1).startsWith("LoginSuccess quick:alice "));

		Game.start();
		Game.call("OpenMomo", 0);
		// Skipping the real-name dialog with its negative button still logs in.
		Game.press("bob", BUTTON_POSITIVE);
		Game.press(null, BUTTON_NEGATIVE);
		assertTrue(Game.told().get(2).startsWith("LoginSuccess quick:bob "));

		Game.start();
		Game.call("OpenMomo", 0);
		// An empty age is expected to fail the login.
		Game.signIn("carol", "");
		assertEquals("LoginFail", Game.told().get(3));
	}

	@Test
	public void cancelOrEmptyAccountFails() throws Exception {
		Game.start();
		Game.call("OpenMomo", 0);
		// Cancelling the account dialog and entering a blank account each tell the game LoginFail.
		Game.press(null, BUTTON_NEGATIVE);
		Game.call("OpenMomo", 0);
		Game.press(" ", BUTTON_POSITIVE);
		assertEquals(Arrays.asList("LoginFail", "LoginFail"), Game.told());
	}

	@Test
	public void loginAsksForStorageThenSendsToSettings() {
		chinarailway game = Game.start();
		// Without the storage permission, doLogin is expected to request WRITE_EXTERNAL_STORAGE
		// and still show the sign-in dialog titled 登录.
		game.doLogin();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(game).getNextStartedActivity().getAction());
		assertEquals("登录", shadowOf(Game.dialog()).getTitle());

		String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		// A granted result logs nothing. Only a denial logs 获取权限失败 (failed to get permission)
		// under the chinarailway tag.
		game.onRequestPermissionsResult(0, permissions, new int[] { PackageManager.PERMISSION_GRANTED });
		assertFalse(Game.log("chinarailway").contains("获取权限失败"));
		game.onRequestPermissionsResult(0, permissions, new int[] { PackageManager.PERMISSION_DENIED });
		assertTrue(Game.log("chinarailway").contains("获取权限失败"));

		// After the denial, a second doLogin shows a second dialog (index 1 of those shown) asking
		// the user to grant access in settings. Its positive button opens the app's details
		// settings page.
		game.doLogin();
		android.app.AlertDialog settings = (android.app.AlertDialog) ShadowDialog.getShownDialogs().get(1);
		assertEquals("\r\n获取读写存储卡信息失败,将导致部分功能无法正常使用，需要到设置页面手动授权",
				shadowOf(settings).getMessage().toString());
		settings.getButton(BUTTON_POSITIVE).performClick();
		Game.idle();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
	}

	@Test
	public void logoutInGameAlertsAndBeforeFails() throws Exception {
		Game.start();
		Game.call("OpenMomo", 0);
		Game.signIn("alice", ADULT);
		Game.call("Logout");
		assertEquals("LoginFail", Game.told().get(1));

		// Logout before SetHaveLogin tells the game LoginFail. After it, the game shows
		// 用户当前未登录，游戏退出！ (user not logged in, game exits).
		Game.call("SetHaveLogin", true);
		Game.call("Logout");
		assertEquals("用户当前未登录，游戏退出！", Game.message());
	}

	@Test
	public void switchAccountKeepsTheSameUserAndStopsAnother() throws Exception {
		chinarailway game = Game.start();
		Game.call("OpenMomo", 0);
		Game.signIn("alice", ADULT);
		Game.call("SetHaveLogin", true);

		Extend.getInstance().callFunction(game, FuncType.SWITCH_ACCOUNT);
		// Switching back to the same account is reported to the game as another LoginSuccess.
		Game.signIn("alice", ADULT);
		assertTrue(Game.told().get(1).startsWith("LoginSuccess quick:alice "));

		Extend.getInstance().callFunction(game, FuncType.SWITCH_ACCOUNT);
		// A different account is stopped with 账号更换，请重新登录。 (account changed, log in again) before
		// any age dialog, and the game is told nothing more, so told stays at two lines.
		Game.press("bob", BUTTON_POSITIVE);
		assertEquals("账号更换，请重新登录。", Game.message());
		assertEquals(2, Game.told().size());
	}

	@Test
	public void exitAsksFirst() {
		chinarailway game = Game.start();
		// doExit is expected to show the game's own confirmation dialog. The idle runs whatever
		// doExit posted to the main looper.
		game.doExit();
		Game.idle();
		assertEquals("确定退出吗？", Game.message());
	}
}
