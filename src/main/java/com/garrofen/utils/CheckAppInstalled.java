/*
 * Checks whether a package is installed by asking the package manager for its info; a null or
 * empty name, or an unknown package, gives false.
 */
package com.garrofen.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** 检查应用是否已安装 */
public class CheckAppInstalled {

	public static boolean check(Context context, String packageName) {
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
