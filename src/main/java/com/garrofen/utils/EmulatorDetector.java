/*
 * Guesses whether the app runs in an emulator by matching build fingerprint, model, manufacturer,
 * hardware, brand, device and product against known emulator values; any one match gives true.
 */
package com.garrofen.utils;

import android.os.Build;

/**
 * 模拟器检测, 依据系统的构建信息
 */
public class EmulatorDetector {

	public static boolean isEmulator() {
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| Build.HARDWARE.equals("goldfish")
				|| Build.HARDWARE.equals("ranchu")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT);
	}
}
