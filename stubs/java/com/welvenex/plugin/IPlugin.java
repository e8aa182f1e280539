/*
 * Stand-in for the channel SDK's plugin type: called with the params of the node it is
 * registered at.
 */
package com.welvenex.plugin;

public interface IPlugin {
	void callPlugin(Object... params);
}
