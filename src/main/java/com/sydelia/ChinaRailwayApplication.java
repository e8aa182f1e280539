/*
 * Application object for the game; onCreate adds nothing beyond the GameApplication base setup.
 */
package com.sydelia;

import com.welvenex.GameApplication;

/**
 * @brief 应用程序类.
 * 
 */
public class ChinaRailwayApplication extends GameApplication {

	/**
	 * @brief 程序启动的时候会自动执行这个方法，我们可以在这个方法里初始化自己的东西
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

}
