/*
 * Callback pair that receives any number of untyped values on success or on failure.
 */
package com.welvenex;

public interface BaseCallBack {
	void onSuccess(Object... objects);
	void onFailed(Object... objects);
}
