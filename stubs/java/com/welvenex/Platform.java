/*
 * Stand-in for the channel SDK's Platform: keeps the notifiers that the game sets, through which
 * the other stand-in classes answer.
 */
package com.welvenex;

import com.welvenex.notifier.ExitNotifier;
import com.welvenex.notifier.InitNotifier;
import com.welvenex.notifier.LoginNotifier;
import com.welvenex.notifier.LogoutNotifier;
import com.welvenex.notifier.PayNotifier;
import com.welvenex.notifier.SwitchAccountNotifier;

public class Platform {
	private static Platform instance = null;

	private InitNotifier initNotifier = null;
	private LoginNotifier loginNotifier = null;
	private PayNotifier payNotifier = null;
	private ExitNotifier exitNotifier = null;
	private LogoutNotifier logoutNotifier = null;
	private SwitchAccountNotifier switchAccountNotifier = null;

	public static Platform getInstance() {
		if (instance == null) {
			instance = new Platform();
		}
		return instance;
	}

	/** The stand-in's dialogs follow the activity, so the orientation needs no handling here. */
	public void setIsLandScape(boolean isLandScape) {
	}

	/** This channel has no exit dialog of its own, so the game shows its own confirm dialog. */
	public boolean isShowExitDialog() {
		return false;
	}

	public Platform setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
		return this;
	}

	public Platform setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
		return this;
	}

	public Platform setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
		return this;
	}

	public Platform setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
		return this;
	}

	public Platform setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
		return this;
	}

	public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		switchAccountNotifier = notifier;
		return this;
	}

	public InitNotifier getInitNotifier() {
		return initNotifier;
	}

	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	public PayNotifier getPayNotifier() {
		return payNotifier;
	}

	public ExitNotifier getExitNotifier() {
		return exitNotifier;
	}

	public LogoutNotifier getLogoutNotifier() {
		return logoutNotifier;
	}

	public SwitchAccountNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}
}
