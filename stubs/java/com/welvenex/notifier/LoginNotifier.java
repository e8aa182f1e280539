/*
 * Stand-in for the channel SDK's sign-in callback.
 */
package com.welvenex.notifier;

import com.welvenex.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String message, String trace);

	void onCancel();
}
