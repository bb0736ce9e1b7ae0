/*
 * Detects Huawei EMUI by a non-empty ro.build.version.emui system property. It offers two routes
 * toward overlay permission: calling AppOpsManager's hidden setMode by reflection for this app's
 * uid, or opening the vendor notification manager screen, with the app details settings page as a
 * fallback. setOp only logs its failures.
 */
package com.garrofen.utils.floatview;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.garrofen.utils.base.LogTool;

/**
 * 华为 EMUI 检测与悬浮窗权限设置: 读系统属性 ro.build.version.emui
 */
public class CheckEMUI {

	private static final String TAG = "CheckEMUI";
	/** AppOpsManager.OP_SYSTEM_ALERT_WINDOW */
	private static final int OP_SYSTEM_ALERT_WINDOW = 24;

	public static boolean isEMUI() {
		// Reads through CheckMIUI.getSystemProperty, which gives an empty string on any failure,
		// so a failed read counts as not EMUI.
		return !TextUtils.isEmpty(CheckMIUI.getSystemProperty("ro.build.version.emui"));
	}

	/** 尝试经 AppOpsManager(隐藏方法 setMode) 直接允许本应用的悬浮窗, 无权限时只记日志 */
	public static void setOp(Context context) {
		try {
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			// Looked up by name and signature at run time because setMode is not public API; a
			// missing method or an exception thrown by the call ends in the catch.
			AppOpsManager.class.getMethod("setMode", int.class, int.class, String.class, int.class)
					.invoke(manager, OP_SYSTEM_ALERT_WINDOW, context.getApplicationInfo().uid,
							context.getPackageName(), AppOpsManager.MODE_ALLOWED);
		} catch (Exception e) {
			LogTool.w(TAG, "setOp " + e);
		}
	}

	/** 打开系统管家的通知/悬浮窗管理界面, 打不开时打开应用详情 */
	public static void openNotificationMgr(Activity activity) {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.huawei.systemmanager",
					"com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			LogTool.w(TAG, "openNotificationMgr " + e);
			// The fallback runs inside the catch, so if this start also fails, the exception
			// reaches the caller.
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", activity.getPackageName(), null));
			activity.startActivity(intent);
		}
	}
}
