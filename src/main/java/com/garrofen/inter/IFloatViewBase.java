/*
 * Contract a floating window implements so a manager can add it with its own window params, stack
 * it over or replace the current one, and notify it when it is attached, removed or the activity
 * resumes.
 */
package com.garrofen.inter;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 浮窗视图接口, FloatViewManager 通过它添加、移除和重建浮窗
 */
public interface IFloatViewBase {

	/** 浮窗自身的视图 */
	ViewGroup getFloatViewBase();

	/** 加到窗口时用的参数 */
	WindowManager.LayoutParams getWinLayoutParams();

	/** 生成 mLayoutParams */
	void initViewParams();

	/** true: 叠在当前浮窗之上; false: 替换当前浮窗 */
	boolean getIsFloat();

	/** 重建所有浮窗时只刷新布局, 不重新创建 */
	boolean getIsReset();

	boolean getIsAlways();

	boolean getIsCache();

	void updateLayout();

	/** 已加入窗口 */
	void onViewCreate();

	/** 已从窗口移除 */
	void onViewDestroy();

	void onActivityResume(Activity activity);

	void showActionBar();

	void hideActionBar();
}
