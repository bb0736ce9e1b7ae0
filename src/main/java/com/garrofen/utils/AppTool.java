/*
 * Kills the current process when it is not the app's main process, found by matching this pid in
 * the process list.
 */
package com.garrofen.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class AppTool {

	/**
	 * 浮窗服务跑在独立进程时, 服务结束后结束该进程; 在主进程里则什么也不做
	 */
	public static void killFloatViewProcess(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// The main process is named exactly like the package; any other process name with this
			// pid is killed.
			if (info.pid == Process.myPid() && !context.getPackageName().equals(info.processName)) {
				Process.killProcess(info.pid);
			}
		}
	}
}
