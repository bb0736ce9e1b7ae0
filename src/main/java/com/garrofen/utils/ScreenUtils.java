/*
 * Reads display metrics from the application held by ContextFinder, or from a given context for dp
 * conversion.
 */
package com.garrofen.utils;

import android.content.Context;

/** 屏幕尺寸与密度换算 */
public class ScreenUtils {

	/** 屏幕密度 */
	public static float getDp() {
		return ContextFinder.getApplication().getResources().getDisplayMetrics().density;
	}

	/** 屏幕高度(px) */
	public static int getScreenHeight() {
		return ContextFinder.getApplication().getResources().getDisplayMetrics().heightPixels;
	}

	/** dp 转 px */
	public static int dpToPxInt(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, giving 8 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
