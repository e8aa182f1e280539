/*
 * Stand-in for the channel SDK's crash collector, which reports to the SDK's servers: those are
 * not rebuilt, so it has nothing to do.
 */
package com.welvenex.ex;

import android.content.Context;

public class ExCollector {
	public static void a(Context context) {
	}
}
