/*
 * Exposes a plugin's plist file to the cache directory as plist.xx and removes that link three
 * seconds later. isNewPlugin looks for marker files under app_plugin/<uid> to pick the source. If
 * one is found, a fresh JSON file built by getPluginJsonForXXPlist is written to the app's data
 * directory. Otherwise the plugin's existing .xxplist is used. Any exception is only logged. The
 * sole visible failure is a toast, shown when the link step returns false.
 */
package com.bravorio.toolbox.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

import com.bravorio.toolbox.R;
import com.alnoVo.Utils.Utility;
import com.garrofen.utils.base.LogTool;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class WriteNativeFile {
	private static final String TAG = "WriteNativeFile";

	public static void write(final Context context, int pluginuid, String packageName) {
		try {
			File cacheDir = new File(context.getCacheDir(), "");
			if (!cacheDir.exists()) {
				cacheDir.mkdir();
			}

			boolean isNewXXPlugin = isNewPlugin(context, pluginuid);
			LogTool.i(TAG, "isNewXXPlugin " + isNewXXPlugin);
			File originFile = null;
			if (isNewXXPlugin) {
				// FileOutputStream truncates the file, so its JSON content is rewritten in full on
				// every call.
				String originFilePath = "/data/data/" + context.getPackageName() + "/plist.xx";
				originFile = new File(originFilePath);
				if (!originFile.exists()) {
					originFile.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(new File(originFilePath));
				String result = getPluginJsonForXXPlist(context, packageName, pluginuid);
				LogTool.i(TAG, result);
				fos.write(result.getBytes());
				fos.flush();
				fos.close();

			} else {
				// This path is not checked for existence here, so a missing file shows up only
				// through the result of the link call below.
				originFile = new File("/data/data/" + context.getPackageName() + "/app_plugin/" + pluginuid + "/" + packageName
						+ ".xxplist");
			}

			// The link name cacheDir/plist.xx is fixed, so only one plugin file is exposed at a
			// time. The removal is posted to the main looper after 3000 ms. The Thread is used
			// only as a Runnable, so it is never started and run() executes on the main thread.
			if (Utility.doSymlinkAndChmodeProxy(originFile.getAbsolutePath(), context.getCacheDir().toString() + "/plist.xx")) {
				new Handler(context.getMainLooper()).postDelayed(new Thread() {
					@Override
					public void run() {
						Utility.doRemoveFileProxy(context.getCacheDir().toString() + "/plist.xx");
					}
				}, 3000);
			} else {
				Toast.makeText(context, context.getResources().getString(R.string.plugin_fileinstall_fail), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			LogTool.w(TAG, e.toString());
		}
	}

	/**
	 * Returns true on the first marker that exists, checked in this order: xx_<uid>.json,
	 * xxp_config_<uid>.json, xxp_config_<uid>.apk.
	 */
	public static boolean isNewPlugin(Context context, int pluginuid) {
		File originFile = new File("/data/data/" + context.getPackageName() + "/app_plugin/" + pluginuid + "/xx_" + pluginuid + ".json");
		if (originFile.exists()) {
			return true;
		}

		originFile = new File("/data/data/" + context.getPackageName() + "/app_plugin/" + pluginuid + "/xxp_config_" + pluginuid
				+ ".json");
		if (originFile.exists()) {
			return true;
		}

		originFile = new File("/data/data/" + context.getPackageName() + "/app_plugin/" + pluginuid + "/xxp_config_" + pluginuid
				+ ".apk");
		if (originFile.exists()) {
			return true;
		}

		return false;
	}

	private static String getPluginJsonForXXPlist(Context context, String apps_pkgname, int pluginID) {
		JSONObject result = new JSONObject();
		try {
			// This call comes before any put, so if it throws (for example, the package is not
			// installed) the catch returns the empty object "{}".
			PackageInfo mainPBI = context.getPackageManager().getPackageInfo(apps_pkgname, PackageManager.GET_ACTIVITIES);
			result.put("pluginID", pluginID);
			result.put("packageName", apps_pkgname);
			result.put("versionName", mainPBI.versionName);
			result.put("versionCode", mainPBI.versionCode);

			return result.toString();
		} catch (Exception e) {
			LogTool.i(TAG, e.toString());
			return result.toString();
		}
	}
}
