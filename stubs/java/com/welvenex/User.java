/*
 * Stand-in for the channel SDK's User (sign-in is a service that is not rebuilt): a sign-in
 * dialog that takes an account name and answers through the LoginNotifier, or the
 * SwitchAccountNotifier when the account is switched.
 */
package com.welvenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.welvenex.entity.GameRoleInfo;
import com.welvenex.entity.UserInfo;
import com.welvenex.notifier.LoginNotifier;
import com.welvenex.plugin.PluginManager;
import com.welvenex.plugin.PluginNode;

import java.util.UUID;

public class User {
	private static User instance = null;
	private UserInfo userInfo = null;

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void login(Activity activity) {
		signIn(activity, false);
	}

	public void signIn(Activity activity, boolean switching) {
		final LoginNotifier notifier = switching ? Platform.getInstance().getSwitchAccountNotifier()
				: Platform.getInstance().getLoginNotifier();
		final EditText account = new EditText(activity);
		account.setHint("账号");
		new AlertDialog.Builder(activity).setTitle("登录").setView(account).setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString().trim();
						if (name.isEmpty()) {
							notifier.onFailed("账号不能为空", "");
							return;
						}
						userInfo = new UserInfo(name, name, UUID.randomUUID().toString().replace("-", ""));
						notifier.onSuccess(userInfo);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						notifier.onCancel();
					}
				}).show();
	}

	public void logout(Activity activity) {
		userInfo = null;
		Platform.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		PluginManager.a().a(PluginNode.SET_GAME_ROLE, activity, roleInfo, isCreateRole);
	}
}
