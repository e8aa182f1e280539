/*
 * Stand-in for the channel SDK's plugin nodes: where a plugin is called.
 */
package com.welvenex.plugin;

public class PluginNode {
	public static final int ONAPPLICATION_ONCREATE = 1;
	public static final int SET_GAME_ROLE = 2;
	public static final int AT_CALL_EXTEND_FUNCTION = 3;
}
