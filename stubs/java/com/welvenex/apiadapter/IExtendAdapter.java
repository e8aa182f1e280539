/*
 * Stand-in for the channel SDK's extend adapter: the channel's extended functions (FuncType).
 */
package com.welvenex.apiadapter;

import android.app.Activity;

import com.welvenex.BaseCallBack;

public interface IExtendAdapter {
	boolean isFunctionSupported(int functionType);

	String callFunction(Activity activity, int functionType);

	void callFunctionWithParams(Activity activity, int functionType, Object... objects);

	void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack baseCallBack, Object... objects);
}
