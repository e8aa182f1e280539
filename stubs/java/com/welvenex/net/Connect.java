/*
 * Stand-in for the channel SDK's connection to its servers, which are not rebuilt: it has
 * nothing to do.
 */
package com.welvenex.net;

public class Connect {
	private static Connect instance = null;

	public static Connect getInstance() {
		if (instance == null) {
			instance = new Connect();
		}
		return instance;
	}

	public void a() {
	}
}
