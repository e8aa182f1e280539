/*
 * Stand-in for the channel SDK's AppConfig: reads the channel config, assets/channel.properties.
 */
package com.welvenex.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class AppConfig {
	private static AppConfig instance = null;
	private final Properties config = new Properties();

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public void init(Context context) {
		config.clear();
		try (InputStream in = context.getAssets().open("channel.properties")) {
			config.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			Log.e("AppConfig", "channel.properties", e);
		}
	}

	public String getConfigValue(String key) {
		return config.getProperty(key, "");
	}

	public int getChannelType() {
		return Integer.parseInt(getConfigValue("channel_type"));
	}

	/** The device has no OAID service. */
	public String getOaid() {
		return "";
	}
}
