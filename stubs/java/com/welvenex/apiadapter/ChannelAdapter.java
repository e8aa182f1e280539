/*
 * Stand-in for a channel of the channel SDK. It supports REAL_NAME_REGISTER, a dialog that asks
 * for the age, and SWITCH_ACCOUNT, the sign-in dialog; every other function is unsupported.
 */
package com.welvenex.apiadapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.welvenex.BaseCallBack;
import com.welvenex.FuncType;
import com.welvenex.User;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelAdapter implements IAdapterFactory, IExtendAdapter, IActivityAdapter {

	@Override
	public IExtendAdapter adtExtend() {
		return this;
	}

	@Override
	public IActivityAdapter adtActivity() {
		return this;
	}

	@Override
	public void onApplicationInit(Application application) {
	}

	@Override
	public boolean isFunctionSupported(int functionType) {
		return functionType == FuncType.REAL_NAME_REGISTER || functionType == FuncType.SWITCH_ACCOUNT;
	}

	@Override
	public String callFunction(Activity activity, int functionType) {
		if (functionType == FuncType.SWITCH_ACCOUNT) {
			User.getInstance().signIn(activity, true);
		}
		return "";
	}

	@Override
	public void callFunctionWithParams(Activity activity, int functionType, Object... objects) {
		callFunction(activity, functionType);
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity, int functionType, final BaseCallBack baseCallBack,
			Object... objects) {
		if (functionType != FuncType.REAL_NAME_REGISTER) {
			baseCallBack.onFailed(result("message", "function " + functionType + " is not supported"));
			return;
		}
		final EditText age = new EditText(activity);
		age.setInputType(InputType.TYPE_CLASS_NUMBER);
		age.setHint("年龄");
		new AlertDialog.Builder(activity).setTitle("实名认证").setView(age).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = age.getText().toString();
						if (text.isEmpty()) {
							baseCallBack.onSuccess(result("realName", false, "resumeGame", false));
						} else {
							baseCallBack.onSuccess(result("realName", true, "resumeGame", true, "age", Integer.parseInt(text)));
						}
					}
				}).setNegativeButton("跳过", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						baseCallBack.onSuccess(result("realName", false, "resumeGame", true));
					}
				}).show();
	}

	/** A JSONObject of the given key, value pairs. */
	private static JSONObject result(Object... pairs) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				json.put((String) pairs[i], pairs[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json;
	}
}
