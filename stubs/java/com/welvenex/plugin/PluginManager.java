/*
 * Stand-in for the channel SDK's plugin manager: loads the plugins named in the channel config
 * (IPluginInit class names, comma-separated) and calls those registered at a node.
 */
package com.welvenex.plugin;

import android.content.Context;
import android.util.Log;

import com.welvenex.utility.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
	private static PluginManager instance = null;
	private final Map<Integer, List<IPlugin>> plugins = new HashMap<Integer, List<IPlugin>>();

	public static PluginManager a() {
		if (instance == null) {
			instance = new PluginManager();
		}
		return instance;
	}

	public void a(Context context) {
		plugins.clear();
		for (String name : AppConfig.getInstance().getConfigValue("plugins").split(",")) {
			if (name.trim().isEmpty()) {
				continue;
			}
			try {
				((IPluginInit) Class.forName(name.trim()).getDeclaredConstructor().newInstance()).registerPlugins(this);
			} catch (ReflectiveOperationException e) {
				Log.e("PluginManager", "plugin " + name, e);
			}
		}
	}

	public void registerPlugin(int node, IPlugin plugin) {
		if (!plugins.containsKey(node)) {
			plugins.put(node, new ArrayList<IPlugin>());
		}
		plugins.get(node).add(plugin);
	}

	public void a(int node, Object... params) {
		if (plugins.containsKey(node)) {
			for (IPlugin plugin : plugins.get(node)) {
				plugin.callPlugin(params);
			}
		}
	}
}
