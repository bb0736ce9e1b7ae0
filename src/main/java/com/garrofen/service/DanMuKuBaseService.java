/*
 * Base service whose watchdog thread polls the running processes once a second for the one named
 * by the static mGamePkgName, and turns state changes into three callbacks. The callbacks run on
 * the watchdog thread, not the main thread. Each fires only when the state changes, and onGameExit
 * fires at most once because the loop returns after it. Nothing here starts mWatchDog; onDestroy
 * interrupts it.
 */
package com.garrofen.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;

import java.util.List;

/**
 * 游戏浮窗服务的基类: mWatchDog 线程经 ActivityManager 盯着 mGamePkgName 的进程,
 * 进程到前台/退到后台/看到后又消失时分别回调 onGameForeground/onGameBackground/onGameExit
 */
public abstract class DanMuKuBaseService extends Service {

	/** 检查间隔(毫秒) */
	private static final int WATCH_INTERVAL = 1000;

	/**
	 * States remembered between polls; UNKNOWN means the process has not been seen yet.
	 */
	private static final int STATE_UNKNOWN = 0;
	private static final int STATE_FOREGROUND = 1;
	private static final int STATE_BACKGROUND = 2;

	/** 被监视的游戏包名 */
	public static String mGamePkgName;
	protected boolean isCreate;

	protected Thread mWatchDog = new Thread("GameWatchDog") {
		@Override
		public void run() {
			int state = STATE_UNKNOWN;
			while (!isInterrupted()) {
				ActivityManager.RunningAppProcessInfo info = findGameProcess();
				if (info == null) {
					// 游戏进程出现过才算退出, 刚启动时还没起来不算
					if (state != STATE_UNKNOWN) {
						onGameExit();
						return;
					}
				} else if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					if (state != STATE_FOREGROUND) {
						state = STATE_FOREGROUND;
						onGameForeground();
					}
				} else if (state != STATE_BACKGROUND) {
					state = STATE_BACKGROUND;
					onGameBackground();
				}
				try {
					sleep(WATCH_INTERVAL);
				} catch (InterruptedException e) {
					// An interrupt during sleep clears the flag, so the thread returns here rather
					// than relying on the loop test.
					return;
				}
			}
		}
	};

	/**
	 * Matches a process name equal to the package name; null when the process list or mGamePkgName
	 * is null.
	 */
	private ActivityManager.RunningAppProcessInfo findGameProcess() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null && mGamePkgName != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (mGamePkgName.equals(info.processName)) {
					return info;
				}
			}
		}
		return null;
	}

	@Override
	public void onDestroy() {
		mWatchDog.interrupt();
		super.onDestroy();
	}

	/** 游戏到了前台 */
	public abstract void onGameForeground();

	/** 游戏退到后台 */
	public abstract void onGameBackground();

	/** 游戏进程已结束 */
	public abstract void onGameExit();
}
