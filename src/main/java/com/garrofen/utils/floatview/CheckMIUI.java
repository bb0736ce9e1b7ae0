/*
 * Detects Xiaomi MIUI by a non-empty ro.miui.ui.version.name property, and holds the property
 * reader that CheckEMUI and CheckFlyme also use.
 */
package com.garrofen.utils.floatview;

import android.text.TextUtils;

/**
 * 小米 MIUI 检测: 读系统属性 ro.miui.ui.version.name(如 "V6")
 */
public class CheckMIUI {

	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

	public static boolean isMIUI() {
		return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME));
	}

	/** MIUI 版本名, 非 MIUI 时为空串 */
	public static String getMIUIVersion() {
		return getSystemProperty(KEY_MIUI_VERSION_NAME);
	}

	/** 读系统属性(android.os.SystemProperties 为隐藏类, 经反射调用), 读不到时为空串 */
	static String getSystemProperty(String key) {
		try {
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			// Static get(key, default) is invoked with a null receiver and "" as default, so an
			// unset key and a reflection failure both give an empty string.
			return (String) clazz.getMethod("get", String.class, String.class).invoke(null, key, "");
		} catch (Exception e) {
			return "";
		}
	}
}
