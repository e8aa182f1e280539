package com.qk.plugin.qkfx;

import android.util.Log;

import com.welvenex.entity.GameRoleInfo;
import com.welvenex.plugin.IPlugin;

/**
 * Gets the role that the game reports to the SDK: params are the activity, the GameRoleInfo and
 * whether the role was just created.
 */
public class SetGameRolePlugin implements IPlugin {

    @Override
    public void callPlugin(Object... params) {
        // params[0], the activity, is not used; fewer than three params, or other types, throw
        // here.
        GameRoleInfo roleInfo = (GameRoleInfo) params[1];
        boolean isCreateRole = (Boolean) params[2];
        // GameCallsTest compares this line word for word.
        Log.d(Manager.TAG, "setGameRole server " + roleInfo.getServerID() + " role " + roleInfo.getGameRoleID()
                + " " + roleInfo.getGameRoleName() + " level " + roleInfo.getGameUserLevel()
                + (isCreateRole ? " created" : ""));
    }
}
