/*
 * Stand-in for the channel SDK's plugin entry point, named in the config value plugins.
 */
package com.welvenex.plugin;

public interface IPluginInit {
	void registerPlugins(PluginManager pm);
}
