/*
 * Stand-in for the channel SDK's adapter factory: a channel's extend and activity adapters.
 */
package com.welvenex.apiadapter;

public interface IAdapterFactory {
	IExtendAdapter adtExtend();

	IActivityAdapter adtActivity();
}
