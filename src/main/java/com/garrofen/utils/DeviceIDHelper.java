/*
 * Reads ANDROID_ID through the application held by ContextFinder; a missing value becomes an empty
 * string.
 */
package com.garrofen.utils;

import android.provider.Settings;

public class DeviceIDHelper {

	/** 设备标识(ANDROID_ID) */
	public static String getDeviceID() {
		String id = Settings.Secure.getString(ContextFinder.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
