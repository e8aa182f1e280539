/*
 * Stand-in for the channel SDK's adapter lookup: the one channel is the stand-in ChannelAdapter.
 */
package com.welvenex.utility;

import com.welvenex.apiadapter.ChannelAdapter;
import com.welvenex.apiadapter.IAdapterFactory;

public class a {
	private static IAdapterFactory factory = null;

	public static IAdapterFactory a() {
		if (factory == null) {
			factory = new ChannelAdapter();
		}
		return factory;
	}
}
