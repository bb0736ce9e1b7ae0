/*
 * Loads a plugin's entry object from its APK with a DexClassLoader, caching one result per uid
 * together with the APK's modification time, so a changed file is loaded again. getAssistPlugin is
 * synchronized, and its results carry 200, 404 or 500 as LoadXXPluginResult describes. A path set
 * through setAssistApkPath replaces the per-uid path for every uid. getGamePid separately looks up
 * a process id by process name.
 */
package com.garrofen.utils.xxPlugin;

import android.app.ActivityManager;
import android.content.Context;

import com.alnoVo.DanMuKu.plugin.apk.IXXPlugin;
import com.bravorio.toolbox.center.PluginInstallCenter;
import com.garrofen.utils.ContextFinder;
import com.garrofen.utils.base.LogTool;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import dalvik.system.DexClassLoader;

/**
 * 插件加载: 从插件目录的界面 apk 里用 DexClassLoader 载入入口类, 按 uid 缓存
 */
public class XXPluginManager {
	private static final String TAG = "XXPluginManager";

	/** 调试用: 为真时浮窗服务改用 testNewGamePluginUid 的插件 */
	public static boolean isTestPluginForNewGame = false;
	public static int testNewGamePluginUid;

	/** 插件 apk 中实现 IXXPlugin 的入口类 */
	public static final String PLUGIN_ENTRY_CLASS = "com.alnoVo.DanMuKu.plugin.apk.XXPluginEntry";

	private static XXPluginManager sInstance;

	private final HashMap<Integer, LoadXXPluginResult> mLoaded = new HashMap<>();
	/** 已载入插件的 apk 修改时间, apk 更新后重新载入 */
	private final HashMap<Integer, Long> mLoadedTime = new HashMap<>();
	private String mAssistApkPath;

	public static synchronized XXPluginManager getInstance() {
		if (sInstance == null) {
			sInstance = new XXPluginManager();
		}
		return sInstance;
	}

	/** 插件界面 apk: app_plugin/<uid>/xxp_config_<uid>.apk */
	public String getGameAssistUiApkPath(int uid) {
		// e.g. uid 12 gives NATIVE_PLUGIN_PATH + "12/xxp_config_12.apk"; the prefix is joined
		// without adding a separator.
		return PluginInstallCenter.NATIVE_PLUGIN_PATH + uid + "/xxp_config_" + uid + ".apk";
	}

	public void setAssistApkPath(String apkPath) {
		mAssistApkPath = apkPath;
	}

	public synchronized LoadXXPluginResult getAssistPlugin(int uid) {
		// Once set, the override applies to all uids, while the cache stays keyed by uid.
		String apkPath = mAssistApkPath != null ? mAssistApkPath : getGameAssistUiApkPath(uid);
		File apk = new File(apkPath);
		LoadXXPluginResult result = mLoaded.get(uid);
		Long time = mLoadedTime.get(uid);
		// A hit needs both cached entries and an unchanged timestamp. Replacing the APK changes
		// lastModified, so the next call builds a fresh loader. A deleted APK reports 0 and falls
		// through to 404.
		if (result != null && time != null && time == apk.lastModified()) {
			return result;
		}
		result = new LoadXXPluginResult();
		// 404 results are not cached, so each call checks the file again.
		if (!apk.isFile()) {
			result.mErrCode = 404;
			return result;
		}
		try {
			Context context = ContextFinder.getApplication();
			// Android 14 起只加载只读的 dex 文件
			apk.setReadOnly();
			// Optimized dex goes to the app's private dex directory. The app's class loader is the
			// parent, so IXXPlugin resolves to the same interface on both sides and the cast
			// works.
			DexClassLoader loader = new DexClassLoader(apkPath,
					context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath(), null, context.getClassLoader());
			result.mXXPlugin = (IXXPlugin) loader.loadClass(PLUGIN_ENTRY_CLASS).newInstance();
			result.mErrCode = 200;
			mLoaded.put(uid, result);
			// Stored only after a successful load; a 500 result is not cached, so a broken APK is
			// retried on every call.
			mLoadedTime.put(uid, apk.lastModified());
		} catch (Throwable e) {
			LogTool.w(TAG, "load " + apkPath + " fail " + e);
			result.mErrCode = 500;
		}
		return result;
	}

	/** 游戏进程号, 未运行时 -1 */
	public int getGamePid(String pkgName) {
		ActivityManager am = (ActivityManager) ContextFinder.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// Exact process-name match; -1 when the list is null or nothing matches.
				if (info.processName.equals(pkgName)) {
					return info.pid;
				}
			}
		}
		return -1;
	}
}
