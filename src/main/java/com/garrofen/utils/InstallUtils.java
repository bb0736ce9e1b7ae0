/*
 * Hands an APK file to the system installer through a VIEW intent with the package-archive MIME
 * type; NEW_TASK lets a non-activity context start it.
 */
package com.garrofen.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class InstallUtils {

	/** 调用系统安装器安装 apk */
	public static void installAppCallSystem(Context context, File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
