/*
 * Exposes an installed app's icon as a Drawable for display.
 */
package com.multilaunch;

import android.graphics.drawable.Drawable;

/** 已安装应用的信息 */
public interface IAppInfo {

	Drawable getIcon();
}
