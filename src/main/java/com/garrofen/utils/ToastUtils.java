/*
 * Every overload ends in the three-argument show. It drops a null context or null text, and posts
 * the toast to the main looper, so it can be called from any thread. The text-only overload uses
 * the application from ContextFinder.
 */
package com.garrofen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toast 工具,可在任意线程调用(切到主线程显示) */
public class ToastUtils {

	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	public static void show(String text) {
		show(ContextFinder.getApplication(), text);
	}

	public static void show(Context context, int resId) {
		// The resource is resolved on the calling thread, so an unknown id throws here rather than
		// in the posted runnable.
		show(context, context.getText(resId), false);
	}

	public static void show(Context context, CharSequence text) {
		show(context, text, false);
	}

	public static void showShortToast(Context context, int resId) {
		show(context, context.getText(resId), false);
	}

	public static void show(final Context context, final CharSequence text, final boolean isLong) {
		if (context == null || text == null) {
			return;
		}
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}
}
