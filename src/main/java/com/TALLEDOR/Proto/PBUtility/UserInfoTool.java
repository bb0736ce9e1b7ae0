/*
 * Builds the UserInfo block sent with requests from the device's ANDROID_ID and the app's version
 * name, plus fixed product and platform values. It needs the application that CRTApplication
 * registers with ContextFinder.
 */
package com.TALLEDOR.Proto.PBUtility;

import android.app.Application;
import android.provider.Settings;

import com.TALLEDOR.Proto.XXPBBase;
import com.garrofen.utils.ContextFinder;

/**
 * 请求里带的用户信息: 设备标识, 产品, 客户端版本名, 平台
 */
public class UserInfoTool {

	public static XXPBBase.UserInfo get() {
		Application app = ContextFinder.getApplication();
		String uuid = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
		String version = null;
		try {
			version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return XXPBBase.UserInfo.newBuilder()
				.setUuid(uuid == null ? "" : uuid)
				.setProductID(XXPBBase.ProductID.PID_CardToolbox)
				.setVersion(version == null ? "" : version)
				.setPlatformType(XXPBBase.PlatformType.PT_Android)
				.build();
	}
}
