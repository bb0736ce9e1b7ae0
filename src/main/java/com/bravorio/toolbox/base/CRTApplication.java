/*
 * Application startup that registers itself with ContextFinder and fills the static data paths,
 * device id and screen density used elsewhere.
 */
package com.bravorio.toolbox.base;

import android.app.Application;
import android.provider.Settings;

import com.garrofen.utils.ContextFinder;

import java.io.File;

public class CRTApplication extends Application {

	/** 卡牌数据目录 */
	public static String DATA_DIRECT;
	/** 下载的安装包目录 */
	public static String DOWNLOAD_APP_DIRECT;
	/** 设备标识 */
	public static String Imei;
	/** 屏幕密度 */
	public static float mDp;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run first, because UserInfoTool, Utility and others fetch the application through
		// ContextFinder.
		ContextFinder.setApplication(this);
		DATA_DIRECT = getFilesDir().getAbsolutePath() + "/carddata/";
		DOWNLOAD_APP_DIRECT = getFilesDir().getAbsolutePath() + "/download/";
		new File(DOWNLOAD_APP_DIRECT).mkdirs();
		Imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		mDp = getResources().getDisplayMetrics().density;
	}
}
