/*
 * Hides the soft keyboard for a view's window, and reports whether the input method is serving the
 * focused child of a view.
 */
package com.garrofen.utils.RegisterModule;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 浮窗中的输入法开关
 */
public class InputMethodUtil {

	/** 关闭 view 所在窗口的输入法 */
	public static void closeInputMethod(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			// Uses the view's window token, so a view not attached to a window has no token and
			// nothing is hidden.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** view 中获得焦点的控件是否正连着输入法 */
	public static boolean isInputMethodOpen(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = view == null ? null : view.findFocus();
		// False when the view is null, nothing inside it has focus, or the focused view is not the
		// input method's current target.
		return imm != null && focus != null && imm.isActive(focus);
	}
}
