/*
 * Detects Meizu Flyme from the ro.build.display.id property. It opens the vendor security app's
 * permission page for this package, by action on Flyme 3 and by explicit activity on Flyme 4 and
 * later; getFlymeVersion lets callers choose between them. Launch failures are only logged.
 */
package com.garrofen.utils.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garrofen.utils.base.LogTool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 魅族 Flyme 检测与悬浮窗权限设置: 读系统属性 ro.build.display.id(如 "Flyme OS 4.1.2.1A")
 */
public class CheckFlyme {

	private static final String TAG = "CheckFlyme";
	private static final String ACTION_APPSEC = "com.meizu.safe.security.SHOW_APPSEC";

	public static boolean isFlymeUI() {
		// A failed property read gives an empty string, so this returns false rather than
		// throwing.
		return CheckMIUI.getSystemProperty("ro.build.display.id").toLowerCase().contains("flyme");
	}

	/** Flyme 主版本号, 读不出时为 0 */
	public static int getFlymeVersion() {
		Matcher m = Pattern.compile("flyme\\D*(\\d+)").matcher(CheckMIUI.getSystemProperty("ro.build.display.id").toLowerCase());
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	/**
	 * Same reflective AppOps call as on EMUI.
	 */
	public static void setOp(Context context) {
		CheckEMUI.setOp(context);
	}

	/** Flyme 3: 安全中心按动作打开本应用的权限页 */
	public static void openFlymeFloatPermissionDirectByFlyme3(Activity activity) {
		Intent intent = new Intent(ACTION_APPSEC);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("packageName", activity.getPackageName());
		start(activity, intent);
	}

	/** Flyme 4 及以上: 直接打开安全中心的应用权限界面 */
	public static void openFlymeFloatPermissionDirectByFlyme4(Activity activity) {
		// Both pages receive this app's package name in the packageName extra.
		Intent intent = new Intent(ACTION_APPSEC);
		intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
		intent.putExtra("packageName", activity.getPackageName());
		start(activity, intent);
	}

	private static void start(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			LogTool.w(TAG, "open flyme permission " + e);
		}
	}
}
