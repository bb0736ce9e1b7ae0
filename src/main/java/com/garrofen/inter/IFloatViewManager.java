/*
 * Operations a floating-window manager exposes: open a view by id with data, go back to the
 * previous or a tagged view, and show a login warning or a dialog.
 */
package com.garrofen.inter;

import android.view.View;

/**
 * 浮窗管理接口
 */
public interface IFloatViewManager {

	void addViewAbs(int viewID, Object data);

	void backToLastViewAbs();

	void backToViewByTagAbs(int tag);

	IFloatViewBase getBackLastView(int tag);

	void createWarningLoginViewAbs();

	boolean isSwitchOrientation();

	void createCommonDialogAbs(String title, String content, String negaString, String posString,
							   View.OnClickListener neListener, View.OnClickListener posListener, boolean isSingleBtn);
}
