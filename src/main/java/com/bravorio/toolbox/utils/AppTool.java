/*
 * Launches a game, first setting up an installed plugin that ships a plist for that package. The
 * plugin is found by file lookup under NATIVE_PLUGIN_PATH and its native file is written.
 * FloatViewService is then started with the game names, plugin uid and optional soft data, and
 * only after that does the game's launch intent fire.
 */
package com.bravorio.toolbox.utils;

import android.content.Context;
import android.content.Intent;

import com.TALLEDOR.Proto.XXGameCenter;
import com.bravorio.toolbox.center.PluginInstallCenter;
import com.bravorio.toolbox.db.UserPluginDao;
import com.bravorio.toolbox.floatview.main.FloatViewService;
import com.bravorio.toolbox.model.UserPlugin;
import com.bravorio.toolbox.view.dialog.FloatPermissionTipWindowActivity;
import com.garrofen.utils.floatview.CheckEMUI;
import com.garrofen.utils.floatview.CheckFlyme;
import com.garrofen.utils.floatview.CheckMIUI;

import java.io.File;

/**
 * 启动游戏: 带插件时先开浮窗服务
 */
public class AppTool {

	/**
	 * 为游戏写好插件的 plist, 开浮窗服务, 再启动游戏; 悬浮窗默认关闭的系统上再弹出权限提示
	 */
	public static void openWithPlugin(String pkgName, Context context, String appName) {
		// Only the first plugin in UserPluginDao order with a matching plist is used.
		UserPlugin plugin = getPluginForGame(context, pkgName);
		if (plugin != null) {
			WriteNativeFile.write(context, plugin.getUid(), pkgName);
			Intent service = new Intent(context, FloatViewService.class);
			service.putExtra("GamePkgName", pkgName);
			service.putExtra("GameAppName", appName);
			service.putExtra("GamePluginUid", plugin.getUid());
			// Soft data goes out only when the plugin carries an assist message, serialized inside
			// an XXSoftDataV2.
			if (plugin.getMessage() != null) {
				service.putExtra("GameSoftDataV2", XXGameCenter.XXSoftDataV2.newBuilder()
						.setAssistObject(plugin.getMessage()).build().toByteArray());
			}
			context.startService(service);
		}
		// The game launches whether or not a plugin was found.
		openNoService(pkgName, context);
		// On these three system variants the tip activity opens after the launch. NEW_TASK is set
		// because the context may not be an activity.
		if (CheckMIUI.isMIUI() || CheckEMUI.isEMUI() || CheckFlyme.isFlymeUI()) {
			Intent tip = new Intent(context, FloatPermissionTipWindowActivity.class);
			tip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(tip);
		}
	}

	/** 只启动游戏 */
	public static void openNoService(String pkgName, Context context) {
		// A null launch intent, meaning the package is missing or has no launcher activity, makes
		// this do nothing.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** 已装插件中有为该游戏带 plist 的 */
	public static boolean isHasPluginForGame(Context context, String pkgName) {
		return getPluginForGame(context, pkgName) != null;
	}

	/** 插件目录 app_plugin/<uid>/ 中有 <包名>.xxplist 的已装插件 */
	private static UserPlugin getPluginForGame(Context context, String pkgName) {
		for (UserPlugin plugin : new UserPluginDao(context).findAll()) {
			if (new File(PluginInstallCenter.NATIVE_PLUGIN_PATH + plugin.getUid() + "/" + pkgName + ".xxplist").isFile()) {
				return plugin;
			}
		}
		return null;
	}
}
