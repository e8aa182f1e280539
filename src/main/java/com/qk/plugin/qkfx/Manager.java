/*
 * Registers this plugin package: registerPlugins logs its tag and binds a SetGameRolePlugin to the
 * SET_GAME_ROLE node of the given PluginManager.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.welvenex.plugin.IPluginInit;
import com.welvenex.plugin.PluginManager;
import com.welvenex.plugin.PluginNode;

public class Manager implements IPluginInit {
    public static final String TAG = "plugin.qkfx";

    @Override
    public void registerPlugins(PluginManager pm) {
        Log.d(TAG, "registerPlugins");

        // 添加设置角色信息插件
        pm.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
    }
}
