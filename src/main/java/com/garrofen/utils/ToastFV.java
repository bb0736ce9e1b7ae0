/*
 * Keeps the application context of whatever context init receives, in a static field.
 */
package com.garrofen.utils;

import android.content.Context;

/**
 * 浮窗服务里的提示, 用服务初始化时给的 Context
 */
public class ToastFV {

	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}
}
