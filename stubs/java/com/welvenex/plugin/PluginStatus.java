/*
 * Stand-in for the channel SDK's plugin statuses.
 */
package com.welvenex.plugin;

public class PluginStatus {
	public static final int ONAPPLICATION_ONCREATE = 1;
}
