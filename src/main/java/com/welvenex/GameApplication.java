/*
 * Prepares the SDK before any activity runs: attachBaseContext loads config and registers
 * receivers before the base context is attached, then installs MultiDex; onCreate initialises the
 * channel adapter and plugin manager, signals ONAPPLICATION_ONCREATE, loads an optional native
 * library and calls Connect.getInstance().a().
 */
package com.welvenex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.welvenex.apiadapter.IAdapterFactory;
import com.welvenex.ex.ExCollector;
import com.welvenex.net.Connect;
import com.welvenex.plugin.PluginManager;
import com.welvenex.plugin.PluginNode;
import com.welvenex.plugin.PluginStatus;
import com.welvenex.utility.AppConfig;
import com.welvenex.utility.a;

import java.io.File;
import java.util.List;

public class GameApplication extends Application {
	private IAdapterFactory adapterFactory = null;
	
    @Override  
    protected void attachBaseContext(Context base) {
    	AppConfig.getInstance().init(base);
    	Sdk.getInstance().registerGlobalReceiver(base);
        ExCollector.a(base);
        super.attachBaseContext(base);  
        // MultiDex.install reads the application info, so it must run after
        // super.attachBaseContext has set the base context.
        MultiDex.install(this);
    }
    
    @Override
    public void onCreate() {
    	adapterFactory = a.a();
    	adapterFactory.adtActivity().onApplicationInit(this);
		PluginManager.a().a(this);
		PluginManager.a().a(PluginNode.ONAPPLICATION_ONCREATE, this, PluginStatus.ONAPPLICATION_ONCREATE);
        super.onCreate();
        loadLib();
        Connect.getInstance().a();
    }
    
    public void loadLib(){
		// Checking for the file first lets a build without libqkcheck.so skip loading, where
		// System.loadLibrary would throw UnsatisfiedLinkError.
		String soPath = this.getApplicationInfo().nativeLibraryDir +  File.separator + "libqkcheck.so";
		File soFile = new File(soPath);
		if(soFile.exists())
			System.loadLibrary("qkcheck");	
    }

    /**
     * Finds this process's name by matching its pid among the running processes; returns null when
     * the list is null, no entry matches, or an exception is thrown.
     */
    private static String getProcessName(Context cxt) {
        try {
            ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            if (runningApps == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
                if (proInfo.pid == android.os.Process.myPid()) {
                    if (proInfo.processName != null) {
                        return proInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
